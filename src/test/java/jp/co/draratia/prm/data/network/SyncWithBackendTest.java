/*
 * Exercises both sync directions and the error paths against the backend. Local changes are saved
 * to the store and queued as ADD requests. CommonRequest.handleSendRequest drains the queue, and
 * SyncViewModel.fetchGroup pulls server records into the store. Each test waits on the Events
 * callbacks and then checks both the server's stored items and the local store.
 */
package jp.co.draratia.prm.data.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.di.ServiceLocator;
import app.sync.SyncViewModel;
import io.realm.RealmList;
import jp.co.draratia.prm.AppStartTest;
import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.local.data.Event;
import jp.co.draratia.prm.data.local.data.SendRequest;
import jp.co.draratia.prm.data.model.entity.apiRequest.GetMoreParam;
import jp.co.draratia.prm.ui.activity.EventActivity;
import jp.co.draratia.prm.util.ConfigSetting;
import standin.BackendServer;

/** The two sync directions and the error paths, through CommonRequest and SyncViewModel. */
@RunWith(RobolectricTestRunner.class)
public class SyncWithBackendTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Fresh backend state and local store for each test, with hasSignup set to true.
        backend = BackendTestSupport.backend();
        ConfigSetting.INSTANCE.setHasSignup(true);
    }

    private void queueNewEvent(String eventId, String title) {
        // End timestamp is 3600 seconds after start, an event of one hour.
        Event event = new Event(eventId, title, 1767225600L, 1767229200L, false, new RealmList<>(), null, null,
                new RealmList<>(), "#FF0000", null, null, 0L, 0L, "", null, null, null, null, 0, 0, null, 0, false,
                null, null, null, 134184960, null);
        RealmManager.Companion.createGroupEventDao().save(event);
        // The request's record id equals the event id, linking the queued ADD to the saved event.
        RealmManager.Companion.createSendRequestDao().save(new SendRequest("SR-" + eventId, eventId, "Event", "ADD", 0L));
    }

    @Test
    public void queuedLocalChangeReachesTheBackend() throws Exception {
        queueNewEvent("EVENT-up1", "Sports day");
        BackendTestSupport.Events events = new BackendTestSupport.Events();

        // Drains the queue; completion arrives through Events.refreshIfSignedUp.
        CommonRequest.INSTANCE.handleSendRequest(events);
        BackendTestSupport.await(() -> events.completed);

        JsonObject stored = backend.item("EVENT-up1");
        assertEquals("Sports day", stored.get("title").getAsString());
        // A successful upload leaves no request in the queue.
        assertTrue(RealmManager.Companion.createSendRequestDao().loadAll().isEmpty());
    }

    @Test
    public void groupFetchedFromTheBackendLandsInTheLocalStore() throws Exception {
        // Another family member's phone adds an event.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/event").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // Written straight to the backend, so the app learns of the event only by fetching.
        c.getOutputStream().write("{\"eventId\":\"EVENT-down1\",\"title\":\"Parents' meeting\",\"allDay\":false,\"startTimestamp\":1767225600,\"endTimestamp\":1767229200}".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        BackendTestSupport.Events events = new BackendTestSupport.Events();

        // Reports through the Events callbacks passed last.
        ServiceLocator.getInstance().get(SyncViewModel.class).fetchGroup(new GetMoreParam(0L, null, null), false, false, events);
        // Waits for both the sync callback and the stored row.
        BackendTestSupport.await(() -> events.synced && RealmManager.Companion.createGroupEventDao().loadBy("EVENT-down1") != null);

        assertEquals("Parents' meeting", RealmManager.Companion.createGroupEventDao().loadBy("EVENT-down1").getTitle());
        // The fetch brought in an event, so scheduleNotifications was told events changed.
        assertTrue(events.eventsChanged);
    }

    @Test
    public void unauthorizedStopsTheQueueAndSignalsLogout() throws Exception {
        // Only the next POST to /event fails, with 401.
        backend.failNext("POST", "/event", 401, 1);
        queueNewEvent("EVENT-401", "Unauthorized");
        BackendTestSupport.Events events = new BackendTestSupport.Events();

        CommonRequest.INSTANCE.handleSendRequest(events);
        // The failure code is the only signal, because completed is not set on this path.
        BackendTestSupport.await(() -> events.failedCode != 0);

        assertEquals(401, events.failedCode);
        // The upload never reached the backend, and its request stays queued rather than being
        // dropped.
        assertNull(backend.item("EVENT-401"));
        assertEquals(1, RealmManager.Companion.createSendRequestDao().loadAll().size());
    }

    @Test
    public void conflictAndTooManyRequestsAreRetried() throws Exception {
        // Queues two one-off failures for POST /event: a 409, then a 429.
        backend.failNext("POST", "/event", 409, 1);
        backend.failNext("POST", "/event", 429, 1);
        queueNewEvent("EVENT-retry", "Retried");
        BackendTestSupport.Events events = new BackendTestSupport.Events();

        CommonRequest.INSTANCE.handleSendRequest(events);
        BackendTestSupport.await(() -> events.completed);

        // Three POSTs: the 409, the 429 and the successful retry that stored the event.
        assertEquals(3, backend.requests("POST", "/event").size());
        assertEquals("Retried", backend.item("EVENT-retry").get("title").getAsString());
    }

    @Test
    public void configFromTheBackendStoresTheSyncProperties() throws Exception {
        // A signed-up user who agreed to the current terms opens the main screen.
        ConfigSetting.INSTANCE.setTermRevision(1);
        // Starts the same providers as the app start test before the activity is built.
        AppStartTest.startProviders();

        // setup() runs the activity through create, start and resume, during which the app fetches
        // its config.
        Robolectric.buildActivity(EventActivity.class).setup();
        BackendTestSupport.await(() -> RealmManager.Companion.createSyncProperties().loadFirst() != null);

        // The stored sync properties carry the project id the backend serves.
        assertEquals(BackendServer.PROJECT_ID, RealmManager.Companion.createSyncProperties().loadFirst().getProjectId());
    }
}
