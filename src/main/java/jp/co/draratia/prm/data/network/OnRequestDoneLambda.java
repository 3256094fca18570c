/*
 * Runs on the main executor after a send finishes. While numberRequest is still inside
 * listRequest, it advances the index, frees recordId in lisRequestQueue and starts the next row
 * through callRequest. Only after that, and only on success, is this row's SendRequest deleted; a
 * failed row stays stored for a later pass.
 */
package jp.co.draratia.prm.data.network;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.util.Constants;

import kotlin.Unit;

final class OnRequestDoneLambda extends Lambda implements Function0 {
    public final boolean isSuccess;
    public final String recordId;

    public OnRequestDoneLambda(String recordId, boolean isSuccess) {
        super(0);
        this.recordId = recordId;
        this.isSuccess = isSuccess;
    }

    @Override
    public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    public final void doInvoke() {
        if (CommonRequest.listRequest.size() > CommonRequest.numberRequest) {
            CommonRequest commonRequest = CommonRequest.INSTANCE;
            CommonRequest.numberRequest = CommonRequest.numberRequest + 1;
            Constants.RequestQueue.Companion.getLisRequestQueue().remove(recordId);
            commonRequest.callRequest();
        }
        if (isSuccess) {
            RealmManager.Companion.createSendRequestDao().removeBy(recordId);
        }
    }
}
