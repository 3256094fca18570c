/*
 * One Observer that serves a TaskListFragment in two ways, chosen by kind. Kind 0 receives a task
 * list and keeps the tasks that are neither DONE nor ARCHIVE in the fragment's allTaskList. It
 * then either shows the empty message or clears the adapter and reapplies the current filter mode.
 * Any other kind ignores its value and, when both of the today-notification settings are on,
 * cancels and then schedules the today alarm through a NotifyUtil built on the fragment's
 * activity.
 */
package app.achievement;

import android.widget.TextView;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratia.prm.data.local.data.Task;
import jp.co.draratia.prm.util.ConfigSetting;
import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.NotifyUtil;
import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeObserver implements Observer {
  public ChangeObserver(final TaskListFragment owner, final int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onChanged(final Object t) {
    switch(this.kind) {
      default: {
        final Fragment fragment = this.owner;
        int filterOff = TaskListFragment.FILTER_OFF;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        final FragmentActivity activity = fragment.getActivity();
        NotifyUtil notifyUtil;
        if(activity != null) {
          notifyUtil = new NotifyUtil(activity);
        } else {
          notifyUtil = null;
        }

        ConfigSetting setting = ConfigSetting.INSTANCE;
        // Both settings must be on; without an activity notifyUtil is null and both calls are
        // skipped.
        if(setting.isNotifyTodayAble() && setting.isNotifyTodayTargetTask()) {
          if(notifyUtil != null) {
            notifyUtil.cancelTodayAlarm();
          }

          if(notifyUtil != null) {
            notifyUtil.scheduleAlarmToday();
          }
        }
        return;
      }
      case 0: {
        final TaskListFragment fragment = this.owner;
        final Iterable tasks = (List)t;
        int filterOff = TaskListFragment.FILTER_OFF;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        final ArrayList openTasks = new ArrayList();
        for(Object value : tasks) {
          final Task task = (Task)value;
          String state = task.getState();
          Constants.TaskState.Companion companion = Constants.TaskState.Companion;
          // Example: among tasks in the states DONE, ARCHIVE and CHECKED, only the CHECKED one is
          // kept.
          if(!Intrinsics.areEqual(state, companion.getDONE()) && !Intrinsics.areEqual(task.getState(), companion.getARCHIVE())) {
            openTasks.add(value);
          }
        }

        // allTaskList is refilled in place rather than replaced, so anything holding that list
        // sees the new contents.
        fragment.allTaskList.clear();
        fragment.allTaskList.addAll(openTasks);
        // The empty message and the list swap places.
        if(openTasks.isEmpty()) {
          ((TextView)fragment.findCachedView(R.id.tvNoFusen)).setVisibility(View.VISIBLE);
          ((RecyclerView)fragment.findCachedView(R.id.rcTaskList)).setVisibility(View.GONE);
        } else {
          BaseListAdapter adapter = fragment.taskAdapter;
          if(adapter != null) {
            adapter.clearItems();
          }

          // The rows are refilled by calling setFilterMode with the mode the fragment already has.
          fragment.setFilterMode(fragment.filterMode);
          ((TextView)fragment.findCachedView(R.id.tvNoFusen)).setVisibility(View.GONE);
          ((RecyclerView)fragment.findCachedView(R.id.rcTaskList)).setVisibility(View.VISIBLE);
        }
        return;
      }
    }
  }

  /**
   * 0 selects the task-list branch; any other value selects the alarm branch.
   */
  public final int kind;
  public final TaskListFragment owner;
}
