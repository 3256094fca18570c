/*
 * Routes the clicks of an OptionAddFusenDialog's buttons by the action code fixed at construction.
 * Code 0 runs the owner's onAddNew callback and code 1 runs onChooseExisting, and every other code
 * only dismisses. In each case the owner is dismissed, and a null callback is skipped.
 */
package app.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonClickListener2 implements View.OnClickListener {
    public final int action;
    public final OptionAddFusenDialog owner;

    public DialogButtonClickListener2(OptionAddFusenDialog optionAddFusenDialog, int action) {
        this.action = action;
        this.owner = optionAddFusenDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                OptionAddFusenDialog optionAddFusenDialog = this.owner;
                int defaultFlag = OptionAddFusenDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(optionAddFusenDialog, "this$0");
                // Reads the callback when the click arrives, so whatever the owner holds at that
                // moment is the callback that runs.
                Function0<Unit> function0 = optionAddFusenDialog.onAddNew;
                if (function0 != null) {
                    function0.invoke();
                }
                optionAddFusenDialog.dismiss();
                return;
            case 1:
                OptionAddFusenDialog optionAddFusenDialog2 = this.owner;
                int defaultFlag2 = OptionAddFusenDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(optionAddFusenDialog2, "this$0");
                Function0<Unit> function02 = optionAddFusenDialog2.onChooseExisting;
                if (function02 != null) {
                    function02.invoke();
                }
                optionAddFusenDialog2.dismiss();
                return;
            default:
                // Any action other than 0 or 1 counts as cancel: dismiss with no callback.
                BaseDialogFragment baseDialogFragment = this.owner;
                int defaultFlag3 = OptionAddFusenDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(baseDialogFragment, "this$0");
                baseDialogFragment.dismiss();
                return;
        }
    }
}
