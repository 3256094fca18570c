package jp.co.draratia.prm;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jp.co.draratia.prm.data.local.data.User;
import jp.co.draratia.prm.util.ConfigSetting;
import jp.co.osakagas.prizero.R;
import standin.AndroidKeyStoreProvider;
import standin.BackendServer;

/** Ways onto the app's screens from its start, shared by the screen tests. */
final class Screens {

    /** The device's key store, then the backend stand-in on the port of the app's amplifyconfiguration.json. */
    static BackendServer startBackend() throws Exception {
        AndroidKeyStoreProvider.install();
        String config = new String(Files.readAllBytes(Paths.get("src/main/res/raw/amplifyconfiguration.json")), StandardCharsets.UTF_8);
        return BackendServer.start(BackendServer.portFrom(config));
    }
    private Screens() {
    }

    /**
     * Robolectric gives every test a fresh app (new data directory and preferences) in the same
     * JVM; the Realm stand-in keeps its stores for the JVM's life. Forgetting them makes the next
     * start a fresh install, as a new data directory is on a device.
     */
    static void forgetLocalStore() throws Exception {
        java.lang.reflect.Field stores = Class.forName("io.realm.RealmStore").getDeclaredField("STORES");
        stores.setAccessible(true);
        synchronized (Class.forName("io.realm.RealmStore")) {
            ((java.util.Map<?, ?>) stores.get(null)).clear();
        }
        // The app's shared handle is dropped (a signed-in screen opens it more than once, so one
        // close() leaves it open on the old store) and its view models (which hold DAOs of the old
        // store) too, as a new process would start without them.
        java.lang.reflect.Field shared = jp.co.draratia.prm.data.local.RealmManager.class.getDeclaredField("mRealm");
        shared.setAccessible(true);
        shared.set(null, null);
        app.di.ServiceLocator.instance = null;
    }

    /** What another device or user sends to the backend stand-in: a POST of json to path, answered 200; its answer. */
    static org.json.JSONObject post(standin.BackendServer backend, String path, String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        org.junit.Assert.assertEquals(200, c.getResponseCode());
        return new org.json.JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /**
     * A signed-in test's last changes (and the sync that follows them) may still be on their way to
     * the backend stand-in; their answers, handled on the main looper, belong to this process, not
     * to the next test's. Waits until no request has reached the backend for a second.
     */
    static void finishSending(standin.BackendServer backend) throws Exception {
        if (!ConfigSetting.INSTANCE.getHasSignup()) return;
        int seen = -1;
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            int count = backend.requests().size();
            if (count == seen) return;
            seen = count;
            Thread.sleep(900);
            idle(500);
        }
    }

