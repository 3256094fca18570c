/*
 * Holds one banner entry read by Gson, mapping the JSON keys sortNumber, title, url and
 * imageS3Object; every field is nullable and defaults to null.
 */
package jp.co.draratia.prm.data.model.entity.apiResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BannerData(
    @SerializedName("sortNumber")
    @Expose
    var sortNumber: Int ?= null,
    @SerializedName("title")
    @Expose
    var title: String ?= null,
    @SerializedName("url")
    @Expose
    var url: String ?= null,
    @SerializedName("imageS3Object")
    @Expose
    var imageS3Object: String ?= null,
)
