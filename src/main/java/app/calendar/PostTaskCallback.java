package app.calendar;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.rest.RestResponse;

import jp.co.draratia.prm.data.model.entity.ErrorAws;
import jp.co.draratia.prm.data.model.entity.apiRequest.TaskParam;
import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.DebugLog;

import callback.ApiCallback;
import callback.RequestCallback;

/**
 * Reports the outcome of posting a task to the SendRequest queue, keyed by the task id, and tells
 * EventRepeatSync that its tasks changed.
 */
public final class PostTaskCallback implements ApiCallback {
    public final RequestCallback callback;
    public final TaskParam param;
    public final EventRepeatSync viewModel;

    public PostTaskCallback(RequestCallback callback, TaskParam param, EventRepeatSync viewModel) {
        this.callback = callback;
        this.param = param;
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(RestResponse cal) {
        if (cal.getCode().isSuccessful()) {
            this.callback.onRequestDone(true, this.param.getTaskId());
            this.viewModel.getTaskChanged().postValue(true);
        } else {
            this.callback.onRequestDone(false, this.param.getTaskId());
            this.viewModel.errorAws.postValue(new ErrorAws(cal.getCode().hashCode(), "REQUEST_TASK_ADD", null));
        }
        DebugLog.INSTANCE.d("postTaskToAWS:" + cal.getCode().hashCode());
    }

    @Override
    public void onError(ApiException error, int code) {
        // Unauthorized goes to onRequestFail alone, which stops the queue and signs out.
        if (code == Constants.ErrorApi.Companion.getUN_AUTHORIZED()) {
            this.callback.onRequestFail(code, this.param.getTaskId());
        } else {
            this.callback.onRequestDone(false, this.param.getTaskId());
            this.viewModel.errorAws.postValue(new ErrorAws(code, "REQUEST_TASK_ADD", error != null ? error.getMessage() : null));
        }
    }
}
