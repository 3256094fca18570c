/*
 * Handles the result of a task-delete REST call like the event callback does. Success reports done
 * to the RequestCallback and posts true to taskChanged on the EventRepeatSync; failures report
 * done with false and post an ErrorAws labelled REQUEST_TASK_DELETE.
 */
package app.calendar;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.rest.RestResponse;

import jp.co.draratia.prm.data.model.entity.ErrorAws;
import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.DebugLog;

import kotlin.jvm.internal.Intrinsics;

import callback.ApiCallback;

import callback.RequestCallback;

public final class DeleteTaskCallback implements ApiCallback {
    public final RequestCallback callback;
    public final String tag;
    public final EventRepeatSync viewModel;

    @Override
    public final void onError(ApiException error, int code) {
        // Unauthorized errors go to onRequestFail alone, so no ErrorAws is posted for them.
        if (code == Constants.ErrorApi.Companion.getUN_AUTHORIZED()) {
            this.callback.onRequestFail(code, this.tag);
        } else {
            this.callback.onRequestDone(false, this.tag);
            this.viewModel.errorAws.postValue(new ErrorAws(code, "REQUEST_TASK_DELETE", error != null ? error.getMessage() : null));
        }

    }

    @Override
    public final void onResponse(RestResponse cal) {
        Intrinsics.checkNotNullParameter(cal, "cal");
        // The status is logged before it is handled, as the status code object's hashCode, which
        // is also the code placed in ErrorAws on failure.
        DebugLog.INSTANCE.d(new StringBuilder("handleDeleteTaskToAWS:").append(cal.getCode().hashCode()).toString());
        if (cal.getCode().isSuccessful()) {
            this.callback.onRequestDone(true, this.tag);
            this.viewModel.getTaskChanged().postValue(true);
        } else {
            this.callback.onRequestDone(false, this.tag);
            this.viewModel.errorAws.postValue(new ErrorAws(cal.getCode().hashCode(), "REQUEST_TASK_DELETE", null));
        }

    }

    public DeleteTaskCallback(RequestCallback callback, String tag, EventRepeatSync viewModel) {
        this.callback = callback;
        this.tag = tag;
        this.viewModel = viewModel;
    }
}
