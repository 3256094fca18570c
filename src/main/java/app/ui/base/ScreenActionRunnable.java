/*
 * Runnable that performs one of two actions on its owning BaseActivity, chosen by an int passed at
 * construction. Type 0 hides the owner's dialog only when the activity is not finishing and the
 * dialog is showing. Any other value runs a full sign-out. The sign-out clears local stores,
 * resets configuration flags, cancels alarms and notifications, prunes preferences, and then
 * launches SplashActivity with a SIGN_OUT extra. Nothing returns a result; each branch acts only
 * through side effects on the owner and on shared singletons.
 */
package app.ui.base;

import android.app.Dialog;
import android.content.Intent;

import java.util.ArrayList;

import app.prefs.PrefsHolder;

import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.ui.activity.SplashActivity;
import jp.co.draratia.prm.util.ConfigSetting;
import jp.co.draratia.prm.util.FileUtil;
import jp.co.draratia.prm.util.NotifyUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenActionRunnable implements Runnable {

    /**
     * Only 0 is checked. For example, 1, 2 or −1 all take the sign-out branch.
     */
    public final int type;

    public final BaseActivity owner;

    public ScreenActionRunnable(BaseActivity baseActivity, int actionType) {
        this.type = actionType;
        this.owner = baseActivity;
    }

    /**
     * Type 0 dismisses the owner's dialog; any other type clears local data and signs out.
     */
    @Override
    public final void run() {
        int actionType = this.type;
        int dialogShowing = 0;
        switch (actionType) {
            case 0:
                BaseActivity baseActivity = this.owner;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                // A finishing activity is left alone, so its dialog is not dismissed during
                // teardown.
                if (!baseActivity.isFinishing()) {
                    Dialog dialog = baseActivity.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        dialogShowing = 1;
                    }
                    if (dialogShowing != 0) {
                        Dialog dialog2 = baseActivity.dialog;
                        if (dialog2 != null) {
                            dialog2.dismiss();
                        }
                    }
                }
                return;
            default:
                BaseActivity baseActivity2 = this.owner;
                Intrinsics.checkNotNullParameter(baseActivity2, "this$0");
                // Sign-out path clears the local database, stored files, both storage-warning
                // flags, alarms, notifications and every preference but two keys, then starts the splash
                // screen.
                RealmManager.Companion.clearAllDB();
                FileUtil.Companion.deleteAllFileInFolder();
                // The owner's deferred UI update is posted right after the database and files are
                // cleared, before the configuration flags and alarms are reset.
                baseActivity2.postDeferredUiUpdate();
                ConfigSetting configSetting = ConfigSetting.INSTANCE;
                configSetting.setHideImageStorage90(false);
                configSetting.setHideImageStorage100(false);
                NotifyUtil notifyUtil = new NotifyUtil(baseActivity2);
                // Scheduled alarms are cancelled first, then today's alarm, then any shown
                // notification.
                notifyUtil.cancelAllScheduledEventInDbAlarm();
                notifyUtil.cancelTodayAlarm();
                notifyUtil.cancelNotification();
                ArrayList keys = kotlin.collections.CollectionsKt.arrayListOf("KEY_ENCRYPT", "KEY_VERIFY_GROUP");
                PrefsHolder.store.removeStaleKeys(keys);
                Intent intent = new Intent(baseActivity2, SplashActivity.class);
                // The three launch flags are combined with bitwise OR into one value before the
                // splash intent is started.
                intent.addFlags(268435456 | 67108864 | 32768);
                // SplashActivity receives SIGN_OUT set to true, which marks this start as coming
                // from the sign-out path.
                intent.putExtra("SIGN_OUT", true);
                baseActivity2.startActivity(intent);
                return;
        }
    }
}
