/*
 * Row holder with a lazily filled id-to-view cache, searched from the inherited containerView.
 */
package app.calendar2;

import android.view.View;

import java.util.LinkedHashMap;

public final class CachedViewHolder extends BindingViewHolder {

    public LinkedHashMap viewCache;

    public CachedViewHolder(View view) {
        super(view);
        viewCache = new LinkedHashMap();
    }

    /**
     * A cache hit returns at once; on a miss the view is looked up and stored, while an absent
     * view yields null and is retried on the next call.
     */
    public final View findCachedView(final int n) {
        final LinkedHashMap viewCache = this.viewCache;
        View value;
        if ((value = (View)viewCache.get(n)) == null) {
            final View containerView = this.containerView;
            if (containerView != null) {
                value = containerView.findViewById(n);
            }
            else {
                value = null;
            }
            if (value != null) {
                viewCache.put(n, value);
            }
            else {
                return null;
            }
        }
        return value;
    }
}
