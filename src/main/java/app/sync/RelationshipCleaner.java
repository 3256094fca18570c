/*
 * Removes references to deleted items from the items they were linked to. It walks the view
 * model's deletedEvents, deletedPrints and deletedTasks in that order. For each deleted item it
 * parses its relationships JSON, loads every related task, print or event, removes the deleted id
 * from that item's own relationships and saves a copy carrying the updated JSON. Related ids that
 * no longer load are skipped, and the lists filled by GroupEventSync and GroupTaskSync are read
 * but never cleared.
 */
package app.sync;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.google.gson.Gson;

import java.util.ArrayList;

import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.local.data.Event;
import jp.co.draratia.prm.data.local.data.Print;
import jp.co.draratia.prm.data.local.data.Task;
import jp.co.draratia.prm.data.model.entity.apiResponse.group.Relationships;
import jp.co.draratia.prm.util.GsonUtil;

import kotlin.Unit;

public final class RelationshipCleaner extends Lambda implements Function0 {
  /**
   * Source of the three deleted lists; this action only reads them.
   */
  public final SyncViewModel viewModel;

  public RelationshipCleaner(SyncViewModel syncViewModel) {
    super(0);
    this.viewModel = syncViewModel;
  }

  @Override
  public final Object invoke() {
    // Remove deleted events from the relationships of their tasks and prints.
    for (Event event : this.viewModel.deletedEvents) {
      // Gson returns null for a null or blank string, which is replaced by a default Relationships
      // so the getters below can still be called; malformed JSON throws and ends the whole pass.
      Relationships relationships = new Gson().fromJson(event.getRelationships(), Relationships.class);
      if (relationships == null) {
        relationships = new Relationships(null, null, null, 7, null);
      }
      String eventId = event.getEventId();
      // Without an id there is nothing to remove, so the deleted event's links are not touched.
      if (eventId != null) {
        ArrayList<String> taskIds = relationships.getTask();
        if (taskIds != null) {
          for (String relatedTaskId : taskIds) {
            RealmManager.Companion companion = RealmManager.Companion;
            // A null result means the related task is no longer stored, so it is skipped.
            Task task = companion.createGroupTaskDao().loadBy(relatedTaskId);
            if (task != null) {
              // The change is written to a copy rather than to the loaded task; only its
              // relationship JSON is replaced before saving.
              Task copy = Task.Companion.copy(task);
              Relationships taskRelationships = new Gson().fromJson(task.getRelationship(), Relationships.class);
              if (taskRelationships == null) {
                // A related task with a blank relationship string is left unsaved, and the loop
                // moves on to the next id.
                continue;
              }
              ArrayList<String> eventIds = taskRelationships.getEvent();
              if (eventIds != null) {
                // ArrayList.remove drops only the first match: removing e1 from [e1, e1, e2]
                // leaves [e1, e2].
                eventIds.remove(eventId);
              }
              // Saved even when the id was not present, so every loaded related task with a
              // relationship string is rewritten.
              copy.setRelationship(GsonUtil.INSTANCE.toJson(taskRelationships));
              companion.createGroupTaskDao().save(copy);
            }
          }
        }
        ArrayList<String> printIds = relationships.getPrint();
        if (printIds != null) {
          for (String relatedPrintId : printIds) {
            RealmManager.Companion companion = RealmManager.Companion;
            Print print = companion.createPrintDao().loadBy(relatedPrintId);
            if (print != null) {
              // Prints follow the same pattern: copy, parse the print's own relationships, drop
              // the event id from its event list, save.
              Print copy = new Print(null, null, false, null, null, null, null, null, null, 0L, 0L, 0L, null, null, null, 0, 0, null, null, false, false, 2097151, null).copy(print);
              Relationships printRelationships = new Gson().fromJson(print.getRelationships(), Relationships.class);
              if (printRelationships == null) {
                continue;
              }
              ArrayList<String> eventIds = printRelationships.getEvent();
              if (eventIds != null) {
                eventIds.remove(eventId);
              }
              copy.setRelationships(GsonUtil.INSTANCE.toJson(printRelationships));
              companion.createPrintDao().save(copy);
            }
          }
        }
      }
    }
    // Remove deleted prints from the relationships of their tasks and events.
    for (Print print : this.viewModel.deletedPrints) {
      // For deleted prints the print id is removed from the print lists of related tasks and
      // related events.
      Relationships relationships = new Gson().fromJson(print.getRelationships(), Relationships.class);
      if (relationships == null) {
        relationships = new Relationships(null, null, null, 7, null);
      }
      String printId = print.getPrintId();
      if (printId != null) {
        ArrayList<String> taskIds = relationships.getTask();
        if (taskIds != null) {
          for (String relatedTaskId : taskIds) {
            RealmManager.Companion companion = RealmManager.Companion;
            Task task = companion.createGroupTaskDao().loadBy(relatedTaskId);
            if (task != null) {
              Task copy = Task.Companion.copy(task);
              Relationships taskRelationships = new Gson().fromJson(task.getRelationship(), Relationships.class);
              if (taskRelationships == null) {
                continue;
              }
              ArrayList<String> printIds = taskRelationships.getPrint();
              if (printIds != null) {
                printIds.remove(printId);
              }
              copy.setRelationship(GsonUtil.INSTANCE.toJson(taskRelationships));
              companion.createGroupTaskDao().save(copy);
            }
          }
        }
        ArrayList<String> eventIds = relationships.getEvent();
        if (eventIds != null) {
          for (String relatedEventId : eventIds) {
            RealmManager.Companion companion = RealmManager.Companion;
            Event event = companion.createGroupEventDao().loadBy(relatedEventId);
            if (event != null) {
              Event copy = new Event(null, null, null, null, false, null, null, null, null, null, null, null, 0L, 0L, null, null, null, null, null, 0, 0, null, 0, false, null, null, null, 134217727, null).copy(event);
              // The related event's relationships are read from the loaded event, while the result
              // is stored on its copy.
              Relationships eventRelationships = new Gson().fromJson(event.getRelationships(), Relationships.class);
              if (eventRelationships == null) {
                continue;
              }
              ArrayList<String> printIds = eventRelationships.getPrint();
              if (printIds != null) {
                printIds.remove(printId);
              }
              copy.setRelationships(GsonUtil.INSTANCE.toJson(eventRelationships));
              companion.createGroupEventDao().save(copy);
            }
          }
        }
      }
    }
    // Remove deleted tasks from the relationships of their events and prints.
    for (Task task : this.viewModel.deletedTasks) {
      // For deleted tasks the task id is removed from the task lists of related events and prints;
      // tasks expose their JSON through getRelationship, not getRelationships.
      Relationships relationships = new Gson().fromJson(task.getRelationship(), Relationships.class);
      if (relationships == null) {
        relationships = new Relationships(null, null, null, 7, null);
      }
      String taskId = task.getTaskId();
      if (taskId != null) {
        ArrayList<String> eventIds = relationships.getEvent();
        if (eventIds != null) {
          for (String relatedEventId : eventIds) {
            RealmManager.Companion companion = RealmManager.Companion;
            Event event = companion.createGroupEventDao().loadBy(relatedEventId);
            if (event != null) {
              Event copy = new Event(null, null, null, null, false, null, null, null, null, null, null, null, 0L, 0L, null, null, null, null, null, 0, 0, null, 0, false, null, null, null, 134217727, null).copy(event);
              Relationships eventRelationships = new Gson().fromJson(event.getRelationships(), Relationships.class);
              if (eventRelationships == null) {
                continue;
              }
              ArrayList<String> taskIds = eventRelationships.getTask();
              if (taskIds != null) {
                // As above, only the first occurrence of the task id is removed.
                taskIds.remove(taskId);
              }
              copy.setRelationships(GsonUtil.INSTANCE.toJson(eventRelationships));
              companion.createGroupEventDao().save(copy);
            }
          }
        }
        ArrayList<String> printIds = relationships.getPrint();
        if (printIds != null) {
          for (String relatedPrintId : printIds) {
            RealmManager.Companion companion = RealmManager.Companion;
            Print print = companion.createPrintDao().loadBy(relatedPrintId);
            if (print != null) {
              Print copy = new Print(null, null, false, null, null, null, null, null, null, 0L, 0L, 0L, null, null, null, 0, 0, null, null, false, false, 2097151, null).copy(print);
              Relationships printRelationships = new Gson().fromJson(print.getRelationships(), Relationships.class);
              if (printRelationships == null) {
                continue;
              }
              ArrayList<String> taskIds = printRelationships.getTask();
              if (taskIds != null) {
                taskIds.remove(taskId);
              }
              copy.setRelationships(GsonUtil.INSTANCE.toJson(printRelationships));
              companion.createPrintDao().save(copy);
            }
          }
        }
      }
    }
    // The deleted lists stay filled, so invoking this again repeats the same lookups and saves.
    return Unit.INSTANCE;
  }
}
