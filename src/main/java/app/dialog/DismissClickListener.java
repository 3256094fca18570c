/*
 * Debounced click handler that dismisses the SuggestSelectDialog it was built with.
 */
package app.dialog;

import android.view.View;

import app.calendar.ui.DebouncedClickListener;

public final class DismissClickListener implements DebouncedClickListener.OnDebouncedClickListener {
    public final SuggestSelectDialog dialog;

    public DismissClickListener(SuggestSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
