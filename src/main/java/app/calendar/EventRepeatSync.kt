/*
 * Keeps local calendar data in Realm and records local edits for syncing. Task and print writes go
 * through their DAOs, and each queues a SendRequest row naming the table, the record id and
 * whether it was an add or a modification. Event changes are staged in four public lists and
 * applied together on the disk executor by commitPendingChanges, which removes events, clears old
 * repeats, saves events and then expands each repeating event. Expansion reads the event's JSON
 * repeat rule (frequency, interval, count, until, weekday and month-day lists, exclusions) and
 * stores one copy of the event per generated start time. Observers learn of results through
 * LiveData values posted after the writes.
 */
package app.calendar

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.concurrent.AppExecutors
import com.google.gson.Gson
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.temporal.TemporalAdjusters
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.Event
import jp.co.draratia.prm.data.local.data.Print
import jp.co.draratia.prm.data.local.data.SendRequest
import jp.co.draratia.prm.data.local.data.Task
import jp.co.draratia.prm.data.model.entity.apiResponse.group.Relationships
import jp.co.draratia.prm.data.model.entity.apiResponse.group.RepeatRule
import jp.co.draratia.prm.data.model.repository.EventRepository
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.UiUtil
import jp.co.draratia.prm.util.getDateTimeFromTS
import jp.co.draratia.prm.util.getTimestampUTC
import jp.co.draratia.prm.util.handleConvertId
import jp.co.draratia.prm.util.isJUnitTest
import ulid.Ulid

/**
 * AppExecutors must be initialised before saveSendRequest or commitPendingChanges is called; every
 * other method here works on the calling thread.
 */
class EventRepeatSync constructor(val eventRepository: EventRepository) : BaseViewModel() {

    /**
     * Filled by loadTasks with the DAO's tasks after UiUtil.sortListTask has ordered them.
     */
    var taskList: MutableLiveData<List<Task>> = MutableLiveData()
    var repeatRuleList = MutableLiveData<List<RepeatRule>>()
    var isLoading = MutableLiveData<Boolean>()
    var isSaving = MutableLiveData<Boolean>()
    var relationships: Relationships? = null
    private val isFrequentlyRepeat = MutableLiveData<Boolean>()
    private val pendingItems = ArrayList<Any>()
    /**
     * Set to true by commitPendingChanges once every staged removal, save and expansion has run.
     */
    var eventsRefreshed = MutableLiveData<Boolean>()

    /**
     * Set to true after addTask or updateTask has stored the task and queued its send request.
     */
    var taskChanged = MutableLiveData<Boolean>()

    // Pending changes applied by commitPendingChanges()
    val eventsToSave = ArrayList<Event>()
    /**
     * Expanded by generateRepeats only after all saves, so each expansion follows the saves in the
     * same commit.
     */
    val eventsToRepeat = ArrayList<Event>()
    /**
     * Removals run before anything else in commitPendingChanges.
     */
    val idsToRemove = ArrayList<String?>()
    /**
     * Each id gets its repeats set to an empty list, the same DAO call generateRepeats makes with
     * real occurrences, and this runs before eventsToRepeat are expanded.
     */
    val baseEventIds = ArrayList<String>()


    /**
     * commitPendingChanges reads these lists later on the disk thread, so clearing them before
     * that task has run drops the staged changes.
     */
    fun clearPending() {
        eventsToSave.clear()
        eventsToRepeat.clear()
        idsToRemove.clear()
        baseEventIds.clear()
    }

    fun addTask(task: Task) {
        // Returns without touching Realm when isJUnitTest() reports a unit-test run; updateTask,
        // loadTasks, updatePrint and updateEvent open with the same guard.
        if (isJUnitTest()) return
        RealmManager.createGroupTaskDao().save(task)
        // Reloads straight after the save, so taskList already holds the new task when the send
        // request is queued.
        loadTasks()

        val sendRequest = SendRequest()
        // Each send request gets a fresh ULID as its own id; recordId ties it to the task, and
        // type ADD marks a new record.
        sendRequest.id = Ulid.generator.generate()
        sendRequest.recordId = task.taskId
        sendRequest.table = "Task"
        sendRequest.type = Constants.TypeRequest.ADD
        sendRequest.timestamp = getTimestampUTC()
        RealmManager.createSendRequestDao().save(sendRequest)
        taskChanged.postValue(true)
    }

