/*
 * Kotlin no-argument lambda that, when invoked, appends the stored listener function to the given
 * monitor's listeners collection and returns Unit.
 */
package app.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class AddListenerAction extends Lambda implements Function0 {
    public final NetworkMonitor appCompatActivity;
    public final Function1 holder;

    @Override
    public final Object invoke() {
        // Each invocation adds the listener again, so running this action twice registers it twice
        // if the collection allows duplicates.
        this.appCompatActivity.listeners.add(this.holder);
        return Unit.INSTANCE;
    }

    public AddListenerAction(NetworkMonitor networkMonitor, Function1 listener) {
        super(0);
        this.appCompatActivity = networkMonitor;
        this.holder = listener;
    }
}
