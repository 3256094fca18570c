package app.calendar;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.rest.RestResponse;

import jp.co.draratia.prm.data.model.entity.ErrorAws;
import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.DebugLog;

import callback.ApiCallback;
import callback.RequestCallback;

/**
 * Reports the outcome of uploading an event or a task from the SendRequest queue, keyed by its id,
 * and tells EventRepeatSync that its events or tasks changed. Failures are posted under tag.
 */
public abstract class RecordUploadCallback implements ApiCallback {
    public final RequestCallback callback;
    public final EventRepeatSync viewModel;
    private final String tag;
    private final String logName;
    private final boolean isTask;

    protected RecordUploadCallback(RequestCallback callback, EventRepeatSync viewModel, String tag, String logName, boolean isTask) {
        this.callback = callback;
        this.viewModel = viewModel;
        this.tag = tag;
        this.logName = logName;
        this.isTask = isTask;
    }

    /** The id of the uploaded record. */
    protected abstract String recordId();

    @Override
    public void onResponse(RestResponse cal) {
        if (cal.getCode().isSuccessful()) {
            this.callback.onRequestDone(true, recordId());
            (isTask ? this.viewModel.getTaskChanged() : this.viewModel.getEventsRefreshed()).postValue(true);
        } else {
            this.callback.onRequestDone(false, recordId());
            this.viewModel.errorAws.postValue(new ErrorAws(cal.getCode().hashCode(), tag, null));
        }
        DebugLog.INSTANCE.d(logName + ":" + cal.getCode().hashCode());
    }

    @Override
    public void onError(ApiException error, int code) {
        // Unauthorized goes to onRequestFail alone, which stops the queue and signs out.
        if (code == Constants.ErrorApi.Companion.getUN_AUTHORIZED()) {
            this.callback.onRequestFail(code, recordId());
        } else {
            this.callback.onRequestDone(false, recordId());
            this.viewModel.errorAws.postValue(new ErrorAws(code, tag, error != null ? error.getMessage() : null));
        }
    }
}
