/*
 * Reports the outcome of a request that adds a tag to two places: a RequestCallback keyed by the
 * tag id from TagParams, and the TagViewModel's successData and errorAws live data.
 */
package app.sync2;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.rest.RestResponse;

import callback.ApiCallback;
import callback.RequestCallback;
import jp.co.draratia.prm.data.model.entity.ErrorAws;
import jp.co.draratia.prm.data.model.entity.apiRequest.TagParams;
import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.DebugLog;
import kotlin.jvm.internal.Intrinsics;

public final class PostEventCallback implements ApiCallback {
    public final RequestCallback callback;
    public final TagViewModel viewModel;
    public final TagParams tagParams;

    public PostEventCallback(RequestCallback requestCallback, TagParams tagParams1, TagViewModel tagViewModel) {
        this.callback = requestCallback;
        this.tagParams = tagParams1;
        this.viewModel = tagViewModel;
    }

    @Override
    public void onError(ApiException apiException, int errorCode) {
        // Unauthorized goes only to onRequestFail and posts nothing to the view model. Any other
        // code gives onRequestDone(false) plus an ErrorAws labelled REQUEST_TAG_ADD, with the raw
        // code and the exception's message, or null when there is no exception.
        Constants.ErrorApi.Companion companion = Constants.ErrorApi.Companion;

        if (errorCode == companion.getUN_AUTHORIZED()) {
            this.callback.onRequestFail(companion.getUN_AUTHORIZED(), this.tagParams.getTagId());
        } else {
            this.callback.onRequestDone(false, this.tagParams.getTagId());
            this.viewModel.errorAws.postValue(new ErrorAws(errorCode, "REQUEST_TAG_ADD", apiException != null ? apiException.getMessage() : null));
        }

    }

    @Override
    public void onResponse(RestResponse restResponse) {
        Intrinsics.checkNotNullParameter(restResponse, "cal");
        // Response failures are labelled EVENT_REGISTER, not REQUEST_TAG_ADD. They carry the
        // status code's hash code in place of a raw code and have no message.
        if (restResponse.getCode().isSuccessful()) {
            this.callback.onRequestDone(true, this.tagParams.getTagId());
            this.viewModel.successData.postValue(true);
        } else {
            this.callback.onRequestDone(false, this.tagParams.getTagId());
            this.viewModel.errorAws.postValue(new ErrorAws(restResponse.getCode().hashCode(), "EVENT_REGISTER", null));
        }

        // Logged after the callbacks have run, for either outcome.
        DebugLog.INSTANCE.d("postEventToAWS:" + restResponse.getCode().hashCode());
    }
}
