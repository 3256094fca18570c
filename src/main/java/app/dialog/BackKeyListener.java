/*
 * Closes a BottomDialogFragment when the back key is released, by calling the fragment's
 * dismissOnBack, which subclasses may override.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import kotlin.jvm.internal.Intrinsics;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public final BottomDialogFragment fragment;

    public BackKeyListener(BottomDialogFragment bottomDialogFragment) {
        this.fragment = bottomDialogFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        BottomDialogFragment bottomDialogFragment = this.fragment;
        int defaultCode = BottomDialogFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(bottomDialogFragment, "this$0");
        // Only a released back key is consumed
        if (keyEvent.getAction() == 1 && i == 4) {
            bottomDialogFragment.dismissOnBack();
            return true;
        }
        // Other keys, and the back key's press event, are not consumed and are left to the
        // dialog's normal handling.
        return false;
    }
}
