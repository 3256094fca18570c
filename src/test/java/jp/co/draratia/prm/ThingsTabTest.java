/*
 * Drives the things tab through its real screens under Robolectric, with native graphics so views
 * are measured and drawn, against one local backend server shared by the whole class. Each test
 * resets the local store and the backend, reaches the main screen as a returning guest or as a
 * signed-in user, and then opens the task list, task details, dialogs and register screens by
 * tapping their views. The results are checked twice: once against the rows on screen and once
 * against the Task records loaded through RealmManager's DAOs. The static helpers at the end type
 * titles, read rows and stored tasks, and build swipe and drag gestures from raw MotionEvents.
 */
package jp.co.draratia.prm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.achievement.AchievementBoxFragment;
import app.achievement.TaskListFragment;
import app.calendar3.EventRegisterFragment;
import app.dialog.MessageDialogFragment;
import app.dialog.OptionAddFusenDialog;
import app.dialog.SuggestSelectDialog;
import app.dialog.TaskDetailFragment;
import app.print.register.RegisterPrintFragment;
import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.local.data.Task;
import jp.co.draratia.prm.data.model.entity.SubTask;
import jp.co.osakagas.prizero.R;
import standin.BackendServer;

/**
 * The things tab (sticky-note tasks) from the app's start: the list, a task's detail and the
 * achievement box. Each test is a new install.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThingsTabTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Screens.startBackend();
    }

    /**
     * Runs before each test so that each one starts as a new install, with nothing stored locally.
     */
    @Before
    public void newProcess() throws Exception {
        Screens.forgetLocalStore();
        // The backend is reset too, so a test that posts a task or event to it starts from the
        // reset state rather than from what the previous test left there.
        backend.reset();
    }

    /**
     * JUnit runs this after each test, whether the test passed or failed, and hands the shared
     * backend to Screens.finishSending.
     */
    @org.junit.After
    public void finishSending() throws Exception {
        Screens.finishSending(backend);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Two tasks are added, one checked, the two reordered, one deleted and brought back, and the checked one filtered out. */
    @Test
    public void tasksAreAddedCheckedReorderedDeletedAndFiltered() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        TaskListFragment tasks = openTasks(main);
        addTask(main, tasks, "Buy milk");
        addTask(main, tasks, "Sign the form");
        RecyclerView rows = tasks.requireView().findViewById(R.id.rcTaskList);
        assertEquals(List.of("Buy milk", "Sign the form"), titles(rows));

        // Row 0 is "Buy milk", the first task added; the idle gives the tap time to reach the
        // store before its state is read.
        rows.getChildAt(0).findViewById(R.id.checkbox).performClick();
        Screens.idle(500);
        assertEquals("CHECKED", stored("Buy milk").getState());

        // Dragging row 0 below row 1 swaps the two rows, and the stored sort numbers must follow
        // the new order, with the smaller number for the row now on top.
        drag(rows, 0, 1);
        assertEquals(List.of("Sign the form", "Buy milk"), titles(rows));
        assertTrue(stored("Sign the form").getSortNumber() < stored("Buy milk").getSortNumber());

        // Row 0 is now "Sign the form", so deleting it leaves only "Buy milk" on screen; the
        // recover tap puts it back in its old place at the top.
        rows.getChildAt(0).findViewById(R.id.ivDeleteFusen).performClick();
        Screens.idle(500);
        assertEquals(List.of("Buy milk"), titles(rows));
        Screens.tap(tasks.requireView().findViewById(R.id.tvRecoverTask));
        assertEquals(List.of("Sign the form", "Buy milk"), titles(rows));

        // The filter hides checked tasks, and only "Buy milk" was checked. The two-task count
        // below shows that the filter changes what is listed, not what is stored.
        Screens.tap(tasks.requireView().findViewById(R.id.tvFilterFusen));
        // Saves the rendered decor view under the given name, so the filtered list can be looked
        // at after the run.
        Screens.save(main.getWindow().getDecorView(), "tasks-filtered");
        assertEquals(List.of("Sign the form"), titles(rows));
        assertEquals(2, RealmManager.Companion.createGroupTaskDao().loadAll().size());
    }

    /** A task deleted with the filter off comes back in its place when undo is tapped after the filter is turned on. */
    @Test
    public void taskDeletedBeforeFilteringComesBack() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        TaskListFragment tasks = openTasks(main);
        addTask(main, tasks, "Buy milk");
        addTask(main, tasks, "Sign the form");
        RecyclerView rows = tasks.requireView().findViewById(R.id.rcTaskList);
        // Deletes "Buy milk", the top row. Neither task is checked, so turning the filter on hides
        // nothing, and undo must put the task back at position 0 rather than after the rows the
        // filter shows.
        rows.getChildAt(0).findViewById(R.id.ivDeleteFusen).performClick();
        Screens.idle(500);
        Screens.tap(tasks.requireView().findViewById(R.id.tvFilterFusen));
        Screens.tap(tasks.requireView().findViewById(R.id.tvRecoverTask));
        assertEquals(List.of("Buy milk", "Sign the form"), titles(rows));
    }

    /** Checked tasks move into the achievement box when it is opened, and leave the list. */
    @Test
    public void checkedTasksGoToTheAchievementBox() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        TaskListFragment tasks = openTasks(main);
        addTask(main, tasks, "Buy milk");
        addTask(main, tasks, "Sign the form");
        RecyclerView rows = tasks.requireView().findViewById(R.id.rcTaskList);
        // Row 1 is "Sign the form", so it is the only task checked when the achievement box is
        // opened.
        rows.getChildAt(1).findViewById(R.id.checkbox).performClick();
        Screens.idle(500);

        tasks.requireView().findViewById(R.id.ll_image_action).performClick();
        // Screens.await keeps polling until Screens.shown returns the box fragment, because
        // opening it takes more than one pass of the looper.
        AchievementBoxFragment box = Screens.await(() -> Screens.shown(main, AchievementBoxFragment.class));
        Screens.idle(500);
        Screens.save(main.getWindow().getDecorView(), "achievement-box");
        RecyclerView done = box.requireView().findViewById(R.id.rc_box_achievement);
        assertEquals(1, done.getChildCount());
        assertEquals("Sign the form", ((TextView) done.getChildAt(0).findViewById(R.id.tv_task_title)).getText().toString());
        // Opening the box moves the checked task from CHECKED to DONE in the store, and the list
        // then keeps only the task that was not checked.
        assertEquals("DONE", stored("Sign the form").getState());
        assertEquals(List.of("Buy milk"), titles(rows));
    }

    /** A new task from a suggestion (its title and sub-task) with a due date and one more sub-task. */
    @Test
    public void newTaskFromASuggestionWithADueDate() throws Exception {
        // Signed in, so the start also downloads the shared files, and the suggestions are among
        // them.
        AppCompatActivity main = Screens.signedInMain(backend);
        // The start downloads the suggestions (as it does the other shared files) in the background.
        assertNotNull(Screens.awaitBackend(() -> new java.io.File(main.getFilesDir(), "suggest-task.json").exists() ? true : null));
        TaskListFragment tasks = openTasks(main);
        Screens.tap(tasks.requireView().findViewById(R.id.ivAddTask));
        TaskDetailFragment detail = Screens.added(main.getSupportFragmentManager(), TaskDetailFragment.class);
        View root = detail.requireView();
        // The downloaded suggestions are looked up by category as the title is typed.
        ((TextView) root.findViewById(R.id.edtTaskTitle)).setText("school");
        Screens.idle(300);
        RecyclerView suggestions = root.findViewById(R.id.rclListSuggestTask);
        assertEquals("持ち物", Screens.texts(suggestions.getChildAt(0)).get(0));
        suggestions.getChildAt(0).performClick();
        Screens.idle(500);
        // Tapping a suggestion opens its selection dialog; its decision button fills in the title
        // and the suggestion's sub-task, which is why the saved list below starts with 体操服
        // although only 水筒 is typed.
        SuggestSelectDialog suggestion = Screens.added(main.getSupportFragmentManager(), SuggestSelectDialog.class);
        Screens.tap(suggestion.requireView().findViewById(R.id.tvDecision));
        assertEquals("持ち物", ((TextView) root.findViewById(R.id.edtTaskTitle)).getText().toString());

        typeSubTask(root, "水筒");
        root.findViewById(R.id.tvTaskTime).performClick();
        Screens.idle(300);
        // The date picker is a platform dialog, not a fragment, so it is taken as the last dialog
        // shown. Its month is zero-based, so a due date in March is passed as 2.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate due = LocalDate.now().plusDays(3);
        picker.updateDate(due.getYear(), due.getMonthValue() - 1, due.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(300);
        Screens.save(detail.requireDialog().getWindow().getDecorView(), "task-detail-new");
        root.findViewById(R.id.btnAddTask).performClick();
        Screens.idle(1000);

        Task saved = stored("持ち物");
        assertNotNull("the task was not saved", saved);
        assertEquals("[体操服, 水筒]", subTasks(saved).toString());
        // The due date is stored as epoch seconds. It is turned back into a date in the system
        // zone, so only the day is compared and the time of day does not matter.
        assertEquals(due, java.time.Instant.ofEpochSecond(saved.getTimestamp()).atZone(java.time.ZoneId.systemDefault()).toLocalDate());
    }

    /** An existing task's sub-tasks: one added after the others, one checked, one deleted, one moved up. */
    @Test
    public void subTasksAreAddedCheckedDeletedAndReordered() throws Exception {
        // Signed in, so the app's config (the sub-task limit) is stored.
        AppCompatActivity main = Screens.signedInMain(backend);
        TaskListFragment tasks = openTasks(main);
        // Creates the task with the sub-tasks Lunch and Hat, in that order, before its detail is
        // opened again.
        addTask(main, tasks, "Field trip", "Lunch", "Hat");

        RecyclerView rows = tasks.requireView().findViewById(R.id.rcTaskList);
        rows.getChildAt(0).performClick();
        Screens.idle(500);
        // More than one TaskDetailFragment may be in the manager; the one with a loaded task is
        // the detail opened for this existing task. When several match, the last one wins.
        TaskDetailFragment detail = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TaskDetailFragment && ((TaskDetailFragment) f).getTask() != null) detail = (TaskDetailFragment) f;
        }
        assertNotNull("the task's detail did not open", detail);
        View root = detail.requireView();
        // The typed sub-task is added after the others, so the list reads Lunch, Hat, Water with
        // sort numbers 0, 1 and 2.
        typeSubTask(root, "Water");
        List<Integer> sortNumbers = new ArrayList<>();
        for (SubTask sub : detail.getSubTasks()) sortNumbers.add(sub.getSortNumber());
        assertEquals(List.of(0, 1, 2), sortNumbers);

        RecyclerView subs = root.findViewById(R.id.rcSubTask);
        // Checks Lunch (row 0) and swipes Hat (row 1) away; a swipe delete asks first, in a dialog
        // held by the detail's own child fragment manager.
        subs.getChildAt(0).findViewById(R.id.checkboxSubTask).performClick();
        swipeLeft(subs, 1);
        MessageDialogFragment confirm = Screens.added(detail.getChildFragmentManager(), MessageDialogFragment.class);
        confirm.getDialog().findViewById(R.id.btnAccept).performClick();
        Screens.idle(500);
        // Lunch and Water remain, and dragging row 0 below row 1 gives Water, Lunch, which is the
        // saved order checked below.
        drag(subs, 0, 1);
        Screens.save(detail.requireDialog().getWindow().getDecorView(), "task-detail-subtasks");
        root.findViewById(R.id.btnAddTask).performClick();
        Screens.idle(1000);

        Task saved = stored("Field trip");
        assertEquals("[Water, Lunch]", subTasks(saved).toString());
        // The task's sub-tasks are stored as a JSON string, so the check looks for Lunch's title
        // and state as text. The string is also the failure message, so a failure shows the whole
        // stored list.
        assertTrue(saved.getTaskList(), saved.getTaskList().contains("{\"title\":\"Lunch\",\"state\":\"CHECKED\""));
    }

    /** A task with ten sub-tasks (the limit): its sheet, scrolled down, shows them all; the last is deleted, the new last checked and moved up. */
    @Test
    public void taskSheetShowsItsLastSubTasks() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        TaskListFragment tasks = openTasks(main);
        String[] items = new String[10];
        for (int i = 0; i < 10; i++) items[i] = "Item " + (i + 1);
        // Ten sub-tasks, the limit the signed-in config sets, make the sheet taller than the
        // screen.
        addTask(main, tasks, "Camp", items);

        ((RecyclerView) tasks.requireView().findViewById(R.id.rcTaskList)).getChildAt(0).performClick();
        Screens.idle(500);
        TaskDetailFragment detail = Screens.added(main.getSupportFragmentManager(), TaskDetailFragment.class);
        View root = detail.requireView();
        android.widget.ScrollView sheet = root.findViewById(R.id.scrollView3);
        // Scrolls the sheet to the bottom; ScrollView.scrollTo clamps any value past the end to
        // the largest scroll it allows.
        sheet.scrollTo(0, sheet.getChildAt(0).getHeight());
        Screens.idle(500);
        RecyclerView subs = root.findViewById(R.id.rcSubTask);
        // All ten rows are laid out as children, because the sub-task list grows with its rows and
        // is scrolled by the sheet around it.
        assertEquals(10, subs.getChildCount());
        assertEquals("Item 10", ((TextView) subs.getChildAt(9).findViewById(R.id.edt_sub_task_title)).getText().toString());
        // getGlobalVisibleRect returns false when no part of the view is on screen, so true means
        // the last row can be seen after the scroll.
        assertTrue("the last row is off the sheet", subs.getChildAt(9).getGlobalVisibleRect(new android.graphics.Rect()));
        // Deleting Item 10 leaves Items 1 to 9. Row 8 is then Item 9, which is checked, and
        // dragging row 7 below row 8 swaps Item 8 and Item 9, giving the saved order asserted
        // below.
        swipeLeft(subs, 9);
        Screens.added(detail.getChildFragmentManager(), MessageDialogFragment.class).getDialog().findViewById(R.id.btnAccept).performClick();
        Screens.idle(500);
        subs.getChildAt(8).findViewById(R.id.checkboxSubTask).performClick();
        drag(subs, 7, 8);
        root.findViewById(R.id.btnAddTask).performClick();
        Screens.idle(1000);
        Task saved = stored("Camp");
        assertEquals("[Item 1, Item 2, Item 3, Item 4, Item 5, Item 6, Item 7, Item 9, Item 8]", subTasks(saved).toString());
        assertTrue(saved.getTaskList(), saved.getTaskList().contains("{\"title\":\"Item 9\",\"state\":\"CHECKED\""));
    }

    /** A task added with a print shows the print in its detail, and the print opens from there; unlinked there, the task loses the print. */
    @Test
    public void taskDetailOpensItsLinkedPrint() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        main.findViewById(R.id.itemMenuPrint).performClick();
        Screens.idle(1000);
        RegisterPrintFragment register = Screens.openPrintRegister(main, "Class news", Screens.photo());
        // In the print register, the task row opens a choice between a new task and an existing
        // one; the new task is saved before the print itself is saved.
        Screens.tap(register.getDialog().findViewById(R.id.rlAddPrintTask));
        OptionAddFusenDialog option = Screens.added(register.getChildFragmentManager(), OptionAddFusenDialog.class);
        option.requireView().findViewById(R.id.tvAddNewFusen).performClick();
        Screens.idle(500);
        TaskDetailFragment newTask = Screens.added(main.getSupportFragmentManager(), TaskDetailFragment.class);
        ((TextView) newTask.requireView().findViewById(R.id.edtTaskTitle)).setText("Return the slip");
        newTask.requireView().findViewById(R.id.btnAddTask).performClick();
        Screens.idle(500);
        register.getDialog().findViewById(R.id.tvSaveData).performClick();
        Screens.idle(1000);

        TaskListFragment tasks = openTasks(main);
        RecyclerView rows = tasks.requireView().findViewById(R.id.rcTaskList);
        assertEquals(List.of("Return the slip"), titles(rows));
        rows.getChildAt(0).performClick();
        Screens.idle(500);
        TaskDetailFragment detail = Screens.added(main.getSupportFragmentManager(), TaskDetailFragment.class);
        // The detail's print section lists the linked print by name, and tapping that name opens
        // the print's register screen.
        View linked = detail.requireView().findViewById(R.id.layoutAddPrint);
        assertEquals(List.of("Class news"), Screens.texts(linked));
        linked.findViewById(R.id.tvItemName).performClick();
        Screens.idle(1000);
        RegisterPrintFragment opened = Screens.added(main.getSupportFragmentManager(), RegisterPrintFragment.class);
        assertNotNull("the linked print did not open", opened);
        assertEquals("Class news", ((TextView) opened.getDialog().findViewById(R.id.tvPrintName)).getText().toString());

        // Unlinked there, the task no longer names the print.
        Screens.tap(opened.getDialog().findViewById(R.id.rlAddPrintTask));
        Screens.added(opened.getChildFragmentManager(), OptionAddFusenDialog.class).requireView().findViewById(R.id.tvChooseFusen).performClick();
        Screens.idle(500);
        View chooser = Screens.added(opened.getChildFragmentManager(), app.dialog.TaskChooserDialog.class).requireView();
        ((RecyclerView) chooser.findViewById(R.id.rcTaskList)).getChildAt(0).findViewById(R.id.checkbox).performClick();
        chooser.findViewById(R.id.btnSave).performClick();
        Screens.idle(500);
        opened.getDialog().findViewById(R.id.tvSaveData).performClick();
        Screens.idle(1000);
        // Only one print was saved, so the first one loaded is the print that was unlinked.
        String printId = RealmManager.Companion.createPrintDao().loadAll().get(0).getPrintId();
        assertTrue(stored("Return the slip").getRelationship(), !stored("Return the slip").getRelationship().contains(printId));
    }

    /** A task added in the event register (opened from a task's linked event) shows in the task list at once. */
    @Test
    public void taskFromTheEventRegisterShowsInTheList() throws Exception {
        // Signed in, so the app's config (two tasks per event) is stored.
        AppCompatActivity main = Screens.signedInMain(backend);
        main.findViewById(R.id.ivFabRegisterEvent).performClick();
        Screens.idle(500);
        EventRegisterFragment register = Screens.added(main.getSupportFragmentManager(), EventRegisterFragment.class);
        // The name field is tapped before typing, as a user would tap it.
        register.getDialog().findViewById(R.id.edtEventName).performClick();
        Screens.typeTitle(register, "Sports day");
        addTaskInEventRegister(main, register, "Pack the bag");
        register.getDialog().findViewById(R.id.tvSaveData).performClick();
        Screens.idle(1000);

        TaskListFragment tasks = openTasks(main);
        RecyclerView rows = tasks.requireView().findViewById(R.id.rcTaskList);
        assertEquals(List.of("Pack the bag"), titles(rows));
        rows.getChildAt(0).performClick();
        Screens.idle(500);
        TaskDetailFragment detail = Screens.added(main.getSupportFragmentManager(), TaskDetailFragment.class);
        // The task detail's event section names the linked event, and tapping the name opens the
        // event register again to edit it.
        detail.requireView().findViewById(R.id.layoutAddEvent).findViewById(R.id.tvItemName).performClick();
        Screens.idle(1000);
        EventRegisterFragment edit = null;
        // Of the EventRegisterFragments in the manager, the one that is resumed is taken as the
        // edit screen.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof EventRegisterFragment && f.isResumed()) edit = (EventRegisterFragment) f;
        }
        assertNotNull("the linked event did not open", edit);
        addTaskInEventRegister(main, edit, "Buy a drink");
        edit.getDialog().findViewById(R.id.tvSaveData).performClick();
        Screens.idle(1000);
        // rows is the list fetched before the edit and is not fetched again, so this checks that
        // the new task shows up without the tab being reopened.
        assertEquals(List.of("Pack the bag", "Buy a drink"), titles(rows));
    }

    /** A task another phone sent with no links comes with the start's sync, and its sheet opens with its title. */
    @Test
    public void syncedTaskWithNoLinksOpens() throws Exception {
        // Posted before the app starts, so the start's sync downloads it; the task has an empty
        // sub-task list and no relationship field.
        Screens.post(backend, "/task", "{\"taskId\":\"TASK-other\",\"title\":\"連絡帳\",\"timestamp\":0,\"taskType\":\"DO\","
                + "\"state\":\"READY\",\"sortNumber\":1,\"createdTimestamp\":1767225600,\"taskList\":[]}");
        AppCompatActivity main = Screens.signedInMain(backend);
        TaskListFragment tasks = openTasks(main);
        RecyclerView rows = tasks.requireView().findViewById(R.id.rcTaskList);
        // Waits until the sync's single task is listed before the row is tapped.
        Screens.await(() -> rows.getChildCount() == 1 ? rows : null);
        rows.getChildAt(0).performClick();
        Screens.idle(500);
        TaskDetailFragment detail = Screens.added(main.getSupportFragmentManager(), TaskDetailFragment.class);
        assertEquals("連絡帳", ((TextView) detail.requireView().findViewById(R.id.edtTaskTitle)).getText().toString());
    }

    /** A task with no links, whose event another phone linked and then deleted, is kept by the start's sync. */
    @Test
    public void taskOfADeletedEventIsKept() throws Exception {
        Screens.post(backend, "/task", "{\"taskId\":\"TASK-other\",\"title\":\"連絡帳\",\"timestamp\":0,\"taskType\":\"DO\","
                + "\"state\":\"READY\",\"sortNumber\":1,\"createdTimestamp\":1767225600,\"taskList\":[]}");
        // The event links the task, and it is then deleted straight through the backend's HTTP
        // API, so the app only ever sees the state after the delete.
        Screens.post(backend, "/event", "{\"eventId\":\"EVENT-other\",\"title\":\"Parents' day\",\"startTimestamp\":1767225600,"
                + "\"endTimestamp\":1767229200,\"relationships\":{\"task\":[\"TASK-other\"]}}");
        java.net.HttpURLConnection delete = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + "/event/EVENT-other").openConnection();
        delete.setRequestMethod("DELETE");
        assertEquals(200, delete.getResponseCode());
        AppCompatActivity main = Screens.signedInMain(backend);
        RecyclerView rows = openTasks(main).requireView().findViewById(R.id.rcTaskList);
        assertNotNull("the task is not listed", Screens.await(() -> rows.getChildCount() == 1 ? rows : null));
        assertEquals(null, RealmManager.Companion.createGroupEventDao().loadBy("EVENT-other"));
        // The task's JSON had no links, so its relationship stays null; the sync neither removes
        // the task nor writes the deleted event into its links.
        assertEquals("its links are left as they were", null, stored("連絡帳").getRelationship());
    }

    /** The event register's task + adds a new task through its detail. */
    static void addTaskInEventRegister(AppCompatActivity main, EventRegisterFragment register, String title) throws Exception {
        View add = register.getDialog().findViewById(R.id.rlRelationTaskAdd);
        add.performClick();
        Screens.idle(500);
        // The option dialog belongs to the register's child fragment manager, while the new task's
        // detail opens in the activity's manager.
        OptionAddFusenDialog option = Screens.added(register.getChildFragmentManager(), OptionAddFusenDialog.class);
        option.requireView().findViewById(R.id.tvAddNewFusen).performClick();
        Screens.idle(500);
        TaskDetailFragment detail = null;
        // Picks the task detail that is resumed, which is the one just opened for the new task.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TaskDetailFragment && f.isResumed()) detail = (TaskDetailFragment) f;
        }
        ((TextView) detail.requireView().findViewById(R.id.edtTaskTitle)).setText(title);
        detail.requireView().findViewById(R.id.btnAddTask).performClick();
        Screens.idle(500);
    }

    static TaskListFragment openTasks(AppCompatActivity main) throws Exception {
        main.findViewById(R.id.itemMenuListOfThing).performClick();
        // Returns once Screens.shown finds the task list fragment, polled by Screens.await.
        return Screens.await(() -> Screens.shown(main, TaskListFragment.class));
    }

    /** The list's + opens a new task's detail; the title is typed and the task saved. */
    static void addTask(AppCompatActivity main, TaskListFragment tasks, String title) throws Exception {
        Screens.tap(tasks.requireView().findViewById(R.id.ivAddTask));
        TaskDetailFragment detail = Screens.added(main.getSupportFragmentManager(), TaskDetailFragment.class);
        assertNotNull("the task detail did not open", detail);
        ((TextView) detail.requireView().findViewById(R.id.edtTaskTitle)).setText(title);
        detail.requireView().findViewById(R.id.btnAddTask).performClick();
        Screens.idle(1000);
    }

    /**
     * Reads the rows that are laid out as children, from top to bottom, not the adapter's data; a
     * row that is not attached would be missed.
     */
    static List<String> titles(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvTaskTitle)).getText().toString());
        }
        return out;
    }

    /**
     * Returns the first stored task with that exact title, or null if there is none. The titles in
     * these tests are unique, so the first match is the only match.
     */
    static Task stored(String title) {
        for (Task task : RealmManager.Companion.createGroupTaskDao().loadAll()) {
            if (title.equals(task.getTitle())) return task;
        }
        return null;
    }

    /** The tasks tab's add button, a task titled title with these sub-tasks, saved. */
    private static void addTask(AppCompatActivity main, TaskListFragment tasks, String title, String... subTasks) throws Exception {
        // Calls with three arguments go to the fixed-arity overload above, because Java tries
        // non-varargs methods before varargs ones; only calls that pass sub-tasks reach this
        // method.
        Screens.tap(tasks.requireView().findViewById(R.id.ivAddTask));
        TaskDetailFragment created = Screens.added(main.getSupportFragmentManager(), TaskDetailFragment.class);
        ((TextView) created.requireView().findViewById(R.id.edtTaskTitle)).setText(title);
        for (String subTask : subTasks) typeSubTask(created.requireView(), subTask);
        created.requireView().findViewById(R.id.btnAddTask).performClick();
        Screens.idle(1000);
    }

    /** Types a sub-task's title and confirms it with the keyboard's done key. */
    static void typeSubTask(View detail, String title) throws Exception {
        android.widget.EditText input = detail.findViewById(R.id.edtSubTaskTitle);
        input.setText(title);
        // Sends the done action to the field's editor-action listener, as the keyboard's done key
        // would; the idle lets the new sub-task row be added.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        Screens.idle(300);
    }

    /** The stored task's sub-task titles in their saved order. */
    static List<String> subTasks(Task task) {
        List<String> out = new ArrayList<>();
        // Gson parses the stored JSON array into SubTask objects, keeping the array's order, which
        // is the saved order.
        for (SubTask sub : new com.google.gson.Gson().fromJson(task.getTaskList(), SubTask[].class)) out.add(sub.getTitle());
        return out;
    }

    /** A finger's quick swipe of row position to the left, past half the list's width. */
    static void swipeLeft(RecyclerView list, int position) throws Exception {
        View row = list.getChildAt(position);
        // Coordinates are in the list's own frame, because the events are sent to the list and the
        // row's position is relative to it.
        float x = row.getLeft() + row.getWidth() * 0.9f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Eight moves, each 10% of the row's width and 10 ms apart, carry the finger from 90% to
        // 10% of the width. That is 0.8 of the width in 80 ms, far enough and fast enough to count
        // as a swipe.
        for (int i = 1; i <= 8; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x - row.getWidth() * 0.1f * i, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 90, MotionEvent.ACTION_UP, x - row.getWidth() * 0.8f, y, 0));
        Screens.idle(1000);
    }

    /** A finger's long press on row from, then a slow move down past row to and a release. */
    static void drag(RecyclerView list, int from, int to) throws Exception {
        View row = list.getChildAt(from);
        View target = list.getChildAt(to);
        // With rows 100 px tall, row from at top 0 and row to at top 100, y is 50 and endY is 158:
        // 8 px below the target's centre, reached in ten steps of 10.8 px.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // Just past the target row (a row is dragged down).
        float endY = y + target.getTop() - row.getTop() + 8;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The one-second idle outlasts the long-press timeout, so the touch helper starts a drag
        // before the finger moves.
        Screens.idle(1000);
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + (endY - y) * i / 10, 0));
            // The last move takes the row past the end of a list that grows with its rows, where
            // the touch helper tries to scroll it again on every frame until the finger lifts.
            if (i < 10) Screens.idle(100);
        }
        // The finger lifts at endY, where the last move left the row, so the drop happens below
        // the target row.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, endY, 0));
        Screens.idle(1000);
    }
}
