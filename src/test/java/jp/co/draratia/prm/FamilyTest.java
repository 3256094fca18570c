/*
 * Drives the family list of a signed-in user through the real screens in Robolectric and checks
 * three things after each step: the tile names, the Realm store and the requests the backend
 * server recorded. A single backend serves every test in the class; after each test the local
 * store is forgotten and the backend reset. That reset matters because assertions count requests
 * exactly. The helpers open a tile's member form, confirm a date in the birthday picker, compute
 * the current school year and read tile names. Further helpers find a stored member by nickname,
 * render a member's label as one string, and seed a member both locally and on the backend.
 */
package jp.co.draratia.prm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import app.dialog.BirthdayDialog;
import app.dialog.FamilyImageUploadDialog;
import app.dialog.MessageDialogFragment;
import app.family.AddFamilyFragment;
import app.family.ColorEditFragment;
import app.family.ConnectFragment;
import app.family.FamilyListFragment;
import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.local.data.Color;
import jp.co.draratia.prm.data.local.data.ColorLabel;
import jp.co.draratia.prm.ui.activity.CameraShootingActivity;
import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.GsonUtil;
import jp.co.osakagas.prizero.R;
import standin.BackendServer;

/**
 * The family list of a signed-in user, from the app's start: members added, edited and deleted,
 * the list after each step, the store (Realm stand-in) and what the backend stand-in received.
 * Each test is a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FamilyTest {
    /**
     * Started once for the class and reset after each test by forgetStore.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Screens.startBackend();
    }

    @After
    public void forgetStore() throws Exception {
        // Both resets are needed: counts such as exactly two POSTs to /color would include
        // requests left over from an earlier test.
        Screens.forgetLocalStore();
        backend.reset();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * A daughter of nine (school label from her birthday, a colour, a cropped photo, female) and
     * a father (his relation picked, male) are added; the list shows each as it is saved. After one
     * more is added and deleted, the daughter's tile still shows her photo, until it is deleted.
     */
    @Test
    public void membersAreAdded() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        FamilyListFragment list = Screens.familyList(main);

        // Index -1 picks the last tile, which is the add tile.
        AddFamilyFragment add = openTile(main, list, -1);
        View form = add.requireView();
        ((TextView) form.findViewById(R.id.edtNickName)).setText("はなこ");
        // The birth year is nine below the current school year's, and the later check expects the
        // third-grade elementary label for it.
        Calendar born = pickBirthday(form, schoolYear() - 9, Calendar.JUNE, 15);
        // Choosing a birthday opens the label step as a child of the form, not of the activity.
        BirthdayDialog labels = Screens.await(() -> Screens.added(add.getChildFragmentManager(), BirthdayDialog.class));
        assertNotNull("no school label step", labels);
        TextView grade = labels.requireView().findViewById(R.id.tvNameOne);
        String gradeText = grade.getText().toString();
        grade.performClick();
        Screens.idle(500);
        // The first label option's text is copied into the relation field.
        assertEquals(gradeText, ((TextView) form.findViewById(R.id.edtSelectConnect)).getText().toString());
        ((RecyclerView) form.findViewById(R.id.rvColors)).getChildAt(3).performClick();
        form.findViewById(R.id.llSelectAvatar).performClick();
        Screens.await(() -> Screens.added(add.getChildFragmentManager(), FamilyImageUploadDialog.class))
                .requireView().findViewById(R.id.tvSelectPhotoPrint).performClick();
        Screens.idle(500);
        // The avatar photo comes from the shooting activity; its gallery pick goes to the crop
        // screen.
        ActivityController<CameraShootingActivity> camera = Screens.camera(main);
        Screens.pickFromGallery(camera, Screens.galleryImage(400, 300, android.graphics.Color.rgb(200, 40, 40)));
        ColorEditFragment crop = Screens.await(() -> Screens.shown(camera.get(), ColorEditFragment.class));
        Screens.save(camera.get().getWindow().getDecorView(), "family-crop");
        assertEquals(List.of(main.getString(R.string.save)), Screens.texts(crop.requireView().findViewById(R.id.txtSave)));
        crop.requireView().findViewById(R.id.txtSave).performClick();
        // Passes the shooting activity's result back to the main screen, where the form picks up
        // the cropped photo.
        Screens.answer(main, camera);
        form.findViewById(R.id.rb_female).performClick();
        Screens.save(main.getWindow().getDecorView(), "family-add");
        form.findViewById(R.id.btnAgree).performClick();
        // Gives the save, the upload and the list refresh time to finish before the names are
        // read.
        Screens.idle(2000);
        assertEquals(List.of("はなこ"), names(main, list));

        form = openTile(main, list, -1).requireView();
        ((TextView) form.findViewById(R.id.edtNickName)).setText("たろう");
        pickBirthday(form, 1980, Calendar.MAY, 5);
        form.findViewById(R.id.rlSelectConnect).performClick();
        ConnectFragment relations = Screens.await(() -> Screens.shown(main, ConnectFragment.class));
        ((RecyclerView) relations.requireView().findViewById(R.id.rcvConnect)).getChildAt(0).performClick();
        Screens.idle(500);
        assertEquals("パパ", ((TextView) form.findViewById(R.id.edtSelectConnect)).getText().toString());
        form.findViewById(R.id.rb_male).performClick();
        form.findViewById(R.id.btnAgree).performClick();
        Screens.idle(2000);
        Screens.save(main.getWindow().getDecorView(), "family-list");
        assertEquals(List.of("はなこ", "たろう"), names(main, list));

        Color daughter = stored("はなこ"), father = stored("たろう");
        // The birthday is stored as a yyyymmdd number, with the month one-based even though
        // Calendar.JUNE is 5: a 2016 birth gives 2016 * 10000 + 615 = 20160615.
        assertEquals(Long.valueOf(born.get(Calendar.YEAR) * 10000L + 615), daughter.getBirthday());
        assertEquals(Integer.valueOf(Constants.GENDER.Companion.getFEMALE()), daughter.getSex());
        assertEquals("#80b700", daughter.getColorCode());
        assertEquals("小学生 3年生", label(daughter));
        assertEquals("パパ", label(father));
        assertEquals(Integer.valueOf(Constants.GENDER.Companion.getMALE()), father.getSex());
        assertEquals(Long.valueOf(19800505L), father.getBirthday());
        // Both went to the backend; the photo as the crop's square.
        assertEquals(2, backend.requests("POST", "/color").size());
        // An empty send-request queue means no upload is waiting to be retried.
        assertEquals(0, RealmManager.Companion.createSendRequestDao().loadAll().size());
        JsonObject sent = backend.item(daughter.getColorId());
        assertEquals("はなこ", sent.get("nickname").getAsString());
        assertEquals("小学生 3年生", label(sent));
        byte[] photo = backend.file(BackendServer.GROUP_ID + "/color/" + daughter.getColorId() + ".jpg");
        Bitmap avatar = BitmapFactory.decodeByteArray(photo, 0, photo.length);
        // The gallery picture was 400x300, but the uploaded avatar is the crop's 240x240 square.
        assertEquals(240, avatar.getWidth());
        assertEquals(240, avatar.getHeight());
        assertEquals("パパ", label(backend.item(father.getColorId())));

        form = openTile(main, list, -1).requireView();
        ((TextView) form.findViewById(R.id.edtNickName)).setText("ばあば");
        pickBirthday(form, 1955, Calendar.MARCH, 3);
        form.findViewById(R.id.btnAgree).performClick();
        Screens.idle(2000);
        assertEquals(List.of("はなこ", "たろう", "ばあば"), names(main, list));
        // Tile 2 is the third member just added; its form's toolbar action deletes it after the
        // confirm dialog below.
        openTile(main, list, 2).requireView().findViewById(R.id.ll_image_action).performClick();
        Screens.await(() -> Screens.added(main.getSupportFragmentManager(), MessageDialogFragment.class))
                .requireView().findViewById(R.id.btnAccept).performClick();
        Screens.idle(2000);
        assertEquals(List.of("はなこ", "たろう"), names(main, list));
        // A stored photo marks the member as scanned, and the tile shows it with a border of width
        // 8.
        assertEquals(Boolean.TRUE, stored("はなこ").getScanned());
        RecyclerView tiles = list.requireView().findViewById(R.id.rv_family);
        assertEquals(8, ((de.hdodenhof.circleimageview.CircleImageView) tiles.getChildAt(0).findViewById(R.id.ivCircleAvatar)).getBorderWidth());

        AddFamilyFragment edit = openTile(main, list, 0);
        edit.requireView().findViewById(R.id.llSelectAvatar).performClick();
        View sheet = Screens.await(() -> Screens.added(edit.getChildFragmentManager(), FamilyImageUploadDialog.class)).requireView();
        // The expected top-to-bottom order of the photo sheet's rows.
        int[] choices = {R.id.tvTakePhotoPrint, R.id.tvSelectPhotoPrint, R.id.line, R.id.tvDeleteImage, R.id.tvCancelPrint}; // cancel last
        // Lets layout run so the rows' top and bottom positions are set before they are compared.
        Screens.idle(300);
        for (int i = 1; i < choices.length; i++) {
            View above = sheet.findViewById(choices[i - 1]), below = sheet.findViewById(choices[i]);
            // Each row must lie wholly above the next: its bottom is at or above the next row's
            // top.
            assertTrue(above.getTop() < below.getTop() && above.getBottom() <= below.getTop());
        }
        sheet.findViewById(R.id.tvDeleteImage).performClick();
        Screens.await(() -> Screens.added(main.getSupportFragmentManager(), MessageDialogFragment.class))
                .requireView().findViewById(R.id.btnAccept).performClick();
        Screens.idle(500);
        edit.requireView().findViewById(R.id.btnAgree).performClick();
        Screens.idle(2000);
        assertEquals(List.of("はなこ", "たろう"), names(main, list));
        // Removing the photo clears the scanned flag and the tile's border.
        assertNull(stored("はなこ").getScanned());
        assertEquals(0, ((de.hdodenhof.circleimageview.CircleImageView) tiles.getChildAt(0).findViewById(R.id.ivCircleAvatar)).getBorderWidth());
    }

    /** The school-label step open when the main screen is rebuilt closes: its rebuilt copy has lost the age and the form's callback. */
    @Test
    public void labelStepClosesWhenTheScreenIsRebuilt() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        AddFamilyFragment add = openTile(main, Screens.familyList(main), -1);
        pickBirthday(add.requireView(), schoolYear() - 9, Calendar.JUNE, 15);
        assertNotNull("no school label step", Screens.await(() -> Screens.added(add.getChildFragmentManager(), BirthdayDialog.class)));
        // Destroys the main activity and rebuilds it from its saved state, fragments included.
        Screens.mainScreen.recreate();
        Screens.idle(1000);
        assertNull("the rebuilt label step stayed open", Screens.added(((AppCompatActivity) Screens.mainScreen.get()).getSupportFragmentManager(), BirthdayDialog.class));
    }

    /** A stored child is edited: no label step on opening, her birthday kept, the new name saved. */
    @Test
    public void memberIsEdited() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        // Stored before the list is opened, so the list loads it.
        storeMember("COLOR-child", "じろう", 20180610L);
        FamilyListFragment list = Screens.familyList(main);
        AddFamilyFragment edit = openTile(main, list, 0);
        View form = edit.requireView();
        assertNull("label step on opening", Screens.added(edit.getChildFragmentManager(), BirthdayDialog.class));
        // The stored 20180610 is shown as a formatted date.
        assertEquals("2018年6月10日", ((TextView) form.findViewById(R.id.txtDateOfBirth)).getText().toString());
        ((TextView) form.findViewById(R.id.edtNickName)).setText("じろちゃん");
        form.findViewById(R.id.rb_male).performClick();
        form.findViewById(R.id.btnAgree).performClick();
        Screens.idle(2000);
        assertEquals(List.of("じろちゃん"), names(main, list));
        Color edited = stored("じろちゃん");
        assertEquals(Long.valueOf(20180610L), edited.getBirthday());
        // Exactly one update for the edited member; no new member is created.
        assertEquals(1, backend.requests("PUT", "/color/COLOR-child").size());
        assertEquals("じろちゃん", backend.item("COLOR-child").get("nickname").getAsString());
        assertEquals(20180610L, backend.item("COLOR-child").get("birthday").getAsLong());
    }

    /** One of two stored members is deleted from its form's toolbar. */
    @Test
    public void memberIsDeleted() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        storeMember("COLOR-a", "いちろう", 19800101L);
        storeMember("COLOR-b", "さぶろう", 19850101L);
        FamilyListFragment list = Screens.familyList(main);
        // Tile 1 is the second stored member, COLOR-b.
        View form = openTile(main, list, 1).requireView();
        form.findViewById(R.id.ll_image_action).performClick();
        Screens.idle(500);
        Screens.await(() -> Screens.added(main.getSupportFragmentManager(), MessageDialogFragment.class))
                .requireView().findViewById(R.id.btnAccept).performClick();
        Screens.idle(2000);
        assertEquals(List.of("いちろう"), names(main, list));
        assertNull(RealmManager.Companion.createColorDao().loadBy("COLOR-b"));
        assertEquals(1, backend.requests("DELETE", "/color/COLOR-b").size());
        // The other member must not have been deleted on the backend.
        assertFalse(backend.requests("DELETE", "/color/COLOR-a").size() > 0);
    }

    /** Opens the member form of the list's tile at index (-1: the add tile, last). */
    private static AddFamilyFragment openTile(AppCompatActivity main, FamilyListFragment list, int index) throws Exception {
        RecyclerView tiles = list.requireView().findViewById(R.id.rv_family);
        // getChildAt counts laid-out child views, not adapter positions, so the index must be a
        // tile currently on screen.
        tiles.getChildAt(index < 0 ? tiles.getChildCount() - 1 : index).performClick();
        AddFamilyFragment form = Screens.await(() -> Screens.shown(main, AddFamilyFragment.class));
        assertNotNull("member form not shown", form);
        return form;
    }

    /** The birthday field's date picker, set to the date and confirmed. */
    private static Calendar pickBirthday(View form, int year, int month, int day) throws Exception {
        form.findViewById(R.id.txtDateOfBirth).performClick();
        // Relies on the birthday click having opened a dialog, and on that dialog being the latest
        // one.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, as in Calendar.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(500);
        Calendar date = Calendar.getInstance();
        // Only year, month and day are set; the time of day stays at now.
        date.set(year, month, day);
        return date;
    }

    /** The year of the school year now under way (it starts on 2 April). */
    private static int schoolYear() {
        Calendar now = Calendar.getInstance();
        // 1 April still belongs to the previous school year: on 1 April 2025 this returns 2024,
        // and on 2 April 2025 it returns 2025.
        boolean beforeApril2 = now.get(Calendar.MONTH) < Calendar.APRIL
                || now.get(Calendar.MONTH) == Calendar.APRIL && now.get(Calendar.DATE) == 1;
        return now.get(Calendar.YEAR) - (beforeApril2 ? 1 : 0);
    }

    /** The names on the list's tiles, as shown after the main looper ran. */
    private static List<String> names(AppCompatActivity main, FamilyListFragment list) throws Exception {
        // The list must be the same fragment instance shown again, not a rebuilt one.
        assertTrue("family list not back", Screens.await(() -> Screens.shown(main, FamilyListFragment.class)) == list);
        RecyclerView tiles = list.requireView().findViewById(R.id.rv_family);
        List<String> out = new java.util.ArrayList<>();
        // Skips the last child, the add tile.
        for (int i = 0; i < tiles.getChildCount() - 1; i++) out.addAll(Screens.texts(tiles.getChildAt(i)));
        return out;
    }

    private static Color stored(String nickname) {
        // Returns the first stored member with that nickname; if there is none, the AssertionError
        // fails the test.
        for (Color c : RealmManager.Companion.createColorDao().loadAll()) if (nickname.equals(c.getNickname())) return c;
        throw new AssertionError(nickname + " not stored");
    }

    private static String label(Color member) {
        return label(GsonUtil.INSTANCE.fromJson(member.getColorLabel(), ColorLabel.class));
    }

    private static String label(JsonObject sent) {
        return label(GsonUtil.INSTANCE.fromJson(sent.get("colorLabel").toString(), ColorLabel.class));
    }

    /** The label as the form shows it for a non-school name: the name and its age or grade. */
    private static String label(ColorLabel label) {
        // An age takes precedence over a grade; with neither, only the name is returned, as with
        // パパ.
        String detail = label.getAge() != null ? label.getAge() : label.getGrade();
        return detail == null ? label.getName() : label.getName() + " " + detail;
    }

    /** A member as a sync from the backend leaves it: in the store and on the backend. */
    private static void storeMember(String id, String nickname, long birthday) throws Exception {
        Color member = new Color();
        member.setColorId(id);
        member.setNickname(nickname);
        member.setBirthday(birthday);
        // A fixed colour code and no pending image deletion, like a member stored by a sync.
        member.setColorCode("#f08d78");
        member.setDeleteImage(false);
        // Written both to the local store and to the backend, so edits and deletes find the member
        // on both sides.
        RealmManager.Companion.createColorDao().save(member);
        Screens.post(backend, "/color", "{\"colorId\":\"" + id + "\",\"nickname\":\"" + nickname + "\",\"birthday\":" + birthday + "}");
    }
}
