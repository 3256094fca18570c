package app.observers;

import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.ui.activity.SplashActivity;

import bd.a_2;

import cd.i_2;

import pc.t_2;

/**
 * Continues with a stored user if there is one, otherwise treats the login as failed.
 */
public final class SplashUserCheck extends i_2 implements a_2 {

    public final SplashActivity activity;

    /**
     * Runs on the main executor after a FAILURE session result. The loaded user is only tested for
     * null.
     */
    @Override
    public final Object invoke() {
        if (RealmManager.Companion.createUserDao().loadUser() != null) {
            activity.launchNextScreen();
        } else {
            activity.handleLoginFailed();
        }
        return t_2.a;
    }

    public SplashUserCheck(SplashActivity splashActivity) {
        super(0);
        this.activity = splashActivity;
    }
}
