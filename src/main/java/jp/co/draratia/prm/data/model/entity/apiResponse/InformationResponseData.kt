/*
 * Wraps the JSON array under the key data as a list of Information entries, null when absent.
 */
package jp.co.draratia.prm.data.model.entity.apiResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import jp.co.draratia.prm.data.local.data.Information

data class InformationResponseData(
    @SerializedName("data")
    @Expose
    var listInformation: List<Information>? = null,
)
