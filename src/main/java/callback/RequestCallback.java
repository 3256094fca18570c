package callback;

/**
 * How each upload callback built by CommonRequest reports back to the SendRequest queue.
 */
public interface RequestCallback {
    /**
     * The request for recordId finished; the queue moves on, and its row is deleted on success.
     */
    void onRequestDone(boolean isSuccess, String recordId);

    /**
     * The request for recordId failed with code; the queue stops here.
     */
    void onRequestFail(int code, String recordId);
}
