package app.timeline;

import bd.l_2;

import cd.i_2;

import jp.co.draratia.prm.data.local.data.Event;

import ld.e0_2;

/**
 * Stateless mapping from an Event to its start timestamp, shared through the single INSTANCE.
 */
public final class StartTimeSelector extends i_2 implements l_2 {
    public static final StartTimeSelector INSTANCE = new StartTimeSelector();

    public StartTimeSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Event event = (Event) obj;
        e0_2.v(event, "it");
        return event.getStartTimestamp();
    }
}
