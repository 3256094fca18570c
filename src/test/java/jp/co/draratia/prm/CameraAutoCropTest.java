/*
 * Checks the camera screen's auto-crop from capture to edit screen, in one Robolectric process
 * with a backend server started once for the class and stopped after it. The test prepares the app
 * first: providers started, the first-run flag cleared, a guest profile set and camera and media
 * permissions granted. Only then does it build the shooting activity and switch cropping on. A
 * synthetic JPEG of a slanted sheet goes straight into the capture callback, wrapped in JpegImage.
 * The single file handed to the edit screen is then sampled for whiteness, a red mark near its top
 * and the sheet's height-to-width ratio.
 */
package jp.co.draratia.prm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.Image;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImmutableImageInfo;
import androidx.camera.core.impl.TagBundle;
import androidx.fragment.app.Fragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.List;

import app.fragment.camera.CameraFragment;
import app.fragment.camera.EditPhotoFragment;
import app.fragment.camera.PhotoCaptureCallback;
import jp.co.draratia.prm.data.local.data.User;
import jp.co.draratia.prm.ui.activity.CameraShootingActivity;
import jp.co.draratia.prm.util.ConfigSetting;
import standin.BackendServer;

/** The camera screen's shots, one app process. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraAutoCropTest {
    /**
     * Shared by the test in this class and stopped in stopBackend, so it must not be reassigned in
     * between.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Screens.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * With auto-crop on, a shot of an A4 sheet photographed at a slant on a dark table comes to
     * the edit screen as the straightened sheet: white, upright (its red mark on top) and of about
     * the sheet's proportions (the crop stretches the far side by the near side's ratio). The camera screen's OpenCV runs on this machine's own
     * library; there is no camera device, so the shot reaches the capture callback CameraFragment
     * hands to ImageCapture as the device's JPEG (sensor landscape, to be turned 90 degrees).
     */
    @Test
    public void autoCropStraightensTheSheet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStartTest.startProviders();
        // commit() writes synchronously, so the flag is stored before the activity built below
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_first_time", false).commit();
        ConfigSetting.INSTANCE.setGuestProfile(new User());
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES");
        CameraShootingActivity activity = Robolectric.buildActivity(CameraShootingActivity.class,
                new Intent(app, CameraShootingActivity.class).putExtra("CameraOpenMode", 0)).setup().get();
        // Advances the main looper's clock by a second, running the posted work that shows the
        // camera fragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CameraFragment camera = (CameraFragment) activity.getSupportFragmentManager().findFragmentById(activity.getNavigationId());
        assertNotNull("camera screen not shown", camera);
        // The click flips the switch, and the assertion below checks that it ended on.
        camera.binding.itemMenuCropImage.performClick();
        assertTrue("auto-crop switch not on", camera.getCropImageEnabled());

        // The callback gets the sheet as landscape bytes of 2000x1500, with a rotation of 90 in
        // the image info to turn it back to portrait 1500x2000.
        new PhotoCaptureCallback(camera).onCaptureSuccess(new JpegImage(slantedSheet(), 2000, 1500, 90));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        EditPhotoFragment edit = null;
        // Keeps the last EditPhotoFragment in the manager's list, or null if there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            edit = f instanceof EditPhotoFragment ? (EditPhotoFragment) f : edit;
        }
        assertNotNull("edit screen not opened", edit);
        List<String> paths = edit.requireArguments().getStringArrayList("list_file_edit");
        assertEquals(1, paths.size());
        Bitmap sheet = BitmapFactory.decodeFile(paths.get(0));
        // The result is written as a PNG under target/, relative to the working directory, so it
        // can be looked at after a run.
        try (FileOutputStream out = new FileOutputStream("target/autocrop.png")) {
            sheet.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        int w = sheet.getWidth(), h = sheet.getHeight(), white = 0, redOnTop = 0;
        // Samples every fourth pixel in each direction.
        for (int y = 0; y < h; y += 4) {
            for (int x = 0; x < w; x += 4) {
                int c = sheet.getPixel(x, y);
                white += Color.red(c) > 200 && Color.green(c) > 200 && Color.blue(c) > 200 ? 1 : 0;
                // Only the top fifth counts, so a mark drawn low on the sheet would not pass.
                redOnTop += y < h / 5 && Color.red(c) > 180 && Color.green(c) < 90 && Color.blue(c) < 90 ? 1 : 0;
            }
        }
        // Equals the number of sampled points: a width of 1050 gives x = 0, 4, …, 1048, which is
        // 263 columns, and ceil(1050 / 4) is also 263.
        double samples = Math.ceil(w / 4.0) * Math.ceil(h / 4.0);
        assertTrue("not mostly white: " + white / samples, white / samples > 0.85);
        // The mark covers 40x25 of 210x297 sheet units, about 1.6% of the area, well above the
        // 0.5% threshold.
        assertTrue("no red mark on top", redOnTop > samples / 200);
        // 297 / 210 is about 1.414, so any ratio from about 1.314 to 1.514 passes.
        assertEquals("height/width", 297.0 / 210.0, (double) h / w, 0.1);
    }

    /**
     * A 210x297 sheet seen by a camera tilted 25 degrees and turned 2 degrees, 1500x2000 upright,
     * then turned to the sensor's landscape, as JPEG.
     */
    private static byte[] slantedSheet() {
        // The sheet's corners in sheet units, in the order top-left, top-right, bottom-right,
        // bottom-left.
        float[] sheet = {0, 0, 210, 0, 210, 297, 0, 297};
        float[] seen = new float[8];
        for (int i = 0; i < 4; i++) {
            // Moves the origin to the sheet's centre; t is the tilt and r the turn in the image
            // plane.
            double x = sheet[2 * i] - 105, y = sheet[2 * i + 1] - 148.5, t = Math.toRadians(25), r = Math.toRadians(2);
            // A projection with focal length 2400: lower points get a smaller depth z and so
            // appear larger. Corner (0,0) gives z ≈ 562.8 and px ≈ -448, while corner (0,297)
            // gives z ≈ 437.2 and px ≈ -576, so the bottom edge is the wider, nearer one.
            double z = 500 - y * Math.sin(t), px = 2400 * x / z, py = 2400 * y * Math.cos(t) / z;
            // Turns each point by r and moves it to the centre (750, 1000) of the 1500x2000 frame.
            seen[2 * i] = (float) (750 + px * Math.cos(r) - py * Math.sin(r));
            seen[2 * i + 1] = (float) (1000 + px * Math.sin(r) + py * Math.cos(r));
        }
        Bitmap upright = Bitmap.createBitmap(1500, 2000, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(upright);
        canvas.drawColor(Color.rgb(45, 38, 34));
        Matrix onTable = new Matrix();
        // Four point pairs give a perspective matrix, so everything drawn after the concat below
        // is in sheet units.
        onTable.setPolyToPoly(sheet, 0, seen, 0, 4);
        canvas.concat(onTable);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, 210, 297, paint);
        paint.setColor(Color.rgb(220, 30, 30));
        // Lies at y 15–40, inside the top fifth (59.4 units) that the test's red count reads.
        canvas.drawRect(20, 15, 60, 40, paint);
        paint.setColor(Color.GRAY);
        for (int line = 60; line < 280; line += 12) {
            // Bar widths come from (word * line) % 23, which gives uneven grey bars looking like
            // words; a result of 0 draws nothing.
            for (int word = 20; word < 180; word += 10 + (word * line) % 23) {
                canvas.drawRect(word, line, word + (word * line) % 23, line + 3, paint);
            }
        }
        Matrix toSensor = new Matrix();
        // A -90 turn makes the 1500x2000 portrait into a 2000x1500 landscape, matching the size
        // and rotation given to JpegImage.
        toSensor.postRotate(-90);
        Bitmap sensor = Bitmap.createBitmap(upright, 0, 0, 1500, 2000, toSensor, true);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        sensor.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }

    /** A JPEG shot as ImageCapture hands it to its callback: one plane of encoded bytes. */
    private static final class JpegImage implements ImageProxy {
        /**
         * Encoded bytes exposed through the single plane that getPlanes returns.
         */
        private final byte[] jpeg;
        private final int width, height, rotation;
        /**
         * Starts as the full frame; setCropRect replaces it.
         */
        private Rect crop;

        JpegImage(byte[] jpeg, int width, int height, int rotation) {
            this.jpeg = jpeg;
            this.width = width;
            this.height = height;
            this.rotation = rotation;
            this.crop = new Rect(0, 0, width, height);
        }

        /**
         * A no-op, since nothing is held beyond the byte array.
         */
        @Override public void close() {}
        @Override public Rect getCropRect() { return crop; }
        @Override public void setCropRect(Rect rect) { crop = rect; }
        @Override public int getFormat() { return android.graphics.ImageFormat.JPEG; }
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        /**
         * No android.media.Image stands behind this proxy.
         */
        @Override public Image getImage() { return null; }
        @Override public ImageInfo getImageInfo() {
            // The callback takes the turn from this rotation; the timestamp is 0, with an identity
            // matrix and a flash state of 0.
            return ImmutableImageInfo.create(TagBundle.emptyBundle(), 0L, rotation, new Matrix(), 0);
        }
        @Override public ImageProxy.PlaneProxy[] getPlanes() {
            return new ImageProxy.PlaneProxy[] {new ImageProxy.PlaneProxy() {
                // ByteBuffer.wrap shares the array, and each getPlanes call builds a fresh wrapper
                // starting at position 0.
                private final ByteBuffer buffer = ByteBuffer.wrap(jpeg);
                // Strides are 0 because an encoded JPEG plane has no pixel rows.
                @Override public int getRowStride() { return 0; }
                @Override public int getPixelStride() { return 0; }
                @Override public ByteBuffer getBuffer() { return buffer; }
            }};
        }
    }
}
