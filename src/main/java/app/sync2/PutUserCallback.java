/*
 * Maps the result of a user PUT request onto the caller's RequestCallback, passing the user id
 * given at construction with each call.
 */
package app.sync2;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.rest.RestResponse;

import callback.ApiCallback;
import callback.RequestCallback;
import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.DebugLog;
import kotlin.jvm.internal.Intrinsics;

public final class PutUserCallback implements ApiCallback {
    public final RequestCallback callback;
    public final String userId;

    public PutUserCallback(RequestCallback requestCallback, String str) {
        this.callback = requestCallback;
        this.userId = str;
    }

    @Override
    public void onError(ApiException e, int errorCode) {
        // The exception is neither logged nor forwarded; only the error code decides the outcome.
        DebugLog.INSTANCE.d("putUserToAWS is failed");
        Constants.ErrorApi.Companion companion = Constants.ErrorApi.Companion;
        // Unauthorized reaches onRequestFail with that code; every other code becomes
        // onRequestDone(false).
        if (errorCode == companion.getUN_AUTHORIZED()) {
            this.callback.onRequestFail(companion.getUN_AUTHORIZED(), this.userId);
        } else {
            this.callback.onRequestDone(false, this.userId);
        }
    }

    @Override
    public void onResponse(RestResponse restResponse) {
        Intrinsics.checkNotNullParameter(restResponse, "cal");
        // The status code's hash code is logged before the branch, so both outcomes leave a log
        // line.
        DebugLog.INSTANCE.d("putUserToAWS:" + restResponse.getCode().hashCode());
        if (restResponse.getCode().isSuccessful()) {
            this.callback.onRequestDone(true, this.userId);
        } else {
            this.callback.onRequestDone(false, this.userId);
        }
    }
}
