package app.billing

import android.text.TextUtils
import billingapi.DeferredResultCallback
import billingapi.SkuDetailsParams
import billingapi.SkuDetailsResult
import billingapi.SkuDetailsTask
import billinglogging.LogEvents
import com.google.android.gms.internal.play_billing.zzb
import kotlinx.coroutines.CompletableDeferred
import tasks.TimeoutRunnable

// Queries SKU details on the current billing client; null when no client is set.
suspend fun querySkuDetailsResult(
    params: SkuDetailsParams
): SkuDetailsResult? {
    val billingClient = BillingService.billingClient ?: return null

    // A missing type or list throws before any request; an empty type is reported through the
    // listener instead.
    val skuType = params.skuType ?: throw IllegalArgumentException("SKU type must be set")
    val skusList = params.skusList ?: throw IllegalArgumentException("SKU list must be set")

    // Each failure branch reports through the listener before the await below; otherwise the
    // listener goes to the queued SkuDetailsTask.
    val deferred = CompletableDeferred<SkuDetailsResult>()
    val listener = DeferredResultCallback(deferred)
    val client = billingClient as com.android.billingclient.api.a_2

    //Connection check
    if (!client.s0()) {
        val result = com.android.billingclient.api.d.i
        client.f.log(LogEvents.createFailure(2, 8, result))
        listener.onSkuDetailsResponse(result, null)
    } else if (TextUtils.isEmpty(skuType)) {
        zzb.zzj(
            "BillingClient",
            "Please fix the input params. SKU type can't be empty."
        )
        val result = com.android.billingclient.api.d.d
        client.f.log(LogEvents.createFailure(49, 8, result))
        listener.onSkuDetailsResponse(result, null)
    } else if (client.x0(SkuDetailsTask(client, skuType, skusList, listener), 30000L, TimeoutRunnable(client, listener, 1), client.t0()) == null) {
        val result = client.v0()
        client.f.log(LogEvents.createFailure(25, 8, result))
        listener.onSkuDetailsResponse(result, null)
    }
    //Result
    return deferred.await()
}
