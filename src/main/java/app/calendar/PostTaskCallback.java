package app.calendar;

import jp.co.draratia.prm.data.model.entity.apiRequest.TaskParam;

import callback.RequestCallback;

/**
 * The outcome of posting a task from the SendRequest queue: failures are posted as "REQUEST_TASK_ADD", success
 * tells EventRepeatSync that its tasks changed.
 */
public final class PostTaskCallback extends RecordUploadCallback {
    public final TaskParam param;

    public PostTaskCallback(RequestCallback callback, TaskParam param, EventRepeatSync viewModel) {
        super(callback, viewModel, "REQUEST_TASK_ADD", "postTaskToAWS", true);
        this.param = param;
    }

    @Override
    protected String recordId() {
        return this.param.getTaskId();
    }
}
