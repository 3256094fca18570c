package widget

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.RemoteViews
import jp.co.draratia.prm.data.local.data.Event
import jp.co.draratia.prm.receiver.MyAlarmReceiver
import jp.co.draratia.prm.util.formatTime
import jp.co.draratia.prm.util.getDateTimeFromTS
import jp.co.draratia.prm.util.getString
import jp.co.osakagas.prizero.R

/**
 * One event cell of the home-screen widget (event_item): the title and its start-end time, or
 * the all-day label. The "next event" mark starts hidden; EventAppWidget shows it for an event of
 * another day.
 */
fun getEventRV(context: Context, event: Event): RemoteViews {
    val rv = RemoteViews(context.packageName, R.layout.event_item)
    rv.setTextViewText(R.id.event_title, event.title ?: "")
    val start = event.startTimestamp
    val end = event.endTimestamp
    val time = when {
        event.allDay -> getString(context, R.string.fun_02_03_all_day)
        start == null -> ""
        end == null || end <= 0 -> formatTime(getDateTimeFromTS(start))
        else -> formatTime(getDateTimeFromTS(start)) + " - " + formatTime(getDateTimeFromTS(end))
    }
    rv.setTextViewText(R.id.event_time, time)
    rv.setViewVisibility(R.id.next_events, View.GONE)
    return rv
}

/**
 * Shows the "no event today" text in place of the list.
 */
fun setNoEventsView(context: Context, views: RemoteViews) {
    // Size unit 0 is pixels.
    views.setTextViewTextSize(R.id.noEvents, 0, 26f)
    views.setTextViewText(R.id.noEvents, getString(context, R.string.widget_no_today_event))
    views.setTextColor(R.id.noEvents, Color.parseColor("#AAAAAA"))
    views.setViewVisibility(R.id.noEvents, View.VISIBLE)
    views.setViewVisibility(R.id.myList, View.INVISIBLE)
}

/**
 * Asks for one widget refresh (MyAlarmReceiver) when the event ends, so an ended event leaves the
 * widget. Each event has its own alarm, keyed by its id; setting it again replaces it.
 */
fun scheduleEventEndUpdate(context: Context, eventId: String, endTimeMillis: Long) {
    val intent = Intent(context, MyAlarmReceiver::class.java)
    val pendingIntent = PendingIntent.getBroadcast(
        context, eventId.hashCode(), intent,
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    alarmManager.set(AlarmManager.RTC, endTimeMillis, pendingIntent)
}