    /** A returning guest (as MainScreenTest sets one up) goes from the splash to the main screen. */
    static AppCompatActivity returningGuestMain() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("is_first_time", false).commit();
        ConfigSetting.INSTANCE.setGuestProfile(new User());
        Activity splash = AppStartTest.launch();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash started nothing", next);
        AppCompatActivity main = (AppCompatActivity) Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle(1000);
        return main;
    }

    /**
     * A user who signed in on an earlier run (the sign-in stand-in keeps the session it got from
     * the backend stand-in's POST /auth/signin) goes from the splash to the main screen.
     */
    static AppCompatActivity signedInMain(standin.BackendServer backend) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + "/auth/signin").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write("{\"provider\":\"google\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        org.json.JSONObject answer = new org.json.JSONObject(new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        RuntimeEnvironment.getApplication().getSharedPreferences("amplify_auth_stand_in", android.content.Context.MODE_PRIVATE).edit()
                .putString("identityId", answer.getString("identityId"))
                .putString("userSub", answer.getString("userSub"))
                .putString("accessToken", answer.getString("accessToken"))
                .putString("idToken", answer.getString("idToken"))
                .putString("refreshToken", answer.getString("refreshToken"))
                .commit();
        // The earlier run also stored its push token (Firebase Messaging gives none here).
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("is_first_time", false).putString("FCM_Token", "local-device-token").commit();
        ConfigSetting.INSTANCE.setHasSignup(true);
        User user = new User();
        user.setUserId(standin.BackendServer.USER_ID);
        user.setGroupId(standin.BackendServer.GROUP_ID);
        jp.co.draratia.prm.data.local.RealmManager.Companion.createUserDao().save(user);
        Activity splash = AppStartTest.launch();
        Intent next = awaitBackend(() -> shadowOf(splash).getNextStartedActivity());
        assertNotNull("the splash started nothing", next);
        // The splash finished itself: Android takes it down.
        android.app.Instrumentation host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(splash);
        host.callActivityOnStop(splash);
        host.callActivityOnDestroy(splash);
        mainScreen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        AppCompatActivity main = (AppCompatActivity) mainScreen.get();
        idle(2000);
        return main;
    }

    /** A browser with custom tabs, as the sign-in buttons look for on a device. */
    static void customTabsBrowser() {
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.android.chrome";
        browser.activityInfo.name = "Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("http://")), browser);
        android.content.pm.ResolveInfo tabs = new android.content.pm.ResolveInfo();
        tabs.serviceInfo = new android.content.pm.ServiceInfo();
        tabs.serviceInfo.packageName = "com.android.chrome";
        tabs.serviceInfo.name = "Tabs";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new android.content.Intent("android.support.customtabs.action.CustomTabsService").setPackage("com.android.chrome"), tabs);
    }

    /** A signed-in user agrees to the terms (when asked) and opens the settings tab. */
    static app.settings2.SettingFragment settingsTab(AppCompatActivity main) throws Exception {
        app.dialog.TermsOfServiceFragment terms = await(() -> shown(main, app.dialog.TermsOfServiceFragment.class));
        if (terms != null) terms.requireView().findViewById(jp.co.osakagas.prizero.R.id.btn_agree).performClick();
        main.findViewById(jp.co.osakagas.prizero.R.id.itemMenuSetting).performClick();
        return await(() -> shown(main, app.settings2.SettingFragment.class));
    }

    /**
     * A signed-in user agrees to the terms if asked, then opens settings, the application settings
     * and their family list.
     */
    static app.family.FamilyListFragment familyList(AppCompatActivity main) throws Exception {
        settingsTab(main).requireView()
                .findViewById(jp.co.osakagas.prizero.R.id.btnSettingApplication).performClick();
        await(() -> shown(main, app.settings2.SettingApplicationFragment.class)).requireView()
                .findViewById(jp.co.osakagas.prizero.R.id.btnOpenFamily).performClick();
        return await(() -> shown(main, app.family.FamilyListFragment.class));
    }

    /** The camera screen main started (camera and photo access granted, as the user allowed). */
    static org.robolectric.android.controller.ActivityController<jp.co.draratia.prm.ui.activity.CameraShootingActivity> camera(
            AppCompatActivity main) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES");
        Intent intent = shadowOf(main).peekNextStartedActivityForResult().intent;
        org.robolectric.android.controller.ActivityController<jp.co.draratia.prm.ui.activity.CameraShootingActivity> camera =
                Robolectric.buildActivity(jp.co.draratia.prm.ui.activity.CameraShootingActivity.class, intent).setup();
        idle(1000);
        return camera;
    }

    /** The finished camera screen's answer goes back to the screen of main that asked for it. */
    static Intent answer(AppCompatActivity main, org.robolectric.android.controller.ActivityController<?> camera) throws InterruptedException {
        assertTrue("camera screen not finished", camera.get().isFinishing());
        Intent data = shadowOf(camera.get()).getResultIntent();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, shadowOf(camera.get()).getResultCode(), data);
        idle(500);
        return data;
    }

    /** A plain picture of one colour in the app's cache, as a file the gallery hands over. */
    static File galleryImage(int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("gallery", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /**
     * The device's picker answers the activity's pending pick (GetMultipleContents) with files; the
     * activity, paused meanwhile as on a device, resumes with them.
     */
    static void pickFromGallery(org.robolectric.android.controller.ActivityController<? extends Activity> activity, File... files)
            throws InterruptedException {
        Intent pick = shadowOf(activity.get()).getNextStartedActivityForResult().intent;
        android.content.ClipData clip = android.content.ClipData.newRawUri("", android.net.Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new android.content.ClipData.Item(android.net.Uri.fromFile(files[i])));
        Intent picked = new Intent();
        picked.setClipData(clip);
        activity.pause();
        shadowOf(activity.get()).receiveResult(pick, Activity.RESULT_OK, picked);
        activity.resume();
        idle(500);
    }

    /** The controller of the main screen signedInMain opened, to take it to the background and back. */
    static org.robolectric.android.controller.ActivityController<? extends Activity> mainScreen;

    /** Polls (letting the main looper run) until what gives non-null, for at most 5 s. */
    static <T> T await(java.util.function.Supplier<T> what) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            T value = what.get();
            if (value != null) return value;
            idle(100);
        }
        return what.get();
    }

    /**
     * As await, for work that waits on the backend stand-in over real sockets: polls for up to
     * 10 s of real time, however busy the machine is.
     */
    static <T> T awaitBackend(java.util.function.Supplier<T> what) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            T value = what.get();
            if (value != null) return value;
            Thread.sleep(80);
            idle(100);
        }
        return what.get();
    }

    /** Lets the main looper (and work posted from other threads) run for about ms. */
    static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** A finger's tap on view (down and up at its centre), which a disabled view ignores. */
    static void tap(View view) throws InterruptedException {
        long now = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle(500);
    }

    /** A tap on row opens the screen of type; its view. */
    static View open(AppCompatActivity activity, View row, Class<? extends Fragment> type) throws Exception {
        tap(row);
        Fragment screen = await(() -> shown(activity, type));
        assertNotNull(type.getSimpleName() + " not opened", screen);
        return screen.requireView();
    }

    /** The visible fragment of this type anywhere in the activity, or null. */
    static <T extends Fragment> T shown(AppCompatActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        return find(fm, type, true);
    }

    /** The added fragment of this type under fm, shown or not (a dialog's fragment has no window token here). */
    static <T extends Fragment> T added(FragmentManager fm, Class<T> type) {
        return find(fm, type, false);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type, boolean shown) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && (!shown || f.isVisible())) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type, shown);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The texts shown under view, in order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Draws view into target/NAME.png (with @GraphicsMode(NATIVE) on the test class). */
    static void save(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The calendar's + opens the event register; the title is typed and the event saved. */
    static void registerEvent(AppCompatActivity main, String title) throws Exception {
        main.findViewById(R.id.ivFabRegisterEvent).performClick();
        idle(500);
        app.calendar3.EventRegisterFragment register = added(main.getSupportFragmentManager(), app.calendar3.EventRegisterFragment.class);
        assertNotNull("the event register did not open", register);
        assertTrue("the event register closed itself", register.isResumed());
        register.getDialog().findViewById(R.id.edtEventName).performClick();
        typeTitle(register, title);
        register.getDialog().findViewById(R.id.tvSaveData).performClick();
        idle(1000);
        assertTrue("the event register stayed open after saving", !register.isAdded());
    }

    /** The print list's + opens the print register and saves a print with one photo and a title. */
    static void registerPrint(AppCompatActivity main, String title) throws Exception {
        app.print.register.RegisterPrintFragment register = openPrintRegister(main, title, photo());
        register.getDialog().findViewById(R.id.tvSaveData).performClick();
        idle(1000);
        assertTrue("the print register stayed open after saving", !register.isAdded());
    }

    /** The print list's + opens the print register; photo comes back from the camera, then the title is typed. */
    static app.print.register.RegisterPrintFragment openPrintRegister(AppCompatActivity main, String title, File photo) throws Exception {
        main.findViewById(R.id.icFabRegisterPrint).performClick();
        idle(500);
        app.print.register.RegisterPrintFragment register = added(main.getSupportFragmentManager(), app.print.register.RegisterPrintFragment.class);
        assertNotNull("the print register did not open", register);
        assertTrue("the print register closed itself", register.isResumed());
        register.getDialog().findViewById(R.id.ivAddImage).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        ArrayList<String> paths = new ArrayList<>(List.of(photo.getPath()));
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, new android.content.Intent().putStringArrayListExtra("PRINT_DATA_IMAGE", paths));
        idle(200);
        register.getDialog().findViewById(R.id.tvPrintName).performClick();
        typeTitle(register, title);
        return register;
    }

    /** A photo as the camera's edit screen leaves one: a JPEG in the print folder, named by a new image id. */
    static File photo() {
        String id = jp.co.draratia.prm.util.Constants.IDObject.Companion.getIMAGE() + ulid.Ulid.generator.generate();
        return new File(jp.co.draratia.prm.util.FileUtil.Companion.saveImageToPath(
                Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888), jp.co.draratia.prm.util.Constants.ImageType.Companion.getPRINT(), id, "jpg", false));
    }

    /** Types title into the register's title dialog and confirms it. */
    static void typeTitle(androidx.fragment.app.DialogFragment register, String title) throws Exception {
        idle(300);
        android.widget.EditText input = added(register.getChildFragmentManager(), app.dialog.InputTitleDialog.class).getDialog().findViewById(R.id.edtInputName);
        input.setText(title);
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        idle(300);
    }
}
