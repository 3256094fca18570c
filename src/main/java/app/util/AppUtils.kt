/*
 * Gathers unrelated stateless helpers behind one singleton object that also serves as an AppsFlyer
 * conversion listener. The listener callbacks log attribution data and forward the first-launch
 * conversion to EventSender. The rest are independent: argument and state checks, clamping,
 * alignment, duration conversion, sorted-array search, string splitting, system-property reading,
 * fragment-result wiring, cursor column lookup and OpenGL shader compilation. The only shared data
 * are the attribute-id arrays and empty arrays kept as fields. Some helpers call each other, such
 * as checkMainThread through isMainThread and checkState, the property getters through
 * getLongProperty, and requireValidCode through closeCodeMessage.
 */
package app.util

import app.analytics.AnalyticsEvent
import app.analytics.EventSender
import app.analytics.EventValue
import com.appsflyer.AppsFlyerConversionListener
import android.database.Cursor
import android.opengl.GLES20
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import jp.co.osakagas.prizero.R
import java.io.Closeable
import java.io.IOException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlin.math.min
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

object AppUtils : AppsFlyerConversionListener {

    var sharedInstance: AppUtils? = null

    val NAME_ATTRS = intArrayOf(
        android.R.attr.name
    )

    val NAME_ATTRS_COPY = intArrayOf(
        android.R.attr.name
    )

    val instanceA: AppUtils = this

    val instanceB: AppUtils = this

    /**
     * Styleable array meant for obtainStyledAttributes: the TypedArray index of each attribute is
     * its position here, so minTextSize is 0, precision 1 and sizeToFit 2, and reordering shifts
     * every index.
     */
    @JvmField
    val sliderAttrs = intArrayOf(
        R.attr.minTextSize,
        R.attr.precision,
        R.attr.sizeToFit
    )

    @JvmField
    val buttonAttrs = intArrayOf(
        R.attr.contentBtnLeft,
        R.attr.contentBtnRight
    )

    /**
     * Six attribute ids; as with the other arrays, callers read values by position, so the order
     * here is part of the contract.
     */
    @JvmField
    val contentAttrs = intArrayOf(
        R.attr.contentCenter,
        R.attr.contentRight,
        R.attr.imageRight,
        R.attr.isBack,
        R.attr.isClose,
        R.attr.textActionRight
    )

    @JvmField
    val scaleTypeAttrs = intArrayOf(
        R.attr.scaleTypeValues
    )

    val instanceJ: AppUtils = this

    val emptyAttrs = intArrayOf()

    val emptyIntArray = IntArray(0)

    val emptyObjectArray = arrayOfNulls<Any>(0)

    val instanceW: AppUtils = this

    val nameIdTagAttrs = intArrayOf(
        android.R.attr.name,
        android.R.attr.id,
        android.R.attr.tag
    )

    val nameTagAttrs = intArrayOf(
        android.R.attr.name,
        android.R.attr.tag
    )

    val instanceC: AppUtils = this

    /**
     * Removes the last element when there is one, then appends the new element. For example, [a,
     * b] with c becomes [a, c] and returns b; an empty list just gets the element, and the result
     * is null.
     */
    fun replaceLast(receiver: MutableList<Any?>, element: Any?): Any? {
        val res = if (receiver.isEmpty()) null else receiver.removeAt(receiver.lastIndex)
        addToList(receiver, element)

        return res
    }

    @JvmStatic
    fun clearFragmentResultListener(receiver: Fragment, key: String) {
        receiver.parentFragmentManager.clearFragmentResultListener(key)
    }

    /**
     * Returns an error text for an unusable close code, or null when it is allowed. For example,
     * 999 and 5000 are out of range, 1005 and 2000 are reserved, and 1000 or 3000 give null.
     * requireValidCode turns a non-null result into an exception.
     */
    fun closeCodeMessage(code: Int): String? = when {
        code < 1000 || code >= 5000 -> "Code must be in range [1000,5000): $code"
        code in 1004..1006 || code in 1015..2999 -> "Code $code is reserved and may not be used."
        else -> null
    }

