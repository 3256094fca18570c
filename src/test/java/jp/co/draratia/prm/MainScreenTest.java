/*
 * Checks, under Robolectric, that a returning guest's start lands on the main screen with the
 * calendar tab showing. One backend server is started before the class's tests and stopped after
 * them, so every test shares it. The test takes the main activity from Screens.returningGuestMain
 * and scans the fragments attached to its support fragment manager.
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

/** The main screen, each test class being one app process from its install on. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Screens.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }


    /** A returning guest goes past the splash to the main screen, on its calendar tab. */
    @Test
    public void returningGuestOpensTheCalendar() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        boolean calendarShown = false;
        // The OR gathers the result across all attached fragments. The check passes if any
        // CalendarFragment is visible, whatever its position in the list or how many other
        // fragments are attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            calendarShown |= f instanceof CalendarFragment && f.isVisible();
        }
        assertTrue("calendar tab not shown", calendarShown);
    }

}
