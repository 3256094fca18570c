/*
 * Handles the result of sending one print image and reports it under the image id from
 * PrintImageParam. Any received response leads to onRequestDone, true only for a success status.
 * An error with the unauthorized code goes to onRequestFail. Every other error gives a false
 * completion, and an ErrorAws tagged PRINT carrying the view model's errorMessage is posted on
 * errorAws.
 */
package app.print;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.rest.RestResponse;

import jp.co.draratia.prm.data.model.entity.ErrorAws;
import jp.co.draratia.prm.data.model.entity.apiRequest.PrintImageParam;
import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.DebugLog;

import callback.ApiCallback;
import callback.RequestCallback;
import kotlin.jvm.internal.Intrinsics;

public final class PrintImageCallback implements ApiCallback {
    public final PrintViewModel viewModel;
    public final RequestCallback listener;
    /**
     * Supplies the image id used as the key in every listener call.
     */
    public final PrintImageParam param;

    public PrintImageCallback(RequestCallback requestListener, PrintImageParam printImageParam, PrintViewModel printViewModel) {
        this.listener = requestListener;
        this.param = printImageParam;
        this.viewModel = printViewModel;
    }

    @Override
    public void onResponse(RestResponse restResponse) {
        Intrinsics.checkNotNullParameter(restResponse, "cal");
        if(restResponse.getCode().isSuccessful()) {
            this.listener.onRequestDone(true, this.param.getImageId());
        } else {
            this.listener.onRequestDone(false, this.param.getImageId());
        }
        // Logs at debug level, after the listener call, whatever the outcome.
        DebugLog.INSTANCE.d("postEventToAWS:" + restResponse.getCode().hashCode());
    }

    @Override
    public void onError(ApiException apiException, int i) {
        // The unauthorized code is compared exactly, so any other failing code, including other
        // 4xx values, takes the generic branch.
        if(i == Constants.ErrorApi.Companion.getUN_AUTHORIZED()) {
            this.listener.onRequestFail(i, this.param.getImageId());
        } else {
            this.listener.onRequestDone(false, this.param.getImageId());
            this.viewModel.errorAws.postValue(new ErrorAws(i, "PRINT", this.viewModel.errorMessage));

        }
    }
}
