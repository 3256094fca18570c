package jp.co.draratia.prm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.dialog.TermsOfServiceFragment;
import app.fragment.camera.EditPhotoFragment;
import app.print.register.RegisterPrintFragment;
import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.ui.activity.CameraShootingActivity;
import jp.co.osakagas.prizero.R;
import standin.BackendServer;

/** What other apps hand to the app, and its own ways in: a link, a share, a push, the camera button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchRoutesTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Screens.startBackend();
    }

    @Before
    public void newProcess() throws Exception {
        Screens.forgetLocalStore();
        backend.reset();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Android starts what the intent resolves to in the manifest; the main screen the splash then
     * opens with the given extra (what the intent brought; null: any) is built, in place of the
     * running one (the splash asks for CLEAR_TOP), which Android takes down, as it does the splash.
     */
    private static AppCompatActivity open(Intent intent, String extra) throws Exception {
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("nothing in the manifest takes " + intent, target);
        // The splash covers the running main screen, which stops (and no longer hears its LiveData).
        ActivityController<? extends Activity> running = Screens.mainScreen.pause().stop();
        ActivityController<? extends Activity> splashScreen = Robolectric.buildActivity(Class.forName(target.activityInfo.name).asSubclass(Activity.class), intent).setup();
        Activity splash = splashScreen.get();
        Intent next = Screens.await(() -> {
            for (Intent started; (started = shadowOf(splash).getNextStartedActivity()) != null; ) {
                if (extra == null || started.hasExtra(extra)) return started;
            }
            return null;
        });
        assertNotNull("the splash did not pass on " + extra, next);
        splashScreen.pause().stop().destroy(); // it finished itself
        Screens.mainScreen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        AppCompatActivity main = (AppCompatActivity) Screens.mainScreen.get();
        running.destroy();
        Screens.idle(2000);
        return main;
    }

    /**
     * A family member's invitation link, tapped by a signed-in user, moves the user to that group:
     * a wrong code joins nothing; the right one restarts the app in the joined group, with its data,
     * and the next start from the launcher keeps the user signed in there.
     */
    @Test
    public void invitationLinkJoinsTheGroup() throws Exception {
        // The other family: a group with a member, whose link the user got (the user is back in
        // their own group through an invitation of it).
        String back = Screens.post(backend, "/group/invitation", "{}").getString("invitationUrl");
        String family = Screens.post(backend, "/group/leave", "{}").getString("groupId");
        Screens.post(backend, "/color", "{\"colorId\":\"COLOR-family\",\"nickname\":\"ばあば\",\"colorCode\":\"#f08d78\"}");
        String link = Screens.post(backend, "/group/invitation", "{}").getString("invitationUrl");
        Screens.post(backend, "/group/join", "{\"invitationCode\":\"" + Uri.parse(back).getQueryParameter("invitation") + "\"}");
        Screens.signedInMain(backend);
        agreeToTerms(open(new Intent(Intent.ACTION_VIEW, Uri.parse(link + "X")).addCategory(Intent.CATEGORY_BROWSABLE), "KEY_VERIFY_GROUP"));
        // A code with an escaped percent sign is refused like any other wrong code.
        agreeToTerms(open(new Intent(Intent.ACTION_VIEW, Uri.parse(link + "%25zz")).addCategory(Intent.CATEGORY_BROWSABLE), "KEY_VERIFY_GROUP"));
        assertEquals(1, backend.requests("POST", "/group/join").size()); // the one above

        AppCompatActivity main = open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE), "KEY_VERIFY_GROUP");
        agreeToTerms(main);
        String code = Uri.parse(link).getQueryParameter("invitation");
        assertEquals("{\"invitationCode\":\"" + code + "\"}", backend.requests("POST", "/group/invitation/verification").get(2).body);
        Intent restart = Screens.await(() -> shadowOf(main).getNextStartedActivity());
        assertNotNull("no restart after the join", restart);
        assertTrue(restart.getBooleanExtra("join new group", false));
        assertTrue(main.isFinishing());
        AppCompatActivity joined = open(restart, null);
        assertEquals(family, RealmManager.Companion.createUserDao().loadUser().getGroupId());
        assertTrue(Screens.texts(Screens.familyList(joined).requireView()).contains("ばあば"));

        open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()), null);
        assertEquals(0, backend.requests("POST", "/auth/signout").size());
        assertEquals(family, RealmManager.Companion.createUserDao().loadUser().getGroupId());
    }

    private static void agreeToTerms(AppCompatActivity main) throws Exception {
        TermsOfServiceFragment terms = Screens.added(main.getSupportFragmentManager(), TermsOfServiceFragment.class);
        if (terms != null) terms.requireView().findViewById(R.id.btn_agree).performClick();
        Screens.idle(1000);
    }

    /** A one-page PDF (A6, a black box in its middle), as another app shares it. */
    private static File onePagePdf() throws Exception {
        String drawing = "0 0 0 rg 99 140 100 140 re f";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 298 420] /Contents 4 0 R >>",
                "<< /Length " + drawing.length() + " >>\nstream\n" + drawing + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "handout.pdf");
        Files.write(file.toPath(), pdf.toString().getBytes(StandardCharsets.US_ASCII));
        return file;
    }

    /** A PDF shared to the app by a subscriber is imported: its page goes to the photo editor. */
    @Test
    public void sharedPdfIsImported() throws Exception {
        backend.setPurchaseStatus("ACTIVE");
        Screens.signedInMain(backend);
        Intent share = new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(onePagePdf()));
        AppCompatActivity camera = Screens.camera(open(share, "sharedFileTypePdf")).get();
        // The pages are drawn on a worker thread, which pauses a second after the last.
        EditPhotoFragment edit = Screens.awaitBackend(() -> Screens.shown(camera, EditPhotoFragment.class));
        assertNotNull("the PDF's page did not reach the photo editor", edit);
        List<String> pages = edit.requireArguments().getStringArrayList("list_file_edit");
        assertEquals(1, pages.size());
        Bitmap page = BitmapFactory.decodeFile(pages.get(0));
        // The page as drawn: its black box in the middle, white paper at the edge.
        assertTrue(Color.red(page.getPixel(page.getWidth() / 2, page.getHeight() / 2)) < 40);
        assertTrue(Color.red(page.getPixel(4, 4)) > 215);
    }

    /**
     * The bottom menu's camera button: what the camera screen hands back (here a picture picked in
     * its gallery menu and saved in its editor) opens a new print's register with it.
     */
    @Test
    public void cameraButtonOpensThePrintRegister() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        main.findViewById(R.id.itemMenuCamera).performClick();
        ActivityController<CameraShootingActivity> camera = Screens.camera(main);
        camera.get().findViewById(R.id.itemMenuTakePhoto).performClick();
        Screens.pickFromGallery(camera, Screens.galleryImage(300, 400, Color.GRAY));
        EditPhotoFragment edit = Screens.await(() -> Screens.shown(camera.get(), EditPhotoFragment.class));
        assertNotNull("the picture did not reach the editor", edit);
        edit.requireView().findViewById(R.id.itemSave).performClick();
        Screens.idle(500);
        Intent answer = Screens.answer(main, camera);
        RegisterPrintFragment register = Screens.await(() -> Screens.shown(main, RegisterPrintFragment.class));
        assertNotNull("the print register did not open", register);
        assertEquals(answer.getStringArrayListExtra("PRINT_DATA_IMAGE").get(0),
                register.getPrintImages().get(0).getFilePath());
    }

    /** A tapped push about a notice (the system tray starts the launcher with its data) opens that notice. */
    @Test
    public void noticePushOpensTheNotice() throws Exception {
        Screens.signedInMain(backend);
        // The app has the notices it synced (the push names one of them).
        assertNotNull(Screens.await(() -> jp.co.draratia.prm.data.local.RealmManager.Companion.createInformationDao().loadBy("INFORMATION-0001")));
        Intent push = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("dataType", "INFORMATION").putExtra("informationId", "INFORMATION-0001");
        AppCompatActivity main = open(push, "FCM_NOTIFY_CLICK");
        app.settings2.NoticeDetailFragment notice = Screens.awaitBackend(() -> Screens.shown(main, app.settings2.NoticeDetailFragment.class));
        assertNotNull("the notice did not open", notice);
        assertTrue(Screens.texts(notice.requireView()).contains("Welcome"));
    }
}
