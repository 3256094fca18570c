/*
 * Reports the outcome of a request keyed by a plain string id to a RequestCallback. Any received
 * response counts as done, and success is taken from the status code. An unauthorized error goes
 * to onRequestFail. Any other error is reported as a failed completion, and an ErrorAws tagged
 * PRINT is posted to the view model.
 */
package app.print;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.rest.RestResponse;

import jp.co.draratia.prm.data.model.entity.ErrorAws;
import jp.co.draratia.prm.util.Constants;

import callback.ApiCallback;
import callback.RequestCallback;
import kotlin.jvm.internal.Intrinsics;

public final class StringIdCallback implements ApiCallback {
    public final String id;
    public final PrintViewModel viewModel;
    public final RequestCallback listener;

    public StringIdCallback(RequestCallback requestListener, String str, PrintViewModel printViewModel) {
        this.listener = requestListener;
        this.id = str;
        this.viewModel = printViewModel;
    }

    @Override
    public void onResponse(RestResponse restResponse) {
        Intrinsics.checkNotNullParameter(restResponse, "cal");
        // The status code's success check is passed through directly as the done flag.
        this.listener.onRequestDone(restResponse.getCode().isSuccessful(), this.id);
    }

    @Override
    public void onError(ApiException apiException, int i) {
        // Only the unauthorized code bypasses the view-model error, leaving it to the listener's
        // failure handling.
        if(i == Constants.ErrorApi.Companion.getUN_AUTHORIZED()) {
            this.listener.onRequestFail(i, this.id);
        } else {
            this.listener.onRequestDone(false, this.id);
            this.viewModel.errorAws.postValue(new ErrorAws(i, "PRINT", this.viewModel.errorMessage));

        }
    }
}
