/*
 * Predicate that matches an Event whose event id equals the id given at construction.
 */
package app.print.register;

import java.util.function.Predicate;

import jp.co.draratia.prm.data.local.data.Event;

import kotlin.jvm.internal.Intrinsics;

public final class EventIdFilter implements Predicate {
    public final String id;

    public EventIdFilter(String str) {
        this.id = str;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        RegisterPrintFragment.Companion companion = RegisterPrintFragment.Companion;
        String str = this.id;
        Event event = (Event) obj;
        Intrinsics.checkNotNullParameter(str, "$id");
        Intrinsics.checkNotNullParameter(event, "it");
        // areEqual handles null, and the id is checked non-null above, so an event with a null id
        // never matches.
        return Intrinsics.areEqual(event.getEventId(), str);
    }
}
