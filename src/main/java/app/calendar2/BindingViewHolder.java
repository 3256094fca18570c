package app.calendar2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import listener.ItemClickListener;

/**
 * Base of the list row holders whose taps go to a list's ItemClickListener; the adapter hands the
 * listener over while the holder is attached (BaseListAdapter), and a tap on the row tells it the
 * list and the row's position.
 */
public class BindingViewHolder extends BaseViewHolder {

    public ItemClickListener itemClickListener;

    public BindingViewHolder(View containerView) {
        super(containerView);
        containerView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick((RecyclerView) v.getParent(), getAdapterPosition());
            }
        });
    }
}
