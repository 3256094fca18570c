/*
 * Runs GroupEventDao queries against a fresh local store. Each test builds events, saves them,
 * then reads them back and compares their ids in the order the query returns them. The day and
 * month tests place events just inside and just outside the bounds given to loadStartDate. The
 * reminder test is relative to the current time. The last test checks that update replaces the
 * stored record.
 */
package jp.co.draratia.prm.data.local;

import static org.junit.Assert.assertEquals;

import io.realm.RealmList;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import jp.co.draratia.prm.data.local.daos.GroupEventDao;
import jp.co.draratia.prm.data.local.data.Event;
import jp.co.draratia.prm.util.DateTimeUtilKt;

import org.junit.Test;

public class GroupEventDaoTest extends LocalStoreTest {

    /**
     * Each event lasts one hour from start. Passing no reminder offsets gives an empty varargs
     * array and so an empty reminder list, as for the event named no-reminder.
     */
    private static Event event(String id, LocalDateTime start, Integer... notifyBefore) {
        Event event = new Event();
        event.setEventId(id);
        event.setStartTimestamp(DateTimeUtilKt.getTimestampUTC(start));
        event.setEndTimestamp(DateTimeUtilKt.getTimestampUTC(start.plusHours(1)));
        event.setNotifyTimestamps(new RealmList<>(notifyBefore));
        event.setColorIds(new RealmList<>());
        return event;
    }

    /**
     * Keeps the order of the list it is given, so each assertion checks the order the DAO
     * returned.
     */
    private static List<String> ids(List<Event> events) {
        List<String> ids = new ArrayList<>();
        for (Event event : events) {
            ids.add(event.getEventId());
        }
        return ids;
    }

    private static void save(Event... events) {
        for (Event event : events) {
            RealmManager.Companion.createGroupEventDao().save(event);
        }
    }

    @Test
    public void eventsOfADayAreThoseStartingFromItsFirstToItsLastSecond() {
        LocalDate day = LocalDate.of(2025, 3, 10);
        // "before" starts one second before the lower bound. "after" starts one second after the
        // upper bound. Each bound is probed from both sides.
        save(event("before", day.minusDays(1).atTime(23, 59, 59)),
                event("first", day.atStartOfDay()),
                event("noon", day.atTime(12, 0)),
                event("last", day.atTime(23, 59, 59)),
                event("after", day.plusDays(1).atStartOfDay()));

        // Both bounds are expected to be inclusive: the events at exactly the first and the last
        // second of the day come back.
        List<Event> events = RealmManager.Companion.createGroupEventDao().loadStartDate(
                DateTimeUtilKt.getTimestampUTC(day.atStartOfDay()),
                DateTimeUtilKt.getTimestampUTC(day.atTime(23, 59, 59)));

        assertEquals(List.of("first", "noon", "last"), ids(events));
    }

    @Test
    public void eventsOfAMonthRangeLeaveOutTheMonthsAround() {
        // february starts one hour before the lower bound, and april one second after the upper
        // bound.
        save(event("february", LocalDateTime.of(2025, 2, 28, 23, 0)),
                event("march-1", LocalDateTime.of(2025, 3, 1, 0, 0)),
                event("march-15", LocalDateTime.of(2025, 3, 15, 9, 30)),
                event("march-31", LocalDateTime.of(2025, 3, 31, 22, 0)),
                event("april", LocalDateTime.of(2025, 4, 1, 0, 0)));

        List<Event> events = RealmManager.Companion.createGroupEventDao().loadStartDate(
                DateTimeUtilKt.getTimestampUTC(LocalDateTime.of(2025, 3, 1, 0, 0)),
                DateTimeUtilKt.getTimestampUTC(LocalDateTime.of(2025, 3, 31, 23, 59, 59)));

        assertEquals(List.of("march-1", "march-15", "march-31"), ids(events));
    }

    @Test
    public void eventsToRemindOfComeInTheOrderTheirRemindersFire() {
        // Built from now, because only reminders still to fire count. The event that started a day
        // ago and the one with no reminder are expected to be left out.
        LocalDateTime now = LocalDateTime.now();
        // Starts later, but its one-week reminder fires before the other's start-time reminder.
        save(event("starts-in-10-days", now.plusDays(10), 604800),
                event("starts-in-5-days", now.plusDays(5), 0),
                event("past", now.minusDays(1), 0),
                event("no-reminder", now.plusDays(1)));

        List<Event> events = RealmManager.Companion.createGroupEventDao().getListEventNotify();

        // 604800 seconds is 7 × 86400, one week. The first event's reminder therefore fires about
        // 10 − 7 = 3 days from now, ahead of the second event's start-time reminder at 5 days.
        assertEquals(List.of("starts-in-10-days", "starts-in-5-days"), ids(events));
    }

    @Test
    public void savingAnEventAgainReplacesTheStoredOne() {
        Event event = event("e1", LocalDateTime.of(2025, 3, 10, 9, 0));
        save(event);
        event.setTitle("moved");
        event.setStartTimestamp(DateTimeUtilKt.getTimestampUTC(LocalDateTime.of(2025, 3, 11, 9, 0)));
        // The already saved object, now with a new title and a start one day later, is passed to
        // update under the same event id.
        RealmManager.Companion.createGroupEventDao().update(event);

        List<Event> events = RealmManager.Companion.createGroupEventDao().loadAllEvent();

        // A single record means update matched the stored event by id rather than adding a second
        // one.
        assertEquals(1, events.size());
        assertEquals("moved", events.get(0).getTitle());
    }
}
