/*
 * Builds one MainThreadScheduler in a nested holder. Reading it in Schedulers' static block forces
 * creation at class load, and a null result or failure passes the error to d.I, then fails
 * initialization.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import w.d;

public final class Schedulers {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;

        // Fails class initialization if the main-thread scheduler could not be created
        try {
            if (MainThreadHolder.MAIN_THREAD == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            d.I(e);
            throw null;
        }
    }

    public static final class MainThreadHolder {
        public static final MainThreadScheduler MAIN_THREAD;

        static {
            Looper mainLooper = Looper.getMainLooper();
            // This Handler is created and discarded; only the scheduler instance is kept.
            new Handler(mainLooper);
            MAIN_THREAD = new MainThreadScheduler();
        }
    }
}
