/*
 * Gathers runtime helpers in one singleton object: URL and host parsing, an app-op aware
 * permission check, stream adapter conversions, middleware chaining, ad session state checks, a
 * lock-free segment lookup, timestamp conversion, mapping of auth error codes to exceptions,
 * script injection into HTML, billing message builders and lazily created shared executors. Most
 * members stand alone. They share state only through the marker constants declared first and
 * through the static instance fields of SharedExecutor, LazyExecutor and SchedulerRegistry, each
 * created once under a class lock. The adapter functions pair up, so converting a stream and
 * converting it back returns the stored object instead of nesting adapters.
 */
package app.util
import adsession.AdOwner
import adsession.AdSessionState
import analytics.EventTracker
import android.app.AppOpsManager
import android.content.Context
import android.database.Cursor
import android.opengl.GLES20
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.e1_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import attrs.EmptyMetricAttributes
import attrs.MetricAttributes
import builtins.PrimitiveSerializers
import clientconfig.ClientAttributes
import com.android.billingclient.api.c_2
import com.appsflyer.AppsFlyerConversionListener
import com.google.android.gms.internal.play_billing.zzfb
import com.google.android.gms.internal.play_billing.zzff
import com.google.android.gms.internal.play_billing.zzfj
import com.google.firebase.crashlytics.FirebaseCrashlytics
import compat.AppOpsQ
import config.ConfigLine
import content.BodyReader
import datetime.DateTimeParts
import datetime.Timestamp
import descriptors.TypeDescriptor
import deserializers.ForbiddenErrorReader
import deserializers.InternalErrorReader
import deserializers.InvalidParameterErrorReader
import deserializers.InvalidUserPoolConfigurationErrorReader
import deserializers.NotAuthorizedErrorReader
import deserializers.PasswordResetRequiredErrorReader
import deserializers.ResourceNotFoundErrorReader
import deserializers.TooManyRequestsErrorReader
import deserializers.UserNotConfirmedErrorReader
import deserializers.UserNotFoundErrorReader
import encoding.PercentEncoding
import endpoints.EndpointParts
import errorparsing.JsonErrorParser
import errors.ErrorMetadata
import errors.ResponseCopies
import executors.HandlerScheduledExecutor
import executors.LazyExecutor
import executors.SchedulerRegistry
import executors.SharedExecutor
import hooks.StatusListener
import hosts.HostParsing
import httpcall.ServiceResponse
import interception.Middleware
import interception.MiddlewareHandler
import jp.co.draratia.prm.util.Corners
import jp.co.draratia.prm.util.DebugLog
import jp.co.draratia.prm.util.ImageCorrection
import jp.co.osakagas.prizero.R
import listutil.ListLookups
import locks.SuspendLock
import locks.SuspendLockImpl
import lookup.ValueTable
import markers.NamedMarker
import metrics.AttributeConsumer
import metrics.DurationHistogram
import operation.CallContext
import org.json.JSONException
import org.json.JSONObject
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import rawio.IoTimeout
import rawio.OutputStreamRawSink
import rawio.RawBuffer
import rawio.RawSink
import rawio.RawSource
import resolution.ResolveRequest
import resolution.ValueResolver
import runtime.CancellableState
import runtime.EmptyState
import runtime.FailedState
import runtime.RuntimeFunctions
import runtime.StateBox
import scriptinject.HtmlInjection
import sdkcore.TrackerApp
import sdkio.BufferedDataSink
import sdkio.BufferedDataSource
import sdkio.BufferedSinkWrapper
import sdkio.BufferedSourceWrapper
import sdkio.DataSink
import sdkio.DataSource
import sdkio.RequestHandler
import sdkio.ValueHolder
import segments.LinkedNode
import segments.Segment
import serde.FieldDescriptor
import serde.SerializableItem
import serde.SerializableValue
import serde.StructWriter
import serialization.MissingSerializerException
import serialization.ValueSerializer
import shared.Helpers
import source.SourceConfig
import stageadapters.StageAdapter
import stages.ConvertibleStage
import stages.Stage
import streamadapters.DataSinkAdapter
import streamadapters.DataSourceAdapter
import streamadapters.RawSinkAdapter
import streamadapters.RawSourceAdapter
import support.CharChecks
import support.SourceWrapper
import tracing.TraceContext
import ui.ViewEventListener
import urls.HostFormatter
import urls.ParsedUrl
import urls.UrlBuilder
import urls.UrlHost
import urls.UrlParseAction
import urls.UrlParsing
import v4.ServiceException
import vision.CvPoint
import vision.CvRect
import vision.CvSize
import vision.CvTypes
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.IDN
import java.net.InetAddress
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

