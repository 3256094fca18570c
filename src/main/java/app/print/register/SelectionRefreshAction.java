/*
 * One-argument callback that rebuilds RegisterPrintFragment's selection from a list of tasks
 * passed in. It first moves the current selected ids into removedTaskIds, then seeds the selection
 * with newTasks and adds each passed task whose isSelect is true, and ends by refreshing the task
 * list and the save button. selectedTasks, selectedTaskIds, removedTaskIds and newTasks are
 * fragment state also changed by TaskRemovalCallback.
 */
package app.print.register;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import jp.co.draratia.prm.data.local.data.Task;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class SelectionRefreshAction extends Lambda<Unit> implements Function1<ArrayList<Task>, Unit> {
    public final RegisterPrintFragment fragment;

    public SelectionRefreshAction(RegisterPrintFragment registerPrintFragment) {
        super(1);
        this.fragment = registerPrintFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(ArrayList<Task> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "it");
        RegisterPrintFragment registerPrintFragment = this.fragment;
        // Every id selected before this call is counted as removed, even one that is selected
        // again below.
        registerPrintFragment.removedTaskIds.addAll(registerPrintFragment.selectedTaskIds);
        if (registerPrintFragment.removedTaskIds.size() > 0) {
            // distinct keeps the first of each id in order, e.g. [a, b, a] becomes [a, b]; the
            // same list object is then refilled.
            List ids = CollectionsKt.distinct(registerPrintFragment.removedTaskIds);
            registerPrintFragment.removedTaskIds.clear();
            registerPrintFragment.removedTaskIds.addAll(ids);
        }
        registerPrintFragment.selectedTasks.clear();
        RegisterPrintFragment registerPrintFragment2 = this.fragment;
        registerPrintFragment2.selectedTaskIds.clear();
        // newTasks come first in the selection; a new task with a null id joins selectedTasks but
        // not selectedTaskIds, so the two lists can differ in length.
        if (registerPrintFragment2.newTasks.size() > 0) {
            registerPrintFragment2.selectedTasks.addAll(registerPrintFragment2.newTasks);
            for (Task task : registerPrintFragment2.newTasks) {
                String taskId = task.getTaskId();
                if (taskId != null) {
                    registerPrintFragment2.selectedTaskIds.add(taskId);
                }
            }
        }
        for (Task task2 : arrayList) {
            if (task2.isSelect()) {
                registerPrintFragment2.selectedTasks.add(task2);
                ArrayList<String> arrayList2 = registerPrintFragment2.selectedTaskIds;
                String taskId2 = task2.getTaskId();
                // Here a null id is stored as an empty string, unlike the newTasks loop above, so
                // each passed task adds one entry to both lists.
                if (taskId2 == null) {
                    taskId2 = "";
                }
                arrayList2.add(taskId2);
            }
        }
        // Both refreshes read the lists just rebuilt, so they must come after the loops.
        registerPrintFragment2.updateTaskList(registerPrintFragment2.selectedTasks);
        registerPrintFragment2.updateSaveButtonState();
        return Unit.INSTANCE;
    }
}
