package app.calendar;

import jp.co.draratia.prm.data.model.entity.apiRequest.EventParam;

import callback.RequestCallback;

/**
 * The outcome of posting an event from the SendRequest queue: failures are posted as "EVENT_REGISTER", success
 * tells EventRepeatSync that its events changed.
 */
public final class PostEventToAWSCallback extends RecordUploadCallback {
    public final EventParam param;

    public PostEventToAWSCallback(RequestCallback callback, EventParam param, EventRepeatSync viewModel) {
        super(callback, viewModel, "EVENT_REGISTER", "postEventToAWS", false);
        this.param = param;
    }

    @Override
    protected String recordId() {
        return this.param.getEventId();
    }
}
