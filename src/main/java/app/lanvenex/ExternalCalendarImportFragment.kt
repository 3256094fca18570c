/*
 * Lists the device calendars the user can write to, lets them choose one, a date range and family
 * colors, then copies that calendar's events from the Android calendar provider into the app's own
 * events. onViewCreated fills the calendar spinner and wires the date buttons, the color grid and
 * the import button, and all clicks come back through onClick. On import, each provider row in the
 * range that has a title and no ImportedEvents record is converted: times are normalized, RRULE
 * and DURATION become a RepeatRule, and all-day bounds are adjusted. The event is then queued on
 * the shared EventRepeatSync view model between clearPending and commitPendingChanges. calendarId,
 * startDateTime, endDateTime, selectedColors and selectedColor carry the user's choices from the
 * UI callbacks into the import.
 */
package app.lanvenex

import app.ui.adapter.SelectMemberAdapter
import android.annotation.SuppressLint
import android.database.Cursor
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.collection.ArrayMap
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseActivity
import app.ui.base.BaseFragment
import app.calendar.ui.DebouncedClickListener
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.di.ServiceLocator
import app.dialog.ColorEventDialog
import app.family.AddFamilyMemberSheet
import io.realm.RealmList
import java.time.Duration
import java.time.LocalDateTime
import java.time.temporal.TemporalAdjusters
import jp.co.draratia.prm.customView.CustomToolbar2
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.Event
import jp.co.draratia.prm.data.local.data.ImportedEvents
import jp.co.draratia.prm.data.local.data.SendRequest
import jp.co.draratia.prm.data.model.entity.apiResponse.group.RepeatRule
import jp.co.draratia.prm.data.model.repository.EventRepository
import jp.co.draratia.prm.data.model.repository.PrintRepository
import jp.co.draratia.prm.data.model.repository.TermRepository
import jp.co.draratia.prm.data.model.repository.login.SignInRepository
import jp.co.draratia.prm.data.model.repository.setting.ImageDownloaderRepository
import jp.co.draratia.prm.data.model.repository.setting.SettingRepository
import jp.co.draratia.prm.data.model.repository.setting.SupportSettingRepository
import jp.co.draratia.prm.data.model.repository.setting.TagSettingRepository
import jp.co.draratia.prm.databinding.FragmentSettingExternalCalendarBinding
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.DebugLog
import jp.co.draratia.prm.util.GsonUtil
import jp.co.draratia.prm.util.beGone
import jp.co.draratia.prm.util.beVisible
import jp.co.draratia.prm.util.convertStringToLocalDateTime
import jp.co.draratia.prm.util.formatDate
import jp.co.draratia.prm.util.getDateTimeFromTS
import jp.co.draratia.prm.util.getMiliSecondToSecond
import jp.co.draratia.prm.util.getTimeInMilliUTC
import jp.co.draratia.prm.util.getTimestampUTC
import jp.co.draratia.prm.util.getUtcToLocalDateTime
import jp.co.draratia.prm.util.handleConvertId
import jp.co.draratia.prm.util.isJUnitTest
import jp.co.draratia.prm.util.isSameDay
import jp.co.draratia.prm.util.openMonthPickerDialog
import jp.co.draratia.prm.util.showAlertDialog
import jp.co.osakagas.prizero.R
import callback.DataChangeListener
import pickers.DateTimeOwner
import app.billing.TrackingService
import ulid.Ulid
import app.calendar.CalendarDateViewModel
import app.calendar.EventRepeatSync

/**
 * Screen for importing external calendar events; it also acts as the month-picker owner, toolbar
 * listener, color-grid listener and data-change listener for the family sheet.
 */
