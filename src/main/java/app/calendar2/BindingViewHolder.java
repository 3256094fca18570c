package app.calendar2;

import android.view.View;

import listener.ItemClickListener;

/**
 * Base of the list row holders whose taps go to a list's ItemClickListener; the adapter hands the
 * listener over while the holder is attached (BaseListAdapter).
 */
public class BindingViewHolder extends BaseViewHolder {

    public ItemClickListener itemClickListener;

    public BindingViewHolder(View containerView) {
        super(containerView);
    }
}
