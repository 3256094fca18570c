/*
 * Shows the user's open tasks in a draggable list, supports undoing a deletion, can filter out
 * checked tasks, and moves checked tasks into the achievement box. Tasks arrive through the view
 * model's observed task list and are kept in allTaskList; filteredTaskList is derived from it
 * whenever the filter is on, and filterMode decides which of the two the adapter shows. Deleting a
 * task only hides it and starts a 30-second undo timer. The stored deletion, the unlinking from
 * events and prints, and the queued send requests happen later in deleteTask, when the timer
 * finishes, another task is deleted, or the fragment pauses. Tapping the recover button instead
 * puts the task back at its former position.
 */
package app.achievement

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.EventRepeatSync
import app.calendar.ui.DebouncedClickListener
import app.concurrent.AppExecutors
import app.di.ServiceLocator
import app.dialog.AlertAndGuideDialog
import app.dialog.TaskDetailFragment
import app.navigation.FragmentNavigator
import app.ui.adapter.DraggableStickyNoteAdapter
import app.ui.base.BaseFragment
import listener.ItemClickListener
import app.ui.widget.TaskItemTouchCallback
import toolbar.ToolbarListener
import ulid.Ulid
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.Event
import jp.co.draratia.prm.data.local.data.Print
import jp.co.draratia.prm.data.local.data.SendRequest
import jp.co.draratia.prm.data.local.data.Task
import jp.co.draratia.prm.data.model.entity.SubTask
import jp.co.draratia.prm.data.model.entity.apiResponse.group.Relationships
import jp.co.draratia.prm.data.model.repository.EventRepository
import jp.co.draratia.prm.data.model.repository.PrintRepository
import jp.co.draratia.prm.data.model.repository.TermRepository
import jp.co.draratia.prm.data.model.repository.login.SignInRepository
import jp.co.draratia.prm.data.model.repository.setting.ImageDownloaderRepository
import jp.co.draratia.prm.data.model.repository.setting.SettingRepository
import jp.co.draratia.prm.data.model.repository.setting.SupportSettingRepository
import jp.co.draratia.prm.data.model.repository.setting.TagSettingRepository
import app.billing.TrackingService
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.GsonUtil
import jp.co.draratia.prm.util.NotifyUtil
import jp.co.draratia.prm.util.UiUtil
import jp.co.draratia.prm.util.checkLimitForGuest
import jp.co.draratia.prm.util.formatDate
import jp.co.draratia.prm.util.getTimestampUTC
import jp.co.draratia.prm.util.isJUnitTest
import jp.co.osakagas.prizero.R

/**
 * Takes part in several listener roles at once: toolbar clicks, row clicks from the adapter, and
 * debounced button clicks all end up in this fragment and act on the same list state.
 */
