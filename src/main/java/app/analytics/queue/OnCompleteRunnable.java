package app.analytics.queue;

import analytics.OnCompleteCallback;

/**
 * Runnable that triggers the completion callback, if one is set
 */
public final class OnCompleteRunnable implements Runnable {
  /**
   * Null is allowed here; run() then does nothing.
   */
  public final OnCompleteCallback callback;

  public OnCompleteRunnable(OnCompleteCallback callback) {
    this.callback = callback;
  }

  /**
   * Runs the callback at most once per call, and never when it is null.
   */
  @Override public final void run() {
    if (callback != null) callback.onComplete();
  }
}
