package jp.co.draratia.prm;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.calendar3.EventRegisterFragment;
import jp.co.osakagas.prizero.R;
import standin.AndroidKeyStoreProvider;
import standin.BackendServer;

/**
 * The calendar tab from the app's start: events made on the register screen, seen in the month,
 * week and day views, filtered by member, opened, copied, edited and deleted. Each test is a fresh
 * install (a new process).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalendarScreensTest {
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
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** On a fresh install (no reminder defaults chosen yet) the all-day switch offers no reminder. */
    @Test
    public void allDaySwitchOnAFreshInstall() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        main.findViewById(R.id.ivFabRegisterEvent).performClick();
        View register = Screens.await(() -> Screens.shown(main, EventRegisterFragment.class)).requireView();
        ((CompoundButton) register.findViewById(R.id.swAllDay)).setChecked(true);
        assertEquals(main.getString(R.string.fun_02_05_event_register_notify),
                ((TextView) register.findViewById(R.id.tvNotificationTime)).getText().toString());
    }
}
