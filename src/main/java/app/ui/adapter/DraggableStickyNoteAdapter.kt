/*
 * Shows sticky-note tasks that can be reordered by dragging, with a checkbox reflecting each
 * task's completion state. The drag callback onItemMove walks the dragged task one slot at a time
 * toward its target, swapping neighbours and their sortNumber values and passing each touched task
 * to onTaskChanged. Once the list has been rearranged, a single notifyItemMoved is issued. Binding
 * sets the checkbox icon and title style from the task state and hands checkbox taps to a
 * DayClickListener. It also gives the last row a 70dp bottom margin and every other row 5dp.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callback.ItemTouchAdapter
import jp.co.draratia.prm.data.local.data.Task
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.UiUtil
import jp.co.osakagas.prizero.R
import app.calendar.ui.DayClickListener
import app.calendar2.TaskViewHolder

class DraggableStickyNoteAdapter(
    @JvmField var tasks: ArrayList<Task>,
    private val onTaskClick: (Task) -> Unit,
    @JvmField val onTaskChanged: ((Task) -> Unit)?,
    @JvmField val onTaskCompleted: () -> Unit
) : BaseListAdapter<Task, RecyclerView.ViewHolder>(tasks), ItemTouchAdapter {
    /**
     * Counts the tasks field, which updateTasks replaces outright.
     */
    override fun getItemCount() = tasks.size
    /**
     * Fixed at true, so binding always shows the checkbox.
     */
    private val showCheckbox = true

    /**
     * Swaps in the new list and redraws every row.
     */
    fun updateTasks(listTaskUpdate: ArrayList<Task>) {
        tasks = listTaskUpdate
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TaskViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_item_sticky_note, parent, false)
        )
    }

    /**
     * Swipe dismissal does nothing in this adapter.
     */
    override fun onItemDismiss(position: Int) {
    }

    /**
     * Nothing needs clearing when a drag ends.
     */
    override fun onItemClear(position: Int) {
    }

    override fun onItemMove(
        sourceViewHolder: RecyclerView.ViewHolder,
        targetViewHolder: RecyclerView.ViewHolder
    ) {
        // Positions are read from the holders at the moment of the drag step.
        val fromPosition = sourceViewHolder.adapterPosition
        val toPosition = targetViewHolder.adapterPosition

        // Only tasks without a timestamp can be reordered
        if (tasks[fromPosition].timestamp != 0L || tasks[toPosition].timestamp != 0L)
            return

        // Dragging down: item i is swapped with i+1 from fromPosition up to toPosition. For a drag
        // from 1 to 3, it swaps slots (1,2) and then (2,3). The dragged task ends at 3 and the old
        // tasks at 2 and 3 move up to 1 and 2. Swapping sortNumber along with the tasks leaves
        // each slot's number in place, so every task takes the number of its new slot.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                var task2 = tasks[i]
                var task1 = tasks[i + 1]

                val sortNumber = task2.sortNumber
                task2.sortNumber = task1.sortNumber
                task1.sortNumber = sortNumber

                // The call set(i + 1, tasks[i]) returns the element it replaced, which is then
                // stored at i, swapping the two in one statement.
                tasks[i] = tasks.set(i + 1, tasks[i])

                // Both tasks are reported after every step. A move across n slots therefore fires
                // 2n callbacks, and the dragged task is reported at each step.
                onTaskChanged?.invoke(task2)
                onTaskChanged?.invoke(task1)

                // When the drag lands on the last slot, the margins are exchanged between the two
                // views. The 70dp gap then follows the view that becomes last, without waiting for
                // a rebind.
                if (toPosition == tasks.lastIndex) {
                    val layoutParams1 = targetViewHolder.itemView.layoutParams as RecyclerView.LayoutParams
                    layoutParams1.bottomMargin = UiUtil.dpToPx(5.0F)
                    targetViewHolder.itemView.layoutParams = layoutParams1
                    val layoutParams2 = sourceViewHolder.itemView.layoutParams as RecyclerView.LayoutParams
                    layoutParams2.bottomMargin = UiUtil.dpToPx(70.0F)
                    sourceViewHolder.itemView.layoutParams = layoutParams2
                }
            }
        } else {
            // Dragging up mirrors the loop above, swapping i with i-1 from fromPosition down to
            // toPosition + 1.
            for (i in fromPosition downTo toPosition + 1) {
                var task2 = tasks[i]
                var task1 = tasks[i - 1]

                val sortNumber = task2.sortNumber
                task2.sortNumber = task1.sortNumber
                task1.sortNumber = sortNumber

                tasks[i] = tasks.set(i - 1, tasks[i])

                onTaskChanged?.invoke(task2)
                onTaskChanged?.invoke(task1)

                // When the dragged task leaves the last slot, the target view becomes last and
                // takes over the 70dp gap.
                if (fromPosition == tasks.lastIndex) {
                    val layoutParams1 = targetViewHolder.itemView.layoutParams as RecyclerView.LayoutParams
                    layoutParams1.bottomMargin = UiUtil.dpToPx(70.0F)
                    targetViewHolder.itemView.layoutParams = layoutParams1
                    val layoutParams2 = sourceViewHolder.itemView.layoutParams as RecyclerView.LayoutParams
                    layoutParams2.bottomMargin = UiUtil.dpToPx(5.0F)
                    sourceViewHolder.itemView.layoutParams = layoutParams2
                }
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as TaskViewHolder) {
            val task = tasks[position]
            bindTask(task, onTaskClick)
            if (showCheckbox) {
                containerView.findViewById<ImageView>(R.id.checkbox).visibility =
                    View.VISIBLE
                val state = tasks[position].state
                // A completed task gets the checked icon and its date status reset; any other
                // state shows the empty circle.
                if (state == Constants.TaskState.CHECKED) {
                    containerView.findViewById<ImageView>(R.id.checkbox)
                        .setImageResource(R.drawable.ic_circle_checked)
                    holder.resetDateStatus()
                } else {
                    containerView.findViewById<ImageView>(R.id.checkbox)
                        .setImageResource(R.drawable.ic_circle_no_check)
                }
                val tvTaskTitle = containerView.findViewById<TextView>(R.id.tvTaskTitle)
                UiUtil.checkText(tvTaskTitle, tasks[position].state == Constants.TaskState.CHECKED)

                // The listener receives the position as it was at bind time, along with this
                // holder and mode 2.
                containerView.findViewById<ImageView>(R.id.checkbox)
                    .setOnClickListener(
                        DayClickListener(
                            this@DraggableStickyNoteAdapter,
                            position,
                            this,
                            2
                        )
                    )
            } else {
                containerView.findViewById<ImageView>(R.id.checkbox).apply {
                    this.visibility = View.INVISIBLE
                }
            }
            // Recycled rows may carry a margin from another position, so the margin is set on
            // every bind.
            val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.bottomMargin = UiUtil.dpToPx(
                if (position == tasks.lastIndex) 70.0F else
                    5.0F
            )
            itemView.layoutParams = layoutParams
        }
    }
}
