package jp.co.draratia.prm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.calendar.CalendarDateViewModel;
import app.calendar3.CalendarDayFragment;
import app.calendar3.CalendarMonthFragment;
import app.calendar3.EventDetailFragment;
import app.calendar3.EventRegisterFragment;
import app.calendar3.PrintListFragment;
import app.dialog.FamilySelectorDialog;
import app.dialog.InputTitleDialog;
import app.dialog.NotifyTimeDialog;
import app.dialog.RepeatConfirmDialog;
import app.dialog.RepeatRuleDialog;
import jp.co.draratia.prm.customView.MonthViewWrapper;
import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.local.data.Color;
import jp.co.draratia.prm.data.local.data.Event;
import jp.co.draratia.prm.data.local.data.Print;
import jp.co.draratia.prm.data.local.data.PrintImage;
import jp.co.draratia.prm.data.local.data.Task;
import jp.co.draratia.prm.data.model.entity.DayMonthly;
import jp.co.draratia.prm.data.model.entity.apiResponse.group.RepeatRule;
import jp.co.draratia.prm.util.DateTimeUtilKt;
import jp.co.draratia.prm.util.FileUtil;
import jp.co.draratia.prm.util.GsonUtil;
import jp.co.osakagas.prizero.R;
import standin.BackendServer;

