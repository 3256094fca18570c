/*
 * Forwards a click from a view or a toolbar to the wrapped listener unless another accepted click
 * came within intervalMillis before it; both entry points share lastClickTime, so a toolbar click
 * also blocks a view click.
 */
package app.calendar.ui;

import android.os.SystemClock;
import android.view.View;

import toolbar.ToolbarListener;

public final class DebouncedClickListener implements View.OnClickListener, ToolbarListener {
    public final long intervalMillis;
    /**
     * Starts at 0, so the first click passes once uptime exceeds the interval.
     */
    public long lastClickTime;
    public final OnDebouncedClickListener listener;

    public interface OnDebouncedClickListener {
        void onClick(View view);
    }

    public DebouncedClickListener(OnDebouncedClickListener onDebouncedClickListener, long j) {
        this.listener = onDebouncedClickListener;
        this.intervalMillis = j;
    }

    // Clicks within intervalMillis of the last accepted one are ignored
    @Override
    public final void onClick(View view) {
        long uptimeMillis = SystemClock.uptimeMillis();
        boolean z = false;
        // Example: interval 500 and last accepted click at 1000; a click at 1500 gives 500, not
        // above 500, and is dropped, while one at 1501 is passed on.
        if (uptimeMillis - this.lastClickTime > this.intervalMillis) {
            this.lastClickTime = uptimeMillis;
            z = true;
        }
        if (z) {
            this.listener.onClick(view);
        }
    }

    @Override
    public final void onToolbarClick(View view) {
        long uptimeMillis = SystemClock.uptimeMillis();
        boolean z;
        if (uptimeMillis - this.lastClickTime > this.intervalMillis) {
            this.lastClickTime = uptimeMillis;
            z = true;
        } else {
            z = false;
        }
        if (z) {
            this.listener.onClick(view);
        }
    }
}
