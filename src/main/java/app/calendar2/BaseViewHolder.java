/*
 * Base for the calendar list holders: it passes the row view to RecyclerView.ViewHolder and keeps
 * it as containerView.
 */
package app.calendar2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * The findCachedView methods of subclasses search from this view.
     */
    public final View containerView;

    public BaseViewHolder(final View containerView) {
        super(containerView);
        Intrinsics.checkNotNullParameter(containerView, "containerView");
        new LinkedHashMap<>();
        this.containerView = containerView;
    }

}