class TaskListFragment : BaseFragment(), ToolbarListener, ItemClickListener, DebouncedClickListener.OnDebouncedClickListener {
    /**
     * Created in onViewInitialized and stays null if no context is available then, so every later
     * use goes through a safe call.
     */
    @JvmField
    var taskAdapter: DraggableStickyNoteAdapter? = null
    /**
     * The task whose deletion is waiting for undo. While it is non-null, the task has been removed
     * from both lists and the recovery bar is visible.
     */
    @JvmField
    var deletedTask: Task? = null
    /**
     * Uptime in milliseconds of the last row click that opened the editor. onItemClick uses it to
     * ignore a second tap within 500 ms.
     */
    private var lastClickTime: Long = 0
    /**
     * FILTER_OFF means the adapter shows allTaskList. The literal 1 used in onClick means it shows
     * filteredTaskList, and row positions index into whichever list is active.
     */
    @JvmField
    var filterMode = FILTER_OFF
    /**
     * Pending countdown for the undo window. Every path that ends or undoes the deletion cancels
     * it and sets it to null, so a stale timer cannot finalize a later task.
     */
    @JvmField
    var undoTimer: CountDownTimer? = null
    /**
     * Index the deleted task had in allTaskList before it was removed; the recover branch of
     * onClick reinserts the task there.
     */
    @JvmField
    var fullListIndex: Int = 0
    /**
     * Index the deleted task had in filteredTaskList when it was removed.
     */
    @JvmField
    var filteredListIndex: Int = 0
    /**
     * Every open task, in display order, as used when the filter is off and as the source for the
     * filtered copy.
     */
    @JvmField
    var allTaskList = arrayListOf<Task>()
    /**
     * Replaced, not edited in place, each time setFilterMode turns the filter on: it becomes a
     * copy of allTaskList minus CHECKED tasks.
     */
    @JvmField
    var filteredTaskList = arrayListOf<Task>()
    /**
     * The view model is obtained from the shared ServiceLocator using a double check. The instance
     * is read once without a lock and again inside the synchronized block, so two threads racing
     * here create only one locator, which is then stored in ServiceLocator.instance.
     */
    @JvmField
    val viewModel: EventRepeatSync = (ServiceLocator.instance ?: synchronized(ServiceLocator::class.java) {
        ServiceLocator.instance ?: ServiceLocator(
            TermRepository(),
            EventRepository(),
            SignInRepository(),
            SettingRepository(),
            TagSettingRepository(),
            SupportSettingRepository(),
            PrintRepository(),
            ImageDownloaderRepository()
        ).also { ServiceLocator.instance = it }
    }).get(EventRepeatSync::class.java)

    override fun getLayoutResId(): Int {
        return R.layout.fragment_list_of_thing
    }

    /**
     * Builds the adapter with three callbacks: a row deleted opens the undo window, a row edited
     * saves and tracks it, and a row checked reapplies the current filter so it can drop out of
     * the filtered view.
     */
    override fun onViewInitialized() {
        taskAdapter = context?.let {
            DraggableStickyNoteAdapter(
                arrayListOf<Task>(), { task ->
                // undo
                this.showTaskRecovery(task)
            }, { task ->
                viewModel.updateTask(task = task)
                trackingService().logEvent("task_edit")
                sendTrackingEvent(taskId = task.taskId, subTaskList = task.taskList)
            }, {
                // a task was checked: reapply the filter, which hides checked tasks
                setFilterMode(mode = filterMode)
            }
            )
        }
        // The adapter starts empty; rows appear once the task list observer delivers data.
        requireView().findViewById<RecyclerView>(R.id.rcTaskList).adapter = taskAdapter
        requireView().findViewById<RecyclerView>(R.id.rcTaskList).layoutManager =
            LinearLayoutManager(context)
        // Drag support is attached through an ItemTouchHelper whose callback is given the same
        // adapter instance.
        val dragHandlerCall = TaskItemTouchCallback(1)
        taskAdapter?.let { dragHandlerCall.setAdapter(it) }
        taskAdapter?.itemClickListener = this
        val callback = ItemTouchHelper(dragHandlerCall)
        callback.attachToRecyclerView(requireView().findViewById(R.id.rcTaskList))

        if (!isJUnitTest()) {
            // Observers are not registered under JUnit, so tests drive the lists directly.
            // Open tasks only: DONE and ARCHIVE ones belong to the achievement box.
            viewModel.taskList.observe(this, ChangeObserver(this, 0))
            // A change signal only triggers a reload; the reload's result reaches the screen
            // through the taskList observer above.
            viewModel.taskChanged.observe(this, Observer {
                viewModel.loadTasks()
            })
        }
    }

    /**
     * All four buttons share a 1000 ms debounce and land in onClick, which branches on the view
     * id.
     */
    override fun onInitViews() {

        requireView().findViewById<ImageView>(R.id.ivAddTask)
            .setOnClickListener(DebouncedClickListener(this, 1000))
        requireView().findViewById<TextView>(R.id.tvRecoverTask)
            .setOnClickListener(DebouncedClickListener(this, 1000))
        requireView().findViewById<TextView>(R.id.tvFilterFusen)
            .setOnClickListener(DebouncedClickListener(this, 1000))
        requireView().findViewById<TextView>(R.id.tvClearFilter)
            .setOnClickListener(DebouncedClickListener(this, 1000))
        // Header taps from the host toolbar are routed to onToolbarClick.
        this.getHostActivity()?.toolbarListener = this
    }

