/*
 * Turns the result of an event-delete REST call into calls on a RequestCallback, carrying the
 * caller's tag, and into LiveData updates on an EventRepeatSync. A successful status reports done
 * and posts true to eventsRefreshed. Any other status, or an error, reports failure and posts an
 * ErrorAws labelled EVENT_EDIT.
 */
package app.calendar;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.rest.RestResponse;

import jp.co.draratia.prm.data.model.entity.ErrorAws;
import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.DebugLog;

import callback.ApiCallback;

import callback.RequestCallback;

public final class DeleteEventCallback implements ApiCallback {
    public final RequestCallback callback;
    public final String tag;
    public final EventRepeatSync viewModel;

    @Override
    public final void onError(ApiException error, int code) {
        // An unauthorized code goes only to onRequestFail, and no ErrorAws is posted for it.
        if (code == Constants.ErrorApi.Companion.getUN_AUTHORIZED()) {
            this.callback.onRequestFail(code, this.tag);
        } else {
            this.callback.onRequestDone(false, this.tag);
            this.viewModel.errorAws.postValue(new ErrorAws(code, "EVENT_EDIT", error != null ? error.getMessage() : null));
        }

    }

    @Override
    public final void onResponse(RestResponse cal) {
        if (cal.getCode().isSuccessful()) {
            this.callback.onRequestDone(true, this.tag);
            this.viewModel.getEventsRefreshed().postValue(true);
        } else {
            this.callback.onRequestDone(false, this.tag);
            // The code put into ErrorAws here is the status code object's hashCode.
            this.viewModel.errorAws.postValue(new ErrorAws(cal.getCode().hashCode(), "EVENT_EDIT", null));
        }

        DebugLog.INSTANCE.d(new StringBuilder("deleteEventToAWS:").append(cal.getCode().hashCode()).toString());
    }

    public DeleteEventCallback(RequestCallback callback, String tag, EventRepeatSync viewModel) {
        this.callback = callback;
        this.tag = tag;
        this.viewModel = viewModel;
    }
}
