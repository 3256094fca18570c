/*
 * These are helpers that parse URL query strings into ordered maps, URL-encode and decode text,
 * and convert bytes to hex. toQueryParams relies on Android's Uri parser and falls back to manual
 * splitting for URIs it cannot read a query from.
 */
package jp.co.draratia.prm.util

import android.net.Uri

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder

object StringUtil {
    /**
     * This splits on "&" and then "=". The key is the first piece and the value is the last piece,
     * URL-decoded, so "a=1&b=x%20y" gives {a=1, b="x y"}, and "k" with no "=" maps k to "k". A
     * later duplicate key overwrites the earlier one.
     */
    fun String.toOtherQueryParams(uriWebview: String? = ""): Map<String, String> {
        val queryParams = LinkedHashMap<String, String>()
        if (uriWebview == null) return queryParams
        var uri = this
        val indexStart = uri.indexOf(uriWebview)
        if (indexStart != -1) uri = uri.substring(indexStart + uriWebview.length, uri.length)
        val entries = uri.split("&").toTypedArray()
        for (item in entries) {
            val entry = item.split("=").toTypedArray()
            queryParams[entry.first()] = entry.last().decodeUTF8()
        }
        return queryParams
    }

    /**
     * For a repeated name, getQueryParameter returns the first value, so the earlier value wins
     * here, unlike in toOtherQueryParams.
     */
    fun toQueryParams(url: String): Map<String, String> {
        try {
            val queryParams = LinkedHashMap<String, String>()
            val uri = Uri.parse(url) ?: return queryParams
            // Opaque URIs such as "mailto:" make this throw UnsupportedOperationException, which
            // falls back to splitting the whole string. getQueryParameter already decodes each
            // value.
            val queryNames = uri.queryParameterNames
            for (queryName in queryNames) {
                val value = uri.getQueryParameter(queryName) ?: ""
                queryParams[queryName] = value
            }
            return queryParams
        } catch (ex: UnsupportedOperationException) {
            return url.toOtherQueryParams()
        }
    }

    fun String.decodeUTF8(): String {
        return try {
            URLDecoder.decode(this, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            this
        }
    }

    /**
     * %02x formats a negative Byte as unsigned, so -1 becomes "ff" and every byte gives two
     * lowercase digits.
     */
    fun bytesToHex(byteArr: ByteArray): String {
        val result = StringBuilder()
        for (b in byteArr) {
            result.append(String.format("%02x", b))
        }
        return result.toString()
    }

    /**
     * This returns -1 when there is no match at or after index.
     */
    fun matchDetails(inputString: String, whatToFind: String, index: Int = 0): Int {
        return inputString.indexOf(whatToFind, index)
    }

    /**
     * Form encoding turns spaces into "+", not "%20".
     */
    fun urlEncode(s: String): String {
        try {
            return URLEncoder.encode(s, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            DebugLog.e("UTF-8 should always be supported " + e.printStackTrace())
            return ""
        }
    }

}
