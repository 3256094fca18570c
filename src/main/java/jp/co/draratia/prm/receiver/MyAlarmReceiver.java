/*
 * Responds to every broadcast it receives, ignoring the intent, by calling updateWidget with the
 * given context.
 */
package jp.co.draratia.prm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.co.draratia.prm.util.CommonUtilKt;

public final class MyAlarmReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        CommonUtilKt.updateWidget(context);
    }
}
