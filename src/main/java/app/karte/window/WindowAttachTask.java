/*
 * Runnable that attaches a WindowView through WindowView.e at most once: it does nothing when the
 * view is already attached to a window or its field c is already true.
 */
package app.karte.window;

import io.karte.android.inappmessaging.internal.view.WindowView;

public final class WindowAttachTask implements Runnable {

    public final WindowView view;

    public WindowAttachTask(WindowView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (!this.view.isAttachedToWindow() && !this.view.c) {
            try {
                // c is set before calling e, so a repeat run made during that call finds it true
                // and skips the work.
                this.view.c = true;
                WindowView.e(this.view);
            } catch (Exception e) {
                // Undo the attach attempt before rethrowing
                this.view.c = false;
                this.view.b.removeView(this.view);
                throw e;
            }
        }

    }
}
