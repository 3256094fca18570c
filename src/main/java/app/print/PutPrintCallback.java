package app.print;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.rest.RestResponse;

import jp.co.draratia.prm.data.model.entity.ErrorAws;
import jp.co.draratia.prm.data.model.entity.apiRequest.PrintParam;
import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.DebugLog;

import callback.ApiCallback;
import callback.RequestCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the result of updating a print and reports it under the print id from PrintParam. A
 * received response always ends in onRequestDone, whose flag follows the status code's success
 * check. An error with the unauthorized code calls onRequestFail. Any other error reports false
 * through onRequestDone and posts an ErrorAws tagged PRINT, with the view model's errorMessage, to
 * errorAws.
 */
public final class PutPrintCallback implements ApiCallback {
    public final PrintViewModel viewModel;
    public final RequestCallback listener;
    public final PrintParam param;

    public PutPrintCallback(RequestCallback requestListener, PrintParam printParam, PrintViewModel printViewModel) {
        this.listener = requestListener;
        this.param = printParam;
        this.viewModel = printViewModel;
    }

    @Override
    public void onResponse(RestResponse restResponse) {
        Intrinsics.checkNotNullParameter(restResponse, "cal");
        // A response with a failing status is treated as completed but unsuccessful, not as an
        // error.
        if(restResponse.getCode().isSuccessful()) {
            this.listener.onRequestDone(true, this.param.getPrintId());
        } else {
            this.listener.onRequestDone(false, this.param.getPrintId());
        }
        DebugLog.INSTANCE.i("putPrintToAWS: " + restResponse.getCode().hashCode());
    }

    @Override
    public void onError(ApiException apiException, int i) {
        // Unauthorized errors notify the listener only, with no ErrorAws posted. Other codes do
        // both.
        if(i == Constants.ErrorApi.Companion.getUN_AUTHORIZED()) {
            this.listener.onRequestFail(i, this.param.getPrintId());
        } else {
            this.listener.onRequestDone(false, this.param.getPrintId());
            this.viewModel.errorAws.postValue(new ErrorAws(i, "PRINT", this.viewModel.errorMessage));

        }
    }
}