    /**
     * Stores the owner as a view tag under a fixed id; passing null clears it.
     */
    fun setViewTreeLifecycleOwner(view: View, lifecycleOwner: LifecycleOwner?) {
        view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner)
    }

    fun setViewTreeViewModelStoreOwner(view: View, viewModelStoreOwner: ViewModelStoreOwner?) {
        view.setTag(R.id.view_tree_view_model_store_owner, viewModelStoreOwner)
    }

    fun appendLineNumber(message: String, lineNumber: Int?): String {
        val completeMessage = buildString {
            append(message)
            if (lineNumber != null) {
                append(" on line $lineNumber.")
            }
            append(" See https://docs.aws.amazon.com/cli/latest/userguide/cli-chap-configure.html for file format details.")
        }
        return completeMessage
    }

    /**
     * Rounds size*4 up to the first value of the form 2^i − 12 with i from 4. For example, size 5
     * gives 20, which equals 2^5 − 12, so the result is 5; size 6 gives 24, rounds to 52 and
     * returns 13. If no candidate fits, the value is left unchanged.
     */
    fun alignSizeUp4(size: Int): Int {
        var alignedSize = size * 4

        val MAX_N = 32.toByte()
        for (i in 4.toByte() until MAX_N) {
            val candidateSize = (1 shl i.toInt()) - (3 shl 2)

            if (alignedSize <= candidateSize) {
                alignedSize = candidateSize
                break
            }
        }
        return alignedSize / 4
    }

    override fun onAppOpenAttribution(
        conversionDataMap: MutableMap<String, String>?
    ) {
        conversionDataMap?.forEach {
            Log.d("AppsFlyer", "onAppOpen_attribute: ${it.key} = ${it.value}")
        }
    }

    override fun onAttributionFailure(errorMessage: String?) {
        Log.e("AppsFlyer", "error onAttributionFailure :  $errorMessage")
    }

    override fun onConversionDataFail(errorMessage: String?) {
        Log.e("AppsFlyer", "error onAttributionFailure :  $errorMessage")
    }

    /**
     * Sends the install event once for each entry whose key is is_first_launch and whose value is
     * the Boolean true, so a string "true" does not match. The whole conversion map goes along as
     * event properties, and every entry is logged whatever its key.
     */
    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
        conversionData?.forEach {
            if (it.key == "is_first_launch" && it.value == true) {
                val properties = conversionData.toMap()
                EventSender.track(AnalyticsEvent(EventValue { "_appsflyer_install" }, properties), null, null)
            }
            Log.i("AppsFlyer", "conversion_attribute:  ${it.key} = ${it.value}")
        }
    }

    /**
     * Both bounds are inclusive, so x equal to min or max is returned. Locale.US keeps the number
     * formatting in the message the same on every device locale.
     */
    fun checkInRange(x: Int, min: Int, max: Int, name: String): Int {
        return if (x < min) {
            throw IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too low)", name, min, max))
        } else if (x > max) {
            throw IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too high)", name, min, max))
        } else {
            x
        }
    }

    fun requireNonNegative(value: Int): Int {
        if (value < 0) {
            throw IllegalArgumentException()
        } else {
            return value
        }
    }

    fun requireNonNegativeWithMessage(value: Int, str: String): Int {
        if (value < 0) {
            throw IllegalArgumentException(str)
        } else {
            return value
        }
    }

    /**
     * Case-sensitive: only the exact strings GET and HEAD return false, and any other method,
     * including "get", returns true.
     */
    fun requiresBody(`this`: String): Boolean {
        return `this` != "GET" && `this` != "HEAD"
    }

    /**
     * glGetError reports one pending error flag at a time. A nonzero value is thrown with the
     * operation name so the failing call can be found.
     */
    fun checkGlError(op: String) {
        val glError = GLES20.glGetError()
        if (glError != 0) {
            throw RuntimeException("$op: glError $glError")
        }
    }

    /**
     * Throws IllegalStateException when called off the thread of the main Looper.
     */
    fun checkMainThread() {
        checkState(isMainThread(), "Not in application's main thread")
    }

    /**
     * The message is built by calling toString on lazyMessage, and only when the value is null.
     */
    fun requireNonNullWithMessage(value: Any?, lazyMessage: Any?): Any {
        if (value == null) {
            throw NullPointerException(lazyMessage.toString())
        }
        return value
    }

    fun addToList(`this`: MutableList<Any?>, element: Any?): Boolean {
        return `this`.add(element)
    }

    fun checkState(value: Boolean, message: String) {
        if (!value) {
            throw IllegalStateException(message)
        }
    }

    /**
     * NaN fails both comparisons, so it is returned unchanged instead of being clamped.
     */
    fun clampFloat(v: Float, min: Float, max: Float): Float {
        return if (v < min) {
            min
        } else if (v > max) {
            max
        } else {
            v
        }
    }

    fun clampInt(v: Int, min: Int, max: Int): Int {
        return if (v < min) {
            min
        } else if (v > max) {
            max
        } else {
            v
        }
    }

    /**
     * Clears the result stored in the parent FragmentManager for the given requestKey.
     *
     * @param requestKey The request key
     */
    @JvmStatic
    fun clearFragmentResults(receiver: Fragment, requestKey: String) {
        receiver.parentFragmentManager.clearFragmentResult(requestKey)
    }

    /**
     * With no pending exception, an error from close propagates as usual. With one, any close
     * failure is attached to it as suppressed, so the original stays the primary error.
     */
    fun closeSuppressed(`this`: Closeable?, exception: Throwable?) {
        if (`this` == null) {
            return
        }
        if (exception == null) {
            `this`.close()
            return
        }
        try {
            `this`.close()
        } catch (closeException: Throwable) {
            exception.addSuppressed(closeException)
        }
    }

    @Throws(IOException::class)
    fun closeQuietly(value: Any) {
        if (value is Closeable) value.close()
    }

    /**
     * Sets a result for the given requestKey in the parent FragmentManager.
     *
     * @param requestKey The request key
     * @param result A bundle with the result
     */
    @JvmStatic
    fun setFragmentResult(receiver: Fragment, requestKey: String, result: Bundle) {
        // The FragmentManager keeps the result under requestKey until a listener for that key is
        // started and receives it.
        receiver.parentFragmentManager.setFragmentResult(requestKey, result)
    }

    /**
     * TimeUnit.convert truncates, so converting one source unit into the target gives 0 when the
     * source is finer. For example, seconds to milliseconds gives 1000 and the value is
     * multiplied. Milliseconds to seconds gives 0, so the inverse factor 1000 is computed and the
     * value is divided instead, which keeps fractions.
     */
    fun convertDuration(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
        val sourceScale = sourceUnit.toTimeUnit()
        val targetScale = targetUnit.toTimeUnit()
        val durationInTargerNs = targetScale.convert(1, sourceScale)
        if (durationInTargerNs > 0) {
            return value * durationInTargerNs
        } else {
            val sourceScaleDuration = sourceScale.convert(1, targetScale)
            return value / sourceScaleDuration
        }
    }

    /**
     * Sets a listener in the parent FragmentManager for results with the given requestKey,
     * bound to the lifecycle of the given fragment.
     *
     * @param requestKey The request key
     * @param listener The listener to be invoked when a result with the associated request key is set.
     */
    @JvmStatic
    fun setFragmentResultListener(receiver: Fragment, requestKey: String, listener: (String, Bundle) -> Unit) {
        // The listener is bound to the receiver's lifecycle, and registering again for the same
        // key replaces the earlier listener.
        receiver.parentFragmentManager.setFragmentResultListener(requestKey, receiver) { key, result ->
            listener.invoke(key, result)
        }
    }

    fun convertDurationLongCopy(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
    }

    fun singletonSet(element: Any?): Set<Any?> {
        return Collections.singleton(element)
    }

    /**
     * TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE or Long.MAX_VALUE on
     * overflow; convertDurationLongCopy performs the same conversion.
     */
    fun convertDurationLong(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        val sourceScale = sourceUnit.toTimeUnit()
        val targetScale = targetUnit.toTimeUnit()
        return targetScale.convert(value, sourceScale)
    }

    /**
     * Duplicates collapse into one element, and iteration follows the order of first occurrence.
     */
    fun toSet(vararg elements: Any?): Set<Any?> {
        return if (elements.isNotEmpty()) elements.toSet() else emptySet()
    }

    /**
     * The limit of 2 keeps any later '=' in the value, so "a = b=c" gives (a, b=c). Input without
     * '=' has no second part and throws IndexOutOfBoundsException; isKeyValuePair checks this
     * case.
     */
    fun parseKeyValue(receiver: String): Pair<String, String> {
        val parts = receiver.split('=', limit = 2)
        return Pair(parts[0].trim(), parts[1].trim())
    }

    /**
     * Cuts at the first '#' and then at the first ';' of what remains, so "x;y#z" gives "x".
     */
    fun stripFragmentAndQuery(in_: String): String {
        return splitFirst(splitFirst(in_, "#"), ";")
    }

    fun splitFirst(value: String, separator: String): String {
        return value.split(separator, limit = 2)[0]
    }

    /**
     * Only separators preceded by a space count, so "v1 #note" gives "v1" while "a#b" stays whole.
     */
    fun stripPathTrailing(in_: String): String {
        return splitFirst(splitFirst(in_, " #"), " ;")
    }

    /**
     * The same reference, including two nulls, is equal. A null a with a non-null b is not;
     * otherwise a.equals(b) decides.
     */
    fun equalsNullable(a: Any?, b: Any?): Boolean {
        if (a === b) return true

        if (a == null) {
            return false
        }

        return a.equals(b)
    }

    /**
     * Returns null for null input, an empty or inverted range, or an end past the length. With
     * reverse, both indices count from the end: "abcdef" with 1 and 3 gives substring(3, 5), which
     * is "de".
     */
    fun substringSafe(i: String?, startIndex: Int, endIndex: Int, reverse: Boolean): String? {
        return if (i == null || startIndex >= endIndex || endIndex > i.length) {
            null
        } else {
            val substring =
                if (reverse) i.substring(i.length - endIndex, i.length - startIndex) else i.substring(
                    startIndex,
                    endIndex
                )
            substring
        }
    }

    fun escapeJson(receiver: String): String {
        // Fast path: when no character needs escaping, the same string instance is returned
        // without copying.
        if (receiver.none { it == '"' || it == '\\' || it in '\u0000'..'\u001f' }) return receiver

        return buildString(receiver.length + 1) {
            for (i in receiver.indices) {
                when (val c = receiver[i]) {
                    '"' -> append("\\\"")
                    '\\' -> append("\\\\")
                    '\n' -> append("")
                    '\r' -> append("")
                    '\t' -> append("")
                    '\b' -> append("")
                    '\u000C' -> append("")
                    else -> {
                        if (c in '\u0000'..'\u001f') {
                            append("")
                            append(c.code.toString(16).padStart(4, '0'))
                        } else {
                            append(c)
                        }
                    }
                }
            }
        }
    }

    /**
     * An absent property returns the default without any range check. A value that does not parse
     * as a Long, or lies outside min..max inclusive, makes error() throw IllegalStateException.
     */
    fun getLongProperty(name: String, defaultValue: Long, min: Long, max: Long): Long {
        var res = defaultValue
        val value = getSystemProperty(name)
        if (value != null) {
            res =
                value.toLongOrNull() ?: error("System property '$name' has unrecognized value '$value'")
            if (res !in min..max) {
                error("System property '$name' should be in range $min..$max, but is '$res'")
            }
        }
        return res
    }

    /**
     * A SecurityException is treated the same as an unset property, and both give null.
     */
    fun getSystemProperty(propertyName: String): String? {
        return try {
            System.getProperty(propertyName)
        } catch (e: SecurityException) {
            null
        }
    }

    /**
     * toBoolean is true only for "true" in any letter case; every other set value gives false.
     */
    fun getBooleanProperty(name: String, defaultValue: Boolean): Boolean {
        val value = getSystemProperty(name) ?: return defaultValue
        return value.toBoolean()
    }

    @JvmStatic
    fun <T : View> findViewByIdRecursive(view: View, id: Int): T? {
        if (view !is ViewGroup) return null

        val childCount = view.childCount
        for (i in 0 until childCount) {
            val findViewById = view.getChildAt(i).findViewById<T?>(id)
            if (findViewById != null) {
                return findViewById
            }
        }

        return null
    }

    /**
     * The result fits in an Int because getLongProperty enforces min..max, which are Int bounds.
     * The default min of 1 rejects zero and negative values.
     */
    fun getSystemPropertyInt(name: String, defaultValue: Int, min: Int = 1, max: Int = Int.MAX_VALUE): Int =
        getLongProperty(name, defaultValue.toLong(), min.toLong(), max.toLong()).toInt()

    fun getPositiveLongProperty(name: String, defaultValue: Long): Long {
        return getLongProperty(name, defaultValue, 1L, Long.MAX_VALUE)
    }

    /**
     * This CancellationException has only a message constructor, so the cause is set afterwards
     * with initCause.
     */
    fun newCancellationException(message: String?, cause: Throwable?): CancellationException {
        val exception = CancellationException(message)
        exception.initCause(cause)
        return exception
    }

    /**
     * Tries the plain column name, then the backtick-quoted form. It returns -1 if neither exists.
     */
    fun getWorkSpecIdColumn(enumerator: Cursor): Int {
        val a = enumerator.getColumnIndex("work_spec_id")
        return if (a < 0) enumerator.getColumnIndex("`work_spec_id`") else a
    }

    fun requireNonNullArg(join: Any?, argName: String) {
        if (join == null) throw IllegalArgumentException(argName)
    }

    /**
     * Falls back to the backtick-quoted name through getColumnIndexOrThrow, which throws
     * IllegalArgumentException when that column is also missing.
     */
    fun getColumnIndexOrThrowSafe(cursor: Cursor, columnName: String): Int {
        val a = cursor.getColumnIndex(columnName)
        return if (a < 0) cursor.getColumnIndexOrThrow("`$columnName`") else a
    }

    /**
     * TextUtils.isEmpty is true for null or zero length; a string of only spaces passes.
     */
    fun checkNotEmpty(join: String?, message: String) {
        if (TextUtils.isEmpty(join)) {
            throw IllegalArgumentException(message)
        }
    }

    /**
     * An empty list throws IndexOutOfBoundsException.
     */
    fun lastElement(`this`: kotlin.collections.List<Any?>): Any? {
        return `this`[`this`.size - 1]
    }

    /**
     * Same rounding as alignSizeUp4 but in units of 8. For example, size 3 gives 24, which rounds
     * to 52; integer division then returns 6.
     */
    fun alignSizeUp8(size: Int): Int {
        var alignedSize = size * 8

        val MAX_N = 32.toByte()
        for (i in 4.toByte() until MAX_N) {
            val candidateSize = (1 shl i.toInt()) - (3 shl 2)

            if (alignedSize <= candidateSize) {
                alignedSize = candidateSize
                break
            }
        }
        return alignedSize / 8
    }

    fun requireValidCode(code: Int) {
        val message = closeCodeMessage(code)
        if (message != null) {
            throw IllegalArgumentException(message)
        }
    }

    fun isMainThread(): Boolean {
        return Looper.getMainLooper().thread == Thread.currentThread()
    }

    /**
     * True only when there is an '=' and the trimmed key is non-empty, so "a=" is accepted and
     * "=x" is not.
     */
    fun isKeyValuePair(receiver: String): Boolean {
        if (!receiver.contains('=')) {
            return false
        }
        val parts = receiver.split('=', limit = 2)
        return parts.size == 2 && parts[0].trim().isNotEmpty()
    }

    /**
     * Searches only the first size elements, which must be sorted ascending. ushr keeps the
     * midpoint right when lo + hi overflows. A miss returns the bitwise inverse of the insertion
     * point: [1, 3, 5] searched for 4 ends with lo 2 and returns -3.
     */
    fun binarySearchInts(array: IntArray, size: Int, value: Int): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = (lo + hi).ushr(1)
            val midVal = array[mid]
            when {
                midVal < value -> lo = mid + 1
                midVal > value -> hi = mid - 1
                else -> return mid // value found
            }
        }
        return lo.inv()
    }

    /**
     * Same algorithm and miss encoding as binarySearchInts, applied to longs.
     */
    fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = (lo + hi).ushr(1)
            val midVal = array[mid]
            when {
                midVal < value -> lo = mid + 1
                midVal > value -> hi = mid - 1
                else -> return mid // value found
            }
        }
        return lo.inv()
    }

    /**
     * Returning a nullable type forces a boxed Boolean on the JVM; boxLong does the same for Long.
     */
    fun boxBoolean(value: Boolean): Boolean? = value

    fun boxLong(value: Long): Long? = value

    /**
     * Iterator for an `array`.
     */
    fun arrayIterator(array: Array<Any?>): Iterator<Any?> = array.iterator()

    /**
     * Needs a current GL context. A zero handle from glCreateShader is returned as is. On a
     * compile failure, the info log is read before the shader is deleted, so no handle is left
     * behind when the exception is thrown.
     */
    fun compileShader(shaderType: Int, source: String): Int {
        val shader = GLES20.glCreateShader(shaderType)
        if (shader != 0) {
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            val compiled = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0)
            if (compiled[0] == 0) {
                val info = GLES20.glGetShaderInfoLog(shader)
                GLES20.glDeleteShader(shader)
                throw RuntimeException(
                    "Could not compile shader $shaderType:$info"
                )
            }
        }
        return shader
    }

    /**
     * Anonymous classes have an empty simple name, so the text after the last dot of the full name
     * is used, such as Outer$1. The output reads like Foo{1b6d3586, using the hex identity hash.
     */
    fun appendObjectIdentity(obj: Any?, builder: StringBuilder) {
        if (obj == null) {
            builder.append("null")
            return
        }
        var name = obj.javaClass.getSimpleName()
        if (name.isEmpty()) {
            val fullName: String = obj.javaClass.getName()
            val dotPos = fullName.lastIndexOf('.')
            name = if (dotPos > 0) fullName.substring(dotPos + 1) else fullName
        }
        builder.append(name)
        builder.append('{')
        builder.append(Integer.toHexString(System.identityHashCode(obj)))
    }

    fun requireArgument(value: Boolean) {
        if (!value) {
            throw IllegalArgumentException()
        }
    }

    /**
     * The message comes from lazyMessage.toString() and is built only when the check fails.
     */
    fun requireArgumentWithMessage(value: Boolean, lazyMessage: Any?) {
        if (!value) {
            throw IllegalArgumentException(lazyMessage.toString())
        }
    }
}
