/*
 * Run by SplashAuthCallback through the main executor after the identity fetch fails. It asks the
 * Realm user DAO for the saved user and calls exactly one of the two activity methods. It returns
 * Unit so it can stand as a Kotlin function with no arguments.
 */
package app.observers;

import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.ui.activity.SplashActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Continues with a stored user if there is one, otherwise treats the login as failed.
 */
public final class SplashUserCheck extends Lambda implements Function0 {

    public final SplashActivity activity;

    @Override
    public final Object invoke() {
        if (RealmManager.Companion.createUserDao().loadUser() != null) {
            activity.launchNextScreen();
        } else {
            activity.handleLoginFailed();
        }
        return Unit.INSTANCE;
    }

    public SplashUserCheck(SplashActivity splashActivity) {
        super(0);
        this.activity = splashActivity;
    }
}
