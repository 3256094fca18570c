package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.amplifyframework.auth.AuthProvider;
import com.amplifyframework.core.Amplify;
import com.android.billingclient.api.ProxyBillingActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.billing.ui.AboutPremiumFragment;
import app.billing.ui.BillingSettingFragment;
import app.di.ServiceLocator;
import app.dialog.BillingStatusDialog;
import jp.co.draratia.prm.AppStartTest;
import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.local.data.User;
import jp.co.draratia.prm.services.FCMService;
import jp.co.draratia.prm.util.ConfigSetting;
import jp.co.osakagas.prizero.R;
import standin.AndroidKeyStoreProvider;
import standin.BackendServer;
import standin.PlayBillingService;

/**
 * Premium, signed in, from the app's start: the purchase flow against the Play billing stand-in
 * (unpaid unless a test's own call completes a purchase) and the backend's verification and
 * subscription status (unpaid unless a test's own call sets one).
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumPurchaseTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        AndroidKeyStoreProvider.install();
        String config = new String(Files.readAllBytes(Paths.get("src/main/res/raw/amplifyconfiguration.json")), StandardCharsets.UTF_8);
        backend = BackendServer.start(BackendServer.portFrom(config));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** The main screen of the running test, which its process's end closes. */
    private static ActivityController<? extends Activity> mainScreen;

    /**
     * Each test is a fresh install in a new app process. Robolectric gives it a new application but
     * keeps the JVM's statics, so what a new process would not have is dropped here: the Realm
     * stand-in's in-memory stores (opened with the last process's key) and the app's open Realm,
     * the shared view models, and the backend's state.
     */
    @Before
    public void newProcess() throws Exception {
        Class<?> storeClass = Class.forName("io.realm.RealmStore");
        Field stores = storeClass.getDeclaredField("STORES");
        stores.setAccessible(true);
        synchronized (storeClass) {
            ((Map<?, ?>) stores.get(null)).clear();
        }
        Field open = RealmManager.class.getDeclaredField("mRealm");
        open.setAccessible(true);
        open.set(null, null);
        ServiceLocator.instance = null;
        backend.reset();
    }

    /** The process ends: its screen goes away (the process-wide lifecycle sees no started activity). */
    @After
    public void endProcess() {
        if (mainScreen != null) {
            mainScreen.pause().stop().destroy();
            mainScreen = null;
        }
    }

    /**
     * Apply runs Play's purchase flow, which ends without a purchase: nothing is verified. A second
     * Apply whose purchase completes is verified once and opens the status screen.
     */
    @Test
    public void applyEndsWithoutPurchase() throws Exception {
        AppCompatActivity main = (AppCompatActivity) signedInMain().get();
        AboutPremiumFragment premium = openPremiumPage(main);
        premium.requireView().findViewById(R.id.btnBillingApply).performClick();
        run(3000);

        Intent purchaseScreen = startedActivity(main, ProxyBillingActivity.class);
        assertNotNull("the purchase screen was not launched", purchaseScreen);
        assertNotNull(purchaseScreen.getParcelableExtra("BUY_INTENT"));
        assertTrue(backend.requests("POST", "/purchase/google/verify").isEmpty());
        assertTrue(premium.isVisible());
        assertEquals(main.getString(R.string.btn_subtitle_premium_free), text(main, R.id.txtPremiumStatus));

        backend.setPurchaseStatus("ACTIVE");
        PlayBillingService.setPurchaseCompletes(true);
        premium.requireView().findViewById(R.id.btnBillingApply).performClick();
        run(3000);
        assertEquals(1, backend.requests("POST", "/purchase/google/verify").size());
        assertNotNull(fragment(main, BillingSettingFragment.class));
    }

    /** A completed purchase is verified by the backend; ACTIVE then shows on the status screen. */
    @Test
    public void completedPurchaseIsVerifiedAndShownActive() throws Exception {
        AppCompatActivity main = (AppCompatActivity) signedInMain().get();
        AboutPremiumFragment premium = openPremiumPage(main);
        backend.setPurchaseStatus("ACTIVE");
        PlayBillingService.setPurchaseCompletes(true);
        premium.requireView().findViewById(R.id.btnBillingApply).performClick();
        run(3000);

        List<BackendServer.Request> verify = backend.requests("POST", "/purchase/google/verify");
        assertEquals(1, verify.size());
        String receipt = new String(Base64.getMimeDecoder().decode(verify.get(0).json().get("receiptData").getAsString()), StandardCharsets.UTF_8);
        assertTrue(receipt, receipt.contains("\"productId\":\"jp.co.osakagas.prizero.subscription.monthly.premium\""));
        // The welcome screen, then the account's premium row opens the status screen.
        fragment(main, BillingSettingFragment.class).requireView().findViewById(R.id.btnWelcomeMessage).performClick();
        run(2000);
        assertEquals(main.getString(R.string.btn_subtitle_premium_active), text(main, R.id.txtPremiumStatus));
        main.findViewById(R.id.btnPremiumPurchase).performClick();
        run(1500);
        assertNotNull(fragment(main, BillingSettingFragment.class));
        View status = fragment(main, BillingSettingFragment.class).requireView();
        assertEquals(main.getString(R.string.billing_status_continued), text(status, R.id.tvBillingDisplayStatus));
        assertEquals(main.getString(R.string.billing_status_payment_google), text(status, R.id.tvBillingDisplayPayment));
    }

    /** CANCEL at the start, then ACCOUNT_HOLD and IN_GRACE_PERIOD on returning to the app: each alerts. */
    @Test
    public void subscriptionStatusesBringTheirAlerts() throws Exception {
        backend.setPurchaseStatus("CANCEL");
        ActivityController<? extends Activity> controller = signedInMain();
        AppCompatActivity main = (AppCompatActivity) controller.get();
        assertAlert(main, R.string.billing_status_cancel_remarks, R.string.billing_notify_body_cancel);

        backgroundWith(controller, "ACCOUNT_HOLD");
        assertAlert(main, R.string.billing_status_hold_remarks, R.string.billing_notify_body_hold);

        backgroundWith(controller, "IN_GRACE_PERIOD");
        assertAlert(main, R.string.billing_status_problem_remarks, R.string.billing_notify_body_problem);
    }

    /** The app goes to the background, the server's status changes, and the user comes back. */
    private static void backgroundWith(ActivityController<? extends Activity> controller, String status) throws Exception {
        controller.pause().stop();
        run(1500);
        backend.setPurchaseStatus(status);
        controller.restart().resume();
        run(3000);
    }

    /** The status dialog shows the message and the notification the status's text; the user closes it. */
    private static void assertAlert(AppCompatActivity main, int message, int notification) throws Exception {
        BillingStatusDialog dialog = fragment(main, BillingStatusDialog.class);
        assertNotNull("no status alert", dialog);
        assertEquals(main.getString(message), ((TextView) dialog.requireView().findViewById(R.id.txtMessage)).getText().toString());
        View alert = dialog.requireView(); // message, its check, then the button
        assertTrue("the alert reads out of order", 0 < alert.findViewById(R.id.txtMessage).getBottom()
                && alert.findViewById(R.id.txtMessage).getBottom() <= alert.findViewById(R.id.cbCheckMaxStorage).getTop()
                && alert.findViewById(R.id.cbCheckMaxStorage).getBottom() <= alert.findViewById(R.id.btnSaveAlertStatus).getTop());
        List<Notification> posted = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(main.getString(notification), posted.get(posted.size() - 1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        dialog.requireView().findViewById(R.id.btnSaveAlertStatus).performClick();
        run(500);
    }

    /**
     * A returning signed-in user starts the app: the sign-in session (Cognito stand-in), the user
     * kept from the sign-in and the device's push token are there. The splash logs in again and
     * hands over to the main screen, and finishes.
     */
    static ActivityController<? extends Activity> signedInMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CountDownLatch signedIn = new CountDownLatch(1);
        Amplify.Auth.signInWithSocialWebUI(AuthProvider.google(), null, result -> signedIn.countDown(), error -> { });
        assertTrue("no sign-in session", signedIn.await(10, TimeUnit.SECONDS));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_first_time", false).commit();
        ConfigSetting.INSTANCE.setHasSignup(true);
        RealmManager.Companion.createUserDao().save(new Gson().fromJson(
                "{\"userId\":\"" + BackendServer.USER_ID + "\",\"groupId\":\"" + BackendServer.GROUP_ID + "\"}", User.class));
        Robolectric.buildService(FCMService.class).create().get().onNewToken("device-token");

        Activity splash = AppStartTest.launch();
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            run(100);
            next = startedActivity(splash, null);
        }
        assertNotNull("the splash opened nothing", next);
        assertTrue(splash.isFinishing());
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(splash);
        host.callActivityOnStop(splash);
        host.callActivityOnDestroy(splash);
        mainScreen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        run(3000);
        return mainScreen;
    }

    /** Settings tab, account, premium: the free user's premium page. */
    private static AboutPremiumFragment openPremiumPage(AppCompatActivity main) throws Exception {
        main.findViewById(R.id.itemMenuSetting).performClick();
        run(1500);
        main.findViewById(R.id.btnSettingAccount).performClick();
        run(1500);
        main.findViewById(R.id.btnPremiumPurchase).performClick();
        run(1500);
        AboutPremiumFragment premium = fragment(main, AboutPremiumFragment.class);
        assertNotNull("premium page not shown", premium);
        return premium;
    }

    /** The first activity started from activity of the given class (any with a component when null). */
    private static Intent startedActivity(Activity activity, Class<?> type) {
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            if (i.getComponent() != null && (type == null || i.getComponent().getClassName().equals(type.getName()))) return i;
        }
        return null;
    }

    private static <T extends Fragment> T fragment(AppCompatActivity activity, Class<T> type) {
        T found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) found = type.cast(f);
        }
        return found;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void run(int millis) throws Exception {
        for (int i = 0; i < millis / 100; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
