/*
 * Runnable posted to the splash activity's UI thread whose mode picks one start-up step. Mode 1
 * routes the user by a first-run preference, the signup flag, network state and a guest profile,
 * and may start an Amplify session fetch answered by SplashAuthCallback. Mode 3 loads the bundled
 * zip-code table into ConfigSetting, mode 2 hides the splash image and mode 0 opens the splash
 * fragment. Mode 4 and the default branch wipe local data and show the sign-in fragment after
 * SplashAuthCallback's sign-out.
 */
package app.observers;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.view.View;

import com.amplifyframework.core.Amplify;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import jp.co.draratia.prm.base.BaseApplication;
import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.network.NetworkUtilsKt;
import jp.co.draratia.prm.ui.activity.SplashActivity;
import jp.co.draratia.prm.util.ConfigSetting;
import jp.co.draratia.prm.util.FileUtil;
import jp.co.draratia.prm.util.NotifyUtil;
import jp.co.osakagas.prizero.R;

import app.guest.SignInFragment;
import app.navigation.FragmentNavigator;
import app.prefs.PrefsHolder;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Splash screen tasks run on the UI thread; the mode selects the task.
 */
public final class SplashTask implements Runnable {

    /**
     * Values 0 to 4 each have a case; any other value, such as the 5 posted by SplashAuthCallback,
     * runs the default wipe.
     */
    public final int mode;
    public final SplashActivity activity;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                SplashActivity splashActivity = activity;
                int defaultFlags = SplashActivity.defaultFlags;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");

