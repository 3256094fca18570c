package app.support

/**
 * Told how a subscription purchase ended (PurchaseFlow.callback): verified by the server with the
 * purchase token, or failed.
 */
interface BillingResultCallback {
    fun onPurchaseVerified(token: String?)

    fun onPurchaseFailed()
}