/**
 * The calendar tab from the app's start: events made on the register screen, seen in the month,
 * week and day views, filtered by member, opened, edited, copied and deleted; their reminders set
 * and rung, and the daily summary counting them. Each test is a fresh install (a new process) of a
 * returning guest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalendarScreensTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Screens.startBackend();
    }

    @Before
    public void newProcess() throws Exception {
        Screens.forgetLocalStore();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** On a fresh install (no reminder defaults chosen yet) the all-day switch offers no reminder. */
    @Test
    public void allDaySwitchOnAFreshInstall() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        main.findViewById(R.id.ivFabRegisterEvent).performClick();
        View register = Screens.await(() -> Screens.shown(main, EventRegisterFragment.class)).requireView();
        ((CompoundButton) register.findViewById(R.id.swAllDay)).setChecked(true);
        assertEquals(main.getString(R.string.fun_02_05_event_register_notify),
                ((TextView) register.findViewById(R.id.tvNotificationTime)).getText().toString());
    }

    /** An event with two reminders and a weekly one are made on the register screen. */
    @Test
    public void eventsAreMadeOnTheRegisterScreen() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        Event piano = register(main, "Piano", startOn(LocalDate.now().plusDays(2)), TWO_REMINDERS);
        // The last a guest can make: the series' year of occurrences is past a guest's 50 records.
        Event swimming = register(main, "Swimming", WEEKLY);

        assertEquals("WEEKLY", rule(swimming).getFreq());
        LocalDate start = DateTimeUtilKt.getDateTimeFromTS(swimming.getStartTimestamp()).toLocalDate();
        assertEquals(1, titledOn("Swimming", start.plusDays(7)).size());
        assertEquals(LocalDate.now().plusDays(2), DateTimeUtilKt.getDateTimeFromTS(piano.getStartTimestamp()).toLocalDate());
        assertEquals(List.of(3600, 86400), new ArrayList<>(piano.getNotifyTimestamps()));
    }

    /** The month grid shows a holiday's name, a member's birthday and an event on their days. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void monthGridShowsHolidaysBirthdaysAndEvents() throws Exception {
        LocalDate holiday = nextHoliday();
        AppCompatActivity main = Screens.returningGuestMain();
        storeMember("COLOR-1", "はなこ", "#4CAF50", holiday.plusDays(1).withYear(2015));
        // Saved on the holiday, the event brings the month grid to it.
        register(main, "Sports day", startOn(holiday));

        MonthViewWrapper grid = shownGrid(main);
        Screens.save(main.getWindow().getDecorView(), "month-grid");
        Bitmap drawn = draw(grid.monthView);
        int onHoliday = indexOf(grid, holiday);
        assertTrue("no holiday name", pixels(drawn, onHoliday, 0xFFE53935) > 100);
        assertTrue("no event", pixels(drawn, onHoliday, 0xFFAAAAAA) > 100);
        assertTrue("no birthday", pixels(drawn, indexOf(grid, holiday.plusDays(1)), 0xFF4CAF50) > 100);
    }

    /** An event stored with its end before its start shows on its start day in the month grid. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void eventEndingBeforeItStartsShowsInTheMonthGrid() throws Exception {
        LocalDate today = LocalDate.now();
        Event event = new Event();
        event.setEventId("EVENT-1");
        event.setTitle("Open house");
        event.setStartTimestamp(DateTimeUtilKt.getTimestampUTC(today.atTime(10, 0)));
        event.setEndTimestamp(DateTimeUtilKt.getTimestampUTC(today.minusDays(1).atTime(9, 0)));
        RealmManager.Companion.createGroupEventDao().save(event);

        AppCompatActivity main = Screens.returningGuestMain();
        MonthViewWrapper grid = shownGrid(main);
        assertTrue("no event", pixels(draw(grid.monthView), indexOf(grid, today), 0xFFAAAAAA) > 100);
    }

    /** The grid's last day can be selected like any other. */
    @Test
    public void lastDayOfTheGridCanBeSelected() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        MonthViewWrapper grid = shownGrid(main);
        int last = grid.dayViews.size() - 1;
        ((View) grid.dayViews.get(last)).performClick();
        Screens.idle(500);
        assertEquals(grid.days.get(last).getDate(), dates(main).selectedDate.getValue());
    }

    /** The week list numbers its rows by date, and 今日 brings it back to today. */
    @Test
    public void weekListShowsDatesAndTodayBringsItBack() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        tab(main, 1);
        RecyclerView rows = main.findViewById(R.id.rcWeek);
        app.adapter.DayAdapter adapter = (app.adapter.DayAdapter) rows.getAdapter();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            DayMonthly day = adapter.getItem(rows.getChildAdapterPosition(row));
            assertEquals(String.valueOf(day.getDate().getDayOfMonth()), ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
        }

        rows.scrollToPosition(adapter.getItemCount() - 1);
        Screens.idle(500);
        main.findViewById(R.id.tvCalendarRefresh).performClick();
        Screens.idle(1000);
        Screens.save(main.getWindow().getDecorView(), "week-list");
        int first = ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals(LocalDate.now(), adapter.getItem(first).getDate());
    }

    /** The day list shows the day's events, one whose first print has no images too, and its sticky notes; an event's print opens its viewer. */
    @Test
    public void dayListShowsTheDayAndOpensItsPrints() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        LocalDate today = LocalDate.now();
        storePrint("PRINT-1", "Class news", "IMAGE-1");
        Event event = new Event();
        event.setEventId("EVENT-1");
        event.setTitle("Sports day");
        event.setStartTimestamp(DateTimeUtilKt.getTimestampUTC(today.atTime(10, 0)));
        event.setEndTimestamp(DateTimeUtilKt.getTimestampUTC(today.atTime(11, 0)));
        event.setRelationships("{\"print\":[\"PRINT-1\"]}");
        RealmManager.Companion.createGroupEventDao().save(event);
        // An event whose first print has no images yet.
        Print noImages = new Print();
        noImages.setPrintId("PRINT-0");
        noImages.setImages(new io.realm.RealmList<>());
        RealmManager.Companion.createPrintDao().save(noImages);
        Event bazaar = new Event();
        bazaar.setEventId("EVENT-2");
        bazaar.setTitle("Bazaar");
        bazaar.setStartTimestamp(DateTimeUtilKt.getTimestampUTC(today.atTime(13, 0)));
        bazaar.setEndTimestamp(DateTimeUtilKt.getTimestampUTC(today.atTime(14, 0)));
        bazaar.setRelationships("{\"print\":[\"PRINT-0\",\"PRINT-1\"]}");
        RealmManager.Companion.createGroupEventDao().save(bazaar);
        storeStickyNote("Bring lunch", today);

        View day = shownDay(main, today).requireView();
        Screens.save(main.getWindow().getDecorView(), "day-list");
        List<String> texts = Screens.texts(day);
        assertTrue(texts.toString(), texts.contains("Sports day") && texts.contains("Bazaar") && texts.contains("Bring lunch"));
        RecyclerView rows = day.findViewById(R.id.rv_event_day);
        rows.getChildAt(0).findViewById(R.id.rl_view_img).performClick();
        assertNotNull("print viewer not shown", Screens.await(() -> Screens.shown(main, PrintListFragment.class)));
    }

    /** The family filter keeps the chosen member's events only. */
    @Test
    public void familyFilterKeepsTheMembersEvents() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        storeMember("COLOR-1", "たろう", "#4CAF50", null);
        storeMember("COLOR-2", "はなこ", "#2196F3", null);
        register(main, "Swimming", member(0));
        register(main, "Piano", member(1));

        main.findViewById(R.id.tvCalendarNarrow).performClick();
        View filter = Screens.await(() -> Screens.shown(main, FamilySelectorDialog.class)).requireView();
        ((RecyclerView) filter.findViewById(R.id.rclFamilyList)).getChildAt(0).performClick();
        filter.findViewById(R.id.tvDecision).performClick();
        Screens.idle(1000);

        List<String> shown = new ArrayList<>();
        for (DayMonthly day : shownGrid(main).days) {
            for (Event event : day.getDayEvents()) shown.add(event.getTitle());
        }
        assertEquals(List.of("Swimming"), shown);
        assertEquals("絞り込み(1)", ((TextView) main.findViewById(R.id.btnSortByColor)).getText().toString());
    }

    /** An event opened from the day list is edited, then copied. */
    @Test
    public void detailEditsAndCopiesTheEvent() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        Event piano = register(main, "Piano");

        EventDetailFragment detail = openDetail(main, "Piano", LocalDate.now());
        detail.requireView().findViewById(R.id.btnEdit).performClick();
        EventRegisterFragment edit = Screens.await(() -> registerScreen(main));
        title(edit, "Piano lesson");
        save(edit);
        assertEquals("Piano lesson", RealmManager.Companion.createGroupEventDao().loadBy(piano.getEventId()).getTitle());
        assertEquals("Piano lesson", ((TextView) detail.requireView().findViewById(R.id.tvEventTitle)).getText().toString());

        detail.requireView().findViewById(R.id.btnCopy).performClick();
        save(Screens.await(() -> registerScreen(main)));
        assertEquals(2, titled("Piano lesson").size());
        assertFalse("the detail stayed open after the copy", detail.isAdded());
    }

    /**
     * The day tab shows the selected date: after a copy is saved on another day (which selects that
     * day), and after today is tapped in the month grid.
     */
    @Test
    public void dayTabShowsTheSelectedDay() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        LocalDate today = LocalDate.now();
        register(main, "Swimming", startOn(today.plusDays(3)));
        View detail = openDetail(main, "Swimming", today.plusDays(3)).requireView();
        Screens.idle(1000);
        detail.findViewById(R.id.btnCopy).performClick();
        EventRegisterFragment copy = Screens.await(() -> registerScreen(main));
        startOn(today.plusDays(5)).on(copy);
        save(copy);
        assertEquals(today.plusDays(5), dates(main).selectedDate.getValue());
        assertEquals(today.plusDays(5), shownDayDate(main));

        pickThenDayTab(main, today);
    }

    /**
     * The day tab shows the day picked last, which stays selected, after a refresh while the week
     * tab was on screen: by 今日, by a copy and by a delete made from the week bar.
     */
    @Test
    public void dayTabShowsTheDayPickedAfterTheWeekTab() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        LocalDate today = LocalDate.now();
        register(main, "Swimming", startOn(today.plusDays(1)));
        tab(main, 2);
        tab(main, 1);
        main.findViewById(R.id.tvCalendarRefresh).performClick();
        pickThenDayTab(main, today.plusDays(2));

        // 今日 on the day tab puts its pager on the list's centre, as the week bar's paths start.
        main.findViewById(R.id.tvCalendarRefresh).performClick();
        View detail = openFromWeek(main, today.plusDays(1)).requireView();
        detail.findViewById(R.id.btnCopy).performClick();
        EventRegisterFragment copy = Screens.await(() -> registerScreen(main));
        startOn(today.plusDays(3)).on(copy);
        save(copy);
        pickThenDayTab(main, today.plusDays(4));

        main.findViewById(R.id.tvCalendarRefresh).performClick();
        EventDetailFragment swimming = openFromWeek(main, today.plusDays(1));
        swimming.requireView().findViewById(R.id.btnDelete).performClick();
        app.dialog.MessageDialogFragment confirm = Screens.await(() -> Screens.added(swimming.getChildFragmentManager(), app.dialog.MessageDialogFragment.class));
        confirm.requireDialog().findViewById(R.id.btnAccept).performClick();
        Screens.idle(1500);
        pickThenDayTab(main, today.plusDays(2));
    }

    /** Deleting one occurrence excludes its date from the series; deleting all removes the series; the detail closes. */
    @Test
    public void detailDeletesOneOccurrenceThenTheSeries() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        Event swimming = register(main, "Swimming", WEEKLY);
        LocalDate today = LocalDate.now();

        delete(main, openDetail(main, "Swimming", today.plusDays(7)), R.id.rbRepeatChangeThis);
        assertEquals(List.of(swimming.getStartTimestamp() + 7 * 86400L), rule(swimming).getExclusions());
        assertTrue(titledOn("Swimming", today.plusDays(7)).isEmpty());
        assertEquals(1, titledOn("Swimming", today.plusDays(14)).size());
        // The day list the detail was opened from drops the occurrence at once.
        assertFalse(Screens.texts(shownDay(main, today.plusDays(7)).requireView()).contains("Swimming"));

        delete(main, openDetail(main, "Swimming", today), R.id.rbRepeatChangeAll);
        assertEquals(0, titled("Swimming").size());
        assertFalse(Screens.texts(shownDay(main, today).requireView()).contains("Swimming"));
    }

    /** Deleting a series from its first day on deletes it on the server too. */
    @Test
    public void seriesDeletedFromItsFirstDayLeavesTheServer() throws Exception {
        backend.reset();
        AppCompatActivity main = Screens.signedInMain(backend);
        Event swimming = register(main, "Swimming", WEEKLY);
        delete(main, openDetail(main, "Swimming", LocalDate.now()), R.id.rbRepeatChangeAfter);
        assertNotNull("the series was not deleted on the server", Screens.awaitBackend(
                () -> backend.requests("DELETE", "/event/" + swimming.getEventId()).isEmpty() ? null : true));
        Screens.finishSending(backend);
    }

    /**
     * Monthly series synced at the start: one on the 31st repeats only in months that have a 31st;
     * one on a weekday without its position repeats on that weekday's first in each month.
     */
    @Test
    public void monthlySeriesRepeatOnTheirDays() throws Exception {
        backend.reset();
        int year = LocalDate.now().getYear() + 1;
        long start = DateTimeUtilKt.getTimestampUTC(LocalDate.of(year, 1, 31).atTime(10, 0));
        long until = DateTimeUtilKt.getTimestampUTC(LocalDate.of(year, 5, 31).atTime(10, 0));
        Screens.post(backend, "/event", "{\"eventId\":\"EVENT-rent\",\"title\":\"Rent\",\"startTimestamp\":" + start
                + ",\"endTimestamp\":" + (start + 3600) + ",\"repeatRule\":{\"freq\":\"MONTHLY\",\"byMonthDay\":\"31\",\"until\":" + until + "}}");
        LocalDate firstMonday = LocalDate.of(year, 1, 1).with(java.time.temporal.TemporalAdjusters.firstInMonth(java.time.DayOfWeek.MONDAY));
        long club = DateTimeUtilKt.getTimestampUTC(firstMonday.atTime(16, 0));
        Screens.post(backend, "/event", "{\"eventId\":\"EVENT-club\",\"title\":\"Club\",\"startTimestamp\":" + club
                + ",\"endTimestamp\":" + (club + 3600) + ",\"repeatRule\":{\"freq\":\"MONTHLY\",\"byDay\":\"MO\",\"until\":" + until + "}}");
        Screens.signedInMain(backend);
        List<LocalDate> repeats = repeatsOf("EVENT-rent");
        assertNotNull("no repeats", repeats);
        assertTrue(repeats.toString(), repeats.containsAll(List.of(LocalDate.of(year, 3, 31), LocalDate.of(year, 5, 31))));
        for (LocalDate day : repeats) assertEquals(repeats.toString(), 31, day.getDayOfMonth());
        List<LocalDate> clubDays = repeatsOf("EVENT-club");
        assertNotNull("no repeats of the weekday series", clubDays);
        assertTrue(clubDays.toString(), clubDays.contains(firstMonday.plusMonths(1).with(java.time.temporal.TemporalAdjusters.firstInMonth(java.time.DayOfWeek.MONDAY))));
        for (LocalDate day : clubDays) assertTrue(clubDays.toString(), day.getDayOfWeek() == java.time.DayOfWeek.MONDAY && day.getDayOfMonth() <= 7);
        Screens.finishSending(backend);
    }

    /** The start days of a series' stored repeats, once there are any. */
    private static List<LocalDate> repeatsOf(String parentId) throws Exception {
        return Screens.awaitBackend(() -> {
            List<LocalDate> days = new ArrayList<>();
            for (Event e : RealmManager.Companion.createGroupEventDao().loadAll()) {
                if (parentId.equals(e.getParentEventId())) days.add(DateTimeUtilKt.getDateTimeFromTS(e.getStartTimestamp()).toLocalDate());
            }
            return days.isEmpty() ? null : days;
        });
    }

    /** The title dialog offers the titles already used and the suggestions that match what is typed. */
    @Test
    public void titleDialogOffersSuggestions() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        // The suggestion files, as a signed-in start downloads them (SplashAuthCallback; the sign-in
        // stand-in answers only the JVM's first app, so this start asks for them itself).
        app.di.ServiceLocator.getInstance().get(app.sync.SyncViewModel.class).downloadSuggestFiles(main);
        Screens.await(() -> new java.io.File(main.getFilesDir(), "suggest-event.json").length() > 0 ? true : null);
        register(main, "Swimming");
        main.findViewById(R.id.ivFabRegisterEvent).performClick();
        EventRegisterFragment register = Screens.await(() -> registerScreen(main));
        register.requireView().findViewById(R.id.edtEventName).performClick();
        View dialog = Screens.await(() -> Screens.added(register.getChildFragmentManager(), InputTitleDialog.class)).requireView();
        Screens.idle(300);
        assertEquals(List.of("Swimming"), Screens.texts(dialog.findViewById(R.id.rclSuggestDB)));

        ((EditText) dialog.findViewById(R.id.edtInputName)).setText("えん");
        Screens.idle(300);
        RecyclerView suggestions = dialog.findViewById(R.id.rclSuggestJson);
        assertEquals(List.of("遠足"), Screens.texts(suggestions));
        suggestions.getChildAt(0).performClick();
        Screens.idle(300);
        assertEquals("遠足", ((TextView) register.requireView().findViewById(R.id.edtEventName)).getText().toString());
    }

    /**
     * Of an event's two reminders the first due (the day before) is set; when it rings the event
     * is shown and the reminders are set again (from the time it rings, the next one due).
     */
    @Test
    public void remindersRingInTurn() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        Event piano = register(main, "Piano", startOn(LocalDate.now().plusDays(2)), TWO_REMINDERS);
        ShadowAlarmManager.ScheduledAlarm dayBefore = alarm("NOTIFY_EVENT");
        assertEquals((piano.getStartTimestamp() - 86400) * 1000, dayBefore.getTriggerAtMs());

        dayBefore.operation.send();
        Screens.idle(500);
        assertEquals("Piano", lastNotification().extras.getString(Notification.EXTRA_TITLE));
        assertNotNull("no reminder set after the ring", alarm("NOTIFY_EVENT"));
    }

    /** The daily summary counts the events that start today, also in the evening, and today's sticky notes. */
    @Test
    public void dailySummaryCountsTodaysEventsAndStickyNotes() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        storeStickyNote("Bring lunch", LocalDate.now());
        register(main, "Concert", startAt(20));

        alarm("NOTIFY_TODAY").operation.send();
        Screens.idle(500);
        Notification summary = lastNotification();
        assertEquals("今日の予定・ふせんが2件あります", summary.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("[予定1件/ふせん1件]\n今日の予定をチェックしましょう", summary.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    static ShadowAlarmManager.ScheduledAlarm alarm(String action) {
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) return alarm;
        }
        return null;
    }

    static Notification lastNotification() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertFalse("nothing posted", posted.isEmpty());
        return posted.get(posted.size() - 1);
    }

    // ---- making events on the register screen

    /** One step on the register screen before it is saved. */
    interface Step {
        void on(EventRegisterFragment register) throws Exception;
    }

    /** Repeats weekly (until the rule dialog's default end). */
    static final Step WEEKLY = register -> {
        register.requireView().findViewById(R.id.rlRepeatRule).performClick();
        View rule = Screens.await(() -> Screens.added(register.getChildFragmentManager(), RepeatRuleDialog.class)).requireView();
        ((RadioGroup) rule.findViewById(R.id.rgFrequency)).check(R.id.rbFrequencyWeekly);
        rule.findViewById(R.id.tvDecision).performClick();
        Screens.idle(300);
    };

    /** Reminds an hour and a day before. */
    static final Step TWO_REMINDERS = register -> {
        register.requireView().findViewById(R.id.layoutNotification).performClick();
        View notify = Screens.await(() -> Screens.added(register.getChildFragmentManager(), NotifyTimeDialog.class)).requireView();
        ((CompoundButton) notify.findViewById(R.id.swNotify1h)).setChecked(true);
        ((CompoundButton) notify.findViewById(R.id.swNotify1d)).setChecked(true);
        notify.findViewById(R.id.tvDecision).performClick();
        Screens.idle(300);
    };

    /** Starts on date (the start-date picker). */
    static Step startOn(LocalDate date) {
        return register -> {
            register.requireView().findViewById(R.id.tvEventStartDate).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Screens.idle(300);
        };
    }

    /** Starts at hour:00 (the start-time picker). */
    static Step startAt(int hour) {
        return register -> {
            register.requireView().findViewById(R.id.tvEventStartTime).performClick();
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime(hour, 0);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Screens.idle(300);
        };
    }

    /** Is the member at this place of the register's member row's. */
    static Step member(int place) {
        return register -> {
            ((RecyclerView) register.requireView().findViewById(R.id.rclEventColors)).getChildAt(place).performClick();
            Screens.idle(300);
        };
    }

    /** The calendar's + opens the register screen; the title is chosen, the steps done, the event saved. */
    static Event register(AppCompatActivity main, String title, Step... steps) throws Exception {
        main.findViewById(R.id.ivFabRegisterEvent).performClick();
        EventRegisterFragment register = Screens.await(() -> registerScreen(main));
        assertNotNull("the event register did not open", register);
        title(register, title);
        for (Step step : steps) step.on(register);
        save(register);
        List<Event> saved = titled(title);
        assertFalse(title + " not saved", saved.isEmpty());
        return saved.get(0);
    }

    static EventRegisterFragment registerScreen(AppCompatActivity main) {
        EventRegisterFragment register = Screens.added(main.getSupportFragmentManager(), EventRegisterFragment.class);
        return register != null && register.isResumed() ? register : null;
    }

    static void title(EventRegisterFragment register, String title) throws Exception {
        register.requireView().findViewById(R.id.edtEventName).performClick();
        EditText input = Screens.await(() -> Screens.added(register.getChildFragmentManager(), InputTitleDialog.class)).requireView().findViewById(R.id.edtInputName);
        input.setText(title);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Screens.idle(300);
    }

    static void save(EventRegisterFragment register) throws Exception {
        register.requireView().findViewById(R.id.tvSaveData).performClick();
        Screens.idle(1500);
        assertFalse("the register stayed open", register.isAdded());
    }

    /** The stored events with this title, the series' first (no parent) first. */
    static List<Event> titled(String title) {
        List<Event> found = new ArrayList<>();
        for (Event event : RealmManager.Companion.createGroupEventDao().loadAllEvent()) {
            if (!title.equals(event.getTitle())) continue;
            if (event.getParentEventId() == null || event.getParentEventId().isEmpty()) found.add(0, event);
            else found.add(event);
        }
        return found;
    }

    /** The stored events with this title on date. */
    static List<Event> titledOn(String title, LocalDate date) {
        List<Event> found = new ArrayList<>();
        for (Event event : titled(title)) {
            if (DateTimeUtilKt.getDateTimeFromTS(event.getStartTimestamp()).toLocalDate().equals(date)) found.add(event);
        }
        return found;
    }

    /** The stored repeat rule of the series. */
    static RepeatRule rule(Event series) {
        return GsonUtil.fromJson(RealmManager.Companion.createGroupEventDao().loadBy(series.getEventId()).getRepeatRule(), RepeatRule.class);
    }

    // ---- the calendar's views

    static CalendarDateViewModel dates(AppCompatActivity main) {
        return new ViewModelProvider(main).get(CalendarDateViewModel.class);
    }

    /** Selects the calendar's month (0), week (1) or day (2) tab. */
    static void tab(AppCompatActivity main, int index) throws Exception {
        ((TabLayout) main.findViewById(R.id.tabCalendar)).getTabAt(index).select();
        Screens.idle(1000);
    }

    /** The grid of the month page on screen. */
    static MonthViewWrapper shownGrid(AppCompatActivity main) throws Exception {
        tab(main, 0);
        ViewPager2 months = main.findViewById(R.id.vpListMonth);
        return Screens.await(() -> {
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                if (page instanceof CalendarMonthFragment && ("f" + months.getCurrentItem()).equals(page.getTag())) {
                    MonthViewWrapper grid = page.requireView().findViewById(R.id.monthViewWrapper);
                    if (grid.dayViews.size() > 0) return grid;
                }
            }
            return null;
        });
    }

    /** The day tab's page of date. */
    static CalendarDayFragment shownDay(AppCompatActivity main, LocalDate date) throws Exception {
        tab(main, 2);
        ViewPager2 days = main.findViewById(R.id.vpListDays);
        days.setCurrentItem(((app.adapter.DayPagerAdapter) days.getAdapter()).days.indexOf(date), false);
        Screens.idle(1000);
        return Screens.await(() -> {
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                if (page instanceof CalendarDayFragment && ((CalendarDayFragment) page).date.equals(date) && page.isResumed()) {
                    return (CalendarDayFragment) page;
                }
            }
            return null;
        });
    }

    /** The date of the day tab's current page. */
    static LocalDate shownDayDate(AppCompatActivity main) {
        ViewPager2 days = main.findViewById(R.id.vpListDays);
        return (LocalDate) ((app.adapter.DayPagerAdapter) days.getAdapter()).days.get(days.getCurrentItem());
    }

    /** A tap on date in the month grid, then the day tab: it shows date, which stays selected. */
    static void pickThenDayTab(AppCompatActivity main, LocalDate date) throws Exception {
        MonthViewWrapper grid = shownGrid(main);
        ((View) grid.dayViews.get(indexOf(grid, date))).performClick();
        tab(main, 2);
        assertEquals(date, shownDayDate(main));
        assertEquals(date, dates(main).selectedDate.getValue());
    }

    /** A tap on the first event bar of date's row in the week tab opens its detail. */
    static EventDetailFragment openFromWeek(AppCompatActivity main, LocalDate date) throws Exception {
        tab(main, 1);
        RecyclerView rows = main.findViewById(R.id.rcWeek);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((app.adapter.DayAdapter) rows.getAdapter()).getItem(rows.getChildAdapterPosition(row)).getDate().equals(date)) {
                ((android.view.ViewGroup) row.findViewById(R.id.gridEvent)).getChildAt(0).performClick();
            }
        }
        EventDetailFragment detail = Screens.await(() -> Screens.shown(main, EventDetailFragment.class));
        assertNotNull("no detail from the week bar of " + date, detail);
        Screens.idle(1000);
        return detail;
    }

    /** A tap on the row of the event with this title in the day list of date opens its detail. */
    static EventDetailFragment openDetail(AppCompatActivity main, String title, LocalDate date) throws Exception {
        RecyclerView rows = shownDay(main, date).requireView().findViewById(R.id.rv_event_day);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.texts(rows.getChildAt(i)).contains(title)) rows.getChildAt(i).performClick();
        }
        EventDetailFragment detail = Screens.await(() -> Screens.shown(main, EventDetailFragment.class));
        assertNotNull("no detail of " + title, detail);
        return detail;
    }

    /** The detail's delete, answered with this choice of the repeat dialog; the detail closes. */
    static void delete(AppCompatActivity main, EventDetailFragment detail, int choice) throws Exception {
        detail.requireView().findViewById(R.id.btnDelete).performClick();
        View confirm = Screens.await(() -> Screens.added(detail.getChildFragmentManager(), RepeatConfirmDialog.class)).requireView();
        ((RadioGroup) confirm.findViewById(R.id.rgRepeatChangeTarget)).check(choice);
        confirm.findViewById(R.id.tvDecision).performClick();
        Screens.idle(1500);
        assertFalse("the detail stayed open after the delete", detail.isAdded());
    }

    // ---- set-up and pixels

    /** The first holiday of the app's holiday list from this month on (or its last). */
    static LocalDate nextHoliday() {
        List<LocalDate> holidays = new ArrayList<>();
        for (Iterator<String> keys = FileUtil.Companion.getHolidays().keys(); keys.hasNext(); ) holidays.add(LocalDate.parse(keys.next()));
        java.util.Collections.sort(holidays);
        for (LocalDate day : holidays) if (!day.isBefore(LocalDate.now().withDayOfMonth(1))) return day;
        return holidays.get(holidays.size() - 1);
    }

    static void storeMember(String id, String name, String colour, LocalDate birthday) {
        Color member = new Color();
        member.setColorId(id);
        member.setNickname(name);
        member.setColorCode(colour);
        // Birthdays are kept as the number yyyyMMdd.
        if (birthday != null) member.setBirthday(Long.parseLong(birthday.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE)));
        RealmManager.Companion.createColorDao().save(member);
    }

    /** A sticky note due on date. */
    static void storeStickyNote(String title, LocalDate due) {
        Task note = new Task();
        note.setTaskId("TASK-" + title);
        note.setTitle(title);
        note.setTimestamp(DateTimeUtilKt.getTimestampUTC(due.atStartOfDay()));
        RealmManager.Companion.createGroupTaskDao().save(note);
    }

    static void storePrint(String id, String title, String imageId) {
        Print print = new Print();
        print.setPrintId(id);
        print.setTitle(title);
        io.realm.RealmList<String> images = new io.realm.RealmList<>();
        images.add(imageId);
        print.setImages(images);
        RealmManager.Companion.createPrintDao().save(print);
        PrintImage image = new PrintImage();
        image.setImageId(imageId);
        image.setPrintId(id);
        image.setMimeType("image/jpeg");
        RealmManager.Companion.createPrintImageDao().save(image);
    }

    static int indexOf(MonthViewWrapper grid, LocalDate date) {
        for (int i = 0; i < grid.days.size(); i++) if (grid.days.get(i).getDate().equals(date)) return i;
        throw new AssertionError(date + " not in the grid");
    }

    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    /** How many pixels of the cell (of six rows of seven), below its day number, have this colour. */
    static int pixels(Bitmap grid, int cell, int colour) {
        int width = grid.getWidth() / 7, height = grid.getHeight() / 6;
        int below = (int) (RuntimeEnvironment.getApplication().getResources().getDimensionPixelSize(R.dimen.txt_14) * 1.4);
        int left = (cell % 7) * width, top = (cell / 7) * height, count = 0;
        for (int x = left; x < left + width; x++) {
            for (int y = top + below; y < top + height; y++) {
                if (grid.getPixel(x, y) == colour) count++;
            }
        }
        return count;
    }
}
