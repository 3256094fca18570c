package jp.co.draratia.prm.data.model.entity.apiRequest

import jp.co.draratia.prm.data.local.data.ColorLabel

/**
 * Body of POST /color and PUT /color/{colorId}: one family member's colour. attachment is the
 * Base64 photo, sent with its mimeType only when a photo goes up.
 */
class ColorRequestParam {
    var colorId: String? = null
    var nickname: String? = null
    var colorCode: String? = null
    var sex: Int? = null
    var birthday: Long? = null
    var deleteImage: Boolean? = null
    var colorLabel: ColorLabel? = null
    var mimeType: String? = null
    var attachment: String? = null
}
