package app.timeline;

import bd.l_2;

import cd.i_2;

import jp.co.draratia.prm.data.local.data.Event;

import ld.e0_2;

/**
 * Stateless mapping from an Event to its end timestamp, shared through the single INSTANCE.
 */
public final class EndTimeSelector extends i_2 implements l_2 {
    public static final EndTimeSelector INSTANCE = new EndTimeSelector();

    public EndTimeSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Event event = (Event) obj;
        e0_2.v(event, "it");
        return event.getEndTimestamp();
    }
}
