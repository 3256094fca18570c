/*
 * Checks that the tutorial's guest-start button opens the guest start screen, in a Robolectric
 * process with a backend server started once for the class. The test polls because the screen
 * appears only after the terms request to the server returns.
 */
package jp.co.draratia.prm;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.calendar3.CalendarFragment;
import app.guest.GuestStartFragment;
import jp.co.draratia.prm.data.local.data.User;
import jp.co.draratia.prm.util.ConfigSetting;
import standin.BackendServer;

/** The guest start from the tutorial, each test class being one app process from its install on. */
@RunWith(RobolectricTestRunner.class)
public class GuestStartTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Screens.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** From the tutorial the guest start opens, once the terms came from the server. */
    @Test
    public void guestStartOpensFromTheTutorial() throws Exception {
        // AppStartTest.launch() brings the app to the tutorial screen.
        AppCompatActivity activity = (AppCompatActivity) AppStartTest.launch();
        activity.findViewById(jp.co.osakagas.prizero.R.id.btnGotoGuestStart).performClick();
        boolean shown = false;
        // Up to 100 rounds: each one sleeps 50 ms of real time for background work and then runs
        // 100 ms of main-looper time, stopping once a visible GuestStartFragment is found.
        for (int i = 0; i < 100 && !shown; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                shown |= f instanceof GuestStartFragment && f.isVisible();
            }
        }
        assertTrue("guest start not shown", shown);
        // The screen must have come after at least one request for the terms.
        assertTrue(backend.requests("GET", "/terms").size() > 0);
    }

}
