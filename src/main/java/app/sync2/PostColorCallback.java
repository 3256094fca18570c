/*
 * Maps the result of a color POST request onto the caller's RequestCallback. Every call names the
 * request by the color id read from the ColorRequestParam given at construction.
 */
package app.sync2;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.rest.RestResponse;

import callback.ApiCallback;
import callback.RequestCallback;
import jp.co.draratia.prm.data.model.entity.apiRequest.ColorRequestParam;
import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.DebugLog;
import kotlin.jvm.internal.Intrinsics;

public final class PostColorCallback implements ApiCallback {
    public final RequestCallback callback;
    /**
     * getColorId is read on every outcome, so a null param throws NullPointerException on the
     * first callback.
     */
    public final ColorRequestParam colorParam;

    public PostColorCallback(RequestCallback requestCallback, ColorRequestParam colorRequestParam) {
        this.callback = requestCallback;
        this.colorParam = colorRequestParam;
    }

    @Override
    public void onError(ApiException e, int i) {
        // Logs the exception's hash code, or 0 for a null exception.
        DebugLog.INSTANCE.e("POST AWS color failed:" + (e != null ? Integer.valueOf(e.hashCode()) : 0));
        Constants.ErrorApi.Companion companion = Constants.ErrorApi.Companion;
        // An unauthorized code reaches onRequestFail with that code; any other code collapses to
        // onRequestDone(false).
        if (i == companion.getUN_AUTHORIZED()) {
            this.callback.onRequestFail(companion.getUN_AUTHORIZED(), this.colorParam.getColorId());
        } else {
            this.callback.onRequestDone(false, this.colorParam.getColorId());
        }
    }

    @Override
    public void onResponse(RestResponse restResponse) {
        Intrinsics.checkNotNullParameter(restResponse, "cal");
        DebugLog.INSTANCE.e("POST AWS color success:" + restResponse.getCode().hashCode());
        // Only a successful status reports true; a non-successful response, even an unauthorized
        // one, reports false here, never onRequestFail.
        if (restResponse.getCode().isSuccessful()) {
            this.callback.onRequestDone(true, this.colorParam.getColorId());
        } else {
            this.callback.onRequestDone(false, this.colorParam.getColorId());
        }
    }
}
