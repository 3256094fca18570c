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
        extends Lambda
        implements Function1 {
    public final EventRegisterFragment owner;

    public TaskSelectionUpdater(EventRegisterFragment eventRegisterFragment) {
        super(1);
        this.owner = eventRegisterFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ArrayList<Task> arrayList2 = (ArrayList<Task>) obj;
        // Ids linked before this update are folded into addedTaskIds and de-duplicated before
        // taskIds is rebuilt.
        this.owner.addedTaskIds.addAll(this.owner.taskIds);
        if (this.owner.addedTaskIds.size() > 0) {
            List arrayList3 = CollectionsKt.distinct(this.owner.addedTaskIds);
            this.owner.addedTaskIds.clear();
            this.owner.addedTaskIds.addAll(arrayList3);
        }
        this.owner.relatedTasks.clear();
        this.owner.taskIds.clear();
        // The rebuilt list puts newTasks first, then the selected tasks in input order. A null id
        // is skipped for newTasks but stored as "" for selected tasks.
        if (this.owner.newTasks.size() > 0) {
            this.owner.relatedTasks.addAll(this.owner.newTasks);
            for (Task task : this.owner.newTasks) {
                String string = task.getTaskId();
                if (string != null) {
                    this.owner.taskIds.add(string);
                }
            }
        }
        for (Task task : arrayList2) {
            if (task.isSelect()) {
                this.owner.relatedTasks.add(task);
                ArrayList<String> arrayList4 = this.owner.taskIds;
                String string2 = task.getTaskId();
                if (string2 == null) {
                    string2 = "";
                }
                arrayList4.add(string2);
            }
        }
        this.owner.showTasks(this.owner.relatedTasks);
        this.owner.updateSaveButton();
        return Unit.INSTANCE;
    }
}
