package app.print.register;

import java.util.function.Predicate;

import jp.co.draratia.prm.data.local.data.Event;

import ld.Intrinsics;

/**
 * Keeps only events whose event id equals the given id. The test casts each element to Event.
 */
public final class EventIdFilter implements Predicate {
    public final String id;

    public EventIdFilter(String str) {
        this.id = str;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        RegisterPrintFragment.Companion companion = RegisterPrintFragment.companion;
        String str = this.id;
        Event event = (Event) obj;
        Intrinsics.v(str, "$id");
        Intrinsics.v(event, "it");
        return Intrinsics.n(event.getEventId(), str);
    }
}
