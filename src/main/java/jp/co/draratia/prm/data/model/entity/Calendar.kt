/*
 * Immutable value holding a single integer id and nothing else.
 */
package jp.co.draratia.prm.data.model.entity

data class Calendar(
    val id:Int
)
