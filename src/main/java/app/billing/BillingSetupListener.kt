package app.billing

import billingapi.BillingStateListener
import com.android.billingclient.api.c_2
import jp.co.draratia.prm.util.DebugLog
import launcher.runInScope

class BillingSetupListener() : BillingStateListener {
    override fun onBillingSetupFinished(billingResult: c_2) {
        // onConnected runs inside runInScope only when a is 0; any other value is ignored without
        // logging.
        if (billingResult.a == 0) {
            DebugLog.d("***** startConnection: OK")
            runInScope {
                BillingService.onConnected()
            }
        }
    }
    override fun onBillingServiceDisconnected() {
        DebugLog.d("***** startConnection: FAIL")
    }
}
