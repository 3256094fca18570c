/*
 * Row holder that only adds an empty id-to-view map, which nothing in this class fills or reads.
 */
package app.calendar2;

import android.view.View;

import java.util.LinkedHashMap;

public final class CachedItemHolder extends BindingViewHolder {

    public LinkedHashMap viewCache;

    public CachedItemHolder(View view) {
        super(view);
        viewCache = new LinkedHashMap();
    }
}
