/*
 * Shows sticky-note tasks as a pick list, where the checkbox icon reflects each task's isSelect
 * flag rather than its completion state. The title is still styled by completion state, and the
 * delete icon is hidden. Taps on the checkbox go to a DayClickListener built with this adapter,
 * the bound position, the holder and mode 1. The onSelectionLimitReached and maxSelection fields
 * are exposed for outside use, since nothing in this adapter reads them. As in the draggable list,
 * the last row gets extra bottom space.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.draratia.prm.data.local.data.Task
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.UiUtil
import jp.co.osakagas.prizero.R
import app.calendar.ui.DayClickListener
import app.calendar2.TaskViewHolder

class StickyNoteAdapter(
    @JvmField var tasks: ArrayList<Task>,
    @JvmField val onSelectionLimitReached: () -> Unit,
    @JvmField val maxSelection: Int
) : BaseListAdapter<Task, RecyclerView.ViewHolder>(tasks) {

    override fun getItemCount() = tasks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TaskViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.layout_item_sticky_note,
                    parent,
                    false
                )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as TaskViewHolder) {
            val task = tasks[position]
            val viewType = TaskViewHolder.VIEW_TYPE
            // No task-click callback is passed, so taps reach only the checkbox listener set
            // below.
            bindTask(task, null)
            // Rows in this list cannot be deleted from here, so the delete icon is removed from
            // layout.
            containerView.findViewById<ImageView>(R.id.ivDeleteFusen).visibility = View.GONE
            containerView.findViewById<ImageView>(R.id.checkbox).visibility =
                View.VISIBLE
            val tvTaskTitle = containerView.findViewById<TextView>(R.id.tvTaskTitle)
            UiUtil.checkText(tvTaskTitle, tasks[position].state == Constants.TaskState.CHECKED)
            containerView.findViewById<ImageView>(R.id.checkbox).apply {
                // The icon follows isSelect, so a completed but unpicked task shows an empty
                // circle.
                this.setImageResource(
                    if (tasks[position].isSelect) R.drawable.ic_circle_checked else R.drawable.ic_circle_no_check
                )
            }
            containerView.findViewById<TextView>(R.id.tvTaskTitle).apply {
                UiUtil.checkText(this, tasks[position].state == Constants.TaskState.CHECKED)
            }
            // The position is captured at bind time and is only updated when the row is rebound.
            containerView.findViewById<ImageView>(R.id.checkbox).setOnClickListener(
                DayClickListener(
                    this@StickyNoteAdapter,
                    position,
                    this,
                    1
                )
            )
            val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams

            // The last item gets extra space below it
            layoutParams.bottomMargin = UiUtil.dpToPx(
                if (position == tasks.lastIndex) 70.0F else
                    5.0F
            )

            itemView.layoutParams = layoutParams
        }
    }
}
