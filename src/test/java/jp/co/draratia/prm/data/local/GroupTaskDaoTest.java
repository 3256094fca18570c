/*
 * Runs GroupTaskDao queries against a fresh local store. Tasks carry only an id, a due day stored
 * as the UTC timestamp of its midnight, and a sort number. Each test saves a few tasks and
 * compares the ids the DAO returns, in order.
 */
package jp.co.draratia.prm.data.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import jp.co.draratia.prm.data.local.data.Task;
import jp.co.draratia.prm.util.DateTimeUtilKt;

import org.junit.Test;

public class GroupTaskDaoTest extends LocalStoreTest {

    /**
     * The due timestamp is the start of the day, so tasks on the same day share one timestamp and
     * only sortNumber can order them.
     */
    private static void saveTask(String id, LocalDate due, int sortNumber) {
        Task task = new Task();
        task.setTaskId(id);
        task.setTimestamp(DateTimeUtilKt.getTimestampUTC(due.atStartOfDay()));
        task.setSortNumber(sortNumber);
        RealmManager.Companion.createGroupTaskDao().save(task);
    }

    private static List<String> ids(List<Task> tasks) {
        List<String> ids = new ArrayList<>();
        for (Task task : tasks) {
            ids.add(task.getTaskId());
        }
        return ids;
    }

    @Test
    public void tasksForTheDailySummaryAreThoseDueTodayOrLater() {
        // Relative to today, because loadTaskForNotify is expected to judge due days against the
        // current date.
        LocalDate today = LocalDate.now();
        saveTask("yesterday", today.minusDays(1), 0);
        saveTask("today", today, 0);
        saveTask("next-week", today.plusWeeks(1), 0);

        List<Task> tasks = RealmManager.Companion.createGroupTaskDao().loadTaskForNotify();

        assertEquals(List.of("today", "next-week"), ids(tasks));
    }

    @Test
    public void tasksDueOnADayAreOnlyThatDays() {
        LocalDate day = LocalDate.of(2025, 3, 10);
        saveTask("before", day.minusDays(1), 0);
        saveTask("on-the-day", day, 0);
        saveTask("after", day.plusDays(1), 0);

        // Given a day, only the task due on that day is expected, not earlier or later ones.
        List<Task> tasks = RealmManager.Companion.createGroupTaskDao().loadExpiredBy(day);

        assertEquals(List.of("on-the-day"), ids(tasks));
    }

    @Test
    public void taskListIsOrderedByDueDayThenSortNumber() {
        LocalDate day = LocalDate.of(2025, 3, 10);
        // Saved out of order, so any ordering in the result comes from loadAll.
        saveTask("later-day", day.plusDays(1), 0);
        saveTask("second", day, 2);
        saveTask("first", day, 1);

        List<Task> tasks = RealmManager.Companion.createGroupTaskDao().loadAll();

        // first and second share a day and are ordered by sortNumber 1 then 2. later-day follows
        // because its due day is later.
        assertEquals(List.of("first", "second", "later-day"), ids(tasks));
    }

    @Test
    public void stickyNotesOfAnEventAreTheListedTasksHighestIdFirst() {
        LocalDate day = LocalDate.of(2025, 3, 10);
        saveTask("t1", day, 0);
        saveTask("t2", day, 0);
        saveTask("t3", day, 0);

        // The id "missing" matches no task and is simply absent from the result.
        List<Task> listed = RealmManager.Companion.createGroupTaskDao().loadAllWithTaskID(new String[]{"t1", "t3", "missing"});
        // An empty id array is expected to give an empty list.
        List<Task> none = RealmManager.Companion.createGroupTaskDao().loadAllWithTaskID(new String[0]);

        // t3 comes before t1: the listed tasks are expected highest id first.
        assertEquals(List.of("t3", "t1"), ids(listed));
        assertTrue(none.isEmpty());
    }
}