    fun updateTask(task: Task) {
        if (isJUnitTest()) return
        // Stamps the edit time before the update so it is part of the stored row; unlike addTask,
        // the task list is not reloaded here.
        task.updatedTimestamp = getTimestampUTC()
        RealmManager.createGroupTaskDao().update(task)

        val sendRequest = SendRequest()
        sendRequest.id = Ulid.generator.generate()
        sendRequest.recordId = task.taskId
        sendRequest.table = "Task"
        sendRequest.type = Constants.TypeRequest.MOD
        sendRequest.timestamp = getTimestampUTC()
        RealmManager.createSendRequestDao().save(sendRequest)
        taskChanged.postValue(true)
    }

    fun loadTasks() {
        if (isJUnitTest()) return
        val tasks = RealmManager.createGroupTaskDao().loadAll()
        // postValue lets this run off the main thread.
        taskList.postValue(UiUtil.sortListTask(tasks))
    }

    fun updatePrint(print: Print) {
        if (isJUnitTest()) return
        print.updatedTimestamp = getTimestampUTC()
        // Stores the print and queues a MOD request, but posts no LiveData change.
        RealmManager.createPrintDao().update(print)

        val sendRequest = SendRequest()
        sendRequest.id = Ulid.generator.generate()
        sendRequest.recordId = print.printId
        sendRequest.table = "Print"
        sendRequest.type = Constants.TypeRequest.MOD
        sendRequest.timestamp = getTimestampUTC()
        RealmManager.createSendRequestDao().save(sendRequest)
    }

    /** Stores an edited event; the caller queues its send request. */
    fun updateEvent(event: Event) {
        if (isJUnitTest()) return
        event.updatedTimestamp = getTimestampUTC()
        RealmManager.createGroupEventDao().update(event)
    }

    fun saveSendRequest(sendRequest: SendRequest) {
        // Throws when AppExecutors.instance is null; otherwise the save runs on the disk executor
        // and may finish after this method returns.
        val executors = AppExecutors.instance
            ?: throw Exception("function init() must call before use this function. you only call one time init() when application created")
        executors.diskExecutor.execute {
            RealmManager.createSendRequestDao().save(sendRequest)
        }
    }

    fun commitPendingChanges() {
        val executors = AppExecutors.instance
            ?: throw Exception("function init() must call before use this function. you only call one time init() when application created")
        // Order matters: removals, then clearing repeats of the base ids, then saves, then
        // expansion, so new occurrences are the last repeat write for each base event.
        executors.diskExecutor.execute {
            for (id in idsToRemove) RealmManager.createGroupEventDao().removeBy(id)
            for (id in baseEventIds) RealmManager.createGroupEventDao().repeat(ArrayList(), id)
            for (event in eventsToSave) {
                RealmManager.createGroupEventDao().save(event)
            }
            for (event in eventsToRepeat) {
                generateRepeats(event)
            }
            // Posted only after all loops finish, so observers see it after every write.
            eventsRefreshed.postValue(true)
        }
    }

    /**
     * Takes the first run of + or - signs, the first run of digits and the first run of day codes
     * and commas; a missing part becomes the text "null", not a null value. Example: "-1SU" gives
     * -, 1, SU; "2TU" gives "null", 2, TU; "MO,WE" gives "null", "null", MO,WE.
     */
    fun parseRepeatRule(rule: String): Map<String, String> = mapOf(
        "symbol" to Regex("(\\+|\\-)+").find(rule)?.value.toString(),
        "pos" to Regex("[0-9]+").find(rule)?.value.toString(),
        "dayOfWeek" to Regex("(MO|TU|WE|TH|FR|SA|SU|\\,)+").find(rule)?.value.toString(),
    )

