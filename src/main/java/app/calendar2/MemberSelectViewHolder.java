/*
 * Member selection row holder that keeps the Context, the row view and the selection listener, and
 * finds child views through a lazily filled id cache searched from containerView, which is the
 * same view as containerView3.
 */
package app.calendar2;

import android.content.Context;
import android.view.View;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

import callback.MemberSelectListener;

public final class MemberSelectViewHolder extends BaseViewHolder {
    public static final int VIEW_TYPE = 0;

    public final Context context;
    public final View containerView3;

    public final MemberSelectListener selectMemberListener;
    /**
     * Id-to-view map filled only by findCachedView; its entries last as long as this holder.
     */
    public LinkedHashMap viewCache;

    /**
     * Returns a cached view, or on a miss finds it under containerView and caches it; an absent id
     * gives null and is not remembered.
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


    /**
     * Only selectMemberListener goes through Intrinsics.checkNotNullParameter; containerView3 is the same view passed to the
     * base class.
     */
    public MemberSelectViewHolder(final Context context, final View containerView3, final MemberSelectListener selectMemberListener) {
        super(containerView3);
        this.viewCache = new LinkedHashMap();
        Intrinsics.checkNotNullParameter((Object)selectMemberListener, "selectMemberListener");
        this.context = context;
        this.containerView3 = containerView3;
        this.selectMemberListener = selectMemberListener;
    }

}
