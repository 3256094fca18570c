/*
 * Extension functions setting a view's visibility to visible, invisible or gone.
 */
package jp.co.draratia.prm.util

import android.view.View

fun View.beVisible() {
    visibility = View.VISIBLE
}

fun View.beInvisible() {
    visibility = View.INVISIBLE
}

fun View.beGone() {
    visibility = View.GONE
}
