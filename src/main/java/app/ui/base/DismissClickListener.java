/*
 * Shared, stateless dialog button listener that only dismisses the dialog it was clicked in.
 * INSTANCE can be reused for any number of dialogs.
 */
package app.ui.base;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int noRequest = BaseActivity.NO_REQUEST;
        dialogInterface.dismiss();
    }
}
