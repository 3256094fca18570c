/*
 * One-argument Kotlin lambda that passes a Task to the owning TaskListFragment's view model
 * through addTask and returns Unit.
 */
package app.achievement;

import jp.co.draratia.prm.data.local.data.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ForwardTaskAction extends Lambda implements Function1 {
  public ForwardTaskAction(TaskListFragment fragment) {
    super(1);
    this.owner = fragment;
  }

  @Override
  public final Object invoke(Object o) {
    Task task = (Task)o;
    // A non-Task argument fails the cast, and a null one fails this check.
    Intrinsics.checkNotNullParameter(task, "task");
    this.owner.viewModel.addTask(task);
    return Unit.INSTANCE;
  }

  public final TaskListFragment owner;
}
