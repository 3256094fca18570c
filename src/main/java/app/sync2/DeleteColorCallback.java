/*
 * Turns the outcome of a delete-color request into one call on the caller's RequestCallback,
 * always passing the color id given at construction.
 */
package app.sync2;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.rest.RestResponse;

import callback.ApiCallback;
import callback.RequestCallback;
import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.DebugLog;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteColorCallback implements ApiCallback {
    public final RequestCallback callback;
    public final String colorId;

    public DeleteColorCallback(RequestCallback requestCallback, String str) {
        this.callback = requestCallback;
        this.colorId = str;
    }

    @Override
    public void onError(ApiException e, int errorCode) {
        // Logs only the exception's hash code, or 0 when the exception is null, never its message.
        DebugLog.INSTANCE.e("Delete color failed:" + (e != null ? Integer.valueOf(e.hashCode()) : 0));
        Constants.ErrorApi.Companion companion = Constants.ErrorApi.Companion;
        // Only the unauthorized code is passed on, through onRequestFail; every other code
        // collapses to onRequestDone(false) and the code itself is lost.
        if (errorCode == companion.getUN_AUTHORIZED()) {
            this.callback.onRequestFail(companion.getUN_AUTHORIZED(), this.colorId);
        } else {
            this.callback.onRequestDone(false, this.colorId);
        }
    }

    @Override
    public void onResponse(RestResponse restResponse) {
        Intrinsics.checkNotNullParameter(restResponse, "cal");
        DebugLog.INSTANCE.e("Delete color success:" + restResponse.getCode().hashCode());
        // Only a successful status reports true; any other status received as a response reports
        // false, never onRequestFail.
        if (restResponse.getCode().isSuccessful()) {
            this.callback.onRequestDone(true, this.colorId);
        } else {
            this.callback.onRequestDone(false, this.colorId);
        }
    }
}
