package app.calendar;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.rest.RestResponse;

import jp.co.draratia.prm.data.model.entity.ErrorAws;
import jp.co.draratia.prm.data.model.entity.apiRequest.EventParam;
import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.DebugLog;

import callback.ApiCallback;
import callback.RequestCallback;

/**
 * Reports the outcome of updating an event to the SendRequest queue, keyed by the event id, and tells
 * EventRepeatSync that its events changed.
 */
public final class PutEventToAWSCallback implements ApiCallback {
    public final RequestCallback callback;
    public final EventParam param;
    public final EventRepeatSync viewModel;

    public PutEventToAWSCallback(RequestCallback callback, EventParam param, EventRepeatSync viewModel) {
        this.callback = callback;
        this.param = param;
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(RestResponse cal) {
        if (cal.getCode().isSuccessful()) {
            this.callback.onRequestDone(true, this.param.getEventId());
            this.viewModel.getEventsRefreshed().postValue(true);
        } else {
            this.callback.onRequestDone(false, this.param.getEventId());
            this.viewModel.errorAws.postValue(new ErrorAws(cal.getCode().hashCode(), "EVENT_EDIT", null));
        }
        DebugLog.INSTANCE.d("putEventToAWS:" + cal.getCode().hashCode());
    }

    @Override
    public void onError(ApiException error, int code) {
        // Unauthorized goes to onRequestFail alone, which stops the queue and signs out.
        if (code == Constants.ErrorApi.Companion.getUN_AUTHORIZED()) {
            this.callback.onRequestFail(code, this.param.getEventId());
        } else {
            this.callback.onRequestDone(false, this.param.getEventId());
            this.viewModel.errorAws.postValue(new ErrorAws(code, "EVENT_EDIT", error != null ? error.getMessage() : null));
        }
    }
}