// Library code that R8 merged into AppUtils (smithy-kotlin/AWS SDK runtime, okio, kotlinx.coroutines
// and serialization, OM SDK, Play Billing internals, KARTE, AndroidX helpers), moved out of AppUtils.kt
// unchanged so that the app's parts of AppUtils can compile; no app code calls these members. It stays
// out of the build (build-excludes.txt): the library types it names are not in the tree.
object AppUtilsLibraryParts : AttributeConsumer, StatusListener, ViewEventListener, ValueResolver {

    // Navigation NavHostFragment styleable; R.attr.defaultNavHost is not linked (navigation resources are dropped).
    val DEFAULT_NAV_HOST_ATTRS = intArrayOf(
        R.attr.defaultNavHost
    )

    /**
     * A single ValueHolder of null, created once with the object and shared by every user of this
     * field.
     */
    val nothingHolder = ValueHolder(null)

    val errCompletingAlready = NamedMarker("COMPLETING_ALREADY", 2)

    val errCompletingWaitingChildren = NamedMarker("COMPLETING_WAITING_CHILDREN", 2)

    val errCompletingRetry = NamedMarker("COMPLETING_RETRY", 2)

    val errTooLateToCancel = NamedMarker("TOO_LATE_TO_CANCEL", 2)

    val errSealed = NamedMarker("SEALED", 2)

    /**
     * Two shared EmptyState instances, one for each boolean value.
     */
    val falseFlag: EmptyState = EmptyState(false)

    val trueFlag: EmptyState = EmptyState(true)

    /**
     * findSegment compares a next link against this marker by identity, so it must remain this one
     * instance.
     */
    val errClosed = NamedMarker("CLOSED", 2)

    val NO_OWNER = NamedMarker("NO_OWNER", 2)

    /**
     * Splits a URL into five parts: scheme name, authority, path, the path with a trailing slash,
     * and whether the host is a name rather than an IP literal. Returns null for a null input, and
     * also when parsing throws any exception.
     */
    fun parseUrl(urlString: String?): EndpointParts? {
        if (urlString == null) {
            return null
        }
        val url: ParsedUrl
        try {
            val builder = UrlBuilder()
            UrlParseAction(urlString, UrlParsing.DEFAULT_DECODING).invoke(builder)
            url = builder.build()
        } catch (e: Exception) {
            return null
        }
        // The port is appended only when it differs from the scheme's default. For https on 443
        // the authority is just the formatted host; on 8443 it becomes host:8443.
        val authority = buildString {
            append(HostFormatter.format(url.host))
            val actualPort = url.port
            val defaultPort = url.scheme.defaultPort
            if (actualPort != defaultPort) {
                append(StringBuilder().append(':').append(actualPort).toString())
            }
        }
        val path = url.path
        // The fourth field always ends in '/': a path of /v1 gives /v1/, and /v1/ is kept as it
        // is.
        return EndpointParts(
            url.scheme.name,
            authority,
            path,
            if (path.endsWith("/")) path else "$path/",
            url.host is UrlHost.Named
        )
    }

    /**
     * Returns 0 when the permission is granted and its app op, if it has one, is allowed. Returns
     * -1 when checkPermission denies it, or when no package can be found for the uid. Returns -2
     * when the app op is not allowed. The check is made for this process's own pid and uid.
     */
    fun checkAppOpPermission(context: Context, permission: String): Int {
        val pid = android.os.Process.myPid()
        val uid = android.os.Process.myUid()
        var callerPackageName: String? = context.packageName

        // checkPermission returns -1 for denied, so any other value goes on to the app op check.
        val permissionResult = context.checkPermission(permission, pid, uid)
        var result = -1
        if (permissionResult != -1) {
            val appOp = AppOpsManager.permissionToOp(permission)
            if (appOp != null) {
                // Taken only when the context has no package name; the first package registered
                // for the uid is used instead.
                if (callerPackageName == null) {
                    val callerPackageNames = context.packageManager.getPackagesForUid(uid)
                    if (callerPackageNames == null || callerPackageNames.isEmpty()) {
                        return result
                    }
                    callerPackageName = callerPackageNames[0]
                }
                val currentUid = android.os.Process.myUid()
                val currentPackageName = context.packageName
                val opResult: Int
                if (currentUid == uid && Objects.equals(currentPackageName, callerPackageName)) {
                    // On API 29 and later, the op is first checked for the calling uid. Only if
                    // that gives mode 0 (allowed) is it checked again for this uid under the
                    // context's op package name. Whichever mode comes last is the result.
                    if (Build.VERSION.SDK_INT >= 29) {
                        val manager = AppOpsQ.getManager(context)
                        var mode = AppOpsQ.checkOpNoThrow(manager, appOp, Binder.getCallingUid(), callerPackageName)
                        if (mode == 0) {
                            mode = AppOpsQ.checkOpNoThrow(manager, appOp, uid, AppOpsQ.getOpPackageName(context))
                        }
                        opResult = mode
                    } else {
                        // Before API 29, and for any caller that is not this same package,
                        // noteProxyOpNoThrow both checks and notes the op for the caller package.
                        opResult = context.getSystemService(AppOpsManager::class.java)
                            .noteProxyOpNoThrow(appOp, callerPackageName)
                    }
                } else {
                    opResult = context.getSystemService(AppOpsManager::class.java)
                        .noteProxyOpNoThrow(appOp, callerPackageName)
                }
                // Any mode other than 0 means the op is not allowed, and that is reported as -2.
                if (opResult != 0) {
                    return -2
                }
            }
            result = 0
        }

        return result
    }

