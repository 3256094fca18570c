/*
 * Builds the dialog for creating or editing a task: a title, an optional date, a list of sub
 * tasks, rows for related events and prints, and a strip of suggested titles. initView fills the
 * views from the given task, or leaves them empty for a new one, loads suggestion catalogues from
 * downloaded JSON files and wires the listeners. After that, edits to the title re-run
 * updateSuggestions, and tapping a suggestion opens SuggestSelectDialog, whose choice comes back
 * through onSuggestTaskSelected. The subTasks list is the state these paths share: the adapter is
 * built from it, addSubTask appends to it under the limit checked by canAddSubTask, and
 * onDismissed removes from it. Screen and event tracking go through a TrackingService instance
 * that is created on first use.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime

import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.AppConfig
import jp.co.draratia.prm.data.local.data.Task
import jp.co.draratia.prm.data.model.entity.SubTask
import jp.co.draratia.prm.data.model.entity.apiResponse.SuggestEventData
import jp.co.draratia.prm.data.model.entity.apiResponse.SuggestEventResponse
import jp.co.draratia.prm.data.model.entity.apiResponse.group.Relationships
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.FileUtil
import jp.co.draratia.prm.util.UiUtil
import jp.co.draratia.prm.util.checkIfListEventExist
import jp.co.draratia.prm.util.checkIfListPrintExist
import jp.co.draratia.prm.util.formatDate
import jp.co.draratia.prm.util.formatDatetime
import jp.co.draratia.prm.util.getAppConfig
import jp.co.draratia.prm.util.getTimestampUTC
import jp.co.osakagas.prizero.R
import app.billing.TrackingService
import listener.ItemClickListener
import app.ui.adapter.HomeListAdapter
import app.ui.adapter.SubTaskAdapter
import callback.ItemTouchCallback
import callback.TaskSuggestListener
import callback.TaskUpdateListener
import pickers.DateTimeOwner

/**
 * Passing a task puts the dialog in edit mode. For an existing task, isFromSuggest or isFromPrint
 * hides the expiry-date row and the related rows; either flag also selects which suggestion file
 * initView reads. initialTitle is read only by updateSuggestions, and only while the title field
 * is empty.
 */
