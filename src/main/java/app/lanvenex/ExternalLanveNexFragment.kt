/*
 * Exports the app's locally stored events within a chosen date range into a writable device
 * calendar through the Android Calendar provider, optionally limited to events that carry one of
 * the selected color ids. View setup fills a spinner from the provider's calendars and restores
 * the last chosen calendar id. Picker callbacks keep startDateTime no later than endDateTime, and
 * the export button then reads events from Realm, builds provider rows and inserts or updates
 * them. Each inserted row's URI is saved as an ExportedEvents record keyed by event id and
 * calendar id, so a later export of the same event into the same calendar updates that row instead
 * of adding a copy. All view access goes through binding, which is set only between onCreateView
 * and onDestroyView.
 */
package app.lanvenex

import android.annotation.SuppressLint
import android.content.ContentValues
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.collection.ArrayMap
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import app.billing.TrackingService
import app.calendar.ui.DebouncedClickListener
import app.dialog.ColorEventDialog
import app.family.AddFamilyMemberSheet
import app.ui.adapter.SelectMemberAdapter
import app.ui.base.BaseActivity
import app.ui.base.BaseFragment
import callback.DataChangeListener
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import jp.co.draratia.prm.customView.CustomToolbar2
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.Event
import jp.co.draratia.prm.data.local.data.ExportedEvents
import jp.co.draratia.prm.data.model.entity.apiResponse.group.RepeatRule
import jp.co.draratia.prm.databinding.FragmentSettingExternalCalendarBinding
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.DebugLog
import jp.co.draratia.prm.util.GsonUtil
import jp.co.draratia.prm.util.beGone
import jp.co.draratia.prm.util.beVisible
import jp.co.draratia.prm.util.convertLocalDateTimeToLong
import jp.co.draratia.prm.util.formatDate
import jp.co.draratia.prm.util.formatDatetime
import jp.co.draratia.prm.util.getDateTimeFromTS
import jp.co.draratia.prm.util.getTimeInMilliUTC
import jp.co.draratia.prm.util.openMonthPickerDialog
import jp.co.draratia.prm.util.showAlertDialog
import jp.co.osakagas.prizero.R
import pickers.DateTimeOwner
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.TimeZone

/**
 * 外部カレンダーエクスポート画面
 */
