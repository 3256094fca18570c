/*
 * Stateless one-argument function, shared through INSTANCE, that maps an Event to
 * getStartTimestamp. A null event throws before any value is read.
 */
package app.timeline;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import jp.co.draratia.prm.data.local.data.Event;

import kotlin.jvm.internal.Intrinsics;

public final class StartTimeSelector extends Lambda implements Function1 {
    public static final StartTimeSelector INSTANCE = new StartTimeSelector();

    public StartTimeSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Event event = (Event) obj;
        Intrinsics.checkNotNullParameter(event, "it");
        return event.getStartTimestamp();
    }
}
