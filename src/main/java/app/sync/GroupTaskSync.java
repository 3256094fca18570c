/*
 * Applies one group task from a server response. On an enabled status it maps the response to a
 * Task and saves it; on a deleted status it records a copy of the stored task, or of the mapped
 * response when none is stored, in deletedTasks and removes it. Sync done data receives true
 * afterward.
 */
package app.sync;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.local.data.Task;
import jp.co.draratia.prm.data.model.entity.apiResponse.group.GroupDataResponse;
import jp.co.draratia.prm.util.Constants;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class GroupTaskSync extends Lambda implements Function0 {
  public final GroupDataResponse $data;
  public final SyncViewModel viewModel;

  public GroupTaskSync(GroupDataResponse groupDataResponse, SyncViewModel syncViewModel) {
    super(0);
    this.$data = groupDataResponse;
    this.viewModel = syncViewModel;
  }

  @Override
  public final Object invoke() {
    String status = this.$data.getStatus();
    Constants.DataStatus.Companion statusCompanion = Constants.DataStatus.Companion;
    if (Intrinsics.areEqual(status, statusCompanion.getENABLED())) {
      Task.Companion companion = Task.Companion;
      GroupDataResponse responseData = this.$data;
      Task task = companion.mapData(responseData);
      RealmManager.Companion.createGroupTaskDao().save(task);
    } else if (Intrinsics.areEqual(this.$data.getStatus(), statusCompanion.getDELETED())) {
      RealmManager.Companion companion = RealmManager.Companion;
      Task copy = companion.createGroupTaskDao().loadBy(this.$data.getSk());
      if (copy == null) {
        Task.Companion companion2 = Task.Companion;
        GroupDataResponse responseData2 = this.$data;
        copy = companion2.mapData(responseData2);
      }
      // Copied before removeBy so deletedTasks keeps the task's data, including the relationships
      // RelationshipCleaner later reads.
      this.viewModel.deletedTasks.add(Task.Companion.copy(copy));
      companion.createGroupTaskDao().removeBy(this.$data.getSk());
    }
    // Posted whatever the status, including one matching neither branch.
    this.viewModel.getSyncDoneData().postValue(Boolean.TRUE);
    return Unit.INSTANCE;
  }
}
