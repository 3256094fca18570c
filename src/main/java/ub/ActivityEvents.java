package ub;

/**
 * What the upload queue (CommonRequest) and the group fetch (SyncViewModel.fetchGroup) tell the
 * screen that started them.
 */
public interface ActivityEvents {
    /**
     * The upload queue is done; a signed-up user's data is fetched next.
     */
    void refreshIfSignedUp();

    /**
     * A request failed with this HTTP code (401 signs the user out).
     */
    void onRequestFail(int resultCode);

    /**
     * A group fetch is done; which kinds of records changed.
     */
    void scheduleNotifications(boolean updateEvent, boolean updateTask, boolean updateSyncProperties);

    void showMessage(String message);
}
