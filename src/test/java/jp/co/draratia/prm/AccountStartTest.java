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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import app.dialog.TermsOfServiceFragment;
import jp.co.draratia.prm.ui.activity.EventActivity;
import jp.co.draratia.prm.util.ConfigSetting;
import jp.co.osakagas.prizero.R;
import standin.BackendServer;

/** The account's jobs from the app's start: sign-in and the next start, sign-out, the terms. */
@RunWith(RobolectricTestRunner.class)
public class AccountStartTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Screens.startBackend();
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

    /** The main screen the splash started (given 10 s, as a sign-in takes its time), or null. */
    private static Intent mainStartedBy(Activity splash) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().endsWith("EventActivity")) return next;
            }
            Screens.idle(100);
        }
        return null;
    }

    /** A new user signs in from the tutorial (the push token has not come); the main screen opens. */
    private static AppCompatActivity signIn() throws Exception {
        Screens.customTabsBrowser();
        Activity splash = AppStartTest.launch();
        splash.findViewById(R.id.btnGotoLogin).performClick();
        Screens.idle(500);
        splash.findViewById(R.id.btnSigninGoogle).performClick();
        Intent main = mainStartedBy(splash);
        assertNotNull("the sign-in did not reach the main screen", main);
        AppCompatActivity activity = Robolectric.buildActivity(EventActivity.class, main).setup().get();
        Screens.idle(3000);
        // The sign-in screen may ask for the main screen more than once; those asks are done with.
        while (shadowOf(splash).getNextStartedActivity() != null) Screens.idle(0);
        return activity;
    }

    /** After a sign-in, the next start logs in by itself. */
    @Test
    public void signedInUserIsLoggedInOnTheNextStart() throws Exception {
        signIn();
        Activity next = AppStartTest.launch();
        assertNotNull("the next start did not log in", mainStartedBy(next));
        assertEquals(2, backend.requests("POST", "/user/activate").size());
    }

    /** A 401 from the server signs the user out: the app starts over as a new user. */
    @Test
    public void unauthorizedSignsOut() throws Exception {
        backend.failNext("GET", "/group/config", 401, 1);
        AppCompatActivity main = Screens.signedInMain(backend);
        Intent restart = Screens.await(() -> shadowOf(main).getNextStartedActivity());
        assertNotNull("the app did not start over", restart);
        assertTrue(restart.getBooleanExtra("SIGN_OUT", false));
        assertFalse("still signed up", ConfigSetting.INSTANCE.getHasSignup());
        assertTrue(backend.requests("POST", "/auth/signout").size() > 0);
    }

    /** The logout in the account settings signs the user out: the app starts over as a new user. */
    @Test
    public void logoutSignsOut() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        main.findViewById(R.id.itemMenuSetting).performClick();
        Screens.idle(500);
        main.findViewById(R.id.btnSettingAccount).performClick();
        Screens.idle(500);
        app.settings2.SettingAccountFragment account = Screens.shown(main, app.settings2.SettingAccountFragment.class);
        account.requireView().findViewById(R.id.btnSignout).performClick();
        Screens.idle(1500);
        Screens.added(account.getChildFragmentManager(), app.dialog.MessageDialogFragment.class)
                .getDialog().findViewById(R.id.btnAccept).performClick();
        Intent restart = Screens.await(() -> shadowOf(main).getNextStartedActivity());
        assertNotNull("the app did not start over", restart);
        assertTrue(restart.getBooleanExtra("SIGN_OUT", false));
        assertFalse("still signed up", ConfigSetting.INSTANCE.getHasSignup());
    }

    /** Terms dialogs on the main screen. */
    private static long termsDialogs(AppCompatActivity main) {
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TermsOfServiceFragment).count();
    }

    /**
     * After a sign-in the main screen asks for the terms once; agreed to, the revision is kept
     * here and on the server, and the next start does not ask again.
     */
    @Test
    public void agreedTermsAreNotAskedAgain() throws Exception {
        AppCompatActivity main = signIn();
        assertEquals(1, termsDialogs(main));
        Screens.added(main.getSupportFragmentManager(), TermsOfServiceFragment.class)
                .requireView().findViewById(R.id.btn_agree).performClick();
        Screens.idle(1000);
        assertEquals(1, ConfigSetting.INSTANCE.getTermRevision());
        assertEquals("{\"lastAcceptVersion\":1}", backend.requests("POST", "/terms").get(0).body);

        Intent next = mainStartedBy(AppStartTest.launch());
        AppCompatActivity again = Robolectric.buildActivity(EventActivity.class, next).setup().get();
        Screens.idle(3000);
        assertEquals(0, termsDialogs(again));
    }
}
