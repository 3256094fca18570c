@file:JvmName("CommonUtilKt")
@file:JvmMultifileClass

package jp.co.draratia.prm.util

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CompoundButton
import androidx.browser.customtabs.CustomTabsClient
import androidx.fragment.app.Fragment

/**
 * True while the code runs inside a plain JVM JUnit test (a JUnit class is on the current stack
 * and no Android runtime is underneath; Robolectric is one). Screens use it to skip Realm and other
 * device-only work in such tests.
 */
fun isJUnitTest(): Boolean {
    if (android.os.Build.FINGERPRINT == "robolectric") return false
    for (element in Thread.currentThread().stackTrace) {
        if (element.className.startsWith("org.junit.")) {
            return true
        }
    }
    return false
}

/**
 * Property form of isJUnitTest(), for callers that read it without parentheses.
 */
val isJUnitTest: Boolean
    @JvmName("isJUnitTestValue")
    get() = isJUnitTest()

/**
 * The string resource, or "" without a context.
 */
fun getString(context: Context?, id: Int): String = context?.getString(id) ?: ""

/**
 * Record ids are the object-type prefix (Constants.IDObject, e.g. "EVENT-") followed by the
 * generated id.
 */
fun handleConvertId(type: String, id: String): String = type + id

@JvmName("handleConvertIdFromType")
fun String.handleConvertId(id: String): String = handleConvertId(this, id)

/**
 * Compares dotted version names number by number ("1.10.0" is newer than "1.9.3"); a missing
 * part counts as 0 and a non-numeric part as 0. True when currentVersion is the same as or newer
 * than latestVersion.
 */
fun isLatestVersion(latestVersion: String, currentVersion: String): Boolean {
    val latest = latestVersion.split(".").map { it.trim().toIntOrNull() ?: 0 }
    val current = currentVersion.split(".").map { it.trim().toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(latest.size, current.size)) {
        val l = latest.getOrElse(i) { 0 }
        val c = current.getOrElse(i) { 0 }
        if (c != l) {
            return c > l
        }
    }
    return true
}

/**
 * Runs callback once, at the next global layout of this view.
 */
fun View.onGlobalLayout(callback: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            callback()
        }
    })
}

/**
 * Tints the radio button's circle with color in every state.
 */
fun changeColorRadio(color: Int, radioButton: CompoundButton) {
    radioButton.buttonTintList = ColorStateList.valueOf(color)
}

/**
 * first: whether a browser that supports Custom Tabs is installed; second: its package name, or
 * "" when there is none.
 */
fun isChromeTabSupported(context: Context): Pair<Boolean, String> {
    val packageName = CustomTabsClient.getPackageName(context, emptyList<String>())
    return Pair(packageName != null, packageName ?: "")
}

/**
 * Plain-function form of Context.openBrowser; nothing opens without a context.
 */
fun openBrowser(context: Context?, url: String) {
    context?.openBrowser(url)
}

/**
 * Shares text through the system chooser.
 */
fun shareData(text: String, listener: Fragment) {
    shareData(text, emptyList(), listener)
}

/**
 * Shares text and images (content URIs, readable by the receiving app) through the system
 * chooser.
 */
fun shareData(text: String, imagePaths: List<Uri>, listener: Fragment) {
    val intent = if (imagePaths.isEmpty()) {
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
        }
    } else {
        Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            type = "image/*"
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(imagePaths))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }
    intent.putExtra(Intent.EXTRA_TEXT, text)
    listener.startActivity(Intent.createChooser(intent, null))
}
