/*
 * Task title row holder whose cache lookup resolves only the tv_task_title view, so its id-to-view
 * map holds at most one entry.
 */
package app.calendar2;

import android.view.View;

import java.util.LinkedHashMap;

import jp.co.osakagas.prizero.R;

public final class TaskTitleViewHolder extends BindingViewHolder {

    public LinkedHashMap viewCache;

    public TaskTitleViewHolder(View view) {
        super(view);
        viewCache = new LinkedHashMap();
    }

    // Always looks up the task title view, whatever id is passed
    public final View findCachedView(final int n) {
        final LinkedHashMap viewcache = this.viewCache;
        View value;
        // Every key read and written here is the same resource id, so after the first successful
        // lookup each call returns the same view from the map.
        if ((value = (View)viewcache.get(R.id.tv_task_title)) == null) {
            final View containerView = this.containerView;
            if (containerView != null) {
                value = containerView.findViewById(R.id.tv_task_title);
            }
            else {
                value = null;
            }
            if (value != null) {
                viewcache.put(R.id.tv_task_title, value);
            }
            else {
                return null;
            }
        }
        return value;
    }
}
