/*
 * Shows one calendar event, loaded by id from a Realm DAO, with its colour icons, date range,
 * repeat rule, notifications, memo, and horizontal lists of linked prints and tasks, and offers
 * close, share, edit, copy and delete buttons. bindEvent fills the screen and sets targetEvent and
 * hasRepeatRule, which onClick and deleteEvent later read, so it must run before any button is
 * handled. Delete opens a confirm dialog keyed by deleteEventKey. When that dialog closes,
 * onDismissed passes the chosen option to deleteEvent. deleteEvent fills the pending lists on
 * viewModel, writes one SendRequest row per server change and then commits the whole batch.
 * Fragment results from the edit and print screens call bindEvent again so the display matches the
 * stored data.
 */
package app.calendar3

import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PrintListAdapter
import app.adapter.TaskListAdapter
import app.calendar.EventRepeatSync
import app.calendar.ui.DebouncedClickListener
import app.callbacks2.ObserverDispatch
import app.di.ServiceLocator
import app.dialog.AlertAndGuideDialog
import app.dialog.RepeatConfirmDialog
import app.navigation.FragmentNavigator
import app.print.register.PrintDetailFragment
import app.sync2.ImageDownloaderViewModel
import app.ui.base.BaseFragment
import app.billing.TrackingService
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.Event
import jp.co.draratia.prm.data.local.data.Print
import jp.co.draratia.prm.data.local.data.PrintImage
import jp.co.draratia.prm.data.local.data.SendRequest
import jp.co.draratia.prm.data.local.data.Task
import jp.co.draratia.prm.data.model.entity.apiRequest.ImageDownloaderParam
import jp.co.draratia.prm.data.model.entity.apiResponse.group.Relationships
import jp.co.draratia.prm.data.model.entity.apiResponse.group.RepeatRule
import jp.co.draratia.prm.databinding.FragmentEventDetailBinding
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.DebugLog
import jp.co.draratia.prm.util.FileUtil
import jp.co.draratia.prm.util.GsonUtil
import jp.co.draratia.prm.util.checkLimitForGuest
import jp.co.draratia.prm.util.formatDate
import jp.co.draratia.prm.util.getDateTimeFromTS
import jp.co.draratia.prm.util.getNameNotifyTime
import jp.co.draratia.prm.util.getTimestampUTC
import jp.co.draratia.prm.util.isJUnitTest
import jp.co.draratia.prm.util.isSameDay
import jp.co.draratia.prm.util.shareData
import jp.co.draratia.prm.util.showConfirmDialog
import jp.co.osakagas.prizero.R
import kotlin.jvm.internal.Ref
import ulid.Ulid

/**
 * Receives its button clicks through OnDebouncedClickListener and taps on the print list through
 * PrintClickListener.
 */
