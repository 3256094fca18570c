package jp.co.draratia.prm;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.guest.TutorialFragment;
import standin.BackendServer;
import standin.DeviceCalendarProvider;
import standin.PlayBillingService;

/**
 * The app's start, as Android does it: the device's keystore and the backend stand-in are there,
 * Robolectric creates BaseApplication (onCreate runs), then this starts the manifest's launcher
 * activity, lets the main looper run, saves the screen to
 * target/screen.png and prints the texts on it. The README's start command runs this test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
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
     * Does what Android does at a process start that Robolectric leaves out: it creates the
     * manifest's content providers (Firebase's start-up, lifecycle-process, the FileProvider), the
     * device's calendar provider is there (a stand-in, with no calendar) and the device's Play Store
     * billing service is there to bind (a stand-in).
     */
    @SuppressWarnings("unchecked")
    public static void startProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
        }
        Robolectric.setupContentProvider(DeviceCalendarProvider.class, CalendarContract.AUTHORITY);
        ComponentName billing = new ComponentName(PlayBillingService.PACKAGE, PlayBillingService.class.getName());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(billing);
        shadowOf(app.getPackageManager()).addIntentFilterForService(billing, new IntentFilter(PlayBillingService.ACTION_BIND));
        Intent bind = new Intent(PlayBillingService.ACTION_BIND).setPackage(PlayBillingService.PACKAGE).setComponent(billing);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, billing, new PlayBillingService(app));
        // Google Play services is not on this device: binding its advertising-id service fails, as
        // it does on Android.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }

    /** Starts the launcher activity and runs the main looper until the first screen settles. */
    public static Activity launch() throws Exception {
        startProviders();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", intent);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    @Test
    public void freshInstallShowsTheTutorial() throws Exception {
        Activity activity = launch();
        View root = activity.getWindow().getDecorView();
        save(root, new File("target/screen.png"));
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen texts: " + texts);

        boolean tutorialShown = false;
        for (Fragment f : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
            tutorialShown |= f instanceof TutorialFragment && f.isVisible();
        }
        assertTrue("tutorial not on screen", tutorialShown);
        // BaseApplication opened the encrypted local store with the key kept in the keystore.
        assertNotNull(io.realm.Realm.getDefaultInstance());
        assertTrue(activity.findViewById(jp.co.osakagas.prizero.R.id.btnGotoLogin).isShown());
    }

    private static void save(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
