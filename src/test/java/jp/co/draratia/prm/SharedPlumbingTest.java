package jp.co.draratia.prm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.calendar3.CalendarMonthFragment;
import app.calendar3.EventDetailFragment;
import app.calendar3.EventRegisterFragment;
import app.di.ServiceLocator;
import app.dialog.InputTitleDialog;
import app.dialog.MessageDialogFragment;
import app.dialog.MonthYearPickerDialog;
import app.dialog.TaskDetailFragment;
import app.guest.GuestStartFragment;
import app.navigation.FragmentNavigator;
import app.print.register.RegisterPrintFragment;
import jp.co.draratia.prm.customView.MonthViewWrapper;
import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.local.data.Event;
import jp.co.draratia.prm.data.local.data.Print;
import jp.co.draratia.prm.data.local.data.SendRequest;
import jp.co.draratia.prm.data.local.data.Task;
import jp.co.draratia.prm.data.model.entity.DayMonthly;
import jp.co.draratia.prm.util.ConfigSetting;
import jp.co.osakagas.prizero.R;
import standin.BackendServer;

/**
 * The pieces every tab shares, run from the app's start: a confirm dialog's answer reaches the
 * screen that asked, a row tap reaches its list's listener, and a result reaches only the screen
 * that waits for it (the sign-in's user, a later register screen or month page acting on no older
 * result).
 */
