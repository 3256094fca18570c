/*
 * Records at construction the creating thread's Looper and whether the thread's name marks an
 * IntentService worker. Callers then use a() to refuse Realm auto-updates on that thread by
 * throwing IllegalStateException.
 */
package app.threading;

import android.os.Looper;
import android.support.v4.media.c_2;

public final class LooperGuard implements io.realm.internal.a_2
{
    public final boolean inIntentService;
    /**
     * Null when the constructing thread has no Looper; it describes the constructing thread, not
     * the thread that later calls a().
     */
    public final Looper requireAutoUpdateThread = Looper.myLooper();

    public LooperGuard() {
        String name = Thread.currentThread().getName();
        // Relies on IntentService worker thread names starting with "IntentService[".
        inIntentService = name != null && name.startsWith("IntentService[");
    }

    // Throws when Realm cannot deliver change notifications on the current thread.
    public final void a(String string) {
        if (requireAutoUpdateThread == null) {
            // The missing-Looper check runs first. A null prefix gives an exception with an empty
            // message instead of the explanation.
            string = string != null
                    ? c_2.g(string, " ", "Realm cannot be automatically updated on a thread without a looper.") : "";

            throw new IllegalStateException(string);
        } else if (this.inIntentService) {
            string = string != null
                    ? c_2.g(string, " ", "Realm cannot be automatically updated on an IntentService thread.") : "";

            throw new IllegalStateException(string);
        }
    }
}