    /**
     * Records the duration as seconds in a double: whole nanoseconds divided by one billion. For
     * example, 1.5 s becomes 1500000000 ns and then 1.5.
     */
    fun recordSeconds(
        receiver: DurationHistogram,
        value: Duration,
        attributes: MetricAttributes = EmptyMetricAttributes.instance,
        context: TraceContext? = null
    ) {
        receiver.record(value.inWholeNanoseconds.toDouble() / 1000000000, attributes)
    }

    /**
     * Looks up a serializer for the full type. When none is found it throws
     * MissingSerializerException naming the type's class, so it never returns null.
     */
    fun serializerFor(receiver: android.support.v4.media.a_2, kType: KType): ValueSerializer<*> {
        return RuntimeFunctions.serializerByType(receiver, kType, true)
            ?: throw MissingSerializerException(
                "Serializer for class '" + Helpers.classOf(kType).simpleName +
                    "' is not found.\nMark the class as @Serializable or provide the serializer explicitly."
            )
    }

    /**
     * Tries the class's compiled serializer first, then the builtin primitive table; returns null
     * when neither has one.
     */
    fun serializerForClass(receiver: KClass<*>): ValueSerializer<*>? {
        return RuntimeFunctions.compiledSerializerOf(receiver) ?: PrimitiveSerializers.BUILTINS[receiver]
    }

    fun wrapSourceConfig(config: SourceConfig): SourceWrapper {
        return SourceWrapper(config)
    }

    /**
     * Opens the file with append off, so any existing contents are truncated. The stream is
     * returned as a DataSink through asBufferedSink.
     */
    fun openFileWriter(receiver: File): DataSink {
        val stream = FileOutputStream(receiver, false)
        return asBufferedSink(OutputStreamRawSink(stream, IoTimeout()))
    }

    /**
     * Nests the handler so the first middleware wraps all the others. With middleware a, b, c the
     * result is MiddlewareHandler(MiddlewareHandler(MiddlewareHandler(handler, c), b), a). With no
     * middleware, the handler itself is returned.
     */
    fun chainMiddleware(handler: RequestHandler, vararg middleware: Middleware): RequestHandler {
        if (middleware.isEmpty()) {
            return handler
        }
        val rest = middleware.take(middleware.size - 1)
        var chain: RequestHandler = MiddlewareHandler(handler, middleware.last())
        rest.asReversed().forEach { next ->
            chain = MiddlewareHandler(chain, next)
        }
        return chain
    }

    /**
     * Passes only when the session config names NATIVE as the impression owner. Any other owner
     * throws IllegalStateException, and a null config throws NullPointerException from
     * requireNonNull.
     */
    fun checkImpressionAllowed(receiver: AdSessionState) {
        val context = receiver.config
        Objects.requireNonNull(context)
        val type = context.impressionOwner

        if (AdOwner.NATIVE != type) {
            throw IllegalStateException("Impression event is not expected from the Native AdSession")
        }
    }

