/*
 * Event callback that removes one task, given by its index in RegisterPrintFragment's
 * selectedTasks, from the fragment's selection. It drops the task from selectedTasks,
 * selectedTaskIds and newTasks, redraws the task adapter, hides the list once it is empty and, in
 * edit mode, refreshes the save button and records the id in removedTaskIds.
 */
package app.print.register;

import android.view.View;
import java.util.ArrayList;

import kotlin.jvm.internal.TypeIntrinsics;

import app.ui.list.PrintTaskAdapter;

import jp.co.draratia.prm.data.local.data.Task;
import jp.co.draratia.prm.databinding.FragmentRegisterPrintBinding;

import kotlin.jvm.internal.Intrinsics;

import callback.EventCallback;

public final class TaskRemovalCallback implements EventCallback {
    public final RegisterPrintFragment fragment;

    public TaskRemovalCallback(RegisterPrintFragment registerPrintFragment) {
        this.fragment = registerPrintFragment;
    }

    @Override // callback.EventCallback
    public final void onEvent(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "item");
        // The item must be an Integer index into selectedTasks; anything else fails the cast, and
        // an out-of-range index throws.
        int intValue = ((Integer) obj).intValue();
        Object obj2 = this.fragment.selectedTasks.get(intValue);
        Intrinsics.checkNotNullExpressionValue(obj2, "currentTaskList[item as Int]");
        Task task = (Task) obj2;
        // The task is fetched first and then removed as an object, so remove drops the first task
        // equal to it.
        this.fragment.selectedTasks.remove(task);
        ArrayList<String> arrayList = this.fragment.selectedTaskIds;
        String taskId = task.getTaskId();
        // Drops the first matching id; an id not in the list leaves it unchanged.
        TypeIntrinsics.asMutableCollection(arrayList).remove(taskId);
        RegisterPrintFragment registerPrintFragment = this.fragment;
        if (registerPrintFragment.newTasks.contains(task)) {
            registerPrintFragment.newTasks.remove(task);
        }
        RegisterPrintFragment registerPrintFragment2 = this.fragment;
        PrintTaskAdapter printTaskAdapter = registerPrintFragment2.taskAdapter;
        if (printTaskAdapter != null) {
            printTaskAdapter.updateTasks(registerPrintFragment2.selectedTasks);
        }
        if (this.fragment.selectedTasks.isEmpty()) {
            FragmentRegisterPrintBinding fragmentRegisterPrintBinding = this.fragment.binding;
            // Throws if binding is null when the last task is removed.
            Intrinsics.checkNotNull(fragmentRegisterPrintBinding);
            // Hides the task list once the last task is gone.
            fragmentRegisterPrintBinding.rclListTask.setVisibility(View.GONE);
        }
        if (this.fragment.isEditMode) {
            RegisterPrintFragment registerPrintFragment3 = this.fragment;
            // Only edit mode records the removal, and the save button is updated before the id is
            // added; a null id is stored as an empty string, as in SelectionRefreshAction.
            registerPrintFragment3.updateSaveButtonState();
            ArrayList<String> arrayList2 = registerPrintFragment3.removedTaskIds;
            String taskId2 = task.getTaskId();
            if (taskId2 == null) {
                taskId2 = "";
            }
            arrayList2.add(taskId2);
        }
    }
}
