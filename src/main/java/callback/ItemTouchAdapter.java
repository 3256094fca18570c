package callback;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows can be dragged (the sticky-note list): told when a dragged row passes
 * another, and when a row is swiped away or released.
 */
public interface ItemTouchAdapter {
    void onItemMove(RecyclerView.ViewHolder sourceViewHolder, RecyclerView.ViewHolder targetViewHolder);

    void onItemDismiss(int position);

    void onItemClear(int position);
}
