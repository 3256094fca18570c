package app.print.register;

import java.util.ArrayList;
import java.util.List;

import bd.Function1;
import kotlin.jvm.internal.Lambda;

import jp.co.draratia.prm.data.local.data.Task;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import qc.q_2;

/**
 * Receives the task list from the selection screen. It rebuilds selectedTasks and selectedTaskIds
 * from newTasks plus every task marked selected.
 */
public final class SelectionRefreshAction extends Lambda implements Function1 {
    public final RegisterPrintFragment fragment;

    public SelectionRefreshAction(RegisterPrintFragment registerPrintFragment) {
        super(1);
        this.fragment = registerPrintFragment;
    }

    @Override // bd.Function1
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        ArrayList<Task> arrayList = (ArrayList<Task>) obj;
        Intrinsics.checkNotNullParameter(arrayList, "it");
        RegisterPrintFragment registerPrintFragment = this.fragment;
        // All previously selected ids go into removedTaskIds first. The list is then rewritten in
        // place, but only when it is non-empty.
        registerPrintFragment.removedTaskIds.addAll(registerPrintFragment.selectedTaskIds);
        if (registerPrintFragment.removedTaskIds.size() > 0) {
            List ids = q_2.k0(registerPrintFragment.removedTaskIds);
            registerPrintFragment.removedTaskIds.clear();
            registerPrintFragment.removedTaskIds.addAll(ids);
        }
        registerPrintFragment.selectedTasks.clear();
        RegisterPrintFragment registerPrintFragment2 = this.fragment;
        registerPrintFragment2.selectedTaskIds.clear();
        // New tasks are placed ahead of the selected ones. A new task without an id adds no id,
        // while a selected task without one adds "". The two lists can therefore differ in length.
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
                if (taskId2 == null) {
                    taskId2 = "";
                }
                arrayList2.add(taskId2);
            }
        }
        registerPrintFragment2.updateTaskList(registerPrintFragment2.selectedTasks);
        registerPrintFragment2.updateSaveButtonState();
        return Unit.INSTANCE;
    }
}
