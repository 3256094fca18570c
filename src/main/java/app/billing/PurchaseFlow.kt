package app.billing

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import androidx.appcompat.widget.z0_2
import com.amplifyframework.api.ApiException
import com.amplifyframework.api.rest.RestResponse
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.querySkuDetails
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzu
import com.google.android.gms.internal.play_billing.zzz
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.concurrent.AppExecutors
import app.ui.base.BaseActivity
import app.support.ApiCallback
import app.support.BillingResultCallback
import app.sync2.LatestPurchaseInfo
import app.sync2.SubscriptionViewModel
import app.di.ServiceLocator
import i7.c_2
import i7.h_2
import i7.i_2
import i7.k_2
import i7.r_2
import i7.s_2
import jp.co.draratia.prm.data.model.entity.apiRequest.PurchaseReceiptParam
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.DebugLog
import jp.co.draratia.prm.util.getString
import jp.co.osakagas.prizero.R
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import q2.m_2
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

object PurchaseFlow {

    /**
     * All calls go through ?., so with no callback set the purchase result is dropped.
     */
    var callback: BillingResultCallback? = null
    /**
     * Set to null by disconnectBilling once verification ends either way.
     */
    var billingClient: android.support.v4.media.a_2? = null

    /**
     * argActivity must be assigned before any flow starts, because reading an unset lateinit
     * property throws UninitializedPropertyAccessException.
     */
    lateinit var argActivity: BaseActivity
    val instance = SubscriptionFlow

    object SubscriptionFlow {

        fun getActivity(): BaseActivity {
            return argActivity
        }

