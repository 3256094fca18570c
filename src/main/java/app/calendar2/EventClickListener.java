/*
 * Click listener bound to one Event and one AllDayViewHolder; on click it forwards the event to
 * the holder's item-selected callback or to its print-dialog callback, chosen by action.
 */
package app.calendar2;

import android.view.View;

import jp.co.draratia.prm.data.local.data.Event;

import kotlin.jvm.internal.Intrinsics;

public final class EventClickListener implements View.OnClickListener {
    public final Event event;
    public final AllDayViewHolder owner;
    // 0 selects the item callback, anything else the print dialog callback
    public final int action;

    @Override
    public final void onClick(View view) {
        // Both branches check owner and event before invoking, so a null in either stops the click
        // before any callback runs.
        switch (action) {
            case 0:
                AllDayViewHolder owner = this.owner;
                Event event = this.event;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(event, "$event");
                owner.onItemSelected.onEvent(event);
                break;
            default:
                AllDayViewHolder owner2 = this.owner;
                Event event2 = this.event;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                Intrinsics.checkNotNullParameter(event2, "$event");
                owner2.onShowPrintDialog.onEvent(event2);
                break;
        }
    }

    /**
     * Nothing validates action here; 1, 2 or -1 all pick the print dialog branch.
     */
    public EventClickListener(AllDayViewHolder owner, Event event, int action) {
        this.action = action;
        this.owner = owner;
        this.event = event;
    }
}
