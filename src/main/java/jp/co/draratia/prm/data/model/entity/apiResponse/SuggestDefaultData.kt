/*
 * Maps a Gson reply holding a list of title strings and an integer month, both nullable.
 */
package jp.co.draratia.prm.data.model.entity.apiResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SuggestDefaultData (
    @SerializedName("title")
    @Expose
    var title: ArrayList<String>? = null,
    @SerializedName("month")
    @Expose
    var month: Int? = null,
)