        suspend fun launchSubscriptionFlow() {
            val skuList = ArrayList<String>()
            // This is the only subscription product queried and bought.
            skuList.add("jp.co.osakagas.prizero.subscription.monthly.premium")

            // Query the subscriptions the user already owns
            val purchasesResult: h_2? = billingClient?.let { client ->
                val deferred = CompletableDeferred<h_2>()
                val listener = c_2(deferred)
                val clientImpl = client as com.android.billingclient.api.a_2
                // When the client is not ready, or the type or scheduling is rejected, the
                // listener still gets a result with an empty purchase list. This gives the caller
                // an answer instead of leaving it without one.
                if (!clientImpl.s0()) {
                    val result = com.android.billingclient.api.d.i
                    clientImpl.f.g(j7.a_2.n1(2, 9, result))
                    listener.a(result, zzu.zzk())
                } else if (TextUtils.isEmpty("subs")) {
                    zzb.zzj("BillingClient", "Please provide a valid product type.")
                    val result = com.android.billingclient.api.d.e
                    clientImpl.f.g(j7.a_2.n1(50, 9, result))
                    listener.a(result, zzu.zzk())
                } else if (clientImpl.x0(
                        s_2(clientImpl, "subs", listener, 1),
                        30000L,
                        m_2(clientImpl, listener, 2),
                        clientImpl.t0()
                    ) == null
                ) {
                    val result = clientImpl.v0()
                    clientImpl.f.g(j7.a_2.n1(25, 9, result))
                    listener.a(result, zzu.zzk())
                }
                deferred.await()
            }
            // A null result (no billingClient) or an empty purchase list goes straight to querying
            // and buying the subscription.
            if (purchasesResult != null && purchasesResult.b.isNotEmpty()) {
                val response = purchasesResult.b[0]
                // Raw state 4 means pending; every other value counts as purchased
                if ((if (response.c.optInt("purchaseState", 1) != 4) 1 else 2) == 1) {
                    verifyPurchase(response)
                    return
                }
            }

            // Subscription
            val params = i_2()
            params.b = ArrayList(skuList)
            params.a = "subs"
            val skuDetailsResult: k_2? =
                withContext(Dispatchers.IO) { billingClient?.querySkuDetails(params) }
            // The function returns silently when there is no client or no details for the SKU, and
            // no callback runs.
            val skuDetails = skuDetailsResult?.b?.takeIf { it.isNotEmpty() } ?: return
            // Only the first returned SKU is bought.
            val details = skuDetails[0]
            val skuDetailsList = ArrayList<SkuDetails?>()
            skuDetailsList.add(details)

            // try to buy item By skuList that is above object
            billingClient?.let { client ->
                val activity = getActivity()

                // Build the billing flow parameters
                val hasDetails = skuDetailsList.isNotEmpty()
                if (!hasDetails) {
                    throw IllegalArgumentException("Details of the products must be provided.")
                }
                if (!hasDetails) {
                    throw NullPointerException()
                }
                if (skuDetailsList.contains(null)) {
                    throw IllegalArgumentException("SKU cannot be null.")
                }
                // These checks apply only to multiple SKUs. "play_pass_subs" on either side is
                // exempt from both the type match and the b() match.
                if (skuDetailsList.size > 1) {
                    val firstDetails = skuDetailsList[0]!!
                    val skuType = firstDetails.a()
                    for (index in 0 until skuDetailsList.size) {
                        val otherDetails = skuDetailsList[index]!!
                        if (skuType != "play_pass_subs" && otherDetails.a() != "play_pass_subs"
                            && skuType != otherDetails.a()
                        ) {
                            throw IllegalArgumentException("SKUs should have the same type.")
                        }
                    }
                    val packageName = firstDetails.b()
                    for (index in 0 until skuDetailsList.size) {
                        val otherDetails = skuDetailsList[index]!!
                        if (skuType != "play_pass_subs" && otherDetails.a() != "play_pass_subs"
                            && packageName != otherDetails.b()
                        ) {
                            throw IllegalArgumentException("All SKUs must have the same package name.")
                        }
                    }
                }
                val flowParams = com.android.billingclient.api.b_2()
                // flowParams.a is true only when the first SKU's b() is non-empty.
                flowParams.a = hasDetails && skuDetailsList[0]!!.b().isNotEmpty()
                flowParams.b = null
                flowParams.c = null
                val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
                val hasExternalTransactionId = !TextUtils.isEmpty(null)
                if (hasOldPurchase && hasExternalTransactionId) {
                    throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                }
                val updateParams = com.android.billingclient.api.b_2.b_3()
                updateParams.a = null
                updateParams.c = 0
                updateParams.d = 0
                updateParams.b = null
                flowParams.d = updateParams
                flowParams.f = ArrayList(skuDetailsList)
                flowParams.g = false
                flowParams.e = zzu.zzk()

                // Launch the billing flow
                val clientImpl = client as com.android.billingclient.api.a_2
                // If the client is not ready, the result d.i is passed to u0 and nothing is
                // launched.
                if (!clientImpl.s0()) {
                    val result = com.android.billingclient.api.d.i
                    clientImpl.f.g(j7.a_2.n1(2, 2, result))
                    clientImpl.u0(result)
                } else {
                    val skuDetailsToBuy = ArrayList<SkuDetails>()
                    skuDetailsToBuy.addAll(flowParams.f)
                    val productDetailsParamsList = flowParams.e
                    val firstDetails = zzz.zza(skuDetailsToBuy, null) as SkuDetails?
                    val productDetailsParams =
                        zzz.zza(productDetailsParamsList, null) as com.android.billingclient.api.b_2.a_2?
                    if (firstDetails == null) {
                        throw NullPointerException()
                    }
                    val productId = firstDetails.b.optString("productId")
                    val skuType = firstDetails.a()
                    // A "subs" SKU continues only when clientImpl.i is set. Otherwise the else
                    // branch at the bottom reports d.k.
                    if (skuType != "subs" || clientImpl.i) {
                        val currentUpdateParams = flowParams.d
                        // Any field that differs from its default counts as an extra parameter.
                        // With the values set above, only flowParams.a can make this true, and it
                        // then requires clientImpl.k.
                        val hasExtraParams = !(flowParams.b == null && flowParams.c == null
                                && currentUpdateParams.b == null && currentUpdateParams.c == 0
                                && currentUpdateParams.d == 0 && !flowParams.a && !flowParams.g)
                        if (hasExtraParams && !clientImpl.k) {
                            zzb.zzj("BillingClient", "Current client doesn't support extra params for buy intent.")
                            val result = com.android.billingclient.api.d.f
                            clientImpl.f.g(j7.a_2.n1(18, 2, result))
                            clientImpl.u0(result)
                        } else if (skuDetailsToBuy.size > 1 && !clientImpl.p) {
                            zzb.zzj("BillingClient", "Current client doesn't support multi-item purchases.")
                            val result = com.android.billingclient.api.d.l
                            clientImpl.f.g(j7.a_2.n1(19, 2, result))
                            clientImpl.u0(result)
                        } else if (productDetailsParamsList.isEmpty() || clientImpl.q) {
                            // With clientImpl.k the bundle of extras below is sent through r_2.
                            // Without it, s_2 gets only productId and skuType, and none of these
                            // extras.
                            val callable: Callable<*> = if (clientImpl.k) {
                                val enablePendingPurchases = clientImpl.l
                                val enableAlternativeBilling = clientImpl.s
                                val libraryVersion = clientImpl.b
                                val bundle = Bundle()
                                bundle.putString("playBillingLibraryVersion", libraryVersion)
                                val subscriptionUpdate = flowParams.d
                                val replaceMode = subscriptionUpdate.d
                                // Both modes go under the one "prorationMode" key, and 0 means
                                // unset. A non-zero replace mode (d) wins over c, so with both set
                                // to 0 above, the key is never written.
                                if (replaceMode != 0) {
                                    bundle.putInt("prorationMode", replaceMode)
                                } else {
                                    val prorationMode = subscriptionUpdate.c
                                    if (prorationMode != 0) {
                                        bundle.putInt("prorationMode", prorationMode)
                                    }
                                }
                                if (!TextUtils.isEmpty(flowParams.b)) {
                                    bundle.putString("accountId", flowParams.b)
                                }
                                if (!TextUtils.isEmpty(flowParams.c)) {
                                    bundle.putString("obfuscatedProfileId", flowParams.c)
                                }
                                if (flowParams.g) {
                                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putStringArrayList(
                                        "skusToReplace",
                                        ArrayList(Arrays.asList(*arrayOf<String?>(null)))
                                    )
                                }
                                if (!TextUtils.isEmpty(flowParams.d.a)) {
                                    bundle.putString("oldSkuPurchaseToken", flowParams.d.a)
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null)
                                }
                                if (!TextUtils.isEmpty(flowParams.d.b)) {
                                    bundle.putString("originalExternalTransactionId", flowParams.d.b)
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null)
                                }
                                if (enablePendingPurchases) {
                                    bundle.putBoolean("enablePendingPurchases", true)
                                }
                                if (enableAlternativeBilling) {
                                    bundle.putBoolean("enableAlternativeBilling", true)
                                }
                                if (skuDetailsToBuy.isNotEmpty()) {
                                    val skuDetailsTokens = ArrayList<String>()
                                    val offerIdTokens = ArrayList<String>()
                                    val offerIds = ArrayList<String>()
                                    val offerTypes = ArrayList<Int>()
                                    val serializedDocIds = ArrayList<String>()
                                    var hasOfferIdToken = false
                                    var hasOfferId = false
                                    var hasOfferType = false
                                    var hasSerializedDocId = false
                                    // Each list except skuDetailsTokens gets exactly one entry per
                                    // SKU, empty strings included, so index i lines up with SKU i.
                                    // The has-flags then drop any list whose entries are all
                                    // empty. skuDetailsTokens keeps only non-empty tokens, so its
                                    // indexes can be shorter than the SKU list.
                                    for (skuDetailsItem in skuDetailsToBuy) {
                                        if (skuDetailsItem.b.optString("skuDetailsToken").isNotEmpty()) {
                                            skuDetailsTokens.add(skuDetailsItem.b.optString("skuDetailsToken"))
                                        }
                                        var offerIdToken = skuDetailsItem.b.optString("offerIdToken")
                                        // "offerIdToken" is preferred, and "offer_id_token" is
                                        // read only when the first key is missing or empty.
                                        if (offerIdToken.isEmpty()) {
                                            offerIdToken = skuDetailsItem.b.optString("offer_id_token")
                                        }
                                        val offerId = skuDetailsItem.b.optString("offer_id")
                                        // A missing offer_type reads as 0, which counts as no
                                        // offer type for hasOfferType.
                                        val offerType = skuDetailsItem.b.optInt("offer_type")
                                        val serializedDocId = skuDetailsItem.b.optString("serializedDocid")
                                        offerIdTokens.add(offerIdToken)
                                        hasOfferIdToken = hasOfferIdToken or !TextUtils.isEmpty(offerIdToken)
                                        offerIds.add(offerId)
                                        hasOfferId = hasOfferId or !TextUtils.isEmpty(offerId)
                                        offerTypes.add(offerType)
                                        hasOfferType = hasOfferType or (offerType != 0)
                                        hasSerializedDocId = hasSerializedDocId or !TextUtils.isEmpty(serializedDocId)
                                        serializedDocIds.add(serializedDocId)
                                    }
                                    if (skuDetailsTokens.isNotEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                    }
                                    if (hasOfferIdToken) {
                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                                    }
                                    if (hasOfferId) {
                                        bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds)
                                    }
                                    if (hasOfferType) {
                                        bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes)
                                    }
                                    if (hasSerializedDocId) {
                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                                    }
                                    // The first SKU travels as productId in the callable. Only the
                                    // rest are listed here, so 3 SKUs give 2 additionalSkus and 2
                                    // matching additionalSkuTypes at the same indexes.
                                    if (skuDetailsToBuy.size > 1) {
                                        val additionalSkus = ArrayList<String>(skuDetailsToBuy.size - 1)
                                        val additionalSkuTypes = ArrayList<String>(skuDetailsToBuy.size - 1)
                                        for (index in 1 until skuDetailsToBuy.size) {
                                            additionalSkus.add(skuDetailsToBuy[index].b.optString("productId"))
                                            additionalSkuTypes.add(skuDetailsToBuy[index].a())
                                        }
                                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                    }
                                } else {
                                    val additionalSkus = ArrayList<String>(productDetailsParamsList.size - 1)
                                    val additionalSkuTypes = ArrayList<String>(productDetailsParamsList.size - 1)
                                    val skuDetailsTokens = ArrayList<String>()
                                    val offerIdTokens = ArrayList<String>()
                                    val serializedDocIds = ArrayList<String>()
                                    if (productDetailsParamsList.size > 0) {
                                        throw NullPointerException()
                                    }
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                                    if (skuDetailsTokens.isNotEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                    }
                                    if (serializedDocIds.isNotEmpty()) {
                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                                    }
                                    if (additionalSkus.isNotEmpty()) {
                                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                    }
                                }
                                // Offer ID tokens need clientImpl.n. Without it the flow reports
                                // result d.m and returns before any buy intent is requested.
                                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !clientImpl.n) {
                                    val result = com.android.billingclient.api.d.m
                                    clientImpl.f.g(j7.a_2.n1(21, 2, result))
                                    clientImpl.u0(result)
                                    return
                                }
                                val hasSkuPackageName: Boolean
                                // hasSkuPackageName feeds the choice of API version 15 below.
                                if (!TextUtils.isEmpty(firstDetails.b())) {
                                    bundle.putString("skuPackageName", firstDetails.b())
                                    hasSkuPackageName = true
                                } else {
                                    if (productDetailsParams != null) {
                                        throw NullPointerException()
                                    }
                                    hasSkuPackageName = false
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null)
                                }
                                // The PROXY_PACKAGE extra is read from argActivity's launching
                                // intent. A failed version lookup is recorded as "package not
                                // found" instead of aborting the purchase.
                                val intent = activity.intent
                                if (intent == null) {
                                    zzb.zzj("BillingClient", "Activity's intent is null.")
                                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                    val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                                    bundle.putString("proxyPackage", proxyPackage)
                                    try {
                                        bundle.putString(
                                            "proxyPackageVersion",
                                            clientImpl.e.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                                        )
                                    } catch (e: PackageManager.NameNotFoundException) {
                                        // The version is best effort, and a missing package does
                                        // not stop the flow.
                                        bundle.putString("proxyPackageVersion", "package not found")
                                    }
                                }
                                // The API version is picked by capability: 17 when clientImpl.q is
                                // set and productDetailsParamsList is non-empty, else 15 when
                                // clientImpl.o is set and a package name was added to the bundle,
                                // else 9 when clientImpl.l is set, else 6.
                                val apiVersion = if (clientImpl.q && productDetailsParamsList.isNotEmpty()) 17
                                else if (clientImpl.o && hasSkuPackageName) 15
                                else if (clientImpl.l) 9 else 6
                                r_2(clientImpl, apiVersion, productId, skuType, flowParams, bundle)
                            } else {
                                s_2(clientImpl, productId, skuType, 0)
                            }
                            // The task is scheduled with a 5000 ms limit and then awaited for
                            // another 5000 ms. Timeout and cancellation are both reported as d.j
                            // with code 4, while any other exception is reported as d.i with code
                            // 5.
                            val future = clientImpl.x0(callable, 5000L, null, clientImpl.c)
                            try {
                                val buyIntentBundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                                val responseCode = zzb.zzb(buyIntentBundle, "BillingClient")
                                val debugMessage = zzb.zzf(buyIntentBundle, "BillingClient")
                                // A non-zero response code is a failure. Its code and debug
                                // message are copied into a fresh result, so the caller sees the
                                // service's own reason.
                                if (responseCode != 0) {
                                    zzb.zzj("BillingClient", "Unable to buy item, Error response code: $responseCode")
                                    val result = com.android.billingclient.api.c_2()
                                    result.a = responseCode
                                    result.b = debugMessage
                                    clientImpl.f.g(j7.a_2.n1(3, 2, result))
                                    clientImpl.u0(result)
                                    return
                                }
                                // The PendingIntent is forwarded to ProxyBillingActivity, started
                                // from argActivity. This function does not receive the purchase
                                // outcome.
                                val billingIntent = Intent(activity, ProxyBillingActivity::class.java)
                                billingIntent.putExtra(
                                    "BUY_INTENT",
                                    buyIntentBundle?.getParcelable<PendingIntent>("BUY_INTENT")
                                )
                                activity.startActivity(billingIntent)
                            } catch (e: TimeoutException) {
                                zzb.zzk("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                                val result = com.android.billingclient.api.d.j
                                clientImpl.f.g(j7.a_2.n1(4, 2, result))
                                clientImpl.u0(result)
                            } catch (e: CancellationException) {
                                zzb.zzk("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                                val result = com.android.billingclient.api.d.j
                                clientImpl.f.g(j7.a_2.n1(4, 2, result))
                                clientImpl.u0(result)
                            } catch (e: Exception) {
                                zzb.zzk("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                                val result = com.android.billingclient.api.d.i
                                clientImpl.f.g(j7.a_2.n1(5, 2, result))
                                clientImpl.u0(result)
                            }
                        } else {
                            zzb.zzj("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                            val result = com.android.billingclient.api.d.n
                            clientImpl.f.g(j7.a_2.n1(20, 2, result))
                            clientImpl.u0(result)
                        }
                    } else {
                        zzb.zzj("BillingClient", "Current client doesn't support subscriptions.")
                        val result = com.android.billingclient.api.d.k
                        clientImpl.f.g(j7.a_2.n1(9, 2, result))
                        clientImpl.u0(result)
                    }
                }
            }
        }

        /**
         * The client is released before the reference is cleared. Later flow steps use
         * billingClient?.let and do nothing once it is null, and a second call does nothing.
         */
        fun disconnectBilling() {
            billingClient?.k0()
            billingClient = null
        }

        fun verifyPurchase(purchase: Purchase) {
            // The loading message is shown before the request and is followed by
            // postDeferredUiUpdate in both callback paths.
            getActivity().onValue(getString(getActivity(), R.string.billing_loading_verify))
            val params = PurchaseReceiptParam()
            val signature = purchase.b
            params.setSignature(signature)
            val receiptDataString = purchase.a
            // The purchase data is sent as UTF-8 bytes in Base64 with DEFAULT flags, which wrap
            // lines and add a trailing newline. For example, "abc" becomes "YWJj\n".
            val receiptData = receiptDataString.toByteArray(charset("UTF-8"))
            val dataBase64 = Base64.encodeToString(receiptData, Base64.DEFAULT)
            params.setReceiptData(dataBase64)

            val subscriptionViewModel = ServiceLocator.getInstance()
                .viewModel(SubscriptionViewModel::class.java)
            // When settingRepository is null, no request is sent and neither
            // PurchaseVerifyCallback method runs.
            subscriptionViewModel.settingRepository?.postPurchaseReceiptVerify(
                params,
                PurchaseVerifyCallback(subscriptionViewModel, purchase)
            )
        }

        class PurchaseVerifyCallback(
            val subscriptionViewModel: SubscriptionViewModel,
            val purchase: Purchase
        ) :
            ApiCallback {
            override fun onSuccess(response: RestResponse) {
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
                        billingClient?.k0()
                    }
                    else -> {
                        // Post to AWS success
                        val purchaseInfo = response.data.asString()
                        DebugLog.i("***** GroupConfig saveLatestPurchaseInfo: $purchaseInfo")
                        // An empty body still counts as verified, but no LatestPurchaseInfo is
                        // saved.
                        if (purchaseInfo.isNotEmpty()) {
                            val latestPurchaseInfo = LatestPurchaseInfo(purchaseInfo)
                            val executors = AppExecutors.instance
                                ?: throw Exception("function init() must call before use this function. you only call one time init() when application created")
                            executors.executor?.execute(z0_2(latestPurchaseInfo, 26))
                        }
                        instance.disconnectBilling()
                        // The token comes from "token", falling back to "purchaseToken" when that
                        // key is absent.
                        callback?.onPurchaseVerified(purchase.c.optString("token", purchase.c.optString("purchaseToken")))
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