    /**
     * Returns the canonical form of a host, or null when it is invalid. A host containing ':' is
     * treated as an IPv6 literal, with brackets optional. Any other host goes through IDN to ASCII
     * and lower case, then is checked character by character and label by label.
     */
    fun normalizeHost(receiver: String): String? {
        if (receiver.contains(":")) {
            // A literal that decodeIpv6 cannot parse makes the whole result null.
            val address: ByteArray =
                (if (receiver.startsWith("[") && receiver.endsWith("]")) {
                    HostParsing.decodeIpv6(receiver, 1, receiver.length - 1)
                } else {
                    HostParsing.decodeIpv6(receiver, 0, receiver.length)
                }) ?: return null

            val inetAddress = InetAddress.getByAddress(address)
            val bytes = inetAddress.address
            // A 16-byte address is printed in compressed form. An IPv4-mapped literal comes back
            // from InetAddress as a 4-byte address and is returned in dotted form by the branch
            // below.
            if (bytes.size == 16) {
                // Go through the address looking for the longest run of 0s. Each group is 16
                // bits; the run is measured in bytes.
                var runIndex = -1
                var runLength = 0
                var i = 0
                // Example: with groups 2001, db8, five zero groups and then 1, bytes 4 to 13 are
                // zero, so the run starts at index 4 with length 10. The emit loop writes the
                // first two groups, one ':' at the run, then ':' before the last group, which puts
                // two colons in a row.
                while (i < bytes.size) {
                    var j = i
                    while (j < 16 && bytes[j].toInt() == 0 && bytes[j + 1].toInt() == 0) {
                        j += 2
                    }
                    val currentRunLength = j - i

                    // Pick the longest run of 0s in the address that's at least 2 groups long
                    if (currentRunLength > runLength && currentRunLength >= 4) {
                        runIndex = i
                        runLength = currentRunLength
                    }

                    // j stops at a nonzero group or at 16, so adding 2 skips that group as well.
                    // When there is no run, this simply moves to the next group.
                    i = j + 2
                }

                // Emit each 16-bit group
                val result = RawBuffer()
                i = 0
                while (i < bytes.size) {
                    if (i == runIndex) {
                        result.writeByte(':'.code)
                        i += runLength
                        // A run that reaches the end needs a second ':' so the text ends in '::'.
                        // An all-zero address therefore prints as just '::'.
                        if (i == 16) {
                            result.writeByte(':'.code)
                        }
                    } else {
                        if (i > 0) {
                            result.writeByte(':'.code)
                        }
                        val group = (bytes[i].toInt() and 0xff) shl 8 or (bytes[i + 1].toInt() and 0xff)
                        result.writeHex(group)
                        i += 2
                    }
                }
                return result.readText()
            }
            if (bytes.size != 4) {
                throw AssertionError("Invalid IPv6 address: '$receiver'")
            }
            return inetAddress.hostAddress
        }

        try {
            // Convert to the ASCII (punycode) form and lower-case it
            val decodeHost: String = IDN.toASCII(receiver).lowercase(Locale.US)
            // IDN.toASCII throws IllegalArgumentException for labels it cannot convert; the catch
            // below turns that into null.
            if (decodeHost.isEmpty()) return null
            // Invalid character check
            if (decodeHost.any { it.code <= 31 || it.code >= 127 || "".indexOf(it) != -1 }) {
                return null
            }
            // Length check: every label 1..63 characters, total below 254
            var invalid = true
            // The host is accepted once the last label is reached, or a single trailing dot, and
            // every label seen is 1 to 63 characters long. For example, a.b and a. pass. a..b
            // fails on its empty second label, and so does any label of 64 characters.
            if (decodeHost.length in 1..253) {
                var from = 0
                while (true) {
                    val dotIndex = decodeHost.indexOf('.', from)
                    val labelLength = if (dotIndex == -1) decodeHost.length - from else dotIndex - from
                    if (labelLength !in 1..63) {
                        break
                    }
                    if (dotIndex == -1 || dotIndex == decodeHost.length - 1) {
                        invalid = false
                        break
                    }
                    from = dotIndex + 1
                }
            }
            if (invalid) {
                return null
            }
            return decodeHost
        } catch (_: IllegalArgumentException) {
        }
        return null
    }

    /**
     * Walks the segment list from receiver until it finds one whose id is at least targetId and
     * which is not removed. When the list ends, it appends new segments with consecutive ids.
     * Returns errClosed if a closed link is met, and the found segment otherwise.
     */
    fun findSegment(receiver: Segment, targetId: Long, createNewSegment: (Long, Segment) -> Segment): Any {
        var cur = receiver
        while (cur.id < targetId || cur.isRemoved()) {
            val curr = LinkedNode.NEXT_UPDATER.get(cur)
            if (curr === errClosed) return errClosed
            var next = curr as Segment?
            if (next == null) {
                val newSegment = createNewSegment.invoke(cur.id + 1, cur)
                var added: Boolean
                // The compare-and-set links the new segment only while next is still null. If
                // another thread linked one first, the loop exits with added false, the outer loop
                // reads that thread's segment, and this one is discarded.
                while (true) {
                    if (LinkedNode.NEXT_UPDATER.compareAndSet(cur, null, newSegment)) {
                        added = true
                        break
                    }
                    if (LinkedNode.NEXT_UPDATER.get(cur) != null) {
                        added = false
                        break
                    }
                }
                if (!added) {
                    continue
                }
                // A removed cur is unlinked only after the new segment has been linked behind it.
                if (cur.isRemoved()) {
                    cur.remove()
                }
                next = newSegment
            }
            cur = next
        }
        return cur
    }

