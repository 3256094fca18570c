/*
 * Row holder that only adds an empty id-to-view map, which nothing in this class reads or fills.
 */
package app.calendar2;

import android.view.View;

import java.util.LinkedHashMap;

public final class PlainViewHolder extends BaseViewHolder {

    public LinkedHashMap viewCache;




    public PlainViewHolder(final View view) {
        super(view);
        viewCache = new LinkedHashMap();
    }
}
