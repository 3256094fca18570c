package jp.co.draratia.prm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.guest.SignInFragment;
import app.guest.SignUpFragment;
import app.settings.TermsSettingsFragment;
import app.settings2.BeginnerFragment;
import app.settings2.GuestSettingFragment;
import app.settings2.SettingFragment;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import jp.co.draratia.prm.databinding.FragmentSettingForGuestBinding;
import jp.co.osakagas.prizero.R;
import standin.AndroidKeyStoreProvider;
import standin.BackendServer;

/**
 * The settings screens from the app's start, for a guest and for a signed-up user. Each test is a
 * new app process on a fresh install; the backend stand-in runs for the whole class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsScreensTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // A spinner reports a selection as a device's does: none while it lists nothing.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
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

    /**
     * A returning guest's settings rows: sign-up, sign-in, the guide and the terms open their
     * screens, the four link rows open the server's pages (the config the main screen fetched for
     * the guest), the licence row a declared screen.
     */
    @Test
    public void guestRowsOpenTheirScreensAndPages() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        main.findViewById(R.id.itemMenuSetting).performClick();
        GuestSettingFragment settings = Screens.await(() -> Screens.shown(main, GuestSettingFragment.class));
        FragmentSettingForGuestBinding rows = settings.getBinding();
        opens(main, rows.btnGuestSignUp, SignUpFragment.class);
        opens(main, rows.btnGuestSignIn, SignInFragment.class);
        opens(main, rows.btnBeginner, BeginnerFragment.class);
        opens(main, rows.btnTermsOfService, TermsSettingsFragment.class);
        for (View row : new View[]{rows.btnQA, rows.btnContact, rows.btnPolicy, rows.btnTokushou}) {
            opensPage(main, row);
        }
        opensLicences(main, rows.btnLicense);
    }

    /** Every row of a signed-up user's settings top opens its screen or page. */
    @Test
    public void signedUpRowsOpenTheirScreensAndPages() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        SettingFragment settings = Screens.settingsTab(main);
        View top = settings.requireView();
        opens(main, top.findViewById(R.id.btnSettingAccount), app.settings2.SettingAccountFragment.class);
        opens(main, top.findViewById(R.id.btnSettingApplication), app.settings2.SettingApplicationFragment.class);
        opens(main, top.findViewById(R.id.btnSettingShareMember), app.settings2.ShareMemberFragment.class);
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR);
        opens(main, top.findViewById(R.id.btnExternalCalendar), app.lanvenex.ExternalLanveNexFragment.class);
        opens(main, top.findViewById(R.id.btnExternalCalendarImport), app.lanvenex.ExternalCalendarImportFragment.class);
        opens(main, top.findViewById(R.id.btnBeginner), BeginnerFragment.class);
        opens(main, top.findViewById(R.id.btnTermsOfService), TermsSettingsFragment.class);
        for (int id : new int[]{R.id.btnQA, R.id.btnContact, R.id.btnPolicy, R.id.btnTokushou, R.id.btnRecommendation,
                R.id.btnSupporter, R.id.btnOfficalUrl, R.id.btnFacebook, R.id.btnTwitter, R.id.btnInstagram}) {
            opensPage(main, top.findViewById(id));
        }
        opensLicences(main, top.findViewById(R.id.btnLicense));
    }

    /** Tapping row shows a screen of type; back (the back stack) returns to the settings. */
    private static void opens(AppCompatActivity main, View row, Class<? extends Fragment> type) throws Exception {
        Screens.tap(row);
        assertNotNull(type.getSimpleName() + " not opened", Screens.await(() -> Screens.shown(main, type)));
        main.getSupportFragmentManager().popBackStackImmediate();
        Screens.idle(200);
    }

    /** Tapping row opens a page of the server in the browser. */
    private static void opensPage(AppCompatActivity main, View row) throws Exception {
        Screens.tap(row);
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertNotNull(main.getResources().getResourceEntryName(row.getId()) + " opened nothing", browser);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        HttpURLConnection page = (HttpURLConnection) new URL(browser.getDataString()).openConnection();
        assertEquals(browser.getDataString(), 200, page.getResponseCode());
        assertTrue(page.getContentType().startsWith("text/html"));
    }

    /** Tapping row opens the licence screen, which the app declares and which starts. */
    private static void opensLicences(AppCompatActivity main, View row) throws Exception {
        Screens.tap(row);
        Intent licences = shadowOf(main).getNextStartedActivity();
        assertEquals(OssLicensesMenuActivity.class.getName(), licences.getComponent().getClassName());
        assertFalse("not declared", main.getPackageManager().queryIntentActivities(licences, 0).isEmpty());
        AppCompatActivity screen = Robolectric.buildActivity(OssLicensesMenuActivity.class, licences).setup().get();
        assertEquals(main.getString(R.string.ossLicenseActivityTitle), screen.getTitle().toString());
    }
}