    fun computeMonthlyDates(startTime: LocalDateTime, interval: Long, untilTime: LocalDateTime, byDay: String): MutableList<Long> {
        val parsed = parseRepeatRule(byDay)
        val dates: ArrayList<Long> = ArrayList()
        var currentDate = startTime
        val startDate = getTimestampUTC(currentDate)
        var durationInTimestamp = getTimestampUTC(currentDate)
        val endDate = getTimestampUTC(untilTime)
        // Only a single two-letter code maps to a weekday; a list such as MO,WE or a missing code
        // gives null.
        val dayOfWeek = when (parsed["dayOfWeek"]) {
            "MO" -> DayOfWeek.MONDAY
            "TU" -> DayOfWeek.TUESDAY
            "WE" -> DayOfWeek.WEDNESDAY
            "TH" -> DayOfWeek.THURSDAY
            "FR" -> DayOfWeek.FRIDAY
            "SA" -> DayOfWeek.SATURDAY
            "SU" -> DayOfWeek.SUNDAY
            else -> null
        }

        // Each pass moves interval months ahead before picking the weekday, so the start's own
        // month is never added; the adjusters keep the time of day.
        while (durationInTimestamp <= endDate) {
            currentDate = when {
                // Any minus sign picks the last such weekday of the month, whatever the digits
                // are.
                parsed["symbol"] == "-" -> {
                    currentDate.plusMonths(interval).with(TemporalAdjusters.lastInMonth(dayOfWeek))
                }
                // Reads as (symbol + and no digits) or digits 1, so pos 1 picks the first weekday
                // with or without a sign.
                parsed["symbol"] == "+" && parsed["pos"] == "null" || parsed["pos"] == "1" -> {
                    currentDate.plusMonths(interval).with(TemporalAdjusters.firstInMonth(dayOfWeek))
                }
                else -> {
                    // Other positions pick that occurrence in the month, e.g. 2TU gives the second
                    // Tuesday; a pos of "null" falls back to 1, so plain TU gives the first
                    // Tuesday.
                    currentDate.plusMonths(interval).with(TemporalAdjusters.dayOfWeekInMonth(parsed["pos"]!!.toIntOrNull() ?: 1, dayOfWeek))
                }
            }

            durationInTimestamp = getTimestampUTC(currentDate)

            // Stops before adding the first date past the until time.
            if (durationInTimestamp > endDate) break
            if (durationInTimestamp >= startDate) {
                dates.add(getTimestampUTC(currentDate))
            }
        }
        return dates
    }

