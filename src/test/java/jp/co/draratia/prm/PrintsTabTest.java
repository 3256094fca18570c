/*
 * Drives the prints tab through its screens under Robolectric with native graphics. Each test
 * checks three things: what the list shows, what Realm holds through RealmManager's DAOs, and
 * which requests reached the backend server. One server is started for the class. Before each test
 * the local store is cleared and the server reset, so no test sees another's prints or requests.
 * The static helpers at the end are the shared steps: openPrints and save move through the
 * register, search and selectAll act on the list, and shown reads the list back as header and
 * title strings in order.
 */
package jp.co.draratia.prm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.ExifInterface;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.calendar3.EventRegisterFragment;
import app.dialog.ConnectDialog;
import app.dialog.MemoDialog;
import app.dialog.MessageDialogFragment;
import app.dialog.MultiPrintSelectedDialog;
import app.dialog.PrintTypeDialog;
import app.family.AddFamilyMemberSheet;
import app.print.register.PrintDetailFragment;
import app.print.register.PrintListFragment;
import app.print.register.PrintSelectFragment;
import app.print.register.RegisterPrintFragment;
import io.realm.RealmList;
import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.local.data.Color;
import jp.co.draratia.prm.data.local.data.Event;
import jp.co.draratia.prm.data.local.data.Print;
import jp.co.draratia.prm.data.local.data.Tag;
import jp.co.draratia.prm.data.model.entity.apiResponse.group.Relationships;
import jp.co.osakagas.prizero.R;
import standin.BackendServer;

