// Stands in for billing-ktx's SkuDetailsResult (com.android.billingclient:billing-ktx, not served for billing 4.x), named billingapi.SkuDetailsResult in the app.
package billingapi

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails

data class SkuDetailsResult(
    val billingResult: BillingResult,
    val skuDetailsList: List<SkuDetails>?
)