    /**
     * asSource, asBufferedSink and asBufferedSource each unwrap an adapter of the opposite
     * direction instead of wrapping it again. For a plain DataSource s, asSource(s) gives a
     * DataSourceAdapter, and asBufferedSource of that returns the adapter's stored source.
     */
    fun asSource(receiver: DataSource): RawSource {
        return if (receiver is RawSourceAdapter) receiver.raw else DataSourceAdapter(receiver)
    }

    fun asBufferedSink(receiver: RawSink): DataSink {
        return if (receiver is DataSinkAdapter) receiver.sink else RawSinkAdapter(receiver)
    }

    fun asBufferedSource(receiver: RawSource): DataSource {
        return if (receiver is DataSourceAdapter) receiver.source else RawSourceAdapter(receiver)
    }

    /**
     * The started check runs first, so a session that was never started is reported as not started
     * even if it is also marked finished.
     */
    fun requireStarted(receiver: AdSessionState) {
        if (!receiver.started) throw IllegalStateException("AdSession is not started")
        requireNotFinished(receiver)
    }

    /**
     * Converts calendar fields at a fixed UTC offset to an instant, and accepts two times that
     * LocalDateTime rejects. 24:00:00 becomes 00:00:00 of the next day, and 23:59:60 is clamped to
     * 23:59:59 of the same day. Every other time passes through and is validated by
     * LocalDateTime.of.
     */
    fun toInstant2(receiver: DateTimeParts): Timestamp {
        val parts: List<Int> = if (receiver.hour == 24 && receiver.minute == 0 && receiver.second == 0) {
            listOf(1, 0, 0, 0)
        } else if (receiver.hour == 23 && receiver.minute == 59 && receiver.second == 60) {
            listOf(0, 23, 59, 59)
        } else {
            listOf(0, receiver.hour, receiver.minute, receiver.second)
        }
        val dayOffset = parts[0]
        val hour = parts[1]
        val minute = parts[2]
        val second = parts[3]

        // The day is added before the offset is applied. Day 31 of month 12 at 24:00:00 with a +9
        // hour offset becomes midnight on day 1 of the next year at +9, which is 15:00 UTC on the
        // 31st.
        val instant = LocalDateTime.of(
            receiver.year,
            receiver.month,
            receiver.day,
            hour,
            minute,
            second,
            receiver.nano
        ).plusDays(dayOffset.toLong()).atOffset(ZoneOffset.ofTotalSeconds(receiver.offsetSeconds)).toInstant()

        return Timestamp(instant)
    }

    /**
     * Never returns; it always throws. The body is read once, a copy of the response carrying
     * those bytes is made, and the error code is parsed from the headers and body. If parsing
     * fails, the exception thrown is built from the cause and the copy, with no code lookup. Known
     * codes get their own reader's exception, and any other code gets a plain ServiceException
     * with the parsed message.
     */
    suspend fun handleAuthError(
        receiver: CallContext,
        cin: ServiceResponse
    ): Nothing {
        // The readers below get the payload from wrappedResponse, not from cin, because the body
        // has already been consumed here.
        val msg = BodyReader.readAll(cin.body)
        val wrappedResponse = ResponseCopies.withPayload(cin, msg)

        val reqResp = try {
            JsonErrorParser.instance.parse(cin.headers, msg)
        } catch (ce: Exception) {
            throw android.support.v4.media.c_2.q(ce, wrappedResponse, null)
        }
        val exception: ServiceException = when (reqResp.code) {
            "NotAuthorizedException" -> {
                NotAuthorizedErrorReader().read(receiver, wrappedResponse)
            }
            "ForbiddenException" -> {
                ForbiddenErrorReader().read(receiver, wrappedResponse)
            }
            "UserNotFoundException" -> {
                UserNotFoundErrorReader().read(receiver, wrappedResponse)
            }
            "UserNotConfirmedException" -> {
                UserNotConfirmedErrorReader().read(receiver, wrappedResponse)
            }
            "InternalErrorException" -> {
                InternalErrorReader().read(receiver, wrappedResponse)
            }
            "TooManyRequestsException" -> {
                TooManyRequestsErrorReader().read(receiver, wrappedResponse)
            }
            "InvalidParameterException" -> {
                InvalidParameterErrorReader().read(receiver, wrappedResponse)
            }
            "ResourceNotFoundException" -> {
                ResourceNotFoundErrorReader().read(receiver, wrappedResponse)
            }
            "PasswordResetRequiredException" -> {
                PasswordResetRequiredErrorReader().read(receiver, wrappedResponse)
            }
            else -> {
                ServiceException(reqResp.message)
            }
        }
        // Metadata from the copy and the parsed error is attached before throwing, whichever
        // branch built the exception.
        ErrorMetadata.attach(exception, wrappedResponse, reqResp)
        throw exception
    }

