/*
 * One click listener serves four unrelated views, with kind choosing the handler and first, second
 * and third holding that handler's captured objects. Kind 0 removes a subtask row from a
 * SuggestSelectDialog. Kind 1 toggles a colour label in a family connect row. Kind 2 selects a
 * residence. Any other kind reports an event bar click together with its date. The three objects
 * must have the types the chosen branch casts them to, or the click throws a ClassCastException.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.time.LocalDate;

import app.adapter.SimpleViewHolder;
import app.calendar2.EventBarViewHolder;
import app.listener.EventClickListener;
import app.ui.adapter.FamilyConnectAdapter;
import app.ui.adapter.ResidenceAdapter;
import callback.EventCallback;

import jp.co.draratia.prm.data.local.data.ColorLabel;
import jp.co.draratia.prm.data.local.data.Event;
import jp.co.draratia.prm.data.model.entity.Residence;
import jp.co.draratia.prm.util.ViewExtKt;
import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

public final class MultiClickListener implements View.OnClickListener {

    public final int kind;
    public MultiClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
    /**
     * Their types depend on kind. Kind 0 takes the dialog, the subtask title and the row view.
     * Kind 1 takes the parameter, the view holder and the listener. Kind 2 takes the residence,
     * the adapter and the view holder. Any other kind takes the event, the view holder and the
     * date.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    @Override
    public final void onClick(View view) {
        switch (kind){
            case 0: {
                SuggestSelectDialog suggestTaskDialog = (SuggestSelectDialog) first;
                String subTask = (String) second;
                View rowView = (View) third;
                Intrinsics.checkNotNullParameter(suggestTaskDialog, "this$0");
                Intrinsics.checkNotNullParameter(subTask, "$subTask");
                Intrinsics.checkNotNullParameter(rowView, "$rowView");
                // The title leaves the list and its row leaves the layout in the same click, so
                // the list and the rows stay matched.
                suggestTaskDialog.subTaskTitles.remove(subTask);
                ((LinearLayout) suggestTaskDialog.findCachedView(R.id.layoutSubTask)).removeView(rowView);
                return;
            }
            case 1: {
                FamilyConnectAdapter.FamilyConnectParameter param = (FamilyConnectAdapter.FamilyConnectParameter) first;
                FamilyConnectAdapter.FamilyConnectViewHolder activity = (FamilyConnectAdapter.FamilyConnectViewHolder) second;
                FamilyConnectAdapter.FamilyConnectListener fcListener = (FamilyConnectAdapter.FamilyConnectListener) third;
                Intrinsics.checkNotNullParameter(param, "$param");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(fcListener, "$listener");
                ColorLabel label;
                // param.selected is only read here, not changed. A selected row hides its check
                // mark and reports a ColorLabel built with null fields, while an unselected row
                // shows the check mark and reports param.label.
                if (param.selected) {
                    ImageView ivSelected = activity.binding.ivSelected;
                    Intrinsics.checkNotNullExpressionValue(ivSelected, "binding.ivSelected");
                    ViewExtKt.beGone(ivSelected);
                    label = new ColorLabel(null, null, null, 7, null);
                } else {
                    ImageView ivSelected = activity.binding.ivSelected;
                    Intrinsics.checkNotNullExpressionValue(ivSelected, "binding.ivSelected");
                    ViewExtKt.beVisible(ivSelected);
                    label = param.label;
                }
                // The listener receives the label only after the check mark's visibility has been
                // updated.
                fcListener.onLabelSelected(label);
                return;
            }
            case 2: {
                Residence residence = (Residence) first;
                ResidenceAdapter residenceAdapter = (ResidenceAdapter) second;
                SimpleViewHolder viewHolder = (SimpleViewHolder) third;
                Intrinsics.checkNotNullParameter(residence, "$residence");
                Intrinsics.checkNotNullParameter(residenceAdapter, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                // The residence is marked selected before the row is bound again so the adapter
                // sees the new state; the listener is called after that.
                residence.setSelected(true);
                residenceAdapter.bindResidence(residence, viewHolder);
                // The callback is optional; when residenceListener is null, the row is still
                // marked and rebound.
                EventCallback itemClickListener = residenceAdapter.residenceListener;
                if (itemClickListener != null) {
                    itemClickListener.onEvent(residence);
                }
                return;
            }
            default: {
                Event eventClick = (Event) first;
                EventBarViewHolder eventBarVH = (EventBarViewHolder) second;
                LocalDate date = (LocalDate) third;
                Intrinsics.checkNotNullParameter(eventClick, "$event");
                Intrinsics.checkNotNullParameter(eventBarVH, "this$0");
                Intrinsics.checkNotNullParameter(date, "$date");
                String eventId = eventClick.getEventId();
                // Events without an id are ignored, as are clicks when the view holder has no
                // eventSource. The date passed along is the one captured when the listener was
                // built.
                if (eventId != null) {
                    EventClickListener eventClickListener = eventBarVH.eventSource;
                    if (eventClickListener != null) {
                        eventClickListener.onEventClicked(eventId, date);
                    }
                }
                return;
            }
        }
    }
}
