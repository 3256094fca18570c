/*
 * Brightness and contrast values that Gson maps to matching JSON keys, defaulting to 127 and 10.
 */
package jp.co.draratia.prm.data.model.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Adjuster(
    @SerializedName("brightness")
    val brightness: Int = 127,
    @SerializedName("contrast")
    val contrast: Int = 10
) : Serializable
