package app.calendar3;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratia.prm.data.local.data.Task;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Callback that receives the task list from the picker; obj must be an ArrayList of Task.
 */
public final class TaskSelectionUpdater
        extends Lambda<Unit>
        implements Function1<ArrayList<Task>, Unit> {
    public final EventRegisterFragment owner;

    public TaskSelectionUpdater(EventRegisterFragment eventRegisterFragment) {
        super(1);
        this.owner = eventRegisterFragment;
    }

    @Override
    public final Unit invoke(ArrayList<Task> arrayList2) {
        // Ids linked before this update are folded into addedTaskIds and de-duplicated before
        // listTask is rebuilt.
        this.owner.addedTaskIds.addAll(this.owner.listTask);
        if (this.owner.addedTaskIds.size() > 0) {
            List arrayList3 = CollectionsKt.distinct(this.owner.addedTaskIds);
            this.owner.addedTaskIds.clear();
            this.owner.addedTaskIds.addAll(arrayList3);
        }
        this.owner.listRidTasks.clear();
        this.owner.listTask.clear();
        // The rebuilt list puts addedListTask first, then the selected tasks in input order. A null id
        // is skipped for addedListTask but stored as "" for selected tasks.
        if (this.owner.addedListTask.size() > 0) {
            this.owner.listRidTasks.addAll(this.owner.addedListTask);
            for (Task task : this.owner.addedListTask) {
                String string = task.getTaskId();
                if (string != null) {
                    this.owner.listTask.add(string);
                }
            }
        }
        for (Task task : arrayList2) {
            if (task.isSelect()) {
                this.owner.listRidTasks.add(task);
                ArrayList<String> arrayList4 = this.owner.listTask;
                String string2 = task.getTaskId();
                if (string2 == null) {
                    string2 = "";
                }
                arrayList4.add(string2);
            }
        }
        this.owner.getListTask(this.owner.listRidTasks);
        this.owner.updateRegisterDataChanges();
        return Unit.INSTANCE;
    }
}
