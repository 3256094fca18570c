/*
 * Builds the home-screen widget that shows today's weekday, date, any holiday name, a combined
 * birthday cell and up to two upcoming event cells, then schedules daily refresh alarms. onUpdate
 * loads events once from the Realm DAO for today and tomorrow and reads all colors for birthdays.
 * It fills one RemoteViews per widget id and pushes it through AppWidgetManager. After every
 * widget is drawn, it re-registers two repeating broadcasts to MyAlarmReceiver at 18:00 and
 * midnight.
 */
package jp.co.draratia.prm

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews

import io.realm.RealmList

import java.time.LocalDateTime

import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.Event
import jp.co.draratia.prm.receiver.MyAlarmReceiver
import jp.co.draratia.prm.ui.activity.SplashActivity
import jp.co.draratia.prm.util.FileUtil
import jp.co.draratia.prm.util.UiUtil
import jp.co.draratia.prm.util.formatDate
import jp.co.draratia.prm.util.formatDatetime
import jp.co.draratia.prm.util.getBirthDate
import jp.co.draratia.prm.util.getDateTimeFromTS
import jp.co.draratia.prm.util.getString
import jp.co.draratia.prm.util.getTimestampUTC
import jp.co.draratia.prm.util.isBirthDay
import jp.co.draratia.prm.util.isToday
import jp.co.osakagas.prizero.R

import widget.getEventRV
import widget.scheduleEventEndUpdate
import widget.setNoEventsView

/**
 * Implementation of App Widget functionality.
 */
