package jp.co.draratia.prm.data.model.entity.apiRequest

/**
 * Body of POST /purchase/google/verify: the Play purchase data (Base64) and its signature.
 */
class PurchaseReceiptParam {
    var receiptData: String? = null
    var signature: String? = null
}
