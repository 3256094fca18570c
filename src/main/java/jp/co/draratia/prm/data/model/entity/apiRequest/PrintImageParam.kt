/*
 * Carries one print image's fields for an API request; each field is nullable and defaults to
 * null.
 */
package jp.co.draratia.prm.data.model.entity.apiRequest

data class PrintImageParam(
    val printId: String? = null,
    val attachment: String? = null,
    val mimeType: String? = null,
    val orientation: String? = null,
    val seq: Int? = null,
    val cover: Boolean? = null,
    val imageId: String? = null
)