class EventAppWidget : AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // The query window runs from 00:00:00 today to 23:59:59 tomorrow, so tomorrow's events are
        // available for the evening "next event" cell.
        val startDate = LocalDateTime.now()
            .withHour(0)
            .withMinute(0)
            .withSecond(0)
        val endDate = startDate.plusDays(1)
            .withHour(23)
            .withMinute(59)
            .withSecond(59)
        // These are in seconds, as the alarm code below multiplies the same helper's result by
        // 1000 for milliseconds.
        val stDate = getTimestampUTC(startDate)
        val edDate = getTimestampUTC(endDate)
        val eventDao = RealmManager.createGroupEventDao()
        val events = eventDao.loadStartDate(stDate, edDate)
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.event_app_widget)

            // Every widget gets the same launch intent with request code 0, so tapping anywhere on
            // the root opens SplashActivity.
            val pendingIntent = Intent(context, SplashActivity::class.java).let { notificationIntent ->
                PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
            }

            views.setOnClickPendingIntent(R.id.rootView, pendingIntent)

            //updating here
            val monthday = LocalDateTime.now()
            (monthday.formatDatetime("EEEE")).let {
                views.setTextViewText(R.id.textWeekDay, it)
            }

            val date = monthday.toLocalDate()

            // holiday name of today, looked up by "yyyy-MM-dd"
            val jsonHoliday = FileUtil.getHolidays()
            // If there is no holiday data, or today's yyyy-MM-dd key is absent, the name stays
            // empty and the label is hidden below.
            val holidayName = if (jsonHoliday != null) {
                val keyDay = formatDate(date, "yyyy-MM-dd")
                if (jsonHoliday.has(keyDay)) jsonHoliday.getString(keyDay) else ""
            } else {
                ""
            }
            if (holidayName.isNotEmpty()) {
                views.setTextViewText(R.id.holiday, holidayName)
                views.setViewVisibility(R.id.holiday, View.VISIBLE)
            } else {
                views.setTextViewText(R.id.holiday, "")
                // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift
                // on non-holiday days.
                views.setViewVisibility(R.id.holiday, View.INVISIBLE)
            }

            views.setTextViewText(R.id.textDay, "" + monthday.dayOfMonth)

            // RemoteViews are rebuilt on each update, but clearing the list ensures cells never
            // stack up across refreshes.
            views.removeAllViews(R.id.myList)

            //add birthday event cell
            val currentTs = getTimestampUTC()
            val today = monthday.toLocalDate()
            var birthdayEvent = Event()
            var birthText = ""
            var birthColorId = ""
            var
                    birthColor = ""
            // Birthdays come from color entries. A null or 0 birthday value is skipped, as is a
            // birthday whose year is after the current year.
            val colors = RealmManager.createColorDao().loadAll()

            for (c in colors) {
                val longValue = c.birthday?.toLong()
                if (longValue != null && longValue != 0L) {
                    val birthDay = getBirthDate(longValue)
                    if(today.year >= birthDay.year){

                        if (isBirthDay(today, birthDay)) {
                            if(c.nickname != null){
                                // The first match starts the text with the cake mark and gives the
                                // cell its colorId. Each further match is appended and forces
                                // grey: with A and B both today, the title begins "🎂A・B" and
                                // colorCode is "#AAAAAA".
                                if (birthText.isNotEmpty()){
                                    birthText  +=  "・"+c.nickname
                                    birthColor = "#AAAAAA"
                                }
                                else{
                                    birthText  =  "🎂"+c.nickname
                                    birthColorId = c.colorId.toString()
                                    birthColor = ""
                                }
                            }

                        }
                    }
                }

            }
            //then attach items
            if (birthText.isNotEmpty()) {
                // Event has no birthday flag: the birthday cell is the first one and shows no time.
                birthdayEvent = Event()
                birthdayEvent.title = birthText + getString(context, R.string.widget_birth)
                birthdayEvent.colorId = birthColorId
                birthdayEvent.colorIds = RealmList(birthColorId)
                birthdayEvent.colorCode = birthColor
            }
            var swithEvents = false
            // The title is assigned only when birthText is non-empty, so this tests whether any
            // birthday matched.
            if (birthdayEvent.title != null) {
                swithEvents = true
                val nextRv = getEventRV(context, birthdayEvent)
                //hide the time of the birthday cell
                nextRv.setViewVisibility(R.id.event_time, View.GONE)
                views.addView(R.id.myList, nextRv)
            }

            // At most two cells are shown in total, and a birthday cell uses one of them.
            val countEvent = 2
            // the birthday cell counts as a shown item
            var currentViewLen = if (swithEvents) 1 else 0
            if (swithEvents || events.isNotEmpty()){

                // Orders by start time. Events without a positive end time sort after others with
                // the same start: start 100/end 0 comes after start 100/end 200.
                val comparison = compareBy<Event>(
                    { it.startTimestamp },
                    { it.endTimestamp?.takeIf { endTime -> endTime > 0 } ?: Long.MAX_VALUE },
                )

                val sortedList = events.sortedWith(comparison)

                val olds = sortedList.filter {
                    (it.endTimestamp != null && it.endTimestamp!! < currentTs)
                }
                // If every loaded event has already ended and there is no birthday cell, the
                // empty-state view is shown instead of the list.
                if(olds.size == sortedList.size && !swithEvents) {
                    setNoEventsView(context, views)
                }else{
                    flow@ for (event in sortedList) {
                        if (currentViewLen >= countEvent) {
                            break@flow
                        }
                        // Ended events are skipped without using a slot. An event with a null end
                        // timestamp is never treated as ended.
                        if (event.endTimestamp != null && event.endTimestamp!! < currentTs) {
                            continue
                        }
                        //check today
                        val eTs = event.startTimestamp!!
                        val eventDate = getDateTimeFromTS(eTs).toLocalDate()
                        val isToday = isToday(eventDate)
                        val rv = getEventRV(context, event)
                        // Today's events are always shown and schedule an update at their end
                        // time, converted from seconds to milliseconds.
                        if (isToday) { //display from now until the end of event
                            views.setViewVisibility(R.id.myList, View.VISIBLE)
                            event.endTimestamp?.let { scheduleEventEndUpdate(context, event.eventId!!, it * 1000) }
                        }else{
                            // A tomorrow event is shown only when nothing is in the list yet and
                            // the hour is 18 or later. At 19:00 with no remaining events today,
                            // the first tomorrow event appears with the next_events label; at
                            // 10:00 it is skipped.
                            if (currentViewLen != 0 || monthday.hour < 18) {
                                continue
                            }
                            views.setViewVisibility(R.id.myList, View.VISIBLE)
                            //change next event visibility
                            rv.setViewVisibility(R.id.next_events, View.VISIBLE)
                            event.endTimestamp?.let { scheduleEventEndUpdate(context, event.eventId!!, it * 1000) }
                        }
                        views.addView(R.id.myList, rv)

                        currentViewLen++
                    }
                    // Even when events were loaded, all may be skipped (for example tomorrow's
                    // events before 18:00), so the empty-state view is still possible here.
                    if (currentViewLen != 0) {
                        views.setViewVisibility(R.id.myList, View.VISIBLE)
                        views.setViewVisibility(R.id.noEvents, View.GONE)
                    } else {
                        setNoEventsView(context, views)
                    }
                }
            }else{
                // Unit 0 is pixels. This branch shows the no-event text in grey and hides the
                // list.
                views.setTextViewTextSize(R.id.noEvents,0,26f)
                views.setTextViewText(R.id.noEvents, getString(context, R.string.widget_no_today_event))
                views.setTextColor(R.id.noEvents, UiUtil.parseColorCode("#AAAAAA"))
                views.setViewVisibility(R.id.noEvents, View.VISIBLE)
                views.setViewVisibility(R.id.myList, View.INVISIBLE)
            }

            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
        //add alarm
        val intent1 = Intent(context, MyAlarmReceiver::class.java)
        // The same receiver intent is used with request codes 101 and 102, giving two separate
        // PendingIntents for the 18:00 and midnight alarms.
        val pendingIntent = PendingIntent.getBroadcast(context, 101, intent1, PendingIntent.FLAG_MUTABLE)

        val pendingIntent1 = PendingIntent.getBroadcast(context, 102, intent1, PendingIntent.FLAG_MUTABLE)

        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val currentCal = LocalDateTime.now()
        // Both alarms are cancelled before being set again, so repeated updates leave one
        // registration per request code.
        alarmManager.cancel(pendingIntent)
        alarmManager.cancel(pendingIntent1)

        // The evening alarm targets 18:00 today, or tomorrow if that time has passed: at 20:00 the
        // first trigger is 18:00 the next day. Both alarms are inexact and repeat daily in RTC, so
        // they do not wake the device.
        var calSetAlarm = currentCal.withHour(18).withMinute(0).withSecond(0)
        if (currentCal.isAfter(calSetAlarm)) {
            calSetAlarm = calSetAlarm.plusDays(1)
        }
        alarmManager.setInexactRepeating(
            AlarmManager.RTC,
            getTimestampUTC(calSetAlarm) * 1000,
            AlarmManager.INTERVAL_DAY,
            pendingIntent
        )
        // Midnight today is normally already past, so this moves to the following midnight, where
        // the widget switches to the new day.
        var calCurrentAlarm = currentCal.withHour(0).withMinute(0).withSecond(0)
        if (currentCal.isAfter(calCurrentAlarm)) {
            calCurrentAlarm = calCurrentAlarm.plusDays(1)
        }
        alarmManager.setInexactRepeating(
            AlarmManager.RTC,
            getTimestampUTC(calCurrentAlarm) * 1000,
            AlarmManager.INTERVAL_DAY,
            pendingIntent1
        )
    }

    /**
     * Nothing is set up here. The alarms are registered from onUpdate.
     */
    override fun onEnabled(context: Context) {

    }

    /**
     * The alarms are not cancelled here when the last widget is removed.
     */
    override fun onDisabled(context: Context) {

    }
}
