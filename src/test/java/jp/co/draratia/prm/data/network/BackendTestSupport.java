/*
 * Shared setup for backend tests. It starts the server on the port read from the app's raw
 * amplifyconfiguration resource, clears the server's state, and opens a local store in each test's
 * own file. Repository calls and screen callbacks are captured in Answer and Events. Their fields
 * are filled on callback threads, and await drives the main looper while polling them.
 */
package jp.co.draratia.prm.data.network;

import android.content.Context;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.rest.RestResponse;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import app.concurrent.AppExecutors;
import callback.ApiCallback;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.osakagas.prizero.R;
import standin.BackendServer;
import ub.ActivityEvents;

/** Starts the backend stand-in where amplifyconfiguration.json points, opens a fresh local store, and waits on the app. */
final class BackendTestSupport {
    /**
     * Holds only static helpers and nested types.
     */
    private BackendTestSupport() {
    }

    static BackendServer backend() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // try-with-resources closes the resource stream even when starting the server throws.
        try (InputStream in = context.getResources().openRawResource(R.raw.amplifyconfiguration)) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            BackendServer server = BackendServer.start(BackendServer.portFrom(json));
            // Clears what earlier tests stored or queued on the server, so each test starts from
            // an empty backend.
            server.reset();
            // Created only when no instance exists, so one executor set is shared by all tests in
            // the JVM.
            if (AppExecutors.instance == null) AppExecutors.instance = new AppExecutors();
            // The app opens its Realm with a key from the Android keystore, which the JVM lacks:
            // a fresh store per test, configured as BaseApplication.initRealm does.
            Realm.init(context);
            // A random file name gives each test its own store, so no records carry over between
            // tests.
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                    .name("test-" + UUID.randomUUID() + ".realm")
                    .schemaVersion(14L)
                    .allowWritesOnUiThread(true)
                    .build());
            // Must come after setDefaultConfiguration so RealmManager opens the store just
            // configured.
            RealmManager.Companion.open();
            return server;
        }
    }

    /** Runs the main looper until condition holds (the app's callbacks post there). */
    static void await(Callable<Boolean> condition) throws Exception {
        // 15000 ms deadline. A condition still false after that fails the test.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Runs what the app posted to the main looper, advancing its clock by 100 ms per pass.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.call()) return;
            // Gives background threads time to post their callbacks before the next pass.
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** The answer one repository call gave its callback, once it came. */
    static final class Answer implements ApiCallback {
        /**
         * volatile because the callback thread writes these fields while the test thread polls
         * them in await.
         */
        volatile RestResponse response;
        volatile Integer errorCode;

        /**
         * Passes itself as the callback and waits for either outcome. An error code with no
         * response fails the test, so a rejected request must arrive as a response, not through
         * onError.
         */
        static Answer of(Consumer<ApiCallback> call) throws Exception {
            Answer answer = new Answer();
            call.accept(answer);
            await(() -> answer.response != null || answer.errorCode != null);
            if (answer.response == null) throw new AssertionError("no answer from the backend: " + answer.errorCode);
            return answer;
        }

        boolean successful() {
            // Whether the response's HTTP status code counts as successful.
            return response.getCode().isSuccessful();
        }

        String body() {
            return response.getData().asString();
        }

        @Override
        public void onResponse(RestResponse cal) {
            response = cal;
        }

        @Override
        public void onError(ApiException e, int code) {
            errorCode = code;
        }
    }

    /** What the upload queue and the group fetch told their screen. */
    static final class Events implements ActivityEvents {
        volatile boolean completed;
        volatile int failedCode;
        volatile boolean synced;
        volatile boolean eventsChanged;

        @Override
        public void refreshIfSignedUp() {
            // The upload queue reports a finished run through this method. Tests wait on
            // completed.
            completed = true;
        }

        @Override
        public void onRequestFail(int resultCode) {
            // Stays 0 until a failure is reported, so tests can wait for any non-zero code.
            failedCode = resultCode;
        }

        @Override
        public void scheduleNotifications(boolean updateEvent, boolean updateTask, boolean updateSyncProperties) {
            // Records that a sync finished and whether events were flagged for update. The task
            // and sync-property flags are not kept.
            synced = true;
            eventsChanged = updateEvent;
        }

        @Override
        public void showMessage(String message) {
        }
    }
}
