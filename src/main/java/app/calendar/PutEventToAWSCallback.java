package app.calendar;

import jp.co.draratia.prm.data.model.entity.apiRequest.EventParam;

import callback.RequestCallback;

/**
 * The outcome of updating an event from the SendRequest queue: failures are posted as "EVENT_EDIT", success
 * tells EventRepeatSync that its events changed.
 */
public final class PutEventToAWSCallback extends RecordUploadCallback {
    public final EventParam param;

    public PutEventToAWSCallback(RequestCallback callback, EventParam param, EventRepeatSync viewModel) {
        super(callback, viewModel, "EVENT_EDIT", "putEventToAWS", false);
        this.param = param;
    }

    @Override
    protected String recordId() {
        return this.param.getEventId();
    }
}