    fun generateRepeats(baseEvent: Event) {
        val repeatEvents = ArrayList<Event>()
        // A null rule or a rule without freq skips expansion, and the DAO is then called with an
        // empty list.
        val repeatRule = Gson().fromJson(baseEvent.repeatRule, RepeatRule::class.java)
        val freq = repeatRule?.freq
        if (repeatRule != null && freq != null) {
            // A missing start or end timestamp is read as 0.
            var currentDate: LocalDateTime = getDateTimeFromTS(baseEvent.startTimestamp ?: 0L)
            // Each occurrence keeps this length: its end is its start plus duration.
            val duration: Long = (baseEvent.endTimestamp ?: 0L) - (baseEvent.startTimestamp ?: 0L)
            // until is required here; the end moves to 23:59 of that day, so an occurrence on the
            // until day still counts.
            val untilDate: LocalDateTime = getDateTimeFromTS(repeatRule.until!!).withHour(23).withMinute(59)
            // An interval that is null, zero or negative becomes 1.
            val interval: Long = repeatRule.interval?.takeIf { it > 0L } ?: 1L
            val count = repeatRule.count
            var dates: MutableList<Long> = ArrayList()

            // Plain repetition: counts occurrences when a count is set, otherwise runs up to the until date
            val startTimestamp = getTimestampUTC(currentDate)
            val limit: Long
            var progress: Long
            // With a count, progress counts passes; otherwise progress and limit are timestamps.
            // Example: DAILY, count 3: pass 0 is the start and is skipped, passes 1 and 2 add the
            // next two days, and pass 3 fails progress < limit, so the base plus two copies make
            // three.
            if (count != null && count != 0L) {
                limit = count
                progress = 0L
            } else {
                limit = getTimestampUTC(untilDate)
                progress = getTimestampUTC(currentDate)
            }
            val untilTimestamp = getTimestampUTC(untilDate)
            var dateTime = currentDate
            while (progress <= limit) {
                val timestamp = getTimestampUTC(dateTime)
                // The until date caps the loop even when a count is set.
                if (timestamp > untilTimestamp) break
                // Strictly after the start, so the base event is never its own repeat.
                if (timestamp > startTimestamp &&
                    ((count == null || count == 0L) && timestamp <= limit || count != null && count > 0L && progress < limit)
                ) {
                    dates.add(timestamp)
                }
                val nextDateTime = when (freq) {
                    "WEEKLY" -> dateTime.plusWeeks(interval)
                    "YEARLY" -> dateTime.plusYears(interval)
                    "DAILY" -> dateTime.plusDays(interval)
                    "MONTHLY" -> dateTime.plusMonths(interval)
                    else -> dateTime
                }
                // An unknown freq leaves the date unchanged; this stops the loop instead of
                // spinning forever.
                if (!nextDateTime.isAfter(dateTime)) break
                dateTime = nextDateTime
                if (count != null && count != 0L) progress++ else progress = getTimestampUTC(dateTime)
            }

            // Weekday or month-day lists replace the plain dates only with no count and freq
            // WEEKLY or MONTHLY; without such a list the plain dates stay.
            if ((repeatRule.count == null || repeatRule.count == 0L) &&
                (freq == "WEEKLY" || freq == "MONTHLY")
            ) {
                if (repeatRule.byDay != null && repeatRule.byDay!!.isNotEmpty()) {
                    if (freq == "WEEKLY") {
                        dates = ArrayList()
                        val rawDays = repeatRule.byDay!!
                        val parsed = parseRepeatRule(rawDays)

                        val possibleStartDates = ArrayList<LocalDateTime>()

                        val startTime = getTimestampUTC(currentDate)

                        if (parsed["dayOfWeek"] != null && parsed["dayOfWeek"]!!.isNotEmpty()) {
                            val days = parsed["dayOfWeek"]!!.split(",")
                            // an unrecognised token keeps the previous day name
                            var dayWeek = ""
                            for (day in days) {
                                dayWeek = when (day) {
                                    "MO" -> "MONDAY"
                                    "TU" -> "TUESDAY"
                                    "WE" -> "WEDNESDAY"
                                    "TH" -> "THURSDAY"
                                    "FR" -> "FRIDAY"
                                    "SA" -> "SATURDAY"
                                    "SU" -> "SUNDAY"
                                    else -> dayWeek
                                }
                                // With several days, each starts at its next occurrence strictly
                                // after the start. Example: start on a Wednesday, MO,FR, interval
                                // 2: Friday falls before the coming Saturday and is kept, while
                                // Monday falls after it and moves one more week, to 12 days after
                                // the start.
                                var startDate: LocalDateTime = if (days.size > 1) {
                                    val correctDate = currentDate.with(TemporalAdjusters.next(DayOfWeek.valueOf(dayWeek)))
                                    // the next matching day already lies in a later week, so one week of the interval is used up
                                    if (correctDate.isAfter(currentDate.with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY)))) {
                                        correctDate.plusWeeks(interval-1)
                                    } else correctDate
                                } else {
                                    // A single day code starts interval weeks after the start, on
                                    // the start's own weekday.
                                    currentDate.plusWeeks(interval)
                                }
                                possibleStartDates.add(startDate)
                            }
                            // step each start date forward by the interval up to the until date
                            for (date in possibleStartDates) {
                                // Each weekday's series is added in full before the next, so dates
                                // end up grouped by weekday rather than in time order.
                                var nextDate = date
                                val endDate = getTimestampUTC(untilDate)
                                while (getTimestampUTC(nextDate) <= endDate) {
                                    val durationInTimestamp = getTimestampUTC(nextDate)
                                    if (durationInTimestamp in startTime..endDate)
                                        dates.add(durationInTimestamp)
                                    nextDate = nextDate.plusWeeks(interval)
                                }
                            }
                        }
                    } else if (freq == "MONTHLY") {
                        // bySetPos goes in front of the day codes, so bySetPos -1 with FR becomes
                        // -1FR, the last Friday.
                        val byDay = if (!repeatRule.bySetPos.isNullOrEmpty()) repeatRule.bySetPos + repeatRule.byDay else repeatRule.byDay!!
                        dates = computeMonthlyDates(currentDate, interval, untilDate, byDay)
                    }
                } else if (repeatRule.byMonthDay != null && repeatRule.byMonthDay!!.isNotEmpty()) {
                    val rawDays = repeatRule.byMonthDay!!
                    dates = ArrayList()
                    var durationInTimestamp = getTimestampUTC(currentDate)
                    val startDate = getTimestampUTC(currentDate)
                    val endDate = getTimestampUTC(untilDate)

                    // Each entry must be an integer; toInt throws on anything else.
                    val days = rawDays.split(",").map { item ->
                        item.toInt()
                    }
                    while (durationInTimestamp <= endDate) {
                        // Only the first value picks the mode: positive means month days, -1 means
                        // the month's last day, and anything else yields no dates.
                        if (days.isNotEmpty() && days[0] > 0) {
                            val optDays = days.sorted()

                            for (day in optDays) {
                                // A month without this day gets no repeat on it.
                                if (day <= currentDate.toLocalDate().lengthOfMonth()) {
                                    currentDate = currentDate.withDayOfMonth(day)
                                    durationInTimestamp = getTimestampUTC(currentDate)

                                    // Leaving the for loop skips the month step, but
                                    // durationInTimestamp is already past endDate, so the while
                                    // loop ends too.
                                    if (durationInTimestamp > endDate) break
                                    // Days of the start's own month count from the start day on;
                                    // e.g. start on the 10th with 15,5 sorted to 5,15 keeps the
                                    // 15th, then the 5th and 15th of later months.
                                    if (durationInTimestamp >= startDate) {
                                        dates.add(getTimestampUTC(currentDate))
                                    }
                                }
                                // The month moves on after the last sorted day, whether or not
                                // that day fitted in the month.
                                if (day == optDays.last()) {
                                    currentDate = currentDate.plusMonths(interval)
                                    durationInTimestamp = getTimestampUTC(currentDate)
                                }
                            }
                        } else if (days.isNotEmpty() && days[0] == -1) {
                            // -1 stands for the last day of the month
                            currentDate = currentDate.plusMonths(interval).with(TemporalAdjusters.lastDayOfMonth())
                            // The start month's own last day is not added, since each pass moves
                            // ahead first.
                            durationInTimestamp = getTimestampUTC(currentDate)

                            if (durationInTimestamp > endDate) break
                            dates.add(getTimestampUTC(currentDate))
                        } else break
                    }
                }
            } else if (repeatRule.count != null && repeatRule.count!! > 0) {
                if (repeatRule.byDay != null && repeatRule.byDay!!.isNotEmpty() &&
                    freq == "MONTHLY"
                ) {
                    dates = computeMonthlyDates(currentDate, interval, untilDate, repeatRule.byDay!!)
                    // The base event is the first occurrence, so only count - 1 dates are kept,
                    // clamped to the list's size; e.g. count 4 keeps the first three.
                    dates = dates.subList(0, (repeatRule.count!! - 1).coerceIn(0L, dates.size.toLong()).toInt())
                }
            }