class EventDetailFragment : BaseFragment(), DebouncedClickListener.OnDebouncedClickListener,
    PrintListAdapter.PrintClickListener {

    /**
     * Set in onCreateView and nulled in onDestroyView; every use goes through !!, so bindEvent or
     * onClick running after the view is destroyed throws.
     */
    var binding: FragmentEventDetailBinding? = null
    /**
     * Event id read from the "param1" argument; bindEvent uses it as the DAO key, and the edit and
     * copy screens receive it as "param2".
     */
    var param1: String = ""
    /**
     * When true, the delete and copy buttons are hidden and print taps are ignored; the edit
     * screen gets this value as "param4".
     */
    var isReadOnly: Boolean = false
    @JvmField var printAdapter: PrintListAdapter? = null
    /**
     * Assigned only in bindEvent; the share branch of onClick and deleteEvent throw
     * UninitializedPropertyAccessException if they run before the first bind.
     */
    lateinit var targetEvent: Event
    /**
     * Chooses between RepeatConfirmDialog and the plain confirm dialog when delete is pressed;
     * bindEvent recomputes it on every bind.
     */
    var hasRepeatRule = false
    /**
     * True when the loaded event has a non-null, non-empty parentEventId.
     */
    @JvmField var hasParentEvent = false
    var taskAdapter: TaskListAdapter? = null

    /**
     * Holds the pending lists (eventsToSave, eventsToRepeat, idsToRemove, baseEventIds) that
     * deleteEvent fills before commitPendingChanges, and the eventsRefreshed LiveData observed in
     * onViewCreated; it is obtained with create, while imageDownloader uses get.
     */
    var viewModel =
        ServiceLocator.getInstance().create(EventRepeatSync::class.java)
    var imageDownloader =
        ServiceLocator.getInstance().get(ImageDownloaderViewModel::class.java)
    /**
     * Tag given to both delete dialogs and matched in onDismissed to recognise their result.
     */
    val deleteEventKey = "DELETE_EVENT"

    companion object {
        /**
         * Packs the event id as "param1" and the read-only flag as "param2", the keys onCreate
         * reads back.
         */
        fun newInstance(eventId: String, readOnly: Boolean): EventDetailFragment {
            return EventDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", eventId)
                    putBoolean("param2", readOnly)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // An arguments bundle without "param1" throws here; with no arguments at all, param1
            // stays empty and isReadOnly stays false.
            param1 = it.getString("param1")!!
            isReadOnly = it.getBoolean("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root.
        binding = FragmentEventDetailBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Creates the shared TrackingService and sets its analytics on first use; the share, copy
        // and delete paths repeat this check before tracking.
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        (TrackingService.instance as TrackingService).trackScreen("event_detail")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All five buttons route to onClick through a DebouncedClickListener given 1000L.
        binding!!.btnClose.setOnClickListener(DebouncedClickListener(this, 1000L))
        // INVISIBLE keeps the delete button's space in the layout, while GONE removes the copy
        // button entirely; copy still gets a listener below but cannot be tapped while hidden.
        if (isReadOnly) {
            binding!!.btnDelete.visibility = View.INVISIBLE
            binding!!.btnCopy.visibility = View.GONE
        } else {
            binding!!.btnDelete.visibility = View.VISIBLE
            binding!!.btnDelete.setOnClickListener(DebouncedClickListener(this, 1000L))
        }
        binding!!.btnShare.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.btnEdit.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.btnCopy.setOnClickListener(DebouncedClickListener(this, 1000L))

        // Once this screen's delete is stored (its own view model), ObserverDispatch closes it,
        // updates the widget, reschedules the alarms and refreshes the calendar. Results from the
        // edit and print screens rebuild the lists.
        viewModel.eventsRefreshed.observe(viewLifecycleOwner, ObserverDispatch(this, 2))

        // All three result keys do the same thing, and bindEvent(false) replaces both adapters
        // instead of updating them.
        parentFragmentManager.setFragmentResultListener("RESULT_KEY_EVENT_SAVED", viewLifecycleOwner) { _, _ ->
            bindEvent(false)
        }
        parentFragmentManager.setFragmentResultListener("RESULT_KEY_EVENT_PRINT_SAVED", viewLifecycleOwner) { _, _ ->
            bindEvent(false)
        }
        parentFragmentManager.setFragmentResultListener("RESULT_KEY_PRINT_DETAIL_CHANGED", viewLifecycleOwner) { _, _ ->
            bindEvent(false)
        }

        // First bind; it sets targetEvent, so it must come before any click can be handled.
        bindEvent(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is cleared so findCachedView cannot hand back a view from the destroyed
        // hierarchy.
        binding = null
        viewCache.clear()
    }

    /**
     * Picks the action by comparing the clicked view's identity with the bound buttons.
     */
    override fun onClick(view: View) {
        when {
            view === binding!!.btnClose -> {
                parentFragmentManager.popBackStack()
            }

            view === binding!!.btnDelete -> {
                // isDeleteMode is set on the RepeatConfirmDialog class, not on confirmDialog, so
                // it must be set before show. Both dialogs report back through onDismissed under
                // deleteEventKey.
                if (hasRepeatRule) {
                    val confirmDialog = RepeatConfirmDialog()
                    RepeatConfirmDialog.isDeleteMode = true
                    confirmDialog.show(childFragmentManager, deleteEventKey)
                } else {
                    showConfirmDialog(
                        context,
                        childFragmentManager,
                        R.string.confirm_dialog_title,
                        R.string.fun_02_05_title_del,
                        R.string.delete,
                        R.string.cancel,
                        deleteEventKey
                    )
                }
            }

            view === binding!!.btnShare -> {
                // Share text is the title, a newline, then start and end joined by "~"; an event
                // with no end shows its start on both sides.
                var data: String =
                    targetEvent.title + "\n" + formatDate(
                        targetEvent.startTimestamp!!,
                        "yyyy年M月d日(EEE) H:mm"
                    ) + "~" + formatDate(
                        targetEvent.endTimestamp ?: targetEvent.startTimestamp!!,
                        "yyyy年M月d日(EEE) H:mm"
                    )
                val uriList = arrayListOf<Uri>()
                val listImage: ArrayList<PrintImage> = arrayListOf()
                // Collects the images of every linked print that loads; prints missing from the
                // DAO or without images add nothing. Under JUnit no print is loaded, so only the
                // text is shared.
                val listPrintId = targetEvent.listPrint
                if (TrackingService.instance == null) {
                    TrackingService.instance = TrackingService()
                    TrackingService.analytics = Firebase.analytics
                }
                (TrackingService.instance as TrackingService).trackEvent("event_share")
                if (listPrintId.size > 0) {
                    listPrintId.forEach {
                        var pr: Print? = null
                        if (!isJUnitTest()) {
                            pr = RealmManager.createPrintDao().loadBy(it)
                        }
                        if (pr != null) {
                            val lstImg: List<PrintImage>? =
                                RealmManager.createPrintImageDao()?.loadByPrintId(pr.printId)
                            if (lstImg != null && lstImg.size > 0) {
                                listImage.addAll(lstImg)
                            }
                        }
                    }
                }

                // Every listener gets the same cnt counter, uriList, size and text, so all downloads
                // share one counter and one URI list.
                if (listImage.size > 0) {
                    val size = listImage.size
                    val cnt = Ref.IntRef()
                    for (item in listImage) {
                        // File name built from the image id and MIME type, with empty strings
                        // standing in for nulls.
                        val fileUrlName =
                            FileUtil.getFileNameImage(item.imageId ?: "", item.mimeType ?: "")
                        imageDownloader.downloadPrintImage(
                            ImageDownloaderParam(
                                imageType = Constants.ImageType.PRINT,
                                printId = item.printId,
                                fileName = fileUrlName
                            ),
                            ShareDownloadListener(this, cnt, uriList, size, data)
                        )
                    }
                } else {
                    // With no images to download, the text is shared at once.
                    shareData(data, this)
                }
            }

            view === binding!!.btnEdit -> {
                // Edit passes true as the second argument to checkLimitForGuest, while copy uses
                // the one-argument form.
                if (checkLimitForGuest(hostActivity, true)) {
                    AlertAndGuideDialog.factory.showGuestLimit(
                        context,
                        childFragmentManager,
                        R.string.guest_limit_message
                    )
                } else {
                    // The editor gets the event id as "param2" and the read-only flag as "param4";
                    // the copy branch sends "param5" = true instead of the read-only flag.
                    val fragment = EventRegisterFragment()
                    val args = Bundle()
                    args.putString("param2", param1)
                    args.putBoolean("param4", isReadOnly)
                    fragment.arguments = args
                    fragment.showDialog(parentFragmentManager)
                }
            }

            view === binding!!.btnCopy -> {
                if (checkLimitForGuest(hostActivity)) {
                    AlertAndGuideDialog.factory.showGuestLimit(
                        context,
                        childFragmentManager,
                        R.string.guest_limit_message
                    )
                } else {
                    if (TrackingService.instance == null) {
                        TrackingService.instance = TrackingService()
                        TrackingService.analytics = Firebase.analytics
                    }
                    (TrackingService.instance as TrackingService).trackEvent("event_copy")
                    val fragment = EventRegisterFragment()
                    val args = Bundle()
                    args.putString("param2", param1)
                    args.putBoolean("param5", true)
                    fragment.arguments = args
                    fragment.showDialog(parentFragmentManager)
                }
            }
        }
    }

    /**
     * Reloads the event from the DAO on each call, so it always shows the latest stored data. With
     * fromSync true it updates the existing adapters in place; with false it builds new layout
     * managers and adapters. Every call in this file passes false. A loaded event whose
     * startTimestamp is null throws at the date step.
     */
    fun bindEvent(fromSync: Boolean) {

        // event item data
        val dao = RealmManager.createGroupEventDao()
        // An id that does not load yields a blank Event, so the screen shows empty fields instead
        // of failing here.
        targetEvent = dao.loadBy(param1) ?: Event()
        binding!!.tvEventTitle.text = targetEvent.title

        // Five fixed slots in layout order; the colours fill them from slot one.
        val familyIcons = arrayListOf(
            FamilyIconHolder(binding!!.layoutFamilyIcons.clIconFamilyOne, binding!!.layoutFamilyIcons.imgIconFamilyOne, binding!!.layoutFamilyIcons.tvIconFamilyOne),
            FamilyIconHolder(binding!!.layoutFamilyIcons.clIconFamilyTwo, binding!!.layoutFamilyIcons.imgIconFamilyTwo, binding!!.layoutFamilyIcons.tvIconFamilyTwo),
            FamilyIconHolder(binding!!.layoutFamilyIcons.clIconFamilyThree, binding!!.layoutFamilyIcons.imgIconFamilyThree, binding!!.layoutFamilyIcons.tvIconFamilyThree),
            FamilyIconHolder(binding!!.layoutFamilyIcons.clIconFamilyFour, binding!!.layoutFamilyIcons.imgIconFamilyFour, binding!!.layoutFamilyIcons.tvIconFamilyFour),
            FamilyIconHolder(binding!!.layoutFamilyIcons.clIconFamilyFive, binding!!.layoutFamilyIcons.imgIconFamilyFive, binding!!.layoutFamilyIcons.tvIconFamilyFive)
        )
        val colorDao = RealmManager.createColorDao()

        // Hide all icons first
        familyIcons.forEach { it.layout.visibility = View.GONE }

        // index moves forward only when a colour loads. For example, colorIds [a, missing, b] fill
        // slots one and two, and slots three to five stay hidden from the step above.
        targetEvent.colorIds?.also { colorIds ->
            // only colors that exist take an icon slot
            var index = 0
            for (colorId in colorIds) {
                colorDao.loadBy(colorId)?.let { color ->
                    val v = familyIcons[index]
                    v.layout.visibility = View.VISIBLE
                    // Color.parseColor throws IllegalArgumentException on an unparseable
                    // colorCode; SRC_IN tints the icon's drawn pixels with that colour.
                    v.icon.setColorFilter(
                        android.graphics.Color.parseColor(color.colorCode),
                        PorterDuff.Mode.SRC_IN
                    )
                    // The label is the first character of the colour's nickname.
                    v.label.text = color.nickname?.get(0).toString()
                    index++
                }
            }
        }

        var datetime = ""
        // An event without an end ends at its start. Same-day events show one date, plus the end
        // as a time only. Multi-day events show both full dates. All-day events leave out the
        // times.
        val endTimestamp = targetEvent.endTimestamp ?: targetEvent.startTimestamp!!
        if (isSameDay(targetEvent.startTimestamp!!, endTimestamp)) {
            if (targetEvent.allDay) {
                datetime = formatDate(
                    targetEvent.startTimestamp!!,
                    "yyyy年M月d日(EEE)"
                )
            } else {
                // Example: a non-all-day event from 10:00 to 12:00 on one day fills
                // detail_datetime_format1 with the full start date and time plus "12:00".
                datetime = String.format(
                    getString(R.string.detail_datetime_format1),
                    formatDate(targetEvent.startTimestamp!!, "yyyy年M月d日(EEE) H:mm"),
                    formatDate(endTimestamp, "H:mm")
                )
            }
        } else {
            if (targetEvent.allDay) {
                datetime = String.format(
                    getString(R.string.detail_datetime_format2),
                    formatDate(targetEvent.startTimestamp!!, "yyyy年M月d日(EEE)"),
                    formatDate(endTimestamp, "yyyy年M月d日(EEE)")
                )
            } else {
                datetime = String.format(
                    getString(R.string.detail_datetime_format2),
                    formatDate(targetEvent.startTimestamp!!, "yyyy年M月d日(EEE) H:mm"),
                    formatDate(endTimestamp, "yyyy年M月d日(EEE) H:mm")
                )
            }
        }
        binding!!.tvEventDatetime.text = datetime

        val parentEventId = targetEvent.parentEventId
        // Only this flag is derived here; deleteEvent reads parentEventId from targetEvent again
        // itself.
        hasParentEvent = (parentEventId != null) && (parentEventId != "")

        // 繰り返しルールの設定
        val repeatRule = GsonUtil.fromJson(targetEvent.repeatRule, RepeatRule::class.java)
        val repeatUntil = repeatRule?.until
        // A rule with a non-null until counts as repeating even when until is 0 or negative; in
        // that case the text is empty, but delete still opens RepeatConfirmDialog.
        binding!!.tvRepeatRule.text = if ((repeatRule != null) && (repeatUntil != null)) {
            hasRepeatRule = true
            if (repeatUntil > 0) {
                // The text is the frequency's display name, the until date, and the end-date
                // suffix string.
                val freqJa = Constants.RepeatFrequency.getDisplayName(repeatRule.freq!!)
                "${freqJa}　${formatDate(repeatUntil, "yyyy年M月d日")} ${getString(R.string.fun_03_01_event_repeat_enddate_to)}"
            } else {
                getString(R.string.empty)
            }
        } else {
            hasRepeatRule = false
            getString(R.string.empty)
        }

        // 通知
        val notificationTS = targetEvent.notifyTimestamps
        // Each notify timestamp becomes a name from getNameNotifyTime, which also takes allDay, so
        // the same offset can read differently for all-day events.
        binding!!.tvNotification.text = if (notificationTS.isNullOrEmpty()) {
            getString(R.string.empty)
        } else {
            // concat with comma
            var notifications = ""
            for (notifyTime in notificationTS) {
                notifications += (getNameNotifyTime(
                    notifyTime,
                    targetEvent.allDay
                ) + " ,")
            }
            // remove last comma
            notifications.removeSuffix(",")
        }


        // The empty placeholder and the memo text are shown alternately, never together.
        if (targetEvent.memo.isNullOrEmpty()) {
            binding!!.llMemoEmpty.visibility = View.VISIBLE
            binding!!.tvMemo.visibility = View.GONE
        } else {
            binding!!.llMemoEmpty.visibility = View.GONE
            binding!!.tvMemo.visibility = View.VISIBLE
        }
        binding!!.tvMemo.text = if (targetEvent.memo.isNullOrEmpty()) {
            ""
        } else {
            targetEvent.memo
        }

        // print
        val listPrintId = targetEvent.listPrint
        // The sync path keeps the current adapter and only swaps its print ids; if no adapter
        // exists yet, nothing is updated.
        if (fromSync) {
            DebugLog.d("***** EventDetail Print Reload!!!")
            printAdapter?.updatePrintIds(listPrintId)
        } else {
            binding!!.rclPrintList.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            printAdapter = PrintListAdapter(listPrintId, this)
            binding!!.rclPrintList.adapter = printAdapter
        }
        // The placeholder and the list are toggled on every bind, so a list that becomes empty
        // after a reload is hidden.
        if (listPrintId.isEmpty()) {
            binding!!.tvPrintEmpty.visibility = View.VISIBLE
            binding!!.rclPrintList.visibility = View.GONE
        } else {
            binding!!.tvPrintEmpty.visibility = View.GONE
            binding!!.rclPrintList.visibility = View.VISIBLE
        }

        // task
        val listTaskIds = targetEvent.listTask
        // Edits the adapter's own taskIds list in place and refreshes every row; when no adapter
        // exists yet, the task list is left as it is.
        if (fromSync) {
            val adapter = taskAdapter
            if (adapter != null) {
                adapter.taskIds.clear()
                adapter.taskIds.addAll(listTaskIds)
                adapter.notifyDataSetChanged()
            }
        } else {
            binding!!.rclTaskList.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            taskAdapter = TaskListAdapter(listTaskIds)
            binding!!.rclTaskList.adapter = taskAdapter
        }
        if (listTaskIds.isEmpty()) {
            binding!!.tvTaskEmpty.visibility = View.VISIBLE
            binding!!.rclTaskList.visibility = View.GONE
        } else {
            binding!!.tvTaskEmpty.visibility = View.GONE
            binding!!.rclTaskList.visibility = View.VISIBLE
        }
    }


    /**
     * Rewrites the link from each task and print in targetRel to an event. For each record it
     * parses the record's own relationship JSON, removes targetId from its event list and appends
     * replaceId when it is not blank, then saves through viewModel. Ids that do not load are
     * skipped, and a record whose relationship has no event list is saved unchanged. Example: a
     * task linked to [E1, E2] with targetId E1 and replaceId E3 becomes [E2, E3].
     */
    fun updateRelationships(
        targetRel: Relationships,
        targetId: String,
        replaceId: String,
    ) {
        // Tasks
        targetRel.task?.forEach { taskId ->
            val eachTask: Task? = RealmManager.createGroupTaskDao().loadBy(taskId)
            if (eachTask != null) {
                val task = Task.copy(eachTask)
                val rel: Relationships =
                    Gson().fromJson(eachTask.relationship, Relationships::class.java)
                rel.event?.also {
                    it.remove(targetId)
                    if (!replaceId.isBlank()) {
                        it.add(replaceId)
                    }
                }
                task.relationship = GsonUtil.toJson(rel)
                viewModel.updateTask(task)
            }
        }
        // Prints
        targetRel.print?.forEach { printId ->
            val eachPrint: Print? = RealmManager.createPrintDao().loadBy(printId)
            if (eachPrint != null) {
                val print = Print().copy(eachPrint)
                val rel: Relationships =
                    Gson().fromJson(eachPrint.relationships, Relationships::class.java)
                rel.event?.also {
                    it.remove(targetId)
                    if (!replaceId.isBlank()) {
                        it.add(replaceId)
                    }
                }
                print.relationships = GsonUtil.toJson(rel)
                viewModel.updatePrint(print)
            }
        }
    }

    /**
     * Records one pending server change for an Event row: a new ULID as its id, the record id, the
     * mode as its type and the current UTC timestamp; under JUnit nothing is saved.
     */
    fun sendEventRequest(paramId: String, mode: String) {
        val sr = SendRequest()
        sr.id = Ulid.generator.generate()
        sr.recordId = paramId
        sr.table = "Event"
        sr.type = mode
        sr.timestamp = getTimestampUTC()
        if (!isJUnitTest()) {
            viewModel.saveSendRequest(sr)
        }
    }

    /**
     * which comes from the dialog: 1 deletes this occurrence, 2 this and the following ones, 3 the
     * whole series, and any other value (0 from the plain confirm dialog) deletes a single event.
     * Every branch only queues changes on viewModel; commitPendingChanges applies them after the
     * when.
     */
    fun deleteEvent(which: Int) {
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        (TrackingService.instance as TrackingService).trackEvent("event_delete")
        // A null relationships field parses as an empty object, so the task and print lists are
        // null and updateRelationships does nothing.
        val rel =
            Gson().fromJson(targetEvent.relationships ?: "{}", Relationships::class.java)

        // Empties the pending lists so nothing left over from an earlier call is committed with
        // this delete.
        viewModel.clearPending() // Start fresh

        val parentId = targetEvent.parentEventId

        when (which) {
            // 今回のみ
            1 -> {
                // A selected child occurrence is removed locally, and its start is added to the
                // parent's exclusions; the parent is saved with a MOD request.
                if (!parentId.isNullOrEmpty()) {
                    val parentGEvent = RealmManager.createGroupEventDao().loadBy(parentId!!)
                    if (parentGEvent != null) {
                        val parentRule =
                            Gson().fromJson(parentGEvent.repeatRule, RepeatRule::class.java)
                        // 現在の表示日を除外日に追加
                        parentRule.exclusions?.add(targetEvent.startTimestamp ?: 0L)

                        val updatedParent = Event().copy(parentGEvent).apply {
                            repeatRule = GsonUtil.toJson(parentRule)
                        }
                        viewModel.eventsToSave.add(updatedParent)
                        sendEventRequest(updatedParent.eventId ?: "", Constants.TypeRequest.MOD)
                    }
                    viewModel.idsToRemove.add(targetEvent.eventId!!)
                } else {
                    // 親イベントを選択している場合：子イベントに繰り返しルールを引き継いで自身を削除
                    var replaceId = ""
                    // For a selected series root, the child found by loadAtChild takes over: its
                    // parentEventId is cleared, it inherits the repeat rule, it is queued to save
                    // and repeat, and an ADD request is sent. Links are then moved from the
                    // removed id to the new root; with no child, replaceId stays empty and the
                    // links are dropped.
                    val childEvent = RealmManager.createGroupEventDao().loadAtChild(targetEvent.eventId!!)
                    if (childEvent != null) {
                        val newParent = Event().copy(childEvent)
                        val newParentId = newParent.eventId ?: ""
                        newParent.parentEventId = ""
                        newParent.repeatRule = targetEvent.repeatRule
                        viewModel.eventsToSave.add(newParent)
                        viewModel.eventsToRepeat.add(newParent)
                        sendEventRequest(newParent.eventId ?: "", Constants.TypeRequest.ADD)
                        replaceId = newParentId
                    }
                    val removeId = targetEvent.eventId!!
                    updateRelationships(rel, removeId, replaceId)
                    viewModel.idsToRemove.add(removeId)
                    viewModel.baseEventIds.add(removeId)
                    sendEventRequest(removeId, Constants.TypeRequest.DEL)
                }
            }

            // この後の全て
            2 -> {
                // With the root selected, "this and following" removes the whole series, the same
                // as option 3.
                if (parentId.isNullOrEmpty()) {
                    // 親イベントを選択している場合：自身を削除
                    updateRelationships(rel, targetEvent.eventId!!, "")
                    viewModel.idsToRemove.add(targetEvent.eventId!!)
                    viewModel.baseEventIds.add(targetEvent.eventId!!)
                    sendEventRequest(targetEvent.eventId!!, Constants.TypeRequest.DEL)
                } else {
                    val parentGEvent = RealmManager.createGroupEventDao().loadBy(parentId ?: "")
                    if (parentGEvent != null) {
                        // For a child, the parent's until moves to the day before the selected
                        // occurrence. Example: an occurrence on the 10th sets until to the UTC
                        // timestamp of the 9th, via getDateTimeFromTS and minusDays(1).
                        val parentRule = Gson().fromJson(parentGEvent.repeatRule, RepeatRule::class.java)
                        // 現在選択中の繰り返し日の前日を終了日にする
                        val targetDate = getDateTimeFromTS(targetEvent.startTimestamp!!)
                        val newEndTS = getTimestampUTC(targetDate.minusDays(1))
                        parentRule.until = newEndTS

                        val updatedParent = Event().copy(parentGEvent).apply {
                            repeatRule = GsonUtil.toJson(parentRule)
                        }
                        viewModel.eventsToSave.add(updatedParent)
                        viewModel.eventsToRepeat.add(updatedParent)
                        sendEventRequest(updatedParent.eventId ?: "", Constants.TypeRequest.MOD)
                    }
                }
            }

            // すべて削除
            3 -> {
                // Removes the series root: the selected event when it is the root, otherwise its
                // parent. The links listed in the selected event's relationships are stripped of
                // that root id.
                if (parentId.isNullOrEmpty()) {
                    // 親イベントを選択している場合
                    updateRelationships(rel, targetEvent.eventId!!, "")
                    viewModel.idsToRemove.add(targetEvent.eventId!!)
                    viewModel.baseEventIds.add(targetEvent.eventId!!)
                    sendEventRequest(targetEvent.eventId!!, Constants.TypeRequest.DEL)
                } else {
                    // 子イベントを選択している場合：親イベントを削除
                    updateRelationships(rel, parentId!!, "")
                    viewModel.idsToRemove.add(parentId)
                    viewModel.baseEventIds.add(parentId)
                    sendEventRequest(parentId, Constants.TypeRequest.DEL)
                }
            }

            else -> {
                // 一般的なイベントの削除
                val removeId = targetEvent.eventId!!
                updateRelationships(rel, removeId, "")
                viewModel.idsToRemove.add(removeId)
                viewModel.baseEventIds.add(removeId)
                sendEventRequest(removeId, Constants.TypeRequest.DEL)
            }
        }

        // Execute Batch Update
        viewModel.commitPendingChanges()

        // clear imported events cache if necessary
        var removedId = targetEvent.eventId
        // The imported-events cache is cleared by root id: the parent's id for a child, the
        // event's own id otherwise.
        if (!targetEvent.parentEventId.isNullOrEmpty()) {
            removedId = targetEvent.parentEventId
        }
        RealmManager.createImportedEventsDAO().removeByEventId(removedId)
    }


    // ========== Onclick Listener Impl ==========
    override fun onPrintClick(paramString: String) {
        // Taps on prints do nothing in read-only mode.
        if (isReadOnly) return

        // Opens the print detail with the print id as "param1", "param2" = true and "param3" =
        // false, in containerId on the activity's fragment manager; activity!! throws if the
        // fragment is detached.
        val fragment = PrintDetailFragment()
        val args = Bundle()
        args.putString("param1", paramString)
        args.putBoolean("param2", true)
        args.putBoolean("param3", false)
        fragment.arguments = args
        FragmentNavigator.showFragment(activity!!.supportFragmentManager, fragment, containerId)
    }

    override fun onPrintLongClick(printId: String) {
        // no action
    }

    override fun onSelected(key: String, vararg data: Any?) {
        // no action
    }

    /**
     * Only the delete dialogs are handled. data needs at least one element; when data[0] is a
     * non-empty array its first element is the option number, otherwise 0 selects the plain
     * delete.
     */
    override fun onDismissed(key: String, vararg data: Any?) {
        when (key) {
            deleteEventKey -> {
                val first = data[0]
                val passedValue = if (first is Array<*> && first.isNotEmpty()) {
                    // A first element that is not an Int throws ClassCastException.
                    first[0] as Int
                } else {
                    0
                }
                deleteEvent(passedValue)
            }
        }
    }

    /**
     * Returns 0 because the view comes from the binding in onCreateView, not from a layout id.
     */
    override fun getLayoutResId(): Int = 0

    /**
     * Back press closes the screen like the close button and reports the event as consumed.
     */
    override fun shouldHandleBackPress(): Boolean {
        parentFragmentManager.popBackStack()
        return true // Consumed the event
    }

    // Fragment-level cache; only the container view is cached
    val viewCache = mutableMapOf<Int, View>()
    /**
     * The id argument is ignored: any id returns the container view, cached under R.id.container.
     * The inner return null leaves findCachedView without caching anything when there is no view
     * or no container.
     */
    override fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(R.id.container) {
            view?.findViewById(R.id.container) ?: return null
        }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Groups the layout, tinted icon and one-letter label of one family-colour slot so bindEvent
     * can show and fill them together.
     */
    inner class FamilyIconHolder(
        val layout: ConstraintLayout,
        val icon: ImageView,
        val label: TextView
    )
}
