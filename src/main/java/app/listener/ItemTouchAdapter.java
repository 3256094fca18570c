package app.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows are handled by a touch callback (the sub-task list): told when a dragged
 * row passes another, when a row is tapped, and when a row needs redrawing.
 */
public interface ItemTouchAdapter {
    void onItemMoved(RecyclerView.ViewHolder sourceViewHolder, RecyclerView.ViewHolder targetViewHolder);

    void onItemClick(int position);

    void refreshItem(int position);
}
