/*
 * Lambda that removes a task from the TaskListFragment's shown list while keeping it recoverable.
 * A task already waiting for removal is finished first through deleteTask. The new task is then
 * stored with its list positions and taken out of the lists. Finally the recovery layout is shown
 * and a seven-second UndoCountdownTimer is started.
 */
package app.achievement;

import android.widget.RelativeLayout;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.TypeIntrinsics;

import java.util.ArrayList;

import jp.co.draratia.prm.data.local.data.Task;
import jp.co.osakagas.prizero.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

public final class ShowRecoveryAction extends Lambda implements Function1 {
  public ShowRecoveryAction(TaskListFragment fragment) {
    super(1);
    this.owner = fragment;
  }

  @Override
  public final Object invoke(Object o) {
    Task task = (Task)o;
    Intrinsics.checkNotNullParameter(task, "task");
    // Only one task waits for removal at a time.
    if(this.owner.deletedTask != null) {
      this.owner.deleteTask();
    }

    TaskListFragment taskfragment = this.owner;
    taskfragment.deletedTask = task;
    ArrayList shownList;
    // In mode 0 the shown list is allTaskList, so one removal is enough; otherwise the task is
    // removed from both lists and its filtered index is also kept. Example: at index 2 in
    // allTaskList and 0 in filteredTaskList, this gives fullListIndex 2 and filteredListIndex 0.
    if(taskfragment.filterMode == 0) {
      taskfragment.fullListIndex = CollectionsKt.indexOf(taskfragment.allTaskList, task);
      shownList = taskfragment.allTaskList;
    } else {
      taskfragment.fullListIndex = CollectionsKt.indexOf(taskfragment.allTaskList, task);
      TypeIntrinsics.asMutableCollection(taskfragment.allTaskList).remove(taskfragment.deletedTask);
      taskfragment.filteredListIndex = CollectionsKt.indexOf(taskfragment.filteredTaskList, taskfragment.deletedTask);
      shownList = taskfragment.filteredTaskList;
    }

    TypeIntrinsics.asMutableCollection(shownList).remove(taskfragment.deletedTask);
    RecyclerView.Adapter adapter = taskfragment.taskAdapter;
    if(adapter != null) {
       adapter.notifyDataSetChanged();
    }

    RelativeLayout layoutRecovery = (RelativeLayout)taskfragment.findCachedView(R.id.layoutRecovery);
    layoutRecovery.setVisibility(View.VISIBLE);
    (taskfragment.undoTimer = new UndoCountdownTimer(taskfragment)).start();
    return Unit.INSTANCE;
  }

  public final TaskListFragment owner;
}
