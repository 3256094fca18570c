/*
 * Shows a suggested task with its detail lines as read-only sub-task rows and lets the user remove
 * rows, accept or cancel. initView fills the layout once the view exists: each detail string is
 * appended to subTaskTitles and gets an inflated row whose delete button is given the row and its
 * text. Accept and cancel are wired to listeners that receive this dialog, each wrapped in
 * DebouncedClickListener with 1000 ms. Widget lookups go through a cache that is emptied when the
 * view is destroyed.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.calendar.ui.DebouncedClickListener
import callback.TaskSuggestListener
import jp.co.draratia.prm.data.model.entity.apiResponse.SuggestEventData
import jp.co.osakagas.prizero.R

class SuggestSelectDialog(
    val suggestEventData: SuggestEventData = SuggestEventData(),
    val suggestListener: TaskSuggestListener? = null,
) : BaseDialogFragment(false, 13) {
    companion object {
        const val ZERO = 0
    }

    val viewCache = mutableMapOf<Int, View>()
    @JvmField var subTaskTitles: ArrayList<String> = ArrayList()

    override fun getLayoutId(): Int = R.layout.layout_list_task_suggest

    override fun initView() {
        resources?.let { (findCachedView(R.id.tvCancel) as TextView).text = it.getText(R.string.fun_03_01_not_use) }
        resources?.let { (findCachedView(R.id.tvDecision) as TextView).text = it.getText(R.string.fun_03_01_use) }
        (findCachedView(R.id.tvTaskTitle) as TextView).text = suggestEventData.title

        // orEmpty makes a null detail list produce no rows; subTaskTitles keeps the same order as
        // the rows added.
        for (text in suggestEventData.detail.orEmpty()) {
            this.subTaskTitles.add(text)
            val inflater =
                activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater.inflate(R.layout.layout_item_sub_task, null).apply {
                findViewById<EditText>(R.id.edt_sub_task_title).apply {
                    this.setText(text)
                    // Suggested titles cannot be edited; a row only offers deletion, so its
                    // checkbox is hidden and its delete button shown.
                    this.isEnabled = false
                }
                val checkboxSubTask: ImageView = findViewById(R.id.checkboxSubTask)
                val deleteButton: ImageView = findViewById(R.id.ivDelete)
                checkboxSubTask.visibility = View.GONE
                deleteButton.visibility = View.VISIBLE
                (findCachedView(R.id.layoutSubTask) as LinearLayout).addView(this)
                deleteButton.setOnClickListener(MultiClickListener(this@SuggestSelectDialog, text, this, 0))
            }
        }

        (findCachedView(R.id.tvDecision) as TextView).setOnClickListener(
            DebouncedClickListener(SuggestItemClickListener(this@SuggestSelectDialog), 1000L)
        )
        (findCachedView(R.id.tvCancel) as TextView).setOnClickListener(
            DebouncedClickListener(DismissClickListener(this@SuggestSelectDialog), 1000L)
        )
    }

    override fun clearFindViewByIdCache() {
        viewCache.clear()
    }

    /**
     * Looks a view up once and reuses it; a missing root view or id returns null without caching,
     * so a later call retries.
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
        // Clearing after the view is destroyed keeps the cache from returning views of a discarded
        // layout when the dialog's view is created again.
        clearFindViewByIdCache()
    }
}
