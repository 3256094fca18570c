package jp.co.draratia.prm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.content.ContentValues;
import android.provider.CalendarContract;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import app.guest.SignInFragment;
import app.guest.SignUpFragment;
import app.settings.TermsSettingsFragment;
import app.settings2.BeginnerFragment;
import app.settings2.GuestSettingFragment;
import app.settings2.SettingFragment;
import app.dialog.MessageDialogFragment;
import app.lanvenex.ExternalCalendarImportFragment;
import app.lanvenex.ExternalLanveNexFragment;
import app.settings.profile.SettingProfileFragment;
import app.settings2.InviteMemberFragment;
import app.settings2.NoticeDetailFragment;
import app.settings2.NoticeListFragment;
import app.settings2.PrintStorageFragment;
import app.settings2.SettingAccountFragment;
import app.settings2.SettingApplicationFragment;
import app.settings2.ShareMemberFragment;
import app.settings2.SnsLoginSettingFragment;
import app.settings2.TagSettingFragment;
import app.tasknotify.NotifySettingFragment;
import app.tasknotify.NotifyTodaySettingFragment;
import app.tasknotify.TaskNotifyDayFragment;
import app.tasknotify.TaskNotifyTimeFragment;
import calendar.display.setting.CalendarDisplaySettingFragment;
import camerasetting.CameraSettingFragment;
import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.local.data.Event;
import jp.co.draratia.prm.data.local.data.GroupUser;
import jp.co.draratia.prm.data.local.data.Print;
import jp.co.draratia.prm.data.local.data.User;
import jp.co.draratia.prm.ui.activity.SplashActivity;
import jp.co.draratia.prm.util.ConfigSetting;
import jp.co.draratia.prm.util.Constants;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import jp.co.draratia.prm.databinding.FragmentSettingForGuestBinding;
import jp.co.osakagas.prizero.R;
import standin.BackendServer;