class TaskDetailFragment(
    val task: jp.co.draratia.prm.data.local.data.Task? = null,
    val onSavedCallback: ((jp.co.draratia.prm.data.local.data.Task) -> Unit)? = null,
    val onDeletedCallback: ((jp.co.draratia.prm.data.local.data.Task) -> Unit)? = null,
    val taskUpdateListener: TaskUpdateListener? = null,
    val isFromCreate: Boolean = false,
    private val isFromSuggest: Boolean = false,
    private val isFromPrint: Boolean = false,
    val childSortStart: Int = DEFAULT_ID,
    private val initialTitle: String? = null
) : BaseDialogFragment(false, 15), DateTimeOwner, ItemClickListener,
    TaskSuggestListener, BaseFragment.EventCallback {
    /**
     * Set to true in initView when a task was passed; the sub task adapter receives its negation.
     */
    var isExistingTask: Boolean = false
    var taskId: String? = null
    var relationshipJson: String? = null
    /**
     * Timestamp of the chosen date. A value of 0 means no date, so initView leaves the date label
     * unchanged; onDateSelected replaces it.
     */
    var taskTimestamp: Long = 0

    companion object {
        const val DEFAULT_ID = 0
    }

    var appConfig: AppConfig? = null
    /**
     * Sort number for the next sub task added; initView sets it and addSubTask uses it and then
     * increments it.
     */
    private var nextSubTaskSort: Int = 0
    /**
     * Nothing in this class writes this field or the index below. onSelected and onDismissed read
     * them, so they must be set before those callbacks fire.
     */
    @JvmField var selectedSubTask: SubTask? = null
    @JvmField var selectedSubTaskIndex: Int = 0
    var subTaskAdapter: SubTaskAdapter? = null
    /**
     * initView replaces this with the parsed taskList before the adapter is created. Later changes
     * mutate the list in place and then notify the adapter.
     */
    var subTasks: MutableList<SubTask> = ArrayList()
    /**
     * Titles shown in the suggestion strip; each updateSuggestions call rebuilds them.
     */
    private val suggestedTitles: ArrayList<String> = ArrayList()
    /**
     * Catalogue loaded from the SUGGEST_TASK file. Both category matching and the click lookup in
     * onItemClick search it.
     */
    private val suggestEvents: ArrayList<SuggestEventData> = ArrayList()
    /**
     * Filled only when the dialog is opened from suggest or print. Entries that match initialTitle
     * supply category keys.
     */
    private val suggestPrints: ArrayList<SuggestEventData> = ArrayList()
    /**
     * Read from the "screen_flow" argument in onCreate; stays null when the fragment has no
     * arguments.
     */
    private var screenFlow: Int? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_create_sticky_note_dialog
    }

    /** Looks up a view of this dialog by id, kept in the base's items cache. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T =
        items.getOrPut(id) { requireView().findViewById(id) } as T

    /**
     * Order matters here. The title text is set before the TitleTextWatcher is attached, so
     * filling it does not trigger updateSuggestions. updateSuggestions is instead called once,
     * explicitly, after both suggestion files are read.
     */
    override fun initView() {
        // For a new task the checkbox is hidden, and the date row is hidden only when the dialog
        // is opened for creation.
        if (task == null) {
            requireView().findViewById<CheckBox>(R.id.checkboxTask).visibility = View.GONE
            if (isFromCreate) {
                requireView().findViewById<ConstraintLayout>(R.id.layoutExpDate).visibility = View.GONE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.layoutExpDate).visibility = View.VISIBLE
            }
        } else {
            isExistingTask = true
            taskId = task.taskId
            relationshipJson = task.relationship
            requireView().findViewById<CheckBox>(R.id.checkboxTask).visibility = View.VISIBLE

            task.taskList?.let {
                val type = object : TypeToken<MutableList<SubTask>>() {}.type
                // The stored taskList is a JSON array of SubTask, parsed with a TypeToken so Gson
                // keeps the element type.
                subTasks = Gson().fromJson(it, type)
            }
            requireView().findViewById<EditText>(R.id.edtTaskTitle).setText(task.title)
            taskTimestamp = task.timestamp ?: 0
            if (taskTimestamp > 0) {
                requireView().findViewById<TextView>(R.id.tvTaskTime).text =
                    formatDate(taskTimestamp, "M月d日(EEE)")
            }
            if (isFromSuggest || isFromPrint) {
                requireView().findViewById<ConstraintLayout>(R.id.layoutExpDate).visibility = View.GONE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.layoutExpDate).visibility = View.VISIBLE
            }

            requireView().findViewById<CheckBox>(R.id.checkboxTask).isChecked =
                task.state == Constants.TaskState.CHECKED
            // checkText receives the title field together with the checkbox state just set from
            // the task's state, so it must run after that assignment.
            UiUtil.checkText(
                requireView().findViewById(R.id.edtTaskTitle),
                requireView().findViewById<CheckBox>(R.id.checkboxTask).isChecked
            )

            if (subTasks.size > 1) {
                // sort tasks
                subTasks.sortWith(SubTaskSortComparator<SubTask>())
            }
            // The counter starts one past the sortNumber of the last entry after sorting, or at 0
            // when there are no sub tasks. addSubTask uses the current value and then increments it.
            nextSubTaskSort = (subTasks.lastOrNull()?.sortNumber ?: -1) + 1
            // Inflater for the related rows. The cast needs the fragment to be attached to an
            // activity, because a null activity cannot be cast.
            val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // The relationship JSON holds lists of event ids and print ids. Each list is
            // de-duplicated before any rows are built.
            task.relationship?.let {
                val relationShip = Gson().fromJson(it, Relationships::class.java)
                if (checkIfListEventExist(relationShip.event ?: ArrayList())) {
                    relationShip.event?.let { events ->
                        val listIdsEvent = events.distinct()
                        if (listIdsEvent.size > 1) {
                            requireView().findViewById<TextView>(R.id.numberEvent).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.numberEvent).text =
                                events.size.toString()
                        } else {
                            requireView().findViewById<TextView>(R.id.numberEvent).visibility =
                                View.GONE
                        }
                        // Rows are added only when the dialog was not opened from print or
                        // suggest. The goto area and the event list become visible with the first
                        // row. Each row shows the event's start date and title, and its tap
                        // listener receives the id with 0, while print rows pass 1.
                        listIdsEvent.forEach { idEvent ->
                            if (!isFromPrint && !isFromSuggest) {
                                requireView().findViewById<ConstraintLayout>(R.id.clGoto).visibility =
                                    View.VISIBLE
                                requireView().findViewById<RelativeLayout>(R.id.rlEventList).visibility =
                                    View.VISIBLE
                                val groupEvent = RealmManager.createGroupEventDao().loadBy(idEvent)
                                val view =
                                    inflater.inflate(R.layout.layout_print_event_relate_fusen, null)
                                view.findViewById<TextView>(R.id.tvItemName).text =
                                    "${
                                        groupEvent?.startTimestamp?.let { it1 ->
                                            formatDate(
                                                it1.toLong(),
                                                "M月d日(EEE)"
                                            )
                                        }
                                    } ${groupEvent?.title}"
                                view.findViewById<TextView>(R.id.tvItemName)
                                    .setOnClickListener(RepeatDialogClickListener(idEvent, this, 0))
                                requireView().findViewById<LinearLayout>(R.id.layoutAddEvent)
                                    .addView(view)
                            }
                        }
                    }
                }
                if (checkIfListPrintExist(relationShip.print ?: ArrayList())) {
                    relationShip.print?.let { prints ->
                        val listIdsPrint = prints.distinct()
                        // For example, print ids [a, b, a] reduce to two distinct ids, so the
                        // badge shows 2; a single distinct id hides the badge.
                        if (listIdsPrint.size > 1) {
                            requireView().findViewById<TextView>(R.id.numberPrint).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.numberPrint).text =
                                listIdsPrint.size.toString()
                        } else {
                            requireView().findViewById<TextView>(R.id.numberPrint).visibility =
                                View.GONE
                        }
                        // Works like the event loop above, but each row shows only the print's
                        // title and passes 1 to its tap listener.
                        listIdsPrint.forEach { idPrint ->
                            if (!isFromPrint && !isFromSuggest) {
                                requireView().findViewById<ConstraintLayout>(R.id.clGoto).visibility =
                                    View.VISIBLE
                                requireView().findViewById<RelativeLayout>(R.id.rlPrintList).visibility =
                                    View.VISIBLE
                                val groupPrint = RealmManager.createPrintDao().loadBy(idPrint)
                                val view =
                                    inflater.inflate(R.layout.layout_print_event_relate_fusen, null)
                                view.findViewById<TextView>(R.id.tvItemName).text =
                                    groupPrint?.title
                                view.findViewById<TextView>(R.id.tvItemName)
                                    .setOnClickListener(RepeatDialogClickListener(idPrint, this, 1))
                                requireView().findViewById<LinearLayout>(R.id.layoutAddPrint)
                                    .addView(view)
                            }
                        }
                    }
                }
            }
        }
        // Suggested tasks from the downloaded file
        val suggestEventFile =
            File("${activity?.filesDir?.absolutePath}/${Constants.S3FileDownload.SUGGEST_TASK}")
        // The catalogue is optional. A missing file leaves suggestEvents empty, which hides the
        // suggestion strip.
        if (suggestEventFile.exists()) {
            val jsonString: String? = FileUtil.readFile(suggestEventFile)
            val events = Gson().fromJson(jsonString, SuggestEventResponse::class.java)
            suggestEvents.addAll(events.data)
        }

        // Suggested events or prints, depending on where the dialog was opened from
        if (isFromSuggest || isFromPrint) {
            var printFile = File("")
            // A dialog opened from suggest reads SUGGEST_EVENTS and one opened from print reads
            // SUGGEST_PRINT. Both fill suggestPrints, which updateSuggestions uses to map
            // initialTitle to categories.
            if (isFromSuggest) {
                printFile =
                    File("${activity?.filesDir?.absolutePath}/${Constants.S3FileDownload.SUGGEST_EVENTS}")
            } else {
                printFile =
                    File("${activity?.filesDir?.absolutePath}/${Constants.S3FileDownload.SUGGEST_PRINT}")
            }
            if (printFile.exists()) {
                val jsonString: String? = FileUtil.readFile(printFile)
                val print = Gson().fromJson(jsonString, SuggestEventResponse::class.java)
                suggestPrints.addAll(print.data)
            }
        }
        updateSuggestions()

        // Built only after subTasks holds the parsed and sorted list. The third argument is true
        // for a new task.
        subTaskAdapter =
            SubTaskAdapter(subTasks, DeleteSubTaskAction(this), !isExistingTask)
        requireView().findViewById<RecyclerView>(R.id.rcSubTask).adapter =
            subTaskAdapter
        requireView().findViewById<RecyclerView>(R.id.rcSubTask).layoutManager =
            LinearLayoutManager(context)

        // The touch callback is given the sub task adapter and attached to the same RecyclerView.
        val touchHelper = ItemTouchCallback(0)
        subTaskAdapter?.let { touchHelper.setAdapter(it) }
        val itemTouchHelper = ItemTouchHelper(touchHelper)
        itemTouchHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rcSubTask))

        requireView().findViewById<EditText>(R.id.edtTaskTitle)
            .addTextChangedListener(TitleTextWatcher(this))

        // The integer passed to DialogClickHandler tells which view fired: 0 is the content area,
        // 1 the date label, 2 the clear icon, 3 the checkbox and 4 the add button.
        requireView().findViewById<LinearLayout>(R.id.llContent).setOnClickListener(
            DialogClickHandler(this, 0)
        )

        requireView().findViewById<TextView>(R.id.tvTaskTime).setOnClickListener(
            DialogClickHandler(this, 1)
        )

        requireView().findViewById<ImageView>(R.id.ivExpClear).setOnClickListener(
            DialogClickHandler(this, 2)
        )

        requireView().findViewById<CheckBox>(R.id.checkboxTask).setOnClickListener(
            DialogClickHandler(this, 3))
        requireView().findViewById<TextView>(R.id.btnAddTask).setOnClickListener(
            DialogClickHandler(this, 4))
        requireView().findViewById<EditText>(R.id.edtSubTaskTitle).setOnEditorActionListener(
            FragmentEditorActionListener(this, 0))

        // Only a new task gets focus and the keyboard on its empty title.
        if (task == null) {
            requireView().findViewById<EditText>(R.id.edtTaskTitle).requestFocus()
            UiUtil.requestKeyboard(requireView().findViewById<EditText>(R.id.edtTaskTitle))
        }
        // Loaded last. Until then canAddSubTask falls back to a limit of 1, but nothing in
        // initView adds sub tasks.
        appConfig = getAppConfig()
    }

    /**
     * Rebuilds suggestedTitles from one of two sources, which never both apply. With text in the
     * title field, it takes every catalogue entry whose category contains that text. With an empty
     * field, it takes entries whose category equals a key in mList. The keys are the categories of
     * suggestPrints entries whose title, romaji, katakana or hiragana equals initialTitle (when
     * opened from suggest or print), or otherwise "suggest" followed by the current month number,
     * such as "suggest3" for month 3.
     */
    private fun updateSuggestions() {
        val currentTitleInput :String
        val mList: ArrayList<String> = ArrayList()
        if (requireView().findViewById<EditText>(R.id.edtTaskTitle).length() > 0) {
            currentTitleInput =
                requireView().findViewById<EditText>(R.id.edtTaskTitle).text.toString()
        } else {
            if (isFromSuggest || isFromPrint) {
                if (initialTitle != null && initialTitle.isNotEmpty()) {
                    for (item in suggestPrints) {
                        if (item.title?.contentEquals(initialTitle) == true || item.romaji?.contentEquals(
                                initialTitle
                            ) == true || item.katakana?.contentEquals(initialTitle) == true || item.hiragana?.contentEquals(
                                initialTitle
                            ) == true
                        ) {
                            mList.add(item.category.toString())
                        }
                    }
                }
                currentTitleInput = ""
            } else {
                mList.add("suggest" + LocalDate.now().monthValue)
                currentTitleInput = ""
            }
        }
        suggestedTitles.clear()
        // A key that appears twice, for example when two matching prints share a category, adds
        // that category's titles twice.
        if (mList.isNotEmpty() && suggestEvents.isNotEmpty()) {
            for (item in mList) {
                for (value in suggestEvents) {
                    // Every catalogue entry is expected to have a category; a null category throws
                    // here.
                    if (value.category!! == item) {
                        suggestedTitles.add(value.title ?: "")
                    }
                }
            }
        }

        if (currentTitleInput.isNotEmpty()) {
            suggestEvents.forEach {
                // Matching uses the category text, not the title, so typing part of a category
                // lists all of its titles.
                if (it.category!!.contains(currentTitleInput)) {
                    suggestedTitles.add(it.title ?: "")
                }
            }
        }

        if (suggestedTitles.isNotEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.llSuggestTask).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llSuggestTask).visibility = View.GONE
            // Returns before touching the RecyclerView, so an empty result leaves the previous
            // adapter attached but hidden.
            return
        }

        // A new layout manager and adapter are created on every call, and the text watcher makes
        // one call per edit.
        val flexboxLayoutManager = FlexboxLayoutManager(context, FlexDirection.ROW)
        requireView().findViewById<RecyclerView>(R.id.rclListSuggestTask).layoutManager =
            flexboxLayoutManager
        val adapter = HomeListAdapter(suggestedTitles, 2)
        adapter.itemClickListener = this
        requireView().findViewById<RecyclerView>(R.id.rclListSuggestTask).adapter =
            adapter
    }

    /**
     * Appends only while under the limit, because canAddSubTask returns true once the limit is
     * reached. For example, if initView set the counter to 5, two adds get sort numbers 5 and 6
     * and leave the counter at 7.
     */
    fun addSubTask(title: String) {
        if (!canAddSubTask()) {
            subTasks.add(SubTask(title, Constants.TaskState.READY, nextSubTaskSort))
            // Clears the sub task input so the next entry starts empty.
            requireView().findViewById<EditText>(R.id.edtSubTaskTitle).setText("")
            subTaskAdapter?.notifyDataSetChanged()
            nextSubTaskSort++
        }
    }

    /** Shows a message and returns true when the sub task limit has been reached. */
    fun canAddSubTask(): Boolean {
        // Without a loaded config the limit is 1. For example, with a limit of 5 and five sub
        // tasks, this shows the message and blocks a sixth.
        if (subTasks.size >= (appConfig?.childTaskMaxCount ?: 1)) {
            val context = requireContext()
            val bundle = Bundle().apply {
                putCharSequence(
                    "MESSAGE",
                    getString(R.string.fun_03_01_over_sub_fusen)
                )
                putString(
                    "OK",
                    context.getString(R.string.btn_ok)
                )
            }
            val dialog =
                MessageDialogFragment().apply {
                    arguments = bundle
                }
            dialog.show(childFragmentManager, "")
            return true
        }
        return false
    }

    /**
     * Tracks the create screen for a new task and the edit screen otherwise. Like every tracking
     * method here, it creates the TrackingService instance with Firebase Analytics on first use.
     */
    override fun onResume() {
        super.onResume()
        if (task == null) {
            if (TrackingService.instance == null) {
                TrackingService.instance = TrackingService()
                TrackingService.analytics = Firebase.analytics
            }
            TrackingService.instance?.trackScreen("navi_task_create")
        } else {
            if (TrackingService.instance == null) {
                TrackingService.instance = TrackingService()
                TrackingService.analytics = Firebase.analytics
            }
            TrackingService.instance?.trackScreen("navi_task_edit")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 when the key is missing, so any arguments bundle sets
        // screenFlow.
        arguments?.let { it.getInt("screen_flow").let { it -> screenFlow = it } }
    }

    /**
     * Sends a "task" event with the given id, the current number of sub tasks and an eight-digit
     * number formatted as yyyyMMdd. The user and group ids stay empty strings when no user is
     * stored.
     */
    fun trackTaskEvent(taskId: String) {
        val timestamp = formatDate("yyyyMMdd").toLong()
        val params = mutableMapOf(
            "user_id" to "",
            "groupId" to "",
            "taskId" to taskId,
            "child_task_count" to subTasks.size,
            "date" to timestamp
        )
        val userData = RealmManager.createUserDao().loadUser()
        if (userData != null) {
            params["user_id"] = userData.userId ?: ""
            params["groupId"] = userData.groupId ?: ""
        }
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        TrackingService.instance?.trackEvent("task", params)
    }

    fun trackTaskList() {
        // Sends the task list screen only when the dialog was opened with that screen flow.
        if (screenFlow == Constants.ScreenFlows.taskList) {
            if (TrackingService.instance == null) {
                TrackingService.instance = TrackingService()
                TrackingService.analytics = Firebase.analytics
            }
            TrackingService.instance?.trackScreen("navi_task_list")
        }
    }

    /**
     * Refreshes suggestions after every edit of the title, including the setText call in
     * onSuggestTaskSelected.
     */
    inner class TitleTextWatcher(val fragment: TaskDetailFragment) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            fragment.updateSuggestions()
        }
    }

    /**
     * time must not be null. The stored timestamp is the start of the selected day, converted by
     * getTimestampUTC, while the label formats the value as passed.
     */
    override fun onDateSelected(time: LocalDateTime?, tag: String) {
        taskTimestamp = getTimestampUTC(time!!.toLocalDate().atStartOfDay())
        requireView().findViewById<TextView>(R.id.tvTaskTime).text =
            formatDatetime(time, "M月d日(EEE)")
    }

    /**
     * Looks up the catalogue entry by the clicked title and opens a dialog for the first match
     * only. The break keeps duplicate titles from opening more than one dialog.
     */
    override fun onItemClick(view: RecyclerView, pos: Int) {
        val suggestClickedTitle = suggestedTitles.get(pos)
        for (item in suggestEvents) {
            if (item.title == suggestClickedTitle) {
                val findSuggestTaskDialog = SuggestSelectDialog(item, this)
                activity?.supportFragmentManager?.let { findSuggestTaskDialog.showDialog(it) }
                break
            }
        }
    }

    /**
     * Setting the title fires the watcher, which refreshes suggestions. The list is cleared but
     * nextSubTaskSort is not reset, so new entries continue numbering from the previous counter.
     */
    override fun onSuggestTaskSelected(title: String?, listSubTask: ArrayList<String>) {
        requireView().findViewById<EditText>(R.id.edtTaskTitle).setText(title)
        subTasks.clear()
        subTaskAdapter?.notifyDataSetChanged()
        for (subTitle in listSubTask) {
            // Checked before each add so the loop stops at the limit after one message, rather
            // than letting addSubTask show the message for every remaining title.
            if (canAddSubTask()) {
                break
            }
            addSubTask(subTitle)
        }
    }

    override fun onSelected(tag: String?, vararg regs: kotlin.Any?) {
        // Refreshes only the row at selectedSubTaskIndex.
        subTaskAdapter?.notifyItemChanged(selectedSubTaskIndex)
    }

    override fun onDismissed(tag: String?, vararg regs: kotlin.Any?) {
        // Only the delete tag removes a sub task. remove compares by equality and does nothing if
        // selectedSubTask is null or no longer in the list.
        if (tag == "TAG_DELETE_SUB_TASK") {
            subTasks.remove(selectedSubTask)
            subTaskAdapter?.notifyDataSetChanged()
        }
    }
}
