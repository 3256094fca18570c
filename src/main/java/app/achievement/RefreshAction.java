/*
 * No-argument lambda that re-runs setFilterMode with the TaskListFragment's current filterMode,
 * refreshing the shown list, and returns Unit.
 */
package app.achievement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshAction extends Lambda implements Function0 {
  public RefreshAction(TaskListFragment fragment) {
    super(0);
    this.owner = fragment;
  }

  @Override
  public final Object invoke() {
    TaskListFragment taskfragment = this.owner;
    taskfragment.setFilterMode(taskfragment.filterMode);
    return Unit.INSTANCE;
  }

  public final TaskListFragment owner;
}
