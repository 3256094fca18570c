package app.ui.widget

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import callback.ItemTouchAdapter

/**
 * Drag-to-reorder for the sticky-note list: a row dragged up or down is reported to the adapter
 * as it passes another row, and released rows are reported through onItemClear. Rows are not
 * swiped away.
 */
class TaskItemTouchCallback(private val kind: Int) : ItemTouchHelper.Callback() {
    private var adapter: ItemTouchAdapter? = null

    fun setAdapter(adapter: ItemTouchAdapter) {
        this.adapter = adapter
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        adapter?.onItemMove(viewHolder, target)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter?.onItemDismiss(viewHolder.adapterPosition)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        adapter?.onItemClear(viewHolder.adapterPosition)
    }
}
