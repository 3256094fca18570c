/*
 * Observer for SettingAccountFragment that stores the user's sign-in provider names, completes a
 * logout, or completes leaving the account, depending on the type given. Provider names go into
 * ConfigSetting before the fragment redraws its SNS providers. A successful logout signs out of
 * Amplify globally; on a complete sign-out it clears the login flag and posts a screen action to
 * the host activity. A successful leave asks the repository to sign out. Failed logouts and failed
 * leaves show an error dialog.
 */
package app.settings2;

import android.content.Context;

import com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult;
import com.amplifyframework.auth.options.AuthSignOutOptions;
import com.amplifyframework.core.Amplify;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Iterator;

import app.sync2.SignOutCallback;
import app.sync2.SupportViewModel;
import jp.co.draratia.prm.data.EventResult;
import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.model.entity.apiResponse.user.UserProviderDataResponse;
import jp.co.draratia.prm.data.model.entity.apiResponse.user.UserProviderResponse;
import jp.co.draratia.prm.util.AppPref;
import jp.co.draratia.prm.util.CommonUtilKt;
import jp.co.draratia.prm.util.ConfigSetting;
import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsObserver implements androidx.lifecycle.Observer {
    public final SettingAccountFragment fragment;
    public final int type;

    public SettingsObserver(SettingAccountFragment settingAccountFragment, int i) {
        this.type = i;
        this.fragment = settingAccountFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // 0: sign-in providers, 1: logout result, otherwise: leave result
        switch (this.type) {
            case 0:
                SettingAccountFragment settingAccountFragment = this.fragment;
                UserProviderResponse userProviderResponse = (UserProviderResponse) obj;
                int defaultArg = SettingAccountFragment.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter(settingAccountFragment, "this$0");
                // A null response, null data or a null provider name is simply skipped, so the
                // list may be empty, and even an empty list is still passed to setSignInProvider;
                // duplicate names are kept.
                ArrayList arrayList = new ArrayList();
                if (userProviderResponse != null) {
                    Iterable data = userProviderResponse.getData();
                    if (data != null) {
                        Iterator iterator = data.iterator();
                        while (iterator.hasNext()) {
                            String providerName = ((UserProviderDataResponse) iterator.next()).getProviderName();
                            if (providerName != null) {
                                arrayList.add(providerName);
                            }
                        }
                    }
                }
                ConfigSetting.INSTANCE.setSignInProvider(arrayList);
                settingAccountFragment.updateSnsProviders();
                return;
            case 1:
                SettingAccountFragment settingAccountFragment2 = this.fragment;
                EventResult event = (EventResult) obj;
                int defaultArg2 = SettingAccountFragment.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter(settingAccountFragment2, "this$0");
                // A null content skips the whole branch, including notifyHostChanged.
                Boolean bool = (Boolean) event.getContentIfNotHandled();
                if (bool != null) {
                    boolean booleanValue = bool.booleanValue();
                    if (booleanValue) {
                        // The Throwable is only recorded to Crashlytics as a non-fatal report; it
                        // is never thrown.
                        Throwable th = new Throwable("SupportSettingFragment logoutAmplify()");
                        FirebaseCrashlytics.getInstance().recordException(th);
                        // globalSignOut(true) asks Cognito to sign the user out on all devices,
                        // not just this one.
                        AuthSignOutOptions build = AuthSignOutOptions.builder().globalSignOut(true).build();
                        Intrinsics.checkNotNullExpressionValue(build, "builder()\n            .g\u2026rue)\n            .build()");
                        // As in BaseActivity.handleLogout, only a complete sign-out clears the
                        // local state and restarts the app.
                        Amplify.Auth.signOut(build, result -> {
                            Context context = settingAccountFragment2.getContext();
                            // getContext may be null by the time the callback runs, which skips
                            // the cleanup; init must also return true before the login flag is
                            // cleared.
                            if (result instanceof AWSCognitoAuthSignOutResult.CompleteSignOut && context != null
                                    && AppPref.Companion.shared().init(context)) {
                                AppPref.Companion.shared().setStatusLogin(false);
                                app.ui.base.BaseActivity host = settingAccountFragment2.getHostActivity();
                                // ScreenActionRunnable with 1 is posted to the host's UI thread
                                // because this code runs inside the sign-out callback.
                                host.runOnUiThread(new app.ui.base.ScreenActionRunnable(host, 1));
                            }
                        });
                        return;
                    }
                    // Only the failure path calls notifyHostChanged here; the success path leaves
                    // that out.
                    settingAccountFragment2.notifyHostChanged();
                    settingAccountFragment2.showErrorDialog(R.string.fun_20_63_logout_fail);
                    return;
                }
                return;
            default:
                SettingAccountFragment settingAccountFragment3 = this.fragment;
                EventResult event2 = (EventResult) obj;
                int defaultArg3 = SettingAccountFragment.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter(settingAccountFragment3, "this$0");
                // notifyHostChanged runs for every leave event, even one whose content is null.
                settingAccountFragment3.notifyHostChanged();
                Boolean bool2 = (Boolean) event2.getContentIfNotHandled();
                if (bool2 != null) {
                    boolean booleanValue2 = bool2.booleanValue();
                    if (booleanValue2) {
                        SupportViewModel supportViewModel = settingAccountFragment3.userAccountViewModel;
                        // On success, sign-out goes through the repository using SignOutCallback
                        // wrapped around the view model, rather than through Amplify directly as
                        // in the logout branch.
                        supportViewModel.repository.postSignOut(new SignOutCallback(supportViewModel));
                        return;
                    }
                    settingAccountFragment3.showErrorDialog(R.string.fun_20_63_leave_fail);
                    return;
                }
                return;
        }
    }
}
