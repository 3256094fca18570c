/*
 * Checks that social sign-in from a launched app reaches the local backend and reports success. A
 * BackendServer is started once per class, on the port read from the app's bundled Amplify
 * configuration. The test then calls SyncViewModel.signInWithSocial and polls the view model's
 * social-auth LiveData until it holds a result. Last, it asserts the result is true and that the
 * server logged a sign-in request.
 */
package app.guest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.amplifyframework.auth.AuthProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import app.di.ServiceLocator;
import app.sync.SyncViewModel;
import jp.co.draratia.prm.AppStartTest;
import jp.co.draratia.prm.data.EventResult;
import standin.AndroidKeyStoreProvider;
import standin.BackendServer;

/**
 * The sign-in job the sign-in screen starts: SyncViewModel.signInWithSocial through SignInRepository
 * and the Cognito stand-in signs in the backend stand-in's local user and reports true.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs first, before the backend starts and before any app code runs, so that code which
        // opens the Android keystore finds a provider.
        AndroidKeyStoreProvider.install();
        // The relative path resolves against the working directory, so the test must run from the
        // module directory. The port comes from the same file the app reads, so the server listens
        // where the app sends its calls.
        String config = new String(Files.readAllBytes(Paths.get("src/main/res/raw/amplifyconfiguration.json")), StandardCharsets.UTF_8);
        backend = BackendServer.start(BackendServer.portFrom(config));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void socialSignInSignsInTheLocalUser() throws Exception {
        Activity activity = AppStartTest.launch();
        SyncViewModel viewModel = ServiceLocator.getInstance().get(SyncViewModel.class);
        viewModel.signInWithSocial(activity, AuthProvider.google(), "com.android.chrome");

        EventResult<Boolean> result = null;
        // Waits at most 100 rounds, which is about 5 s of real time and 10 s of main-looper time.
        // The sleep gives background threads time to work, and idleFor runs whatever they posted
        // to the main thread.
        for (int i = 0; i < 100 && result == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The value stays null until the view model posts a result, which ends the loop early.
            result = viewModel.getSocialAuthResult().getValue();
        }
        assertNotNull("no sign-in result", result);
        assertEquals(Boolean.TRUE, result.peekContent());
        // Checks that the success came from a real request to the server.
        assertFalse(backend.requests("POST", "/auth/signin").isEmpty());
    }
}
