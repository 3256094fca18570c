/*
 * Section header holder that finds its txtHeader text view once, at construction, directly on
 * itemView rather than through an id cache.
 */
package app.calendar2;

import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;

import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderViewHolder extends BaseViewHolder {

    public TextView headerText;


    public HeaderViewHolder(final View view) {
        super(view);
        new LinkedHashMap<>();
        Intrinsics.checkNotNullParameter(view, "view");
        this.headerText = (TextView)itemView.findViewById(R.id.txtHeader);
    }
}
