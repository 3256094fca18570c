/*
 * Passes the result of a request identified by a string reference to a RequestCallback. A received
 * response ends in onRequestDone, flagged by whether the status succeeded. An error carrying the
 * unauthorized code reaches onRequestFail. Every other error both reports a false completion and
 * posts an ErrorAws tagged PRINT with the view model's errorMessage.
 */
package app.print;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.rest.RestResponse;

import jp.co.draratia.prm.data.model.entity.ErrorAws;
import jp.co.draratia.prm.util.Constants;

import callback.ApiCallback;
import callback.RequestCallback;
import kotlin.jvm.internal.Intrinsics;

public final class StringRefCallback implements ApiCallback {
    public final String id;
    public final PrintViewModel viewModel;

    public final RequestCallback listener;

    public StringRefCallback(RequestCallback requestListener, String str, PrintViewModel printViewModel) {
        this.listener = requestListener;
        this.id = str;
        this.viewModel = printViewModel;
    }

    @Override
    public void onResponse(RestResponse restResponse) {
        Intrinsics.checkNotNullParameter(restResponse, "cal");
        // A failing status is reported as done with false, never through onRequestFail.
        this.listener.onRequestDone(restResponse.getCode().isSuccessful(), this.id);
    }

    @Override
    public void onError(ApiException apiException, int i) {
        // The exception object is ignored, and the branch depends only on the integer code.
        if(i == Constants.ErrorApi.Companion.getUN_AUTHORIZED()) {
            this.listener.onRequestFail(i, this.id);
        } else {
            this.listener.onRequestDone(false, this.id);
            this.viewModel.errorAws.postValue(new ErrorAws(i, "PRINT", this.viewModel.errorMessage));
        }
    }
}
