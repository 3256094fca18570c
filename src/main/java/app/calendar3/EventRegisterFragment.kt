/*
 * Drives a bottom sheet for creating, editing, copying or finishing an event: its title, start and
 * end, all-day switch, notification times, member colors, repeat rule, memo, and linked prints and
 * tasks. onViewCreated reads the arguments to choose one of four modes, loads or builds the
 * working Event, and fills the views and the in-memory lists. Taps, pickers and child dialogs then
 * change fields such as startDateTime, listTask, listPrint and colorCode. Saving runs
 * checkValidEvent, asks RepeatConfirmDialog first when an existing repeating event is edited, then
 * calls saveEventData, which builds a fresh Event, queues it with related task and print changes
 * on eventRepeatSync, and commits.
 */
package app.calendar3

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import io.realm.RealmList
import java.time.LocalDate
import java.time.LocalDateTime
import app.adapter.PrintListAdapter
import app.calendar.EventRepeatSync
import app.calendar.ui.DebouncedClickListener
import app.di.ServiceLocator
import app.dialog.BaseFragment
import app.dialog.BottomDialogFragment
import app.dialog.ColorEventDialog
import app.dialog.InputTitleDialog
import app.dialog.MemoDialog
import app.dialog.MessageDialogFragment
import app.dialog.NotifyTimeDialog
import app.dialog.OptionAddFusenDialog
import app.dialog.PrintTypeDialog
import app.dialog.RepeatConfirmDialog
import app.dialog.RepeatRuleDialog
import app.dialog.TaskChooserDialog
import app.dialog.TaskDetailFragment
import app.family.AddFamilyMemberSheet
import app.print.register.PrintDetailFragment
import app.navigation.FragmentNavigator
import app.callbacks2.ObserverDispatch
import app.support.RepeatRuleListener
import app.sync2.SubscriptionViewModel
import app.ui.adapter.SelectMemberAdapter
import app.ui.list.PrintTaskAdapter
import jp.co.draratia.prm.base.BaseApplication
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.Event
import jp.co.draratia.prm.data.local.data.Print
import jp.co.draratia.prm.data.local.data.SendRequest
import jp.co.draratia.prm.data.local.data.Task
import jp.co.draratia.prm.data.model.entity.apiResponse.group.Relationships
import jp.co.draratia.prm.data.model.entity.apiResponse.group.RepeatRule
import jp.co.draratia.prm.databinding.FragmentRegisterEventBinding
import app.billing.TrackingService
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.DebugLog
import jp.co.draratia.prm.util.FileUtil
import jp.co.draratia.prm.util.GsonUtil
import jp.co.draratia.prm.util.UiUtil
import jp.co.draratia.prm.util.beGone
import jp.co.draratia.prm.util.beVisible
import jp.co.draratia.prm.util.formatDatetime
import jp.co.draratia.prm.util.formatTime
import jp.co.draratia.prm.util.getAppConfig
import jp.co.draratia.prm.util.getDateTimeFromTS
import jp.co.draratia.prm.util.getDateTimeStringFromTS
import jp.co.draratia.prm.util.getNameNotifyTime
import jp.co.draratia.prm.util.getTimestampUTC
import jp.co.draratia.prm.util.handleConvertId
import jp.co.draratia.prm.util.isJUnitTest
import jp.co.draratia.prm.util.isSameDay
import jp.co.draratia.prm.util.openDatePickerDialog
import jp.co.draratia.prm.util.openTimePickerDialog
import jp.co.draratia.prm.util.showAlertDialog
import jp.co.draratia.prm.util.showConfirmDialog
import jp.co.osakagas.prizero.R
import callback.DataChangeListener
import callback.EventCallback
import callback.TaskUpdateListener
import listener.ItemClickListener
import pickers.DateTimeOwner
import pickers.OnTimeSelectedListener
import ulid.Ulid