@RunWith(RobolectricTestRunner.class)
public class SharedPlumbingTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Screens.startBackend();
    }

    /**
     * Each test is a new app process. Robolectric gives it a new application but keeps the JVM's
     * statics, so what a process would not outlive goes here: the Realm stand-in's in-memory
     * stores (opened with the last process's key) and the shared view models.
     */
    @Before
    public void newProcess() throws Exception {
        Screens.forgetLocalStore();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Signing in from the sign-in screen ends signed in: its answer goes to the sign-in screen
     * alone, not to the splash's launch login, which would sign out again.
     */
    @Test
    public void signInFromTheScreenEndsSignedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As on a device: a browser with custom tabs, and the push token FCMService stored.
        Screens.customTabsBrowser();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("FCM_Token", "device-token").commit();

        Activity splash = AppStartTest.launch();
        splash.findViewById(R.id.btnGotoLogin).performClick();
        Screens.idle(500);
        splash.findViewById(R.id.btnSigninGoogle).performClick();
        Intent main = null;
        for (int i = 0; i < 100 && main == null; i++) {
            Screens.idle(100);
            for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().endsWith("EventActivity")) main = next;
            }
        }
        assertNotNull("the main screen was not opened", main);
        assertTrue(ConfigSetting.INSTANCE.getHasSignup());
        assertEquals(BackendServer.USER_ID, RealmManager.Companion.createUserDao().loadUser().getUserId());
        assertTrue("signed out again", backend.requests("POST", "/auth/signout").isEmpty());
    }

    /** The event detail's delete, confirmed with OK, deletes the event. */
    @Test
    public void confirmedEventDeleteDeletesTheEvent() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        Screens.registerEvent(main, "Sports day");
        Event event = eventTitled("Sports day");
        assertNotNull("the event was not saved", event);
        // Opened as the day list's long press opens it.
        EventDetailFragment detail = EventDetailFragment.Companion.newInstance(event.getEventId(), false);
        FragmentNavigator.replaceFragment(main.getSupportFragmentManager(), detail, R.id.containerEvent);
        Screens.idle(500);

        detail.requireView().findViewById(R.id.btnDelete).performClick();
        Screens.idle(500);
        MessageDialogFragment confirm = Screens.added(detail.getChildFragmentManager(), MessageDialogFragment.class);
        confirm.getDialog().findViewById(R.id.btnAccept).performClick();

        // The store is written on the app's disk thread; the screen's own refresh afterwards is
        // not part of this job, so the main looper is left alone here.
        for (int i = 0; i < 100 && eventTitled("Sports day") != null; i++) {
            Thread.sleep(50);
        }
        assertEquals(null, eventTitled("Sports day"));
        // The guest's ADD was never sent, so the DEL takes it out of the queue.
        for (SendRequest request : RealmManager.Companion.createSendRequestDao().loadAll()) {
            assertTrue("still queued: " + request.getType(), !event.getEventId().equals(request.getRecordId()));
        }
    }

    /** A confirm answered with OK reaches the screen's onResult: the guest start's birthday is cleared. */
    @Test
    public void confirmedBirthdayClearClearsIt() throws Exception {
        AppCompatActivity splash = (AppCompatActivity) AppStartTest.launch();
        splash.findViewById(R.id.btnGotoGuestStart).performClick();
        GuestStartFragment start = null;
        for (int i = 0; i < 100 && (start == null || !start.isResumed()); i++) {
            Screens.idle(100);
            start = Screens.added(splash.getSupportFragmentManager(), GuestStartFragment.class);
        }
        EditText birthday = start.requireView().findViewById(R.id.txtDateOfBirth);
        birthday.setText("2015年4月1日");
        birthday.performLongClick();
        Screens.idle(300);
        MessageDialogFragment confirm = Screens.added(start.getChildFragmentManager(), MessageDialogFragment.class);
        confirm.getDialog().findViewById(R.id.btnAccept).performClick();
        Screens.idle(300);
        assertEquals("", birthday.getText().toString());
    }

    /** A tap on a row of the task list opens that task's detail. */
    @Test
    public void taskRowTapOpensItsDetail() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        Task task = new Task();
        task.setTaskId("TASK-ROW-1");
        task.setTitle("Buy milk");
        RealmManager.Companion.createGroupTaskDao().save(task);
        main.findViewById(R.id.itemMenuListOfThing).performClick();
        Screens.idle(1000);

        RecyclerView list = main.findViewById(R.id.rcTaskList);
        assertEquals("Buy milk", ((TextView) list.getChildAt(0).findViewById(R.id.tvTaskTitle)).getText().toString());
        list.getChildAt(0).performClick();
        Screens.idle(500);

        TaskDetailFragment detail = Screens.added(main.getSupportFragmentManager(), TaskDetailFragment.class);
        assertNotNull("the task detail did not open", detail);
        assertTrue(detail.isResumed());
    }

    /** After an event and a print are saved, a second register screen of each stays open and saves. */
    @Test
    public void secondRegisterScreensStayOpenAndSave() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        Screens.registerEvent(main, "Sports day");
        Screens.registerEvent(main, "Concert");
        assertNotNull(eventTitled("Concert"));

        main.findViewById(R.id.itemMenuPrint).performClick();
        Screens.idle(1000);
        Screens.registerPrint(main, "Class news");
        Screens.registerPrint(main, "Lunch menu");
        List<String> titles = new ArrayList<>();
        for (Print print : RealmManager.Companion.createPrintDao().loadAll()) {
            titles.add(print.getTitle());
        }
        assertTrue(titles.toString(), titles.contains("Class news") && titles.contains("Lunch menu"));
    }

    /** The month pages and the month picker show the month they name, also after a save refreshed them. */
    @Test
    public void monthPagesShowTheMonthTheyName() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        ViewPager2 months = main.findViewById(R.id.vpListMonth);
        months.setCurrentItem(months.getCurrentItem() + 1);
        Screens.idle(1000);
        assertEquals(LocalDate.now().withDayOfMonth(1).plusMonths(1), shownMonth(main));
        // A saved event refreshes every month page.
        Screens.registerEvent(main, "Sports day");

        main.findViewById(R.id.tvCalendarDate).performClick();
        Screens.idle(500);
        MonthYearPickerDialog picker = Screens.added(main.getSupportFragmentManager(), MonthYearPickerDialog.class);
        LocalDate picked = LocalDate.now().withDayOfMonth(1).minusMonths(6);
        picker.monthPicker.setValue(picked.getMonthValue() - 1);
        picker.yearPicker.setValue(picked.getYear());
        picker.getDialog().findViewById(R.id.btnAccept).performClick();
        Screens.idle(1000);
        assertEquals(picked.getYear() + "年" + picked.getMonthValue() + "月", ((TextView) main.findViewById(R.id.tvCalendarDate)).getText().toString());
        assertEquals(picked, shownMonth(main));
    }

    /** The month of the grid on the current month page, read from its middle day. */
    private static LocalDate shownMonth(AppCompatActivity main) {
        ViewPager2 months = main.findViewById(R.id.vpListMonth);
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof CalendarMonthFragment && ("f" + months.getCurrentItem()).equals(page.getTag())) {
                MonthViewWrapper grid = page.requireView().findViewById(R.id.monthViewWrapper);
                DayMonthly middle = grid.days.get(15);
                return middle.getDate().withDayOfMonth(1);
            }
        }
        throw new AssertionError("no current month page");
    }

    private static Event eventTitled(String title) {
        for (Event event : RealmManager.Companion.createGroupEventDao().loadAllEvent()) {
            if (title.equals(event.getTitle())) return event;
        }
        return null;
    }


}