/**
 * The prints tab from the app's start: registering, the month list, search (on the device, and on
 * the server for a subscriber), the detail, the list's bulk actions and the event register's print
 * picker. Each test is a new install against a fresh backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintsTabTest {
    /**
     * Started once and only reset between tests, not restarted.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Screens.startBackend();
    }

    @Before
    public void newProcess() throws Exception {
        // Clearing the store and resetting the server before each test gives each one an empty
        // print list and an empty request log. Assertions such as the zero or one count of search
        // requests depend on this.
        Screens.forgetLocalStore();
        backend.reset();
    }

    @org.junit.After
    public void finishSending() throws Exception {
        // Runs after every test and hands the server to Screens.finishSending before the next
        // test's reset clears it.
        Screens.finishSending(backend);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Two prints from image files show in the list right after each save, each under its month; a photo turned upside down is stored as landscape. */
    @Test
    public void registeredPrintsAreListedByMonth() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        PrintListFragment list = openPrints(main);
        File turned = Screens.photo();
        // Sets the photo's EXIF orientation to a 180-degree turn and writes it back into the file.
        // The last assertion expects this print's image to be stored as LANDSCAPE anyway.
        ExifInterface exif = new ExifInterface(turned.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_180));
        exif.saveAttributes();
        save(Screens.openPrintRegister(main, "Class news", turned));
        // Read once, so every month header this test compares is built from the same day.
        LocalDate today = LocalDate.now();
        // Each print adds two entries, a month header row and then its title, so one print gives
        // exactly these two strings.
        assertEquals(List.of(month(today), "Class news"), shown(list));

        RegisterPrintFragment register = Screens.openPrintRegister(main, "Lunch menu", Screens.photo());
        // Moving the entry date back two months puts the second print under its own, older month
        // header.
        register.getDialog().findViewById(R.id.rlEntryDate).performClick();
        pickDate(today.minusMonths(2));
        save(register);
        Screens.save(main.getWindow().getDecorView(), "print-list");
        List<String> shown = shown(list);
        // The order of the two month groups is not asserted, only that each title sits directly
        // below its own month header.
        assertTrue(shown.toString(), shown.containsAll(List.of(month(today), "Class news", month(today.minusMonths(2)), "Lunch menu")));
        assertEquals(shown.indexOf(month(today)) + 1, shown.indexOf("Class news"));
        assertEquals(shown.indexOf(month(today.minusMonths(2))) + 1, shown.indexOf("Lunch menu"));

        // Finds the print by title, then reads the first stored image's orientation through the
        // print image DAO.
        String orientation = RealmManager.Companion.createPrintImageDao().loadByPrintId(printTitled("Class news").getPrintId()).get(0).getOrientation();
        assertEquals("LANDSCAPE", orientation);
    }

    /** A guest's search filters the list by title on the device; the server is not asked. */
    @Test
    public void guestSearchFiltersOnTheDevice() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        PrintListFragment list = openPrints(main);
        Screens.registerPrint(main, "Class news");
        Screens.registerPrint(main, "Lunch menu");
        search(list, "Lunch");
        // The search leaves only the matching print and its month header.
        assertEquals(List.of(month(LocalDate.now()), "Lunch menu"), shown(list));
        // An empty log for the search path shows the filtering ran on the device. The reset before
        // the test makes this log start empty.
        assertTrue(backend.requests("GET", "/print/search").isEmpty());
    }

    /** A subscriber's search asks the server, and the prints it finds (here by the memo) are listed. */
    @Test
    public void subscriberSearchUsesTheServer() throws Exception {
        // The purchase status is set before signing in, so the signed-in user is a subscriber from
        // the start.
        backend.setPurchaseStatus("ACTIVE");
        AppCompatActivity main = Screens.signedInMain(backend);
        PrintListFragment list = openPrints(main);
        registerTwoPrintsOnTheServer(main);

        // This keyword appears only in the memo of Class news, never in a title. A title filter on
        // the device would match nothing, so a listed result must come from the server.
        search(list, "遠足");
        Screens.idle(1000);
        // The activity's loading dialog must have been dismissed once the search came back.
        assertTrue("the search's loading dialog stayed", !((app.ui.base.BaseActivity) main).dialog.isShowing());
        assertEquals(1, backend.requests("GET", "/print/search").size());
        assertEquals(List.of(month(LocalDate.now()), "Class news"), shown(list));
    }

    /** A print opens in its detail, where its tag is tapped and it is edited, shared and deleted; the list follows. */
    @Test
    public void printDetailEditsSharesAndDeletes() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        PrintListFragment list = openPrints(main);
        Screens.registerPrint(main, "Class news");
        // A tag is saved and attached to the only registered print through the DAOs, so the detail
        // has a tag row to tap.
        Tag tag = new Tag();
        tag.setTagId("TAG-1");
        tag.setName("Homework");
        RealmManager.Companion.createTagDAO().save(tag);
        Print tagged = RealmManager.Companion.createPrintDao().loadAll().get(0);
        tagged.setTagIds(new RealmList<>("TAG-1"));
        RealmManager.Companion.createPrintDao().save(tagged);
        RecyclerView grid = list.requireView().findViewById(R.id.rvPrint);
        // Child 0 is the month header, so child 1 is the print's card.
        grid.getChildAt(1).performClick();
        PrintDetailFragment detail = Screens.await(() -> Screens.shown(main, PrintDetailFragment.class));
        assertNotNull("the detail did not open", detail);
        Screens.idle(1000);
        ((RecyclerView) detail.requireView().findViewById(R.id.rclTagList)).getChildAt(0).performClick();

        Screens.tap(detail.requireView().findViewById(R.id.btnEdit));
        // Edit opens the register fragment on the activity's fragment manager. The title is
        // changed there and saved through the same save helper.
        RegisterPrintFragment edit = Screens.added(main.getSupportFragmentManager(), RegisterPrintFragment.class);
        edit.getDialog().findViewById(R.id.tvPrintName).performClick();
        Screens.typeTitle(edit, "Class letter");
        save(edit);
        Screens.save(main.getWindow().getDecorView(), "print-detail");
        // Both the open detail and the list behind it must show the new title.
        assertTrue(Screens.texts(detail.requireView()).toString(), Screens.texts(detail.requireView()).contains("Class letter"));
        assertEquals(List.of(month(LocalDate.now()), "Class letter"), shown(list));

        Screens.tap(detail.requireView().findViewById(R.id.btnShare));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertNotNull("nothing was shared", chooser);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // startsWith accepts both ACTION_SEND and ACTION_SEND_MULTIPLE, since the second action
        // string begins with the first.
        assertTrue(String.valueOf(share), share.getAction().startsWith(Intent.ACTION_SEND));

        Screens.tap(detail.requireView().findViewById(R.id.btnDelete));
        // The delete confirmation is added on the detail's child fragment manager, not the
        // activity's.
        MessageDialogFragment confirm = Screens.added(detail.getChildFragmentManager(), MessageDialogFragment.class);
        confirm.getDialog().findViewById(R.id.btnAccept).performClick();
        Screens.idle(1000);
        // Accepting removes the detail, empties the print store and brings up the list's empty
        // view.
        assertTrue("the detail stayed open", !detail.isAdded());
        assertTrue(RealmManager.Companion.createPrintDao().loadAll().isEmpty());
        assertTrue(list.requireView().findViewById(R.id.llEmptyPrintImage).isShown());
    }

    /** Prints picked in the list are re-dated, shared and saved to the camera roll. */
    @Test
    public void selectedPrintsAreRedatedSharedAndSaved() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        PrintListFragment list = openPrints(main);
        Screens.registerPrint(main, "Class news");
        Screens.registerPrint(main, "Lunch menu");
        LocalDate earlier = LocalDate.now().minusMonths(1);

        // selectAll long-presses the first card to enter selection mode, then taps the rest.
        selectAll(list);
        Screens.tap(list.requireView().findViewById(R.id.llMore));
        MultiPrintSelectedDialog more = Screens.added(list.getChildFragmentManager(), MultiPrintSelectedDialog.class);
        // The more menu's calendar item opens a date picker. The picked date, one month back, is
        // applied to both selected prints.
        more.requireView().findViewById(R.id.tvPrintCalendar).performClick();
        pickDate(earlier);
        Screens.idle(1500);
        List<String> redated = shown(list);
        // Both prints now share one month, so one header plus two titles gives three rows, with
        // the header first.
        assertEquals(redated.toString(), 3, redated.size());
        assertEquals(month(earlier), redated.get(0));
        assertTrue(redated.toString(), redated.containsAll(List.of("Class news", "Lunch menu")));

        // Still selected after the date change.
        Screens.tap(list.requireView().findViewById(R.id.llShare));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertNotNull("nothing was shared", chooser);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // Two selected prints are shared as a single multiple send carrying two streams.
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // The selection is made again before the camera-roll action.
        selectAll(list);
        Screens.tap(list.requireView().findViewById(R.id.llMore));
        more = Screens.added(list.getChildFragmentManager(), MultiPrintSelectedDialog.class);
        more.requireView().findViewById(R.id.tvSaveCameraRoll).performClick();
        Screens.idle(300);
        MessageDialogFragment confirm = Screens.added(list.getChildFragmentManager(), MessageDialogFragment.class);
        assertTrue(Screens.texts(confirm.getDialog().getWindow().getDecorView()).toString(),
                Screens.texts(confirm.getDialog().getWindow().getDecorView()).contains("選択したプリントの画像をカメラロールに保存しますか？"));
        confirm.getDialog().findViewById(R.id.btnAccept).performClick();
        Screens.idle(1500);
        // Queries the external images in the media store for display names. Two rows mean one
        // saved image per selected print.
        try (Cursor saved = main.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DISPLAY_NAME}, null, null, null)) {
            assertEquals(2, saved.getCount());
        }
    }

    /** The print register's add-member tile: the relation picked in the sheet fills its field and is stored with the member. */
    @Test
    public void printRegisterAddsAMemberWithARelation() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        openPrints(main);
        RegisterPrintFragment register = Screens.openPrintRegister(main, "Class news", Screens.photo());
        // The member tiles are listed here, and the last laid-out child is taken as the add tile.
        RecyclerView tiles = register.getDialog().findViewById(R.id.rvPrintColors);
        tiles.getChildAt(tiles.getChildCount() - 1).performClick(); // the add tile
        Screens.idle(500);
        AddFamilyMemberSheet sheet = Screens.added(main.getSupportFragmentManager(), AddFamilyMemberSheet.class);
        assertNotNull("the add-member sheet did not open", sheet);
        View form = sheet.requireView();
        // The relation field opens a ConnectDialog. Every row whose texts contain the relation
        // label is clicked.
        form.findViewById(R.id.edtSelectConnectBottomSheet).performClick();
        Screens.idle(500);
        RecyclerView relations = Screens.added(main.getSupportFragmentManager(), ConnectDialog.class).requireView().findViewById(R.id.rcvConnect);
        for (int i = 0; i < relations.getChildCount(); i++) {
            if (Screens.texts(relations.getChildAt(i)).contains("おじいちゃん")) relations.getChildAt(i).performClick();
        }
        Screens.idle(500);
        // The picked relation label is written back into the sheet's relation field.
        assertEquals("おじいちゃん", ((TextView) form.findViewById(R.id.edtSelectConnectBottomSheet)).getText().toString());
        ((TextView) form.findViewById(R.id.edtNickName)).setText("じいじ");
        form.findViewById(R.id.btnAgree).performClick();
        Screens.idle(1000);
        Color added = null;
        // Scans all stored members for the nickname, and the last match wins. The stored colour
        // label must then contain the relation.
        for (Color member : RealmManager.Companion.createColorDao().loadAll()) if ("じいじ".equals(member.getNickname())) added = member;
        assertTrue(added.getColorLabel(), added.getColorLabel().contains("おじいちゃん"));
    }

    /** The event register links a print picked in the print picker, found there by a subscriber's server search. */
    @Test
    public void eventRegisterPicksAPrint() throws Exception {
        backend.setPurchaseStatus("ACTIVE");
        AppCompatActivity main = Screens.signedInMain(backend);
        openPrints(main);
        registerTwoPrintsOnTheServer(main);
        main.findViewById(R.id.itemMenuCalendar).performClick();
        Screens.idle(500);
        main.findViewById(R.id.ivFabRegisterEvent).performClick();
        Screens.idle(500);
        // The event register is a dialog fragment, so its views are reached through getDialog().
        EventRegisterFragment register = Screens.added(main.getSupportFragmentManager(), EventRegisterFragment.class);
        register.getDialog().findViewById(R.id.edtEventName).performClick();
        Screens.typeTitle(register, "Sports day");
        register.getDialog().findViewById(R.id.rlRelationPrintAdd).performClick();
        Screens.idle(300);
        // Tapping the related-print row opens a type dialog on the register's child manager.
        // Choosing to select a print there opens the picker on the activity's manager.
        PrintTypeDialog type = Screens.added(register.getChildFragmentManager(), PrintTypeDialog.class);
        type.requireView().findViewById(R.id.tvSelectPrint).performClick();
        Screens.idle(1000);
        PrintSelectFragment picker = Screens.added(main.getSupportFragmentManager(), PrintSelectFragment.class);
        assertNotNull("the print picker did not open", picker);
        EditText field = picker.requireView().findViewById(R.id.svPrint);
        // Uses the same memo-only keyword as the list search, so only Class news should come back.
        field.setText("遠足");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.idle(1500);
        // Exactly one search request shows that the picker's search also went to the server.
        assertEquals(1, backend.requests("GET", "/print/search").size());
        assertTrue("the search's loading dialog stayed", !((app.ui.base.BaseActivity) main).dialog.isShowing());
        RecyclerView grid = picker.requireView().findViewById(R.id.rvPrint);
        Screens.save(picker.requireDialog().getWindow().getDecorView(), "print-picker");
        // The picker's grid reads as the month header, the title, and the print's date. The
        // pattern's M and d are not zero-padded, so March shows as 3.
        assertEquals(List.of(month(LocalDate.now()), "Class news", LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy.M.d"))), Screens.texts(grid));
        // Child 1 is the Class news card, and its selection mark is tapped.
        grid.getChildAt(1).findViewById(R.id.imgSelected).performClick();
        Screens.tap(picker.requireView().findViewById(R.id.tvAccept));
        Screens.idle(500);
        register.getDialog().findViewById(R.id.tvSaveData).performClick();
        Screens.idle(1000);

        Event saved = null;
        // Scans all group events for the title, and the last match wins.
        for (Event event : RealmManager.Companion.createGroupEventDao().loadAllEvent()) {
            if ("Sports day".equals(event.getTitle())) saved = event;
        }
        assertNotNull("the event was not saved", saved);
        // Only the picked print: the one saved last before the event register opened is not linked.
        Relationships links = new com.google.gson.Gson().fromJson(saved.getRelationships(), Relationships.class);
        assertEquals(List.of(printTitled("Class news").getPrintId()), links.getPrint());
    }

    static PrintListFragment openPrints(AppCompatActivity main) throws Exception {
        // Taps the print tab and returns whatever Screens.await yields for the list fragment.
        // Callers use the result directly.
        main.findViewById(R.id.itemMenuPrint).performClick();
        return Screens.await(() -> Screens.shown(main, PrintListFragment.class));
    }

    static void save(RegisterPrintFragment register) throws Exception {
        // Taps save on the register's dialog and waits. It then asserts that the fragment was
        // removed, so every caller also checks that the save closed the register.
        register.getDialog().findViewById(R.id.tvSaveData).performClick();
        Screens.idle(1000);
        assertTrue("the print register stayed open after saving", !register.isAdded());
    }

    /** Registers "Class news" (with a memo that only the server searches) and "Lunch menu", and waits until the server has both. */
    static void registerTwoPrintsOnTheServer(AppCompatActivity main) throws Exception {
        RegisterPrintFragment register = Screens.openPrintRegister(main, "Class news", Screens.photo());
        // The memo is entered in a MemoDialog on the register's child manager and confirmed before
        // the print is saved.
        register.getDialog().findViewById(R.id.tvMemo).performClick();
        Screens.idle(300);
        MemoDialog memo = Screens.added(register.getChildFragmentManager(), MemoDialog.class);
        ((EditText) memo.getDialog().findViewById(R.id.edtMemo)).setText("遠足のしおり");
        memo.getDialog().findViewById(R.id.tvDecision).performClick();
        Screens.idle(300);
        save(register);
        Screens.registerPrint(main, "Lunch menu");
        // The supplier returns null until two POST /print requests are logged. A non-null result
        // therefore means both prints reached the server.
        assertNotNull("the prints did not reach the server", Screens.awaitBackend(() -> backend.requests("POST", "/print").size() == 2 ? true : null));
    }

    /** Types keyword into the list's search field and sends the keyboard's search action. */
    static void search(PrintListFragment list, String keyword) throws Exception {
        EditText field = list.requireView().findViewById(R.id.svPrint);
        field.setText(keyword);
        // Sends the search action through onEditorAction, the route a keyboard's search key takes,
        // instead of only changing the text.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.idle(500);
    }

    /** Long-presses the first print (selection mode) and taps the others' cards. */
    static void selectAll(PrintListFragment list) throws Exception {
        // Tracks whether selection mode has started. Only the first matched card is long-pressed,
        // and later ones are tapped.
        boolean first = true;
        // For each print in the fragment's list, the grid is looked up again and its laid-out
        // cells are searched for a card with the same title. Cells without a title view, such as
        // month headers, are skipped.
        for (int i = 0; i < list.getPrintList().size(); i++) {
            RecyclerView grid = list.requireView().findViewById(R.id.rvPrint);
            for (int j = 0; j < grid.getChildCount(); j++) {
                View cell = grid.getChildAt(j);
                TextView title = cell.findViewById(R.id.txtEventName);
                // A print whose card is not among the laid-out children is left unselected.
                if (title == null || !title.getText().toString().equals(list.getPrintList().get(i).getTitle())) continue;
                if (first) cell.performLongClick();
                else cell.performClick();
                first = false;
                Screens.idle(500);
                // Stops at the first matching cell, so each print selects at most one card even
                // when titles repeat.
                break;
            }
        }
    }

    static void pickDate(LocalDate date) throws Exception {
        Screens.idle(300);
        // Assumes the newest dialog is the date picker. DatePickerDialog months count from 0, so
        // LocalDate's month is lowered by one; March (3) is passed as 2.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(300);
    }

    /** The list's month headers and print titles, top to bottom (scrolled through). */
    static List<String> shown(PrintListFragment list) throws Exception {
        RecyclerView grid = list.requireView().findViewById(R.id.rvPrint);
        List<String> out = new ArrayList<>();
        // A hidden grid, as when the empty view shows, gives an empty list.
        if (!grid.isShown()) return out;
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Each position is scrolled into view first, so its holder is laid out and
            // findViewByPosition finds it.
            grid.scrollToPosition(i);
            Screens.idle(100);
            View cell = grid.getLayoutManager().findViewByPosition(i);
            TextView header = cell.findViewById(R.id.txtHeader);
            // A cell with a header view contributes its month text, and any other cell contributes
            // its print title.
            out.add((header != null ? header : (TextView) cell.findViewById(R.id.txtEventName)).getText().toString());
        }
        // Scrolls back to the top, so later taps by child index find the month header at 0 and the
        // first card at 1.
        grid.scrollToPosition(0);
        Screens.idle(100);
        return out;
    }

    static String month(LocalDate date) {
        // Builds the month header text as the list shows it: the year, 年, the month without
        // padding, then 月. March gives 3月.
        return date.getYear() + "年" + date.getMonthValue() + "月";
    }

    /**
     * Returns the first stored print with exactly this title, or null when none has it.
     */
    static Print printTitled(String title) {
        for (Print print : RealmManager.Companion.createPrintDao().loadAll()) {
            if (title.equals(print.getTitle())) return print;
        }
        return null;
    }
}
