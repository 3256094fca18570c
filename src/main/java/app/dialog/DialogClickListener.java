/*
 * Handles a dialog's apply and close buttons. Kind 0 marks applyClicked on the owner and
 * dismisses; any other kind only dismisses, leaving applyClicked as it was.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final AlertAndGuideDialog owner;

    public DialogClickListener(AlertAndGuideDialog alertAndGuideDialog, int kind) {
        this.kind = kind;
        this.owner = alertAndGuideDialog;
    }

    @Override // android.view.View.OnClickListener

    public final void onClick(View view) {

        switch (kind) {

            case 0:

                AlertAndGuideDialog alertAndGuideDialog = this.owner;
                Intrinsics.checkNotNullParameter(alertAndGuideDialog, "this$0");
                // Set before dismiss, so the flag already holds when the dialog is dismissed.
                owner.applyClicked = true;
                owner.dismiss();
                return;

            default:

                AlertAndGuideDialog dialog = this.owner;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;

        }
    }
}
