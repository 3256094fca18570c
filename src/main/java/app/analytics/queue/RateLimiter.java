package app.analytics.queue;

import android.os.Handler;

/**
 * Rate limiter allowing 200 per minute
 */
final public class RateLimiter {
  public final Handler handler;   // Handler
  public final int limit;   // Limit per window (200)
  public final long windowMillis;   // Time window (1 minute)
  public int count;   // Current count
  public long windowStart;   // Window start time

  /**
   * count starts at 0 and the first window opens when the limiter is built.
   */
  public RateLimiter(Handler handler) {
    this.handler = handler;
    this.limit = 200;
    this.windowMillis = 60000L;
    this.windowStart = System.currentTimeMillis();
  }
}
