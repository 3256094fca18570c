/*
 * Amplify callback whose mode, fixed at construction, picks one of four splash-screen reactions.
 * Modes 0 and 1 receive a sign-out result and post a SplashTask (mode 5 or 4) to the UI thread
 * once sign-out completed, partly completed or failed. Mode 2 inspects the Cognito identity-id
 * result of a fetched session: success posts the active user and starts the suggestion download,
 * while failure queues SplashUserCheck on the main executor. Other modes record the AuthException
 * in Crashlytics and report a failed login.
 */
package app.observers;


import com.amplifyframework.auth.AuthException;
import com.amplifyframework.auth.AuthSession;
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession;
import com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult;
import com.amplifyframework.auth.result.AuthSessionResult;
import com.amplifyframework.auth.result.AuthSignOutResult;
import com.amplifyframework.core.Consumer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import jp.co.draratia.prm.ui.activity.SplashActivity;

import app.concurrent.AppExecutors;
import app.sync.ActiveUserCallback;
import app.sync.SyncViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Amplify auth callbacks of the splash screen; the mode selects which callback this is.
 */
public final class SplashAuthCallback implements Consumer {

    /**
     * SplashTask creates modes 2 and 3 as the success and error callbacks of fetchAuthSession;
     * every value above 2 takes the error branch.
     */
    public final int mode;
    public final SplashActivity activity;

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                SplashActivity splashActivity = activity;
                int taskMode = 5;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                Intrinsics.checkNotNullParameter((AuthSignOutResult)obj, "signOutResult");
                // Complete and partial sign-out take the else branch, and a failed sign-out posts
                // the same task, so all three move on; any other result type does nothing.
                if (!((AuthSignOutResult) obj instanceof AWSCognitoAuthSignOutResult.CompleteSignOut ? true : (AuthSignOutResult) obj instanceof AWSCognitoAuthSignOutResult.PartialSignOut)) {
                    if ((AuthSignOutResult) obj instanceof AWSCognitoAuthSignOutResult.FailedSignOut) {
                        splashActivity.runOnUiThread(new SplashTask(splashActivity, taskMode));
                    }
                    return;
                } else {
                    splashActivity.runOnUiThread(new SplashTask(splashActivity, taskMode));
                    return;
                }
            case 1:
                SplashActivity splashActivity2 = activity;
                // Differs from mode 0 only in the task posted: SplashTask mode 4 also clears user
                // data and the signup flag, while mode 5 cancels alarms and prunes preferences.
                int taskMode2 = 4;
                Intrinsics.checkNotNullParameter(splashActivity2, "this$0");
                Intrinsics.checkNotNullParameter((AuthSignOutResult)obj, "signOutResult");
                if (!((AuthSignOutResult) obj instanceof AWSCognitoAuthSignOutResult.CompleteSignOut ? true : (AuthSignOutResult) obj instanceof AWSCognitoAuthSignOutResult.PartialSignOut)) {
                    if ((AuthSignOutResult) obj instanceof AWSCognitoAuthSignOutResult.FailedSignOut) {
                        splashActivity2.runOnUiThread(new SplashTask(splashActivity2, taskMode2));
                    }
                    return;
                } else {
                    splashActivity2.runOnUiThread(new SplashTask(splashActivity2, taskMode2));
                    return;
                }
            case 2:
                SplashActivity splashActivity3 = activity;
                AuthSession authSession = (AuthSession) obj;
                Intrinsics.checkNotNullParameter(splashActivity3, "this$0");
                Intrinsics.checkNotNullParameter(authSession, "result");
                // The cast requires a Cognito session; any other AuthSession type throws
                // ClassCastException.
                AuthSessionResult.Type resultType = ((AWSCognitoAuthSession) authSession).getIdentityIdResult().getType();
                if (resultType == AuthSessionResult.Type.SUCCESS) {
                    SyncViewModel authViewModel = splashActivity3.authViewModel;
                    authViewModel.signInRepository.postActiveUser(new ActiveUserCallback(authViewModel));

                    splashActivity3.authViewModel.downloadSuggestFiles(splashActivity3);
                    return;
                }
                // Only SUCCESS and FAILURE act; any other result type returns without changing the
                // screen.
                if (resultType != AuthSessionResult.Type.FAILURE) {
                    return;
                }
                // session expired: check the stored user on the main executor
                SplashUserCheck splashUserCheck = new SplashUserCheck(splashActivity3);
                AppExecutors appExecutors = AppExecutors.instance;
                // AppExecutors must be initialised once first; if not, the checked Exception
                // escapes through rethrow although accept declares none.
                if (appExecutors == null) {
                    throw rethrow(new Exception("function init() must call before use this function. you only call one time init() when application created"));
                }
                AppExecutors.MainThreadExecutor mainExecutor = appExecutors.mainExecutor;
                if (mainExecutor != null) {
                    mainExecutor.execute(splashUserCheck::invoke);
                }
                return;
            default:
                SplashActivity splashActivity4 = activity;
                Intrinsics.checkNotNullParameter(splashActivity4, "this$0");
                Intrinsics.checkNotNullParameter(obj, "it");
                // The cast requires the error to be an AuthException; it is recorded before the
                // activity handles the failed login.
                FirebaseCrashlytics.getInstance().recordException((AuthException) obj);
                splashActivity4.handleLoginFailed();
                return;
        }
    }

    public SplashAuthCallback(SplashActivity splashActivity, int _mode) {
        this.mode = _mode;
        this.activity = splashActivity;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original Throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
