/*
 * Routes the clicks of a MultiPrintSelectedDialog's three buttons by action code. Code 0 runs
 * onSaveCameraRoll and code 1 runs onPrintCalendar, and each then dismisses. Any other code, 2 in
 * initView, only dismisses. A null callback is skipped, and the dialog still closes.
 */
package app.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MultiPrintClickListener implements View.OnClickListener {
    public final int action;
    public final MultiPrintSelectedDialog owner;

    public MultiPrintClickListener(MultiPrintSelectedDialog multiPrintSelectedDialog, int action) {
        this.action = action;
        this.owner = multiPrintSelectedDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MultiPrintSelectedDialog multiPrintSelectedDialog = this.owner;
                int requestCode = MultiPrintSelectedDialog.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(multiPrintSelectedDialog, "this$0");
                // The callback is read when the click arrives and runs before the dismiss, while
                // the dialog is still attached.
                Function0<Unit> function0 = multiPrintSelectedDialog.onSaveCameraRoll;
                if (function0 != null) {
                    function0.invoke();
                }
                multiPrintSelectedDialog.dismiss();
                return;
            case 1:
                MultiPrintSelectedDialog multiPrintSelectedDialog2 = this.owner;
                int requestCode2 = MultiPrintSelectedDialog.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(multiPrintSelectedDialog2, "this$0");
                Function0<Unit> function02 = multiPrintSelectedDialog2.onPrintCalendar;
                if (function02 != null) {
                    function02.invoke();
                }
                multiPrintSelectedDialog2.dismiss();
                return;
            default:
                // Cancel path: dismiss without calling either callback.
                BaseDialogFragment baseDialogFragment = this.owner;
                int requestCode3 = MultiPrintSelectedDialog.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(baseDialogFragment, "this$0");
                baseDialogFragment.dismiss();
                return;
        }
    }
}
