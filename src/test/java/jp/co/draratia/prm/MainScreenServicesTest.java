package jp.co.draratia.prm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import app.calendar3.EventRegisterFragment;
import app.dialog.InputTitleDialog;
import app.settings2.SnsLoginSettingFragment;
import app.ui.base.BaseActivity;
import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.local.data.SyncProperties;
import jp.co.draratia.prm.services.FCMService;
import jp.co.draratia.prm.ui.activity.CustomTabsRedirectActivity;
import jp.co.draratia.prm.util.ConfigSetting;
import jp.co.osakagas.prizero.R;
import standin.BackendServer;

/**
 * What the signed-in main screen gets from the services around it, from the app's start: the
 * notice badge, the sync's lastUpdated, push data messages, the SNS link through the hosted sign-in
 * page, KARTE's tracker and the Play review prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenServicesTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Screens.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void newProcess() throws Exception {
        Screens.forgetLocalStore();
        backend.reset();
    }

    /** The process ends: its screen goes away (the process-wide lifecycle sees no started activity). */
    @After
    public void endProcess() {
        if (Screens.mainScreen != null) Screens.mainScreen.pause().stop().destroy();
        Screens.mainScreen = null;
    }

    /** The server's notice is unread: the bottom menu's badge shows; once it is read, it goes. */
    @Test
    public void noticeBadgeShowsTheUnreadCount() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        View badge = main.findViewById(R.id.icUnreadNotification);
        assertTrue("no badge for the unread notice", badge.isShown());

        main.findViewById(R.id.itemMenuSetting).performClick();
        Screens.idle(1000);
        main.findViewById(R.id.notice1st).performClick();
        Screens.idle(1000);
        assertEquals(View.GONE, badge.getVisibility());
    }

    /**
     * The first sync fetches everything; the next one (back from the background) only what changed
     * since; the app goes on running through 10 s of real time after its return.
     */
    @Test
    public void nextSyncFetchesSinceTheStoredTime() throws Exception {
        Screens.post(backend, "/event", "{\"eventId\":\"EVENT-other-device\",\"title\":\"Sports day\",\"startTimestamp\":1790000000,\"endTimestamp\":1790003600}");
        AppCompatActivity main = Screens.signedInMain(backend);
        assertEquals("lastUpdated=0", backend.requests("GET", "/group").get(0).query);
        SyncProperties stored = Screens.await(() -> {
            SyncProperties p = RealmManager.Companion.createSyncProperties().loadFirst();
            return p != null && p.getGroupLastFetched() > 0 ? p : null;
        });
        assertNotNull("the fetch time was not stored", stored);
        assertEquals(BackendServer.PROJECT_ID, stored.getProjectId());
        long fetched = stored.getGroupLastFetched();

        int before = backend.requests("GET", "/group").size();
        awayAndBack(1500, () -> { });
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            Thread.sleep(80);
            Screens.idle(100);
        }
        List<BackendServer.Request> groups = backend.requests("GET", "/group");
        assertTrue("no sync on returning", groups.size() > before);
        assertEquals("lastUpdated=" + fetched, groups.get(before).query);
    }

    /** A data message (the server's push) posts the notification its data names, opening the notice. */
    @Test
    public void dataMessagePostsItsNotification() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        RemoteMessage message = new RemoteMessage.Builder("prm@fcm.googleapis.com")
                .setData(Map.of("title", "Sports day", "body", "Moved to Sunday", "dataType", "INFORMATION", "informationId", "INFORMATION-0001"))
                .build();
        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(message);

        List<Notification> posted = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Sports day", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Moved to Sunday", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals("INFORMATION-0001", tap.getStringExtra("FCM_INFORMATION_ID"));
    }

    /**
     * Settings, account, SNS link, LINE: the hosted sign-in page (the backend's) sends the browser
     * back to the app's scheme with the tokens; the app links LINE and shows it, and the loading
     * dialog closes.
     */
    @Test
    public void snsLinkRoundTrip() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        main.findViewById(R.id.itemMenuSetting).performClick();
        Screens.idle(1000);
        main.findViewById(R.id.btnSettingAccount).performClick();
        Screens.idle(1000);
        main.findViewById(R.id.btnSnsLogin).performClick();
        Screens.idle(1000);
        SnsLoginSettingFragment sns = Screens.shown(main, SnsLoginSettingFragment.class);
        assertNotNull("SNS link screen not shown", sns);
        int providerFetches = backend.requests("GET", "/user/provider").size();
        main.findViewById(R.id.chk_line).performClick();
        Intent browse = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        Uri page = browse.getData();
        assertEquals(backend.baseUrl() + "/oauth2/authorize", page.buildUpon().clearQuery().build().toString());
        assertEquals("local-app-client", page.getQueryParameter("client_id"));

        // The browser takes the screen and follows the page, which redirects to the app at once
        // (the app does not go to the background, so no sync runs on its return).
        awayAndBack(300, () -> {
            HttpURLConnection c = (HttpURLConnection) new URL(page.toString()).openConnection();
            c.setInstanceFollowRedirects(false);
            assertEquals(302, c.getResponseCode());
            Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(c.getHeaderField("Location"))).addCategory(Intent.CATEGORY_BROWSABLE);
            ResolveInfo handler = main.getPackageManager().resolveActivity(back, 0);
            assertEquals(CustomTabsRedirectActivity.class.getName(), handler.activityInfo.name);
            Robolectric.buildActivity(CustomTabsRedirectActivity.class, back).setup().pause().stop().destroy();
        });

        assertEquals(1, backend.requests("POST", "/snslink").size());
        assertEquals("the providers are fetched once after the link", providerFetches + 1, backend.requests("GET", "/user/provider").size());
        assertTrue("LINE not shown as linked", sns.getLineChecked());
        assertNotNull(((TextView) main.findViewById(R.id.chk_line)).getCompoundDrawables()[2]);
        assertFalse("the loading dialog stayed up", ((BaseActivity) main).dialog.isShowing());
    }

    /** A closed main screen stops listening for network changes. */
    @Test
    public void closedScreenStopsListeningForTheNetwork() throws Exception {
        Screens.signedInMain(backend);
        Screens.mainScreen.pause().stop().destroy();
        Screens.mainScreen = null;
        for (org.robolectric.shadows.ShadowApplication.Wrapper registered : shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse("a closed screen's receiver is still registered", registered.getBroadcastReceiver() instanceof BaseActivity.ConnectivityReceiver);
        }
    }

    /** KARTE starts with its app key and its events reach the tracker's endpoint (the backend). */
    @Test
    public void karteEventsReachTheTracker() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        List<JsonObject> events = Screens.await(() -> backend.karteEvents().isEmpty() ? null : backend.karteEvents());
        assertNotNull("no KARTE event reached the tracker", events);
        assertEquals(main.getString(R.string.karte_app_key), events.get(0).get("appKey").getAsString());
    }

    /**
     * A new event saved from the calendar asks Play for the review flow (the served library, with
     * no Play Store on this device, logs the request and fails it) and records the request; the
     * home-screen widget then built shows the day and weekday above the events.
     */
    @Test
    public void newEventSaveAsksForTheReview() throws Exception {
        ShadowLog.setLoggable("PlayCore", Log.DEBUG);
        AppCompatActivity main = Screens.signedInMain(backend);
        main.findViewById(R.id.ivFabRegisterEvent).performClick();
        Screens.idle(500);
        EventRegisterFragment register = Screens.added(main.getSupportFragmentManager(), EventRegisterFragment.class);
        register.getDialog().findViewById(R.id.edtEventName).performClick();
        Screens.idle(300);
        EditText input = Screens.added(register.getChildFragmentManager(), InputTitleDialog.class).getDialog().findViewById(R.id.edtInputName);
        input.setText("Sports day");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Screens.idle(300);
        register.getDialog().findViewById(R.id.tvSaveData).performClick();
        Screens.idle(2000);
        assertTrue("the request was not recorded", ConfigSetting.INSTANCE.getReviewEntryTimestamp() > 0);
        boolean asked = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PlayCore")) {
            asked |= item.msg.contains("requestInAppReview");
        }
        assertTrue("the review flow was not asked for", asked);

        android.appwidget.AppWidgetManager widgets = android.appwidget.AppWidgetManager.getInstance(main);
        View widget = shadowOf(widgets).getViewFor(shadowOf(widgets).createWidget(EventAppWidget.class, R.layout.event_app_widget));
        widget.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, 720, 720);
        int day = widget.findViewById(R.id.textDay).getTop(), weekday = widget.findViewById(R.id.textWeekDay).getTop();
        assertTrue("the widget's day and weekday are not above its events", day < weekday && weekday < widget.findViewById(R.id.myList).getTop());
    }

    interface Away {
        void run() throws Exception;
    }

    /**
     * Another app takes the screen for awayMs, then the user comes back. Away for more than 700 ms,
     * the app has gone to the background (the process-wide lifecycle's ON_STOP).
     */
    private static void awayAndBack(long awayMs, Away meanwhile) throws Exception {
        ActivityController<? extends Activity> screen = Screens.mainScreen;
        screen.pause().stop();
        Screens.idle(awayMs);
        meanwhile.run();
        screen.restart().resume();
        Screens.idle(2000);
    }
}
