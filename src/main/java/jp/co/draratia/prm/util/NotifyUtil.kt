/*
 * Builds and posts this app's notifications and schedules the exact alarms that trigger them, for
 * event reminders, a daily "today" summary and pushed FCM messages. scheduleAlarmEvent and
 * scheduleAlarmToday compute the fire times and hand broadcast PendingIntents to AlarmManager. The
 * cancel methods rebuild those same PendingIntents from ids kept in ConfigSetting, so creation and
 * cancellation must keep identical request codes, actions and targets. The create*Notify methods
 * build an activity PendingIntent and pass it to sendNotification, which posts one InboxStyle
 * notification on the default channel.
 */
package jp.co.draratia.prm.util

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent

import androidx.core.app.NotificationCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.Event
import jp.co.draratia.prm.receiver.AlarmReceiver
import jp.co.draratia.prm.ui.activity.EventActivity
import jp.co.draratia.prm.ui.activity.SplashActivity
import jp.co.osakagas.prizero.R

/**
 * Wrapping the given Context lets getSystemService, getString and resources be called directly on
 * this object.
 */
@SuppressLint("NewApi")
class NotifyUtil(context: Context) : ContextWrapper(context) {

    /**
     * FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take the new extras instead of
     * keeping the old ones, and FLAG_IMMUTABLE is required for PendingIntents on Android 12 and
     * above.
     */
    private val intentFlagsUpdate: Int =
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

    /**
     * Same as intentFlagsUpdate, but the resulting PendingIntent can be sent only once.
     */
    private val intentFlagsOneshot: Int =
        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

    /* Pending */

