/*
 * Holds nullable text, link, attachment and channel strings, null by default, plus a sound flag
 * that defaults to false.
 */
package jp.co.draratia.prm.data.model.entity

data class KarteAttributes (
        var title: String? = null,
        var body: String? = null,
        var url: String? = null,
        var attachment_url: String? = null,
        var attachment_type: String? = null,
        var android_channel_id: String? = null,
        var sound: Boolean = false
)
