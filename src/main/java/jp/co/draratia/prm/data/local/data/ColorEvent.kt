/*
 * Pairs a color string, empty by default, with a mutable check flag.
 */
package jp.co.draratia.prm.data.local.data

data class ColorEvent(var color: String = "", var check: Boolean)
