package app.billing.ui

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import jp.co.draratia.prm.util.beGone
import jp.co.draratia.prm.util.beVisible

/**
 * Shows the premium page's progress bar while a page loads and hides it when the page has
 * finished. Nothing is shown or hidden once the fragment's view is gone.
 */
class AboutWebViewClient(private val fragment: AboutPremiumFragment) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        fragment.binding?.progressAboutPremium?.beVisible()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        fragment.binding?.progressAboutPremium?.beGone()
    }
}
