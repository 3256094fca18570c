package jp.co.draratia.prm.data.model.entity.apiRequest

/**
 * Body of POST /user/activate: this device's push token and the push service it belongs to.
 */
data class ActivateUser(var deviceToken: String, val deviceType: String)
