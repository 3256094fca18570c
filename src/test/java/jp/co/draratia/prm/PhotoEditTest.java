package jp.co.draratia.prm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

import app.fragment.camera.AddTextFragment;
import app.fragment.camera.BrushEditFragment;
import app.fragment.camera.EditPhotoFragment;
import app.fragment.camera.PhotoAdjustFragment;
import app.print.register.PrintListFragment;
import app.print.register.RegisterPrintFragment;
import jp.co.draratia.prm.data.local.data.Print;
import jp.co.draratia.prm.data.local.data.PrintImage;
import jp.co.draratia.prm.ui.activity.CameraShootingActivity;
import jp.co.osakagas.prizero.R;
import standin.BackendServer;

/**
 * Photos taken into a print from the app's start (a returning guest): the print register opens
 * the camera screen, whose gallery import and photo editor hand their pages back to be saved in
 * the print. Each test is a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditTest {
    /** The brush's colour (pink_light); the text's is white_Light. */
    private static final int PINK = 0xFFF48FB1, WHITE = 0xFFFAFAFA;
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Screens.startBackend();
    }

    @After
    public void forgetStore() throws Exception {
        Screens.forgetLocalStore();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Two images picked in the gallery come to the editor and are saved as the print's two images. */
    @Test
    public void twoGalleryImagesAreSavedInAPrint() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        RegisterPrintFragment register = openRegister(main);
        ActivityController<CameraShootingActivity> camera = Screens.camera(main);
        EditPhotoFragment edit = importImages(camera, image(300, 200), image(200, 300));
        Screens.save(camera.get().getWindow().getDecorView(), "photo-import");
        List<Bitmap> pages = savePrint(main, camera, edit, register, "遠足のしおり");
        assertEquals(300, pages.get(0).getWidth());
        assertEquals(300, pages.get(1).getHeight());
    }

    /**
     * Adjust and text on the first page, brush and rotate on the second: each page keeps its own
     * edits, and the print saves them.
     */
    @Test
    public void editsAreKeptOnTheirPages() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        RegisterPrintFragment register = openRegister(main);
        ActivityController<CameraShootingActivity> camera = Screens.camera(main);
        EditPhotoFragment edit = importImages(camera, image(300, 200), image(300, 200));
        View editor = edit.requireView();

        // The adjust screen's back arrow returns to the editor and drops the change.
        Screens.tap(editor.findViewById(R.id.itemAdjuster));
        View left = Screens.await(() -> Screens.shown(camera.get(), PhotoAdjustFragment.class)).requireView();
        ((SeekBar) left.findViewById(R.id.sbBrightness)).setProgress(0);
        Screens.tap(left.findViewById(R.id.ivBackAdjuster));
        Screens.idle(1500);
        assertNull("back left the adjust screen open", Screens.shown(camera.get(), PhotoAdjustFragment.class));
        assertTrue(editor.isShown());

        Screens.tap(editor.findViewById(R.id.itemAdjuster));
        View adjust = Screens.await(() -> Screens.shown(camera.get(), PhotoAdjustFragment.class)).requireView();
        assertEquals("the page kept the dropped change", 200, ((SeekBar) adjust.findViewById(R.id.sbBrightness)).getProgress());
        ((SeekBar) adjust.findViewById(R.id.sbBrightness)).setProgress(300);
        adjust.findViewById(R.id.tvEditDone).performClick();
        Screens.idle(1500);
        Screens.tap(editor.findViewById(R.id.itemText));
        View text = Screens.await(() -> Screens.shown(camera.get(), AddTextFragment.class)).requireView();
        ((TextView) text.findViewById(R.id.edtAddText)).setText("WWWWWWWW");
        text.findViewById(R.id.tvAddDone).performClick();
        text.findViewById(R.id.tvAddDone).performClick();
        Screens.idle(1500);

        ((ViewPager2) editor.findViewById(R.id.vpListEditPhoto)).setCurrentItem(1, false);
        Screens.idle(500);
        Screens.tap(editor.findViewById(R.id.itemBush));
        View brush = Screens.await(() -> Screens.shown(camera.get(), BrushEditFragment.class)).requireView();
        stroke(brush.findViewById(R.id.ivPhotoEditBush));
        brush.findViewById(R.id.tvAddDone).performClick();
        Screens.idle(1500);
        Screens.tap(editor.findViewById(R.id.itemRotateRight));
        Screens.save(camera.get().getWindow().getDecorView(), "photo-edited");

        List<Bitmap> pages = savePrint(main, camera, edit, register, "edited");
        Bitmap first = pages.get(0), second = pages.get(1);
        assertTrue("first page not brightened", Color.red(first.getPixel(2, 2)) > 145);
        assertTrue("no text on the first page", count(first, WHITE) > 100);
        assertEquals("brush on the first page", 0, count(first, PINK));
        assertTrue("second page not turned", second.getHeight() > second.getWidth());
        assertEquals("second page brightened", 128, Color.red(second.getPixel(2, 2)), 6);
        assertEquals("text on the second page", 0, count(second, WHITE));
        // The stroke drawn across the page before it was turned now runs down its middle.
        assertTrue("no brush on the second page", count(second, PINK) > 100);
        assertEquals(Color.red(PINK), Color.red(second.getPixel(second.getWidth() / 2, second.getHeight() / 2)), 10);
    }

    /** The print tab's add button opens the print register, whose add-image button the camera screen. */
    static RegisterPrintFragment openRegister(AppCompatActivity main) throws Exception {
        main.findViewById(R.id.itemMenuPrint).performClick();
        PrintListFragment list = Screens.await(() -> Screens.shown(main, PrintListFragment.class));
        list.requireView().findViewById(R.id.icFabRegisterPrint).performClick();
        RegisterPrintFragment register = Screens.await(() -> Screens.shown(main, RegisterPrintFragment.class));
        assertNotNull("print register not shown", register);
        register.requireView().findViewById(R.id.ivAddImage).performClick();
        return register;
    }

    /** The gallery menu's picker answers with files, which come to the editor. */
    static EditPhotoFragment importImages(ActivityController<CameraShootingActivity> camera, File... files) throws Exception {
        camera.get().findViewById(R.id.itemMenuTakePhoto).performClick();
        Screens.pickFromGallery(camera, files);
        EditPhotoFragment edit = Screens.await(() -> Screens.shown(camera.get(), EditPhotoFragment.class));
        assertNotNull("editor not opened", edit);
        Screens.idle(500);
        return edit;
    }

    /**
     * Saves the editor's pages; the camera screen's answer reaches the print register as the
     * device hands it back, and the print is saved with a title. Returns the print's images as
     * stored.
     */
    private static List<Bitmap> savePrint(AppCompatActivity main, ActivityController<CameraShootingActivity> camera,
                                          EditPhotoFragment edit, RegisterPrintFragment register, String title) throws Exception {
        edit.requireView().findViewById(R.id.itemSave).performClick();
        Screens.idle(500);
        Intent data = Screens.answer(main, camera);
        register.onTitleChosen(title);
        Screens.tap(register.requireView().findViewById(R.id.tvSaveData));
        Screens.idle(1500);
        Print print = Realm.getDefaultInstance().where(Print.class).findAll().get(0);
        assertEquals(title, print.getTitle());
        List<String> paths = data.getStringArrayListExtra("PRINT_DATA_IMAGE");
        assertEquals(paths.size(), Realm.getDefaultInstance().where(PrintImage.class).findAll().size());
        List<Bitmap> pages = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            assertEquals(new File(paths.get(i)).getName(), print.getImages().get(i) + ".jpg");
            pages.add(BitmapFactory.decodeFile(paths.get(i)));
            try (FileOutputStream out = new FileOutputStream("target/photo-page" + (i + 1) + ".png")) {
                pages.get(i).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return pages;
    }

    /** A finger's stroke across the middle of view. */
    private static void stroke(View view) throws InterruptedException {
        long now = android.os.SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() * 0.2f, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, view.getWidth() * (0.2f + i * 0.06f), y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, view.getWidth() * 0.8f, y, 0));
        Screens.idle(200);
    }

    /** Pixels of about this colour (JPEG leaves them a little off). */
    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int c = bitmap.getPixel(x, y);
                n += Math.abs(Color.red(c) - Color.red(color)) + Math.abs(Color.green(c) - Color.green(color))
                        + Math.abs(Color.blue(c) - Color.blue(color)) < 30 ? 1 : 0;
            }
        }
        return n;
    }

    private static File image(int width, int height) throws Exception {
        return Screens.galleryImage(width, height, Color.rgb(128, 128, 128));
    }
}
