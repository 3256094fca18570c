/*
 * Carries a print's fields for an API request, linking a Relationships value from the group
 * response model; every field is nullable and defaults to null.
 */
package jp.co.draratia.prm.data.model.entity.apiRequest

import jp.co.draratia.prm.data.model.entity.apiResponse.group.Relationships

/**
 * Only colorCode and memo are var, so they alone can be reassigned after construction.
 */
data class PrintParam(
        val printId: String? = null,
        val title: String? = null,
        val star: Boolean? = null,
        val createdTimestamp: Long? = null,
        val printDate: Long? = null,
        val colorId: String? = null,
        val tagIds: ArrayList<String>? = null,
        val relationships: Relationships?=null,
        val images: ArrayList<String>? = null,
        val colorIds: ArrayList<String>? = null,
        var colorCode : String ? = null,
        var memo : String? = null
)