                splashActivity.openSplashFragment();
                return;
            case 1:
                SplashActivity splashActivity2 = activity;
                int defaultFlags2 = SplashActivity.defaultFlags;
                Intrinsics.checkNotNullParameter(splashActivity2, "this$0");
                BaseApplication.StringProvider stringProvider = BaseApplication.strings;
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
                Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferen…ication.getApplication())");
                // The flag defaults to true, so with no stored value the splash fragment opens and
                // no session check runs.
                if (defaultSharedPreferences.getBoolean("is_first_time", true)) {
                    splashActivity2.openSplashFragment();
                    defaultSharedPreferences.edit().putBoolean("is_first_time", false).apply();
                } else {
                    // A null hasSignup also opens the splash fragment, the same as a first run.
                    if (splashActivity2.hasSignup != null) {
                        if (Intrinsics.areEqual(splashActivity2.hasSignup, Boolean.TRUE)) {
                            // Online, the session is fetched with SplashAuthCallback modes 2 and 3
                            // as success and error handlers; offline, the next screen opens
                            // without checking it.
                            if (NetworkUtilsKt.isNetworkConnected(splashActivity2)) {
                                Amplify.Auth.fetchAuthSession(new SplashAuthCallback(splashActivity2, 2), new SplashAuthCallback(splashActivity2, 3));
                            } else {
                                splashActivity2.launchNextScreen();
                            }
                        } else if (!ConfigSetting.INSTANCE.getHasGuestProfile()) {
                            splashActivity2.openSplashFragment();
                        } else {
                            splashActivity2.launchNextScreen();
                        }
                    } else {
                        splashActivity2.openSplashFragment();
                    }
                }

                // Runs on every branch, so the first-run path is taken at most once until the
                // preference is cleared.
                defaultSharedPreferences.edit().putBoolean("is_first_time", false).apply();

                return;
            case 2:
                SplashActivity splashActivity3 = activity;
                int defaultFlags3 = SplashActivity.defaultFlags;
                Intrinsics.checkNotNullParameter(splashActivity3, "this$0");
                ((ImageView) splashActivity3.getCachedView(R.id.imageView)).setVisibility(View.GONE);
                return;
            case 3:
                SplashActivity baseActivity = activity;
                int defaultFlags4 = SplashActivity.defaultFlags;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                // The raw zip-code resource is decoded as UTF-8 and buffered in blocks of 8192
                // characters.
                InputStreamReader inputStreamReader = new InputStreamReader(baseActivity.getResources().openRawResource(R.raw.zipcode), kotlin.text.Charsets.UTF_8);
                BufferedReader bufferedReader = (Object) inputStreamReader instanceof BufferedReader ? (BufferedReader) (Object) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
                try {
                    // the first line holds a JSON object keyed by zip code
                    JSONObject jSONObject2 = new JSONObject(bufferedReader.readLine());
                    // Each key's value must be a JSON object, or getJSONObject throws and the
                    // catch below ends the load; Map.put replaces an entry already held for the
                    // same zip code.
                    Iterator<String> itKeys = jSONObject2.keys();
                    while (itKeys.hasNext()) {
                        String next = itKeys.next();
                        JSONObject jSONObject3 = jSONObject2.getJSONObject(next);
                        Map mapZipCode = ConfigSetting.INSTANCE.getMapZipCode();
                        Intrinsics.checkNotNullExpressionValue(next, "key");
                        Intrinsics.checkNotNullExpressionValue(jSONObject3, "local");
                        mapZipCode.put(next, jSONObject3);
                    }
                } catch (Throwable e) {
                    // The reader is closed in finally before the original Throwable leaves run;
                    // closeFinally adds any close error to it as suppressed.
                    try {
                        throw rethrow(e);
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(bufferedReader, e);
                    }

                }
                // On success the reader closes with no pending cause, so a close error propagates
                // itself.
                kotlin.io.CloseableKt.closeFinally(bufferedReader, null);
                return;
            case 4:
                SplashActivity splashActivity4 = activity;
                int defaultFlags5 = SplashActivity.defaultFlags;
                Intrinsics.checkNotNullParameter(splashActivity4, "this$0");
                // Stored database and files go first, then user data and the image-storage and
                // signup flags, before the sign-in fragment is shown in containerSplash.
                RealmManager.Companion.clearAllDB();
                FileUtil.Companion.deleteAllFileInFolder();
                splashActivity4.clearUserData();

                ConfigSetting configSetting = ConfigSetting.INSTANCE;
                configSetting.setHideImageStorage90(false);
                configSetting.setHideImageStorage100(false);
                configSetting.setHasSignup(false);

                splashActivity4.postToUiThread();
                SignInFragment.Companion companion = SignInFragment.Companion;
                FragmentNavigator.showFragment(splashActivity4, companion.newInstance(0, false), null, R.id.containerSplash);

                return;
            default:
                SplashActivity splashActivity5 = activity;
                int defaultFlags6 = SplashActivity.defaultFlags;
                Intrinsics.checkNotNullParameter(splashActivity5, "this$0");

                // Unlike mode 4, this branch skips clearUserData and the signup flag but cancels
                // scheduled and same-day alarms and prunes stored preferences.
                RealmManager.Companion.clearAllDB();
                FileUtil.Companion.deleteAllFileInFolder();
                ConfigSetting configSetting2 = ConfigSetting.INSTANCE;
                configSetting2.setHideImageStorage90(false);
                configSetting2.setHideImageStorage100(false);
                new NotifyUtil(splashActivity5).cancelAllScheduledEventInDbAlarm();
                new NotifyUtil(splashActivity5).cancelTodayAlarm();
                // Every stored preference except these two keys is removed.
                ArrayList keys = kotlin.collections.CollectionsKt.arrayListOf("KEY_ENCRYPT", "KEY_VERIFY_GROUP");
                PrefsHolder.store.removeStaleKeys(keys);
                SignInFragment.Companion companion2 = SignInFragment.Companion;
                // The sign-in fragment is set up with the same arguments as in mode 4.
                FragmentNavigator.showFragment(splashActivity5, companion2.newInstance(0, false), null, R.id.containerSplash);

                return;
        }
    }

    public SplashTask(SplashActivity splashActivity, int _mode) {
        this.mode = _mode;
        this.activity = splashActivity;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the caught Throwable is rethrown as is, checked or
        // not.
        throw (T) thrown;
    }
}
