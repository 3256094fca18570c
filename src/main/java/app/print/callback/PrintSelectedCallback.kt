package app.print.callback

import android.widget.ImageView
import jp.co.draratia.prm.data.local.data.Print

/**
 * Told when the check mark of a print in a list is tapped; the screen decides whether the print
 * becomes selected and sets the icon accordingly.
 */
interface PrintSelectedCallback {
    fun onPrintCheckChanged(view: ImageView, print: Print, selected: Boolean)
}
