/*
 * Click handler shared by the register list's row and delete icon. It holds the Event and an index
 * that picks which listener method receives the event id.
 */
package app.ui.list;

import android.view.View;

import java.util.Objects;

import jp.co.draratia.prm.data.local.data.Event;

public final class EventRegisterClickListener implements View.OnClickListener {
    public final int index;
    public final EventRegisterAdapter.OnEventRegisterListener listener;
    public final Event event;

    public EventRegisterClickListener(EventRegisterAdapter.OnEventRegisterListener listener, Event event, int index) {
        this.index = index;
        this.listener = listener;
        this.event = event;
    }

    @Override
    public final void onClick(View view) {
        // 0 opens the item, any other index deletes it
        switch (index) {
            case 0:
                // requireNonNull throws NullPointerException if the event has no id, so a null id
                // never reaches the listener.
                listener.onItemClick(Objects.requireNonNull(event.getEventId()));
                break;
            default:
                listener.onDeleteClick(Objects.requireNonNull(event.getEventId()));
                break;
        }
    }
}
