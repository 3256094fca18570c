/*
 * Drives the app's screens under Robolectric, starting from launch, from a returning guest or from
 * a signed-in main activity, and checks that each layout places, nests and labels its views as the
 * screen code expects. One static backend object is started once for the class and shared by all
 * its tests. After each test, sending is finished, the local store is forgotten and the backend is
 * reset, so the next test starts from a fresh install. Tests seed Realm through the DAOs (tasks,
 * family colours, prints) before opening a screen. They then assert with four helpers: inOrder for
 * strict top-to-bottom order, inRows for containment, inView for a view that is not clipped, and
 * assertOnBand for a print cell's text; two tests compare pixels or stored values instead of
 * positions.
 */
package jp.co.draratia.prm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


import app.achievement.AchievementBoxFragment;
import app.achievement.TaskListFragment;
import app.calendar3.EventRegisterFragment;
import app.dialog.ColorEventDialog;
import app.dialog.FamilySelectorDialog;
import app.dialog.NotifyTimeDialog;
import app.dialog.TermsOfServiceFragment;
import app.family.AddFamilyFragment;
import app.family.AddFamilyMemberSheet;
import app.family.ConnectFragment;
import app.fragment.camera.PhotoAdjustFragment;
import app.guest.GuestStartFragment;
import app.navigation.FragmentNavigator;
import app.settings2.GuestSettingFragment;
import app.viewmodel.LinkSpan;
import jp.co.draratia.prm.customView.MonthViewWrapper;
import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.local.data.Color;
import jp.co.draratia.prm.data.local.data.Event;
import jp.co.draratia.prm.data.local.data.Task;
import jp.co.draratia.prm.data.model.entity.Adjuster;
import jp.co.draratia.prm.databinding.FragmentSettingForGuestBinding;
import jp.co.draratia.prm.util.ConfigSetting;
import jp.co.draratia.prm.util.Constants;
import jp.co.osakagas.prizero.R;
import standin.BackendServer;

