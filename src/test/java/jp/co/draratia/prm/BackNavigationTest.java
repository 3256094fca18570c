/*
 * Checks that screens opened with the non-animated navigation can be left by the back key and by
 * their toolbar back button, returning to the screen they were opened from. Each test drives real
 * screens: the tutorial from a launched splash, or the main screen of a signed-in user or a
 * returning guest. Screens.open clicks a view and returns the view of the expected fragment. back
 * and toolbarBack then leave that screen, and both end in returnedTo. That method waits one second
 * and asserts that the left screen is gone and the earlier one is shown again. A screen is opened
 * a second time before toolbarBack, because the first back has already closed it.
 */
package jp.co.draratia.prm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.achievement.AchievementBoxFragment;
import app.achievement.TaskListFragment;
import app.billing.ui.BillingSettingFragment;
import app.family.AddFamilyFragment;
import app.family.ConnectFragment;
import app.guest.GuestStartFragment;
import app.guest.SignInFragment;
import app.guest.SignUpFragment;
import app.guest.TutorialFragment;
import app.settings.TermsSettingsFragment;
import app.settings2.BeginnerFragment;
import app.settings2.GuestSettingFragment;
import app.settings2.SettingApplicationFragment;
import app.settings2.SettingAccountFragment;
import app.settings2.SettingFragment;
import camerasetting.CameraSettingFragment;
import jp.co.osakagas.prizero.R;
import standin.BackendServer;

/**
 * Screens opened with the non-animated navigation go on the back stack as the others do: the back
 * key (and the toolbar's back, where there is one) returns to the screen they came from. The
 * screens whose code handles a toolbar back show that button.
 */
@RunWith(RobolectricTestRunner.class)
public class BackNavigationTest {
    /**
     * One server is shared by all tests in the class. It is started before the first test and
     * stopped after the last.
     */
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
    public void freshInstall() throws Exception {
        // Each test starts from an emptied local store and a reset server, so no sign-in or data
        // carries over from an earlier test.
        Screens.forgetLocalStore();
        backend.reset();
    }

    @After
    public void settle() throws Exception {
        // Runs after every test, and so before the next test's reset.
        Screens.finishSending(backend);
    }

    @Test
    public void tutorialTermsSignInAndGuestStartGoBack() throws Exception {
        // On a fresh install the splash shows the tutorial, which every back in this test should
        // return to.
        AppCompatActivity splash = (AppCompatActivity) AppStartTest.launch();
        Screens.open(splash, splash.findViewById(R.id.tvOpenTerm), TermsSettingsFragment.class);
        back(splash, TermsSettingsFragment.class, TutorialFragment.class);
        // The view returned by open is where toolbarBack searches for the back button.
        View terms = Screens.open(splash, splash.findViewById(R.id.tvOpenTerm), TermsSettingsFragment.class);
        toolbarBack(splash, terms, TermsSettingsFragment.class, TutorialFragment.class);
        Screens.open(splash, splash.findViewById(R.id.btnGotoLogin), SignInFragment.class);
        back(splash, SignInFragment.class, TutorialFragment.class);
        View signIn = Screens.open(splash, splash.findViewById(R.id.btnGotoLogin), SignInFragment.class);
        toolbarBack(splash, signIn, SignInFragment.class, TutorialFragment.class);
        // The guest start screen is checked only with its toolbar back.
        View start = Screens.open(splash, splash.findViewById(R.id.btnGotoGuestStart), GuestStartFragment.class);
        toolbarBack(splash, start, GuestStartFragment.class, TutorialFragment.class);
    }

