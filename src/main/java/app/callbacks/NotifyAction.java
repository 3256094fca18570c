/*
 * No-argument lambda that, when invoked, calls every function in the monitor's listeners with the
 * boolean state captured at construction, then returns Unit.
 */
package app.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

import kotlin.Unit;

public final class NotifyAction extends Lambda<Unit> implements Function0<Unit> {
    public final NetworkMonitor appCompatActivity;
    public final boolean holder;

    @Override
    public final Unit invoke() {
        // Listeners run in the collection's iteration order, and one that throws stops the rest
        // from being called.
        Iterator iterator = this.appCompatActivity.listeners.iterator();
        while (iterator.hasNext()) {
            ((Function1) iterator.next()).invoke(this.holder);
        }
        return Unit.INSTANCE;
    }

    public NotifyAction(NetworkMonitor networkMonitor, boolean state) {
        super(0);
        this.appCompatActivity = networkMonitor;
        this.holder = state;
    }
}