    /**
     * Same mapping as handleAuthError plus one more code, InvalidUserPoolConfigurationException.
     * Here it has its own reader; in handleAuthError it would fall to the generic
     * ServiceException.
     */
    suspend fun handleAuthErrorWithPool(
        receiver: CallContext,
        cin: ServiceResponse
    ): Nothing {
        val msg = BodyReader.readAll(cin.body)
        val wrappedResponse = ResponseCopies.withPayload(cin, msg)

        val reqResp = try {
            JsonErrorParser.instance.parse(cin.headers, msg)
        } catch (ce: Exception) {
            throw android.support.v4.media.c_2.q(ce, wrappedResponse, null)
        }
        val exception: ServiceException = when (reqResp.code) {
            "NotAuthorizedException" -> {
                NotAuthorizedErrorReader().read(receiver, wrappedResponse)
            }
            "ForbiddenException" -> {
                ForbiddenErrorReader().read(receiver, wrappedResponse)
            }
            "UserNotFoundException" -> {
                UserNotFoundErrorReader().read(receiver, wrappedResponse)
            }
            "UserNotConfirmedException" -> {
                UserNotConfirmedErrorReader().read(receiver, wrappedResponse)
            }
            "InternalErrorException" -> {
                InternalErrorReader().read(receiver, wrappedResponse)
            }
            "TooManyRequestsException" -> {
                TooManyRequestsErrorReader().read(receiver, wrappedResponse)
            }
            "InvalidParameterException" -> {
                InvalidParameterErrorReader().read(receiver, wrappedResponse)
            }
            "ResourceNotFoundException" -> {
                ResourceNotFoundErrorReader().read(receiver, wrappedResponse)
            }
            "PasswordResetRequiredException" -> {
                PasswordResetRequiredErrorReader().read(receiver, wrappedResponse)
            }
            "InvalidUserPoolConfigurationException" -> {
                InvalidUserPoolConfigurationErrorReader().read(receiver, wrappedResponse)
            }
            else -> {
                ServiceException(reqResp.message)
            }
        }
        ErrorMetadata.attach(exception, wrappedResponse, reqResp)
        throw exception
    }

    /**
     * Wraps the content in a script element and inserts it at the first place, outside HTML
     * comments, that an ordered list of tag anchors matches. When no anchor matches, the script is
     * put in front of the whole document. The html is first checked to be non-empty, with the
     * given message.
     */
    fun injectScript(scriptContent: String, html: String): String {
        val script = "<script type=\"text/javascript\">$scriptContent</script>"

        checkNotEmpty(html, "HTML is null or empty")

        // Ranges of HTML comments, so that tags inside them are skipped
        val headTagIntRangeList = mutableListOf<IntArray>()

        run {
            var i = 0
            val y = html.length

            // Stores [index of '<!--', index of '-->'] for each comment, and resumes the scan 3
            // characters past '-->'. An unclosed comment covers the rest of the text. For
            // 'a<!--x-->b' the range is [1, 6] and the scan resumes at 9.
            while (i < y) {
                val h = html.indexOf("<!--", i)
                if (h < 0) {
                    i = y
                } else {
                    val hEnd = html.indexOf("-->", h)
                    if (hEnd < 0) {
                        headTagIntRangeList.add(intArrayOf(h, y))
                        i = y
                    } else {
                        headTagIntRangeList.add(intArrayOf(h, hEnd))
                        i = hEnd + 3
                    }
                }
            }
        }

        val ranges = headTagIntRangeList.toTypedArray()
        // The capacity is html plus script plus 16 spare characters, which avoids regrowing the
        // builder for a single insertion.
        val size = html.length + script.length + 16
        val b = StringBuilder(size)
        // The || stops at the first injector that returns true, and what it wrote into b is
        // returned.
        val isH =
            HtmlInjection.injectAfter(html, b, HtmlInjection.FIRST_OPEN_TAG, script, ranges) ||
                    HtmlInjection.injectBefore(html, b, HtmlInjection.FIRST_CLOSE_TAG, script, ranges) ||
                    HtmlInjection.injectAfter(html, b, HtmlInjection.SECOND_OPEN_TAG, script, ranges) ||
                    HtmlInjection.injectBefore(html, b, HtmlInjection.SECOND_CLOSE_TAG, script, ranges) ||
                    HtmlInjection.injectAfter(html, b, HtmlInjection.THIRD_OPEN_TAG, script, ranges) ||
                    HtmlInjection.injectBefore(html, b, HtmlInjection.THIRD_CLOSE_TAG, script, ranges) ||
                    HtmlInjection.injectBefore(html, b, HtmlInjection.FALLBACK_TAG, script, ranges)

        if (isH) {
            return b.toString()
        } else {
            return script + html
        }
    }

