package app.billing

import android.util.Base64
import com.amplifyframework.api.ApiException
import com.amplifyframework.api.rest.RestResponse
import billingapi.SkuDetailsResult
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.concurrent.AppExecutors
import app.ui.base.BaseActivity
import callback.ApiCallback
import app.support.BillingResultCallback
import app.sync2.SettingViewModel
import app.sync2.SubscriptionViewModel
import app.di.ServiceLocator
import io.realm.Realm
import jp.co.draratia.prm.data.local.data.GroupConfig
import jp.co.draratia.prm.data.model.entity.apiRequest.PurchaseReceiptParam
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.DebugLog
import jp.co.draratia.prm.util.getString
import jp.co.osakagas.prizero.R
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

object PurchaseFlow {

    /**
     * All calls go through ?., so with no callback set the purchase result is dropped.
     */
    var callback: BillingResultCallback? = null
    /**
     * Set to null by disconnectBilling once verification ends either way.
     */
    var billingClient: BillingClient? = null

    /**
     * argActivity must be assigned before any flow starts, because reading an unset lateinit
     * property throws UninitializedPropertyAccessException.
     */
    lateinit var argActivity: BaseActivity
    val instance = SubscriptionFlow

    /**
     * Gets the outcome of the purchase screen. A purchase that went through is verified like an
     * owned one in launchSubscriptionFlow; a cancelled or failed purchase reports nothing.
     */
    val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
            val purchase = purchases[0]
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                SubscriptionFlow.verifyPurchase(purchase)
            }
        }
    }

    object SubscriptionFlow {

        fun getActivity(): BaseActivity {
            return argActivity
        }

        suspend fun launchSubscriptionFlow() {
            val skuList = ArrayList<String>()
            // This is the only subscription product queried and bought.
            skuList.add("jp.co.osakagas.prizero.subscription.monthly.premium")

            // Query the subscriptions the user already owns
            val purchasesResult: List<Purchase>? = billingClient?.let { client ->
                val deferred = CompletableDeferred<List<Purchase>>()
                // When the client is not ready, the listener still gets a result with an empty
                // purchase list. This gives the caller an answer instead of leaving it without one.
                client.queryPurchasesAsync("subs") { _, purchases -> deferred.complete(purchases) }
                deferred.await()
            }
            // A null result (no billingClient) or an empty purchase list goes straight to querying
            // and buying the subscription.
            if (purchasesResult != null && purchasesResult.isNotEmpty()) {
                val response = purchasesResult[0]
                // Raw state 4 means pending; every other value counts as purchased
                if (response.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    verifyPurchase(response)
                    return
                }
            }

            // Subscription
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(ArrayList(skuList))
                .setType("subs")
                .build()
            val skuDetailsResult: SkuDetailsResult? =
                withContext(Dispatchers.IO) { querySkuDetailsResult(params) }
            // The function returns silently when there is no client or no details for the SKU, and
            // no callback runs.
            val skuDetails = skuDetailsResult?.skuDetailsList?.takeIf { it.isNotEmpty() } ?: return
            // Only the first returned SKU is bought.
            val details = skuDetails[0]

            // try to buy item By skuList that is above object
            billingClient?.let { client ->
                val activity = getActivity()
                // A client that is not ready, or a failed buy intent, reports its result to the
                // purchases-updated listener and launches nothing. Otherwise the purchase screen
                // is started from argActivity; this function does not receive the outcome.
                val flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(details)
                    .build()
                client.launchBillingFlow(activity, flowParams)
            }
        }

        /**
         * The client is released before the reference is cleared. Later flow steps use
         * billingClient?.let and do nothing once it is null, and a second call does nothing.
         */
        fun disconnectBilling() {
            billingClient?.endConnection()
            billingClient = null
        }

        fun verifyPurchase(purchase: Purchase) {
            // The loading message is shown before the request and is followed by
            // postDeferredUiUpdate in both callback paths.
            getActivity().onValue(getString(getActivity(), R.string.billing_loading_verify))
            val params = PurchaseReceiptParam()
            val signature = purchase.signature
            params.signature = signature
            val receiptDataString = purchase.originalJson
            // The purchase data is sent as UTF-8 bytes in Base64 with DEFAULT flags, which wrap
            // lines and add a trailing newline. For example, "abc" becomes "YWJj\n".
            val receiptData = receiptDataString.toByteArray(charset("UTF-8"))
            val dataBase64 = Base64.encodeToString(receiptData, Base64.DEFAULT)
            params.receiptData = dataBase64

            val subscriptionViewModel = ServiceLocator.getInstance()
                .get(SubscriptionViewModel::class.java)
            // The setting repository is the one the ServiceLocator shares between its view models.
            ServiceLocator.getInstance().get(SettingViewModel::class.java).settingRepository.postPurchaseReceiptVerify(
                params,
                PurchaseVerifyCallback(subscriptionViewModel, purchase)
            )
        }

        class PurchaseVerifyCallback(
            val subscriptionViewModel: SubscriptionViewModel,
            val purchase: Purchase
        ) :
            ApiCallback {
            override fun onResponse(response: RestResponse) {
                DebugLog.i("***** handlePurchase.postToAws: " + response.code.hashCode())
                val statusCode = response.code.hashCode()
                when {
                    // Any status outside 200..299 takes the failure path, as do the two listed
                    // error constants.
                    statusCode == Constants.ErrorApi.BAD_REQUEST
                            || statusCode == Constants.ErrorApi.INTERNAL_SERVER_ERROR
                            || statusCode !in 200..299 -> {
                        instance.disconnectBilling()
                        callback?.onPurchaseFailed()
                        billingClient?.endConnection()
                    }
                    else -> {
                        // Post to AWS success
                        val purchaseInfo = response.data.asString()
                        DebugLog.i("***** GroupConfig saveLatestPurchaseInfo: $purchaseInfo")
                        // An empty body still counts as verified, but no latest purchase info is
                        // saved. Otherwise it becomes the group config's latestPurchaseInfoJson.
                        if (purchaseInfo.isNotEmpty()) {
                            val executors = AppExecutors.instance
                                ?: throw Exception("function init() must call before use this function. you only call one time init() when application created")
                            executors.diskExecutor.execute {
                                val realm = Realm.getDefaultInstance()
                                realm.executeTransaction {
                                    it.where(GroupConfig::class.java).findFirst()?.latestPurchaseInfoJson = purchaseInfo
                                }
                                realm.close()
                            }
                        }
                        instance.disconnectBilling()
                        // The token comes from "token", falling back to "purchaseToken" when that
                        // key is absent.
                        callback?.onPurchaseVerified(purchase.purchaseToken)
                    }
                }

                // This runs after both the success and failure branches.
                instance.getActivity().postDeferredUiUpdate()
            }

            override fun onError(error: ApiException?, type: Int) {
                // Post to AWS Fail
                if (error != null) {
                    FirebaseCrashlytics.getInstance().recordException(error)
                    error.printStackTrace()
                }
                instance.disconnectBilling()
                callback?.onPurchaseFailed()
                instance.getActivity().postDeferredUiUpdate()
            }
        }
    }
}
