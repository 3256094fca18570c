package app.billing

import billingapi.SkuDetailsResult
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.CompletableDeferred

// Queries SKU details on the current billing client; null when no client is set.
suspend fun querySkuDetailsResult(
    params: SkuDetailsParams
): SkuDetailsResult? {
    val billingClient = PurchaseFlow.billingClient ?: return null

    // A client that is not ready, or an empty SKU type, is reported through the listener with an
    // error result and no details; otherwise the listener gets the queried details.
    val deferred = CompletableDeferred<SkuDetailsResult>()
    billingClient.querySkuDetailsAsync(params) { result, skuDetailsList ->
        deferred.complete(SkuDetailsResult(result, skuDetailsList))
    }
    //Result
    return deferred.await()
}
