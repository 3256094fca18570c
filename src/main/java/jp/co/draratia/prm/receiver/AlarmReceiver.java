/*
 * Handles two alarm broadcasts told apart by their action string. NOTIFY_EVENT loads the event
 * named in the EVENT_ID extra, posts its notification and calls both scheduling methods of
 * NotifyUtil. NOTIFY_TODAY, when enabled in ConfigSetting, counts tasks due today and events
 * starting today according to the target flags, and posts a summary only when either count is
 * nonzero.
 */
package jp.co.draratia.prm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.local.data.Event;
import jp.co.draratia.prm.data.local.data.Task;
import jp.co.draratia.prm.util.ConfigSetting;
import jp.co.draratia.prm.util.DateTimeUtilKt;
import jp.co.draratia.prm.util.NotifyUtil;

public final class AlarmReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        NotifyUtil notifyUtil = new NotifyUtil(context);
        // Objects.equals tolerates a null action; an intent carries one action, so at most one of
        // the two branches runs per broadcast.
        if (Objects.equals(intent.getAction(), "NOTIFY_EVENT")) {
            String eventId = intent.getStringExtra("EVENT_ID");
            if (eventId != null) {
                RealmManager.Companion.open();
                Event event = RealmManager.Companion.createGroupEventDao().loadBy(eventId);
                // With no extra or no stored event, nothing is posted and neither alarm is
                // scheduled from this branch.
                if (event != null) {
                    notifyUtil.createEventNotify(event);
                    notifyUtil.scheduleAlarmEvent();
                    notifyUtil.scheduleAlarmToday();
                }
            }
        }
        if (Objects.equals(intent.getAction(), "NOTIFY_TODAY")) {
            // Returns before any query when the today notice is turned off.
            if (!ConfigSetting.INSTANCE.isNotifyTodayAble()) {
                return;
            }
            int task = 0;
            int eventCount = 0;
            if (ConfigSetting.INSTANCE.isNotifyTodayTargetTask()) {
                List<Task> tasks = RealmManager.Companion.createGroupTaskDao().loadTaskForNotify();
                Iterator<Task> it = tasks.iterator();
                int count = 0;
                while (it.hasNext()) {
                    Task taskItem = it.next();
                    Long timestamp = taskItem.getTimestamp();
                    // A task returned for notification without a timestamp throws here and ends
                    // the broadcast.
                    Objects.requireNonNull(timestamp);
                    LocalDate limit = DateTimeUtilKt.getDateTimeFromTS(timestamp).toLocalDate();
                    if (DateTimeUtilKt.isToday(limit)) {
                        count++;
                    }
                }
                task = count;
            }
            if (ConfigSetting.INSTANCE.isNotifyTodayTargetEvent()) {
                // E.g. at 10:30 on some day, startTime is that day's 00:00:00 moved back 9 hours,
                // i.e. 15:00:00 the day before, read as UTC epoch seconds; endTime is 23:59:59
                // minus 9 hours, 14:59:59 the same day.
                long startTime = LocalDateTime.now().withHour(0).withMinute(0).withSecond(0).minusHours(9).toEpochSecond(ZoneOffset.UTC);
                long endTime = LocalDateTime.now().withHour(23).withMinute(59).withSecond(59).minusHours(9).toEpochSecond(ZoneOffset.UTC);
                RealmManager.Companion.open();
                List<Event> events = RealmManager.Companion.createGroupEventDao().loadStartDate(startTime, endTime);
                eventCount = events.size();
            }
            // Both counts stay 0 when both target flags are off, so no notification is posted.
            if (task == 0 && eventCount == 0) {
                return;
            }
            // Event count goes first, task count second.
            notifyUtil.createTodayNotify(eventCount, task);
        }
    }
}
