package app.presenter;

/**
 * What a screen tells its host, and the host its screens: named events and results with their
 * values, and the end of the signed-in session.
 */
public interface ActivityPresenter {
    void onEvent(String action, Object... params);

    void onResult(String action, Object... result);

    void onSessionExpired();
}