    /**
     * Nests a message built from billingResult's two fields and responseCode into a new zzfb, sets
     * requestCode on the outer message, and returns the built result cast to zzfb.
     */
    fun buildBillingResponse(
        responseCode: Int,
        requestCode: Int,
        billingResult: c_2
    ): zzfb {
        val src = zzfb.zzv()
        src.zzi(
            zzfj.zzv().apply {
                zzj(billingResult.a)
                zzi(billingResult.b)
                zzk(responseCode)
            }
        )
        src.zzj(requestCode)
        return src.zzc() as zzfb
    }

    fun requireNotFinished(receiver: AdSessionState) {
        if (receiver.finished) throw IllegalStateException("AdSession is finished")
    }

    /**
     * The text is stripped of fragment and query and trimmed before the bracket test. '[::1]'
     * matches; '::1' without brackets does not.
     */
    fun isIpv6Literal(receiver: ConfigLine): Boolean {
        val host = stripFragmentAndQuery(receiver.text).trim()
        return host.startsWith('[') && host.endsWith(']')
    }

    /**
     * An already buffered sink is returned as it is. Otherwise a RawSinkAdapter is unwrapped to
     * its raw sink, or any other DataSink is adapted, and the result is buffered, so no adapter
     * ends up around another adapter.
     */
    fun toBufferedSinkOrWrap(receiver: DataSink): BufferedDataSink {
        return when (receiver) {
            is BufferedDataSink -> receiver
            else -> BufferedSinkWrapper(
                Helpers.bufferSink(if (receiver is RawSinkAdapter) receiver.raw else DataSinkAdapter(receiver))
            )
        }
    }

    /**
     * Maps each active tracker module's name to its version, then adds a fixed core entry last.
     * JSONObject.put replaces an existing key, so a module named core would be overwritten by it.
     */
    @Throws(JSONException::class)
    fun buildPluginVersionsJson(): JSONObject {
        val json = JSONObject()
        TrackerApp.instance.modules
            .filter { it.isActive() }
            .forEach { json.put(it.name, it.version) }
        json.put("core", "2.21.2")

        return json
    }

    /**
     * Looks up the context's lookup-key attribute in ValueTable and falls back to
     * ValueTable.fallback for an unknown key. The cast throws if the attribute is missing or is
     * not a String.
     */
    override fun resolve(request: ResolveRequest): Any? {
        val context = request.context
        val key = SchedulerRegistry.attributeOf(context, ClientAttributes.LOOKUP_KEY) as String
        return ValueTable.values[key] ?: ValueTable.fallback
    }

    /**
     * These listener methods have empty bodies, so metrics, view events, messages and finish calls
     * sent to this object have no effect.
     */
    override fun consume(attributes: MetricAttributes) {}

    override fun onViewEvent(view: View) {}

    override fun onMessage(message: String) {}

    override fun onFinished() {}

    /**
     * Acts only when a connection exists and the editor has no hint yet. It climbs the view
     * parents, stops at the first e1_2 ancestor, and sets hintText to what that ancestor's a()
     * returns. The connection is returned unchanged in every case.
     */
    fun attachHintText(initial: InputConnection?, outAttrs: EditorInfo, view: View): InputConnection? {
        if (initial != null && outAttrs.hintText == null) {
            var parent: ViewParent? = view.parent
            while (parent is View) {
                if (parent is e1_2) {
                    outAttrs.hintText = parent.a()
                    break
                }
                parent = parent.parent
            }
        }
        return initial
    }

    fun firstElement(`this`: kotlin.collections.List<Any?>): Any? {
        return ListLookups.elementOrNull(`this`)
    }

    /**
     * Reverses wrapResult for failures: a FailedState becomes Result.failure of its cause. Every
     * other value, a CancellableState included, becomes a success that carries the value as it is.
     */
    fun unwrapFailure(value: Any?): Result<Any?> {
        return if (value is FailedState) {
            Result.failure(value.cause)
        } else {
            Result.success(value)
        }
    }