    /** The achievement box goes back to the tasks, also once the family list was opened and left. */
    @Test
    public void achievementBoxGoesBackToTheTasks() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        main.findViewById(R.id.itemMenuListOfThing).performClick();
        Screens.await(() -> Screens.shown(main, TaskListFragment.class));
        // Opening the family list goes through the application settings, which is why its back
        // leads there and not to the tasks.
        Screens.familyList(main);
        back(main, app.family.FamilyListFragment.class, app.settings2.SettingApplicationFragment.class);
        main.findViewById(R.id.itemMenuListOfThing).performClick();
        // The tasks view is looked up again after the detour, so the achievement-box button is
        // clicked on the view now on screen.
        View tasks = Screens.await(() -> Screens.shown(main, TaskListFragment.class)).requireView();
        Screens.open(main, tasks.findViewById(R.id.ll_image_action), AchievementBoxFragment.class);
        back(main, AchievementBoxFragment.class, TaskListFragment.class);
        View box = Screens.open(main, tasks.findViewById(R.id.ll_image_action), AchievementBoxFragment.class);
        toolbarBack(main, box, AchievementBoxFragment.class, TaskListFragment.class);
        // A back with nothing left on the stack would finish the activity. This confirms the
        // returns above stayed inside it.
        assertFalse("the main screen was finished", main.isFinishing());
    }

    @Test
    public void guestSettingsScreensGoBack() throws Exception {
        AppCompatActivity main = Screens.returningGuestMain();
        main.findViewById(R.id.itemMenuSetting).performClick();
        View settings = Screens.await(() -> Screens.shown(main, GuestSettingFragment.class)).requireView();
        Screens.open(main, settings.findViewById(R.id.btnBeginner), BeginnerFragment.class);
        back(main, BeginnerFragment.class, GuestSettingFragment.class);
        View guide = Screens.open(main, settings.findViewById(R.id.btnBeginner), BeginnerFragment.class);
        toolbarBack(main, guide, BeginnerFragment.class, GuestSettingFragment.class);
        View signUp = Screens.open(main, settings.findViewById(R.id.btnGuestSignUp), SignUpFragment.class);
        toolbarBack(main, signUp, SignUpFragment.class, GuestSettingFragment.class);
        View signIn = Screens.open(main, settings.findViewById(R.id.btnGuestSignIn), SignInFragment.class);
        toolbarBack(main, signIn, SignInFragment.class, GuestSettingFragment.class);
    }

    /**
     * The beginner's guide, the premium status with the screens it opens (the guide under the
     * title the status screen gives it), the camera settings and the relation picker, when signed in.
     */
    @Test
    public void signedInSettingsScreensGoBack() throws Exception {
        // Set before the main screen starts, so the signed-in session sees an active purchase when
        // the premium status screen opens.
        backend.setPurchaseStatus("ACTIVE");
        AppCompatActivity main = Screens.signedInMain(backend);
        View settings = Screens.settingsTab(main).requireView();
        Screens.open(main, settings.findViewById(R.id.btnBeginner), BeginnerFragment.class);
        back(main, BeginnerFragment.class, SettingFragment.class);

        Screens.open(main, settings.findViewById(R.id.btnSettingAccount), SettingAccountFragment.class);
        // The premium button is found through the activity, because it lives on the account screen
        // just opened, not on the settings view.
        View status = Screens.open(main, main.findViewById(R.id.btnPremiumPurchase), BillingSettingFragment.class);
        View about = Screens.open(main, status.findViewById(R.id.btnAboutPremium), BeginnerFragment.class);
        // The guide opened from the status screen must show only the billing-about title in its
        // toolbar, not its usual one.
        assertEquals(java.util.List.of(main.getString(R.string.billing_about_title)), Screens.texts(about.findViewById(R.id.toolbar)));
        back(main, BeginnerFragment.class, BillingSettingFragment.class);
        // Read again after returning, since a fragment brought back from the back stack can have a
        // new view.
        status = Screens.shown(main, BillingSettingFragment.class).requireView();
        Screens.open(main, status.findViewById(R.id.tvBillingLinkTerm), TermsSettingsFragment.class);
        back(main, TermsSettingsFragment.class, BillingSettingFragment.class);
        back(main, BillingSettingFragment.class, SettingAccountFragment.class);
        status = Screens.open(main, main.findViewById(R.id.btnPremiumPurchase), BillingSettingFragment.class);
        toolbarBack(main, status, BillingSettingFragment.class, SettingAccountFragment.class);
        back(main, SettingAccountFragment.class, SettingFragment.class);

        View appSettings = Screens.open(main, settings.findViewById(R.id.btnSettingApplication), SettingApplicationFragment.class);
        View camera = Screens.open(main, appSettings.findViewById(R.id.btnCameraSetting), CameraSettingFragment.class);
        toolbarBack(main, camera, CameraSettingFragment.class, SettingApplicationFragment.class);
        appSettings = Screens.shown(main, SettingApplicationFragment.class).requireView();
        Screens.open(main, appSettings.findViewById(R.id.btnOpenFamily), app.family.FamilyListFragment.class);
        RecyclerView tiles = main.findViewById(R.id.rv_family);
        // The last tile of the family list opens the add-family form.
        View form = Screens.open(main, tiles.getChildAt(tiles.getChildCount() - 1), AddFamilyFragment.class);
        View relations = Screens.open(main, form.findViewById(R.id.rlSelectConnect), ConnectFragment.class);
        toolbarBack(main, relations, ConnectFragment.class, AddFamilyFragment.class);
    }

    /** The back key leaves the screen of type left and shows the one of type returned. */
    private static void back(AppCompatActivity activity, Class<? extends Fragment> left, Class<? extends Fragment> returned) throws Exception {
        activity.onBackPressed();
        returnedTo(activity, left, returned);
    }

    private static void toolbarBack(AppCompatActivity activity, View screen, Class<? extends Fragment> left, Class<? extends Fragment> returned)
            throws Exception {
        // Screens name their back button either btn_back or btnBack, and the first id found in the
        // screen is used.
        View button = screen.findViewById(R.id.btn_back) != null ? screen.findViewById(R.id.btn_back) : screen.findViewById(R.id.btnBack);
        // isShown also needs every parent to be visible, so a button hidden by its layout fails
        // here with the screen's name.
        assertTrue(left.getSimpleName() + " shows no back button", button.isShown());
        button.performClick();
        returnedTo(activity, left, returned);
    }

    private static void returnedTo(AppCompatActivity activity, Class<? extends Fragment> left, Class<? extends Fragment> returned)
            throws Exception {
        Screens.idle(1000); // past the buttons' one-second debounce, as a user's next tap is
        // A back that left the old screen up, or skipped past the expected one, fails one of these
        // two checks.
        assertNull(left.getSimpleName() + " still shown", Screens.shown(activity, left));
        assertNotNull(returned.getSimpleName() + " not shown again", Screens.shown(activity, returned));
    }
}
