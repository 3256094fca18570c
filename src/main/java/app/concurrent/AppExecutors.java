/*
 * Provides three executors: a one-thread pool for disk work, a pool with one thread per available
 * processor for network work, and an executor that runs tasks on the Android main thread.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

public final class AppExecutors {

    public static AppExecutors instance;

    public final ExecutorService diskExecutor;
    public final ExecutorService networkExecutor;
    /** 主线程操作 */
    public final MainThreadExecutor mainExecutor;

    public AppExecutors() {
        // With a single thread, disk tasks run one at a time in the order they were submitted.
        ExecutorService service = Executors.newFixedThreadPool(1);
        Intrinsics.checkNotNullExpressionValue(service, "newFixedThreadPool(1)");
        this.diskExecutor = service;
        service = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        Intrinsics.checkNotNullExpressionValue(service, "newFixedThreadPool(Runti…().availableProcessors())");
        this.networkExecutor = service;
        this.mainExecutor = new AppExecutors.MainThreadExecutor();
    }

    public static final class MainThreadExecutor implements Executor {
        public final Handler handler;

        @Override
        public final void execute(Runnable command) {
            // Posts to a Handler on the main Looper, so the task runs later on the main thread; a
            // null command is dropped without error.
            if (command != null) {
                this.handler.post(command);
            }

        }

        public MainThreadExecutor() {
            this.handler = new Handler(Looper.getMainLooper());
        }
    }
}
