package app.billing

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import jp.co.draratia.prm.util.DebugLog
import launcher.runInScope

class BillingSetupListener() : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // The subscription flow runs inside runInScope only when the response code is 0 (OK); any
        // other code is ignored without logging.
        if (billingResult.responseCode == 0) {
            DebugLog.d("***** startConnection: OK")
            runInScope {
                PurchaseFlow.instance.launchSubscriptionFlow()
            }
        }
    }
    override fun onBillingServiceDisconnected() {
        DebugLog.d("***** startConnection: FAIL")
    }
}
