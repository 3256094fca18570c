/*
 * Two-argument callback that takes a sub-task and its position, stores both on the owning
 * TaskDetailFragment, and then asks the user to confirm the deletion. The confirm dialog is shown
 * in the fragment's child fragment manager under the tag TAG_DELETE_SUB_TASK. The selection is
 * stored before the dialog opens, so it is already on the fragment while the dialog is up.
 */
package app.dialog;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import jp.co.draratia.prm.data.model.entity.SubTask;
import jp.co.osakagas.prizero.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class DeleteSubTaskAction extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    public final TaskDetailFragment owner;

    public DeleteSubTaskAction(TaskDetailFragment taskDetailFragment) {
        // The arity of 2 matches the two parameters that Function2 passes to invoke.
        super(2);
        this.owner = taskDetailFragment;
    }

    @Override // bd.Function2
    public final Unit invoke(Object subTask, Object num) {
        // The first argument must be a SubTask and the second a Number; any other type throws
        // ClassCastException.
        SubTask subTask2 = (SubTask) subTask;
        int intValue = ((Number) num).intValue();
        Intrinsics.checkNotNullParameter(subTask2, "task");
        TaskDetailFragment taskDetailFragment = this.owner;
        // The selection is stored even when no activity is attached and no dialog appears.
        taskDetailFragment.selectedSubTask = subTask2;
        taskDetailFragment.selectedSubTaskIndex = intValue;
        FragmentActivity activity = taskDetailFragment.getActivity();
        // A detached fragment has no activity, and in that case nothing is shown.
        if (activity != null) {
            MessageDialogFragment.MessageDialogBuilder confirmDialogBuilder = new MessageDialogFragment.MessageDialogBuilder(activity);
            confirmDialogBuilder.title(R.string.confirm_dialog_title);
            confirmDialogBuilder.messageRes(R.string.fun_03_01_delete_desc);
            confirmDialogBuilder.okText(R.string.fun_03_01_delete);
            confirmDialogBuilder.cancelText(R.string.cancel);
            confirmDialogBuilder.gravity(null);
            confirmDialogBuilder.notCancelable();
            confirmDialogBuilder.build().show(taskDetailFragment.getChildFragmentManager(), "TAG_DELETE_SUB_TASK");
        }
        return Unit.INSTANCE;
    }
}
