/*
 * Handles fragment results for EventDetailFragment, with type choosing the reaction. Type 0
 * handles a saved event: inside a parent event it pops back, otherwise it rebinds the event and
 * forwards RESULT_KEY_EVENT_DETAIL_CHANGED. Types 1 and any other value do the same thing,
 * redrawing the print list through printAdapter. None of the branches reads the bundle's contents;
 * only the arrival of a result matters.
 */
package app.calendar3;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import jp.co.draratia.prm.util.DebugLog;

import kotlin.jvm.internal.Intrinsics;

public final class EventDetailResultListener implements FragmentResultListener {
    /**
     * 0 selects saved-event handling; 1 and every other value both refresh the print list the same
     * way.
     */
    public final int type;
    public final EventDetailFragment owner;

    @Override
    public final void onFragmentResult(String s, Bundle bundle) {
        switch (type) {
            case 0:
                EventDetailFragment this$0 = owner;
                EventDetailFragment.Companion companion = EventDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(s, "s");
                // When this detail was opened from a parent event, the screen is popped instead of
                // rebound, and no change result is forwarded.
                if (this$0.hasParentEvent) {
                    this$0.getParentFragmentManager().popBackStack();
                } else {
                    DebugLog.INSTANCE.d("***** EventDetail RESULT_KEY_EVENT_SAVED!!!");
                    // bindEvent(true) runs before the result is sent, so the fragment has already
                    // rebound the event when listeners receive RESULT_KEY_EVENT_DETAIL_CHANGED
                    // with its empty bundle.
                    this$0.bindEvent(true);
                    AppUtils.setFragmentResult(this$0, "RESULT_KEY_EVENT_DETAIL_CHANGED", new Bundle());
                }
                break;
            case 1:
                EventDetailFragment this$02 = owner;
                EventDetailFragment.Companion companion2 = EventDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(s, "s");
                RecyclerView.Adapter adapter = this$02.printAdapter;
                // Before the print list has an adapter, the result is ignored.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    break;
                }
                break;
            default:
                EventDetailFragment this$03 = owner;
                EventDetailFragment.Companion companion3 = EventDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter(s, "s");
                RecyclerView.Adapter adapter2 = this$03.printAdapter;
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                    break;
                }
                break;
        }
    }

    public EventDetailResultListener(EventDetailFragment eventDetailFragment, int i) {
        this.type = i;
        this.owner = eventDetailFragment;
    }
}
