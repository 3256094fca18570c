/*
 * Immutable record of a name, a background color value and a Long birthday.
 */
package jp.co.draratia.prm.data.model.entity

data class BirthDayMemo(
    val name: String,
    val colorBackGround: Int,
    val birthDay: Long
)