/**
 * A simple [Fragment] subclass.
 * Use the [EventRegisterFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class EventRegisterFragment : BottomDialogFragment(), PrintListAdapter.PrintClickListener,
    InputTitleDialog.OnTitleChosenListener, SelectMemberAdapter.OnMemberActionListener,
    BaseFragment.EventCallback, DateTimeOwner, OnTimeSelectedListener,
    TaskUpdateListener, ItemClickListener,
    DebouncedClickListener.OnDebouncedClickListener, DataChangeListener,
    RepeatRuleListener {

    /**
     * Parsed from the event's repeatRule JSON when the view is created, and later replaced by
     * onRepeatRuleSelected. onDateSelected sets it to null when its until falls before a new
     * start. A null value is saved as the JSON of null.
     */
    var mRepeatRule: RepeatRule? = null
    /**
     * Start timestamp of the event as it was loaded. The date and time pickers never change it, so
     * saveEventData uses it to identify the original occurrence: as the exclusion for flag 1, to
     * derive the parent's new until for flag 2, and to compute the offset for flag 3.
     */
    var startDate: Long = 0
    /**
     * Assigned in onViewCreated before any print callback can fire. Its print ids always come from
     * listPrint.
     */
    lateinit var detailPrintlistAdapter: PrintListAdapter
    lateinit var printTaskSelectAdapter: PrintTaskAdapter
    var adapterColors: SelectMemberAdapter? = null
    /**
     * The end timestamp minus the start timestamp, taken only when the start-time picker opens.
     * onTimeSet adds it to the new start so the event keeps its length.
     */
    var duration: Long = 0
    /**
     * Counts onStart calls. Only from the second start on does onStart restore colors from
     * listColorAlarm, so the first start keeps the colors loaded in onViewCreated.
     */
    var curentNumberColor: Int = 0

    /**
     * Set in onCreateView and cleared in onDestroyView. Every binding!! access below assumes the
     * view exists, so callbacks that run after the view is destroyed would throw.
     */
    @JvmField
    var binding: FragmentRegisterEventBinding? = null
    /**
     * Only one of these three lateinit fields is assigned, depending on which argument key
     * onViewCreated finds. Reading an unassigned one throws.
     */
    lateinit var paramNewDate: LocalDate
    lateinit var paramEventId: String
    lateinit var paramEventData: Event

    /**
     * Comes from param4 in edit mode and is forced to true in memo mode. When true, the add-print
     * button is hidden, print taps and long presses are ignored, the RESULT_KEY_PRINT_SAVED
     * listener is not registered, and an empty print section is hidden.
     */
    var isSaveSuccess = false
    /**
     * True only when the arguments carry param1, meaning a new event on a chosen date.
     */
    var isFromPrintNote = false
    @JvmField
    var isFromEdit = false
    @JvmField
    var isFromMemo = false
    var isFromCopy = false
    /**
     * Set once a saved print has been linked through RESULT_KEY_PRINT_SAVED. When the sheet closes
     * without saving, it makes the fragment send RESULT_KEY_EVENT_PRINT_SAVED to its parent.
     */
    var showValuePrint = false
    /**
     * Set by a chosen title, a picked date or a newly added task. When true, dismissOnBack asks
     * for confirmation instead of closing.
     */
    @JvmField
    var hasChanges = false
    /**
     * Computed once from the loaded rule; it needs both a rule and a frequency. In edit mode it
     * decides whether saving goes through RepeatConfirmDialog.
     */
    var isRepeatEvent = false

    /**
     * The event loaded or built in onViewCreated; its values fill the views. saveEventData does
     * not write this object and builds a new Event from the fields instead.
     */
    @JvmField
    var eventRelate: Event? = null
    @JvmField
    var isAllDay = false
    /**
     * Id under which saveEventData stores the entity. It is fresh for new and copied events, the
     * existing id in edit and memo modes, and it is regenerated by the COPY_EVENT result.
     */
    var eventId = ""

    /**
     * Working start and end values. The pickers and checkValidEvent change them, and they are
     * turned into timestamps only when the event is saved.
     */
    var startDateTime: LocalDateTime = LocalDateTime.now()
    var endDateTime: LocalDateTime = LocalDateTime.now()

    /**
     * Selected member color ids. The same list object is handed to SelectMemberAdapter, and
     * handleShowColor refills it from the adapter's selection. Fewer than two entries hides the
     * event color row.
     */
    var colors = ArrayList<String>()
    /**
     * Copy of colors taken in onStop and put back in onStart, so the selection made before the
     * sheet left the foreground is restored.
     */
    var listColorAlarm = ArrayList<String>()
    /**
     * Notification offsets as Constants.AlarmNotifyTime values. The list is passed to
     * NotifyTimeDialog as param1 and copied into the saved Event's notifyTimestamps.
     */
    @JvmField
    var notificationTimes = ArrayList<Int>()
    /**
     * Color string chosen in ColorEventDialog and parsed with Color.parseColor for the swatch.
     * Empty means no event color, and handleShowColor clears it whenever fewer than two member
     * colors are selected.
     */
    var colorCode = ""
    /**
     * Task objects shown in rclRelationTask. Adapter positions index into this list, and listTask
     * holds the ids that are actually saved.
     */
    @JvmField
    var listRidTasks = ArrayList<Task>()
    @JvmField
    var listTask = ArrayList<String>()
    /**
     * Print ids written to the relationships JSON. A newly saved print is inserted at index 0, and
     * the list is replaced entirely by RESULT_KEY_SELECT_APPLY.
     */
    var listPrint = ArrayList<String>()
    /**
     * Non-empty when the loaded event is an occurrence of a repeating parent. It picks the
     * branches in saveEventData and the base date given to the repeat dialog.
     */
    var parentEventId = ""

    /**
     * dateType and timeType are set right before a picker opens, and onDateSelected and onTimeSet
     * read them to know which end of the event the result belongs to.
     */
    var dateType = Constants.CalendarDateTime.startDate
    var timeType = Constants.CalendarDateTime.startTime
    /**
     * Obtained with create, while the subscription model uses get. Its pending lists collect every
     * change one save makes until commitPendingChanges.
     */
    var eventRepeatSync: EventRepeatSync =
        ServiceLocator.getInstance().create(EventRepeatSync::class.java)
    var purchaseViewModel: SubscriptionViewModel =
        ServiceLocator.getInstance().get(SubscriptionViewModel::class.java)

    // Task ids and print ids removed from the event while editing
    var listOldTask = ArrayList<String>()
    /**
     * Any id linked again before saving is removed from these lists by saveRelationsWithEvent, so
     * only the ids still removed at save time are unlinked from the event.
     */
    var listOldPrint = ArrayList<String>()
    /**
     * Print under the last long press. It is kept until the TAG_EVENT_DELETE_PRINT confirmation
     * returns through onDismissed.
     */
    var currentPrintId: String = ""
    /**
     * Maximum number of linked tasks, taken from the app config in onViewCreated; a missing value
     * gives 1.
     */
    var mNumberTaskAllow = 1
    /**
     * Tasks added in this session through onTaskSaved. The task chooser gets mNumberTaskAllow
     * minus this count as its remaining number of picks.
     */
    @JvmField
    var addedListTask = ArrayList<Task>()

    /**
     * Ids of the tasks chosen through the task chooser so far, without repeats (TaskSelectionUpdater).
     */
    @JvmField
    val addedTaskIds = ArrayList<String>()

    private val colorEventList = arrayListOf(
        "#9B0000",
        "#BD3700",
        "#874E00",
        "#667500",
        "#216800",
        "#24638A",
        "#1A39A6",
        "#920087",
        "#960056",
        "#C00049"
    )

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * which registerForActivityResult requires. The listener gets this fragment and the number 6.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            EventRegisterResultListener(this, 6)
        )

    /**
     * Keeps the inflated binding in the nullable field so onDestroyView can drop it.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentRegisterEventBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        purchaseViewModel.updateSubscriptionInfo()
        // Keys are checked in a fixed order: param5 first, so a copy request that also carries
        // param2 is not taken for an edit, then param1, param2 and param3. With no arguments or no
        // matching key, all mode flags stay false, eventRelate stays null and the views are not
        // filled.
        arguments?.let {
            if (it.containsKey("param5")) {
                paramEventId = it.getString("param2")!!
                isFromPrintNote = false
                isFromEdit = false
                isFromMemo = false
                isFromCopy = true
            } else if (it.containsKey("param1")) {
                paramNewDate = it.getSerializable("param1") as LocalDate
                isFromPrintNote = true
                isFromEdit = false
                isFromMemo = false
                isFromCopy = false
            } else if (it.containsKey("param2")) {
                paramEventId = it.getString("param2")!!
                isFromPrintNote = false
                isFromEdit = true
                isFromMemo = false
                isFromCopy = false
                // getBoolean gives false when param4 is absent.
                isSaveSuccess = it.getBoolean("param4")
            } else if (it.containsKey("param3")) {
                paramEventData = it.getSerializable("param3") as Event
                isFromPrintNote = false
                isFromEdit = false
                isFromMemo = true
                isFromCopy = false
                isSaveSuccess = true
            }
        }

        // Each tappable view uses a DebouncedClickListener with a 1000L interval that reports to
        // this fragment. onClick then tells the views apart by identity.
        binding!!.btnClose.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.layoutNotification.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.rlRelationPrintAdd.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.tvEventStartDate.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.tvEventEndDate.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.tvEventStartTime.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.tvEventEndTime.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.rlRelationTaskAdd.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.layoutSave.tvSaveData.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.edtEventName.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.layoutColor.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.rlRepeatRule.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.tvMemo.setOnClickListener(DebouncedClickListener(this, 1000L))

        val appConfig = getAppConfig()
        mNumberTaskAllow = appConfig.eventRelateTaskMaxCount ?: 1

        binding!!.rclRelationPrint.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        detailPrintlistAdapter = PrintListAdapter(ArrayList(), this)
        binding!!.rclRelationPrint.adapter = detailPrintlistAdapter

        // The callback receives a list position as an Int. It removes that task from listRidTasks,
        // listTask and addedListTask, hides the list once it is empty, and in edit mode records
        // the id in listOldTask so that saving unlinks the event from it.
        printTaskSelectAdapter =
            PrintTaskAdapter(ArrayList(), object : callback.EventCallback {
                override fun onEvent(item: Any?) {
                    val task = listRidTasks[item as Int]
                    listRidTasks.remove(task)
                    listTask.remove(task.taskId)
                    if (addedListTask.contains(task))
                        addedListTask.remove(task)

                    printTaskSelectAdapter.updateTasks(listRidTasks)
                    if (listRidTasks.isEmpty()) {
                        binding!!.rclRelationTask.visibility = View.GONE
                    }

                    if (isFromEdit) {
                        updateRegisterDataChanges()
                        listOldTask.add(task.taskId ?: "")
                    }
                }
            }).apply {
                // Taps on a task row reach onItemClick, which opens the task for editing.
                itemClickListener = this@EventRegisterFragment
            }
        binding!!.rclRelationTask.adapter = printTaskSelectAdapter

        // Observed with the fragment itself as lifecycle owner rather than viewLifecycleOwner. The
        // observer is built with this fragment and the number 3.
        eventRepeatSync.eventsRefreshed.observe(this, ObserverDispatch(this, 3))

        // These child-manager listeners are tied to viewLifecycleOwner. Each gets this fragment
        // and its own number, from 0 here to 4 for RESULT_KEY_SELECT_PRINT, and 5 for the memo key
        // below.
        childFragmentManager.setFragmentResultListener(
            "KEY_ALARM_NOTIFY_DIALOG_RESULT",
            viewLifecycleOwner,
            EventRegisterResultListener(this, 0)
        )
        childFragmentManager.setFragmentResultListener(
            "RESULT_KEY_TAKE_PHOTO",
            viewLifecycleOwner,
            EventRegisterResultListener(this, 1)
        )
        childFragmentManager.setFragmentResultListener(
            "RESULT_KEY_SELECT_PHOTO",
            viewLifecycleOwner,
            EventRegisterResultListener(this, 2)
        )
        childFragmentManager.setFragmentResultListener(
            "RESULT_KEY_SELECT_PDF",
            viewLifecycleOwner,
            EventRegisterResultListener(this, 3)
        )
        childFragmentManager.setFragmentResultListener(
            "RESULT_KEY_SELECT_PRINT",
            viewLifecycleOwner,
            EventRegisterResultListener(this, 4)
        )

        // Registered on the parent fragment manager through the ktx extension. Every current print
        // id goes into listOldPrint without duplicates, then listPrint is replaced. For example,
        // with [a, b] replaced by [b, c], listOldPrint gets a and b; saving links b again and
        // drops it from listOldPrint, so in edit mode only a is unlinked.
        setFragmentResultListener("RESULT_KEY_SELECT_APPLY") { _, bundle ->
            val selectedIds = bundle.getStringArrayList("RESULT_KEY_SELECTED_IDS")
            if (selectedIds != null) {
                // Replace the current prints with the selected ones, remembering the removed ones
                updateRegisterDataChanges()
                for (id in listPrint)
                    if (!listOldPrint.contains(id))
                        listOldPrint.add(id)
                listPrint.clear()
                for (id in selectedIds)
                    listPrint.add(id)
                detailPrintlistAdapter.updatePrintIds(listPrint)
            }
        }

        // The stored result is cleared and any previous listener removed before registering, so
        // only prints saved while this sheet is open are linked.
        if (!isSaveSuccess) {
            // A print saved before this screen opened is not linked to it.
            clearFragmentResult("RESULT_KEY_PRINT_SAVED")
            clearFragmentResultListener("RESULT_KEY_PRINT_SAVED")
            setFragmentResultListener("RESULT_KEY_PRINT_SAVED") { _, bundle ->
                val printId = bundle.getString("RESULT_KEY_PRINT_SAVED_ID")
                if (printId != null) {
                    // A duplicate id is not added again and does not enable saving, but the
                    // adapter is refreshed either way.
                    if (!listPrint.contains(printId)) {
                        listPrint.add(0, printId)
                        updateRegisterDataChanges()
                    }
                    detailPrintlistAdapter.updatePrintIds(listPrint)
                    showValuePrint = true
                }
            }
        }

        childFragmentManager.setFragmentResultListener(
            "RESULT_KEY_MEMO_INPUT",
            viewLifecycleOwner,
            EventRegisterResultListener(this, 5)
        )

        var notifyText = ""
        if (isFromPrintNote) {
            // New event on the selected date
            eventId = handleConvertId(Constants.IDObject.event, Ulid.generator.generate())
            eventRelate = Event()
            eventRelate!!.eventId = eventId
            eventRelate!!.startTimestamp = getTimestampUTC(
                paramNewDate.atStartOfDay().withHour(9).withMinute(0)
            )
            eventRelate!!.endTimestamp = getTimestampUTC(
                paramNewDate.atStartOfDay().withHour(10).withMinute(0)
            )
            // Default notifications come from ConfigSetting.taskNotifyTimeList. Each known key
            // maps to one AlarmNotifyTime constant, unknown keys are skipped, and the list order
            // is kept. For example, ["1DAY", "XYZ", "EVENT_START"] gives [alarmNotifyBefore1Day,
            // alarmNotifyStartTime]. return@run leaves only the run block, so a null or empty
            // config gives an empty list.
            val listForRealm = RealmList<Int>()
            val listNotificationTimeStringLocal = ConfigSetting.taskNotifyTimeList

            run {
                if (listNotificationTimeStringLocal.isNullOrEmpty()) {
                    return@run
                }
                listNotificationTimeStringLocal.forEach {
                    when (it) {
                        "EVENT_START" -> {
                            listForRealm.add(Constants.AlarmNotifyTime.alarmNotifyStartTime)
                        }

                        "1DAY" -> {
                            listForRealm.add(Constants.AlarmNotifyTime.alarmNotifyBefore1Day)
                        }

                        "2DAY" -> {
                            listForRealm.add(Constants.AlarmNotifyTime.alarmNotifyBefore2Days)
                        }

                        "1HOUR" -> {
                            listForRealm.add(Constants.AlarmNotifyTime.alarmNotifyBefore1Hour)
                        }

                        "1WEEK" -> {
                            listForRealm.add(Constants.AlarmNotifyTime.alarmNotifyBefore1Week)
                        }

                        "2HOUR" -> {
                            listForRealm.add(Constants.AlarmNotifyTime.alarmNotifyBefore2Hour)
                        }

                        "30MINUTE" -> {
                            listForRealm.add(Constants.AlarmNotifyTime.alarmNotifyBefore30Minutes)
                        }

                        "15MINUTE" -> {
                            listForRealm.add(Constants.AlarmNotifyTime.alarmNotifyBefore15Minutes)
                        }

                        "5MINUTE" -> {
                            listForRealm.add(Constants.AlarmNotifyTime.alarmNotifyBefore5Minutes)
                        }

                        else -> {}
                    }
                }
            }

            eventRelate!!.notifyTimestamps = listForRealm
        } else if (isFromEdit) {
            eventId = paramEventId
            // When no stored event has this id, loadBy's result leaves eventRelate empty, and the
            // form is not filled below.
            eventRelate = RealmManager.createGroupEventDao().loadBy(paramEventId)
        } else if (isFromMemo) {
            eventId = paramEventData.eventId ?: ""
            eventRelate = paramEventData
        } else if (isFromCopy) {
            // The copy gets a new id and an empty parentEventId, so it is saved as a standalone
            // event while the source's repeat rule is kept. When the source cannot be loaded, a
            // blank Event with the new id is used instead.
            val sourceEvent = RealmManager.createGroupEventDao().loadBy(paramEventId)

            eventId = handleConvertId(Constants.IDObject.event, Ulid.generator.generate())
            eventRelate = Event()
            if (sourceEvent != null) {
                eventRelate = Event().copy(sourceEvent)
            }
            eventRelate!!.eventId = eventId
            eventRelate!!.parentEventId = ""
        }

        if (isSaveSuccess) {
            binding!!.rlRelationPrintAdd.visibility = View.GONE
        }

        val event = eventRelate
        if (event != null) {
            binding!!.edtEventName.text = event.title
            // An empty title shows the required-field label, and the name keeps its default color.
            if (event.title.isNullOrEmpty()) {
                binding!!.tvRequireEventName.visibility = View.VISIBLE
            } else {
                binding!!.edtEventName.setTextColor(
                    UiUtil.getColorFromAttrs(
                        binding!!.edtEventName.context,
                        R.attr.textColorEvent
                    )
                )
                binding!!.tvRequireEventName.visibility = View.GONE
            }

            binding!!.swAllDay.isChecked = event.allDay
            isAllDay = event.allDay
            if (isAllDay) {
                binding!!.tvEventStartTime.visibility = View.GONE
                binding!!.tvEventEndTime.visibility = View.GONE
            } else {
                binding!!.tvEventStartTime.visibility = View.VISIBLE
                binding!!.tvEventEndTime.visibility = View.VISIBLE
            }

            // Captured once here; see the field for how saving uses it.
            startDate = event.startTimestamp ?: 0L

            startDateTime = getDateTimeFromTS(event.startTimestamp ?: 0L)
            endDateTime = getDateTimeFromTS(event.endTimestamp ?: 0L)

            // An all-day event gets 9:00 and 10:00 on its dates, so switching all-day off gives a
            // usable range. checkValidEvent moves the times to 0:00 and 23:59 again if the switch
            // is still on at save.
            if (isAllDay) {
                startDateTime = startDateTime.withHour(9).withMinute(0)
                endDateTime = endDateTime.withHour(10).withMinute(0)
            }

            binding!!.tvEventStartDate.text = formatDatetime(startDateTime, "yyyy年M月d日(EEE)")
            binding!!.tvEventEndDate.text = formatDatetime(endDateTime, "yyyy年M月d日(EEE)")

            binding!!.tvEventStartTime.text = formatTime(startDateTime)
            binding!!.tvEventEndTime.text = formatTime(endDateTime)

            // The stored color ids fill colors before SelectMemberAdapter is built below, so the
            // adapter starts from them.
            if (event.colorIds != null) {
                for (colorId in event.colorIds!!) {
                    colors.add(colorId)
                }
            }
            colorCode = event.colorCode ?: ""

            // Labels are joined with ", " in list order; for example, two times give "label1,
            // label2". With no stored times, notificationTimes stays as it is and the label keeps
            // its layout text.
            val notifyTimestamps = event.notifyTimestamps
            if (!notifyTimestamps.isNullOrEmpty()) {
                notificationTimes.clear()
                notificationTimes.addAll(notifyTimestamps)
                for (time in notificationTimes) {
                    if (notifyText.isNotEmpty()) {
                        notifyText += ", "
                    }
                    notifyText += getNameNotifyTime(time, isAllDay)
                }
                binding!!.tvNotificationTime.text = notifyText

                UiUtil.setTextColorTheme(
                    binding!!.tvNotificationTime,
                    R.attr.textColorEvent
                )
            }

            // A null parentEventId leaves the field at its empty default.
            event.parentEventId?.let { parentEventId = it }

            // A rule without a frequency does not count as repeating for the save flow.
            mRepeatRule = GsonUtil.fromJson(event.repeatRule, RepeatRule::class.java)
            uepdateRepeatRuleText()
            isRepeatEvent = mRepeatRule != null && mRepeatRule?.freq != null

            val isEnableFreeSignUp = ConfigSetting.hasSignup
            // The grid has five columns. handleShowColor right after syncs colors with the
            // adapter's selection and decides whether the color row shows.
            adapterColors = SelectMemberAdapter(colors, isEnableFreeSignUp, this@EventRegisterFragment, null, null, 24)
            val rclEventColors = binding!!.rclEventColors
            rclEventColors.layoutManager =
                GridLayoutManager(rclEventColors.context, 5, GridLayoutManager.VERTICAL, false)
            rclEventColors.itemAnimator = DefaultItemAnimator()
            rclEventColors.adapter = adapterColors
            handleShowColor()

            // The parsed lists replace listPrint and listTask; a missing part becomes an empty
            // list.
            val relationshipsJson = event.relationships
            if (relationshipsJson != null) {
                val relationships = GsonUtil.fromJson(relationshipsJson, Relationships::class.java)
                listPrint = relationships.print ?: ArrayList()
                listTask = relationships.task ?: ArrayList()
            }

            if (listTask.isNotEmpty()) {
                // An id whose task cannot be loaded stays in listTask but gets no row in
                // listRidTasks.
                for (id in listTask) {
                    val task = RealmManager.createGroupTaskDao().loadBy(id)
                    if (task != null) {
                        listRidTasks.add(task)
                    }
                }
                getListTask(listRidTasks)
            }

            if (listPrint.isNotEmpty()) {
                detailPrintlistAdapter.updatePrintIds(listPrint)
            }

            if (isSaveSuccess && listPrint.size <= 0) {
                binding!!.layoutPrint.beGone()
            }

            binding!!.tvMemo.text = event.memo

            // Copy mode enables saving at once, since the copy is a new event even without edits.
            if (arguments?.containsKey("param5") == true) {
                binding!!.layoutSave.tvSaveData.background =
                    resources.getDrawable(R.drawable.bg_green_light_border)
                binding!!.layoutSave.tvSaveData.isEnabled = true
            }
        }

        // Attached only after isChecked was set from the event above, so loading the value does
        // not trigger this listener.
        binding!!.swAllDay.setOnCheckedChangeListener(SwitchChangeListener(this, 0))
    }

    @SuppressLint("SetTextI18n")
    fun uepdateRepeatRuleText() {
        val until = mRepeatRule?.until
        if (until != null) {
            val untilValue = until.toLong()
            if (untilValue > 0L) {
                binding!!.tvRepeatRule.text =
                    Constants.RepeatFrequency.getDisplayName(mRepeatRule!!.freq!!) + "　" +
                            getDateTimeStringFromTS(untilValue, "yyyy年M月d日") +
                            " " + getString(R.string.fun_03_01_event_repeat_enddate_to)
            } else {
                binding!!.tvRepeatRule.text = Constants.RepeatFrequency.getDisplayName()
            }
            return
        }
        binding!!.tvRepeatRule.text = Constants.RepeatFrequency.getDisplayName()
    }

    /**
     * The TrackingService singleton is created on first use together with its analytics instance.
     * Every resume logs "event_edit" or "event_create" as the screen view.
     */
    override fun onResume() {
        super.onResume()
        if (isFromEdit) {
            if (TrackingService.instance == null) {
                TrackingService.instance = TrackingService()
                TrackingService.analytics = Firebase.analytics
            }
            (TrackingService.instance as TrackingService).logScreenView("event_edit")
        } else {
            if (TrackingService.instance == null) {
                TrackingService.instance = TrackingService()
                TrackingService.analytics = Firebase.analytics
            }
            (TrackingService.instance as TrackingService).logScreenView("event_create")
        }
    }

    override fun onClick(view: View) {
        when (view) {
            binding!!.btnClose -> {
                dismissOnBack()
            }

            // The dialog gets the current times and the all-day flag. Its answer comes back
            // through the KEY_ALARM_NOTIFY_DIALOG_RESULT listener on the child manager.
            binding!!.layoutNotification -> {
                val notifyDialog = NotifyTimeDialog()
                val bundle = Bundle()
                bundle.putIntegerArrayList("param1", notificationTimes)
                bundle.putBoolean("param2", isAllDay)
                notifyDialog.arguments = bundle
                if (activity != null) {
                    notifyDialog.showDialog(childFragmentManager)
                }
            }

            // The subscription info is refreshed before the checks, and under JUnit the flow stops
            // there. An active subscription is blocked only when checkPrintStorageStateMonth
            // returns 1. Otherwise only ACCOUNT_HOLD together with checkPrintStorageState
            // returning 1 blocks, so any other inactive status reaches PrintTypeDialog without a
            // storage check.
            binding!!.rlRelationPrintAdd -> {
                if (activity == null) return
                val subscription = ServiceLocator.getInstance().get(SubscriptionViewModel::class.java)
                subscription.updateSubscriptionInfo()
                if (isJUnitTest()) return

                // An active subscription gets only the monthly check. Otherwise the account-hold
                // check applies.
                if (subscription.isSubscriptionActive) {
                    if (FileUtil.checkPrintStorageStateMonth() == 1) {
                        showAlertDialog(
                            context,
                            childFragmentManager,
                            null,
                            String.format(
                                getString(R.string.print_can_register_for_1_month),
                                subscription.purchaseMaxPrintCount
                            ),
                            null,
                            R.string.btn_ok
                        )
                        return
                    }
                } else if (subscription.subscriptionStatus == "ACCOUNT_HOLD" &&
                    FileUtil.checkPrintStorageState() == 1
                ) {
                    showAlertDialog(
                        context,
                        childFragmentManager,
                        null,
                        getString(R.string.billing_alert_reject_camera),
                        null,
                        R.string.btn_ok
                    )
                    return
                }

                val dialogSelect = PrintTypeDialog()
                dialogSelect.showDialog(childFragmentManager)
            }

            // The picker is seeded with the current value, and onDateSelected reads dateType to
            // apply the result to the start or the end.
            binding!!.tvEventStartDate -> {
                dateType = Constants.CalendarDateTime.startDate
                openDatePickerDialog(
                    this.activity,
                    this,
                    startDateTime
                )
            }

            binding!!.tvEventEndDate -> {
                dateType = Constants.CalendarDateTime.endDate
                openDatePickerDialog(
                    this.activity,
                    this,
                    endDateTime
                )
            }

            // The length is recorded before the start-time picker opens. For example, with start
            // 9:00 and end 10:00, choosing 13:30 makes onTimeSet set the end to 14:30.
            binding!!.tvEventStartTime -> {
                duration = getTimestampUTC(endDateTime) - getTimestampUTC(startDateTime)
                timeType = Constants.CalendarDateTime.startTime
                openTimePickerDialog(
                    this.activity,
                    startDateTime,
                    this
                )
            }

            binding!!.tvEventEndTime -> {
                timeType = Constants.CalendarDateTime.endTime
                openTimePickerDialog(
                    this.activity,
                    endDateTime,
                    this
                )
            }

            // Only an edited repeating event asks whether the change applies to one, following or
            // all occurrences. Every other case saves directly with flag 0.
            binding!!.layoutSave.tvSaveData -> {
                val isValidEvent = checkValidEvent()
                if (isValidEvent) {
                    if (isFromEdit && isRepeatEvent) {
                        val confirmDialog: DialogFragment = RepeatConfirmDialog()
                        // The repeat choice comes back through onDismissed under the tag
                        // "CONFIRM_REPEAT".
                        RepeatConfirmDialog.isDeleteMode = false
                        confirmDialog.show(childFragmentManager, "CONFIRM_REPEAT")
                    } else {
                        saveEventData(0)
                    }
                }
            }

            binding!!.rlRelationTaskAdd -> {
                // The limit counts all linked tasks. The first option creates a new task through
                // editTask(null). The second loads and sorts all tasks, marks those already linked
                // as selected, and opens the chooser with the remaining picks computed from
                // addedListTask; for example, with a limit of 3 and one added task, 2 picks
                // remain.
                if (listRidTasks.size < mNumberTaskAllow) {
                    val optionAddFusenDialog = OptionAddFusenDialog(
                        { editTask(null) },
                        {
                            val taskList = RealmManager.createGroupTaskDao().loadAll()
                            val listSort = UiUtil.sortListTask(taskList)
                            if (eventRelate != null && listRidTasks.size > 0) {
                                for (item in listRidTasks) {
                                    for (itemTask in listSort) {
                                        if (item.taskId == itemTask.taskId) {
                                            itemTask.isSelect = true
                                        }
                                    }
                                }
                            }

                            val number = mNumberTaskAllow - addedListTask.size

                            val taskChooserDialog = TaskChooserDialog(
                                listSort as ArrayList<Task>,
                                TaskSelectionUpdater(this),
                                number
                            )
                            taskChooserDialog.showDialog(childFragmentManager)
                        }
                    )
                    optionAddFusenDialog.showDialog(childFragmentManager)
                } else {
                    val message = getString(R.string.over_register_task)
                    showMessageDialogFragment(
                        requireContext(),
                        message
                    )
                }
            }

            // The dialog cannot be cancelled. It gets the trimmed current title and the start
            // date, and reports back through onTitleChosen.
            binding!!.edtEventName -> {
                val text = binding!!.edtEventName.text.toString().trim()
                val eventDate = startDateTime
                val dialog = InputTitleDialog()
                dialog.isCancelable = false
                val bundle = Bundle()
                bundle.putBoolean("param1", true)
                bundle.putString("param2", text)
                bundle.putSerializable("param3", eventDate)
                dialog.arguments = bundle
                dialog.listener = this@EventRegisterFragment
                dialog.showDialog(childFragmentManager)
            }

            // The dialog opens only when at least two member colors are selected. Its callback
            // enables saving, tints the swatch with the chosen color or shows the text label when
            // the choice is empty, then stores the value in colorCode.
            binding!!.layoutColor -> {
                if (colors.size > 1) {
                    val colorDialog = ColorEventDialog(
                        colorCode,
                        { newColor ->
                            updateRegisterDataChanges()
                            if (newColor.isNotEmpty()) {
                                binding!!.imgShowColorEvent.setColorFilter(
                                    Color.parseColor(newColor), PorterDuff.Mode.SRC_IN
                                )
                                binding!!.imgShowColorEvent.beVisible()
                                binding!!.tvColorEvent.beGone()
                            } else {
                                binding!!.imgShowColorEvent.beGone()
                                binding!!.tvColorEvent.beVisible()
                            }
                            colorCode = newColor
                        }
                    )
                    colorDialog.showDialog(childFragmentManager)
                }
            }

            // RepeatRuleDialog is configured through static fields, so they must be set before
            // show. With no rule, the shared rule is reset to NONE, an until of 0 and no
            // exclusions; otherwise it becomes this fragment's own rule object. The result returns
            // through onRepeatRuleSelected.
            binding!!.rlRepeatRule -> {
                // A repeated occurrence uses the start of its parent event as base date
                val baseDate: LocalDateTime
                if (parentEventId != "") {
                    val parentEvent = RealmManager.createGroupEventDao().loadBy(parentEventId)
                    val parentStart = parentEvent?.startTimestamp
                    baseDate = if (parentStart != null) {
                        getDateTimeFromTS(parentStart)
                    } else {
                        startDateTime
                    }
                } else {
                    baseDate = startDateTime
                }
                val repeatRuleItem = mRepeatRule
                val dialog: DialogFragment = RepeatRuleDialog()
                if (repeatRuleItem == null) {
                    RepeatRuleDialog.repeatRule.freq = Constants.RepeatFrequency.NONE.FREQUENCY
                    RepeatRuleDialog.repeatRule.until = 0L
                    RepeatRuleDialog.repeatRule.exclusions = ArrayList()
                } else {
                    RepeatRuleDialog.repeatRule = repeatRuleItem
                }
                RepeatRuleDialog.listener = this
                RepeatRuleDialog.baseDate = baseDate
                dialog.show(childFragmentManager, "")
            }

            // The dialog is seeded with the current memo text, and its answer comes back through
            // the RESULT_KEY_MEMO_INPUT listener.
            binding!!.tvMemo -> {
                val memoDialog = MemoDialog()
                val startState = binding!!.tvMemo.text.toString()
                val args = Bundle().apply {
                    putString("param1", startState)
                }
                memoDialog.arguments = args
                memoDialog.showDialog(childFragmentManager)
            }
        }
    }

    /**
     * A new start time moves the end by the recorded duration, which can move it to another day,
     * so the end date label is refreshed too. A new end time changes only the end; its order
     * against the start is checked at save. Saving is then enabled when a real title exists or in
     * edit mode.
     */
    override fun onTimeSet(hour: Int, minute: Int) {
        when (timeType) {
            Constants.CalendarDateTime.startTime -> {
                startDateTime = startDateTime.withHour(hour).withMinute(minute)
                endDateTime = getDateTimeFromTS(getTimestampUTC(startDateTime) + duration)

                binding!!.tvEventStartTime.text = formatTime(startDateTime)
                binding!!.tvEventEndTime.text = formatTime(endDateTime)
                binding!!.tvEventEndDate.text = formatDatetime(endDateTime, "yyyy年M月d日(EEE)")
            }

            Constants.CalendarDateTime.endTime -> {
                endDateTime = endDateTime.withHour(hour).withMinute(minute)
                binding!!.tvEventEndTime.text = formatTime(endDateTime)
            }
        }

        val text = binding!!.edtEventName.text.toString()
        // Text equal to the hint string counts as no title.
        val title =
            if (text == resources.getString(R.string.fun_02_05_event_register_hint_name)) "" else text
        if (title.isNotEmpty() || isFromEdit) {
            updateRegisterDataChanges()
        }
    }

    /**
     * colors is refilled from the adapter's selection. Fewer than two colors clears colorCode and
     * hides the row; for example, a single selected member leaves no event color. With a color
     * code, the swatch is tinted. A parse failure is only logged and the swatch stays visible
     * without a tint.
     */
    fun handleShowColor() {
        val selectedColors = adapterColors?.getSelectedIds()
        if (selectedColors != null) {
            colors.clear()
            colors.addAll(selectedColors)
        }
        if (colors.size < 2) {
            colorCode = ""
            binding!!.layoutColor.visibility = View.GONE
            binding!!.tvColorEvent.visibility = View.VISIBLE
        } else {
            binding!!.layoutColor.visibility = View.VISIBLE
            if (colorCode.isNotEmpty()) {
                binding!!.tvColorEvent.visibility = View.GONE
                binding!!.imgShowColorEvent.visibility = View.VISIBLE

                try {
                    binding!!.imgShowColorEvent.setColorFilter(
                        Color.parseColor(colorCode), PorterDuff.Mode.SRC_IN
                    )
                } catch (ex: Exception) {
                    DebugLog.e(ex)
                }
                return
            }
            binding!!.tvColorEvent.visibility = View.VISIBLE
        }
        binding!!.imgShowColorEvent.visibility = View.GONE
    }

    /**
     * Shows the task list only for a non-empty input. Hiding it is left to the removal callback.
     */
    fun getListTask(mListReminderTask: List<Task>?) {
        if (mListReminderTask != null && mListReminderTask.isNotEmpty()) {
            printTaskSelectAdapter.updateTasks(mListReminderTask)
            binding!!.rclRelationTask.visibility = View.VISIBLE
        }
    }

    // Enables the save button when the event name is not blank
    fun updateRegisterDataChanges() {
        // The button is never disabled here, so once enabled it stays enabled. In edit mode, an
        // enabled button also makes dismissOnBack ask for confirmation.
        val text = binding!!.edtEventName.text.toString()
        if (text.trim().isNotEmpty()) {
            binding!!.layoutSave.tvSaveData.background =
                resources.getDrawable(R.drawable.bg_green_light_border)
            binding!!.layoutSave.tvSaveData.isEnabled = true
        }
    }

    /**
     * An empty name keeps the current title. In edit mode, the save button check still runs and
     * still needs non-blank text.
     */
    override fun onTitleChosen(name: String) {
        if (name.isNotEmpty()) {
            binding!!.edtEventName.text = name
            UiUtil.setTextColorTheme(binding!!.edtEventName, R.attr.textColorEvent)
            binding!!.tvRequireEventName.visibility = View.GONE
            updateRegisterDataChanges()
            hasChanges = true
        }

        if (isFromEdit)
            updateRegisterDataChanges()
    }

    /**
     * The switch is read again so a change made after loading counts. For an all-day event, the
     * start moves to 0:00:00, and an end on the same day moves to 23:59; for example, 9:00 to
     * 10:00 becomes 0:00 to 23:59, while an end on a later day keeps its time. These changes stay
     * even when validation fails.
     */
    fun checkValidEvent(): Boolean {
        isAllDay = binding!!.swAllDay.isChecked
        if (isAllDay) {
            startDateTime = startDateTime.withHour(0).withMinute(0).withSecond(0)

            if (isSameDay(endDateTime, startDateTime)) endDateTime =
                endDateTime.withHour(23).withMinute(59).withSecond(0)
        }

        // The end must not be before the start
        if (endDateTime.isBefore(startDateTime)) {
            showConfirmDialog(
                context,
                childFragmentManager,
                R.string.base_dialog_title,
                R.string.event_date_in_valid,
                R.string.close,
                tag = "TAG_EVENT_IN_VALID_DATE"
            )
            return false
        }
        return true
    }

    /**
     * Saves the event. [timeFlag] is 1 for only this occurrence, 2 for this and the following
     * occurrences, 3 for all occurrences and any other value for a normal event.
     */
    fun saveEventData(timeFlag: Int) {
        // The working lists are copied into new RealmLists so the saved entity does not share
        // them.
        val notifyTimes = RealmList<Int>()
        val colorIds = RealmList<String>()

        if (notificationTimes.isNotEmpty()) notifyTimes.addAll(notificationTimes)
        if (colors.isNotEmpty()) colorIds.addAll(colors)

        // A stored row keeps its created time and gets now as updated time; a new event gets now
        // as created time and 0 as updated time. The same lookup picks ADD or MOD in the default
        // branch and the analytics event name.
        val eventDetail = RealmManager.createGroupEventDao().loadBy(eventId)

        var updatedTimestamp = getTimestampUTC()
        val createdTimestamp: Long
        if (eventDetail != null) {
            createdTimestamp = eventDetail.createdTimestamp
        } else {
            createdTimestamp = updatedTimestamp
            updatedTimestamp = 0L
        }

        // Only the print and task id lists are set; the event part stays null.
        val relationships = Relationships()
        relationships.print = listPrint
        relationships.task = listTask

        // Positional arguments. The empty string is the seventh Event field; the fields after memo
        // get the Event model's defaults.
        val entity = Event(
            eventId,
            binding!!.edtEventName.text.toString(),
            getTimestampUTC(startDateTime),
            getTimestampUTC(endDateTime),
            isAllDay,
            notifyTimes,
            "",
            GsonUtil.toJson(relationships),
            colorIds,
            colorCode,
            parentEventId,
            GsonUtil.toJson(mRepeatRule),
            createdTimestamp,
            updatedTimestamp,
            binding!!.tvMemo.text.toString(),
            null, null, null, null, 0, 0, ArrayList(), 0, false, ArrayList(), null, null
        )

        // Under JUnit nothing is queued or logged, but the preference below is still written.
        if (!isJUnitTest()) {
            // Pending work is cleared first so commitPendingChanges applies only what this save
            // queues.
            eventRepeatSync.clearPending()

            when (timeFlag) {
                1 -> {
                    // This occurrence's original start is added to the parent's exclusions, and
                    // the changed parent is queued as a modification. The occurrence itself
                    // becomes a standalone event with no parent and no rule, added with relations
                    // linked but old ones not removed. For example, editing one Tuesday occurrence
                    // leaves the series repeating on every other Tuesday.
                    if (parentEventId != "") {
                        // Exclude this occurrence from the parent rule and save it as a single event
                        val parentEvent = RealmManager.createGroupEventDao()
                            .loadBy(entity.parentEventId ?: "")
                        if (parentEvent != null) {
                            val repeatRule = GsonUtil.fromJson(parentEvent.repeatRule, RepeatRule::class.java)
                            repeatRule.exclusions?.add(startDate)

                            val parentCopy = Event().copy(parentEvent)
                            parentCopy.repeatRule = GsonUtil.toJson(repeatRule)
                            eventRepeatSync.eventsToSave.add(parentCopy)
                            saveSendRequest(parentCopy.eventId ?: "", Constants.TypeRequest.MOD)
                        }

                        saveRelationsWithEvent(entity.eventId!!, false)
                        entity.parentEventId = ""
                        entity.repeatRule = null
                        eventRepeatSync.eventsToSave.add(entity)
                        saveSendRequest(entity.eventId ?: "", Constants.TypeRequest.ADD)
                    } else {
                        // Here the edited event is the series itself. The event loadAtChild
                        // returns for this id is detached and added as its own event, and each of
                        // its tasks and prints gets that event's id added to its event list, after
                        // empty ids are removed. The edited event then loses its rule and is
                        // recorded in baseEventIds.
                        val childEvent = RealmManager.createGroupEventDao()
                            .loadAtChild(entity.eventId ?: "")

                        if (childEvent != null) {
                            val childCopy = Event().copy(childEvent)
                            val relationsEditEvent = GsonUtil.fromJson(
                                childCopy.relationships ?: "{}",
                                Relationships::class.java
                            )
                            val id = childCopy.eventId ?: ""

                            relationsEditEvent.task?.forEach {
                                val task = RealmManager.createGroupTaskDao().loadBy(it)
                                if (task != null) {
                                    val newTask = Task.copy(task)
                                    val relations = GsonUtil.fromJson(
                                        task.relationship,
                                        Relationships::class.java
                                    )
                                    // A relation without an event list is saved unchanged.
                                    relations.event?.let { item ->
                                        item.remove("")
                                        if (!id.isBlank()) {
                                            item.add(id)
                                        }
                                    }

                                    newTask.relationship = GsonUtil.toJson(relations)
                                    eventRepeatSync.updateTask(newTask)
                                }
                            }

                            relationsEditEvent.print?.forEach {
                                val print = RealmManager.createPrintDao().loadBy(it)
                                if (print != null) {
                                    val newPrint = Print().copy(print)
                                    val relations = GsonUtil.fromJson(
                                        print.relationships,
                                        Relationships::class.java
                                    )
                                    relations.event?.let { item ->
                                        item.remove("")
                                        if (!id.isBlank()) {
                                            item.add(id)
                                        }
                                    }

                                    newPrint.relationships = GsonUtil.toJson(relations)
                                    eventRepeatSync.updatePrint(newPrint)
                                }
                            }

                            childCopy.parentEventId = ""
                            eventRepeatSync.eventsToSave.add(childCopy)
                            saveSendRequest(childCopy.eventId ?: "", Constants.TypeRequest.ADD)
                        }

                        saveRelationsWithEvent(entity.eventId!!, true)
                        entity.parentEventId = ""
                        entity.repeatRule = null
                        eventRepeatSync.eventsToSave.add(entity)
                        eventRepeatSync.baseEventIds.add(entity.eventId!!)
                        saveSendRequest(entity.eventId ?: "", Constants.TypeRequest.MOD)
                    }
                }

                2 -> {
                    // For an occurrence, the parent's until is set to one day before this
                    // occurrence's original start; for example, a start on the 10th gives an until
                    // on the 9th at the same time. This occurrence is added as a new event that
                    // keeps the edited rule and is queued for repeating.
                    if (entity.parentEventId != "") {
                        // End the parent rule the day before and save this occurrence as a new event
                        val parentEvent = RealmManager.createGroupEventDao()
                            .loadBy(entity.parentEventId ?: "")
                        if (parentEvent != null) {
                            val repeatRule = GsonUtil.fromJson(parentEvent.repeatRule, RepeatRule::class.java)
                            val cal = getDateTimeFromTS(startDate).minusDays(1L)
                            repeatRule.until = getTimestampUTC(cal)
                            val parentCopy = Event().copy(parentEvent)
                            parentCopy.repeatRule = GsonUtil.toJson(repeatRule)
                            eventRepeatSync.eventsToSave.add(parentCopy)
                            eventRepeatSync.eventsToRepeat.add(parentCopy)
                            saveSendRequest(parentCopy.eventId ?: "", Constants.TypeRequest.MOD)
                        }

                        saveRelationsWithEvent(entity.eventId!!, false)
                        entity.parentEventId = ""
                        eventRepeatSync.eventsToSave.add(entity)
                        eventRepeatSync.eventsToRepeat.add(entity)
                        saveSendRequest(entity.eventId ?: "", Constants.TypeRequest.ADD)
                    } else {
                        // For the series itself, the whole series is modified in place, and
                        // removed relations are dropped.
                        saveRelationsWithEvent(entity.eventId!!, true)
                        eventRepeatSync.eventsToSave.add(entity)
                        eventRepeatSync.eventsToRepeat.add(entity)
                        saveSendRequest(entity.eventId ?: "", Constants.TypeRequest.MOD)
                    }
                }

                3 -> {
                    // For an occurrence, the change is moved onto the parent by subtracting the
                    // gap between the occurrence and the parent's start. For example, with a
                    // parent at day 1 10:00 and an occurrence at day 8 10:00 moved to 11:00, the
                    // parent is saved at day 1 11:00. When the parent cannot be loaded, nothing is
                    // queued for the entity.
                    if (parentEventId == "") {
                        saveRelationsWithEvent(entity.eventId!!, true)
                        eventRepeatSync.eventsToSave.add(entity)
                        eventRepeatSync.eventsToRepeat.add(entity)
                        saveSendRequest(entity.eventId ?: "", Constants.TypeRequest.MOD)
                    } else {
                        // Apply the change to the parent event, keeping the offset of this occurrence
                        val parentEvent = RealmManager.createGroupEventDao().loadBy(parentEventId)
                        if (parentEvent != null) {
                            val offset = startDate - parentEvent.startTimestamp!!
                            entity.eventId = parentEvent.eventId
                            entity.startTimestamp = entity.startTimestamp!! - offset
                            entity.endTimestamp = entity.endTimestamp!! - offset
                            saveRelationsWithEvent(entity.eventId!!, true)
                            entity.parentEventId = ""
                            eventRepeatSync.eventsToSave.add(entity)
                            eventRepeatSync.eventsToRepeat.add(entity)
                            saveSendRequest(entity.eventId ?: "", Constants.TypeRequest.MOD)
                        }
                    }
                }

                else -> {
                    // Ordinary events are added when no stored row existed and modified otherwise.
                    saveRelationsWithEvent(entity.eventId!!, true)
                    eventRepeatSync.eventsToSave.add(entity)
                    eventRepeatSync.eventsToRepeat.add(entity)

                    if (eventDetail == null) {
                        saveSendRequest(entity.eventId ?: "", Constants.TypeRequest.ADD)
                    } else {
                        saveSendRequest(entity.eventId ?: "", Constants.TypeRequest.MOD)
                    }
                }
            }

            eventRepeatSync.commitPendingChanges()

            logDataWithEvent(entity, if (eventDetail == null) "event_create" else "event_edit")
        }

        // Written after every save call, including under JUnit.
        val preferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getApplication())
        preferences.edit().putBoolean("event_register", true).apply()
    }

    /**
     * Each linked task is taken out of listOldTask so it is not unlinked below. A stored task gets
     * targetEventId added once and is updated even when it already had it. A task not yet stored
     * is added with only this event in its relations and a sort number one above the current
     * maximum.
     */
    fun saveRelationsWithEvent(targetEventId: String, removeOld: Boolean) {
        for (task in listRidTasks) {
            listOldTask.remove(task.taskId)
            if (RealmManager.createGroupTaskDao().loadBy(task.taskId!!) != null) {
                val taskCopy = Task.copy(task)
                var relations: Relationships? =
                    GsonUtil.fromJson(taskCopy.relationship, Relationships::class.java)
                if (relations != null) {
                    if (relations.event == null) {
                        relations.event = ArrayList()
                    }
                } else {
                    relations = Relationships(null, null, ArrayList())
                }
                if (relations.event?.contains(targetEventId) != true) {
                    relations.event?.add(targetEventId)
                    taskCopy.relationship = GsonUtil.toJson(relations)
                }
                eventRepeatSync.updateTask(taskCopy)
                continue
            }
            val events = ArrayList<String>()
            events.add(targetEventId)
            val relations = Relationships(null, null, events)
            val taskCopy = Task.copy(task)
            taskCopy.relationship = GsonUtil.toJson(relations)
            val maxSortNumber = RealmManager.createGroupTaskDao().loadMaxSortNumber()
            taskCopy.sortNumber = maxSortNumber + 1
            eventRepeatSync.addTask(taskCopy)
        }

        // Prints are written straight through PrintDao and SendRequestDao instead of the
        // eventRepeatSync queue, each with a MOD request for the Print table. A null or empty
        // relationships string gives a list holding only this event. A parsed value gets the id
        // added if it is missing, or gets a new list holding only this id when it has no event
        // list.
        if (listPrint.isNotEmpty()) {
            for (printId in listPrint) {
                listOldPrint.remove(printId)
                if (!isJUnitTest()) {
                    val print = RealmManager.createPrintDao().loadBy(printId)
                    if (print != null) {
                        val printCopy = Print().copy(print)
                        val relationshipsJson = printCopy.relationships
                        val events = ArrayList<String>()
                        if (relationshipsJson != null) {
                            if (relationshipsJson.isEmpty()) {
                                events.add(targetEventId)
                                // eventRepeatSync.relationships holds the value being built
                                // and is overwritten for each print.
                                eventRepeatSync.relationships = Relationships(null, null, events)
                            } else {
                                val parsed = GsonUtil.fromJson(relationshipsJson, Relationships::class.java)
                                eventRepeatSync.relationships = parsed
                                val parsedEvents = parsed?.event
                                if (parsedEvents != null) {
                                    if (!parsedEvents.contains(targetEventId)) {
                                        parsedEvents.add(targetEventId)
                                    }
                                } else {
                                    events.add(targetEventId)
                                    eventRepeatSync.relationships?.event = events
                                }
                            }
                        } else {
                            events.add(targetEventId)
                            eventRepeatSync.relationships = Relationships(null, null, events)
                        }
                        printCopy.relationships = GsonUtil.toJson(eventRepeatSync.relationships)
                        RealmManager.createPrintDao().update(printCopy)
                        val request = SendRequest()
                        request.id = Ulid.generator.generate()
                        request.recordId = printId
                        request.table = "Print"
                        request.type = Constants.TypeRequest.MOD
                        request.timestamp = getTimestampUTC()
                        RealmManager.createSendRequestDao().save(request)
                    }
                }
            }
        }

        // Drop the event from tasks and prints that were removed while editing
        if (isFromEdit && removeOld) {
            for (taskID in listOldTask) {
                val task = RealmManager.createGroupTaskDao().loadBy(taskID)
                if (task != null) {
                    val taskCopy = Task.copy(task)
                    val relations = GsonUtil.fromJson(taskCopy.relationship, Relationships::class.java)
                    relations.event?.remove(targetEventId)
                    taskCopy.relationship = GsonUtil.toJson(relations)
                    eventRepeatSync.updateTask(taskCopy)
                }
            }
            for (printId in listOldPrint) {
                val print = RealmManager.createPrintDao().loadBy(printId)
                if (print != null) {
                    val printCopy = Print().copy(print)
                    val relations = GsonUtil.fromJson(printCopy.relationships, Relationships::class.java)
                    relations.event?.remove(targetEventId)
                    printCopy.relationships = GsonUtil.toJson(relations)
                    eventRepeatSync.updatePrint(printCopy)
                }
            }
        }
    }

    /**
     * Every request gets a new ULID, the Event table name and the current time. Under JUnit it is
     * built but not queued.
     */
    fun saveSendRequest(recordId: String, type: String) {
        val request = SendRequest(
            Ulid.generator.generate(),
            recordId,
            "Event",
            type,
            getTimestampUTC()
        )
        if (!isJUnitTest()) {
            eventRepeatSync.saveSendRequest(request)
        }
    }

    override fun onDateSelected(date: LocalDateTime?, tag: String) {
        // The start and end pickers are opened without a reset button, so a date always comes.
        val selectedDate = date ?: return
        hasChanges = true
        if (dateType == Constants.CalendarDateTime.startDate) {
            val realmDuration = getTimestampUTC(endDateTime) - getTimestampUTC(startDateTime)

            startDateTime = selectedDate

            endDateTime = getDateTimeFromTS(getTimestampUTC(selectedDate) + realmDuration)

            binding!!.tvEventStartDate.text = formatDatetime(selectedDate, "yyyy年M月d日(EEE)")
            binding!!.tvEventEndDate.text = formatDatetime(endDateTime, "yyyy年M月d日(EEE)")

            // A repeat rule ending before the new start is discarded
            val until = mRepeatRule?.until
            // isRepeatEvent is left as computed at load.
            if (until != null && getDateTimeFromTS(until.toLong()).isBefore(startDateTime)) {
                mRepeatRule = null
                uepdateRepeatRuleText()
            }
        } else if (dateType == Constants.CalendarDateTime.endDate) {
            endDateTime = selectedDate
            binding!!.tvEventEndDate.text = formatDatetime(endDateTime, "yyyy年M月d日(EEE)")
        }

        val text = binding!!.edtEventName.text.toString()
        val title =
            if (text == resources.getString(R.string.fun_02_05_event_register_hint_name)) "" else text
        if (title.isNotEmpty() || isFromEdit) {
            updateRegisterDataChanges()
        }
    }

    // Handle back press
    override fun dismissOnBack() {
        // Only in edit mode does an enabled save button count as an unsaved edit. Without edits
        // the sheet closes, first telling the parent that a print was saved if one was; otherwise
        // the confirmation's answer arrives in onDismissed as TAG_CANCEL_EVENT.
        val registerEdit = if (isFromEdit) binding!!.layoutSave.tvSaveData.isEnabled else false

        if (!registerEdit && !hasChanges) {
            if (showValuePrint) {
                setFragmentResult(
                    "RESULT_KEY_EVENT_PRINT_SAVED",
                    Bundle()
                )
            }
            dismiss()
        } else {
            showConfirmDialog(
                context,
                childFragmentManager,
                null,
                R.string.confirm_back_create_event,
                R.string.close,
                R.string.cancel,
                "TAG_CANCEL_EVENT"
            )
        }
    }

    /**
     * MessageDialogFragment reads the message and button text from the MESSAGE and OK argument
     * keys.
     */
    private fun showMessageDialogFragment(
        context: Context,
        message: String
    ) {
        val bundle = Bundle()
        bundle.putCharSequence("MESSAGE", message)
        bundle.putString("OK", context.getString(R.string.btn_ok))
        val dialog = MessageDialogFragment()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "")
    }

    /**
     * Dialog answers are routed by their tag. COPY_EVENT assigns a new id before validating, so
     * the default branch of saveEventData adds a new event. CONFIRM_REPEAT expects args[0] to be
     * an array whose first element is the Int flag. TAG_CANCEL_EVENT repeats the no-edit close
     * path of dismissOnBack.
     */
    override fun onDismissed(tag: String?, vararg args: Any?) {
        when (tag) {
            "TAG_GUEST_LIMIT_ALERT" -> {
                dismiss()
            }

            "COPY_EVENT" -> {
                eventId = handleConvertId(Constants.IDObject.event, Ulid.generator.generate())
                if (checkValidEvent()) {
                    saveEventData(0)
                }
            }

            "TAG_PREMIUM_OPEN" -> {
                dismiss()
            }

            "CONFIRM_REPEAT" -> {
                val selectedOption = args[0] as Array<*>
                saveEventData(selectedOption[0] as Int)
            }

            "TAG_CANCEL_EVENT" -> {
                if (showValuePrint) {
                    setFragmentResult(
                        "RESULT_KEY_EVENT_PRINT_SAVED",
                        Bundle()
                    )
                }
                dismiss()
            }

            "TAG_EVENT_DELETE_PRINT" -> {
                // The confirmed print moves from listPrint to listOldPrint, so saving unlinks the
                // event from it in edit mode.
                if (isFromEdit) updateRegisterDataChanges()
                listOldPrint.add(currentPrintId)
                listPrint.remove(currentPrintId)
                detailPrintlistAdapter.updatePrintIds(listPrint)
            }
        }
    }

    /**
     * Dialog selections change nothing here; only onDismissed reacts to dialog tags.
     */
    override fun onSelected(tag: String?, vararg args: Any?) {
    }

    override fun onTaskSaved(task: Task) {
        // A known id replaces the row in place. A new task is appended to listRidTasks, listTask
        // and addedListTask and marks the form changed. The list view is shown again either way.
        if (listTask.contains(task.taskId)) {
            // The replaced task is found in listRidTasks by its id.
            val indexTask = listRidTasks.indexOfFirst { it.taskId == task.taskId }
            if (indexTask >= 0) listRidTasks[indexTask] = task
        } else {
            addedListTask.add(task)
            listRidTasks.add(task)

            listTask.add(task.taskId ?: "")
            hasChanges = true
        }

        getListTask(listRidTasks)
        if (isFromEdit)
            updateRegisterDataChanges()
    }

    /**
     * The position indexes listRidTasks, the list last given to the task adapter.
     */
    override fun onItemClick(view: RecyclerView, position: Int) {
        when (view) {
            binding!!.rclRelationTask -> {
                editTask(listRidTasks[position])
            }
        }
    }

    /**
     * TaskDetailFragment opens on the activity's fragment manager. A null task means creation, the
     * current task count is passed as the sort start, and the event title is the default task
     * title. The result comes back through onTaskSaved; without an activity, nothing opens.
     */
    fun editTask(task: Task?) {
        val text = binding!!.edtEventName.text.toString().trim()
        activity?.supportFragmentManager?.let { supportFragmentManager ->
            TaskDetailFragment(
                task,
                taskUpdateListener = this@EventRegisterFragment,
                isFromCreate = task == null,
                isFromPrint = true,
                childSortStart = listRidTasks.size,
                initialTitle = text
            ).showDialog(supportFragmentManager)
        }
    }

    /**
     * Sends counts of prints, tasks and colors and the memo length. The user and group ids stay
     * blank when no user is stored, and importFrag is added for edits only. The TrackingService
     * singleton is created on first use.
     */
    private fun logDataWithEvent(
        data: Event,
        eventName: String
    ) {
        val map = mutableMapOf<String, Any?>(
            "user_id" to "",
            "groupId" to "",
            "eventId" to data.eventId,
            "print_count" to listPrint.size,
            "task_count" to listTask.size,
            "family_count" to colors.size,
            "memo_characters" to data.memo?.length,
        )

        val userData = RealmManager.createUserDao().loadUser()
        userData?.let {
            map["user_id"] = it.userId ?: ""
            map["groupId"] = it.groupId ?: ""
        }

        if (eventName != "event_create") {
            map["importFrag"] = RealmManager.createImportedEventsDAO()
                .getImportFrag(data.eventId ?: "")
        }
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        (TrackingService.instance as TrackingService).logEvent(
            eventName,
            map
        )
    }

    /**
     * The sheet opens on the activity's fragment manager with this fragment as its callback.
     */
    override fun onAddMember() {
        val dialog = AddFamilyMemberSheet(this@EventRegisterFragment)
        dialog.show(requireActivity().supportFragmentManager, "")
    }

    override fun onMemberRemoved(memberId: String?) = onMemberUpdate(memberId)

    /**
     * The parameter is ignored. colors is synced from the adapter, and the save button is checked
     * again.
     */
    fun onMemberUpdate(color: String?) {
        handleShowColor()
        updateRegisterDataChanges()
    }

    /**
     * Shows the color-limit alert with the REQUIRE_TAG tag.
     */
    override fun onDone() {
        showAlertDialog(
            context,
            childFragmentManager,
            getString(R.string.base_dialog_title),
            getString(R.string.error_color_limit_over),
            "REQUIRE_TAG"
        )
    }

    /**
     * A null rule is accepted and shows the no-argument label. isRepeatEvent is not recomputed.
     */
    override fun onRepeatRuleSelected(rule: RepeatRule?) {
        mRepeatRule = rule
        uepdateRepeatRuleText()
        updateRegisterDataChanges()
    }

    /**
     * Only Color items refresh the member colors; any other item or null is ignored.
     */
    override fun onDataChanged(item: Any?) {
        if (item != null && item is jp.co.draratia.prm.data.local.data.Color) {
            adapterColors?.refreshColors()
        }
    }

    /**
     * Ignored when isSaveSuccess is set. The id is kept until the confirmation returns as
     * TAG_EVENT_DELETE_PRINT.
     */
    override fun onPrintLongClick(printId: String) {
        if (isSaveSuccess) return
        currentPrintId = printId
        showConfirmDialog(
            context,
            childFragmentManager,
            R.string.confirm_dialog_title,
            R.string.fun_02_05_print_del,
            R.string.btn_yes,
            R.string.btn_no,
            "TAG_EVENT_DELETE_PRINT"
        )
    }

    /**
     * Ignored when isSaveSuccess is set. The detail opens in this fragment's root view through the
     * child fragment manager, with param3 set to true.
     */
    override fun onPrintClick(printId: String?) {
        if (isSaveSuccess) return

        val dialogPrint = PrintDetailFragment()
        val bundle = Bundle()
        bundle.putString("param1", printId)
        bundle.putBoolean("param3", true)
        dialogPrint.arguments = bundle
        FragmentNavigator.replaceFragment(childFragmentManager, dialogPrint, binding!!.root.id)
    }

    /**
     * Dropping the binding releases the views; any later binding!! call throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * On the first start, the counter is 0, so colors keeps what was loaded and the counter
     * becomes 1. Each later start refills colors from the snapshot that onStop took.
     */
    override fun onStart() {
        super.onStart()
        if (curentNumberColor > 0) {
            colors.clear()
            for (color in listColorAlarm) {
                colors.add(color)
            }
        }

        curentNumberColor++
    }

    /**
     * The snapshot is taken only after at least one start, which always holds when onStop runs
     * after onStart.
     */
    override fun onStop() {
        super.onStop()
        if (curentNumberColor > 0) {
            listColorAlarm.clear()
            for (color in colors) {
                listColorAlarm.add(color)
            }
        }
    }

    companion object {
        /**
         * Builds only the new-event-on-a-date mode, through param1. The edit, memo and copy modes
         * need bundles with the param2 to param5 keys.
         */
        fun newInstance(newDate: LocalDate): EventRegisterFragment {
            val fragment = EventRegisterFragment()
            val bundle = Bundle()
            bundle.putSerializable("param1", newDate)
            fragment.arguments = bundle
            return fragment
        }
    }
}