    /**
     * Double-checked lazy creation. The unlocked check avoids taking the class lock once the
     * instance exists. The check inside the lock stops two threads that both saw null from
     * creating two executors.
     */
    fun ioExecutor(): Executor {
        if (SharedExecutor.instance == null) {
            synchronized(SharedExecutor::class.java) {
                if (SharedExecutor.instance == null) {
                    SharedExecutor.instance = SharedExecutor()
                }
            }
        }
        return SharedExecutor.instance
    }

    /**
     * Defers writing: the field receives a SerializableValue that pairs the value with
     * serializeFn, the same kind of item lazyValue builds.
     */
    fun serializeTo(receiver: StructWriter, descriptor: FieldDescriptor, value: Any?, serializeFn: (Any?, Any?) -> Unit) {
        receiver.field(descriptor, SerializableValue(value, serializeFn))
    }

    fun createDispatcherLock(): SuspendLock =
        SuspendLockImpl(false)

    /**
     * Encodes a Result as a plain value. A failure becomes FailedState. A success becomes its
     * value, or a CancellableState pairing the value with failFn when one is given. A success
     * holding null stays null when there is no failFn.
     */
    fun wrapResult(result: Result<Any?>, failFn: ((Throwable) -> Unit)?): Any? {
        val exception = result.exceptionOrNull()
        return if (exception == null) {
            val value = result.getOrNull()
            if (failFn != null) {
                CancellableState(value, failFn)
            } else {
                value
            }
        } else {
            FailedState(exception)
        }
    }

    /**
     * A StateBox yields its inner state, or the box itself when that state is null; any other
     * value is returned unchanged.
     */
    fun unwrapValue(value: Any?): Any? {
        when (value) {
            is StateBox -> return value.state ?: value
        }
        return value
    }

    fun encodeUriComponent(value: String): String {
        return PercentEncoding.encode(value, false)
    }

    /**
     * Same double-checked creation as ioExecutor, locked on LazyExecutor's class.
     */
    fun mainExecutor(): Executor {
        if (LazyExecutor.instance == null) {
            synchronized(LazyExecutor::class.java) {
                if (LazyExecutor.instance == null) {
                    LazyExecutor.instance = LazyExecutor()
                }
            }
        }
        return LazyExecutor.instance
    }

    /**
     * Builds a zzff that carries only the request code.
     */
    fun buildBillingErrorResponse(requestCode: Int): zzff {
        val src = zzff.zzv()
        src.zzi(requestCode)
        return src.zzc() as zzff
    }

    fun lazyValue(value: Any?, serializeFn: (Any?, Any?) -> Unit): SerializableItem =
        SerializableValue(value, serializeFn)

    /**
     * Null counts as not blank. Without determineBySplit the whole string is tested. With it, the
     * string is split using an empty delimiter list, and every resulting piece must be blank.
     */
    fun isBlankOrEmpty(receiver: String?, determineBySplit: Boolean): Boolean {
        return when {
            receiver == null -> false
            !determineBySplit -> RuntimeFunctions.isBlankText(receiver)
            else -> receiver.split(*CharArray(0)).all { RuntimeFunctions.isBlankText(it) }
        }
    }

    /**
     * Returns false at the first character CharChecks forbids, so an empty string gives true.
     */
    fun isAsciiPrintable(receiver: String): Boolean {
        for (i in receiver.indices) {
            if (CharChecks.isForbidden(receiver[i])) {
                return false
            }
        }
        return true
    }

    fun cachedSerialNames(descriptor: TypeDescriptor): Set<String> = Helpers.serialNamesOf(descriptor)

    fun asBufferedSourceWrap(receiver: DataSource): BufferedDataSource = when (receiver) {
        is BufferedDataSource -> receiver
        else -> BufferedSourceWrapper(Helpers.bufferSource(asSource(receiver)))
    }

    /**
     * Same double-checked creation again. The single scheduler is built on a Handler for the main
     * looper and kept in SchedulerRegistry.mainScheduler.
     */
    fun scheduledExecutor(): ScheduledExecutorService {
        if (SchedulerRegistry.mainScheduler == null) {
            synchronized(SchedulerRegistry::class.java) {
                if (SchedulerRegistry.mainScheduler == null) {
                    SchedulerRegistry.mainScheduler = HandlerScheduledExecutor(Handler(Looper.getMainLooper()))
                }
            }
        }
        return SchedulerRegistry.mainScheduler
    }

    /**
     * Only a ConvertibleStage that is not already a StageAdapter is wrapped, so passing a result
     * back in returns it unchanged instead of nesting adapters.
     */
    fun wrapIfNeeded(stage: Stage): Stage {
        return if (stage !is StageAdapter && stage is ConvertibleStage) StageAdapter(stage)
        else stage
    }
}