/**
 * Screens whose layouts and resources the code relies on, each reached from the app's start. Every
 * test is a fresh install (Screens.forgetLocalStore after each) against a fresh backend stand-in
 * (reset after each), which runs for the whole class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutScreensTest {
    /**
     * Static because JUnit makes a new instance of the class for each test method, so an instance
     * field would not carry the backend from one test to the next. It is set in startBackend,
     * handed to signedInMain, and used for the purchase-status calls.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once before any test of the class. Every test that calls signedInMain(backend) or
        // setPurchaseStatus depends on it having run.
        backend = Screens.startBackend();
    }

    @org.junit.After
    public void forgetStore() throws Exception {
        // The three steps run in this order after each test: sending to the backend is finished
        // while the local store still exists, then the store is dropped, then the backend is
        // reset. The next test sees neither this test's local data nor its backend state.
        Screens.finishSending(backend);
        Screens.forgetLocalStore();
        backend.reset(); // the terms agreed to and the purchase status set stay with the backend
    }

    @AfterClass
    public static void stopBackend() {
        // Stops the shared backend once every test of the class has run; nothing may use it after
        // this.
        backend.stop();
    }

    /**
     * The tasks tab lists every stored task under its title and controls, each row's check and
     * delete level with its title; the undo strip shows only after a row is deleted.
     */
    @Test
    public void taskListShowsItsRowsAndTheUndoStripOnlyWhenDue() throws Exception {
        // A returning guest lands on the main screen without any sign-in steps. Three ready tasks
        // are then stored and the tasks tab is opened on them.
        AppCompatActivity main = Screens.returningGuestMain();
        // openTaskList stores TASK-1 to TASK-3 with sort numbers 1 to 3, so exactly three rows are
        // expected below.
        View list = openTaskList(main, 3);
        RecyclerView rows = list.findViewById(R.id.rcTaskList);
        Screens.save(main.getWindow().getDecorView(), "task-list");
        // getChildCount counts the rows the RecyclerView has laid out, not the adapter's items.
        // The check therefore also needs all three rows to fit on the screen.
        assertEquals(3, rows.getChildCount());
        // The undo strip must be hidden before any delete. isShown is false if the view or any of
        // its ancestors is not visible.
        assertFalse(list.findViewById(R.id.tvTimeRecovery).isShown());
        // The header title, the filter bar and the list must each start strictly lower than the
        // view before them.
        inOrder(list, R.id.tvTitleFusen, R.id.rlFilterFusen, R.id.rcTaskList);
        // With a single array, each later id must be shown and must be found inside rlFilterFusen,
        // so the filter words, the clear and the add button all sit in that bar.
        inRows(list, new int[]{R.id.rlFilterFusen, R.id.tvFilterFusen, R.id.tvClearFilter, R.id.ivAddTask});
        for (int i = 0; i < rows.getChildCount(); i++) { // the check and the delete stand level with the row's title
            // The title is looked up inside the row, so each row is measured against its own title
            // and not the first title on the screen.
            View row = rows.getChildAt(i), title = row.findViewById(R.id.tvTaskTitle);
            inRows(row, new int[]{R.id.rlItem, R.id.checkbox, R.id.rlContent, R.id.ivDeleteFusen}, new int[]{R.id.rlContent, R.id.tvTaskTitle});
            // Both arrays receive screen x and y from getLocationOnScreen and are refilled on each
            // use. icon is reused for the check and then for the delete.
            int[] at = new int[2], icon = new int[2];
            title.getLocationOnScreen(at);
            for (int id : new int[]{R.id.checkbox, R.id.ivDeleteFusen}) {
                row.findViewById(id).getLocationOnScreen(icon);
                // The icon's vertical middle must fall strictly inside the title's span. Example:
                // a checkbox at y 200 that is 48 tall has its middle at 224; a title at y 210 that
                // is 30 tall spans 210 to 240, so 224 passes, while a title starting at 230 would
                // fail.
                int middle = icon[1] + row.findViewById(id).getHeight() / 2;
                // getResourceEntryName turns the id back into its resource name, so a failure
                // names checkbox or ivDeleteFusen.
                assertTrue(main.getResources().getResourceEntryName(id) + " not level with the title", middle > at[1] && middle < at[1] + title.getHeight());
            }
        }

        // Deletes the first row. The test idles 1500 ms before checking, so the row count and the
        // strip are read after the removal has been applied.
        rows.getChildAt(0).findViewById(R.id.ivDeleteFusen).performClick();
        Screens.idle(1500);
        Screens.save(main.getWindow().getDecorView(), "task-list-undo");
        // Three rows become two: exactly one task has left the list.
        assertEquals(2, rows.getChildCount());
        // After a delete, both the time strip and its recover control must show.
        assertTrue(list.findViewById(R.id.tvTimeRecovery).isShown());
        assertTrue(list.findViewById(R.id.tvRecoverTask).isShown());
    }

    /**
     * The tasks tab's header leads to the achievement box, whose toolbar offers select-all in its
     * words from the start, and whose rows hold their done mark and title, the line under them.
     */
    @Test
    public void taskHeaderOpensTheAchievementBox() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        Task done = new Task(); // a checked task, which the box takes in
        done.setTaskId("TASK-DONE");
        done.setTitle("Sign the form");
        done.setState("CHECKED");
        done.setTimestamp(0L);
        done.setSortNumber(0);
        // Saved through the same group-task DAO that openTaskList uses, before the tasks tab
        // opens, so the tab and the box both read it from the local store.
        RealmManager.Companion.createGroupTaskDao().save(done);
        // Adds one ready task (TASK-1) next to the checked one. ll_image_action is the header
        // action that is expected to lead to the box.
        openTaskList(main, 1).findViewById(R.id.ll_image_action).performClick();
        AchievementBoxFragment box = Screens.await(() -> Screens.shown(main, AchievementBoxFragment.class));
        assertNotNull("achievement box not opened", box);
        Screens.idle(500);
        Screens.save(main.getWindow().getDecorView(), "achievement-box-start");
        TextView selectAll = box.requireView().findViewById(R.id.txt_content_right);
        assertTrue("select-all not shown", selectAll.isShown());
        // The right text must read exactly the select-all string from the start, not the words of
        // another state.
        assertEquals(main.getString(R.string.btn_select_all_list_box_achievement), selectAll.getText().toString());
        android.graphics.Rect words = new android.graphics.Rect(), heading = new android.graphics.Rect();
        // Each rect is filled with the visible area of its view in window coordinates.
        selectAll.getGlobalVisibleRect(words);
        box.requireView().findViewById(R.id.txt_content_center).getGlobalVisibleRect(heading);
        // Rect.intersects needs a non-empty overlap, so the centre title and the select-all text
        // may touch edges but must not overlap at all.
        assertFalse("the box's title runs over select-all", android.graphics.Rect.intersects(words, heading));
        // Child 0 is the first laid-out row of the box's list, which is expected to be the checked
        // task stored above.
        View row = ((RecyclerView) box.requireView().findViewById(R.id.rc_box_achievement)).getChildAt(0);
        inRows(row, new int[]{R.id.rl_content, R.id.iv_checked, R.id.tv_task_title});
        // The row's content block must lie above its line, so the divider runs under the mark and
        // the title.
        inOrder(row, R.id.rl_content, R.id.line);
        int[] mark = new int[2], title = new int[2];
        row.findViewById(R.id.iv_checked).getLocationOnScreen(mark);
        row.findViewById(R.id.tv_task_title).getLocationOnScreen(title);
        // The mark's right edge must be at or left of the title's left edge. Example: a mark at x
        // 16 that is 24 wide ends at 40; a title starting at 40 or later passes, one starting at
        // 36 fails.
        assertTrue("the done mark is not before the title", mark[0] + row.findViewById(R.id.iv_checked).getWidth() <= title[0]);
    }

    /**
     * The event detail's delete asks with its message and buttons only; a task row without a due
     * date or links shows its title only; the task sheet shows its date, sub-task and linked rows
     * (on a phone's screen; the sheet scrolls on a smaller one).
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
    public void confirmDialogAndTaskSheetShowNoPlaceholders() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        // The event is registered through CalendarScreensTest and its Event is kept, because its
        // id is linked from the task further down.
        Event piano = CalendarScreensTest.register(main, "Piano");
        app.calendar3.EventDetailFragment detail = CalendarScreensTest.openDetail(main, "Piano", java.time.LocalDate.now());
        detail.requireView().findViewById(R.id.btnDelete).performClick();
        // The confirm is looked up among the detail's child fragments, not the activity's.
        app.dialog.MessageDialogFragment confirm = Screens.await(() -> Screens.added(detail.getChildFragmentManager(), app.dialog.MessageDialogFragment.class));
        Screens.idle(300);
        // Screens.texts over the whole dialog must equal these four strings in this exact order,
        // so no other text may appear anywhere in it.
        assertEquals(java.util.List.of(main.getString(R.string.confirm_dialog_title), main.getString(R.string.fun_02_05_title_del),
                main.getString(R.string.cancel), main.getString(R.string.delete)),
                Screens.texts(confirm.requireDialog().getWindow().getDecorView()));
        // Cancel and then close, which leaves the event stored so the task below can link to it.
        confirm.requireDialog().findViewById(R.id.btnCancel).performClick();
        detail.requireView().findViewById(R.id.btnClose).performClick();
        Screens.idle(300);

        // Stores print PRINT-1 so that the task's relationship can name it.
        CalendarScreensTest.storePrint("PRINT-1", "Class news", "IMAGE-1");
        Task linked = new Task();
        linked.setTaskId("TASK-LINKED");
        linked.setTitle("Field trip");
        linked.setState("READY");
        // The start of today in the system default zone, in epoch seconds, gives this row a due
        // date. The plain tasks use 0.
        linked.setTimestamp(java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond());
        linked.setSortNumber(0);
        // The relationship JSON lists one event id and one print id. The row below is expected to
        // show a calendar icon and words and a print icon and name for them.
        linked.setRelationship("{\"event\":[\"" + piano.getEventId() + "\"],\"print\":[\"PRINT-1\"]}");
        // Two sub-tasks with sort numbers 0 and 1. The sheet is later expected to show exactly
        // these two rows.
        linked.setTaskList("[{\"title\":\"Lunch\",\"state\":\"READY\",\"sortNumber\":0},{\"title\":\"Hat\",\"state\":\"READY\",\"sortNumber\":1}]");
        RealmManager.Companion.createGroupTaskDao().save(linked);
        // openTaskList adds TASK-1, titled "task 1", so the list holds that row and the linked
        // task.
        RecyclerView rows = openTaskList(main, 1).findViewById(R.id.rcTaskList);
        View plain = null, withLinks = null;
        // Rows are picked by their texts and not by position, since the order of the two rows is
        // not asserted.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.texts(rows.getChildAt(i)).contains("task 1")) plain = rows.getChildAt(i);
            if (Screens.texts(rows.getChildAt(i)).contains("Field trip")) withLinks = rows.getChildAt(i);
        }
        // The plain row has timestamp 0 and no links or sub-tasks, so it must show its title and
        // no other text.
        assertEquals(java.util.List.of("task 1"), Screens.texts(plain));
        // The first array puts the status block, the title and the sub-task count inside the
        // content row. The second puts the date, the event icon and time, and the print icon and
        // name inside the status block.
        inRows(withLinks, new int[]{R.id.rlContent, R.id.llIconStatus, R.id.tvTaskTitle, R.id.tvSubTaskCount},
                new int[]{R.id.llIconStatus, R.id.tvDateTime, R.id.icRelationshipCalendar, R.id.tvEventDateTime, R.id.icRelationshipPrint, R.id.tvPrintName});
        // Status block, then title, then sub-task count, each strictly lower than the one before.
        inOrder(withLinks, R.id.llIconStatus, R.id.tvTaskTitle, R.id.tvSubTaskCount);

        withLinks.performClick();
        Screens.idle(500);
        // The sheet is looked up right after the idle rather than awaited, so the 500 ms must be
        // enough for it to be added.
        app.dialog.TaskDetailFragment sheet = Screens.added(main.getSupportFragmentManager(), app.dialog.TaskDetailFragment.class);
        View root = sheet.requireView();
        Screens.save(sheet.requireDialog().getWindow().getDecorView(), "task-sheet");
        RecyclerView subTasks = root.findViewById(R.id.rcSubTask);
        // Two laid-out children match the two entries of the task-list JSON.
        assertEquals(2, subTasks.getChildCount());
        // Title, time, sub-tasks, new sub-task input, add-event row, add-print row, then the add
        // button, each starting strictly lower than the one before.
        inOrder(root, R.id.edtTaskTitle, R.id.tvTaskTime, R.id.rcSubTask, R.id.edtSubTaskTitle, R.id.layoutAddEvent, R.id.layoutAddPrint, R.id.btnAddTask);
        inRows(root, new int[]{R.id.llContainer, R.id.checkboxTask, R.id.edtTaskTitle, R.id.llContent}, new int[]{R.id.llContent, R.id.imgClose});
        // Each of these five views must be shown and fully visible in height on the 360×760 dp
        // screen set by the test's qualifiers.
        for (View row : new View[]{root.findViewById(R.id.tvTaskTime), subTasks.getChildAt(0), subTasks.getChildAt(1),
                root.findViewById(R.id.layoutAddEvent).findViewById(R.id.tvItemName), root.findViewById(R.id.layoutAddPrint).findViewById(R.id.tvItemName)}) {
            android.graphics.Rect seen = new android.graphics.Rect();
            // The visible rect's height equals the view's own height only when no part is clipped
            // by the sheet or the screen. Width is not compared here, unlike in inView.
            assertTrue(row + " not in view", row.isShown() && row.getGlobalVisibleRect(seen) && seen.height() == row.getHeight());
        }
    }

    /** Stores count tasks and opens the tasks tab. */
    private static View openTaskList(AppCompatActivity main, int count) throws Exception {
        // Stores TASK-1 to TASK-count, titled "task i", with state READY, timestamp 0 and sort
        // number i. A count of 0 stores nothing and only opens the tab.
        for (int i = 1; i <= count; i++) {
            Task task = new Task();
            task.setTaskId("TASK-" + i);
            task.setTitle("task " + i);
            task.setState("READY");
            task.setTimestamp(0L);
            task.setSortNumber(i);
            RealmManager.Companion.createGroupTaskDao().save(task);
        }
        // The tasks tab is opened from the bottom menu. The view returned is the
        // TaskListFragment's own root, so later lookups stay within that tab.
        main.findViewById(R.id.itemMenuListOfThing).performClick();
        return Screens.await(() -> Screens.shown(main, TaskListFragment.class)).requireView();
    }

    /** A guest's settings tab shows its nine rows, each with its label. */
    @Test
    public void guestSettingsShowTheirRows() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        main.findViewById(R.id.itemMenuSetting).performClick();
        GuestSettingFragment settings = Screens.await(() -> Screens.shown(main, GuestSettingFragment.class));
        Screens.save(main.getWindow().getDecorView(), "guest-settings");
        // getBinding returns the fragment's view binding, whose fields are the row views checked
        // below.
        FragmentSettingForGuestBinding rows = settings.getBinding();
        // Nine rows must each carry exactly one text, so a row that shows a second text, or none,
        // fails.
        for (View row : new View[]{rows.btnGuestSignUp, rows.btnGuestSignIn, rows.btnBeginner, rows.btnQA, rows.btnContact,
                rows.btnTermsOfService, rows.btnPolicy, rows.btnTokushou, rows.btnLicense}) {
            assertEquals(1, Screens.texts(row).size());
        }
    }

    /**
     * The signed-in settings rows, the app settings, account and premium status rows read what they
     * open (the opened screen's title, the word its confirmation asks about); the event register's
     * repeat choices read the frequencies.
     */
    @Test
    public void rowsReadWhatTheyOpen() throws Exception {
        // The purchase status is set before sign-in, so the account starts as premium.
        backend.setPurchaseStatus("ACTIVE");
        AppCompatActivity main = Screens.signedInMain(backend);
        View settings = Screens.settingsTab(main).requireView();
        // Each external calendar row must show only its one label string.
        assertEquals(java.util.List.of(main.getString(R.string.btn_title_reflection_on_external_calendar)), Screens.texts(settings.findViewById(R.id.btnExternalCalendar)));
        assertEquals(java.util.List.of(main.getString(R.string.external_calendar_import_title_header)), Screens.texts(settings.findViewById(R.id.btnExternalCalendarImport)));
        // Pairs of a row id and the fragment class that row opens. Each row is opened and then
        // left again through readsItsScreen with back set to true.
        Object[][] screens = {{R.id.btnBeginner, app.settings2.BeginnerFragment.class}, {R.id.btnTermsOfService, app.settings.TermsSettingsFragment.class}, {R.id.noticeMore, app.settings2.NoticeListFragment.class},
                {R.id.btnSettingShareMember, app.settings2.ShareMemberFragment.class}};
        // The casts are unchecked: each Object[] pair holds a boxed int and a Class, which are
        // unboxed and cast back here.
        for (Object[] row : screens) readsItsScreen(main, settings, (int) row[0], (Class<? extends Fragment>) row[1], true);
        // These rows open nothing this test can read, so they are only checked for one text each.
        for (int link : new int[]{R.id.btnQA, R.id.btnContact, R.id.btnPolicy, R.id.btnTokushou, R.id.btnLicense}) {
            assertEquals(1, Screens.texts(settings.findViewById(link)).size());
        }
        // back is false here, so the app settings stay open and their rows can be followed next.
        readsItsScreen(main, settings, R.id.btnSettingApplication, app.settings2.SettingApplicationFragment.class, false);
        screens = new Object[][]{{R.id.btnCalendarSetting, calendar.display.setting.CalendarDisplaySettingFragment.class},
                {R.id.btnCameraSetting, camerasetting.CameraSettingFragment.class}, {R.id.btnNotifySetting, app.tasknotify.NotifySettingFragment.class},
                {R.id.btnOpenFamily, app.family.FamilyListFragment.class}, {R.id.btnPrintStorage, app.settings2.PrintStorageFragment.class},
                {R.id.btnTagSetting, app.settings2.TagSettingFragment.class}};
        for (Object[] row : screens) { // the app settings' view is made again on each return to it
            // The view is fetched again on each pass because the app settings rebuild their view
            // on each return; a view kept from an earlier pass would be detached.
            View apps = Screens.shown(main, app.settings2.SettingApplicationFragment.class).requireView();
            readsItsScreen(main, apps, (int) row[0], (Class<? extends Fragment>) row[1], true);
        }
        // Leaves the app settings for the settings tab, whose view in settings is used again
        // below.
        main.onBackPressed();
        Screens.idle(1000);

        // The account stays open (back false), so its logout and withdrawal rows can be read and
        // its premium row followed.
        View account = readsItsScreen(main, settings, R.id.btnSettingAccount, app.settings2.SettingAccountFragment.class, false);
        // The row's first text must be a prefix of the confirmation string it leads to. A text X
        // passes against X followed by anything, but not against a string that holds X only later
        // on.
        assertTrue(main.getString(R.string.fun_20_63_confirm_logout).startsWith(Screens.texts(account.findViewById(R.id.btnSignout)).get(0)));
        assertTrue(main.getString(R.string.fun_20_63_confirm_leave).startsWith(Screens.texts(account.findViewById(R.id.btnWithdrawal)).get(0)));
        // status is the premium status screen. Its terms link is opened and closed, then status is
        // fetched again from the shown fragment before the next row is read.
        View status = readsItsScreen(main, account, R.id.btnPremiumPurchase, app.billing.ui.BillingSettingFragment.class, false);
        readsItsScreen(main, status, R.id.tvBillingLinkTerm, app.settings.TermsSettingsFragment.class, true);
        status = Screens.shown(main, app.billing.ui.BillingSettingFragment.class).requireView();
        // The about-premium row opens the beginner screen, and that screen's toolbar must read the
        // row's label.
        readsItsScreen(main, status, R.id.btnAboutPremium, app.settings2.BeginnerFragment.class, false);

        main.findViewById(R.id.itemMenuCalendar).performClick();
        Screens.idle(500);
        main.findViewById(R.id.ivFabRegisterEvent).performClick();
        EventRegisterFragment register = Screens.await(() -> Screens.shown(main, EventRegisterFragment.class));
        // The repeat row adds RepeatRuleDialog among the register's child fragments.
        register.requireView().findViewById(R.id.rlRepeatRule).performClick();
        View rule = Screens.await(() -> Screens.added(register.getChildFragmentManager(), app.dialog.RepeatRuleDialog.class)).requireView();
        Constants.RepeatFrequency.Companion frequency = Constants.RepeatFrequency.Companion;
        // Maps each frequency, from none to yearly, to its display string. The radio group's texts
        // must equal that list in the same order, with nothing else in it.
        assertEquals(java.util.stream.Stream.of(frequency.getNONE(), frequency.getDAILY(), frequency.getWEEKLY(), frequency.getMONTHLY(), frequency.getYEARLY())
                .map(Constants.RepeatFrequencyValue::getFREQUENCY_DISPLAY).collect(java.util.stream.Collectors.toList()), Screens.texts(rule.findViewById(R.id.rgFrequency)));
    }

    /** The row of screen opens a screen of type titled with the row's label; back returns, if asked. */
    private static View readsItsScreen(AppCompatActivity main, View screen, int row, Class<? extends Fragment> type, boolean back) throws Exception {
        // subList(0, 1) keeps only the first text, the row's label, because a value may follow it.
        // A row with no text would throw IndexOutOfBoundsException here.
        java.util.List<String> label = Screens.texts(screen.findViewById(row)).subList(0, 1); // a row's value follows its label
        View opened = Screens.open(main, screen.findViewById(row), type);
        // Example: a row reading [label, "On"] gives [label], and a toolbar reading [label,
        // "Save"] also gives [label], so the two match; a toolbar led by other words fails.
        assertEquals(label, Screens.texts(opened.findViewById(R.id.toolbar)).subList(0, 1));
        // With back set, the test returns to the calling screen and idles 1000 ms. Callers passing
        // false carry on from the opened screen and must go back themselves.
        if (back) {
            main.onBackPressed();
            Screens.idle(1000);
        }
        // The opened view is returned so that callers can read it or follow its own rows.
        return opened;
    }

    /**
     * Start states: the premium status shows no welcome outside welcome mode; the family list marks
     * no member as checked; the prints tab shows its first row of prints without scrolling (on a
     * phone's screen).
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
    public void screensStartAsTheirCodeShowsThem() throws Exception {
        backend.setPurchaseStatus("ACTIVE");
        AppCompatActivity main = Screens.signedInMain(backend);
        View settings = Screens.settingsTab(main).requireView();
        Screens.open(main, settings.findViewById(R.id.btnSettingAccount), app.settings2.SettingAccountFragment.class);
        View status = Screens.open(main, main.findViewById(R.id.btnPremiumPurchase), app.billing.ui.BillingSettingFragment.class);
        // With an active purchase and no welcome mode, the welcome button must be hidden.
        assertFalse(status.findViewById(R.id.btnWelcomeMessage).isShown());
        // Two backs: the premium status first, then the account.
        main.onBackPressed();
        main.onBackPressed();
        Screens.idle(1000);

        // Stores COLOR-1 and COLOR-2 before the family list opens.
        storeMembers(2);
        RecyclerView tiles = Screens.familyList(main).requireView().findViewById(R.id.rv_family); // the last tile adds a member
        // The loop stops one short of the child count and so leaves out the last tile. Each member
        // tile must show no check mark.
        for (int i = 0; i < tiles.getChildCount() - 1; i++) assertFalse(tiles.getChildAt(i).findViewById(R.id.ivShowCheckMember).isShown());

        main.findViewById(R.id.itemMenuPrint).performClick();
        Screens.idle(500);
        // One print is registered so the list has a cell under its month header.
        Screens.registerPrint(main, "Class news");
        RecyclerView prints = main.findViewById(R.id.rvPrint);
        Screens.save(main.getWindow().getDecorView(), "print-list-start");
        assertTrue("the first print is not in view", inView(prints.getChildAt(1))); // under the month's header
    }

    /**
     * The prints tab shows its own controls, and in place of them, after a long press, the
     * selection bar until its close; the print register reads its page and title first, then its
     * rows (each holding its icon, words and arrow), save last; the print detail reads its page and
     * title before the memo, events and tasks, its actions after; the event's print viewer and the
     * detail show their close; an event's print opens on a tap on its page; the event register's
     * picker shows its bar; each print's title and date stand on its colour band (on a phone's
     * screen).
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
    public void printsStartAsTheirCodeShowsThem() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        // openPrints returns the prints tab fragment. Its view is kept in tab and is read for the
        // rest of the test.
        View tab = PrintsTabTest.openPrints(main).requireView();
        Screens.registerPrint(main, "Class news");
        Screens.save(main.getWindow().getDecorView(), "print-tab");
        // Each control must be whole on the screen. The resource entry name labels a failure.
        for (int id : new int[]{R.id.svPrint, R.id.btnSortByImportance, R.id.lnSortByColor, R.id.lnSortByTag, R.id.btnReset, R.id.icFabRegisterPrint, R.id.llPrintCount}) {
            assertTrue(main.getResources().getResourceEntryName(id), inView(tab.findViewById(id)));
        }
        // The selection menu, the bottom bar and accept must all be hidden before any long press.
        for (int id : new int[]{R.id.menuLayout, R.id.layoutPrintBottom, R.id.tvAccept}) assertFalse(tab.findViewById(id).isShown());
        // Child 1 is the first print cell, because child 0 is the month header.
        View cell = ((RecyclerView) tab.findViewById(R.id.rvPrint)).getChildAt(1);
        assertOnBand(cell);

        // The long press is expected to swap the header for the selection bar, with its delete and
        // close in view.
        cell.performLongClick();
        Screens.idle(500);
        assertFalse(tab.findViewById(R.id.headerLayout).isShown());
        assertTrue(inView(tab.findViewById(R.id.llDeletePrint)) && inView(tab.findViewById(R.id.rlCloseMenu)));
        Screens.tap(tab.findViewById(R.id.llMore)); // its choices, then cancel, which closes it
        // The more dialog is looked up among the child fragments of the shown PrintListFragment.
        app.dialog.MultiPrintSelectedDialog more = Screens.added(Screens.shown(main, app.print.register.PrintListFragment.class).getChildFragmentManager(), app.dialog.MultiPrintSelectedDialog.class);
        inOrder(more.requireView(), R.id.tvSaveCameraRoll, R.id.tvPrintCalendar, R.id.tvCancelOtherMenu);
        assertEquals(java.util.List.of(main.getString(R.string.cancel)), Screens.texts(more.requireView().findViewById(R.id.tvCancelOtherMenu)));
        Screens.tap(more.requireView().findViewById(R.id.tvCancelOtherMenu));
        // Cancel must remove the dialog from its fragment manager, not merely hide it.
        assertFalse(more.isAdded());
        Screens.tap(tab.findViewById(R.id.rlCloseMenu));
        // After the selection bar is closed, the search field must be back in view and the menu
        // hidden.
        assertTrue(inView(tab.findViewById(R.id.svPrint)) && !tab.findViewById(R.id.menuLayout).isShown());

        // Opens the print register for a new print titled "Lunch menu" with a photo.
        app.print.register.RegisterPrintFragment printRegister = Screens.openPrintRegister(main, "Lunch menu", Screens.photo());
        View form = printRegister.requireView();
        Screens.save(form, "print-register-start");
        // Nine blocks, from the title bar down to the entry date, each starting strictly lower
        // than the last.
        inOrder(form, R.id.titleBar, R.id.vpPrintViewer, R.id.tvPrintName, R.id.rvPrintColors, R.id.llTag, R.id.rlAddPrintTask,
                R.id.rlAddPrintEvent, R.id.layoutMemo, R.id.rlEntryDate);
        // Six containment checks; for example, the entry date row must hold its label, its date
        // and its arrow.
        inRows(form, new int[]{R.id.titleBar, R.id.btnClose}, new int[]{R.id.rlPrintList, R.id.vpPrintViewer, R.id.tabPrintViewer, R.id.ivAddImage},
                new int[]{R.id.llTag, R.id.ivTag, R.id.tvAddPrintTag}, new int[]{R.id.rlAddPrintTask, R.id.ivPrintTask, R.id.ivTaskEntryDateArrowRight},
                new int[]{R.id.rlAddPrintEvent, R.id.ivEventPrint, R.id.ivArrowRight}, new int[]{R.id.rlEntryDate, R.id.tvEntryDateLabel, R.id.tvEntryDate, R.id.ivEntryDateArrowRight});
        // The close and the two add rows must each carry exactly one text.
        for (int id : new int[]{R.id.btnClose, R.id.rlAddPrintTask, R.id.rlAddPrintEvent}) assertEquals(1, Screens.texts(form.findViewById(id)).size());
        android.widget.ScrollView rows = form.findViewById(R.id.autoScrollContent);
        rows.scrollTo(0, rows.getChildAt(0).getHeight()); // to its end
        Screens.idle(300);
        // Once scrolled to the end, save must sit below the entry date row.
        inOrder(form, R.id.rlEntryDate, R.id.tvSaveData);
        Screens.tap(form.findViewById(R.id.rlAddPrintEvent)); // an event on the print's day, linked to it
        PrintsTabTest.pickDate(java.time.LocalDate.now());
        // The print is saved with its event on today's date, and it then appears in the tab's
        // grid.
        PrintsTabTest.save(printRegister);

        RecyclerView grid = tab.findViewById(R.id.rvPrint);
        // Any cell whose texts include "Lunch menu" is clicked; if several match, each of them is
        // clicked.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Screens.texts(grid.getChildAt(i)).contains("Lunch menu")) grid.getChildAt(i).performClick();
        }
        View detail = Screens.await(() -> Screens.shown(main, app.print.register.PrintDetailFragment.class)).requireView();
        Screens.idle(1000);
        Screens.save(main.getWindow().getDecorView(), "print-detail-start");
        // Ten views in order from the title bar to the actions. llMemoEmpty and tvTaskEmpty must
        // show, since this print was given no memo and no task.
        inOrder(detail, R.id.titleBar, R.id.vpPrintViewer, R.id.tvPrintDatetime, R.id.tvPrintTitle, R.id.llMemoEmpty, R.id.rclEventList,
                R.id.tvTaskEmpty, R.id.btnDelete, R.id.btnShare, R.id.btnEdit);
        assertEquals(java.util.List.of(main.getString(R.string.close)), Screens.texts(detail.findViewById(R.id.btnClose)));
        assertEquals(java.util.List.of(main.getString(R.string.delete)), Screens.texts(detail.findViewById(R.id.btnDelete)));
        Screens.tap(detail.findViewById(R.id.btnClose));
        // After close, no PrintDetailFragment may still be shown.
        assertNull(Screens.shown(main, app.print.register.PrintDetailFragment.class));

        main.findViewById(R.id.itemMenuCalendar).performClick();
        Screens.idle(500);
        // Today's day list in the calendar. The row whose texts include "Lunch menu" has its image
        // area tapped.
        RecyclerView day = CalendarScreensTest.shownDay(main, java.time.LocalDate.now()).requireView().findViewById(R.id.rv_event_day);
        for (int i = 0; i < day.getChildCount(); i++) {
            if (Screens.texts(day.getChildAt(i)).contains("Lunch menu")) day.getChildAt(i).findViewById(R.id.rl_view_img).performClick();
        }
        View viewer = Screens.await(() -> Screens.shown(main, app.calendar3.PrintListFragment.class)).requireView();
        assertEquals(java.util.List.of(main.getString(R.string.close)), Screens.texts(viewer.findViewById(R.id.btnClose)));
        Screens.tap(viewer.findViewById(R.id.btnClose));
        assertNull(Screens.shown(main, app.calendar3.PrintListFragment.class));
        // openDetail finds the event by that title on today's date.
        View event = CalendarScreensTest.openDetail(main, "Lunch menu", java.time.LocalDate.now()).requireView();
        Screens.idle(1000);
        // The first laid-out row of the event's print list.
        View print = ((RecyclerView) event.findViewById(R.id.rclPrintList)).getChildAt(0);
        Screens.save(main.getWindow().getDecorView(), "event-prints-start");
        // The print's row must hold its title and its image.
        inRows(print, new int[]{R.id.clPrintDetail, R.id.tvTitle, R.id.ivPrintImage});
        Screens.tap(print); // on the page
        assertNotNull("the print did not open", Screens.await(() -> Screens.shown(main, app.print.register.PrintDetailFragment.class)));
        // Two backs: the print detail first, then the event detail.
        main.onBackPressed();
        Screens.idle(500);
        main.onBackPressed();
        Screens.idle(500);

        main.findViewById(R.id.itemMenuCalendar).performClick();
        Screens.idle(500);
        main.findViewById(R.id.ivFabRegisterEvent).performClick();
        EventRegisterFragment register = Screens.await(() -> Screens.shown(main, EventRegisterFragment.class));
        // The print add row adds PrintTypeDialog among the register's child fragments after a 300
        // ms idle.
        register.requireView().findViewById(R.id.rlRelationPrintAdd).performClick();
        Screens.idle(300);
        View type = Screens.added(register.getChildFragmentManager(), app.dialog.PrintTypeDialog.class).requireView();
        // Take photo, select photo, select PDF and select print, then cancel, each strictly lower
        // than the one before.
        inOrder(type, R.id.tvTakePhotoPrint, R.id.tvSelectPhotoPrint, R.id.selectPdfPrint, R.id.tvSelectPrint, R.id.tvCancelPrint);
        assertEquals(java.util.List.of(main.getString(R.string.cancel)), Screens.texts(type.findViewById(R.id.tvCancelPrint)));
        type.findViewById(R.id.tvSelectPrint).performClick();
        Screens.idle(1000);
        // Choosing a stored print adds PrintSelectFragment to the activity's fragment manager, not
        // to the register's.
        View picker = Screens.added(main.getSupportFragmentManager(), app.print.register.PrintSelectFragment.class).requireView();
        Screens.save(picker, "print-picker-start");
        assertTrue(inView(picker.findViewById(R.id.tvAccept)) && inView(picker.findViewById(R.id.tvCancelPrint)));
        // The bottom bar's texts must be exactly OK, then cancel.
        assertEquals(java.util.List.of(main.getString(R.string.btn_ok), main.getString(R.string.cancel)), Screens.texts(picker.findViewById(R.id.layoutPrintBottom)));
        // With one print stored, neither the empty placeholder nor the selection menu may show.
        assertFalse(picker.findViewById(R.id.llEmptyPrintImage).isShown() || picker.findViewById(R.id.menuLayout).isShown());
        // Child 1 again: the first print cell under the month header.
        assertOnBand(((RecyclerView) picker.findViewById(R.id.rvPrint)).getChildAt(1));
    }

    /** The view is shown whole on the screen. */
    private static boolean inView(View view) {
        android.graphics.Rect seen = new android.graphics.Rect();
        // isShown comes first; then the visible rect must match the view's full height and width.
        // Example: a 48 px button with only 40 px on screen gives a height of 40 and fails.
        // getGlobalVisibleRect returns false when nothing of the view is visible.
        return view.isShown() && view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight() && seen.width() == view.getWidth();
    }

    /** The print cell's title and date lie within its colour band. */
    private static void assertOnBand(View cell) {
        android.graphics.Rect band = new android.graphics.Rect(), text = new android.graphics.Rect();
        // band receives the colour band's visible rect; text is refilled for each text view in
        // turn.
        cell.findViewById(R.id.llColor).getGlobalVisibleRect(band);
        for (int id : new int[]{R.id.txtEventName, R.id.txtPrintDate}) {
            // Rect.contains counts shared edges as inside, but the whole text rect must lie in the
            // band. An empty band contains nothing, so it fails.
            assertTrue(cell.findViewById(id).getGlobalVisibleRect(text) && band.contains(text));
        }
    }

    /**
     * Settings start as their code shows them (on a phone's screen): the guest settings tab shows
     * no back arrow; the settings rows read in SettingFragment's order, each with its words; the
     * app settings' and the account's rows hold their own values and arrows; the notification
     * settings' rows hold their values and arrows and read the screens they open, whose rows and
     * switches read in their code's order; the device calendar export reads top to bottom, each
     * date with its label; the member invitation shows its message above the rows that share it,
     * each with its words; the profile reads each label above its field, the save last; the premium
     * welcome after a purchase shows only its welcome box.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
    public void settingsStartAsTheirCodeShowsThem() throws Exception {
        AppCompatActivity guest = Screens.returningGuestMain();
        guest.findViewById(R.id.itemMenuSetting).performClick();
        // The guest's settings tab must hide its back arrow.
        assertFalse(Screens.await(() -> Screens.shown(guest, GuestSettingFragment.class)).requireView().findViewById(R.id.btnBack).isShown());
        Screens.forgetLocalStore(); // a fresh install, signed in

        // After the store is forgotten, the same test signs in on a fresh install.
        AppCompatActivity main = Screens.signedInMain(backend);
        View settings = Screens.settingsTab(main).requireView();
        Screens.save(main.getWindow().getDecorView(), "settings-top");
        // Nineteen views in the order listed, from the account row to the copy user-id row.
        // inOrder does not need them in view, so rows below the fold still pass.
        inOrder(settings, R.id.btnSettingAccount, R.id.btnSettingApplication, R.id.btnSettingShareMember, R.id.btnExternalCalendar,
                R.id.btnExternalCalendarImport, R.id.btnBeginner, R.id.btnQA, R.id.btnContact, R.id.btnTermsOfService, R.id.btnPolicy,
                R.id.btnTokushou, R.id.btnLicense, R.id.btnRecommendation, R.id.btnSupporter, R.id.btnOfficalUrl, R.id.btnFacebook,
                R.id.btnTwitter, R.id.btnInstagram, R.id.llCopyUserId);
        // The recommendation and supporter rows must each carry exactly one text.
        for (int row : new int[]{R.id.btnRecommendation, R.id.btnSupporter}) assertEquals(1, Screens.texts(settings.findViewById(row)).size());
        View appSettings = Screens.open(main, settings.findViewById(R.id.btnSettingApplication), app.settings2.SettingApplicationFragment.class);
        // Each of the four rows must hold its value and its arrow.
        inRows(appSettings,
                new int[]{R.id.btnCalendarSetting, R.id.tvCalendarSettingValue, R.id.calendarSettingArrowRight},
                new int[]{R.id.btnCameraSetting, R.id.tvCameraSettingValue, R.id.cameraSettingArrowRight},
                new int[]{R.id.btnNotifySetting, R.id.tvNotifySettingValue, R.id.notificationSettingArrowRight},
                new int[]{R.id.btnPrintStorage, R.id.tvPrintStorageValue, R.id.ArrowRight});
        // Opens the tag settings and taps their add button.
        Screens.tap(Screens.open(main, appSettings.findViewById(R.id.btnTagSetting), app.settings2.TagSettingFragment.class).findViewById(R.id.ivFabAddTag));
        android.app.Dialog addTag = org.robolectric.shadows.ShadowDialog.getLatestDialog(); // TagSettingFragment.showTagDialog's
        View tagForm = addTag.getWindow().getDecorView();
        Screens.save(tagForm, "add-tag-start");
        // Title, name input, cancel, accept. inOrder compares tops strictly, so this passes only
        // if accept starts lower than cancel; side-by-side buttons with equal tops would fail.
        inOrder(tagForm, R.id.tvTitleDialog, R.id.edtTagName, R.id.btnCancel, R.id.btnAccept);
        assertEquals(java.util.List.of(main.getString(R.string.cancel)), Screens.texts(tagForm.findViewById(R.id.btnCancel)));
        assertEquals(java.util.List.of(main.getString(R.string.btn_ok)), Screens.texts(tagForm.findViewById(R.id.btnAccept)));
        Screens.tap(tagForm.findViewById(R.id.btnCancel));
        // Cancel must dismiss the dialog, not leave it showing.
        assertFalse("the add tag stayed open", addTag.isShowing());
        main.onBackPressed(); // the tags, then the app settings
        Screens.idle(1000);
        main.onBackPressed();
        Screens.idle(1000);

        // A device calendar named "Family" with owner access is set up, and calendar read and
        // write permissions are granted, before the export screen opens.
        SettingsScreensTest.deviceCalendar(main, "Family", android.provider.CalendarContract.Calendars.CAL_ACCESS_OWNER);
        org.robolectric.Shadows.shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR);
        View export = Screens.open(main, settings.findViewById(R.id.btnExternalCalendar), app.lanvenex.ExternalLanveNexFragment.class);
        Screens.save(main.getWindow().getDecorView(), "device-calendar-export");
        // Ten views, from the description down to the export button.
        inOrder(export, R.id.tvExternalCalendarDescription, R.id.tvExternalCalenderHeader, R.id.spinnerCalendarName, R.id.tvSelectFamilyColor,
                R.id.layoutEventColors, R.id.layoutColor, R.id.tvRangeSpecification, R.id.btnStartDate, R.id.btnEndDate, R.id.btnExternalCalendar);
        // The colour row holds its icon and words, and each date row holds its label and date.
        inRows(export, new int[]{R.id.layoutColor, R.id.imgColorEvent, R.id.tvColorEvent},
                new int[]{R.id.btnStartDate, R.id.tvStartDateLabel, R.id.tvStartDate}, new int[]{R.id.btnEndDate, R.id.tvEndDateLabel, R.id.tvEndDate});
        assertFalse(export.findViewById(R.id.imgShowColorEvent).isShown()); // until a colour is chosen
        main.onBackPressed();
        Screens.idle(1000);

        // The app settings are opened again from the settings tab, since the export's back led
        // there.
        View apps = Screens.open(main, settings.findViewById(R.id.btnSettingApplication), app.settings2.SettingApplicationFragment.class);
        View notify = Screens.open(main, apps.findViewById(R.id.btnNotifySetting), app.tasknotify.NotifySettingFragment.class);
        Screens.save(main.getWindow().getDecorView(), "notify-settings");
        // Three rows, each holding its value and its arrow.
        inRows(notify, new int[]{R.id.btnOpenNotifyTodaySetting, R.id.tvNotifyTodayAble, R.id.ivhNotifyTodaySettingArrowRight},
                new int[]{R.id.btnOpenTaskDayNotify, R.id.tvTaskNotifyDayValue, R.id.ic_arrow_day},
                new int[]{R.id.btnOpenTaskTimeNotify, R.id.tvTaskNotifyHourValue, R.id.ic_arrow_hour});
        // back is false, so the today settings stay open to be read.
        View today = readsItsScreen(main, notify, R.id.btnOpenNotifyTodaySetting, app.tasknotify.NotifyTodaySettingFragment.class, false);
        CompoundButton able = today.findViewById(R.id.switch_notify_today_able);
        if (!able.isChecked()) Screens.tap(able); // the time and targets show while it is on
        Screens.save(main.getWindow().getDecorView(), "notify-today-settings");
        // Five views, from the enable row to the task target, each strictly lower than the one
        // before.
        inOrder(today, R.id.btnNotifyAble, R.id.btnNotifyTime, R.id.tvNotifyTargetTitle, R.id.btnNotifyTargetEvent, R.id.btnNotifyTargetTask);
        inRows(today, new int[]{R.id.btnNotifyAble, R.id.switch_notify_today_able}, new int[]{R.id.btnNotifyTime, R.id.tvNotifyTodayTime, R.id.ic_arrow_notify_today_time},
                new int[]{R.id.btnNotifyTargetEvent, R.id.switch_notify_today_target_event}, new int[]{R.id.btnNotifyTargetTask, R.id.switch_notify_today_target_task});
        main.onBackPressed();
        Screens.idle(1000);
        // The notification settings' view is fetched again from the shown fragment, not reused
        // from before.
        View days = readsItsScreen(main, Screens.shown(main, app.tasknotify.NotifySettingFragment.class).requireView(), R.id.btnOpenTaskDayNotify,
                app.tasknotify.TaskNotifyDayFragment.class, false);
        // The day choices must read, in this order and with no other text, the four strings from
        // that day to a week before.
        assertEquals(java.util.stream.Stream.of(R.string.that_day, R.string.before_that_day, R.string.before_two_day, R.string.before_one_week)
                .map(main::getString).collect(java.util.stream.Collectors.toList()), Screens.texts(days.findViewById(R.id.ll_select_day)));
        main.onBackPressed();
        Screens.idle(1000);
        View times = readsItsScreen(main, Screens.shown(main, app.tasknotify.NotifySettingFragment.class).requireView(), R.id.btnOpenTaskTimeNotify,
                app.tasknotify.TaskNotifyTimeFragment.class, false);
        Screens.save(main.getWindow().getDecorView(), "task-notify-times");
        // Nine time choices, from the event start to a week before, must equal the container's
        // texts in this order.
        assertEquals(java.util.stream.Stream.of(R.string.task_notify_event_start, R.string.task_notify_before_5minute, R.string.task_notify_before_15minute,
                R.string.task_notify_before_30minute, R.string.task_notify_before_1hour, R.string.task_notify_before_2hour, R.string.task_notify_before_1day,
                R.string.task_notify_before_2day, R.string.before_one_week).map(main::getString).collect(java.util.stream.Collectors.toList()),
                Screens.texts(times.findViewById(R.id.ll_select_time)));
        // The first and last choices each hold their switch.
        inRows(times, new int[]{R.id.btnTaskNotifyEventStart, R.id.switch_event_start}, new int[]{R.id.btnTaskNotifyBefore1week, R.id.switch_before_1week});
        for (int i = 0; i < 3; i++) { // the times, the notification settings, the app settings
            main.onBackPressed();
            Screens.idle(1000);
        }

        View members = Screens.open(main, settings.findViewById(R.id.btnSettingShareMember), app.settings2.ShareMemberFragment.class);
        View invite = Screens.open(main, members.findViewById(R.id.btnMemberAdd), app.settings2.InviteMemberFragment.class);
        // The lambda yields true once the message shows and null before that, so null, not false,
        // marks "not yet".
        Screens.await(() -> invite.findViewById(R.id.tvMessage).isShown() ? true : null);
        Screens.save(main.getWindow().getDecorView(), "settings-invite-rows");
        inOrder(invite, R.id.tvMessage, R.id.llCopyClipboard, R.id.btnInviteLine, R.id.btnInviteOther);
        // Each of the three sharing rows must carry exactly one text.
        for (int row : new int[]{R.id.llCopyClipboard, R.id.btnInviteLine, R.id.btnInviteOther}) assertEquals(1, Screens.texts(invite.findViewById(row)).size());
        // Two backs: the invitation first, then the members.
        main.onBackPressed();
        main.onBackPressed();
        Screens.idle(1000);

        // The profile is opened from the account, which is itself opened from the settings tab.
        View profile = Screens.open(main, Screens.open(main, settings.findViewById(R.id.btnSettingAccount), app.settings2.SettingAccountFragment.class)
                .findViewById(R.id.btnProfileSetting), app.settings.profile.SettingProfileFragment.class);
        ((TextView) profile.findViewById(R.id.txtResidence)).setText("5410051");
        // A zip code is typed and female tapped first; tvPrefecture and tvLocality must then be
        // shown for the order check below to pass.
        Screens.tap(profile.findViewById(R.id.tvFemale));
        Screens.save(main.getWindow().getDecorView(), "settings-profile");
        inOrder(profile, R.id.txtNickName, R.id.edtNickName, R.id.txtSelectDate, R.id.txtDateOfBirth, R.id.txtSelectResidence, R.id.txtResidence,
                R.id.tvPrefecture, R.id.tvLocality, R.id.txtSex, R.id.tvFemale, R.id.btnAgree);
        // The three sex choices sit in one row.
        inRows(profile, new int[]{R.id.linearLayout, R.id.tvFemale, R.id.tvMale, R.id.tvOtherGender});
        Screens.tap(profile.findViewById(R.id.btnAgree)); // saved, back on the account
        // This back leaves the account for the settings tab.
        main.onBackPressed();
        Screens.idle(1000);

        View account = Screens.open(main, settings.findViewById(R.id.btnSettingAccount), app.settings2.SettingAccountFragment.class);
        // Premium, profile and sign-in rows, each holding its title or status, its value and its
        // arrow.
        inRows(account, new int[]{R.id.btnPremiumPurchase, R.id.txtPremiumStatus, R.id.ivPremiumRight},
                new int[]{R.id.btnProfileSetting, R.id.profileTitle, R.id.tvProfileValue, R.id.nickNameArrowRight},
                new int[]{R.id.btnSnsLogin, R.id.snsTitle, R.id.tvSnsValue, R.id.snsArrowRight});
        View premium = Screens.open(main, account.findViewById(R.id.btnPremiumPurchase), app.billing.ui.AboutPremiumFragment.class);
        // The backend status and the billing completion are both set before apply is tapped.
        backend.setPurchaseStatus("ACTIVE");
        standin.PlayBillingService.setPurchaseCompletes(true);
        premium.findViewById(R.id.btnBillingApply).performClick();
        View welcome = Screens.awaitBackend(() -> Screens.shown(main, app.billing.ui.BillingSettingFragment.class)).requireView();
        // The first child of the billing scroll view, the group that holds the screen's blocks.
        android.view.ViewGroup boxes = (android.view.ViewGroup) ((android.view.ViewGroup) welcome.findViewById(R.id.scBillingContents)).getChildAt(0);
        for (int i = 0; i < boxes.getChildCount(); i++) {
            // Two booleans are compared: each block must be shown exactly when its id is the
            // welcome message's. The welcome block must show (true equals true) and every other
            // block must be hidden (false equals false); toString labels a failure.
            assertEquals(boxes.getChildAt(i).toString(), boxes.getChildAt(i).getId() == R.id.llBillingWelcomeMessage, boxes.getChildAt(i).isShown());
        }
    }

    /** The views of the ids are shown on the screen top to bottom, in the order given. */
    private static void inOrder(View screen, int... ids) {
        // Starting from MIN_VALUE lets the first view pass at any y, as long as it is shown.
        int above = Integer.MIN_VALUE;
        for (int id : ids) {
            int[] at = new int[2];
            View view = screen.findViewById(id);
            view.getLocationOnScreen(at);
            // The comparison is strict, so two views with equal tops fail. Example: tops of 100,
            // 180 and 180 fail at the third id.
            assertTrue(screen.getResources().getResourceEntryName(id) + " out of order", view.isShown() && at[1] > above);
            // Each view is compared with the one just before it only, not with all the earlier
            // ones.
            above = at[1];
        }
    }

    /** Each row (its first id) holds the shown views of the ids after it. */
    private static void inRows(View screen, int[]... rows) {
        for (int[] row : rows) {
            for (int i = 1; i < row.length; i++) {
                // A lookup from the screen returns the first view with this id anywhere in the
                // screen.
                View view = screen.findViewById(row[i]);
                // That first match must be the same object found inside the row's container,
                // row[0]. A row array holding only its container id checks nothing.
                assertTrue(view + " not in its row", view.isShown() && screen.findViewById(row[0]).findViewById(row[i]) == view);
            }
        }
    }

    /**
     * The event register shows its close, start before end, each under its label, and its rows in
     * their code's order, each holding its parts (the notification, colour and relation rows their
     * icons, words and arrows, the print and task sections their lists); its member grid spans the
     * width, so each member's name shows whole; the add tile shows no check, a tapped member does,
     * and the add tile's sheet shows its close, which closes it. The title input reads its title,
     * the input and its close, then the history; its close takes the title. The event detail shows
     * its close, then the event top to bottom; a repeating event's delete reads its description (on
     * a phone's screen).
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
    public void calendarScreensStartAsTheirCodeShowsThem() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        // The terms are shown after sign-in and are agreed to first, so that the calendar below
        // can be reached.
        Screens.await(() -> Screens.shown(main, TermsOfServiceFragment.class)).requireView().findViewById(R.id.btn_agree).performClick();
        main.findViewById(R.id.tvCalendarDate).performClick();
        // Tapping the calendar date adds MonthYearPickerDialog to the activity's fragment manager.
        app.dialog.MonthYearPickerDialog months = Screens.await(() -> Screens.added(main.getSupportFragmentManager(), app.dialog.MonthYearPickerDialog.class));
        Screens.idle(300);
        View picker = months.requireDialog().getWindow().getDecorView();
        Screens.save(picker, "month-picker-start");
        // Month, then year, then cancel, then accept, each strictly lower, so the pickers and the
        // buttons are stacked rather than side by side.
        inOrder(picker, R.id.pickerMonth, R.id.pickerYear, R.id.btnCancel, R.id.btnAccept);
        assertEquals(java.util.List.of(main.getString(R.string.cancel)), Screens.texts(picker.findViewById(R.id.btnCancel)));
        assertEquals(java.util.List.of(main.getString(R.string.btn_ok)), Screens.texts(picker.findViewById(R.id.btnAccept)));
        Screens.tap(picker.findViewById(R.id.btnCancel));
        // Cancel must remove the picker from its fragment manager.
        assertFalse("the month picker stayed open", months.isAdded());
        for (String name : new String[]{"はなこ", "たろう"}) { // the names the issue saw cut (はな|こ, たろ)
            // Each of the two members is saved with its name as both id and nickname and with the
            // same colour code.
            Color member = new Color();
            member.setColorId(name);
            member.setNickname(name);
            member.setColorCode("#9B0000");
            RealmManager.Companion.createColorDao().save(member);
        }
        main.findViewById(R.id.ivFabRegisterEvent).performClick();
        EventRegisterFragment register = Screens.await(() -> CalendarScreensTest.registerScreen(main));
        View root = register.requireView();
        Screens.save(register.requireDialog().getWindow().getDecorView(), "event-register-start");
        assertEquals(java.util.List.of(main.getString(R.string.close)), Screens.texts(root.findViewById(R.id.btnClose)));
        inRows(root, new int[]{R.id.layoutNotification, R.id.ivNotification, R.id.tvNotificationTime, R.id.ivNotificationEntryDateArrowRight},
                new int[]{R.id.layoutPrint, R.id.rlRelationPrintAdd, R.id.rclRelationPrint}, new int[]{R.id.rlRelationPrintAdd, R.id.ivRelationPrint},
                new int[]{R.id.layoutTask, R.id.rlRelationTaskAdd, R.id.rclRelationTask}, new int[]{R.id.rlRelationTaskAdd, R.id.ivRelationTask, R.id.ivTaskEntryDateArrowRight});
        // The expected run of texts is the start label, start date, start time, the literal end
        // label, end date and end time. The 0 in the loop array marks where that literal goes.
        java.util.List<String> rows = new java.util.ArrayList<>(java.util.List.of(main.getString(R.string.fun_02_05_event_start_date_time)));
        for (int row : new int[]{R.id.tvEventStartDate, R.id.tvEventStartTime, 0, R.id.tvEventEndDate, R.id.tvEventEndTime}) {
            rows.add(row == 0 ? "終了日時" : ((TextView) root.findViewById(row)).getText().toString());
        }
        // indexOfSubList gives the first index where the six texts appear next to each other in
        // the register's texts, or -1. A result of 0 or more means they read in order with nothing
        // between; on failure, all the texts are printed.
        assertTrue(Screens.texts(root).toString(), java.util.Collections.indexOfSubList(Screens.texts(root), rows) >= 0);

        RecyclerView members = root.findViewById(R.id.rclEventColors);
        // The last laid-out child of the member grid is the add tile.
        View add = members.getChildAt(members.getChildCount() - 1);
        assertFalse(add.findViewById(R.id.ivShowCheckMember).isShown());
        // Tapping the first member must show its check. The second member is then tapped as well.
        members.getChildAt(0).performClick();
        assertTrue(members.getChildAt(0).findViewById(R.id.ivShowCheckMember).isShown());
        members.getChildAt(1).performClick();
        Screens.idle(500);
        Screens.save(register.requireDialog().getWindow().getDecorView(), "event-register-members");
        for (int i = 0; i < 2; i++) {
            TextView name = members.getChildAt(i).findViewById(R.id.tvNameMember);
            // Each name must be whole on the screen and laid out on one line. getLayout is the
            // TextView's text layout, so a name wrapped onto a second line gives a count of 2.
            assertTrue(name.getText() + " cut", inView(name) && name.getLayout().getLineCount() == 1);
        }
        inRows(root, new int[]{R.id.layoutColor, R.id.imgColorEvent, R.id.tvColorEvent});
        // The colour check image only has to exist inside the colour row; it does not have to be
        // shown.
        assertNotNull(root.findViewById(R.id.layoutColor).findViewById(R.id.imgShowColorEvent));
        // Eight views, from the end time down to the memo.
        inOrder(root, R.id.tvEventEndTime, R.id.layoutNotification, R.id.rlRepeatRule, R.id.rclEventColors, R.id.layoutColor, R.id.layoutPrint, R.id.layoutTask, R.id.layoutMemo);
        add.performClick();
        AddFamilyMemberSheet sheet = Screens.await(() -> Screens.added(main.getSupportFragmentManager(), AddFamilyMemberSheet.class));
        View close = sheet.requireView().findViewById(R.id.btn_close);
        assertTrue(close.isShown());
        Screens.tap(close);
        // Closing the sheet must remove it from its fragment manager.
        assertFalse("the sheet stayed open", sheet.isAdded());

        // Tapping the name field adds InputTitleDialog among the register's child fragments.
        root.findViewById(R.id.edtEventName).performClick();
        app.dialog.InputTitleDialog input = Screens.await(() -> Screens.added(register.getChildFragmentManager(), app.dialog.InputTitleDialog.class));
        View titles = input.requireView();
        Screens.save(input.requireDialog().getWindow().getDecorView(), "title-input-start");
        assertEquals(java.util.List.of(main.getString(R.string.close)), Screens.texts(titles.findViewById(R.id.btnClose)));
        // Title bar, input, history heading and history list, each strictly lower than the one
        // before.
        inOrder(titles, R.id.tvTitleBar, R.id.edtInputName, R.id.tvTitleHistory, R.id.rclSuggestDB);
        // The input and its close share one row.
        inRows(titles, new int[]{R.id.llInputName, R.id.edtInputName, R.id.btnClose});
        ((TextView) titles.findViewById(R.id.edtInputName)).setText("Piano");
        Screens.tap(titles.findViewById(R.id.btnClose));
        // The close must carry the typed title into the register's name field.
        assertEquals("Piano", ((TextView) root.findViewById(R.id.edtEventName)).getText().toString());
        // Weekly repeat is set before save, and the delete further down expects
        // RepeatConfirmDialog for this event.
        CalendarScreensTest.WEEKLY.on(register);
        CalendarScreensTest.save(register);
        app.calendar3.EventDetailFragment detail = CalendarScreensTest.openDetail(main, "Piano", java.time.LocalDate.now());
        View shown = detail.requireView();
        Screens.save(main.getWindow().getDecorView(), "event-detail-start");
        assertEquals(java.util.List.of(main.getString(R.string.close)), Screens.texts(shown.findViewById(R.id.btnClose)));
        // Eleven views, from close down to delete. The empty memo, print and task placeholders
        // must show, since the event has none of them.
        inOrder(shown, R.id.btnClose, R.id.tvEventTitle, R.id.layoutFamilyIcons, R.id.tvEventDatetime, R.id.tvRepeatRule, R.id.tvNotification, R.id.llMemoEmpty, R.id.tvPrintEmpty, R.id.tvTaskEmpty, R.id.btnDelete);
        assertEquals(java.util.List.of(main.getString(R.string.delete)), Screens.texts(shown.findViewById(R.id.btnDelete)));
        detail.requireView().findViewById(R.id.btnDelete).performClick();
        // Deleting the repeating event adds RepeatConfirmDialog among the detail's child
        // fragments.
        View confirm = Screens.await(() -> Screens.added(detail.getChildFragmentManager(), app.dialog.RepeatConfirmDialog.class)).requireView();
        assertEquals(java.util.List.of(main.getString(R.string.fun_03_01_delete_desc)), Screens.texts(confirm.findViewById(R.id.tvRepeatDescription)));
        Screens.save(Screens.added(detail.getChildFragmentManager(), app.dialog.RepeatConfirmDialog.class).requireDialog().getWindow().getDecorView(), "repeat-delete-start");
        // This occurrence, this and later, all, then the description and the decision button.
        inOrder(confirm, R.id.rbRepeatChangeThis, R.id.rbRepeatChangeAfter, R.id.rbRepeatChangeAll, R.id.tvRepeatDescription, R.id.tvDecision);
    }

    /**
     * The member form reads photo (its choice holding the photo), colours, name, relation (its row
     * holding its label), birthday, residence and sex, each under its label, then agree; it and the
     * family list show their back, each of which leaves its screen, back to the app settings, whose
     * toolbar (set without an action image) shows none. The event register's add-member sheet reads
     * as the form does, and its birthday's label step lists its choices, then its cancel (on a
     * phone's screen).
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
    public void familyScreensStartAsTheirCodeShowsThem() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        // openAddFamily taps the last tile of the family list and returns the new member form.
        View form = openAddFamily(main);
        Screens.save(main.getWindow().getDecorView(), "family-form-start");
        // Eleven views, from the photo choice down to agree.
        inOrder(form, R.id.llSelectAvatar, R.id.rvColors, R.id.txtNickName, R.id.edtNickName, R.id.rlSelectConnect, R.id.txtSelectDate,
                R.id.txtDateOfBirth, R.id.txtSelectResidence, R.id.txtSex, R.id.rgSex, R.id.btnAgree);
        // The photo choice holds its avatar and picker image; the relation row holds its label and
        // its field.
        inRows(form, new int[]{R.id.llSelectAvatar, R.id.imgAvatar, R.id.imgSelect},
                new int[]{R.id.rlSelectConnect, R.id.tvConnect, R.id.edtSelectConnect});
        assertEquals(java.util.List.of(main.getString(R.string.save)), Screens.texts(form.findViewById(R.id.btnAgree)));
        assertEquals(java.util.List.of(), Screens.texts(form.findViewById(R.id.rvColors))); // the swatches carry no word
        Screens.tap(form.findViewById(R.id.llSelectAvatar)); // the photo's choices, then cancel, which closes them
        // The photo dialog is looked up among the AddFamilyFragment's child fragments.
        app.dialog.FamilyImageUploadDialog photo = Screens.await(() -> Screens.added(Screens.shown(main, AddFamilyFragment.class).getChildFragmentManager(), app.dialog.FamilyImageUploadDialog.class));
        inOrder(photo.requireView(), R.id.tvTakePhotoPrint, R.id.tvSelectPhotoPrint, R.id.tvCancelPrint);
        assertEquals(java.util.List.of(main.getString(R.string.cancel)), Screens.texts(photo.requireView().findViewById(R.id.tvCancelPrint)));
        Screens.tap(photo.requireView().findViewById(R.id.tvCancelPrint));
        assertFalse(photo.isAdded());
        // For the form and then the list, in that order, back must show and must leave its screen.
        for (Class<? extends Fragment> screen : java.util.List.of(AddFamilyFragment.class, app.family.FamilyListFragment.class)) {
            View back = Screens.shown(main, screen).requireView().findViewById(R.id.btn_back);
            assertTrue(screen.getSimpleName() + " shows no back", back.isShown());
            Screens.tap(back);
            Screens.idle(500);
            // assertNull: the screen is no longer shown after its back.
            assertNull(screen.getSimpleName() + " not left", Screens.shown(main, screen));
        }
        // After both backs the app settings are shown, and their toolbar must hide its action
        // image.
        View apps = Screens.shown(main, app.settings2.SettingApplicationFragment.class).requireView();
        assertFalse(apps.findViewById(R.id.llImageAction).isShown());

        main.findViewById(R.id.itemMenuCalendar).performClick();
        Screens.idle(500);
        main.findViewById(R.id.ivFabRegisterEvent).performClick();
        // The register's member grid; its last tile is tapped to add a member.
        RecyclerView members = Screens.await(() -> CalendarScreensTest.registerScreen(main)).requireView().findViewById(R.id.rclEventColors);
        members.getChildAt(members.getChildCount() - 1).performClick();
        AddFamilyMemberSheet sheet = Screens.await(() -> Screens.added(main.getSupportFragmentManager(), AddFamilyMemberSheet.class));
        View member = sheet.requireView();
        Screens.save(sheet.requireDialog().getWindow().getDecorView(), "add-member-sheet-start");
        // The sheet must read in the same order as the family form.
        inOrder(member, R.id.llSelectAvatar, R.id.rvColors, R.id.txtNickName, R.id.edtNickName, R.id.rlSelectConnect, R.id.txtSelectDate,
                R.id.txtDateOfBirth, R.id.txtSelectResidence, R.id.txtSex, R.id.rgSex, R.id.btnAgree);
        inRows(member, new int[]{R.id.llSelectAvatar, R.id.imgAvatar, R.id.imgSelect},
                new int[]{R.id.rlSelectConnect, R.id.tvConnectBottomSheet, R.id.edtSelectConnectBottomSheet});
        assertEquals(java.util.List.of(main.getString(R.string.save)), Screens.texts(member.findViewById(R.id.btnAgree)));
        assertEquals(java.util.List.of(), Screens.texts(member.findViewById(R.id.rvColors)));

        // a child of four (in school years): the label step offers all three choices
        java.util.Calendar now = java.util.Calendar.getInstance();
        // The school year turns on 2 April: before April, or on 1 April, it is the previous year.
        // Example: in year Y, a date in March gives Y-1, 1 April gives Y-1, and 2 April gives Y.
        int schoolYear = now.get(java.util.Calendar.YEAR) - (now.get(java.util.Calendar.MONTH) < java.util.Calendar.APRIL
                || now.get(java.util.Calendar.MONTH) == java.util.Calendar.APRIL && now.get(java.util.Calendar.DATE) == 1 ? 1 : 0);
        member.findViewById(R.id.txtDateOfBirth).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Sets the birthday to 15 June, four school years back. JUNE is the zero-based Calendar
        // constant that DatePickerDialog expects.
        picker.updateDate(schoolYear - 4, java.util.Calendar.JUNE, 15);
        // The positive button confirms the date. The BirthdayDialog is then expected among the
        // sheet's child fragments.
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        app.dialog.BirthdayDialog labels = Screens.await(() -> Screens.added(sheet.getChildFragmentManager(), app.dialog.BirthdayDialog.class));
        Screens.save(labels.requireDialog().getWindow().getDecorView(), "birthday-labels");
        // Three choices separated by two lines, then cancel.
        inOrder(labels.requireView(), R.id.tvNameOne, R.id.line, R.id.tvNameTwo, R.id.lineTwo, R.id.tvNameThree, R.id.tvCancelDialogBirthDay);
        assertEquals(java.util.List.of(main.getString(R.string.cancel)), Screens.texts(labels.requireView().findViewById(R.id.tvCancelDialogBirthDay)));
    }

    /**
     * The camera opens on its preview, first and full, with paperRect's frame over it, under its menu, whose
     * items hold their icons and words; the photo editor opens on its page, in full view below its toolbar
     * with back and save, above its tool rows (each holding its icon) in the order the editor handles them;
     * the adjust, text and brush screens read top to bottom: the preview above the sliders, each slider under
     * its label; the text field above the photo; the colours in their row, then clear, then done (on a
     * phone's screen).
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
    public void photoEditorStartsOnItsPage() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        PhotoEditTest.openRegister(main);
        // Screens.camera gives a controller for the camera activity; get() returns the activity
        // itself.
        org.robolectric.android.controller.ActivityController<jp.co.draratia.prm.ui.activity.CameraShootingActivity> camera = Screens.camera(main);
        View shooting = Screens.shown(camera.get(), app.fragment.camera.CameraFragment.class).requireView();
        Screens.save(camera.get().getWindow().getDecorView(), "camera-start");
        View preview = shooting.findViewById(R.id.cameraPreview), paper = shooting.findViewById(R.id.paperRect);
        // The preview must be whole on screen and the same size as the shooting fragment's root.
        assertTrue("the preview is not full", inView(preview) && preview.getHeight() == shooting.getHeight() && preview.getWidth() == shooting.getWidth());
        // The paper frame must share the preview's top and height. Both are relative to their
        // parents.
        assertTrue("the paper's frame is not over the preview", paper.getTop() == preview.getTop() && paper.getHeight() == preview.getHeight());
        // The preview sits above the menu, and the menu above the shutter.
        inOrder(shooting, R.id.cameraPreview, R.id.itemMenuFlash, R.id.itemMenuTakePdf, R.id.ivTakePhotos);
        // Each menu item holds its icon and its words; the take-photo item holds only its icon.
        inRows(shooting, new int[]{R.id.itemMenuFlash, R.id.ivFlash, R.id.tvFlash}, new int[]{R.id.itemMenuMultiple, R.id.ivIconMultiple, R.id.tvMenuMultiple},
                new int[]{R.id.itemMenuCropImage, R.id.ivIconCropImage, R.id.tvCropImage}, new int[]{R.id.itemMenuTakePdf, R.id.ivTakePdf, R.id.tvTakePdf},
                new int[]{R.id.itemMenuTakePhoto, R.id.ivTakePhoto});
        Screens.tap(shooting.findViewById(R.id.itemMenuTakePdf)); // a guest's PDF import: the guide to sign up
        app.dialog.AlertAndGuideDialog guide = Screens.await(() -> Screens.added(camera.get().getSupportFragmentManager(), app.dialog.AlertAndGuideDialog.class));
        View guideView = guide.requireView();
        Screens.save(guide.requireDialog().getWindow().getDecorView(), "guide-guest-pdf");
        // The guide must read exactly its title, message and sign-up button, in this order; the
        // close carries no text.
        assertEquals(java.util.stream.Stream.of(R.string.guest_limit_title, R.string.guest_pdf_message, R.string.guest_limit_signup_button)
                .map(main::getString).collect(java.util.stream.Collectors.toList()), Screens.texts(guideView));
        inOrder(guideView, R.id.tvTitle, R.id.tvMessage, R.id.btnApply);
        View guideClose = guideView.findViewById(R.id.btnClose);
        // getTop and getBottom are relative to each view's own parent. Example: a title at top 24,
        // a close spanning 24 to 72 and a message at 80 pass; a close ending at 90 fails.
        assertTrue("the close is not in the title's row", guideClose.isShown() && guideClose.getTop() == guideView.findViewById(R.id.tvTitle).getTop()
                && guideClose.getBottom() <= guideView.findViewById(R.id.tvMessage).getTop());
        Screens.tap(guideClose);
        assertFalse("the guide stayed open", guide.isAdded());

        // A 300×200 grey gallery image is imported, which opens the editor.
        View editor = PhotoEditTest.importImages(camera, Screens.galleryImage(300, 200, android.graphics.Color.GRAY)).requireView();
        Screens.save(camera.get().getWindow().getDecorView(), "photo-editor-start");
        View page = editor.findViewById(R.id.vpListEditPhoto);
        assertTrue("the page is not in view", inView(page));
        // The page must end at or above the adjuster tool's top.
        assertTrue("the page is not above the tools", page.getBottom() <= editor.findViewById(R.id.itemAdjuster).getTop());
        inRows(editor, new int[]{R.id.llPhotoToolbar, R.id.ivBackEdit, R.id.itemSave},
                new int[]{R.id.itemAdjuster, R.id.ivIconAdjuster, R.id.tvAdjuster}, new int[]{R.id.itemText, R.id.ivIconText, R.id.tvText});
        assertTrue("save not in view", inView(editor.findViewById(R.id.itemSave)));
        assertEquals(java.util.List.of(main.getString(R.string.save)), Screens.texts(editor.findViewById(R.id.itemSave)));
        // Save, then the page, then the five tools, each strictly lower than the one before, so
        // the tools are stacked vertically.
        inOrder(editor, R.id.itemSave, R.id.vpListEditPhoto, R.id.itemAdjuster, R.id.itemText, R.id.itemBush, R.id.itemRotateLeft, R.id.itemRotateRight);

        View adjust = Screens.open(camera.get(), editor.findViewById(R.id.itemAdjuster), PhotoAdjustFragment.class);
        Screens.save(camera.get().getWindow().getDecorView(), "photo-adjust-start");
        inRows(adjust, new int[]{R.id.llAdjusterToolbar, R.id.ivBackAdjuster});
        inOrder(adjust, R.id.ivBackAdjuster, R.id.ivEditAdjuster, R.id.tvBrightness, R.id.sbBrightness, R.id.tvContrast, R.id.sbContrast, R.id.tvEditDone);
        // Example: a root 1400 px tall needs a preview more than 700 px tall.
        assertTrue("the preview is a strip", adjust.findViewById(R.id.ivEditAdjuster).getHeight() > adjust.getHeight() / 2);
        // Done closes the adjust screen; the 1500 ms idle comes before the text screen is opened.
        adjust.findViewById(R.id.tvEditDone).performClick();
        Screens.idle(1500);

        View text = Screens.open(camera.get(), editor.findViewById(R.id.itemText), app.fragment.camera.AddTextFragment.class);
        Screens.save(camera.get().getWindow().getDecorView(), "photo-text-start");
        // The back and the input share the text row; the three colours share the colour row.
        inRows(text, new int[]{R.id.layoutText, R.id.ivBackAddText, R.id.edtAddText}, new int[]{R.id.layoutColorText, R.id.ivTextWhite, R.id.ivTextBlack, R.id.ivTextRed});
        inOrder(text, R.id.edtAddText, R.id.photoEditText, R.id.layoutColorText, R.id.tvAddDone);
        assertFalse("the delete icon shows before a text is moved", text.findViewById(R.id.ivDeleteText).isShown());
        // Back returns to the editor, so the brush can be opened from the same view.
        text.findViewById(R.id.ivBackAddText).performClick();
        Screens.idle(1500);

        View brush = Screens.open(camera.get(), editor.findViewById(R.id.itemBush), app.fragment.camera.BrushEditFragment.class);
        // Colours, then clear, then done.
        inOrder(brush, R.id.layoutColorText, R.id.tvClearBush, R.id.tvAddDone);
    }

    /**
     * The task chooser reads its close, filters, tasks and save below the strip that closes it; the
     * achievement box's toolbar shows its action image once it holds a task; a signed-in user's
     * notices show no action image and a right text that marks every notice read; the notices,
     * calendar display and print storage show a back that leaves them; the premium status shows its
     * menu image (on a phone's screen).
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
    public void dialogsAndToolbarsStartAsTheirCodeShowsThem() throws Exception {
        AppCompatActivity guest = Screens.returningGuestMain();
        // A DONE task is stored for the guest, so the achievement box below holds a task.
        Task done = new Task();
        done.setTaskId("TASK-DONE");
        done.setTitle("done");
        done.setState(Constants.TaskState.Companion.getDONE());
        done.setTimestamp(0L);
        RealmManager.Companion.createGroupTaskDao().save(done);
        guest.findViewById(R.id.ivFabRegisterEvent).performClick();
        EventRegisterFragment register = Screens.await(() -> Screens.shown(guest, EventRegisterFragment.class));
        register.requireView().findViewById(R.id.rlRelationTaskAdd).performClick();
        Screens.idle(500);
        // The task add row adds OptionAddFusenDialog among the register's child fragments.
        View option = Screens.added(register.getChildFragmentManager(), app.dialog.OptionAddFusenDialog.class).requireView();
        // Add new, then choose, then cancel.
        inOrder(option, R.id.tvAddNewFusen, R.id.tvChooseFusen, R.id.tvCancel);
        assertEquals(java.util.List.of(guest.getString(R.string.cancel)), Screens.texts(option.findViewById(R.id.tvCancel)));
        option.findViewById(R.id.tvChooseFusen).performClick();
        app.dialog.TaskChooserDialog chooser = Screens.await(() -> Screens.added(register.getChildFragmentManager(), app.dialog.TaskChooserDialog.class));
        Screens.idle(300);
        Screens.save(chooser.requireDialog().getWindow().getDecorView(), "task-chooser");
        // Strip, close, filter, clear, list and save, each strictly lower than the one before.
        inOrder(chooser.requireView(), R.id.llTransparent, R.id.imgClose, R.id.tvFilterFusen, R.id.tvClearFilter, R.id.rcTaskList, R.id.btnSave);
        assertEquals(java.util.List.of(guest.getString(R.string.save)), Screens.texts(chooser.requireView().findViewById(R.id.btnSave)));
        // Tapping the transparent strip above the chooser must remove it.
        chooser.requireView().findViewById(R.id.llTransparent).performClick();
        Screens.idle(300);
        assertFalse("the chooser stayed open", chooser.isAdded());
        register.requireView().findViewById(R.id.btnClose).performClick();
        Screens.idle(500);
        // A count of 0 stores no further tasks and only opens the tab; its header action then
        // opens the box.
        View box = Screens.open(guest, openTaskList(guest, 0).findViewById(R.id.ll_image_action), AchievementBoxFragment.class);
        // The box holds the DONE task, so its toolbar must show the action image.
        assertTrue(box.findViewById(R.id.ll_image_action).isShown());
        Screens.forgetLocalStore(); // a fresh install, signed in

        backend.setPurchaseStatus("ACTIVE");
        AppCompatActivity main = Screens.signedInMain(backend);
        View settings = Screens.settingsTab(main).requireView();
        // Waits until the first notice shows on the settings tab; null stands for "not yet".
        Screens.await(() -> settings.findViewById(R.id.notice1st).isShown() ? true : null);
        View notices = Screens.open(main, settings.findViewById(R.id.noticeMore), app.settings2.NoticeListFragment.class);
        Screens.save(main.getWindow().getDecorView(), "notice-list");
        assertFalse(notices.findViewById(R.id.ll_image_action).isShown());
        View readAll = notices.findViewById(R.id.txt_content_right);
        // Besides being whole on screen, the right text must have a width greater than zero.
        assertTrue("the right text is not in view", inView(readAll) && readAll.getWidth() > 0);
        Screens.tap(readAll);
        // After the tap, the stored notice INFORMATION-0001 must be marked read, and the first
        // row's unread dot must be hidden.
        assertTrue(RealmManager.Companion.createInformationDao().loadBy("INFORMATION-0001").isRead());
        assertFalse(((RecyclerView) notices.findViewById(R.id.rcNotice)).getChildAt(0).findViewById(R.id.ivDot).isShown());
        // Opens the first notice's detail from its row.
        View notice = Screens.open(main, ((RecyclerView) notices.findViewById(R.id.rcNotice)).getChildAt(0), app.settings2.NoticeDetailFragment.class);
        Screens.save(main.getWindow().getDecorView(), "notice-detail");
        inOrder(notice, R.id.toolbar, R.id.tvTitleNotice, R.id.tvDateNotice, R.id.tvBodyNotice);
        main.onBackPressed();
        Screens.idle(1000);
        // After returning, the notices' view is read again; its back must show and must leave the
        // list.
        assertTrue(notices.findViewById(R.id.btn_back).isShown());
        Screens.tap(notices.findViewById(R.id.btn_back));
        assertNull("the notices not left", Screens.shown(main, app.settings2.NoticeListFragment.class));
        Screens.open(main, settings.findViewById(R.id.btnSettingApplication), app.settings2.SettingApplicationFragment.class);
        for (Object[] row : new Object[][]{{R.id.btnCalendarSetting, calendar.display.setting.CalendarDisplaySettingFragment.class},
                {R.id.btnPrintStorage, app.settings2.PrintStorageFragment.class}}) { // the app settings' view is made again on each return
            View apps = Screens.shown(main, app.settings2.SettingApplicationFragment.class).requireView();
            // Each screen is opened from a freshly fetched app-settings view, and its back button
            // is read.
            View screen = Screens.open(main, apps.findViewById((int) row[0]), (Class<? extends Fragment>) row[1]), back = screen.findViewById(R.id.btn_back);
            if ((int) row[0] == R.id.btnCalendarSetting) { // each title heads its control; the days read the app settings' words
                inOrder(screen, R.id.tv_title_start_day, R.id.rb_monday, R.id.rb_sunday, R.id.tv_title_holiday, R.id.sw_holiday);
                // The radio group must read exactly the Monday and Sunday strings, in that order.
                assertEquals(java.util.List.of(main.getString(R.string.fun_05_04_calendar_setting_monday), main.getString(R.string.fun_05_04_calendar_setting_sunday)),
                        Screens.texts(screen.findViewById(R.id.rg_start_day_of_week)));
            }
            assertTrue(back.isShown());
            Screens.tap(back);
            // After back, the opened screen must no longer be shown.
            assertNull(Screens.shown(main, (Class<? extends Fragment>) row[1]));
        }
        // Leaves the app settings for the settings tab.
        main.onBackPressed();
        Screens.idle(1000);

        Screens.open(main, settings.findViewById(R.id.btnSettingAccount), app.settings2.SettingAccountFragment.class);
        // The premium row is looked up from the activity, since the account's view is not kept.
        View status = Screens.open(main, main.findViewById(R.id.btnPremiumPurchase), app.billing.ui.BillingSettingFragment.class);
        assertTrue(status.findViewById(R.id.ll_image_action).isShown());
        // Status title, status and plan, each strictly lower than the one before.
        inOrder(status, R.id.tvBillingDisplayStatusTitle, R.id.tvBillingDisplayStatus, R.id.tvBillingDisplayPlan);
    }

    /** The guest start stores the sex whose button was picked. */
    @Test
    public void guestStartStoresThePickedSex() throws Exception {
        // AppStartTest.launch returns the launched activity, which is cast to AppCompatActivity.
        AppCompatActivity activity = (AppCompatActivity) AppStartTest.launch();
        activity.findViewById(R.id.btnGotoGuestStart).performClick();
        View root = Screens.await(() -> Screens.shown(activity, GuestStartFragment.class)).requireView();
        ((TextView) root.findViewById(R.id.edtNickName)).setText("はなこ");
        // Female is tapped after a nickname is typed, then start is pressed.
        root.findViewById(R.id.tvFemale).performClick();
        root.findViewById(R.id.btnStart).performClick();
        Screens.idle(500);
        // Integer.valueOf boxes the constant to match the Integer that getSex returns. Both the
        // guest profile and the stored member must hold FEMALE.
        assertEquals(Integer.valueOf(Constants.GENDER.Companion.getFEMALE()), ConfigSetting.INSTANCE.getGuestProfile().getSex());
        // The store is fresh, so the first member loaded is expected to be the one the guest start
        // made.
        Color member = RealmManager.Companion.createColorDao().loadAll().get(0);
        assertEquals(Integer.valueOf(Constants.GENDER.Companion.getFEMALE()), member.getSex());
    }

    /**
     * From the app's start (on a phone's screen) the tutorial shows its pages above its buttons and
     * links; the guest start reads each label above its field, the address under the zip code and
     * the sex choices in one row, then start and sign-up; the sign-up reads LINE, then the toggle
     * that opens the other buttons (Google, Facebook), then the way to sign in.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
    public void startScreensReadInOrder() throws Exception {
        AppCompatActivity activity = (AppCompatActivity) AppStartTest.launch();
        // The tutorial is the first screen after launch.
        View tutorial = Screens.await(() -> Screens.shown(activity, app.guest.TutorialFragment.class)).requireView();
        Screens.save(activity.getWindow().getDecorView(), "tutorial-start");
        // Pages, page tabs, guest start, then the term and web links.
        inOrder(tutorial, R.id.vpTutorialImage, R.id.tabTutorialImage, R.id.btnGotoGuestStart, R.id.tvOpenTerm, R.id.tvOpenWeb);
        // Guest start and login share the navigation row.
        inRows(tutorial, new int[]{R.id.ln_navigate, R.id.btnGotoGuestStart, R.id.btnGotoLogin});
        assertTrue(inView(tutorial.findViewById(R.id.btnGotoGuestStart)) && inView(tutorial.findViewById(R.id.btnGotoLogin)));

        View start = Screens.open(activity, tutorial.findViewById(R.id.btnGotoGuestStart), GuestStartFragment.class);
        ((TextView) start.findViewById(R.id.edtNickName)).setText("はなこ");
        ((TextView) start.findViewById(R.id.txtResidence)).setText("5410051");
        // Idles 300 ms after the zip code is typed, so tvPrefecture and tvLocality can show before
        // the order check.
        Screens.idle(300);
        Screens.save(activity.getWindow().getDecorView(), "guest-start");
        // Eleven views, from the nickname label down to start.
        inOrder(start, R.id.txtNickName, R.id.edtNickName, R.id.txtSelectDate, R.id.txtDateOfBirth, R.id.txtSelectResidence, R.id.txtResidence,
                R.id.tvPrefecture, R.id.tvLocality, R.id.txtSex, R.id.tvFemale, R.id.btnStart);
        inRows(start, new int[]{R.id.linearLayout, R.id.tvFemale, R.id.tvMale, R.id.tvOtherGender});

        start.findViewById(R.id.btnSignup).performClick(); // its row shows once the app has logged an event
        View signUp = Screens.await(() -> Screens.shown(activity, app.guest.SignUpFragment.class)).requireView();
        Screens.save(activity.getWindow().getDecorView(), "sign-up-start");
        // The first sign-up button, the toggle and the sign-in link, each strictly lower than the
        // one before.
        inOrder(signUp, R.id.btnSignupLine, R.id.tglOtherButtons, R.id.btnGotoSignin);
        // Before the toggle, the other sign-up button must not be whole on screen, whether it is
        // hidden or clipped.
        assertFalse("the other buttons show before their toggle", inView(signUp.findViewById(R.id.btnSignupGoogle)));
        Screens.tap(signUp.findViewById(R.id.tglOtherButtons));
        Screens.save(activity.getWindow().getDecorView(), "sign-up-other-buttons");
        // After the toggle, the two other buttons appear between the toggle and sign-in.
        inOrder(signUp, R.id.btnSignupLine, R.id.tglOtherButtons, R.id.btnSignupGoogle, R.id.btnSignupFacebook, R.id.btnGotoSignin);
        inRows(signUp, new int[]{R.id.clOtherButtons, R.id.btnSignupGoogle, R.id.btnSignupFacebook});
        assertTrue(inView(signUp.findViewById(R.id.btnSignupGoogle)) && inView(signUp.findViewById(R.id.btnSignupFacebook)));
    }

    /** The family filter lists the family's members. */
    @Test
    public void familyFilterListsTheFamily() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        // Stores COLOR-1 to COLOR-3 before the filter opens.
        storeMembers(3);
        main.findViewById(R.id.tvCalendarNarrow).performClick();
        FamilySelectorDialog filter = Screens.await(() -> Screens.shown(main, FamilySelectorDialog.class));
        Screens.save(filter.requireDialog().getWindow().getDecorView(), "family-filter");
        // The filter's list must lay out three rows, one for each stored member.
        assertEquals(3, ((RecyclerView) filter.requireView().findViewById(R.id.rclFamilyList)).getChildCount());
    }

    /** A new event's save button stays off while the event has no title, and comes on with one. */
    @Test
    public void eventWithoutTitleCannotBeSaved() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        main.findViewById(R.id.ivFabRegisterEvent).performClick();
        EventRegisterFragment register = Screens.await(() -> Screens.shown(main, EventRegisterFragment.class));
        View root = register.requireView();
        Screens.save(register.requireDialog().getWindow().getDecorView(), "event-register");
        View save = root.findViewById(R.id.tvSaveData);
        // Tapping save with no title stores nothing: the default Realm still holds no Event.
        Screens.tap(save);
        assertEquals(0, io.realm.Realm.getDefaultInstance().where(Event.class).findAll().size());
        // The save button must be disabled while there is no title.
        assertFalse(save.isEnabled());

        // onTitleChosen sets the title directly, without the title dialog, and save must then be
        // enabled.
        register.onTitleChosen("遠足");
        assertTrue(save.isEnabled());
    }

    /** An event for two members offers its colour from the ten-colour palette. */
    @Test
    public void eventColourDialogShowsThePalette() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        // Two members are stored and both are tapped, so the event is for two members.
        storeMembers(2);
        main.findViewById(R.id.ivFabRegisterEvent).performClick();
        View register = Screens.await(() -> Screens.shown(main, EventRegisterFragment.class)).requireView();
        RecyclerView members = register.findViewById(R.id.rclEventColors);
        members.getChildAt(0).performClick();
        members.getChildAt(1).performClick();
        Screens.idle(500);
        // The colour row opens ColorEventDialog.
        register.findViewById(R.id.layoutColor).performClick();
        ColorEventDialog colours = Screens.await(() -> Screens.shown(main, ColorEventDialog.class));
        assertNotNull("colour dialog not shown", colours);
        Screens.save(colours.requireDialog().getWindow().getDecorView(), "event-colours");
        // Ten laid-out swatches in the palette list.
        assertEquals(10, ((RecyclerView) colours.requireView().findViewById(R.id.rcvColorEvent)).getChildCount());
    }

    /**
     * An event's reminders read under their title from the start to a week ahead, as NotifyTimeDialog
     * restores them; an all-day event's reminder a day ahead is offered and shown as the day before.
     */
    @Test
    public void allDayReminderIsTheDayBefore() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        main.findViewById(R.id.ivFabRegisterEvent).performClick();
        View register = Screens.await(() -> Screens.shown(main, EventRegisterFragment.class)).requireView();
        register.findViewById(R.id.layoutNotification).performClick();
        View timed = Screens.await(() -> Screens.shown(main, NotifyTimeDialog.class)).requireView();
        // The title, nine rows from zero up to a week, then decision.
        inOrder(timed, R.id.tvTitleSelectDialog, R.id.rlNotifyZero, R.id.rlNotify5, R.id.rlNotify15, R.id.rlNotify30, R.id.rlNotify1h,
                R.id.rlNotify2h, R.id.rlNotify1d, R.id.rlNotify2d, R.id.rlNotify1w, R.id.tvDecision);
        timed.findViewById(R.id.tvCancel).performClick(); // unchecks them all
        // Decision after cancel closes the dialog, and the 1000 ms idle comes before the row is
        // tapped again.
        timed.findViewById(R.id.tvDecision).performClick();
        Screens.idle(1000); // the row takes one tap a second
        ((CompoundButton) register.findViewById(R.id.swAllDay)).setChecked(true);
        // After all day is switched on, the row is tapped again.
        register.findViewById(R.id.layoutNotification).performClick();
        View notify = Screens.await(() -> Screens.shown(main, NotifyTimeDialog.class)).requireView();
        // The all-day dialog adds its description and keeps only the zero, one-day, two-day and
        // one-week rows.
        inOrder(notify, R.id.tvTitleSelectDialog, R.id.tvAlldayDescription, R.id.rlNotifyZero, R.id.rlNotify1d, R.id.rlNotify2d, R.id.rlNotify1w, R.id.tvDecision);
        // The one-day row must read the literal day-before word.
        assertEquals("前日", ((TextView) notify.findViewById(R.id.tvNotify1d)).getText().toString());
        ((CompoundButton) notify.findViewById(R.id.swNotify1d)).setChecked(true);
        notify.findViewById(R.id.tvDecision).performClick();
        Screens.idle(500);
        // After decision, the register's notification row must show that same word.
        assertEquals("前日", ((TextView) register.findViewById(R.id.tvNotificationTime)).getText().toString());
    }

    /** A signed-in user's terms show the link to the privacy policy, marked as a link. */
    @Test
    public void termsShowTheirLink() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        // The terms are shown after sign-in without a tap.
        TermsOfServiceFragment terms = Screens.await(() -> Screens.shown(main, TermsOfServiceFragment.class));
        assertNotNull("terms not shown", terms);
        TextView link = terms.requireView().findViewById(R.id.txtOpenTerm);
        Screens.save(terms.requireDialog().getWindow().getDecorView(), "terms");
        // Toolbar, terms body, link, then agree.
        inOrder(terms.requireView(), R.id.toolbar, R.id.txt_term_of_service, R.id.txtOpenTerm, R.id.btn_agree);
        CharSequence text = link.getText();
        assertEquals("リンクを開く", text.toString());
        // getSpans over the whole text must return exactly one LinkSpan.
        assertEquals(1, ((Spanned) text).getSpans(0, text.length(), LinkSpan.class).length);
    }

    /** A family member added by a signed-in user is stored with the sex picked for them. */
    @Test
    public void addedFamilyMemberKeepsThePickedSex() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        View form = openAddFamily(main);
        ((TextView) form.findViewById(R.id.edtNickName)).setText("たろう");
        // The female radio button is tapped, with a 200 ms idle before agree.
        form.findViewById(R.id.rb_female).performClick();
        Screens.idle(200);
        form.findViewById(R.id.btnAgree).performClick();
        Screens.idle(1000);
        Color added = null;
        // Walks every stored member and keeps the last one whose nickname matches.
        for (Color c : RealmManager.Companion.createColorDao().loadAll()) if ("たろう".equals(c.getNickname())) added = c;
        assertNotNull("member not stored", added);
        assertEquals(Integer.valueOf(Constants.GENDER.Companion.getFEMALE()), added.getSex());
    }

    /** The relation picker of a new family member lists the relations. */
    @Test
    public void relationPickerListsTheRelations() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        openAddFamily(main).findViewById(R.id.rlSelectConnect).performClick();
        ConnectFragment picker = Screens.await(() -> Screens.shown(main, ConnectFragment.class));
        assertNotNull("relation picker not shown", picker);
        Screens.save(main.getWindow().getDecorView(), "relations");
        // More than one laid-out relation row is required.
        assertTrue(((RecyclerView) picker.requireView().findViewById(R.id.rcvConnect)).getChildCount() > 1);
    }

    /** The family list's add tile: the new member form. */
    private static View openAddFamily(AppCompatActivity main) throws Exception {
        RecyclerView tiles = Screens.familyList(main).requireView().findViewById(R.id.rv_family);
        // The last tile of the family list is the add tile.
        tiles.getChildAt(tiles.getChildCount() - 1).performClick();
        return Screens.await(() -> Screens.shown(main, AddFamilyFragment.class)).requireView();
    }

    /** Photo adjusting starts neutral: moving the contrast a step leaves a mid-grey photo mid-grey. */
    @Test
    public void photoAdjustStartsNeutral() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        // An 8×8 ARGB bitmap filled with mid grey, 128 in each channel.
        Bitmap grey = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        grey.eraseColor(android.graphics.Color.rgb(128, 128, 128));
        PhotoAdjustFragment adjust = new PhotoAdjustFragment();
        Bundle args = new Bundle();
        // The bitmap and an Adjuster of (200, 10) are passed as the fragment's param1 and param2
        // arguments.
        args.putParcelable("param1", grey);
        args.putSerializable("param2", new Adjuster(200, 10));
        adjust.setArguments(args);
        // The fragment is shown in containerEvent, and the test idles 500 ms before reading its
        // view.
        FragmentNavigator.showFragment(main.getSupportFragmentManager(), adjust, R.id.containerEvent);
        Screens.idle(500);
        View root = adjust.requireView();
        ((SeekBar) root.findViewById(R.id.sbContrast)).setProgress(11);
        // Reads the edited bitmap back off the preview image.
        Bitmap edited = ((BitmapDrawable) ((ImageView) root.findViewById(R.id.ivEditAdjuster)).getDrawable()).getBitmap();
        // Pixel (4, 4) lies in the middle of the 8×8 bitmap; only its red channel is read.
        int red = android.graphics.Color.red(edited.getPixel(4, 4));
        // The tolerance is ±2, so red values from 126 to 130 pass.
        assertTrue("grey became " + red, Math.abs(red - 128) <= 2);
    }

    /** The selected day in the month grid gets a frame that leaves its number and events readable. */
    @Test
    public void selectedDayStaysReadable() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        // findGrid searches the decor view for a shown month grid that already has day views.
        MonthViewWrapper grid = Screens.await(() -> findGrid(main.getWindow().getDecorView()));
        assertNotNull("no month grid", grid);
        Screens.save(main.getWindow().getDecorView(), "month");
        View selected = null;
        // dayViews and days are read in step by index. The selected view is the one whose day's
        // date equals selectedDate.
        for (int i = 0; i < grid.dayViews.size(); i++) {
            if (grid.days.get(i).getDate().equals(grid.selectedDate)) selected = (View) grid.dayViews.get(i);
        }
        // The grid is drawn once with the selected day visible, then again with it made invisible.
        Bitmap marked = draw(grid);
        selected.setVisibility(View.INVISIBLE);
        Bitmap plain = draw(grid);
        int changed = 0;
        // The inner area is inset by 4 px on each side. Example: a day at x 100 that is 50 wide
        // compares x from 104 to 145.
        for (int x = (int) selected.getX() + 4; x < selected.getX() + selected.getWidth() - 4; x++) {
            for (int y = (int) selected.getY() + 4; y < selected.getY() + selected.getHeight() - 4; y++) {
                if (marked.getPixel(x, y) != plain.getPixel(x, y)) changed++;
            }
        }
        // Every compared inner pixel must be the same in both drawings.
        assertEquals("pixels inside the selected day hidden by its marker", 0, changed);
        // One pixel inside the left edge, at mid height, must differ, which shows a frame is drawn
        // there.
        assertTrue("no frame on the selected day", marked.getPixel((int) selected.getX() + 1, (int) selected.getY() + selected.getHeight() / 2)
                != plain.getPixel((int) selected.getX() + 1, (int) selected.getY() + selected.getHeight() / 2));
    }

    private static Bitmap draw(View view) {
        // The bitmap is the view's own size; Bitmap.createBitmap throws IllegalArgumentException
        // for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    private static MonthViewWrapper findGrid(View view) {
        // Depth-first, parent before children: returns the first shown MonthViewWrapper with at
        // least one day view, and null if none is found.
        if (view instanceof MonthViewWrapper && view.isShown() && ((MonthViewWrapper) view).dayViews.size() > 0) return (MonthViewWrapper) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                MonthViewWrapper found = findGrid(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void storeMembers(int count) {
        for (int i = 1; i <= count; i++) {
            Color member = new Color();
            // Ids run COLOR-1 to COLOR-count, nicknames "member i", and every member gets the same
            // colour code.
            member.setColorId("COLOR-" + i);
            member.setNickname("member " + i);
            member.setColorCode("#9B0000");
            RealmManager.Companion.createColorDao().save(member);
        }
    }
}