    private fun scheduleAlarmEventByTS(epochMilli: Long, event: Event) = try {
        // create intent
        val pendingIntent = getAlarmEventIntent(applicationContext, event.eventId ?: "")

        // schedule alarm manager
        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP takes wall-clock epoch milliseconds and wakes the device, even in Doze.
        // Setting an alarm for an equal PendingIntent replaces the earlier one, so rescheduling
        // the same event keeps a single alarm.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, epochMilli, pendingIntent)
    } catch (e: Exception) {
        // Failures are logged and reported but not rethrown, so callers carry on even if the alarm
        // was not set.
        DebugLog.e(e)
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    /**
     * requestCode must equal ConfigSetting.alarmTodayId, because cancelTodayAlarm rebuilds the
     * PendingIntent from that value to find this alarm.
     */
    private fun scheduleAlarmTodayByTS(requestCode: Int, epochMilli: Long) = try {
        // create intent
        val pendingIntent = getAlarmTodayIntent(applicationContext, requestCode)

        // schedule alarm manager
        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, epochMilli, pendingIntent)
    } catch (e: Exception) {
        DebugLog.e(e)
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    /**
     * Posting with an id that is already shown replaces that notification. The body is split on
     * newlines so that each line becomes one row of the expanded InboxStyle view, while the
     * collapsed view shows the whole text, e.g. "a\nb\n\n" gives the rows "a" and "b".
     */
    private fun sendNotification(title: String?, messageBody: String?, pendingIntent: PendingIntent?, notifyId: Int) {
        val channelId = getString(R.string.default_notification_channel_id)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // set Inbox style
        val inboxStyle = NotificationCompat.InboxStyle()
        // body lines without the trailing empty ones
        val inboxLines = messageBody!!.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (line in inboxLines) {
            inboxStyle.addLine(line)
        }
        // build
        val notificationBuilder = NotificationCompat.Builder(this, channelId).apply {
            setSmallIcon(R.drawable.ic_push_notify_icon)
            setColor(resources.getColor(R.color.app_color, null))
            setContentTitle(title)
            setContentText(messageBody)
            setStyle(inboxStyle)
            setContentIntent(pendingIntent)
            // PRIORITY_MAX only takes effect below Android 8; from then on the channel's
            // importance decides.
            setPriority(NotificationCompat.PRIORITY_MAX)
            setDefaults(Notification.DEFAULT_LIGHTS)
            setCategory(NotificationCompat.CATEGORY_EVENT)
            setAutoCancel(true)
        }
        notificationBuilder.setChannelId(channelId)
        notificationManager.notify(notifyId, notificationBuilder.build())
    }

    /**
     * The title shows the combined count, e.g. 2 events and 3 tasks show 5. The body gets a
     * bracketed line for each enabled, non-zero count, followed by the fixed message. With both
     * counts zero, only the message is shown.
     */
    fun createTodayNotify(eventNum: Int, taskNum: Int) {
        // build intent
        val pendingIntent = getNotifyTodayIntent(this@NotifyUtil)
        // build message body
        var title = getString(R.string.fun06_02_notify_today_title)
        // String.format uses the default locale to fill the placeholder.
        title = String.format(title, eventNum + taskNum)
        // generate id
        val notifyId = ConfigSetting.alarmTodayId
        // build message body
        var messageBody = ""
        val setting = ConfigSetting
        // Each part is added only when its target is enabled in the settings and its count is
        // above zero.
        if (setting.isNotifyTodayTargetEvent && eventNum > 0) {
            messageBody = getString(R.string.fun06_02_notify_today_body_event)
            messageBody = String.format(messageBody, eventNum)
        }
        if (setting.isNotifyTodayTargetTask && taskNum > 0) {
            // The "/" separator is added only when an event part comes before the task part.
            if (messageBody.isNotEmpty()) messageBody += "/"
            var taskStr = getString(R.string.fun06_02_notify_today_body_task)
            taskStr = String.format(taskStr, taskNum)
            messageBody += taskStr
        }
        // The trailing newline makes the counts a separate InboxStyle row above the message.
        if (messageBody.isNotEmpty()) messageBody = "[$messageBody]\n"
        // message body
        val messageTemp = getString(R.string.fun06_02_notify_today_message)
        messageBody += messageTemp
        sendNotification(title, messageBody, pendingIntent, notifyId)
    }

    /* Intent */

    private fun getAlarmEventIntent(applicationContext: Context, eventId: String): PendingIntent {
        // Intents are matched by action and component, not by extras, so the request code
        // eventId.hashCode() is what gives each event its own PendingIntent. The same id always
        // rebuilds an equal one, which lets cancelAllScheduledEventInDbAlarm cancel it later.
        val intentTemp = Intent(applicationContext, AlarmReceiver::class.java)
        intentTemp.putExtra(EXTRA_EVENT_ID, eventId)
        intentTemp.action = "NOTIFY_EVENT"

        return PendingIntent.getBroadcast(
                applicationContext,
                eventId.hashCode(),
                intentTemp,
                intentFlagsUpdate
        )
    }

    private fun getAlarmTodayIntent(applicationContext: Context, requestCode: Int): PendingIntent {
        // Intent with flag
        val intentTemp = Intent(applicationContext, AlarmReceiver::class.java)
        // This action differs from "NOTIFY_EVENT", so a today alarm never matches an event alarm,
        // even when both use the same request code.
        intentTemp.action = "NOTIFY_TODAY"
        return PendingIntent.getBroadcast(applicationContext, requestCode, intentTemp, intentFlagsUpdate)
    }

    /**
     * This opens EventActivity for a tapped reminder. TaskStackBuilder also adds the manifest
     * parents, so pressing Back goes to the parent screen and does not leave the app.
     */
    private fun getNotifyEventIntent(applicationContext: Context, event: Event): PendingIntent {
        val intentTemp = Intent(applicationContext, EventActivity::class.java)
        intentTemp.putExtra("FCM_NOTIFY_CLICK", "EVENT")
        intentTemp.putExtra(EXTRA_EVENT_ID_FCM, event.eventId)

        val stackBuilderTemp = TaskStackBuilder.create(applicationContext)
        stackBuilderTemp.addNextIntentWithParentStack(intentTemp)
        var pendingIntentTemp = stackBuilderTemp.getPendingIntent(
            (event.eventId?.hashCode() ?: 0), intentFlagsUpdate
        )
        // If the stack builder yields null, a plain activity PendingIntent with the same request
        // code and flags is used.
        if (pendingIntentTemp == null) {
            pendingIntentTemp =
                PendingIntent.getActivity(applicationContext, (event.eventId?.hashCode() ?: 0), intentTemp, intentFlagsUpdate)
        }
        return pendingIntentTemp
    }

    private fun getNotifyTodayIntent(applicationContext: Context): PendingIntent {
        val intentTemp = Intent(applicationContext, EventActivity::class.java)
        intentTemp.putExtra(EXTRA_NOTIFY_TODAY, true)

        val stackBuilderTemp = TaskStackBuilder.create(applicationContext)
        stackBuilderTemp.addNextIntentWithParentStack(intentTemp)
        // Request code 0 and ONE_SHOT: the summary's tap works once. The fallback below uses only
        // the update flags.
        var pendingIntentTemp = stackBuilderTemp.getPendingIntent(0, intentFlagsOneshot)
        if (pendingIntentTemp == null) {
            pendingIntentTemp = PendingIntent.getActivity(applicationContext, 0, intentTemp, intentFlagsUpdate)
        }
        return pendingIntentTemp
    }

    /* Action */

    fun cancelAllScheduledEventInDbAlarm() = try {
        // The ids are those recorded by scheduleAlarmEvent. Each one rebuilds the same broadcast
        // PendingIntent, which is cancelled both as a PendingIntent and in AlarmManager.
        val idList = ConfigSetting.alarmListEventId
        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        for (id in idList) {
            val pendingIntent = getAlarmEventIntent(applicationContext, id)
            pendingIntent.cancel()
            alarmManager.cancel(pendingIntent)
        }
        // The list is cleared only after the loop ends; an exception before that leaves it as it
        // was.
        ConfigSetting.alarmListEventId = ArrayList()
    } catch (e: Exception) {
        DebugLog.e(e)
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    fun cancelNotification() {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // This removes every notification this app is showing, including reminders, the daily
        // summary and FCM notices.
        notificationManager.cancelAll()
    }

    fun cancelTodayAlarm() = try {
        // This uses the id saved by scheduleAlarmToday; without it the rebuilt PendingIntent would
        // not match the scheduled one.
        val requestCode = ConfigSetting.alarmTodayId
        val pendingIntent = getAlarmTodayIntent(applicationContext, requestCode)
        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
    } catch (e: Exception) {
        DebugLog.e(e)
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    /**
     * The body's first line is "all day" text, or the start formatted as "yyyy/M/d HH:mm", or
     * empty when there is no start. The memo, if present, follows as its own line. The
     * notification id is eventId.hashCode(), the same value as the alarm's request code, so a
     * repeat reminder replaces the shown one.
     */
    fun createEventNotify(event: Event) {
        // pending intent
        val pendingIntent = getNotifyEventIntent(this@NotifyUtil, event)
        // title
        val title = event.title
        // body
        var body = if (event.allDay) {
            getString(this, R.string.fun_02_03_all_day)
        } else {
            event.startTimestamp?.let { formatDate(it, "yyyy/M/d HH:mm") } ?: ""
        }
        // The raw string places the memo after a line break, so it becomes a second InboxStyle
        // row.
        if (event.memo != null) body = """$body
${event.memo}"""
        var notifyId = event.eventId?.hashCode() ?: 0
        sendNotification(title, body, pendingIntent, notifyId)
    }

    /**
     * This uses notification id 0 and request code 0, so it replaces any other FCM notice posted
     * with id 0, including the typed overload.
     */
    fun createFcmNotification(title: String, body: String) {
        val intent = Intent(this, SplashActivity::class.java)
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                0,
                intent,
                intentFlagsUpdate
            )
        sendNotification(title, body, pendingIntent, 0)
    }

    /**
     * dataType decides which extra key carries id; an unrecognised type returns without posting
     * anything. "EVENT" uses only CLEAR_TOP, while the other types also add NEW_TASK.
     */
    fun createFcmNotification(
        title: String,
        body: String,
        id: String,
        dataType: String
    ) {
        var pendingIntent: PendingIntent

        val intent: Intent

        when (dataType) {
            "EVENT" -> {
                intent = Intent(this, EventActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("FCM_NOTIFY_CLICK", dataType)
                intent.putExtra("FCM_EVENT_ID", id)
            }
            "TASK" -> {
                intent = Intent(this, EventActivity::class.java)
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("FCM_NOTIFY_CLICK", dataType)
                intent.putExtra("FCM_TASK_ID", id)
            }
            "TAG" -> {
                intent = Intent(this, EventActivity::class.java)
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("FCM_NOTIFY_CLICK", dataType)
                intent.putExtra("FCM_TAG_ID", id)
            }
            "COLOR" -> {
                intent = Intent(this, EventActivity::class.java)
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("FCM_NOTIFY_CLICK", dataType)
                intent.putExtra("FCM_COLOR_ID", id)
            }
            "PRINT" -> {
                intent = Intent(this, EventActivity::class.java)
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("FCM_NOTIFY_CLICK", dataType)
                intent.putExtra("FCM_PRINT_ID", id)
            }
            "INFORMATION" -> {
                intent = Intent(this, EventActivity::class.java)
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("FCM_NOTIFY_CLICK", dataType)
                intent.putExtra("FCM_INFORMATION_ID", id)
            }
            else -> return
        }

        // Here the shared request code 0 is combined with ONE_SHOT, so the tap intent can be sent
        // only once.
        pendingIntent = PendingIntent.getActivity(
            this, 0 /* Request code */, intent,
            intentFlagsOneshot
        )
        sendNotification(title, body, pendingIntent, 0)
    }

    /**
     * For each event with reminder offsets, this schedules exactly one alarm: the earliest
     * reminder still in the future. It then records the ids of the scheduled events in
     * ConfigSetting.alarmListEventId for later cancellation. Events with no future reminder get no
     * alarm and are not recorded.
     */
    fun scheduleAlarmEvent() {

        // prepare realm
        RealmManager.open()

        // get current timestamp in seconds
        val utcTimestamp = getTimestampUTC()

        // get events with notifications
        val eventDao = RealmManager.createGroupEventDao()
        val dbListEvent = eventDao.getListEventNotify()

        // reset data save id in local
        val dbListEventId = ArrayList<String>()

        // Events whose reminders have all passed schedule nothing in this loop.
        for (eventTemp in dbListEvent) {

            // check eventTemp notify time exist
            val notifyTimestamps = eventTemp.notifyTimestamps
            // Events without any reminder offsets are skipped.
            if (notifyTimestamps == null || notifyTimestamps.size <= 0) {
                continue
            }

            // sort list notify time descending (the earliest reminder first)
            val listNotifyTime = notifyTimestamps.sortedByDescending { it }

            // find first available event notify time
            val utcTimeStartNotifyTemp = (eventTemp.startTimestamp ?: 0)

            // Offsets are seconds before the start, and descending offsets give ascending times,
            // so the next reminder still in the future is chosen; AlarmReceiver schedules the one
            // after it when it rings. Start 10000, offsets [600, 60], now 9000: 600 gives 9400,
            // which is scheduled, and 9940 follows.
            for (notifyTime in listNotifyTime) {

                // get timestamp notify event schedule
                val utcTimestampScheduleTemp = utcTimeStartNotifyTemp - notifyTime

                // check could run this event
                val utcScheduledTimestamp =
                    if (eventTemp.allDay) {
                        // All-day events are pinned to 08:00 on the date that the start minus the
                        // offset falls on. Only the hour and minute are replaced; the seconds are
                        // kept.
                        val localLocation = getDateTimeFromTS(utcTimestampScheduleTemp)
                        val utcTemp = getTimestampUTC(
                            localLocation
                                .withHour(8)
                                .withMinute(0)
                        )
                        utcTemp
                    } else {
                        utcTimestampScheduleTemp
                    }

                // The comparison is strict, so a reminder exactly at the current second is treated
                // as past.
                if (utcScheduledTimestamp > utcTimestamp) {
                    // run this event notify
                    scheduleAlarmEventByTS((utcScheduledTimestamp * 1000L), eventTemp)
                    dbListEventId.add(eventTemp.eventId!!)
                    // Stopping here means only one alarm per event is pending at any time.
                    break
                }
            }
        }
        // This replaces the whole list, so it holds only the ids scheduled in this run.
        ConfigSetting.alarmListEventId = dbListEventId
    }

    /**
     * The "H:mm" setting is resolved against the local clock. If now is at or before today's time,
     * today is used; otherwise tomorrow, e.g. setting "7:30" at 08:00 gives 07:30 the next day.
     * The request code is the Long hash of that second-based timestamp. It is saved so that
     * cancelTodayAlarm and createTodayNotify use the same id.
     */
    fun scheduleAlarmToday() {

        // prepare realm
        RealmManager.open()

        // check alert today able
        val setting = ConfigSetting
        // When the summary is disabled, this returns without scheduling, and an alarm set earlier
        // is not cancelled here.
        if (!setting.isNotifyTodayAble) {
            return
        }

        // get next
        val localTime = LocalTime.parse(setting.notifyTodayTime, DateTimeFormatter.ofPattern("H:mm"))
        // LocalDateTime.now() reads the device's default time zone.
        val currentLocalDateTime = LocalDateTime.now()
        val localDateTime = currentLocalDateTime.withHour(localTime.hour).withMinute(localTime.minute).withSecond(0).withNano(0)
        // check must be Tomorow
        val utcScheduledTimestamp =
            getTimestampUTC(if (currentLocalDateTime.compareTo(localDateTime) <= 0) localDateTime else localDateTime.plusDays(1))

        // save id run today alarm
        val requestCode = utcScheduledTimestamp.hashCode()
        setting.alarmTodayId = requestCode

        scheduleAlarmTodayByTS(requestCode, (utcScheduledTimestamp * 1000L))
    }

    companion object {
        /**
         * These are extra keys read by the receiving components. EXTRA_EVENT_ID_FCM matches the
         * key used by the typed FCM "EVENT" intent.
         */
        private const val EXTRA_NOTIFY_TODAY = "NOTIFY_TODAY_CLICK"
        private const val EXTRA_EVENT_ID = "EVENT_ID"
        private const val EXTRA_EVENT_ID_FCM = "FCM_EVENT_ID"
    }
}
