package app.analytics.queue;

import billing.BillingCallback;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtils;

/**
 * This is a wrapper runnable for running a task as runnable
 */
final public class TaskRunnable implements Runnable {
  public final Object payload;
  /**
   * Any kind other than 0 or 1 casts payload to BillingCallback and throws ClassCastException on
   * another type.
   */
  public final int kind;      // 0 and 1: payload is a Function0, otherwise a BillingCallback

  public TaskRunnable(Object payload, int kind) {
    this.kind = kind;
    this.payload = payload;
  }

  /**
   * Kinds 0 and 1 behave the same: they invoke the function and require a non-null result, or
   * checkNotNullExpressionValue throws.
   */
  @Override public final void run() {
    switch (kind) {
      case 0:
        Intrinsics.checkNotNullExpressionValue(((Function0)payload).invoke(), "invoke(...)");
        break;
      case 1:
        Intrinsics.checkNotNullExpressionValue(((Function0)payload).invoke(), "invoke(...)");
        break;
      default:     // BillingCallback: reset the session and report the result
        BillingCallback billingCallback = (BillingCallback)payload;
        // The session is cleared before logging and notifying, so the callback already sees count
        // 0 and no token.
        billingCallback.session.count = 0;
        billingCallback.session.token = null;
        billingCallback.session.holder.logEvent(
            AppUtils.buildBillingResponse(24, 6, com.android.billingclient.api.d.j));
        billingCallback.notifyResult(com.android.billingclient.api.d.j);
        break;
    }
  }
}
