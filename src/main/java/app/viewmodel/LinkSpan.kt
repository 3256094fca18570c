package app.viewmodel

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View
import jp.co.draratia.prm.util.openBrowser

/**
 * The policy link of the terms dialog: a click opens url in the browser. Nothing opens when url or
 * context is null.
 */
class LinkSpan(private val url: String?, private val context: Context?) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (url != null) openBrowser(context, url)
    }
}