class ExternalLanveNexFragment : BaseFragment(),
    DebouncedClickListener.OnDebouncedClickListener,
    CustomToolbar2.ToolbarListener,
    SelectMemberAdapter.OnMemberActionListener,
    DateTimeOwner,
    DataChangeListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below assumes it is
     * reached while the view exists.
     */
    var binding: FragmentSettingExternalCalendarBinding? =
        null

    /* 開始日時終了日時を設定 */
    private var startDateTime = LocalDateTime.now().withDayOfMonth(1).withHour(0).withMinute(0).withSecond(0)
    /**
     * Defaults to the last day of the current month at 23:59:59, so together with the start field
     * the initial range covers the whole current month.
     */
    var endDateTime =
        LocalDateTime.now().with(TemporalAdjusters.lastDayOfMonth())
            .withHour(23).withMinute(59).withSecond(59)

    /* カレンダーの保存先 */
    var calendarId: Int = 0

    /* 色選択アダプタ */
    private var colorAdapter : SelectMemberAdapter? = null

    /* アカウントカレンダー */
    private val calendarNames: ArrayMap<Int, String> = ArrayMap()

    /**
     * Color ids chosen in the grid; this same list instance is handed to the adapter in
     * onViewCreated and refilled in place by onMemberRemoved. When it is empty the export takes
     * events regardless of color.
     */
    private var selectedColorIds: ArrayList<String> = ArrayList()

    /* 選択された色 */
    private var selectedColor = ""

    /**
     * Receives both picker results, told apart by tag. A new start later than the current end
     * pulls the end to the start's day at 23:59:59: moving the start to the 20th while the end is
     * the 10th gives an end of the 20th at 23:59:59. A start not after the end leaves the end
     * untouched. A new end earlier than the start is refused with a dialog and nothing changes,
     * and other tags are ignored.
     */
    override fun onDateSelected(dateTime: LocalDateTime?, tag: String) {
        var tempDateTime = dateTime
        when (tag) {
            Constants.CalendarType.startDate -> {
                this.startDateTime = dateTime
                binding!!.tvStartDate.text = formatDate(startDateTime.toLocalDate(), "yyyy年M月d日")

                /* 開始日時が変更された時に終了日時の時間を有効値にするフラグ */
                val increaseDuration = startDateTime > endDateTime
                // Returns before the end label is refreshed, since the end value did not change.
                if (!increaseDuration) return

                tempDateTime = startDateTime
                    .withHour(23)
                    .withMinute(59)
                    .withSecond(59)
            }
            Constants.CalendarType.endDate -> {
                // Only the end case rejects a reversed range; the start case repairs the order
                // instead.
                if (startDateTime > dateTime) {
                    showAlertDialog(
                        mContext = context,
                        mFragmentManager = childFragmentManager,
                        title = getString(R.string.base_dialog_title),
                        content = getString(R.string.date_export_range_alert_reversed),
                        callbackMessage = "",
                        positiveButtonTextResId = R.string.base_dialog_btn_back
                    )
                    return
                }
            }
            else -> return
        }

        // Reached from both cases: tempDateTime holds either the adjusted end from the start case
        // or the picked end as is.
        this.endDateTime = tempDateTime

        binding!!.tvEndDate.text = formatDate(endDateTime.toLocalDate(), "yyyy年M月d日")
    }

    /**
     * Routes clicks by comparing the view against the binding's views; the export branch does all
     * of its provider work synchronously within this call.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding!!.btnStartDate -> {
                // Each picker opens on the current value and reports back through onDateSelected
                // with the matching tag.
                openMonthPickerDialog(
                    activity = activity,
                    dateTimePickListener = this,
                    initDateTime = startDateTime,
                    null,
                    tag = Constants.CalendarType.startDate
                )
            }
            binding!!.btnEndDate -> {
                openMonthPickerDialog(
                    activity = activity,
                    dateTimePickListener = this,
                    initDateTime = endDateTime,
                    null,
                    tag = Constants.CalendarType.endDate
                )
            }
            binding!!.layoutColor -> {
                // The color dialog opens only while more than one color id is selected; otherwise
                // the tap does nothing.
                if (selectedColorIds.size > 1) {
                    val colorEventDialog =
                        ColorEventDialog(
                            selectedColor,
                            {
                                val selectedColorCode = it as String
                                // An empty code means no color, so the swatch is hidden and the
                                // text label is shown instead.
                                if (selectedColorCode.isNotEmpty()) {
                                    binding!!.imgShowColorEvent.setColorFilter(Color.parseColor(selectedColorCode), PorterDuff.Mode.SRC_IN)
                                    binding!!.imgShowColorEvent.beVisible()
                                    binding!!.tvColorEvent.beGone()
                                } else {
                                    binding!!.imgShowColorEvent.beGone()
                                    binding!!.tvColorEvent.beVisible()
                                }
                                // Kept so the next dialog opens on this choice.
                                selectedColor = selectedColorCode
                            }
                        )
                    colorEventDialog.showDialog(childFragmentManager)
                }
            }
            binding!!.btnExternalCalendar -> {
                // All export records are loaded once, before the loop, and searched per event;
                // records saved during this loop are not in this list.
                val exportEventDao = RealmManager.createExportedEventsDAO()
                val existedExportedEventList = exportEventDao.loadAll()

                val groupEventDao = RealmManager.createGroupEventDao()

                //　Load database
                val exportEventList: ArrayList<Event> =
                    groupEventDao.loadStartDate(
                        startDateTime.convertLocalDateTimeToLong(),
                        endDateTime.convertLocalDateTimeToLong()
                    ).filter {
                        // Keeps only events with a null or blank parent id; events that have a
                        // parent id are not exported.
                        if (it.parentEventId.isNullOrBlank()) {
                            true
                        } else false
                    } as ArrayList<Event>

                // Raw offset in milliseconds, without daylight saving; used below for all-day
                // times and for the UNTIL value.
                val zoneOffsetMs = TimeZone.getDefault().rawOffset
                exportEventList.forEach { event ->
                    if (selectedColorIds.size > 0) {
                        if (event.colorIds.isNullOrEmpty()) {
                            // カテゴリ未設定
                            return@forEach
                        }
                        var isContain = false

                        selectedColorIds.forEach {
                            if (event.colorIds!!.contains(it) && !isContain) {
                                isContain = true
                            }
                        }
                        // 選択されたカテゴリIDがない場合は除外
                        if (!isContain) return@forEach
                    }

                    // A match means this event was already exported into the currently chosen
                    // calendar.
                    val existedExportedEvent =
                        existedExportedEventList.find {
                            it.isKeyMatching(
                                event.eventId!!,
                                calendarId
                            )
                        }

                    // Fields shared by the insert and update paths; the times are added below.
                    val events = ContentValues().apply {
                        put(CalendarContract.Events.CALENDAR_ID, calendarId)
                        put(CalendarContract.Events.TITLE, event.title)
                        put(CalendarContract.Events.DESCRIPTION, event.memo)
                        put(CalendarContract.Events.ALL_DAY, if (event.allDay) 1 else 0)
                        put(CalendarContract.Events.EVENT_TIMEZONE, java.util.TimeZone.getDefault().id)
                    }

                    // A missing timestamp falls back to 0 rather than skipping the event.
                    val startDateTime = (event.startTimestamp ?: 0L).getDateTimeFromTS()
                    val endDateTime = (event.endTimestamp ?: 0L).getDateTimeFromTS()

                    // All-day starts are shifted forward by the raw offset; plusNanos gets the
                    // milliseconds times 1,000,000. With a +9 hour offset (32,400,000 ms) the
                    // start moves 9 hours later.
                    val adjustedStartDate =
                        if (event.allDay) {
                            var temp = startDateTime
                            temp = temp.plusNanos(zoneOffsetMs * 1_000_000L)
                            temp
                        } else {
                            startDateTime
                        }
                    // An all-day end becomes midnight at the start of the following day and then
                    // gets the same shift, so an event ending at any time on one day ends at the
                    // next day's 00:00 plus the offset.
                    val adjustedEndDate =
                        if (event.allDay) {
                            var temp = endDateTime
                            temp = temp.toLocalDate().atStartOfDay().plusDays(1)
                            temp = temp.plusNanos(zoneOffsetMs * 1_000_000L)
                            temp
                        } else {
                            endDateTime
                        }

                    /* 繰り返し予定の期間（DURATION形式） */
                    val duration =
                        "PT${
                            ChronoUnit.MINUTES.between(adjustedStartDate, adjustedEndDate)
                        }M"

                    /*
                     * RRULEルールの設定
                     */
                    events.put(
                        CalendarContract.Events.DTSTART,
                        adjustedStartDate.getTimeInMilliUTC()
                    )
                    // The provider takes DTEND for a single event and DURATION with RRULE for a
                    // recurring one, so each path below writes exactly one of DTEND or DURATION.
                    // The duration is the minutes between the adjusted times: a one-day all-day
                    // event gives 1440, written "PT1440M".
                    if (event.repeatRule != null) {
                        // A repeat rule that fails to parse leaves rule null, and the event is
                        // then written as a single occurrence with DTEND.
                        val rule = GsonUtil.fromJsonOrNull(event.repeatRule, RepeatRule::class.java)

                        /* 繰り返しルールの終了日 */
                        val until = rule?.until

                        /* ルールごとに設定 */
                        val isNeedDtend =
                            rule?.let {
                                // A rule with no until value also falls back to a single DTEND
                                // event, and no RRULE is written.
                                until ?: return@let true

                                val tempUntil = until.toLong()
                                val freq = it.freq
                                // UNTIL is the until day's local 23:59:59 moved back by the raw
                                // offset and written with a Z suffix; with a +9 hour offset that
                                // gives T145959Z on the same day.
                                val formattedDate =
                                    tempUntil.getDateTimeFromTS()
                                        .toLocalDate()
                                        .atStartOfDay()
                                        .withHour(23)
                                        .withMinute(59)
                                        .withSecond(59)
                                        .minusNanos(zoneOffsetMs * 1_000_000L)
                                        .formatDatetime("yyyyMMdd'T'HHmmss'Z'")

                                // Only FREQ and UNTIL are carried into the provider row; other
                                // rule fields are not exported.
                                val repeatRule =
                                    "FREQ=$freq;UNTIL=$formattedDate"

                                events.put(CalendarContract.Events.RRULE, repeatRule)
                                events.put(CalendarContract.Events.DURATION, duration)

                                false
                            } ?: true

                        if (isNeedDtend) {
                            events.put(CalendarContract.Events.DTEND, adjustedEndDate.getTimeInMilliUTC())
                        }
                    } else {
                        events.put(CalendarContract.Events.DTEND, adjustedEndDate.getTimeInMilliUTC())
                    }

                    // An export record is checked against the provider before it is reused, since
                    // the row it points to may have been deleted or may now sit in a different
                    // calendar.
                    if (existedExportedEvent != null) {
                        /* 実際にカレンダーから取引レコードがあるか */
                        val cursor =
                            context?.contentResolver?.query(
                                Uri.parse(existedExportedEvent.eventIdentifier),
                                arrayOf(CalendarContract.Events.CALENDAR_ID),
                                null,
                                null,
                                null
                            )

                        var savedCalendarId: Int? = null
                        cursor?.let {
                            // Reads every returned row and keeps the last calendar id read; it
                            // stays null when the row no longer exists.
                            while (cursor.moveToNext()) {
                                savedCalendarId =
                                    cursor.getInt(0)
                            }
                        }

                        // A new row is inserted when the old one is gone or belongs to a different
                        // calendar; the old row is then left where it is.
                        val isNeedAddEvent =
                            savedCalendarId == null ||
                                    savedCalendarId != calendarId

                        if (!isNeedAddEvent) {
                            existedExportedEvent.eventIdentifier?.let { eventIdentifier ->
                                try {
                                    // Updates the row in place; if the update throws, a fresh row
                                    // is inserted and a record with the new URI is saved instead.
                                    requireContext().contentResolver.update(Uri.parse(eventIdentifier), events, null, null)
                                } catch (e: Exception) {
                                    try {
                                        val uriDictionary = requireContext().contentResolver.insert(CalendarContract.Events.CONTENT_URI, events)
                                        RealmManager.createExportedEventsDAO().save(
                                            ExportedEvents.newInstance(event.eventId!!, calendarId, uriDictionary.toString())
                                        )
                                    } catch (ex: Exception) {
                                        DebugLog.e(ex)
                                        FirebaseCrashlytics.getInstance().recordException(ex)
                                    }
                                }
                            }
                            // Skips the insert below, which is only for events without a usable
                            // existing row.
                            return@forEach
                        }
                    }

                    try {
                        // The returned URI is saved as text, keyed by event id and calendar id,
                        // for the lookup on later exports. A failure is logged and reported, and
                        // the loop goes on with the next event.
                        val uriDictionary = requireContext().contentResolver.insert(CalendarContract.Events.CONTENT_URI, events)
                        RealmManager.createExportedEventsDAO().save(
                            ExportedEvents.newInstance(event.eventId!!, calendarId, uriDictionary.toString())
                        )
                    } catch (e: Exception) {
                        DebugLog.e(e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }

                // Shown once the loop ends, whether or not individual inserts failed.
                showAlertDialog(
                    callbackDialog = activity as BaseActivity,
                    mContext = context,
                    title = getString(R.string.event_information_been_registered_title),
                    content = getString(R.string.event_information_been_registered),
                    callbackMessage = "",
                    positiveButtonTextResId = R.string.close
                )
                // トラッキング
                val isOldPurchaser = arguments?.getBoolean(ARG_PARAM1) ?: false
                val isNewFreePlus = arguments?.getBoolean(ARG_PARAM2) ?: false
                // An old purchaser takes precedence over the free-plus flag; with neither flag set
                // no export event is tracked. Each branch creates the shared TrackingService and
                // sets its analytics on first use.
                when {
                    isOldPurchaser -> {
                        if (TrackingService.instance == null) {
                            TrackingService.instance = TrackingService()
                            TrackingService.analytics = Firebase.analytics
                        }
                        (TrackingService.instance as TrackingService).trackEvent("calendar_export")
                    }
                    isNewFreePlus -> {
                        if (TrackingService.instance == null) {
                            TrackingService.instance = TrackingService()
                            TrackingService.analytics = Firebase.analytics
                        }
                        (TrackingService.instance as TrackingService).trackEvent("calendar_export_free")
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        // ViewBindingを使用するため不要
        return 0
    }

    /**
     * Inflates through view binding rather than the layout id from getLayoutResId.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingExternalCalendarBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Same lazy setup as in the export branch, done before recording the screen view.
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        (TrackingService.instance as TrackingService).trackScreen("calendar_export")
    }

    /**
     * Lists the writable calendars, restores the last chosen one, sets up the color grid and
     * labels, and attaches the click handlers.
     */
    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val projection = arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars.IS_PRIMARY,
            CalendarContract.CalendarEntity.CALENDAR_ACCESS_LEVEL,
        )
        // Queries every calendar on the device; only the id, display name and access level are
        // read below.
        val cursor = context?.contentResolver?.query(
            Uri.parse("content://com.android.calendar/calendars"),
            projection,
            null,
            null,
            null
        )
        cursor?.let {
            while (it.moveToNext()) {
                val calId = it.getInt(0)
                val accountName = it.getString(1)
                it.getString(2)
                // The access level is compared numerically; 500 is CalendarContract's contributor
                // level, and higher levels also allow writing.
                val calAccessLevel = it.getString(3)

                // 書き込み可能なカレンダーのみ対象
                if (calAccessLevel.toInt() >= 500) {
                    // Keyed by id, so two calendars with the same display name both stay in the
                    // map.
                    calendarNames[calId] = accountName
                }
            }
        }
        // ArrayMap keeps entries ordered by key hash, which for Int keys is the id itself, so list
        // positions line up with the indexOfKey positions used to restore the selection.
        val calendarNameList: ArrayList<String> = ArrayList()
        calendarNames.forEach { (id, name) ->
            calendarNameList.add(name)
        }
        val adapter: ArrayAdapter<String> =
            ArrayAdapter<String>(
                requireContext(),
                android.R.layout.simple_spinner_item,
                calendarNameList
            )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding!!.spinnerCalendarName.adapter = adapter

        // The first listed name's id is the target until the spinner reports a selection. With
        // duplicate names, the first matching key is taken; with no writable calendar the id
        // stays as it was, as on the import screen.
        calendarId =
            calendarNames.filter { calendarNameList[0] == it.value }.keys.firstOrNull() ?: calendarId

        binding!!.spinnerCalendarName.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Maps the picked name back to an id; with duplicate names every one of them
                // resolves to the first matching key. The choice is persisted for the next visit.
                calendarId = calendarNames.filter { calendarNameList[position] == it.value }.keys.first()
                ConfigSetting.selectedExternalCalendarId = calendarId
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // A saved id that is no longer present or writable gives a negative index, which falls
        // back to the first entry.
        val selectedExternalCalendarId = ConfigSetting.getSelectedExternalCalendarId()
        var calendarPreIndex = calendarNames.indexOfKey(selectedExternalCalendarId)
        calendarPreIndex = if (calendarPreIndex < 0) {
            0
        } else {
            calendarPreIndex
        }
        // The listener is already attached, so a selection reported for this position updates
        // calendarId.
        binding!!.spinnerCalendarName.setSelection(calendarPreIndex)

        // Shares selectedColorIds with the grid; the adapter's selection is copied back into that
        // list through onMemberRemoved.
        colorAdapter = SelectMemberAdapter(
            selectedColorIds,
            false,
            this,
            null, null, 24
        )
        val grid = binding!!.rclEventColors
        // Lays the colors out in five columns.
        val gridLayoutManager = GridLayoutManager(grid.context, 5, GridLayoutManager.VERTICAL, false)
        grid.setLayoutManager(gridLayoutManager)
        grid.setItemAnimator(DefaultItemAnimator())
        grid.setAdapter(colorAdapter)

        CustomToolbar2.setCenterTitle(binding!!.toolbar, getString(R.string.btn_title_reflection_on_external_calendar))
        binding!!.toolbar.setToolBarListener(this)
        binding!!.tvExternalCalendarDescription.text = getString(R.string.external_calendar_export_description)
        binding!!.tvExternalCalenderHeader.text = getString(R.string.external_calendar_export_select_calendar)
        binding!!.tvRangeSpecification.text = getString(R.string.external_calendar_export_period)
        binding!!.tvStartDate.text = formatDate(startDateTime.toLocalDate(), "yyyy年M月d日")
        binding!!.tvEndDate.text = formatDate(endDateTime.toLocalDate(), "yyyy年M月d日")

        // All four click targets route into onClick through a DebouncedClickListener built with
        // the same 1000L argument.
        binding!!.btnStartDate.setOnClickListener(
            DebouncedClickListener(this, 1000L)
        )
        binding!!.btnEndDate.setOnClickListener(
            DebouncedClickListener(this, 1000L)
        )

        binding!!.tvSelectFamilyColor.text = getString(R.string.external_calendar_export_family)
        binding!!.tvExternalLanveNexFamilyDesc.isVisible = true
        binding!!.layoutColor.setOnClickListener(
            DebouncedClickListener(this, 1000L)
        )

        binding!!.tvExternalCalendarImportDesc.isVisible = false

        binding!!.btnExternalCalendar.text = getString(R.string.reflected_in_an_external_calendar)
        binding!!.btnExternalCalendar.setOnClickListener(
            DebouncedClickListener(this, 1000L)
        )
    }

    /**
     * Passes this fragment, a DataChangeListener, to the sheet; a Color value reported back makes
     * onDataChanged refresh the grid.
     */
    override fun onAddMember() {
        val addFamilyBottomSheetDialog = AddFamilyMemberSheet(this)
        addFamilyBottomSheetDialog.show(requireActivity().supportFragmentManager, "")
    }

    override fun onToolbarBack() {
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun onDone() {
        // no-op for this toolbar
    }

    /**
     * Pops the back stack itself and returns true, matching the toolbar back button.
     */
    override fun shouldHandleBackPress(): Boolean {
        activity?.supportFragmentManager?.popBackStack()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val param1 = it.getBoolean(ARG_PARAM1)
            val param2 = it.getBoolean(ARG_PARAM2)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding with the view; any binding!! reached after this would throw.
        binding = null
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        const val DEFAULT_VALUE = 0
    }

    /**
     * Only Color values are handled; other change notifications are ignored.
     */
    override fun onDataChanged(value: Any?) {
        if (value is jp.co.draratia.prm.data.local.data.Color) {
            colorAdapter?.refreshColors()
        }
    }

    override fun onMemberRemoved(memberId: String?) {
        // The local name shadows the field; the adapter's current ids replace the list content,
        // and a null adapter leaves the list unchanged.
        val selectedColorIds = colorAdapter?.getSelectedIds()
        selectedColorIds ?.let {
            this.selectedColorIds.clear()
            this.selectedColorIds.addAll(selectedColorIds)
        }
    }

}
