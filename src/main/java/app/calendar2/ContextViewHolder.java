/*
 * Row holder that keeps its view a second time as containerView2, together with a member selection
 * listener; the Context argument is not stored, and the listener is stored without a null check.
 */
package app.calendar2;

import android.content.Context;
import android.view.View;

import java.util.LinkedHashMap;

import callback.MemberSelectListener;

public final class ContextViewHolder extends BaseViewHolder {

    public static final int VIEW_TYPE = 0;

    public final View containerView2;
    public LinkedHashMap viewCache;

    public final MemberSelectListener listener;

    public ContextViewHolder(final Context context, final View view, final MemberSelectListener listener) {
        super(view);

        this.viewCache = new LinkedHashMap();
        containerView2 = view;
        this.listener = listener;
    }

}
