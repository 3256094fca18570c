/*
 * Reports the outcome of a tag delete request to two places: a RequestCallback keyed by the tag
 * id, and a TagViewModel's live data. On errors, unauthorized goes to onRequestFail and other
 * codes give onRequestDone(false); neither error path posts anything to the view model.
 */
package app.sync2;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.rest.RestResponse;

import callback.ApiCallback;
import callback.RequestCallback;
import jp.co.draratia.prm.data.model.entity.ErrorAws;
import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.DebugLog;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteTagCallback implements ApiCallback {
    public final RequestCallback callback;
    public final String tagId;
    public final TagViewModel viewModel;

    public DeleteTagCallback(RequestCallback requestCallback, String str, TagViewModel tagViewModel) {
        this.callback = requestCallback;
        this.tagId = str;
        this.viewModel = tagViewModel;
    }

    @Override
    public void onError(ApiException e, int errorCode) {
        Constants.ErrorApi.Companion companion = Constants.ErrorApi.Companion;

        if (errorCode == companion.getUN_AUTHORIZED()) {
            this.callback.onRequestFail(companion.getUN_AUTHORIZED(), this.tagId);
        } else {
            this.callback.onRequestDone(false, this.tagId);
        }

    }

    @Override
    public void onResponse(RestResponse restResponse) {
        Intrinsics.checkNotNullParameter(restResponse, "cal");
        // A successful status posts true to successData. Any other status posts an ErrorAws to
        // errorAws, tagged REQUEST_TAG_DELETE, carrying the status code's hash code and no
        // message.
        if (restResponse.getCode().isSuccessful()) {
            this.callback.onRequestDone(true, this.tagId);
            this.viewModel.successData.postValue(true);
        } else {
            this.callback.onRequestDone(false, this.tagId);
            this.viewModel.errorAws.postValue(new ErrorAws(restResponse.getCode().hashCode(), "REQUEST_TAG_DELETE", null));
        }

        // Logged after the callbacks have run, for both outcomes.
        DebugLog.INSTANCE.d("deleteTagToAWS:" + restResponse.getCode().hashCode());
    }

}
