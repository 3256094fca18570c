/*
 * Holds the suspended state of launchSubscriptionFlow on a SubscriptionFlow: the resumed result, a
 * state label and two saved locals. When resumed, it re-enters that method and passes itself in.
 */
package app.billing;

import java.util.ArrayList;

@wc.e_2(c = "jp.co.draratia.prm.services.BillingService$Companion", f = "BillingService.kt", l = {85, 99}, m = "querySkuDetails")
public final class QuerySkuDetailsContinuation extends wc.c_2 {
    public PurchaseFlow.SubscriptionFlow L$0;
    public ArrayList L$1;
    public Object result;
    public int label;
    public final PurchaseFlow.SubscriptionFlow this$0;

    public QuerySkuDetailsContinuation(PurchaseFlow.SubscriptionFlow subscriptionFlow, uc.d<? super QuerySkuDetailsContinuation> continuation) {
        super((uc.d) continuation);
        this.this$0 = subscriptionFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORs in the sign bit and keeps the low bits of the state, so a label of 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return PurchaseFlow.SubscriptionFlow.launchSubscriptionFlow(this.this$0, this);
    }
}