class ExternalCalendarImportFragment : BaseFragment(),
    DebouncedClickListener.OnDebouncedClickListener, CustomToolbar2.ToolbarListener,
    SelectMemberAdapter.OnMemberActionListener,
    DateTimeOwner, DataChangeListener {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * throws NullPointerException outside that window because of the !!.
     */
    private var _binding: FragmentSettingExternalCalendarBinding? = null
    private val binding get() = _binding!!
    /**
     * Provider calendar _ID put into the import query's selection; onViewCreated sets it from the
     * first listed calendar.
     */
    var calendarId = 0
    private var colorAdapter: SelectMemberAdapter? = null
    /**
     * Start of the range: the first day of the current month at 00:00:00, so the 15th at 10:30
     * becomes the 1st at 00:00:00.
     */
    var startDateTime = LocalDateTime.now().withDayOfMonth(1).withHour(0).withSecond(0).withMinute(0)
    /**
     * End of the range: the last day of the current month at 23:59:59.
     */
    var endDateTime = LocalDateTime.now().with(TemporalAdjusters.lastDayOfMonth()).withHour(23).withMinute(59).withSecond(59)
    /**
     * Maps provider calendar _ID to display name for writable calendars; the spinner list is built
     * in this map's iteration order, so spinner positions match map indexes.
     */
    val calendarNames = ArrayMap<Int, String>()
    /**
     * Color strings picked in the grid; the same list is handed to SelectMemberAdapter, refreshed
     * from its selection in onMemberRemoved, and copied into every saved event.
     */
    private val selectedColors = ArrayList<String>()
    /**
     * Shared batch holder for imported events, taken from the ServiceLocator in init.
     */
    private val viewModel: EventRepeatSync
    /**
     * Single display color chosen in ColorEventDialog; empty means none, and it is reset when
     * fewer than two colors remain selected.
     */
    private var selectedColor = ""

    /**
     * Runs at construction. It creates the ServiceLocator singleton with double-checked locking on
     * its class, so concurrent construction ends up with one shared locator.
     */
    init {
        var locator = ServiceLocator.instance
        if (locator == null) {
            synchronized(ServiceLocator::class.java) {
                locator = ServiceLocator.instance
                if (locator == null) {
                    locator = ServiceLocator(
                        TermRepository(),
                        EventRepository(),
                        SignInRepository(),
                        SettingRepository(),
                        TagSettingRepository(),
                        SupportSettingRepository(),
                        PrintRepository(),
                        ImageDownloaderRepository()
                    )
                    ServiceLocator.instance = locator
                }
            }
        }
        // locator is non-null here because it is either the existing instance or the one just
        // created under the lock.
        viewModel = locator!!.get(EventRepeatSync::class.java)
    }

    companion object {
        // Index of the calendar selected by default
        private const val DEFAULT_INDEX = 0
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    /**
     * Receives the month picker's result; dateType says whether the start or end button opened it.
     */
    override fun onDateSelected(date: LocalDateTime?, dateType: String) {
        // The month pickers here have no reset button, so a date always comes.
        date ?: return
        when (dateType) {
            Constants.CalendarType.startDate -> {
                startDateTime = date
                // Uses the same date pattern as onViewCreated so both labels look alike after a
                // change.
                binding.tvStartDate.text =
                    formatDate(startDateTime.toLocalDate()!!, "yyyy\u5e74M\u6708d\u65e5")

                // change end date when start is over endDateTime
                if (startDateTime > endDateTime) {
                    // Keeps the range ordered. Picking the 20th as start while the end is the 10th
                    // moves the end to the 20th at 23:59:59.
                    endDateTime = startDateTime.withHour(23).withMinute(59).withSecond(59)
                    binding.tvEndDate.text =
                        formatDate(endDateTime.toLocalDate()!!, "yyyy\u5e74M\u6708d\u65e5")
                }
            }

            Constants.CalendarType.endDate -> {
                // A reversed range is refused with an alert and endDateTime keeps its old value;
                // an end equal to the start is accepted.
                if (startDateTime > date) {
                    showAlertDialog(
                        context,
                        childFragmentManager,
                        getString(R.string.base_dialog_title),
                        getString(R.string.date_import_range_alert_reversed),
                        "",
                        R.string.base_dialog_btn_back
                    )
                    return
                }
                endDateTime = date
                binding.tvEndDate.text =
                    formatDate(endDateTime.toLocalDate()!!, "yyyy\u5e74M\u6708d\u65e5")

            }
        }
    }

    /**
     * Views are matched by identity against the binding, so a view that matches none of the
     * branches is ignored.
     */
    override fun onClick(v: View) {
        when (v) {
            binding.btnStartDate -> {
                // The picker opens at the current start; its result returns through onDateSelected
                // with the startDate type.
                openMonthPickerDialog(
                    activity,
                    this,
                    startDateTime,
                    null,
                    Constants.CalendarType.startDate
                )
            }

            binding.btnEndDate -> {
                openMonthPickerDialog(
                    activity,
                    this,
                    endDateTime,
                    null,
                    Constants.CalendarType.endDate
                )
            }

            binding.layoutColor -> {
                // The color dialog opens only when two or more colors are selected; otherwise
                // onMemberRemoved keeps this row hidden.
                if (selectedColors.size > 1) {
                    ColorEventDialog(selectedColor) {
                        // An empty result means no color, so the text placeholder is shown instead
                        // of the tinted image.
                        if (it.isNotEmpty()) {
                            binding.imgShowColorEvent.setColorFilter(
                                Color.parseColor(it),
                                PorterDuff.Mode.SRC_IN
                            )
                            binding.imgShowColorEvent.beVisible()
                            binding.tvColorEvent.beGone()
                        } else {
                            binding.imgShowColorEvent.beGone()
                            binding.tvColorEvent.beVisible()
                        }
                        selectedColor = it

                    }.showDialog(childFragmentManager)
                }
            }

            binding.btnExternalCalendar -> {

                // Snapshot of earlier imports, loaded once before the loop and used to skip
                // provider rows that were already copied.
                val importedEvent = RealmManager.createImportedEventsDAO().loadAll()

                // Define which columns we want to retrieve
                val projection = arrayOf(
                    CalendarContract.Events._ID,         // Unique ID of the event
                    CalendarContract.Events.TITLE,       // Event title
                    CalendarContract.Events.DTSTART,     // Start time
                    CalendarContract.Events.DTEND,       // End time
                    CalendarContract.Events.ALL_DAY,     // All-day flag
                    CalendarContract.Events.RRULE,       // Recurrence Rule
                    CalendarContract.Events.DURATION

                )


                // Range bounds as values compared against DTSTART, which the provider stores as
                // epoch milliseconds.
                val startTime = getTimeInMilliUTC(startDateTime)
                val endTime = getTimeInMilliUTC(endDateTime)
                // Define the URI for querying events
                val uri = CalendarContract.Events.CONTENT_URI

                // Add a selection filter to query specific calendar events
                val selection =
                    "(${CalendarContract.Events.CALENDAR_ID} = $calendarId) AND (${CalendarContract.Events.DTSTART} >= $startTime) AND (${CalendarContract.Events.DTSTART} <= $endTime)"

                // Execute the query
                val cursor: Cursor? = context?.contentResolver?.query(uri, projection, selection, null, null)
                // Counts imported events for the analytics "count" parameter.
                var totalEventsRegistered = 0
                // clearPending and commitPendingChanges bracket the batch; saveEvent adds to the
                // view model's lists in between.
                viewModel.clearPending()
                // When the cursor is null, nothing is imported, but the commit, the logging with
                // count 0 and the success dialog still happen.
                while (cursor != null && cursor.moveToNext()) {
                    val eventId = cursor.getLong(0)
                    val title = cursor.getString(1)
                    val dtStart = cursor.getLong(2)
                    val dtEnd = cursor.getLong(3)
                    val allDay = cursor.getInt(4)
                    // Null RRULE and DURATION become empty strings, so the recurring check below
                    // can use isNotEmpty.
                    val rrule = cursor.getString(5) ?: ""
                    val duration = cursor.getString(6) ?: ""
                    // A new app event id is generated for every row, including rows that are then
                    // skipped.
                    val id = handleConvertId(Constants.IDObject.event, Ulid.generator.generate())
                    // Looks for a stored ImportedEvents record whose key matches this provider
                    // row's _ID.
                    val isSaved = importedEvent.firstOrNull { model -> model.isKeyMatching(eventId.toString()) }

                    // Rows without a title, or already imported, are skipped entirely.
                    if (title != null && isSaved == null) {
                        // From here on, startTime and endTime shadow the range bounds above and
                        // hold this row's times: milliseconds become seconds, then a local
                        // date-time, then a UTC timestamp.
                        val startSeconds = getMiliSecondToSecond(dtStart)
                        val startLocalDateTime = getUtcToLocalDateTime(startSeconds, null, null, null)
                        var startTime = getTimestampUTC(startLocalDateTime)

                        val endSeconds = getMiliSecondToSecond(dtEnd)
                        var endTime = getTimestampUTC(
                            getUtcToLocalDateTime(endSeconds, null, null, null)
                        )

                        // Save imported event to Realm
                        RealmManager.createImportedEventsDAO()
                            .save(ImportedEvents(eventId.toString(), id, calendarId.toString()))
                        totalEventsRegistered++

                        val convertRRuleToJson: RepeatRule? = if (rrule.isNotEmpty() && duration.isNotEmpty()) {
                            val rruleDates = LinkedHashMap<String, String>()
                            // Splits RRULE into KEY=VALUE parts, for example
                            // "FREQ=WEEKLY;INTERVAL=2" gives FREQ to WEEKLY and INTERVAL to 2.
                            // Parts without '=' are skipped.
                            for (part in rrule.split(";")) {
                                val index = part.indexOf("=")
                                if (index < 0) continue
                                rruleDates[part.substring(0, index)] = part.substring(index + 1)
                            }

                            // skip events without a repeat frequency
                            if (rruleDates["FREQ"] == null) continue
                            // create default end date event
                            if (rruleDates["UNTIL"] == null) {
                                var dateTime = startLocalDateTime
                                when (rruleDates["FREQ"]) {
                                    "MONTHLY" -> {
                                        dateTime = dateTime.plusYears(1)
                                    }

                                    "WEEKLY" -> {
                                        dateTime = dateTime.plusYears(1)
                                    }

                                    "YEARLY" -> {
                                        dateTime = dateTime.plusYears(3)
                                    }

                                    "DAILY" -> {
                                        dateTime = dateTime.plusMonths(3)
                                    }
                                }

                                // The default end is stored as text in RRULE's UNTIL form, so the
                                // conversion below parses it just like a provider-supplied UNTIL.
                                rruleDates.put(
                                    "UNTIL",
                                    formatDate(
                                        getTimestampUTC(dateTime),
                                        "yyyyMMdd'T'HHmmss'Z'"
                                    )
                                )
                            }


                            // add the duration (seconds or days) to the start time
                            var dateTime = getDateTimeFromTS(startTime)
                            // The end is rebuilt as start plus DURATION. "P<digits>S" and
                            // "P<digits>D" are read directly: "P3600S" adds one hour and "P1D" adds
                            // one day. A DURATION matching neither is read with Duration.parse.
                            val getDuration = Regex("P[0-9]+(S|D)").find(duration)
                            // Pulls the digit run out of the matched text, for example 1 from
                            // "P1D".
                            val getValue = getDuration?.let { Regex("[0-9]+").find(it.value) }

                            if (getDuration == null) {
                                // Covers forms such as "PT1H". Duration.parse throws
                                // DateTimeParseException for text it cannot read.
                                dateTime = dateTime.plus(Duration.parse(duration))
                            } else if (getDuration.value.last() == 'S') {
                                dateTime = dateTime.plusSeconds(getValue?.value!!.toLong())
                            } else if (getDuration.value.last() == 'D') {
                                dateTime = dateTime.plusDays(getValue?.value!!.toLong())
                            }

                            endTime = getTimestampUTC(dateTime)

                            // handle all day events
                            if (allDay == 1) {
                                // All-day recurring rows are widened to whole days through
                                // getDayBounds, using the start and end computed above.
                                val getAllDay = getDayBounds(startTime, endTime)
                                startTime = getAllDay["startTime"]!!
                                endTime = getAllDay["endTime"]!!
                            }

                            // Defaults for the rule: interval 1 and count null when the RRULE has
                            // no INTERVAL or COUNT.
                            var until: Long = 0
                            var interval: Long = 1
                            var count: Long? = null

                            // Parse the RRULE string to build the RepeatRule object
                            if (rruleDates["UNTIL"] != null) {
                                // UNTIL text in the yyyyMMdd'T'HHmmss'Z' form is parsed to a
                                // date-time and converted to the stored timestamp.
                                until = getTimestampUTC(convertStringToLocalDateTime(rruleDates["UNTIL"]!!))
                            } else {
                                val freq = rruleDates["FREQ"]!!
                                val interval = rruleDates["INTERVAL"]!!.toLong()
                                val countValue = rruleDates["COUNT"]!!.toLong()
                                var calendar = getDateTimeFromTS(endTime)
                                for (i in 0 until countValue) {
                                    until = getTimestampUTC(calendar)
                                    when (freq) {
                                        "DAILY" -> {
                                            calendar = calendar.plusDays(interval)
                                        }

                                        "WEEKLY" -> {
                                            calendar = calendar.plusWeeks(interval)
                                        }

                                        "MONTHLY" -> {
                                            calendar = calendar.plusMonths(interval)
                                        }

                                        "YEARLY" -> {
                                            calendar = calendar.plusYears(interval)
                                        }

                                        else -> {
                                            continue
                                        }
                                    }
                                }
                            }

                            // INTERVAL is copied only when present and non-empty; non-numeric text
                            // makes toLong throw NumberFormatException.
                            if (rruleDates["INTERVAL"]?.isNotEmpty() == true) {
                                interval = rruleDates["INTERVAL"]!!.toLong()
                            }

                            // COUNT is kept alongside UNTIL, so a rule can carry both.
                            if (rruleDates["COUNT"]?.isNotEmpty() == true) {
                                count = rruleDates["COUNT"]!!.toLong()
                            }

                            // Create and return the RepeatRule object
                            RepeatRule(
                                rruleDates["FREQ"],
                                until,
                                interval,
                                rruleDates["BYDAY"],
                                rruleDates["BYSETPOS"],
                                rruleDates["BYMONTHDAY"],
                                count,
                                null
                            )

                        } else {
                            // Single all-day rows pass the raw second values to getDayBounds;
                            // otherwise the times converted above are kept.
                            if (allDay == 1) {
                                val getAllDay = getDayBounds(
                                    startSeconds, endSeconds
                                )
                                startTime = getAllDay["startTime"]!!
                                endTime = getAllDay["endTime"]!!
                            }
                            // null marks a single event, so saveEvent stores no repeat rule.
                            null
                        }

                        // Queues the event on the view model using the selected colors and display
                        // color.
                        saveEvent(
                            id,
                            title,
                            startTime, endTime,
                            allDay == 1,
                            convertRRuleToJson
                        )
                        // Records an ADD send request for the new event id.
                        sendTypeRequest(id, Constants.TypeRequest.ADD)
                    }
                }
                // Flushes the batch queued since clearPending.
                viewModel.commitPendingChanges()
                // Creates the TrackingService singleton and its Firebase analytics on first use,
                // as onResume does.
                if (TrackingService.instance == null) {
                    TrackingService.instance = TrackingService()
                    TrackingService.analytics = Firebase.analytics
                }
                val trackingService = TrackingService.instance as TrackingService
                trackingService.logEvent(
                    "calendar_import",
                    mapOf("count" to totalEventsRegistered)
                )
                // The success dialog appears whatever the count, including zero.
                showAlertDialog(
                    activity as BaseActivity,
                    context,
                    getString(R.string.event_information_been_imported_title),
                    getString(R.string.event_information_been_imported),
                    "",
                    R.string.close
                )
                // This local viewModel shadows the field. It is the activity-scoped
                // CalendarDateViewModel, signalled so other screens on the same activity can
                // refresh.
                val viewModel = activity?.let { ViewModelProvider(it)[CalendarDateViewModel::class.java] }
                viewModel?.triggerRefresh()

            }


        }
    }

    /**
     * Back press pops this fragment off the activity's back stack and reports the press as
     * handled.
     */
    override fun shouldHandleBackPress(): Boolean {
        activity?.supportFragmentManager?.popBackStack()
        return true
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentSettingExternalCalendarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Each resume logs a screen view, creating the tracking singleton first if needed.
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        val trackingService = TrackingService.instance as TrackingService
        trackingService.logScreen("calendar_import")
    }

    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Query to get calendar IDs and names
        val cursor = context?.contentResolver?.query(
            Uri.parse("content://com.android.calendar/calendars"),
            arrayOf(
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                CalendarContract.Calendars.IS_PRIMARY,
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL
            ),
            null, null, null
        )
        cursor?.run {
            while (this.moveToNext()) {
                val id = this.getInt(0) // Calendar ID
                val displayName = this.getString(1) // Calendar Name
                val isPrimary = this.getString(2) // Primary Calendar
                // Access level comes back as text and is parsed; only contributor level or higher,
                // meaning the user can add events, is listed.
                val accessLevel = this.getString(3).toInt() // Access level

                if (accessLevel >= CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR) {
                    calendarNames[id] = displayName

                }

            }
        }

        // Display names in map order, so list position i is the calendar at map index i.
        val calendars: ArrayList<String> = arrayListOf()
        calendarNames.forEach { (_, u) ->
            calendars.add(u)
        }

        val adapter = ArrayAdapter(
            requireContext(), android.R.layout.simple_spinner_item, calendars
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerCalendarName.adapter = adapter
        // Default calendarId is the id whose name matches the first list entry; if several
        // calendars share that name, the first key wins.
        val defaultCalendar =
            calendarNames.filter { calendars[DEFAULT_INDEX] == it.value }
        calendarId = defaultCalendar.keys.firstOrNull() ?: calendarId
        binding.spinnerCalendarName.onItemSelectedListener =
            SpinnerItemSelectedListener(this, calendars)
        // Restores the saved calendar when its id is still listed; indexOfKey returns a negative
        // value when it is missing, which selects position 0. With ids 3, 7 and 12 and a saved id
        // of 7, position 1 is selected.
        val selectedCalendar = calendarNames.indexOfKey(ConfigSetting.selectedExternalCalendarId)
        binding.spinnerCalendarName.setSelection(if (selectedCalendar < 0) 0 else selectedCalendar)

        // The grid edits selectedColors directly and reports removals back through
        // onMemberRemoved.
        colorAdapter = SelectMemberAdapter(selectedColors, false, this, null, null, 24)
        binding.rclEventColors.apply {
            // Colors are laid out five per row.
            layoutManager = GridLayoutManager(context, 5, RecyclerView.VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
            this.adapter = colorAdapter
        }

        CustomToolbar2.setCenterTitle(binding.toolbar, getString(R.string.external_calendar_import_title_header))
        binding.toolbar.toolBarListener = this

        binding.tvExternalCalendarDescription.text =
            getString(R.string.external_calendar_import_description)
        binding.tvExternalCalenderHeader.text =
            getString(R.string.external_calendar_import_select_calendar)
        binding.tvRangeSpecification.text = getString(R.string.external_calendar_import_period)
        val startDate = startDateTime.toLocalDate()!!
        binding.tvStartDate.text = formatDate(startDate, "yyyy\u5e74M\u6708d\u65e5")
        val endDate = endDateTime.toLocalDate()!!
        binding.tvEndDate.text = formatDate(endDate, "yyyy\u5e74M\u6708d\u65e5")

        // The date buttons, the color row and the import button all route through
        // DebouncedClickListener into onClick.
        binding.btnStartDate.setOnClickListener(
            DebouncedClickListener(
                this,
                1000L
            )
        )
        binding.btnEndDate.setOnClickListener(
            DebouncedClickListener(
                this,
                1000L
            )
        )

        //region color
        binding.tvSelectFamilyColor.text = getString(R.string.external_calendar_import_family)
        // Hides the family description on this screen.
        binding.tvExternalLanveNexFamilyDesc.visibility = View.GONE
        binding.layoutColor.setOnClickListener(
            DebouncedClickListener(
                this,
                1000L
            )
        )
        //endregion

        binding.tvExternalCalendarImportDesc.visibility = View.VISIBLE

        binding.btnExternalCalendar.text = getString(R.string.btn_external_calendar_import)

        binding.btnExternalCalendar.setOnClickListener(
            DebouncedClickListener(
                this,
                1000L
            )
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so no views are held after they are destroyed; binding access after
        // this throws.
        _binding = null
    }

    /**
     * help save any recurring or single events
     * @param id the event id
     * @param title the event title
     * @param startDate start time
     * @param endDate end time
     * @param isAllDay true if this is an all-day event
     * @param rRule the repeat rule, null if this event was single types
     * */
    fun saveEvent(
        id: String,
        title: String,
        startDate: Long,
        endDate: Long,
        isAllDay: Boolean,
        rRule: RepeatRule?
    ) {
        // Copies the colors into a fresh RealmList so the event does not share the mutable
        // selectedColors list.
        val colors = RealmList<String>()
        if (selectedColors.isNotEmpty()) {
            colors.addAll(selectedColors)
        }
        // Event is built positionally, with the repeat rule serialized to JSON by GsonUtil and the
        // selected color set as its display color.
        val event = Event(
            id,
            title,
            startDate,
            endDate,
            isAllDay,
            RealmList(),
            "",
            "{\"print\":[],\"task\":[]}",
            colors,
            selectedColor,
            "",
            GsonUtil.toJson(rRule),
            getTimestampUTC(),
            0L,
            "",
            null, null, null, null, 0, 0, ArrayList(), 0, false, ArrayList(), null, null
        )

        // Under a JUnit run, nothing is queued and no request is recorded. Otherwise the event
        // goes into both eventsToSave and eventsToRepeat, and an ADD request is recorded.
        if (!isJUnitTest()) {
            viewModel.eventsToSave.add(event)
            viewModel.eventsToRepeat.add(event)
            sendTypeRequest(
                id,
                Constants.TypeRequest.ADD,
            )
        }
    }

    override fun onMemberRemoved(memberId: String) {
        // this function refresh color list
        colorAdapter?.getSelectedIds()?.let {
            selectedColors.clear()
            selectedColors.addAll(it)
        }
        // With fewer than two colors there is nothing to choose between, so the chosen color is
        // cleared and the color row hidden.
        if (selectedColors.size < 2) {
            selectedColor = ""
            binding.layoutColor.visibility = View.GONE
            binding.tvColorEvent.visibility = View.VISIBLE
            binding.imgShowColorEvent.visibility = View.GONE
        } else {
            binding.layoutColor.visibility = View.VISIBLE

            if (selectedColor.isNotEmpty()) {
                binding.tvColorEvent.visibility = View.GONE
                binding.imgShowColorEvent.visibility = View.VISIBLE
                // Color.parseColor throws IllegalArgumentException for text it cannot read; the
                // error is logged and the image stays untinted.
                try {
                    binding.imgShowColorEvent.setColorFilter(
                        Color.parseColor(selectedColor),
                        PorterDuff.Mode.SRC_IN
                    )
                } catch (e: Exception) {
                    DebugLog.e(e)
                }
            } else {
                binding.tvColorEvent.visibility = View.VISIBLE
                binding.imgShowColorEvent.visibility = View.GONE
            }
        }
    }

    override fun onAddMember() {
        requireActivity().supportFragmentManager.run {
            // Opens the family sheet with this fragment as its listener, so a saved color comes
            // back through onDataChanged.
            AddFamilyMemberSheet(this@ExternalCalendarImportFragment).show(this, "")
        }
    }


    override fun onToolbarBack() {
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun onDone() {
        // Shows the color-limit message tagged REQUIRE_TAG.
        showAlertDialog(
            context, childFragmentManager, getString(R.string.base_dialog_title),
            getString(
                R.string.error_color_limit_over
            ), "REQUIRE_TAG"
        )
    }

    override fun onDataChanged(color: Any?) {
        // Fully qualified to tell the app's Color model apart from android.graphics.Color imported
        // above; other payloads are ignored.
        if (color != null && color is jp.co.draratia.prm.data.local.data.Color) {
            colorAdapter?.refreshColors()
        }
    }

    /**
     * Computes the day bounds of an all-day event
     * @param startLong start time in seconds
     * @param endLong end time in seconds
     * @return  mapOf(["startTime"] to startTimeReturns,["endTime"] to endTimeReturns)
     * */
    fun getDayBounds(startLong: Long, endLong: Long): Map<String, Long> {
        // Example: an all-day event from day 5 00:00 to day 6 00:00 becomes day 5 00:00:00 to day
        // 6 23:59:59 and then to day 5 23:59:59. A span from day 5 to day 8 ends on day 7 at
        // 23:59:59.
        val result = mutableMapOf<String, Long>()

        // Start at the beginning of the first day, end at the end of the last day
        val start = getUtcToLocalDateTime(startLong, 0, 0, 0)
        result.put("startTime", getTimestampUTC(start))
        val end = getUtcToLocalDateTime(endLong, 23, 59, 59)

        var endOfDay = end

        // Move the end back one day when it falls on a later day than the start
        if (!start.isSameDay(end)) {
            // A start and end on the same day keep the end at 23:59:59 of that day.
            endOfDay = endOfDay.minusDays(1)
        }

        result.put("endTime", getTimestampUTC(endOfDay))

        return result
    }

    fun sendTypeRequest(eventId: String, type: String) {
        // Each request gets its own ULID, separate from the event id it refers to.
        val uniqueV1 = Ulid.generator.generate()
        val request = SendRequest(
            uniqueV1,
            eventId,
            "Event",
            type,
            getTimestampUTC()
        )
        // The request is saved through the view model, except under JUnit.
        if (!isJUnitTest()) viewModel.saveSendRequest(request)
    }
}
