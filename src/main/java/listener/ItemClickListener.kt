package listener

import androidx.recyclerview.widget.RecyclerView

/**
 * Told which row of a list was tapped.
 */
interface ItemClickListener {
    fun onItemClick(recyclerView: RecyclerView, position: Int)
}
