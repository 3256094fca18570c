package app.calendar;

import jp.co.draratia.prm.data.model.entity.apiRequest.TaskParam;

import callback.RequestCallback;

/**
 * The outcome of updating a task from the SendRequest queue: failures are posted as "REQUEST_TASK_EDIT", success
 * tells EventRepeatSync that its tasks changed.
 */
public final class PutTaskCallback extends RecordUploadCallback {
    public final TaskParam param;

    public PutTaskCallback(RequestCallback callback, TaskParam param, EventRepeatSync viewModel) {
        super(callback, viewModel, "REQUEST_TASK_EDIT", "putTaskToAWS", true);
        this.param = param;
    }

    @Override
    protected String recordId() {
        return this.param.getTaskId();
    }
}
