/*
 * Colours an event row: setEventColor parses a colour string and paints the llColor background,
 * falling back to applyDefaultColor for blank or unparsable input, and both paths set the event
 * name and print date text to white. Views come from a lazy id cache and each lookup is
 * null-checked, so a layout lacking one of these ids is skipped rather than failing.
 */
package app.calendar2;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;

import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

public final class EventColorViewHolder extends BaseViewHolder {
    public LinkedHashMap viewCache;

    public EventColorViewHolder(final View view) {
        super(view);
        viewCache = new LinkedHashMap();
        // Runs after BaseViewHolder's own check of the same view.
        Intrinsics.checkNotNullParameter(view, "view");
    }

    /**
     * Generic lookup: the result is cast to whatever view type the caller assigns it to, so a
     * wrong type surfaces as ClassCastException at the call site; an id not in the layout returns
     * null and is not cached.
     */
    public final <T extends View> T findCachedView(final int viewId) {
        final LinkedHashMap viewcache = this.viewCache;
        View value;
        if ((value = (View)viewcache.get(viewId)) == null) {
            final View containerView = this.containerView;
            if (containerView != null) {
                value = containerView.findViewById(viewId);
            }
            else {
                value = null;
            }
            if (value != null) {
                viewcache.put(viewId, value);
            }
            else {
                return null;
            }
        }
        return (T) value;
    }

    @SuppressLint({"Range"})
    public final void setEventColor(final String colorCode) {
        // Empty, the literal text "null", or null fall back to the grey default. Any other value
        // goes to Color.parseColor; a string it cannot parse also falls back to the grey default,
        // e.g. "red" works and "abc" falls back.
        if (!Intrinsics.areEqual(colorCode, "") && !Intrinsics.areEqual(colorCode, "null") && colorCode != null) {
            final LinearLayout linearLayout = (LinearLayout)this.findCachedView(R.id.llColor);
            final int color;
            // Parsing happens before any view is changed, so an invalid string leaves no partly
            // applied colour behind.
            try {
                color = Color.parseColor(colorCode);
            } catch (IllegalArgumentException e) {
                this.applyDefaultColor();
                return;
            }
            if (linearLayout != null) {
                linearLayout.setBackgroundColor(color);
            }
            final TextView textView = (TextView)this.findCachedView(R.id.txtEventName);
            if (textView != null) {
                // White, so the name and date stay readable on any background.
                textView.setTextColor(Color.WHITE);
            }
            final TextView textView2 = (TextView)this.findCachedView(R.id.txtPrintDate);
            if (textView2 != null) {
                textView2.setTextColor(Color.WHITE);
            }
        }
        else {
            this.applyDefaultColor();
        }
    }

    /**
     * Paints the fixed fallback grey behind the row and makes the text white, skipping any view
     * the layout lacks; setEventColor calls it for blank and unparsable input.
     */
    public final void applyDefaultColor() {
        final LinearLayout linearLayout = (LinearLayout)this.findCachedView(R.id.llColor);
        if (linearLayout != null) {
            linearLayout.setBackgroundColor(Color.parseColor("#AAAAAA"));
        }
        final TextView textView = (TextView)this.findCachedView(R.id.txtEventName);
        if (textView != null) {
            textView.setTextColor(Color.WHITE);
        }
        final TextView textView2 = (TextView)this.findCachedView(R.id.txtPrintDate);
        if (textView2 != null) {
            textView2.setTextColor(Color.WHITE);
        }
    }

}