    override fun onResume() {
        super.onResume()

        trackingService().logScreen("navi_task_list")
        // The achievement box tells the list under it through the host's presenter when it closes;
        // a screen opened from another tab since may have taken the presenter over.
        this.getHostActivity()?.presenter = this
        // While a deletion waits for undo, the task is still stored, so a reload here could bring
        // it back into the list.
        if (deletedTask == null) {
            viewModel.loadTasks()
        }
    }

    /**
     * Leaving the screen with an undo pending makes the deletion final right away instead of
     * letting the timer run while paused.
     */
    override fun onPause() {
        super.onPause()
        undoTimer?.let {
            it.cancel()
            undoTimer = null
            // real delete task
            this.deleteTask()
        }
    }

    /**
     * Creates the shared TrackingService on first use and gives it the Firebase Analytics
     * instance; later calls reuse it.
     */
    private fun trackingService(): TrackingService {
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        return TrackingService.instance as TrackingService
    }

    /**
     * Only one deletion can wait for undo at a time. If task A is pending and task B is deleted, A
     * is deleted for real first, which clears deletedTask, and B then gets a fresh 30-second
     * window.
     */
    private fun showTaskRecovery(task: Task) {
        // init undo; a deletion still waiting for undo is made final first
        if (deletedTask != null) deleteTask()
        if (deletedTask == null) {
            deletedTask = task
            // indexOf returns -1 when the task is not in that list.
            fullListIndex = allTaskList.indexOf(task)
            filteredListIndex = filteredTaskList.indexOf(task)
            // hidden from the lists while undo is open
            allTaskList.remove(task)
            filteredTaskList.remove(task)
            taskAdapter?.notifyDataSetChanged()
            // Show recovery option
            requireView().findViewById<RelativeLayout>(R.id.layoutRecovery).visibility =
                View.VISIBLE

        }
        // The previous countdown is cancelled before a new one replaces it, so the old one cannot
        // fire onFinish against the new task.
        undoTimer?.cancel()
        /**
         * start count 30 seconds to real delete task
         */
        undoTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                requireView().findViewById<TextView>(R.id.tvTimeRecovery).text =
                    String.format(getString(R.string.undo_remaining_days), millisUntilFinished / 1000)
            }

