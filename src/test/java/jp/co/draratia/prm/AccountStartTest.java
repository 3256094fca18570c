package jp.co.draratia.prm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import jp.co.draratia.prm.util.ConfigSetting;
import jp.co.osakagas.prizero.R;
import standin.AndroidKeyStoreProvider;
import standin.BackendServer;

/** The account's jobs from the app's start: sign-in and the next start, sign-out, the terms. */
@RunWith(RobolectricTestRunner.class)
public class AccountStartTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        AndroidKeyStoreProvider.install();
        String config = new String(Files.readAllBytes(Paths.get("src/main/res/raw/amplifyconfiguration.json")), StandardCharsets.UTF_8);
        backend = BackendServer.start(BackendServer.portFrom(config));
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

    /** The main screen the splash started, or null. */
    private static Intent mainStartedBy(Activity splash) throws InterruptedException {
        return Screens.await(() -> {
            for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().endsWith("EventActivity")) return next;
            }
            return null;
        });
    }

    /**
     * A sign-in on a device whose push token has not come yet reaches the main screen, and the
     * next start logs in by itself.
     */
    @Test
    public void signedInUserIsLoggedInOnTheNextStart() throws Exception {
        Screens.customTabsBrowser();
        Activity splash = AppStartTest.launch();
        splash.findViewById(R.id.btnGotoLogin).performClick();
        Screens.idle(500);
        splash.findViewById(R.id.btnSigninGoogle).performClick();
        assertNotNull("the sign-in did not reach the main screen", mainStartedBy(splash));
        System.out.println("PREFS " + android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).getAll());

        Activity next = AppStartTest.launch();
        assertNotNull("the next start did not log in", mainStartedBy(next));
        assertEquals(2, backend.requests("POST", "/user/activate").size());
    }
}
