/*
 * Runnable that lowers a RateLimiter's count by amount, never below zero, and then calls the
 * optional callback.
 */
package app.analytics.queue;

import kotlin.jvm.functions.Function0;

public final class RateDecrementRunnable implements Runnable {
   public final RateLimiter limiter;
   public final int amount;
   public final Function0 callback;

   public RateDecrementRunnable(RateLimiter limiter, int amount, Function0 callback) {
      this.limiter = limiter;
      this.amount = amount;
      this.callback = callback;
   }

   @Override
   public final void run() {
      RateLimiter limiter = this.limiter;
      limiter.count -= this.amount;
      // Example: a count of 3 with an amount of 5 gives -2, which is clamped to 0.
      if(limiter.count < 0) {
         limiter.count = 0;
      }

      if(callback != null) { callback.invoke(); }
   }
}
