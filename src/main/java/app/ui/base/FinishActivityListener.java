/*
 * Dialog button listener tied to one BaseActivity: a click dismisses the dialog and then finishes
 * that activity.
 */
package app.ui.base;

import android.app.Activity;
import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class FinishActivityListener implements DialogInterface.OnClickListener {

    public final BaseActivity activity;

    public FinishActivityListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Activity baseActivity = this.activity;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        // The dialog is dismissed before finish so it is closed while its window still belongs to
        // a running activity.
        dialogInterface.dismiss();
        baseActivity.finish();
    }
}
