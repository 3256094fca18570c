/*
 * Holds an error body read by Gson, where the JSON key "status" fills errorCode.
 */
package jp.co.draratia.prm.data.model.entity

import com.google.gson.annotations.SerializedName

data class ErrorAws(
    @SerializedName("status")
    var errorCode: Int = 0,

    @SerializedName("tag")
    var tag : String = "",

    @SerializedName("message")
    var message: String? = null

)