/**
 * The settings screens from the app's start, for a guest and for a signed-up user. Each test is a
 * new app process on a fresh install; the backend stand-in runs for the whole class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsScreensTest {
    /**
     * Static so the class-level setup, every test and the teardown use one server;
     * memberLeavesTheGroup stops it and assigns a new one on the same port, which later tests and
     * stopBackend then use.
     */
    private static BackendServer backend;

    /**
     * Runs once before any test, so the spinner property and the default time zone are in place
     * before any activity is built or the server is started.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        // A spinner reports a selection as a device's does: none while it lists nothing.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // A device in the app's market: the calendar import reads provider times as Japan's
        // (DateTimeUtil.getUtcToLocalDateTime).
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Tokyo"));
        backend = Screens.startBackend();
    }

    /**
     * Runs before every test, before any activity of that test is built.
     */
    @Before
    public void newProcess() throws Exception {
        Screens.forgetLocalStore();
        // The server is reset after the local store is forgotten, so the test starts with neither
        // side holding the previous test's state.
        backend.reset();
    }

    /**
     * Runs once after all tests.
     */
    @AfterClass
    public static void stopBackend() {
        // Stops whichever server the field holds at the end, including one restarted by
        // memberLeavesTheGroup.
        backend.stop();
    }

    /**
     * A returning guest's settings rows: sign-up, sign-in, the guide and the terms open their
     * screens, the four link rows open the server's pages (the config the main screen fetched for
     * the guest), the licence row a declared screen.
     */
    @Test
    public void guestRowsOpenTheirScreensAndPages() throws Exception {
        // Sets is_first_time to false and stores a guest profile, so the splash goes straight to
        // the main screen and settings shows the guest version.
        AppCompatActivity main = Screens.returningGuestMain();
        // The menu item is clicked directly rather than tapped with touch events.
        main.findViewById(R.id.itemMenuSetting).performClick();
        // await polls up to about 5 s, letting the main looper run, until a visible
        // GuestSettingFragment exists.
        GuestSettingFragment settings = Screens.await(() -> Screens.shown(main, GuestSettingFragment.class));
        // The binding gives the rows directly, without looking up their ids.
        FragmentSettingForGuestBinding rows = settings.getBinding();
        // opens pops the back stack after each row, so every following row is tapped on the
        // settings screen again.
        opens(main, rows.btnGuestSignUp, SignUpFragment.class);
        opens(main, rows.btnGuestSignIn, SignInFragment.class);
        opens(main, rows.btnBeginner, BeginnerFragment.class);
        assertTrue("the server's terms not shown", opens(main, rows.btnTermsOfService, TermsSettingsFragment.class)
                .contains("Terms of service of the local server, revision 1."));
        // Each link row must start an ACTION_VIEW intent whose URL answers 200 with HTML.
        for (View row : new View[]{rows.btnQA, rows.btnContact, rows.btnPolicy, rows.btnTokushou}) {
            opensPage(main, row);
        }
        // The licence row starts an activity rather than a fragment, so it is checked separately.
        opensLicences(main, rows.btnLicense);
    }

    /** Every row of a signed-up user's settings top opens its screen or page. */
    @Test
    public void signedUpRowsOpenTheirScreensAndPages() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        // Agrees to the terms dialog if it appears, then opens the settings tab.
        SettingFragment settings = Screens.settingsTab(main);
        View top = settings.requireView();
        opens(main, top.findViewById(R.id.btnSettingAccount), app.settings2.SettingAccountFragment.class);
        opens(main, top.findViewById(R.id.btnSettingApplication), app.settings2.SettingApplicationFragment.class);
        opens(main, top.findViewById(R.id.btnSettingShareMember), app.settings2.ShareMemberFragment.class);
        // The calendar permissions are granted before the two device calendar rows are tapped, as
        // both screens read the device's calendar provider.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR);
        opens(main, top.findViewById(R.id.btnExternalCalendar), app.lanvenex.ExternalLanveNexFragment.class);
        opens(main, top.findViewById(R.id.btnExternalCalendarImport), app.lanvenex.ExternalCalendarImportFragment.class);
        opens(main, top.findViewById(R.id.btnBeginner), BeginnerFragment.class);
        opens(main, top.findViewById(R.id.btnTermsOfService), TermsSettingsFragment.class);
        // Ten link rows, each checked as a page served over HTTP.
        for (int id : new int[]{R.id.btnQA, R.id.btnContact, R.id.btnPolicy, R.id.btnTokushou, R.id.btnRecommendation,
                R.id.btnSupporter, R.id.btnOfficalUrl, R.id.btnFacebook, R.id.btnTwitter, R.id.btnInstagram}) {
            opensPage(main, top.findViewById(id));
        }
        // The same licence check as the guest test.
        opensLicences(main, top.findViewById(R.id.btnLicense));
    }

    /** The profile looks the address up from the zip code, takes the tapped sex, keeps the stored birthday and is saved and sent. */
    @Test
    public void profileStoresTheLookedUpAddressAndSex() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        // The user saved by signedInMain is reloaded so a birthday can be stored before the
        // profile screen opens.
        User before = RealmManager.createUserDao().loadUser();
        // Stored before the profile opens, so the screen loads it and the final assertion can
        // check that saving does not drop it.
        before.setBirthday(19900405L);
        RealmManager.createUserDao().save(before);
        // Settings tab, then the account row; open taps with real touch events and waits for the
        // fragment.
        View account = Screens.open(main, Screens.settingsTab(main).requireView().findViewById(R.id.btnSettingAccount), SettingAccountFragment.class);
        View profile = Screens.open(main, account.findViewById(R.id.btnProfileSetting), SettingProfileFragment.class);
        ((EditText) profile.findViewById(R.id.txtResidence)).setText("5410051");
        // There is no idle between setText and this check, so the prefecture has to be filled
        // while the text change is handled.
        assertEquals("大阪府", ((TextView) profile.findViewById(R.id.tvPrefecture)).getText().toString());
        // tap sends down and up events and idles 500 ms, so a disabled view would ignore it.
        Screens.tap(profile.findViewById(R.id.tvFemale));
        Screens.tap(profile.findViewById(R.id.btnAgree));
        // Reloaded after agreeing, so the values asserted are those the save wrote to the store.
        User user = RealmManager.createUserDao().loadUser();
        assertEquals("5410051", user.getZipcode());
        assertEquals("大阪市中央区備後町", user.getLocality());
        assertEquals(Integer.valueOf(Constants.GENDER.Companion.getFEMALE()), user.getSex());
        assertEquals("the birthday was kept", Long.valueOf(19900405L), user.getBirthday());
        assertNotNull("the profile was not sent", Screens.await(() -> first(backend.requests("PUT", "/user/" + BackendServer.USER_ID))));
        // Agreeing closes the profile and returns to the account screen.
        assertNotNull("back on the account screen", Screens.shown(main, SettingAccountFragment.class));
    }

    /** Unlinking a linked SNS account asks first, then the server forgets the link. */
    @Test
    public void snsUnlinkAsksThenUnlinks() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        // Signs in with LINE at the server as a second provider, so the user has a LINE link to
        // remove.
        signInWith("LINE");
        View account = Screens.open(main, Screens.settingsTab(main).requireView().findViewById(R.id.btnSettingAccount), SettingAccountFragment.class);
        // Waits until the app's known providers include LINE, which the app learns after the
        // account screen opens; await polls on null.
        Screens.await(() -> ConfigSetting.INSTANCE.getSignInProvider().contains("LINE") ? true : null);
        View sns = Screens.open(main, account.findViewById(R.id.btnSnsLogin), SnsLoginSettingFragment.class);
        // Tapping the checked LINE box starts the unlink, which asks first.
        Screens.tap(sns.findViewById(R.id.chk_line));
        // accept returns the dialog's message, which must be the unlink confirmation.
        assertEquals(main.getString(R.string.fun05_07_title_dialog_confirm_uncheck_link), accept(main));
        // The confirmation sends DELETE /snslink/line.
        assertNotNull("not unlinked", Screens.await(() -> first(backend.requests("DELETE", "/snslink/line"))));
        // Lets the server's answer be handled on the main looper before the provider list is
        // checked.
        Screens.idle(500);
        assertFalse(ConfigSetting.INSTANCE.getSignInProvider().contains("LINE"));
    }

    /** Logout, confirmed, signs out at the server, clears the device and starts the app again. */
    @Test
    public void logoutSignsOutAndStartsAgain() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        View account = Screens.open(main, Screens.settingsTab(main).requireView().findViewById(R.id.btnSettingAccount), SettingAccountFragment.class);
        // The sign-out row asks for confirmation; accept answers it.
        Screens.tap(account.findViewById(R.id.btnSignout));
        accept(main);
        // Waits for POST /signout at the server.
        assertNotNull("not signed out", Screens.await(() -> first(backend.requests("POST", "/signout"))));
        // The app must restart from the splash with SIGN_OUT and no stored user.
        assertRestarted(main, "SIGN_OUT");
    }

    /** Withdrawal, confirmed, deletes the user at the server, then signs out and starts again. */
    @Test
    public void withdrawalDeletesTheUser() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        View account = Screens.open(main, Screens.settingsTab(main).requireView().findViewById(R.id.btnSettingAccount), SettingAccountFragment.class);
        // Withdrawal asks first; accept confirms it.
        Screens.tap(account.findViewById(R.id.btnWithdrawal));
        accept(main);
        // Withdrawal sends a DELETE of the user first, then the sign-out is awaited as well.
        assertNotNull("not withdrawn", Screens.await(() -> first(backend.requests("DELETE", "/user/" + BackendServer.USER_ID))));
        assertNotNull("not signed out", Screens.await(() -> first(backend.requests("POST", "/signout"))));
        // The restart carries SIGN_OUT as after a plain logout.
        assertRestarted(main, "SIGN_OUT");
    }

    /** An owner with an active plan is refused withdrawal; 戻る closes the refusal and the account screen stays. */
    @Test
    public void activeOwnerIsRefusedWithdrawal() throws Exception {
        // Set before signedInMain so the app sees the active plan from its start.
        backend.setPurchaseStatus("ACTIVE");
        AppCompatActivity main = Screens.signedInMain(backend);
        View account = Screens.open(main, Screens.settingsTab(main).requireView().findViewById(R.id.btnSettingAccount), SettingAccountFragment.class);
        Screens.tap(account.findViewById(R.id.btnWithdrawal));
        // The dialog shown is the refusal, not the withdrawal confirmation; accept closes it with
        // its button.
        assertEquals(main.getString(R.string.fun_20_63_reject_leave), accept(main));
        // dialogText does not wait, so this checks that no message dialog is left right after the
        // refusal closed.
        assertNull(dialogText(main));
        assertNotNull("the account screen closed", Screens.shown(main, SettingAccountFragment.class));
        // The refusal must send no DELETE for the user.
        assertTrue(backend.requests("DELETE", "/user/" + BackendServer.USER_ID).isEmpty());
    }

    /** A subscriber's member list offers the invitation, which shows the server's invitation link. */
    @Test
    public void memberListInvites() throws Exception {
        // An active plan makes the member list offer the invitation.
        backend.setPurchaseStatus("ACTIVE");
        AppCompatActivity main = Screens.signedInMain(backend);
        View members = Screens.open(main, Screens.settingsTab(main).requireView().findViewById(R.id.btnSettingShareMember), ShareMemberFragment.class);
        RecyclerView list = members.findViewById(R.id.rclMemberList);
        // Only the signed-in user is in the group, so the list has one row.
        assertEquals(1, list.getChildCount());
        View invite = Screens.open(main, members.findViewById(R.id.btnMemberAdd), InviteMemberFragment.class);
        TextView message = invite.findViewById(R.id.tvMessage);
        // Opening the invitation screen posts to /group/invitation.
        assertNotNull("no invitation made", Screens.await(() -> first(backend.requests("POST", "/group/invitation"))));
        // The message is shown only once the server's answer arrives.
        Screens.await(() -> message.isShown() ? true : null);
        // Draws the whole window into target/settings-invite.png.
        Screens.save(main.getWindow().getDecorView(), "settings-invite");
        // The message text is the assertion's label, so a failure shows what was displayed.
        assertTrue(message.getText().toString(), message.getText().toString().contains("invitation="));
    }

    /**
     * A member leaves the group: a request that fails (no server) shows its error, whose close
     * sends nothing more; then leaving posts the request, clears the device and starts the app
     * again in the new group.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
    public void memberLeavesTheGroup() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        View top = Screens.settingsTab(main).requireView();
        // Waits until the group's users, fetched from the server, are in the store, so the member
        // added below is not replaced by that fetch.
        Screens.await(() -> RealmManager.createGroupUserDao().getAll().isEmpty() ? null : true);
        GroupUser other = new GroupUser();
        // A second member is stored only locally, so the list has more than one row.
        other.realmSet$userId("USER-other");
        other.realmSet$nickname("Other member");
        RealmManager.createGroupUserDao().save(other);
        View members = Screens.open(main, top.findViewById(R.id.btnSettingShareMember), ShareMemberFragment.class);
        RecyclerView list = members.findViewById(R.id.rclMemberList);
        // Picks the last row whose leave button is shown; the assertion below expects one to
        // exist.
        View leave = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View button = list.getChildAt(i).findViewById(R.id.btnLeave);
            if (button.isShown()) leave = button;
        }
        // Drawn before the assertions, so target/settings-members.png is written even if they
        // fail.
        Screens.save(main.getWindow().getDecorView(), "settings-members");
        assertNotNull("no leave button on the user's row", leave);
        // The leave button and the name share a parent, so the name is looked up beside it.
        TextView name = ((View) leave.getParent()).findViewById(R.id.memberName); // leave stands in the name's row, after the name
        // Same top and bottom as the name, and a left edge at or right of where the name's first
        // line ends, that is, past the name's left padding plus the line's right end.
        assertTrue("leave not in the name's row", leave.getTop() == name.getTop() && leave.getBottom() == name.getBottom()
                && leave.getLeft() >= name.getLeft() + name.getCompoundPaddingLeft() + name.getLayout().getLineRight(0));

        // Kept so the new server can take the same port, which the app's configuration points at.
        int port = backend.port();
        // With the server stopped, the leave request fails.
        backend.stop();
        try {
            // Tap leave, then confirm in the dialog.
            Screens.tap(leave);
            accept(main);
            // The failed request must show the leave error.
            assertEquals(main.getString(R.string.share_member_leave_error), Screens.await(() -> dialogText(main)));
            // Closes the error with its button.
            accept(main);
            Screens.idle(1000);
            // After a second of looper time no dialog may be back, so closing the error did not
            // try to leave again.
            assertNull("the error's close left again", dialogText(main));
        } finally {
            backend = BackendServer.start(port);
        }

        // The second attempt goes to the new server.
        Screens.tap(leave);
        accept(main);
        // The restart is read from the activity's shadow, unlike assertRestarted, which reads the
        // application's.
        Intent restart = Screens.await(() -> shadowOf(main).getNextStartedActivity());
        // Exactly one leave request reached the new server; the failed attempt had no server to
        // reach.
        assertEquals(1, backend.requests("POST", "/group/leave").size());
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The splash is restarted with the "join new group" extra set.
        assertTrue(restart.getBooleanExtra("join new group", false));
        // The group's users are cleared from the device.
        assertTrue(RealmManager.createGroupUserDao().getAll().isEmpty());
        assertTrue(main.isFinishing());
    }

    /** Tags: two added, a blank name refused once, one deleted after a confirm naming it. */
    @Test
    public void tagsAddTwoRefuseABlankAndDeleteOne() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        // Opens the app settings, then the tag settings.
        View tags = Screens.open(main, appSettings(main).findViewById(R.id.btnTagSetting), TagSettingFragment.class);
        addTag(tags, "Sports");
        addTag(tags, "School");
        // A whitespace-only name, which must be refused.
        addTag(tags, "  ");
        // The refusal dialog carries the empty-name error; accept closes it.
        assertEquals(main.getString(R.string.fun_20_error_tag_name_empty), accept(main));
        RecyclerView list = tags.findViewById(R.id.rcTagList);
        // Only the two named tags are listed and stored; the blank one was not added.
        assertEquals(2, list.getChildCount());
        assertEquals(2, RealmManager.createTagDAO().loadAll().size());

        View row = list.getChildAt(0);
        // The name is read before deleting, for the confirmation message and the final check.
        String name = ((TextView) row.findViewById(R.id.tvTag)).getText().toString();
        // Tapping the delete icon asks first, naming the tag.
        Screens.tap(row.findViewById(R.id.ivDelete));
        Screens.save(main.getWindow().getDecorView(), "settings-tags");
        // The confirmation is the formatted delete message with the tag's name; accepting deletes
        // it.
        assertEquals(main.getString(R.string.base_039_message_for_delete_confirm_empty, name), accept(main));
        assertEquals(1, list.getChildCount());
        assertEquals(1, RealmManager.createTagDAO().loadAll().size());
        // The tag left in the store is the other one.
        assertFalse(name.equals(RealmManager.createTagDAO().loadAll().get(0).getName()));
    }

    /** The camera's auto-save, switched on, is kept and shown on the app settings after back. */
    @Test
    public void cameraSettingIsSavedAndLeavesOnBack() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        View settings = appSettings(main);
        View camera = Screens.open(main, settings.findViewById(R.id.btnCameraSetting), CameraSettingFragment.class);
        ((CompoundButton) camera.findViewById(R.id.switchCamera)).setChecked(true);
        // System back pops the camera setting back to the app settings.
        main.onBackPressed();
        Screens.idle(500);
        assertNull("camera setting still shown", Screens.shown(main, CameraSettingFragment.class));
        SettingApplicationFragment back = Screens.shown(main, SettingApplicationFragment.class);
        // The app settings show the "on" string for the camera value after returning.
        assertEquals(main.getString(R.string.on), ((TextView) back.requireView().findViewById(R.id.tvCameraSettingValue)).getText().toString());
        // The value must be both in ConfigSetting and in the stored user.
        assertTrue(ConfigSetting.INSTANCE.isCameraAutoSave());
        assertTrue(RealmManager.createUserDao().loadUser().getCameraAutoSave());
    }

    /** A week starting on Monday is kept, shown on the app settings and used by the calendar. */
    @Test
    public void calendarDisplayStartsTheWeekOnMonday() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        View settings = appSettings(main);
        View display = Screens.open(main, settings.findViewById(R.id.btnCalendarSetting), CalendarDisplaySettingFragment.class);
        ((RadioButton) display.findViewById(R.id.rb_monday)).performClick();
        main.onBackPressed();
        Screens.idle(500);
        // After back, the app settings show the Monday label.
        assertEquals(main.getString(R.string.fun_05_04_calendar_setting_monday),
                text(Screens.shown(main, SettingApplicationFragment.class).requireView(), R.id.tvCalendarSettingValue));
        // The stored user keeps the day as the string MONDAY.
        assertEquals("MONDAY", RealmManager.createUserDao().loadUser().getStartDayOfWeek());
        assertFalse(ConfigSetting.INSTANCE.isSundayFirst());
    }

    /**
     * Notification defaults: the reminder days and times and the daily summary are kept and shown
     * on the notification settings, whose back returns to the app settings.
     */
    @Test
    public void notificationDefaultsAreSaved() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        View settings = appSettings(main);
        View notify = Screens.open(main, settings.findViewById(R.id.btnNotifySetting), NotifySettingFragment.class);

        // The day reminder screen, whose switch for the day before is turned on.
        View days = Screens.open(main, notify.findViewById(R.id.btnOpenTaskDayNotify), TaskNotifyDayFragment.class);
        ((CompoundButton) days.findViewById(R.id.switch_before_day)).setChecked(true);
        // Back returns to the notification settings held in notify.
        main.onBackPressed();
        Screens.idle(500);
        View times = Screens.open(main, notify.findViewById(R.id.btnOpenTaskTimeNotify), TaskNotifyTimeFragment.class);
        ((CompoundButton) times.findViewById(R.id.switch_before_1hour)).setChecked(true);
        main.onBackPressed();
        Screens.idle(500);
        // The daily summary screen is closed with its own back button rather than system back.
        View today = Screens.open(main, notify.findViewById(R.id.btnOpenNotifyTodaySetting), NotifyTodaySettingFragment.class);
        ((CompoundButton) today.findViewById(R.id.switch_notify_today_able)).setChecked(true);
        today.findViewById(R.id.btn_back).performClick();
        Screens.idle(500);

        Screens.save(main.getWindow().getDecorView(), "settings-notify");
        // notify is the same view opened earlier, now showing the values set on the three
        // sub-screens.
        assertEquals(main.getString(R.string.before_that_day), text(notify, R.id.tvTaskNotifyDayValue));
        assertEquals(main.getString(R.string.task_notify_before_1hour), text(notify, R.id.tvTaskNotifyHourValue));
        assertEquals(main.getString(R.string.on), text(notify, R.id.tvNotifyTodayAble));
        // The day-before reminder is kept as the list [1] and the one-hour reminder as ["1HOUR"].
        assertEquals(java.util.Arrays.asList(1), ConfigSetting.INSTANCE.getTaskNotifyAllDayList());
        assertEquals(java.util.Arrays.asList("1HOUR"), ConfigSetting.INSTANCE.getTaskNotifyTimeList());

        // The notification settings' own back button returns to the app settings.
        notify.findViewById(R.id.btn_back).performClick();
        Screens.idle(500);
        assertNull("notification settings still shown", Screens.shown(main, NotifySettingFragment.class));
        // The app settings show the notification value as on.
        assertEquals(main.getString(R.string.on), text(Screens.shown(main, SettingApplicationFragment.class).requireView(), R.id.tvNotifySettingValue));
    }

    /** Print storage counts the stored prints against the group's allowance, as the app settings do. */
    @Test
    public void printStorageCountsThePrints() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        // Three prints are stored directly before the app settings open, so their counts are
        // computed from them.
        for (int i = 1; i <= 3; i++) {
            Print print = new Print();
            print.setPrintId("PRINT-" + i);
            print.setTitle("print " + i);
            RealmManager.createPrintDao().save(print);
        }
        View settings = appSettings(main);
        // 3 stored plus the 297 remaining asserted below make an allowance of 300, and 3 of 300 is
        // the 1% shown here and on the storage screen.
        assertEquals("1%", text(settings, R.id.tvPrintStorageValue));
        View storage = Screens.open(main, settings.findViewById(R.id.btnPrintStorage), PrintStorageFragment.class);
        assertEquals("1%", text(storage, R.id.tvPercentValue));
        // Both counts use the same format string, so they are compared as formatted text.
        assertEquals(String.format(main.getString(R.string.print_number_formatted), 3), text(storage, R.id.tvPrintNumberValue));
        assertEquals(String.format(main.getString(R.string.print_number_formatted), 297), text(storage, R.id.tvPrintRemainValue));
    }

    /** Notices: the newest shows unread on the settings top; the list opens its detail and marks it read. */
    @Test
    public void noticesListDetailAndReadMarks() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        View top = Screens.settingsTab(main).requireView();
        // Waits for the first notice row, which appears once the server's notices are loaded.
        Screens.await(() -> top.findViewById(R.id.notice1st).isShown() ? true : null);
        assertEquals("Welcome", text(top, R.id.notice1stTitle));
        assertTrue(top.findViewById(R.id.notice1stDot).isShown());
        assertEquals("1", text(top, R.id.txtUnreadNotice));
        // Writes the settings top to target/settings-top.png.
        Screens.save(main.getWindow().getDecorView(), "settings-top");

        // The "more" row opens the notice list with its single notice.
        View list = Screens.open(main, top.findViewById(R.id.noticeMore), NoticeListFragment.class);
        RecyclerView rows = list.findViewById(R.id.rcNotice);
        assertEquals(1, rows.getChildCount());
        // Opening the row shows its title and body.
        View detail = Screens.open(main, rows.getChildAt(0), NoticeDetailFragment.class);
        assertEquals("Welcome", text(detail, R.id.tvTitleNotice));
        assertEquals("This is the local server.", text(detail, R.id.tvBodyNotice));
        // Opening the detail marks the notice read in the store.
        assertTrue(RealmManager.createInformationDao().loadBy("INFORMATION-0001").isRead());

        // Two backs: first from the detail, then from the list.
        main.onBackPressed();
        Screens.idle(300);
        main.onBackPressed();
        Screens.idle(300);
        // The same top view, updated in place: the dot and the unread count are hidden once the
        // notice is read.
        assertFalse(top.findViewById(R.id.notice1stDot).isShown());
        assertFalse(top.findViewById(R.id.txtUnreadNotice).isShown());
    }

    /**
     * The device's calendars (its provider is there from the app's start; the user's calendar app
     * added two): the export puts the events of the chosen period into the chosen writable
     * calendar; the import brings that calendar's events into the app.
     */
    @Test
    public void deviceCalendarExportAndImport() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        // A read-only calendar that the export must not offer.
        deviceCalendar(main, "Read only", CalendarContract.Calendars.CAL_ACCESS_READ);
        // The writable calendar's id is kept to check where the export writes and to add device
        // events to it.
        long calendar = deviceCalendar(main, "Family", CalendarContract.Calendars.CAL_ACCESS_OWNER);
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR);
        // Day 10 of the current month at 09:00 in the default zone, which startBackend set to
        // Asia/Tokyo, as epoch seconds.
        long start = java.time.LocalDate.now().withDayOfMonth(10).atTime(9, 0).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
        appEvent("EVENT-export", start);
        View top = Screens.settingsTab(main).requireView();

        View export = Screens.open(main, top.findViewById(R.id.btnExternalCalendar), ExternalLanveNexFragment.class);
        // Only the writable calendar is offered, so the spinner has one item.
        assertEquals(1, ((android.widget.Spinner) export.findViewById(R.id.spinnerCalendarName)).getCount());
        Screens.tap(export.findViewById(R.id.btnExternalCalendar));
        // The provider's events table is read back directly after export.
        android.database.Cursor rows = main.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{"calendar_id", "title", "dtstart"}, null, null, null);
        assertTrue("nothing exported", rows.moveToFirst());
        assertEquals(calendar, rows.getLong(0));
        assertEquals("Sports day", rows.getString(1));
        // The provider stores milliseconds, so the app's seconds are multiplied by 1000.
        assertEquals(start * 1000, rows.getLong(2));
        rows.close();
        // Closes the dialog that follows the export, then pops back to the settings top.
        accept(main);
        main.getSupportFragmentManager().popBackStackImmediate();

        // Dentist one day after the app event, since 86400 s is one day.
        deviceEvent(main, calendar, start + 86400);
        // A monthly series on the 31st, its rule ending in a separator and its length in hours.
        ContentValues piano = new ContentValues();
        piano.put(CalendarContract.Events.CALENDAR_ID, calendar);
        piano.put(CalendarContract.Events.TITLE, "Piano");
        // Two days after start, in milliseconds.
        piano.put(CalendarContract.Events.DTSTART, (start + 2 * 86400) * 1000);
        piano.put(CalendarContract.Events.ALL_DAY, 0);
        piano.put(CalendarContract.Events.RRULE, "FREQ=MONTHLY;BYMONTHDAY=31;");
        piano.put(CalendarContract.Events.DURATION, "PT1H");
        main.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, piano);
        // The same settings top view is used to open the import screen.
        View importing = Screens.open(main, top.findViewById(R.id.btnExternalCalendarImport), ExternalCalendarImportFragment.class);
        Screens.tap(importing.findViewById(R.id.btnExternalCalendar));
        Event imported = Screens.await(() -> eventTitled("Dentist"));
        assertNotNull("nothing imported", imported);
        // The imported event keeps the provider's start, converted back to seconds.
        assertEquals(Long.valueOf(start + 86400), imported.getStartTimestamp());
        Event series = Screens.await(() -> eventTitled("Piano"));
        assertNotNull("the series was not imported", series);
        // The series has no DTEND; its PT1H length must give an end 3600 s after its start.
        assertEquals(3600L, series.getEndTimestamp() - series.getStartTimestamp());
    }

    /**
     * The range's end month: the start's month is taken as its last day, a month before the start
     * is refused, and the events of next month's last day are exported and imported.
     */
    @Test
    public void deviceCalendarRangeEndsOnTheEndMonthsLastDay() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        // Only a writable calendar is added here.
        long calendar = deviceCalendar(main, "Family", CalendarContract.Calendars.CAL_ACCESS_OWNER);
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR);
        // last is the final day of next month: plusMonths(1) gives next month, and
        // withDayOfMonth(lengthOfMonth) its last day, so a 31-day month gives day 31.
        java.time.LocalDate today = java.time.LocalDate.now(), last = today.plusMonths(1).withDayOfMonth(today.plusMonths(1).lengthOfMonth());
        // 20:00 on that day, so the event is only included if the range reaches late in its last
        // day.
        long at = last.atTime(20, 0).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
        appEvent("EVENT-last-day", at);
        deviceEvent(main, calendar, at);
        View top = Screens.settingsTab(main).requireView();

        View export = Screens.open(main, top.findViewById(R.id.btnExternalCalendar), ExternalLanveNexFragment.class);
        // Picks the current month as the end month.
        pickEnd(main, export, today);
        // No refusal dialog is shown for the start's month.
        assertNull("the start's month was refused", dialogText(main));
        // The end date becomes the current month's last day, written as year年month月day日.
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月" + today.lengthOfMonth() + "日", text(export, R.id.tvEndDate));
        // Then next month is picked, so the range holds the app event on its last day.
        pickEnd(main, export, last);
        Screens.tap(export.findViewById(R.id.btnExternalCalendar));
        // Only the app event's title is looked for; the device calendar already holds Dentist.
        android.database.Cursor rows = main.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{"title"}, "title = ?", new String[]{"Sports day"}, null);
        assertTrue("the last day's event was not exported", rows.moveToFirst());
        rows.close();
        // Closes the export's dialog and returns to the settings top.
        accept(main);
        main.getSupportFragmentManager().popBackStackImmediate();

        View importing = Screens.open(main, top.findViewById(R.id.btnExternalCalendarImport), ExternalCalendarImportFragment.class);
        // An end month before the start month.
        pickEnd(main, importing, today.minusMonths(1));
        // The import refuses it with the reversed-range alert, which accept closes.
        assertEquals(main.getString(R.string.date_import_range_alert_reversed), accept(main));
        pickEnd(main, importing, last);
        Screens.tap(importing.findViewById(R.id.btnExternalCalendar));
        // Dentist, on next month's last day, must be imported.
        assertNotNull("the last day's event was not imported", Screens.await(() -> eventTitled("Dentist")));
    }

    /** The end date's month picker, set to month's year and month and accepted. */
    private static void pickEnd(AppCompatActivity main, View screen, java.time.LocalDate month) throws Exception {
        // The end date button opens a month and year picker.
        Screens.tap(screen.findViewById(R.id.btnEndDate));
        // The picker is a dialog fragment, so it is found with added rather than shown.
        app.dialog.MonthYearPickerDialog picker = Screens.await(() -> Screens.added(main.getSupportFragmentManager(), app.dialog.MonthYearPickerDialog.class));
        picker.yearPicker.setValue(month.getYear());
        // The picker's months are zero-based, so month values 1 to 12 are set as 0 to 11.
        picker.monthPicker.setValue(month.getMonthValue() - 1);
        picker.getDialog().findViewById(R.id.btnAccept).performClick();
        // A full second lets the range be applied, and any refusal be shown, before the caller
        // checks.
        Screens.idle(1000);
    }

    /** A device with no writable calendar: the export screen opens with nothing to choose. */
    @Test
    public void exportWithNoWritableCalendarOpens() throws Exception {
        AppCompatActivity main = Screens.signedInMain(backend);
        // A read-only calendar only, so nothing is writable.
        deviceCalendar(main, "Holidays", CalendarContract.Calendars.CAL_ACCESS_READ);
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR);
        View export = Screens.open(main, Screens.settingsTab(main).requireView().findViewById(R.id.btnExternalCalendar), ExternalLanveNexFragment.class);
        // Drawn to target/settings-export-no-calendar.png before the count check.
        Screens.save(main.getWindow().getDecorView(), "settings-export-no-calendar");
        // The export screen opens and its spinner lists nothing.
        assertEquals(0, ((android.widget.Spinner) export.findViewById(R.id.spinnerCalendarName)).getCount());
    }

    /** Adds a calendar to the device's (as its calendar app does); returns its id. */
    static long deviceCalendar(AppCompatActivity main, String name, int accessLevel) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, name);
        // Marked as primary.
        values.put(CalendarContract.Calendars.IS_PRIMARY, 1);
        // The access level decides whether the export offers the calendar; the tests use the read
        // level for refused calendars and the owner level for writable ones.
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, accessLevel);
        // parseId takes the new row's id from the Uri that insert returns.
        return android.content.ContentUris.parseId(main.getContentResolver().insert(CalendarContract.Calendars.CONTENT_URI, values));
    }

    /** Settings top, then the app settings row: the app settings' view. */
    private static View appSettings(AppCompatActivity main) throws Exception {
        // Settings tab, then the app settings row; returns the app settings' view.
        return Screens.open(main, Screens.settingsTab(main).requireView().findViewById(R.id.btnSettingApplication), SettingApplicationFragment.class);
    }

    /** Taps row and returns the view of the screen of type it opens. */
    /** Answers the message dialog shown (anywhere in main) with its OK button; returns its message. */
    /** The app's hour-long event "Sports day" at start (epoch seconds). */
    private static void appEvent(String id, long start) {
        // Stored through the group event DAO, which eventTitled also reads from.
        Event event = new Event();
        event.setEventId(id);
        event.setTitle("Sports day");
        event.setStartTimestamp(start);
        // Ends 3600 s, one hour, after its start.
        event.setEndTimestamp(start + 3600);
        RealmManager.createGroupEventDao().save(event);
    }

    /** The device calendar's hour-long event "Dentist" at start (epoch seconds), as the user's calendar app adds it. */
    private static void deviceEvent(AppCompatActivity main, long calendar, long start) {
        // Times are given in milliseconds, as the provider stores them.
        ContentValues row = new ContentValues();
        row.put(CalendarContract.Events.CALENDAR_ID, calendar);
        row.put(CalendarContract.Events.TITLE, "Dentist");
        row.put(CalendarContract.Events.DTSTART, start * 1000);
        row.put(CalendarContract.Events.DTEND, (start + 3600) * 1000);
        // Not an all-day event, so its start and end are exact times.
        row.put(CalendarContract.Events.ALL_DAY, 0);
        main.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, row);
    }

    /**
     * Waits up to about 5 s for a MessageDialogFragment added anywhere under main, shown or not,
     * reads its message, presses its accept button and idles 500 ms so the result is handled; it
     * fails if no dialog appears.
     */
    private static String accept(AppCompatActivity main) throws Exception {
        MessageDialogFragment dialog = Screens.await(() -> Screens.added(main.getSupportFragmentManager(), MessageDialogFragment.class));
        assertNotNull("no dialog", dialog);
        String message = ((TextView) dialog.getDialog().findViewById(R.id.tvContentBaseDialog)).getText().toString();
        dialog.getDialog().findViewById(R.id.btnAccept).performClick();
        Screens.idle(500);
        return message;
    }

    /**
     * Unlike accept it does not wait and presses nothing; it returns null when no message dialog
     * is added.
     */
    private static String dialogText(AppCompatActivity main) {
        MessageDialogFragment dialog = Screens.added(main.getSupportFragmentManager(), MessageDialogFragment.class);
        return dialog == null ? null : ((TextView) dialog.getDialog().findViewById(R.id.tvContentBaseDialog)).getText().toString();
    }

    /** Types name into the add-tag dialog the add button opens and accepts it. */
    private static void addTag(View tags, String name) throws Exception {
        // The add button opens a plain dialog, found as the latest dialog rather than through a
        // fragment manager.
        Screens.tap(tags.findViewById(R.id.ivFabAddTag));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtTagName)).setText(name);
        // Accepting with a blank name leads to the error dialog that the test then answers.
        dialog.findViewById(R.id.btnAccept).performClick();
        Screens.idle(500);
    }

    /** The user also signed in with provider on the server (a second linked account). */
    private static void signInWith(String provider) throws Exception {
        // Signs in at the server only; the answer is not stored, so the app keeps the session from
        // signedInMain.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/auth/signin").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"provider\":\"" + provider + "\"}").getBytes(StandardCharsets.UTF_8));
        // Only the status is checked.
        assertEquals(200, c.getResponseCode());
    }

    /** The app cleared the device and started again from its splash with this extra. */
    private static void assertRestarted(AppCompatActivity main, String extra) throws Exception {
        // Reads the next started activity from the application's shadow rather than the
        // activity's.
        Intent restart = Screens.await(() -> shadowOf(main.getApplication()).getNextStartedActivity());
        assertNotNull("not started again", restart);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra(extra, false));
        // The device was cleared: no stored user remains.
        assertNull("the user is still stored", RealmManager.createUserDao().loadUser());
    }

    /**
     * Throws if the view of id is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Null on an empty list, so await keeps polling until a request is recorded.
     */
    private static <T> T first(java.util.List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Scans all group events and returns the first with this title, or null so await keeps
     * polling.
     */
    private static Event eventTitled(String title) {
        for (Event e : RealmManager.createGroupEventDao().loadAll()) {
            if (title.equals(e.getTitle())) return e;
        }
        return null;
    }

    /**
     * Tapping row shows a screen of type, whose texts are returned; back (the back stack) returns
     * to the settings.
     */
    private static java.util.List<String> opens(AppCompatActivity main, View row, Class<? extends Fragment> type) throws Exception {
        // The texts are collected before popping, while the screen's view is still attached and
        // shown.
        java.util.List<String> texts = Screens.texts(Screens.open(main, row, type));
        // popBackStackImmediate returns to the settings synchronously; the short idle lets it
        // settle before the next row.
        main.getSupportFragmentManager().popBackStackImmediate();
        Screens.idle(200);
        return texts;
    }

    /** Tapping row opens a page of the server in the browser. */
    private static void opensPage(AppCompatActivity main, View row) throws Exception {
        // tap idles 500 ms, so the intent has been started by the time it is read.
        Screens.tap(row);
        // getNextStartedActivity takes the intent off the queue, so each row sees only its own.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertNotNull(main.getResources().getResourceEntryName(row.getId()) + " opened nothing", browser);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The page is fetched over HTTP, so its URL has to be reachable.
        HttpURLConnection page = (HttpURLConnection) new URL(browser.getDataString()).openConnection();
        // The URL is the assertion's label, naming the page that failed.
        assertEquals(browser.getDataString(), 200, page.getResponseCode());
        assertTrue(page.getContentType().startsWith("text/html"));
    }

    /** Tapping row opens the licence screen, which the app declares and which starts. */
    private static void opensLicences(AppCompatActivity main, View row) throws Exception {
        // The tap starts the licence activity through an intent.
        Screens.tap(row);
        Intent licences = shadowOf(main).getNextStartedActivity();
        assertEquals(OssLicensesMenuActivity.class.getName(), licences.getComponent().getClassName());
        // The activity must be declared so the intent resolves.
        assertFalse("not declared", main.getPackageManager().queryIntentActivities(licences, 0).isEmpty());
        // Builds and starts the activity from that intent to show it runs.
        AppCompatActivity screen = Robolectric.buildActivity(OssLicensesMenuActivity.class, licences).setup().get();
        // The title set on it is the app's licence screen title.
        assertEquals(main.getString(R.string.ossLicenseActivityTitle), screen.getTitle().toString());
    }
}
