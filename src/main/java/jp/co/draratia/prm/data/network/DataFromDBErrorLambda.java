/*
 * Runs on the main executor when a queued record or its image file cannot be found. It deletes the
 * SendRequest rows for recordId, increments CommonRequest.numberRequest without any bounds check,
 * removes the record from lisRequestQueue and calls callRequest for the next row.
 */
package jp.co.draratia.prm.data.network;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.util.Constants;

import kotlin.Unit;

final class DataFromDBErrorLambda extends Lambda implements Function0 {
    public final String recordId;

    public DataFromDBErrorLambda(String recordId) {
        super(0);
        this.recordId = recordId;
    }

    @Override
    public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    public final void doInvoke() {
        RealmManager.Companion.createSendRequestDao().removeBy(recordId);
        CommonRequest commonRequest = CommonRequest.INSTANCE;
        CommonRequest.numberRequest = CommonRequest.numberRequest + 1;
        Constants.RequestQueue.Companion.getLisRequestQueue().remove(recordId);
        commonRequest.callRequest();
    }
}
