/*
 * Click handler for the two buttons of RepeatConfirmDialog. Kind 0 only dismisses the dialog. Any
 * other kind dismisses it and then reports the dialog's tag and the selected change target to the
 * dialog's listener.
 */
package app.dialog;

import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;
import jp.co.osakagas.prizero.R;

public final class RepeatConfirmButtonListener implements View.OnClickListener {
    public final int kind;
    /**
     * The dialog owns the radio group and the id-to-code map that the decision branch reads.
     */
    public final RepeatConfirmDialog dialog;

    public RepeatConfirmButtonListener(RepeatConfirmDialog repeatConfirmDialog, int i) {
        this.kind = i;
        this.dialog = repeatConfirmDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                DialogFragment cancelDialog = this.dialog;
                RepeatConfirmDialog.Companion companion = RepeatConfirmDialog.Companion;
                Intrinsics.checkNotNullParameter(cancelDialog, "this$0");
                cancelDialog.dismiss();
                return;
            }
            default: {
                RepeatConfirmDialog decisionDialog = this.dialog;
                RepeatConfirmDialog.Companion companion = RepeatConfirmDialog.Companion;
                Intrinsics.checkNotNullParameter(decisionDialog, "this$0");
                decisionDialog.dismiss();
                BaseFragment.EventCallback listener = decisionDialog.listener;
                // With no listener set, the decision button only closes the dialog. radioIdMap
                // turns the checked id into 1, 2 or 3. An unchecked group gives -1, which has no
                // entry, so null is reported.
                if (listener != null) {
                    // Reports the change target chosen by the checked radio button
                    listener.onDismissed(decisionDialog.getTag(),
                            decisionDialog.radioIdMap.get(((RadioGroup) decisionDialog.findViewCached(R.id.rgRepeatChangeTarget)).getCheckedRadioButtonId()));
                }
                return;
            }
        }
    }
}
