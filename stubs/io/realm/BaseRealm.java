// Stands in for io.realm.BaseRealm (Realm Java), what Realm and DynamicRealm share: the open
// instance of one configuration, its write transactions and close().
package io.realm;

import android.os.Looper;

import java.io.Closeable;

public abstract class BaseRealm implements Closeable {
    final RealmConfiguration configuration;
    final RealmStore store;
    private int references;
    private boolean closed;

    BaseRealm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    void acquire() {
        references++;
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        checkIfValid();
        store.checkInTransaction();
    }

    public void beginTransaction() {
        checkIfValid();
        if (!configuration.allowWritesOnUiThread && isUiThread()) {
            throw new IllegalStateException("Running transactions on the UI thread has been disabled. It can be "
                    + "enabled by setting 'RealmConfiguration.Builder.allowWritesOnUiThread(true)'.");
        }
        store.begin();
    }

    public void commitTransaction() {
        checkIfValid();
        store.commit();
    }

    /** Puts back every row and field as they were when the transaction began. */
    public void cancelTransaction() {
        checkIfValid();
        store.cancel();
    }

    /**
     * Instances are counted per thread, as Realm does: getDefaultInstance hands a thread the same
     * instance each time, and only the close() matching the last of those calls closes it. An
     * open write transaction is cancelled then.
     */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (--references > 0) {
            return;
        }
        if (store.inTransaction()) {
            store.cancel();
        }
        closed = true;
        if (store.threadRealm.get() == this) {
            store.threadRealm.remove();
        }
    }

    public boolean isClosed() {
        return closed;
    }

    private static boolean isUiThread() {
        try {
            Looper main = Looper.getMainLooper();
            return main != null && main.getThread() == Thread.currentThread();
        } catch (RuntimeException | LinkageError e) {
            return false;
        }
    }
}
