/*
 * Handles the two buttons of a message dialog, chosen by kind. Kind 0 dismisses, then reports
 * onSelected with the dialog's tag. Any other kind dismisses unless finishOnCancel is set. It then
 * posts an empty "OK_CLICK" fragment result when the dialog was shown as a child, or reports
 * onDismissed with the tag. With no listener set, the callbacks are skipped.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final MessageDialogFragment owner;

    public DialogButtonClickListener(MessageDialogFragment owner, int kind) {
                this.kind = kind;
                this.owner = owner;
            }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {

            case 0:

                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.dismiss();
                MessageDialogFragment.EventCallback eventCallback = owner.listener;
                if (eventCallback != null) {
                    eventCallback.onSelected(owner.getTag());
                    return;
                }
                return;

            default:

                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (!owner.finishOnCancel) {
                    owner.dismiss();
                }

                // The child path returns after posting, so onDismissed is not called for a child
                // dialog even when a listener is set.
                if (owner.shownAsChild) {
                    AppUtils.setFragmentResult(this.owner, "OK_CLICK", new Bundle());
                    return;
                }

                MessageDialogFragment.EventCallback eventCallback2 = owner.listener;

                if (eventCallback2 != null) {
                    eventCallback2.onDismissed(owner.getTag());
                    return;
                }
                return;

        }
    }


}
