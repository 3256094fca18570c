/*
 * Holds one all-day or timed calendar row: it keeps the row view, a lazily filled id-to-view cache
 * and two event callbacks, and switches between the timed layout and the all-day label.
 * EventClickListener reads onItemSelected and onShowPrintDialog from this holder and invokes one
 * of them with the clicked Event.
 */
package app.calendar2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;

import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

import callback.EventCallback;

public final class AllDayViewHolder extends BaseViewHolder {

    public final View rootView;
    public final EventCallback onItemSelected;
    public final EventCallback onShowPrintDialog;
    /**
     * Maps view ids, boxed as Integer keys, to views already found; only findCachedView fills it.
     */
    public LinkedHashMap viewCache;


    /**
     * Returns the cached view for the id, or on a miss asks containerView.findViewById and caches
     * the hit; a missing view returns null and is not cached, so each later call searches again.
     */
    public final View findCachedView(final int n) {
        final LinkedHashMap viewCache = this.viewCache;
        View value;
        if ((value = (View) viewCache.get(n)) == null) {
            final View containerView = this.containerView;
            if (containerView != null) {
                value = containerView.findViewById(n);
            }
            else {
                value = null;
            }
            if (value != null) {
                viewCache.put(n, value);
            } else {
                return null;
            }
        }
        return value;
    }


    public AllDayViewHolder(final View rootView, final EventCallback _onItemOnSelected, final EventCallback _showPrintDialog) {
        super(rootView);
        this.viewCache = new LinkedHashMap();
        // Both callbacks are checked after super(), so BaseViewHolder has already checked rootView
        // as containerView.
        Intrinsics.checkNotNullParameter(_onItemOnSelected, "_onItemOnSelected");
        Intrinsics.checkNotNullParameter(_showPrintDialog, "_showPrintDialog");
        this.rootView = rootView;
        this.onItemSelected = _onItemOnSelected;
        this.onShowPrintDialog = _showPrintDialog;
    }

    /**
     * true hides the timed layout and shows the all-day label; false does the reverse. Both views
     * must exist in the layout, or the call throws NullPointerException.
     */
    public final void setAllDay(final boolean b) {
        if (b) {
            ((LinearLayout)this.findCachedView(R.id.ll_time_event)).setVisibility(View.GONE);
            ((TextView)this.findCachedView(R.id.tv_all_day)).setVisibility(View.VISIBLE);
        }
        else {
            ((LinearLayout)this.findCachedView(R.id.ll_time_event)).setVisibility(View.VISIBLE);
            ((TextView)this.findCachedView(R.id.tv_all_day)).setVisibility(View.GONE);
        }
    }

}
