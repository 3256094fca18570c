/*
 * Applies one group event from a server response. It builds a local Event from the response
 * fields, then on an enabled status saves it and may regenerate its repeats, or on a deleted
 * status records a copy in deletedEvents and removes the stored event before calling the DAO's
 * repeat with an empty list for that id. Holiday show data receives true afterward whatever the
 * status.
 */
package app.sync;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.google.gson.Gson;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.local.daos.GroupEventDao;
import jp.co.draratia.prm.data.local.data.Event;
import jp.co.draratia.prm.data.model.entity.apiResponse.group.GroupDataResponse;
import jp.co.draratia.prm.util.Constants;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class GroupEventSync extends Lambda implements Function0 {
  public final GroupDataResponse $data;
  public final long $syncTimestamp;
  public final SyncViewModel viewModel;

  public GroupEventSync(GroupDataResponse groupDataResponse, long syncTimestamp, SyncViewModel syncViewModel) {
    super(0);
    this.$data = groupDataResponse;
    this.$syncTimestamp = syncTimestamp;
    this.viewModel = syncViewModel;
  }

  @Override
  public final Object invoke() {
    // Null lists from the response become empty RealmLists, so the Event never receives a null
    // collection.
    RealmList<Integer> timestampList = new RealmList<>();
    List<Integer> notifyTimestamps = this.$data.getNotifyTimestamps();
    if (notifyTimestamps != null) {
      timestampList.addAll(notifyTimestamps);
    }
    RealmList<String> colorIdList = new RealmList<>();
    List<String> colorIds = this.$data.getColorIds();
    if (colorIds != null) {
      colorIdList.addAll(colorIds);
    }
    String sk = this.$data.getSk();
    String title = this.$data.getTitle();
    Long startTimestamp = this.$data.getStartTimestamp();
    Long endTimestamp = this.$data.getEndTimestamp();
    boolean allDay = this.$data.getAllDay();
    String colorId = this.$data.getColorId();
    // Relationships and repeat rule are stored as JSON strings; Gson writes a null value as the
    // text null.
    String json = new Gson().toJson(this.$data.getRelationships()).toString();
    String colorCode = this.$data.getColorCode();
    String parentEventId = this.$data.getParentEventId();
    String json2 = new Gson().toJson(this.$data.getRepeatRule()).toString();
    String memo = this.$data.getMemo();
    Long createdTimestamp = this.$data.getCreatedTimestamp();
    long fallbackTimestamp = 0L;
    // A missing created or updated timestamp becomes 0.
    long longValue = createdTimestamp != null ? createdTimestamp.longValue() : 0L;
    Long updatedTimestamp = this.$data.getUpdatedTimestamp();
    long updatedValue = updatedTimestamp != null ? updatedTimestamp.longValue() : 0L;
    Event event = new Event(sk, title, startTimestamp, endTimestamp, allDay, timestampList, colorId, json, colorIdList, colorCode, parentEventId, json2, longValue, updatedValue, memo, null, null, null, null, 0, 0, null, 0, false, null, null, null, 134184960, null);
    String status = this.$data.getStatus();
    Constants.DataStatus.Companion companion = Constants.DataStatus.Companion;
    if (Intrinsics.areEqual(status, companion.getENABLED())) {
      RealmManager.Companion companion2 = RealmManager.Companion;
      companion2.createGroupEventDao().save(event);
      GroupEventDao dao = companion2.createGroupEventDao();
      String eventId = event.getEventId();
      // Throws if the saved event has no id, before the child lookup can run.
      Intrinsics.checkNotNull(eventId);
      Event childEvent = dao.loadAtChild(eventId);
      // Regenerate when there is no child event or it was updated before this sync.
      if ((childEvent != null ? childEvent.getUpdatedTimestamp() + 10 : fallbackTimestamp) < this.$syncTimestamp) {
        // With syncTimestamp 1000, a child updated at 985 gives 995, below 1000, so repeats
        // regenerate; one updated at 990 gives 1000 and is skipped. With no child the value is 0,
        // below any positive sync timestamp.
        SyncViewModel.apiService.generateRepeats(event);
      }
    } else if (Intrinsics.areEqual(this.$data.getStatus(), companion.getDELETED())) {
      RealmManager.Companion companion2 = RealmManager.Companion;
      Event storedEvent = companion2.createGroupEventDao().loadBy(this.$data.getSk());
      // When the event is not stored locally, the event built from the response is recorded
      // instead, so relationship cleanup still sees its ids.
      Event removedEvent = storedEvent == null ? event : storedEvent;
      // The copy is taken before removeBy, so the entry in deletedEvents does not depend on the
      // stored object being removed.
      this.viewModel.deletedEvents.add(new Event(null, null, null, null, false, null, null, null, null, null, null, null, 0L, 0L, null, null, null, null, null, 0, 0, null, 0, false, null, null, null, 134217727, null).copy(removedEvent));
      companion2.createGroupEventDao().removeBy(this.$data.getSk());
      String baseEventId = this.$data.getSk();
      companion2.createGroupEventDao().repeat(new ArrayList<>(), baseEventId);
    }
    // Posted even for a status matching neither branch.
    this.viewModel.getHolidayShowData().postValue(Boolean.TRUE);
    return Unit.INSTANCE;
  }
}
