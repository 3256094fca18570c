/*
 * Lists tasks in a dialog and lets the user show all of them or only those not CHECKED. The
 * adapter only ever receives copies (displayedTasks or filteredTasks), so applyFilter never alters
 * tasks itself. Clicks on save, the outside area, filter and clear-filter all go to
 * TaskFilterClickListener with codes 0 to 4. Widget lookups use a cache that is cleared when the
 * view is destroyed.
 */
package app.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.StickyNoteAdapter
import jp.co.draratia.prm.data.local.data.Task
import jp.co.draratia.prm.util.Constants
import jp.co.osakagas.prizero.R

class TaskChooserDialog(
    var tasks: ArrayList<Task> = ArrayList(),
    @JvmField val onTasksChanged: ((ArrayList<Task>) -> Unit)? = null,
    val mode: Int = 0,
) : BaseDialogFragment(true, 12) {
    companion object {
        const val ZERO = 0
    }

    var taskAdapter: StickyNoteAdapter? = null
    @JvmField var filterMode = 0
    val viewCache = mutableMapOf<Int, View>()
    @JvmField var displayedTasks: ArrayList<Task> = ArrayList()
    @JvmField var filteredTasks: ArrayList<Task> = ArrayList()

    override fun getLayoutId(): Int = R.layout.layout_choose_sticky_note_dialog

    override fun initView() {
        // With no tasks the adapter is never created, so later applyFilter calls only update
        // filterMode; the save button also gets code 1 instead of 0.
        if (tasks.size > 0) {
            (findCachedView(R.id.rcTaskList) as RecyclerView).visibility = View.VISIBLE
            (findCachedView(R.id.tvNoFusen) as TextView).visibility = View.GONE
            displayedTasks = ArrayList(tasks)
            taskAdapter =
                StickyNoteAdapter(
                    displayedTasks,
                    MessageDialogLauncher(this@TaskChooserDialog),
                    mode
                )
            (findCachedView(R.id.rcTaskList) as RecyclerView).adapter = taskAdapter
            (findCachedView(R.id.rcTaskList) as RecyclerView).layoutManager =
                LinearLayoutManager(context)
            (findCachedView(R.id.btnSave) as TextView)
                .setOnClickListener(
                    TaskFilterClickListener(this@TaskChooserDialog, 0)
                )
        } else {
            (findCachedView(R.id.rcTaskList) as RecyclerView).visibility = View.GONE
            (findCachedView(R.id.tvNoFusen) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.btnSave) as TextView)
                .setOnClickListener(
                    TaskFilterClickListener(this@TaskChooserDialog, 1)
                )
        }
        (findCachedView(R.id.llTransparent) as LinearLayout)
            .setOnClickListener(
                TaskFilterClickListener(this@TaskChooserDialog, 2)
            )
        (findCachedView(R.id.tvFilterFusen) as TextView)
            .setOnClickListener(
                TaskFilterClickListener(this@TaskChooserDialog, 3)
            )
        (findCachedView(R.id.tvClearFilter) as TextView)
            .setOnClickListener(
                TaskFilterClickListener(this@TaskChooserDialog, 4)
            )
    }

    /**
     * Mode 0 shows every task and any other value drops CHECKED ones. Example: tasks A READY, B
     * CHECKED, C READY with mode 1 display A and C, while tasks still holds all three. The mode is
     * stored last in filterMode.
     */
    fun applyFilter(filterMode: Int) {
        if (filterMode == 0) {
            taskAdapter?.clearItems()
            displayedTasks = ArrayList(tasks)
            taskAdapter?.tasks = displayedTasks
            taskAdapter?.notifyDataSetChanged()
        } else {
            filteredTasks = ArrayList(tasks)
            filteredTasks.removeAll { task ->
                task.state == Constants.TaskState.CHECKED
            }
            // The adapter's items are cleared and its list replaced before a full refresh, since
            // rows can disappear.
            taskAdapter?.clearItems()
            taskAdapter?.tasks = filteredTasks
            taskAdapter?.notifyDataSetChanged()
        }
        this.filterMode = filterMode
    }

    override fun clearFindViewByIdCache() {
        viewCache.clear()
    }

    /**
     * Hits are reused; a null root view or a missing id returns null and is not cached.
     */
    fun findCachedView(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewByIdCache()
    }
}
