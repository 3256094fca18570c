/*
 * Task record row holder that keeps the row view, a task click listener stored without a null
 * check, and a lazily filled id-to-view cache.
 */
package app.calendar2;

import android.view.View;

import java.util.LinkedHashMap;

import callback.OnTaskClickListener;

public final class RecordViewHolder extends BaseViewHolder {


    public final View rootView;
    public LinkedHashMap viewCache;

    public final OnTaskClickListener listener;

    /**
     * A hit returns the stored view; a miss searches containerView and stores any view found,
     * while an absent id returns null and is searched again next time.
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

    public RecordViewHolder(final View rootView, final OnTaskClickListener listener) {
        super(rootView);
        this.viewCache = new LinkedHashMap();
        this.rootView = rootView;
        this.listener = listener;
    }

    public static final int VIEW_TYPE = 0;
}