            // When the window runs out without an undo, the deletion becomes final.
            override fun onFinish() {
                this@TaskListFragment.deleteTask()
            }
        }
        undoTimer?.start()
    }

    /**
     * Always hides the recovery bar, even when nothing is pending. The rest runs only for a
     * pending task, in this order: queue a DEL request for it, strip its id from the linked events
     * and prints, remove it from Realm, and signal a reload. Under JUnit only the in-memory lists
     * change.
     */
    fun deleteTask() {
        // Hide recovery layout
        requireView().findViewById<RelativeLayout>(R.id.layoutRecovery).visibility =
            View.GONE
        deletedTask?.let { task ->
            sendTrackingEvent(taskId = task.taskId, subTaskList = task.taskList)
            trackingService().logEvent("task_delete")
            if (!isJUnitTest()) {
                // queue the task deletion for sending
                val request = SendRequest()
                request.id = Ulid.generator.generate()
                request.recordId = task.taskId
                request.table = "Task"
                request.type = Constants.TypeRequest.DEL
                request.timestamp = getTimestampUTC()
                RealmManager.createSendRequestDao().save(request)
                // A missing relationship is parsed as an empty object, whose event and print lists
                // are null, so both loops below are skipped.
                val relationships = Gson().fromJson(task.relationship ?: "{}", Relationships::class.java)
                val taskId = task.taskId
                if (taskId != null) {
                    // remove connection from event & print
                    relationships.event?.forEach { eventId ->
                        val event = RealmManager.createGroupEventDao().loadBy(eventId)
                        if (event != null) {
                            // The change is applied to a copy built from the loaded event. An
                            // event whose relationships parse to null is skipped.
                            val updatedEvent = Event().copy(event)
                            val eventRelationships = Gson().fromJson(event.relationships, Relationships::class.java) ?: return@forEach
                            eventRelationships.task?.remove(taskId)
                            updatedEvent.relationships = GsonUtil.toJson(eventRelationships)
                            // AppExecutors must have been initialised at startup; otherwise this
                            // throws. The event update runs on the disk executor, while its MOD
                            // send request is saved on the current thread.
                            val executors = AppExecutors.instance
                                ?: throw Exception("function init() must call before use this function. you only call one time init() when application created")
                            executors.diskExecutor.execute { viewModel.updateEvent(updatedEvent) }
                            RealmManager.createSendRequestDao().save(
                                SendRequest(
                                    Ulid.generator.generate(),
                                    eventId,
                                    "Event",
                                    Constants.TypeRequest.MOD,
                                    getTimestampUTC()
                                )
                            )
                        }
                    }
                    relationships.print?.forEach { printId ->
                        val print = RealmManager.createPrintDao().loadBy(printId)
                        // Prints are unlinked the same way, but the update runs on the calling
                        // thread and no send request is saved for them.
                        if (print != null) {
                            val updatedPrint = Print().copy(print)
                            val printRelationships = Gson().fromJson(print.relationships, Relationships::class.java) ?: return@forEach
                            printRelationships.task?.remove(taskId)
                            updatedPrint.relationships = GsonUtil.toJson(printRelationships)
                            viewModel.updatePrint(updatedPrint)
                        }
                    }
                }
                // remove task
                RealmManager.createGroupTaskDao().removeBy(task.taskId)
                // The taskChanged observer calls loadTasks, and the taskList observer then refills
                // allTaskList with the open tasks and reapplies the filter.
                viewModel.taskChanged.postValue(true)
            }
            // remove from list
            if (filterMode == FILTER_OFF) {
                allTaskList.remove(task)
                taskAdapter?.updateTasks(listTaskUpdate = allTaskList)
            } else {
                filteredTaskList.remove(task)
                taskAdapter?.updateTasks(listTaskUpdate = filteredTaskList)
                allTaskList.remove(task)
            }
            // The empty-state view is chosen from allTaskList, even when the filter is on. It is
            // only shown here and never hidden here.
            if (allTaskList.isEmpty()) {
                requireView().findViewById<TextView>(R.id.tvNoFusen).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rcTaskList).visibility = View.GONE
            }
            trackingService().setUserProperties(requireContext())
            activity?.let { NotifyUtil(it).cancelTodayAlarm() }
            // Clearing the pending task and the timer stops a later recover tap or timer tick from
            // acting on the deleted task.
            deletedTask = null
            undoTimer?.cancel()
            undoTimer = null
        }

    }

    /**
     * Counts the sub-tasks by parsing the JSON list of SubTask entries; a null string counts as 0.
     * The date is sent as the eight-digit yyyyMMdd string converted to a Long. The user and group
     * ids stay empty strings unless a stored user is found.
     */
    fun sendTrackingEvent(taskId: String?, subTaskList: String?) {
        val checkListCount =
            if (subTaskList != null) Gson().fromJson<List<SubTask>>(subTaskList, object : TypeToken<List<SubTask>>() {}.getType()).size else 0
        val params = mutableMapOf<String, Any?>(
            "user_id" to "",
            "groupId" to "",
            "taskId" to taskId,
            "child_task_count" to checkListCount,
            "date" to formatDate(format = "yyyyMMdd").toLong()
        )
        RealmManager.createUserDao().loadUser()?.let {
            params["user_id"] = it.userId ?: ""
            params["groupId"] = it.groupId ?: ""
        }
        trackingService().logEventWithParams("task", params)
    }

    override fun onToolbarClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                activity?.onBackPressed()
            }
            // Each CHECKED task is set to DONE and saved before the box is opened, so the box
            // already sees them.
            R.id.ll_image_action -> {
                // The checked tasks move into the box, which lists the DONE ones.
                allTaskList.filter { it.state == Constants.TaskState.CHECKED }.forEach { task ->
                    task.state = Constants.TaskState.DONE
                    viewModel.updateTask(task = task)
                }
                FragmentNavigator.showFragment(
                    activity,
                    AchievementBoxFragment(),
                    null,
                    R.id.containerListOfThing,
                    false,
                    "BOX_ACHIEVEMENT"
                )
            }
        }
    }

    /**
     * The id checks are separate ifs, but each view has its own id, so at most one branch runs per
     * tap.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.ivAddTask) {
            // Guests over their limit see the limit dialog instead of the editor.
            if (checkLimitForGuest(activity = this.getHostActivity())) {
                AlertAndGuideDialog.factory.showGuestLimit(
                    context = this.context,
                    fm = this.childFragmentManager,
                    msgId = R.string.guest_limit_message
                )
            } else {
                // Once a new task is saved, the list is always shown unfiltered. If the filter was
                // on, filterMode is switched off directly here and the filter button gets its
                // inactive style back.
                activity?.supportFragmentManager?.let { fragmentManager ->
                    val dialog = TaskDetailFragment(onSavedCallback = {
                        viewModel.addTask(it)
                        if (filterMode == FILTER_OFF) {
                            taskAdapter?.updateTasks(listTaskUpdate = allTaskList)
                        } else {
                            // modify task switch to etit mode
                            filterMode = FILTER_OFF
                            requireView().findViewById<TextView>(R.id.tvFilterFusen)
                                .setBackgroundResource(R.drawable.bg_narrow_calendar)
                            requireView().findViewById<TextView>(R.id.tvFilterFusen)
                                .setTextColor(
                                    UiUtil.getColorFromAttrs(
                                        requireContext(),
                                        R.attr.textColorEvent
                                    )
                                )
                            taskAdapter?.updateTasks(listTaskUpdate = allTaskList)
                        }
                    })
                    dialog.arguments = Bundle().apply {
                        putInt("screen_flow", Constants.ScreenFlows.taskList)
                    }
                    dialog.showDialog(fragmentManager)
                }
            }
        }
        if (v?.id == R.id.tvRecoverTask) {

            // With the filter on, the task's position in filteredTaskList is the number of tasks
            // before fullListIndex in allTaskList that are also in the filtered list. Example:
            // all=[A,B,D], filtered=[A,D], C was at index 2 and B is checked; take(2)=[A,B]
            // contains one filtered task, so C goes to filtered index 1, giving [A,C,D], and all
            // becomes [A,B,C,D].
            deletedTask?.let { task ->
                // put the task back at its former position
                if (filterMode == FILTER_OFF) {
                    allTaskList.add(fullListIndex, task)
                    taskAdapter?.notifyDataSetChanged()
                } else {

                    filteredTaskList.add(allTaskList.take(fullListIndex).count { it in filteredTaskList }, task)
                    taskAdapter?.notifyDataSetChanged()
                    allTaskList.add(fullListIndex, deletedTask!!)
                }

                deletedTask = null
                undoTimer?.cancel()
                undoTimer = null
            }
            // The recovery bar is hidden even when no deletion was pending.
            requireView().findViewById<RelativeLayout>(R.id.layoutRecovery).visibility =
                View.GONE

        }
        // filter task
        if (v?.id == R.id.tvFilterFusen) {
            // Switching the filter on makes the button look active; switching it off restores the
            // inactive colours from the theme attribute.
            if (filterMode == FILTER_OFF) {
                setFilterMode(mode = 1)
                requireView().findViewById<TextView>(R.id.tvFilterFusen)
                    .setBackgroundResource(R.drawable.bg_green_light_border)
                requireView().findViewById<TextView>(R.id.tvFilterFusen)
                    .setTextColor(Color.WHITE)
            } else {
                setFilterMode(mode = FILTER_OFF)
                requireView().findViewById<TextView>(R.id.tvFilterFusen)
                    .setBackgroundResource(R.drawable.bg_narrow_calendar)
                requireView().findViewById<TextView>(R.id.tvFilterFusen)
                    .setTextColor(
                        UiUtil.getColorFromAttrs(
                            requireContext(),
                            R.attr.textColorEvent
                        )
                    )
            }
        }
        // clear filter
        if (v?.id == R.id.tvClearFilter && filterMode == 1) {
            setFilterMode(mode = FILTER_OFF)
            requireView().findViewById<TextView>(R.id.tvFilterFusen)
                .setBackgroundResource(R.drawable.bg_narrow_calendar)
            requireView().findViewById<TextView>(R.id.tvFilterFusen)
                .setTextColor(
                    UiUtil.getColorFromAttrs(
                        requireContext(),
                        R.attr.textColorEvent
                    )
                )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Rebuilds what the adapter shows for the given mode. Any task waiting for undo is removed
     * again from both lists, so reapplying the filter, for instance after a row is checked, cannot
     * bring it back.
     */
    fun setFilterMode(mode: Int) {
        if (mode == FILTER_OFF) {
            taskAdapter?.clearItems()
            deletedTask?.let { task ->
                allTaskList.remove(task)
            }
            taskAdapter?.updateTasks(listTaskUpdate = allTaskList)
        } else {
            // filtered list holds only tasks that are not checked
            filteredTaskList = allTaskList.toMutableList() as ArrayList<Task>
            filteredTaskList.removeAll { task -> task.state == Constants.TaskState.CHECKED }

            deletedTask?.let { task ->
                filteredTaskList.remove(task)
                allTaskList.remove(task)
            }

            taskAdapter?.clearItems()
            taskAdapter?.updateTasks(listTaskUpdate = filteredTaskList)
        }
        // Set after the lists are rebuilt. onClick and onItemClick use it to decide which list
        // positions refer to.
        filterMode = mode
    }

    /**
     * Guests over the limit get only the alert. Otherwise a tap within 500 ms of the last opened
     * editor is ignored, and the position is read from the list that matches filterMode, so the
     * adapter must be showing that same list.
     */
    override fun onItemClick(view: RecyclerView, position: Int) {
        if (checkLimitForGuest(
                activity = this.getHostActivity(),
                showOnlyAlert = true
            )
        ) {
            AlertAndGuideDialog.factory.showGuestLimit(
                context = this.context,
                fm = this.childFragmentManager,
                msgId = R.string.guest_limit_message
            )
        } else {
            val currentTime = SystemClock.uptimeMillis()
            if (currentTime - lastClickTime > 500) {
                val task = if (filterMode == FILTER_OFF) {
                    allTaskList[position]
                } else {
                    filteredTaskList[position]
                }
                openTaskEditor(task)
                // Only a click that actually opens the editor resets the 500 ms window.
                lastClickTime = currentTime
            }
        }
    }

    /**
     * Opens the task editor for an existing task. The callback saves the task it is given and then
     * reloads the list.
     */
    fun openTaskEditor(task: Task) {
        activity?.supportFragmentManager?.let { fragmentManager ->
            val dialog = TaskDetailFragment(task = task, onDeletedCallback = { editedTask ->
                viewModel.updateTask(task = editedTask)
                viewModel.loadTasks()
            })
            dialog.arguments = Bundle().apply {
                putInt("screen_flow", Constants.ScreenFlows.taskList)
            }
            dialog.showDialog(fragmentManager)
        }
    }

    /**
     * Reloads the tasks when the session expires.
     */
    override fun onSessionExpired() {
        viewModel.loadTasks()
    }

    companion object {
        /**
         * The only named filter mode; the filter-on state is written as the literal 1 in onClick.
         */
        const val FILTER_OFF = 0
    }

}