            for (timestamp in dates) {
                // Exclusions match exact start timestamps.
                val excep: Boolean = repeatRule.exclusions != null && repeatRule.exclusions!!.isNotEmpty() && repeatRule.exclusions!!.contains(timestamp)
                if (timestamp != baseEvent.startTimestamp!! && !excep) {
                    // Each copy gets a new event id but keeps the base event's eventId,
                    // repeatRule, title, colours, memo and created and updated timestamps; the
                    // remaining fields are null, zero or empty lists.
                    repeatEvents.add(
                        Event(
                            handleConvertId(Constants.IDObject.event, Ulid.generator.generate()),
                            baseEvent.title,
                            timestamp,
                            timestamp + duration,
                            baseEvent.allDay,
                            baseEvent.notifyTimestamps,
                            baseEvent.colorId,
                            baseEvent.relationships,
                            baseEvent.colorIds,
                            baseEvent.colorCode,
                            baseEvent.eventId,
                            baseEvent.repeatRule,
                            baseEvent.createdTimestamp,
                            baseEvent.updatedTimestamp,
                            baseEvent.memo,
                            null, null, null, null, 0, 0, ArrayList(), 0, false, ArrayList(), null, null
                        )
                    )
                }
            }
        }
        // Gives the DAO the full occurrence list under the base event's eventId, or
        // Constants.IDObject.event when it has none; this runs on the calling thread.
        RealmManager.createGroupEventDao().repeat(repeatEvents, baseEvent.eventId ?: Constants.IDObject.event)
    }
}
