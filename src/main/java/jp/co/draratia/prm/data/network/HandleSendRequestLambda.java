/*
 * Adds every stored SendRequest to CommonRequest.listRequest and, if there are any, calls
 * callRequest 500 ms later through a Handler bound to the current thread's looper. When the table
 * is empty, nothing is scheduled, so refreshIfSignedUp is not called for that pass.
 */
package jp.co.draratia.prm.data.network;

import android.os.Handler;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.local.data.SendRequest;

import kotlin.Unit;

final class HandleSendRequestLambda extends Lambda implements Function0 {
    public static final HandleSendRequestLambda INSTANCE = new HandleSendRequestLambda();

    public HandleSendRequestLambda() {
        super(0);
    }

    @Override
    public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    public final void doInvoke() {
        List<SendRequest> list = RealmManager.Companion.createSendRequestDao().loadAll();
        CommonRequest.listRequest.addAll(list);
        if (!CommonRequest.listRequest.isEmpty()) {
            new Handler().postDelayed(() -> {
                CommonRequest.INSTANCE.callRequest();
            }, 500L);
        }
    }
}
