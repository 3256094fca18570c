/*
 * A no-argument callback held by a TaskChooserDialog that, when invoked, shows a
 * MessageDialogFragment with the over-register-task message and an OK button. The message dialog
 * is shown on the owner's child fragment manager, so the owner must be attached when invoke runs.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import jp.co.osakagas.prizero.R;
import kotlin.jvm.internal.Lambda;

public final class MessageDialogLauncher extends Lambda<Unit> implements Function0<Unit> {
    public final TaskChooserDialog owner;

    public MessageDialogLauncher(TaskChooserDialog taskChooserDialog) {
        super(0);
        this.owner = taskChooserDialog;
    }

    @Override // functions.Function0
    public final Unit invoke() {
        Fragment taskChooserDialog = this.owner;
        // requireContext throws IllegalStateException if the owner is detached, before any dialog
        // is built.
        Context requireContext = taskChooserDialog.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Bundle bundle = new Bundle();
        // The dialog reads the text from the arguments under the "MESSAGE" and "OK" keys. The
        // message goes in as a CharSequence and the button label as a String.
        bundle.putCharSequence("MESSAGE", taskChooserDialog.getString(R.string.over_register_task));
        bundle.putString("OK", requireContext.getString(R.string.btn_ok));
        MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
        messageDialogFragment.setArguments(bundle);
        // Using the owner's child fragment manager ties the message dialog to the owner's
        // lifecycle. The tag is empty.
        messageDialogFragment.show(taskChooserDialog.getChildFragmentManager(), "");
        return Unit.INSTANCE;
    }
}
