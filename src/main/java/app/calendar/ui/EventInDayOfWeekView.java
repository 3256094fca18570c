/*
 * A row view for one event in a week layout, inflated from its own layout in the constructor. Each
 * setter finds a child by id through findCachedView and sets its text, color, background or
 * visibility. The inflated layout must contain every id the setters use, or the lookup returns
 * null and the call on it throws.
 */
package app.calendar.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.LinkedHashMap;

import jp.co.osakagas.prizero.R;

public final class EventInDayOfWeekView extends LinearLayout {
    public LinkedHashMap viewCache = new LinkedHashMap();

    public EventInDayOfWeekView(Context context) {
        super(context);
        View.inflate(context, R.layout.layout_item_event_in_day_of_week, this);
    }

    // Looks the view up once and keeps it for later calls
    public final View findCachedView(int i) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(i);
        // Misses are not cached, so an id that is not found is searched for again on every call.
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                cache.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    public final void setPrintIconHidden(boolean z) {
        int i;
        ImageView imageView = (ImageView) findCachedView(R.id.icPrint);
        // 8 is View.GONE, which also frees the icon's space, and 0 is View.VISIBLE.
        if (z) {
            i = 8;
        } else {
            i = 0;
        }
        imageView.setVisibility(i);
    }

    public final void setStickyNoteHidden(boolean z) {
        int i;
        ImageView imageView = (ImageView) findCachedView(R.id.icStickyNote);
        if (z) {
            i = 8;
        } else {
            i = 0;
        }
        imageView.setVisibility(i);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Hides the color bar and draws the birthday and title text in the given color int.
     */
    public final void setBirthDayHolidayView(int i) {
        ((CardView) findCachedView(R.id.cv_color_week)).setVisibility(View.GONE);
        ((TextView) findCachedView(R.id.tvBirthDay)).setTextColor(i);
        ((TextView) findCachedView(R.id.tvTitleEvent)).setTextColor(i);
    }

    /**
     * Sets the card drawable as background, then tints it with the given color.
     */
    public final void setDrawable(int i) {
        ((RelativeLayout) findCachedView(R.id.eventViewBack)).setBackground(getResources().getDrawable(R.drawable.bg_card_week_item_color, null));
        ((RelativeLayout) findCachedView(R.id.eventViewBack)).getBackground().setTint(i);
    }

    /**
     * Tints the color bar's existing background; unlike setDrawable it does not set a new one
     * first.
     */
    public final void setEventColorBarBackground(int i) {
        ((CardView) findCachedView(R.id.cv_color_week)).getBackground().setTint(i);
    }

    public final void setMemo(String str) {
        ((TextView) findCachedView(R.id.tvWeekMemo)).setText(str);
    }

    public final void setTime(String str) {
        ((TextView) findCachedView(R.id.tvTime)).setText(str);
    }

    public final void setTitleEvent(String str) {
        ((TextView) findCachedView(R.id.tvTitleEvent)).setText(str);
    }
}
