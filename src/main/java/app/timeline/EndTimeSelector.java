/*
 * Stateless one-argument function, shared through INSTANCE, that maps an Event to getEndTimestamp.
 * A null event throws before any value is read.
 */
package app.timeline;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import jp.co.draratia.prm.data.local.data.Event;

import kotlin.jvm.internal.Intrinsics;

public final class EndTimeSelector extends Lambda implements Function1 {
    public static final EndTimeSelector INSTANCE = new EndTimeSelector();

    public EndTimeSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Event event = (Event) obj;
        Intrinsics.checkNotNullParameter(event, "it");
        return event.getEndTimestamp();
    }
}
