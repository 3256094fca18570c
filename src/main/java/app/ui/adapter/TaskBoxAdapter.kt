/*
 * Lists tasks for selection, with each row showing an optional date, the title, a background that
 * marks selection, and an icon for linked calendar events or prints. Row data comes from the base
 * class items. Tapping a row flips isSelect on the Task object itself and reports the holder's
 * current position through holder.listener, leaving any refresh to whoever receives that call.
 * Linked items are found by parsing the task's relationship JSON with Gson into Relationships.
 * Holders are built with the onTaskClick listener passed in.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callback.OnTaskClickListener
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Locale
import jp.co.draratia.prm.data.local.data.Task
import jp.co.draratia.prm.data.model.entity.apiResponse.group.Relationships
import jp.co.draratia.prm.util.UiUtil
import jp.co.draratia.prm.util.getDateTimeStringFromTS
import jp.co.osakagas.prizero.R
import app.calendar2.RecordViewHolder

class TaskBoxAdapter(
    private val context: Context,
    private val tasks: List<Task>,
    private val onTaskClick: OnTaskClickListener,
) : BaseListAdapter<Task, RecyclerView.ViewHolder>(tasks) {

    @SuppressLint("SimpleDateFormat")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as RecordViewHolder) {
            // This local shadows the constructor's list; it is the single Task for this row.
            val tasks = items[position]
            val timestamp = tasks.timestamp
            // The date shows only for a non-null, non-zero timestamp; both null and 0 hide the
            // date view. The pattern gives month, day and the weekday in brackets.
            if (timestamp != null) {
                if (timestamp != 0L) {
                    holder.rootView.findViewById<TextView>(R.id.tv_datetime).visibility = View.VISIBLE
                    holder.rootView.findViewById<TextView>(R.id.tv_datetime).text =
                        getDateTimeStringFromTS(timestamp, "M月d日(EEE)")
                } else
                    holder.rootView.findViewById<TextView>(R.id.tv_datetime).visibility = View.GONE
            } else
                holder.rootView.findViewById<TextView>(R.id.tv_datetime).visibility = View.GONE

            val dateOutputFormat = SimpleDateFormat("M月d日(EEE)", Locale.JAPAN)
            val dateStr = tasks.timestamp?.let { dateOutputFormat.format(it * 1000L) }

            holder.rootView.findViewById<TextView>(R.id.tv_task_title).text = tasks.title
            // Theme attributes rather than fixed colors are used, so the selection color follows
            // the current theme.
            val bgResId =
                if (tasks.isSelect) R.attr.taskBoxSelected else R.attr.taskBoxUnselected

            holder.rootView.setBackgroundColor(
                UiUtil.getColorFromAttrs(
                    holder.rootView.context,
                    bgResId
                )
            )
            // A tap toggles the row's selection and tells the box which row changed.
            holder.rootView.setOnClickListener {
                tasks.isSelect = !tasks.isSelect
                // The adapter position is read at tap time rather than captured at bind, so it
                // stays current if rows shift.
                holder.listener.onItemChanged(holder.adapterPosition)
            }
            // Missing event or print lists count as zero.
            if (tasks.relationship != null) {
                val countRel =
                    Gson().fromJson(
                        tasks.relationship,
                        Relationships::class.java
                    )
                val eventCount = countRel.event?.size ?: 0
                val printCount = countRel.print?.size ?: 0
                // Events take precedence: with 1 event and 3 prints the calendar icon shows, and
                // the print icon appears only when there are no events.
                if (eventCount > 0) {
                    holder.rootView.findViewById<ImageView>(R.id.iv_calendar).visibility =
                        View.VISIBLE
                    holder.rootView.findViewById<ImageView>(R.id.iv_calendar).setImageDrawable(
                        holder.rootView.context.getDrawable(R.drawable.ic_calendar_off)
                    )
                } else {
                    if (printCount > 0) {
                        holder.rootView.findViewById<ImageView>(R.id.iv_calendar).visibility =
                            View.VISIBLE
                        holder.rootView.findViewById<ImageView>(R.id.iv_calendar).setImageDrawable(
                            holder.rootView.context.getDrawable(R.drawable.ic_print_off)
                        )

                    } else
                        holder.rootView.findViewById<ImageView>(R.id.iv_calendar).visibility =
                            View.GONE
                }
            } else {
                holder.rootView.findViewById<ImageView>(R.id.iv_calendar).visibility = View.GONE
            }
        }
    }

    /**
     * Inflates with the adapter's own context rather than the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(context)
                .inflate(
                    R.layout.layout_item_box_achieviment,
                    parent,
                    false
                )
        return RecordViewHolder(view, onTaskClick)
    }

}
