/*
 * Sub-task row holder with a public subTask field, which the constructor leaves null, and a lazily
 * filled id-to-view cache searched from the inherited containerView.
 */
package app.calendar2;

import android.view.View;

import java.util.LinkedHashMap;

import jp.co.draratia.prm.data.model.entity.SubTask;

public final class SubTaskViewHolder extends BindingViewHolder {

    public LinkedHashMap viewCache;

    public SubTask subTask;

    /**
     * Gives the cached view on a hit; on a miss the found view is stored, and an id with no view
     * returns null without being cached.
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


    public SubTaskViewHolder(View view) {
        super(view);

        viewCache = new LinkedHashMap();
    }

    public static final int VIEW_TYPE = 0;

}
