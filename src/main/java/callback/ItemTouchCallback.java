package callback;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemTouchAdapter;

/**
 * Touch handling for the sub-task list: a row dragged up or down is reported to the adapter as it
 * passes another row, and a row swiped to the left is reported as a tap on it (the adapter asks
 * whether to delete it). Long-press dragging can be switched off.
 */
public final class ItemTouchCallback extends ItemTouchHelper.Callback {
    public final int kind;
    private ItemTouchAdapter adapter;
    private boolean longPressDragEnabled = true;

    public ItemTouchCallback(int kind) {
        this.kind = kind;
    }

    public final void setAdapter(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    public final void setLongPressDragEnabled(boolean enabled) {
        this.longPressDragEnabled = enabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return this.longPressDragEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (this.adapter != null) {
            this.adapter.onItemMoved(viewHolder, target);
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (this.adapter != null) {
            this.adapter.onItemClick(viewHolder.getAdapterPosition());
        }
    }
}
