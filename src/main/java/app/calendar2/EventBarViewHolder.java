/*
 * Fills one row of a week-view grid with event bars. findViewCached looks up child views of the
 * holder's container by id and caches each hit. addEventPlaceholder uses it to reach gridEvent and
 * adds an invisible, stretching column to it. bindEventBar colours a supplied event view from the
 * event's colour code. selectedDate starts as the current date when the holder is built.
 */
package app.calendar2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;

import java.time.LocalDate;
import java.util.LinkedHashMap;

import app.listener.EventClickListener;
import app.calendar.ui.EventInDayOfWeekView;
import jp.co.draratia.prm.data.local.data.Event;
import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

public final class EventBarViewHolder extends BaseViewHolder {

    public static final int   NONE     = 0;
    public        int         rowIndex;
    public        LocalDate   selectedDate;
    public        EventClickListener eventSource;


    public final Context appContext;

    /**
     * Raw map from view id to the View found for it, filled lazily by findViewCached and kept for
     * the holder's lifetime.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    public EventBarViewHolder(View containerView, Context context) {
        super(containerView);
        Intrinsics.checkNotNullParameter(context, "context");
        this.appContext = context;
        LocalDate today = LocalDate.now();
        Intrinsics.checkNotNullExpressionValue(today, "now()");
        this.selectedDate = today;

    }

    //يدعم syntetic-cache (Kotlin Extensions) كبديل عن findViewById
    public final View findViewCached(int viewId) {
        LinkedHashMap cache = this.viewCache;
        // Only hits are cached, so an id that is not found is searched again on every call; the
        // result is null when the container is null or holds no such view.
        View view = (View) cache.get(viewId);
        if (view == null) {
            View container = this.containerView;
            if (container != null) {
                View found = container.findViewById(viewId);
                if (found != null) {
                    view = found;
                    cache.put(viewId, found);
                } else {
                    view = null;
                }
            } else {
                view = null;
            }
        }

        return view;
    }


    //دوال ربط البيانات
    public final void addEventPlaceholder() {
        //Placeholder is required to stretch the column to match screen width
        EventInDayOfWeekView view = new EventInDayOfWeekView(this.appContext);
        view.setVisibility(View.INVISIBLE);
        android.widget.GridLayout.LayoutParams params = new android.widget.GridLayout.LayoutParams();
        // Integer.MIN_VALUE is GridLayout.UNDEFINED, so the column index is auto-assigned; with
        // weight 1 and width 0 the view takes an equal share of the spare width.
        params.columnSpec = GridLayout.spec(Integer.MIN_VALUE, GridLayout.FILL, 1.0F);
        params.width = 0;
        view.setLayoutParams(params);
        // The cast result is used without a null check, so addView throws if gridEvent cannot be
        // found.
        GridLayout gridEvent = (GridLayout) this.findViewCached(R.id.gridEvent);
        gridEvent.addView((View) view);
    }

    public final void bindEventBar(Event event, EventInDayOfWeekView eventView) {



        int color;
        String colorCode = event.getColorCode();
        // An empty code, the literal text "null" or a code Color.parseColor cannot read falls back
        // to grey.
        if (colorCode != null && !Intrinsics.areEqual(colorCode, "") && !Intrinsics.areEqual(colorCode, "null")) {
            try {
                // The colour code is read from the event a second time, and that value is the one
                // parsed.
                color = Color.parseColor(event.getColorCode());
            } catch (IllegalArgumentException e) {
                color = Color.parseColor("#AAAAAA");
            }
        } else {
            color = Color.parseColor("#AAAAAA");
        }

        eventView.setEventColorBarBackground(color);
        // The drawable is always set to Color.GRAY, independent of the parsed event colour.
        eventView.setDrawable(Color.GRAY);
    }
}
