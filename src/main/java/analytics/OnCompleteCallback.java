package analytics;

/**
 * Told once a queued analytics request has finished.
 */
public interface OnCompleteCallback {
    void onComplete();
}
