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

object AppUtils : AttributeConsumer, StatusListener, AppsFlyerConversionListener, ViewEventListener, ValueResolver {

    var sharedInstance: AppUtils? = null

    val NAME_ATTRS = intArrayOf(
        android.R.attr.name
    )

    val NAME_ATTRS_COPY = intArrayOf(
        android.R.attr.name
    )

    val DEFAULT_NAV_HOST_ATTRS = intArrayOf(
        R.attr.defaultNavHost
    )

    val instanceA: AppUtils = this

    val instanceB: AppUtils = this

    val sliderAttrs = intArrayOf(
        R.attr.minTextSize,
        R.attr.precision,
        R.attr.sizeToFit
    )

    val buttonAttrs = intArrayOf(
        R.attr.contentBtnLeft,
        R.attr.contentBtnRight
    )

    val contentAttrs = intArrayOf(
        R.attr.contentCenter,
        R.attr.contentRight,
        R.attr.imageRight,
        R.attr.isBack,
        R.attr.isClose,
        R.attr.textActionRight
    )

    val scaleTypeAttrs = intArrayOf(
        R.attr.scaleTypeValues
    )

    val instanceJ: AppUtils = this

    val emptyAttrs = intArrayOf()

    val nothingHolder = ValueHolder(null)

    val emptyIntArray = IntArray(0)

    val emptyObjectArray = arrayOfNulls<Any>(0)

    val errCompletingAlready = NamedMarker("COMPLETING_ALREADY", 2)

    val errCompletingWaitingChildren = NamedMarker("COMPLETING_WAITING_CHILDREN", 2)

    val errCompletingRetry = NamedMarker("COMPLETING_RETRY", 2)

    val errTooLateToCancel = NamedMarker("TOO_LATE_TO_CANCEL", 2)

    val errSealed = NamedMarker("SEALED", 2)

    val falseFlag: EmptyState = EmptyState(false)

    val trueFlag: EmptyState = EmptyState(true)

    val instanceW: AppUtils = this

    val errClosed = NamedMarker("CLOSED", 2)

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

    val NO_OWNER = NamedMarker("NO_OWNER", 2)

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
        val authority = buildString {
            append(HostFormatter.format(url.host))
            val actualPort = url.port
            val defaultPort = url.scheme.defaultPort
            if (actualPort != defaultPort) {
                append(StringBuilder().append(':').append(actualPort).toString())
            }
        }
        val path = url.path
        return EndpointParts(
            url.scheme.name,
            authority,
            path,
            if (path.endsWith("/")) path else "$path/",
            url.host is UrlHost.Named
        )
    }

    fun checkAppOpPermission(context: Context, permission: String): Int {
        val pid = android.os.Process.myPid()
        val uid = android.os.Process.myUid()
        var callerPackageName: String? = context.packageName

        val permissionResult = context.checkPermission(permission, pid, uid)
        var result = -1
        if (permissionResult != -1) {
            val appOp = AppOpsManager.permissionToOp(permission)
            if (appOp != null) {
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
                    if (Build.VERSION.SDK_INT >= 29) {
                        val manager = AppOpsQ.getManager(context)
                        var mode = AppOpsQ.checkOpNoThrow(manager, appOp, Binder.getCallingUid(), callerPackageName)
                        if (mode == 0) {
                            mode = AppOpsQ.checkOpNoThrow(manager, appOp, uid, AppOpsQ.getOpPackageName(context))
                        }
                        opResult = mode
                    } else {
                        opResult = context.getSystemService(AppOpsManager::class.java)
                            .noteProxyOpNoThrow(appOp, callerPackageName)
                    }
                } else {
                    opResult = context.getSystemService(AppOpsManager::class.java)
                        .noteProxyOpNoThrow(appOp, callerPackageName)
                }
                if (opResult != 0) {
                    return -2
                }
            }
            result = 0
        }

        return result
    }

    fun recordSeconds(
        receiver: DurationHistogram,
        value: Duration,
        attributes: MetricAttributes = EmptyMetricAttributes.instance,
        context: TraceContext? = null
    ) {
        receiver.record(value.inWholeNanoseconds.toDouble() / 1000000000, attributes)
    }

    fun replaceLast(receiver: MutableList<Any?>, element: Any?): Any? {
        val res = if (receiver.isEmpty()) null else receiver.removeAt(receiver.lastIndex)
        addToList(receiver, element)

        return res
    }

    fun clearFragmentResultListener(receiver: Fragment, key: String) {
        val lifecycleAwareResultListener = receiver.parentFragmentManager.l.remove(key)
        if (lifecycleAwareResultListener != null) {
            lifecycleAwareResultListener.a.b(lifecycleAwareResultListener.c)
        }

        if (FragmentManager.N(2)) {
            Log.v("FragmentManager", "Clearing FragmentResultListener for key $key")
        }
    }

    fun serializerFor(receiver: android.support.v4.media.a_2, kType: KType): ValueSerializer<*> {
        return RuntimeFunctions.serializerByType(receiver, kType, true)
            ?: throw MissingSerializerException(
                "Serializer for class '" + Helpers.classOf(kType).simpleName +
                    "' is not found.\nMark the class as @Serializable or provide the serializer explicitly."
            )
    }

    fun closeCodeMessage(code: Int): String? = when {
        code < 1000 || code >= 5000 -> "Code must be in range [1000,5000): $code"
        code in 1004..1006 || code in 1015..2999 -> "Code $code is reserved and may not be used."
        else -> null
    }

    fun serializerForClass(receiver: KClass<*>): ValueSerializer<*>? {
        return RuntimeFunctions.compiledSerializerOf(receiver) ?: PrimitiveSerializers.BUILTINS[receiver]
    }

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

    fun wrapSourceConfig(config: SourceConfig): SourceWrapper {
        return SourceWrapper(config)
    }

    fun openFileWriter(receiver: File): DataSink {
        val stream = FileOutputStream(receiver, false)
        return asBufferedSink(OutputStreamRawSink(stream, IoTimeout()))
    }

    fun perspectiveCorrect(mat: Mat, pts: kotlin.collections.List<CvPoint>): Mat {
        val (tl, tr, br, bl) = pts

        val widthBottom = sqrt((br.y - bl.y).pow(2) + (br.x - bl.x).pow(2))
        val widthTop = sqrt((tr.y - tl.y).pow(2) + (tr.x - tl.x).pow(2))
        val imageWidth = max(widthBottom, widthTop)

        val heightRight = sqrt((tr.y - br.y).pow(2) + (tr.x - br.x).pow(2))
        val heightLeft = sqrt((tl.y - bl.y).pow(2) + (tl.x - bl.x).pow(2))
        val imageHeight = max(heightRight, heightLeft)

        val widthRatio = imageWidth / min(widthBottom, widthTop)
        val heightRatio = imageHeight / min(heightRight, heightLeft)

        // Stretch the shorter side so both sides keep the larger distortion ratio
        var targetWidth = imageWidth
        val targetHeight: Double
        if (widthRatio > heightRatio) {
            targetHeight = imageHeight * widthRatio
        } else {
            targetWidth *= heightRatio
            targetHeight = imageHeight
        }
        val targetSize = CvSize(
            targetWidth,
            targetHeight
        )

        val src = Mat(4, CvTypes.WORK_TYPE)
        val dst = Mat(4, CvTypes.WORK_TYPE)
        src.d(
            doubleArrayOf(
                tl.x, tl.y,
                tr.x, tr.y,
                br.x, br.y,
                bl.x, bl.y
            )
        )

        dst.d(
            doubleArrayOf(
                0.0, 0.0,
                targetSize.width, 0.0,
                targetSize.width, targetSize.height,
                0.0, targetSize.height
            )
        )

        val im = Imgproc.e(src, dst)
        Imgproc.k(mat, dst, im, targetSize)

        im.f()
        src.f()
        Log.i("PaperProcessor", "crop finish")
        return dst
    }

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

    fun checkImpressionAllowed(receiver: AdSessionState) {
        val context = receiver.config
        Objects.requireNonNull(context)
        val type = context.impressionOwner

        if (AdOwner.NATIVE != type) {
            throw IllegalStateException("Impression event is not expected from the Native AdSession")
        }
    }

    fun filterLinesByAngle(
        lines: kotlin.collections.List<ImageCorrection.Line>,
        minDegrees: Double,
        maxDegrees: Double,
        rect: CvRect
    ): kotlin.collections.List<ImageCorrection.Line> {
        val minRadians = minDegrees * 0.017453292519943295
        val maxRadians = maxDegrees * 0.017453292519943295
        val filteredLines = mutableListOf<ImageCorrection.Line>()

        lines
            .filter { line ->
                val angle = line.angle().toDouble()
                angle in (minRadians)..<(maxRadians)
            }
            .forEach { line ->
                val p1 = line.center()
                val isInRange =
                    rect.x <= p1.x && p1.x < rect.x + rect.width && rect.y <= p1.y && p1.y < rect.y + rect.height

                if (isInRange) {
                    filteredLines.add(line)
                }
            }
        return filteredLines
    }

    fun findBestQuad(
        topLines: kotlin.collections.List<ImageCorrection.Line>,
        bottomLines: kotlin.collections.List<ImageCorrection.Line>,
        leftLines: kotlin.collections.List<ImageCorrection.Line>,
        rightLines: kotlin.collections.List<ImageCorrection.Line>,
        mat: Mat,
        minimumArea: Int
    ): ImageCorrection.Quadrilateral? {
        val threshold = 70 * 0.017453292519943295
        val quadList = mutableListOf<ImageCorrection.Quadrilateral>()

        topLines.forEach { top ->
            bottomLines.forEach { bottom ->
                leftLines.forEach { left ->
                    rightLines.forEach { right ->
                        if ((left.angleToLine(top) < threshold)
                            || (left.angleToLine(bottom) < threshold)
                            || (right.angleToLine(top) < threshold)
                            || (right.angleToLine(bottom) < threshold)
                        ) {
                            // Lines need to be somewhat orthogonal
                            return@forEach
                        }

                        val quad = ImageCorrection.Quadrilateral(top, bottom, left, right)

                        if (quad.area() < minimumArea) return@forEach
                        quadList.add(quad)
                    }
                }
            }
        }
        DebugLog.i("***** quadList.size:${quadList.size}")

        if (quadList.isEmpty()) return null

        var bestQuad = quadList.first()
        if (quadList.size < 2) return bestQuad

        var bestScore = bestQuad.match(mat, 3)
        quadList.drop(1).forEach { quad ->
            val score = quad.match(mat, 3)
            if (bestScore < score) {
                bestQuad = quad
                bestScore = score
            }
        }
        return bestQuad
    }

    fun normalizeHost(receiver: String): String? {
        if (receiver.contains(":")) {
            val address: ByteArray =
                (if (receiver.startsWith("[") && receiver.endsWith("]")) {
                    HostParsing.decodeIpv6(receiver, 1, receiver.length - 1)
                } else {
                    HostParsing.decodeIpv6(receiver, 0, receiver.length)
                }) ?: return null

            val inetAddress = InetAddress.getByAddress(address)
            val bytes = inetAddress.address
            if (bytes.size == 16) {
                // Go through the address looking for the longest run of 0s. Each group is 16
                // bits; the run is measured in bytes.
                var runIndex = -1
                var runLength = 0
                var i = 0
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

                    i = j + 2
                }

                // Emit each 16-bit group
                val result = RawBuffer()
                i = 0
                while (i < bytes.size) {
                    if (i == runIndex) {
                        result.writeByte(':'.code)
                        i += runLength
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
            if (decodeHost.isEmpty()) return null
            // Invalid character check
            if (decodeHost.any { it.code <= 31 || it.code >= 127 || "".indexOf(it) != -1 }) {
                return null
            }
            // Length check: every label 1..63 characters, total below 254
            var invalid = true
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

    fun findSegment(receiver: Segment, targetId: Long, createNewSegment: (Long, Segment) -> Segment): Any {
        var cur = receiver
        while (cur.id < targetId || cur.isRemoved()) {
            val curr = LinkedNode.NEXT_UPDATER.get(cur)
            if (curr === errClosed) return errClosed
            var next = curr as Segment?
            if (next == null) {
                val newSegment = createNewSegment.invoke(cur.id + 1, cur)
                var added: Boolean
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
                if (cur.isRemoved()) {
                    cur.remove()
                }
                next = newSegment
            }
            cur = next
        }
        return cur
    }

    fun asSource(receiver: DataSource): RawSource {
        return if (receiver is RawSourceAdapter) receiver.raw else DataSourceAdapter(receiver)
    }

    fun asBufferedSink(receiver: RawSink): DataSink {
        return if (receiver is DataSinkAdapter) receiver.sink else RawSinkAdapter(receiver)
    }

    fun asBufferedSource(receiver: RawSource): DataSource {
        return if (receiver is DataSourceAdapter) receiver.source else RawSourceAdapter(receiver)
    }

    fun requireStarted(receiver: AdSessionState) {
        if (!receiver.started) throw IllegalStateException("AdSession is not started")
        requireNotFinished(receiver)
    }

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

    suspend fun handleAuthError(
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
            else -> {
                ServiceException(reqResp.message)
            }
        }
        ErrorMetadata.attach(exception, wrappedResponse, reqResp)
        throw exception
    }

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

    fun injectScript(scriptContent: String, html: String): String {
        val script = "<script type=\"text/javascript\">$scriptContent</script>"

        checkNotEmpty(html, "HTML is null or empty")

        // Ranges of HTML comments, so that tags inside them are skipped
        val headTagIntRangeList = mutableListOf<IntArray>()

        run {
            var i = 0
            val y = html.length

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
        val size = html.length + script.length + 16
        val b = StringBuilder(size)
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

    fun isIpv6Literal(receiver: ConfigLine): Boolean {
        val host = stripFragmentAndQuery(receiver.text).trim()
        return host.startsWith('[') && host.endsWith(']')
    }

    fun toBufferedSinkOrWrap(receiver: DataSink): BufferedDataSink {
        return when (receiver) {
            is BufferedDataSink -> receiver
            else -> BufferedSinkWrapper(
                Helpers.bufferSink(if (receiver is RawSinkAdapter) receiver.raw else DataSinkAdapter(receiver))
            )
        }
    }

    @Throws(JSONException::class)
    fun buildPluginVersionsJson(): JSONObject {
        val json = JSONObject()
        TrackerApp.instance.modules
            .filter { it.isActive() }
            .forEach { json.put(it.name, it.version) }
        json.put("core", "2.21.2")

        return json
    }

    override fun resolve(request: ResolveRequest): Any? {
        val context = request.context
        val key = SchedulerRegistry.attributeOf(context, ClientAttributes.LOOKUP_KEY) as String
        return ValueTable.values[key] ?: ValueTable.fallback
    }

    override fun consume(attributes: MetricAttributes) {}

    override fun onViewEvent(view: View) {}

    override fun onMessage(message: String) {}

    override fun onFinished() {}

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

    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
        conversionData?.forEach {
            if (it.key == "is_first_launch" && it.value == true) {
                val properties = conversionData.toMap()
                EventTracker.instance.track("_appsflyer_install", properties)
            }
            Log.i("AppsFlyer", "conversion_attribute:  ${it.key} = ${it.value}")
        }
    }

    fun checkInRange(x: Int, min: Int, max: Int, name: String): Int {
        return if (x < min) {
            throw IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too low)", name, min, max))
        } else if (x > max) {
            throw IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too high)", name, min, max))
        } else {
            x
        }
    }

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

    fun requiresBody(`this`: String): Boolean {
        return `this` != "GET" && `this` != "HEAD"
    }

    fun checkGlError(op: String) {
        val glError = GLES20.glGetError()
        if (glError != 0) {
            throw RuntimeException("$op: glError $glError")
        }
    }

    fun firstElement(`this`: kotlin.collections.List<Any?>): Any? {
        return ListLookups.elementOrNull(`this`)
    }

    fun checkMainThread() {
        checkState(isMainThread(), "Not in application's main thread")
    }

    fun detectCorners(mat: Mat): Corners? {
        try {
            val scalingManager = ImageCorrection.ScalingManager(mat.h())
            val reduced = scalingManager.reduce(400)
            val reducedMat = Mat(4, CvTypes.WORK_TYPE)
            Imgproc.j(mat, reducedMat, reduced)
            val sharpened = preprocessImage(reducedMat)
            val bitmap = extractEdges(sharpened)

            val hough = detectLines(bitmap, reduced)
            if (hough.isEmpty()) {
                return null
            }
            val lines = mergeCollinearLines(hough, reduced)

            var rect =
                filterLinesByAngle(lines, 0.0, 25.0, CvRect(0, 0, (reduced.width / 2).toInt(), (reduced.height).toInt())) // left
            if (rect.isEmpty()) {
                return null
            }
            val leftLines = rect

            rect = filterLinesByAngle(
                lines,
                155.0,
                180.0,
                CvRect((reduced.width / 2).toInt(), 0, (reduced.width / 2).toInt(), (reduced.height).toInt())
            ) // right
            if (rect.isEmpty()) {
                return null
            }
            val rightLines = rect

            rect = filterLinesByAngle(lines, 75.0, 105.0, CvRect(0, 0, (reduced.width).toInt(), (reduced.height / 3).toInt())) // top
            if (rect.isEmpty()) {
                return null
            }
            val topLines = rect

            rect = filterLinesByAngle(
                lines,
                75.0,
                105.0,
                CvRect(0, (2.0 * reduced.height / 3).toInt(), (reduced.width).toInt(), (reduced.height / 3).toInt())
            ) // bottom
            if (rect.isEmpty()) {
                return null
            }
            val bottomLines = rect

            val minimumArea = reduced.width * reduced.height * 0.3 // minimum 30%

            val bestQuad = findBestQuad(leftLines, rightLines, topLines, bottomLines, bitmap, minimumArea.toInt())
                ?: return null

            val refined = refineQuadrilateral(bestQuad, applySmallKernel(sharpened))

            val corners = arrayListOf(
                scalingManager.restore(refined.tl),
                scalingManager.restore(refined.tr),
                scalingManager.restore(refined.br),
                scalingManager.restore(refined.bl)
            )
            return Corners(corners, mat.h())
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return null
    }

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

    fun clampFloat(v: Float, min: Float, max: Float): Float {
        return if (v < min) {
            min
        } else if (v > max) {
            max
        } else {
            v
        }
    }

    fun unwrapFailure(value: Any?): Result<Any?> {
        return if (value is FailedState) {
            Result.failure(value.cause)
        } else {
            Result.success(value)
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
    fun clearFragmentResults(receiver: Fragment, requestKey: String) {
        receiver.parentFragmentManager.e(requestKey)
    }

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
    fun setFragmentResult(receiver: Fragment, requestKey: String, result: Bundle) {
        receiver.parentFragmentManager.e0(requestKey, result)
    }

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
    fun setFragmentResultListener(receiver: Fragment, requestKey: String, listener: (String, Bundle) -> Unit) {
        receiver.parentFragmentManager.f0(requestKey, receiver) { key, result ->
            listener.invoke(key, result)
        }
    }

    fun convertDurationLongCopy(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
    }

    fun singletonSet(element: Any?): Set<Any?> {
        return Collections.singleton(element)
    }

    fun convertDurationLong(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        val sourceScale = sourceUnit.toTimeUnit()
        val targetScale = targetUnit.toTimeUnit()
        return targetScale.convert(value, sourceScale)
    }

    fun toSet(vararg elements: Any?): Set<Any?> {
        return if (elements.isNotEmpty()) elements.toSet() else emptySet()
    }

    fun parseKeyValue(receiver: String): Pair<String, String> {
        val parts = receiver.split(*CharArray(0), limit = 2)
        return Pair(parts[0].trim(), parts[1].trim())
    }

    fun stripFragmentAndQuery(in_: String): String {
        return splitFirst(splitFirst(in_, "#"), ";")
    }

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

    fun splitFirst(value: String, separator: String): String {
        return value.split(separator, limit = 2)[0]
    }

    fun stripPathTrailing(in_: String): String {
        return splitFirst(splitFirst(in_, " #"), " ;")
    }

    fun equalsNullable(a: Any?, b: Any?): Boolean {
        if (a === b) return true

        if (a == null) {
            return false
        }

        return a.equals(b)
    }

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

    fun serializeTo(receiver: StructWriter, descriptor: FieldDescriptor, value: Any?, serializeFn: (Any?, Any?) -> Unit) {
        receiver.field(descriptor, SerializableValue(value, serializeFn))
    }

    fun getSystemProperty(propertyName: String): String? {
        return try {
            System.getProperty(propertyName)
        } catch (e: SecurityException) {
            null
        }
    }

    fun getBooleanProperty(name: String, defaultValue: Boolean): Boolean {
        val value = getSystemProperty(name) ?: return defaultValue
        return value.toBoolean()
    }

    fun findViewByIdRecursive(view: View, id: Int): View? {
        if (view !is ViewGroup) return null

        val childCount = view.childCount
        for (i in 0 until childCount) {
            val findViewById = view.getChildAt(i).findViewById<View?>(id)
            if (findViewById != null) {
                return findViewById
            }
        }

        return null
    }

    fun getSystemPropertyInt(name: String, defaultValue: Int, min: Int = 1, max: Int = Int.MAX_VALUE): Int =
        getLongProperty(name, defaultValue.toLong(), min.toLong(), max.toLong()).toInt()

    fun detectLines(mat: Mat, reduced: CvSize): kotlin.collections.List<ImageCorrection.Line> {
        val lines = mutableListOf<ImageCorrection.Line>()
        val avgLen = (reduced.height + reduced.width) / 10
        val linesP = Mat.k(reduced, CvTypes.MASK_TYPE)

        Imgproc.c(
            mat,
            linesP,
            (1.5 * avgLen).toInt(),
            avgLen,
            avgLen / 20
        )

        for (o in 0 until linesP.g()) {
            val data = linesP.b(o)
            lines.add(ImageCorrection.Line(data[0], data[1], data[2], data[3]))
        }
        linesP.f()

        return lines
    }

    fun getPositiveLongProperty(name: String, defaultValue: Long): Long {
        return getLongProperty(name, defaultValue, 1L, Long.MAX_VALUE)
    }

    fun newCancellationException(message: String?, cause: Throwable?): CancellationException {
        val exception = CancellationException(message)
        exception.initCause(cause)
        return exception
    }

    fun createDispatcherLock(): SuspendLock =
        SuspendLockImpl(false)

    fun getWorkSpecIdColumn(enumerator: Cursor): Int {
        val a = enumerator.getColumnIndex("work_spec_id")
        return if (a < 0) enumerator.getColumnIndex("`work_spec_id`") else a
    }

    fun requireNonNullArg(join: Any?, argName: String) {
        if (join == null) throw IllegalArgumentException(argName)
    }

    fun getColumnIndexOrThrowSafe(cursor: Cursor, columnName: String): Int {
        val a = cursor.getColumnIndex(columnName)
        return if (a < 0) cursor.getColumnIndexOrThrow("`$columnName`") else a
    }

    fun checkNotEmpty(join: String?, message: String) {
        if (TextUtils.isEmpty(join)) {
            throw IllegalArgumentException(message)
        }
    }

    fun preprocessImage(mat: Mat): Mat {
        val size = CvSize(mat.h().width, mat.h().height)
        val bg = Mat(size, CvTypes.BLUR_TYPE)
        val sharpened = Mat(size, CvTypes.BLUR_TYPE)
        val sharpenedU = Mat(size, CvTypes.MASK_TYPE)
        Imgproc.d(mat, bg, 11)
        Imgproc.b(bg, sharpened, CvSize(5.0, 5.0))

        Imgproc.a(sharpened, sharpenedU)
        return sharpenedU
    }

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

    fun extractEdges(mat: Mat): Mat {
        val size = CvSize(mat.h().width, mat.h().height)
        val small = Mat(size, CvTypes.MASK_TYPE)
        val large = Mat(size, CvTypes.MASK_TYPE)
        val out = Mat(size, CvTypes.MASK_TYPE)

        Imgproc.h(
            mat,
            small,
            Imgproc.f(
                CvSize(7.0, 7.0)
            )
        )
        Imgproc.h(
            mat,
            large,
            Imgproc.f(
                CvSize(3.0, 3.0)
            )
        )
        Core.b(small, large, out)
        return out
    }

    fun lastElement(`this`: kotlin.collections.List<Any?>): Any? {
        return `this`[`this`.size - 1]
    }

    fun applySmallKernel(mat: Mat): Mat {
        val size = CvSize(mat.h().width, mat.h().height)
        val bg = Mat(size, CvTypes.MASK_TYPE)
        Imgproc.h(
            mat,
            bg,
            Imgproc.f(
                CvSize(3.0, 3.0)
            )
        )
        return bg
    }

    fun unwrapValue(value: Any?): Any? {
        when (value) {
            is StateBox -> return value.state ?: value
        }
        return value
    }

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

    fun encodeUriComponent(value: String): String {
        return PercentEncoding.encode(value, false)
    }

    fun requireValidCode(code: Int) {
        val message = closeCodeMessage(code)
        if (message != null) {
            throw IllegalArgumentException(message)
        }
    }

    fun findBestEdge(enumerator: ImageCorrection.EdgeEnumerator, mat: Mat): ImageCorrection.Line {
        val edges = enumerator.list(5)
        val vals = mutableListOf<Int>()
        for (edge in edges) {
            vals.add(edge.match(mat, 1))
        }
        val deltas = mutableListOf<Int>()
        for (o in 0 until vals.size) {
            deltas.add(if (o == 0) 0 else (vals[o] - vals[o - 1]))
        }
        var best: Int = 0
        var bestIdx: Int = 0
        deltas.forEachIndexed { idx, value ->
            if (best < value) {
                best = value
                bestIdx = idx
            }
        }
        return edges[bestIdx]
    }

    fun refineQuadrilateral(quad: ImageCorrection.Quadrilateral, mat: Mat): ImageCorrection.Quadrilateral {
        val left = findBestEdge(
            ImageCorrection.EdgeEnumerator(
                quad.leftEdge(),
                -1,
                0
            ),
            mat
        )
        val top = findBestEdge(
            ImageCorrection.EdgeEnumerator(
                quad.topEdge(),
                0,
                -1
            ),
            mat
        )
        val bottom = findBestEdge(
            ImageCorrection.EdgeEnumerator(
                quad.bottomEdge(),
                0,
                1
            ),
            mat
        )
        val right = findBestEdge(
            ImageCorrection.EdgeEnumerator(
                quad.rightEdge(),
                1,
                0
            ),
            mat
        )
        return ImageCorrection.Quadrilateral(left, right, top, bottom)
    }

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

    fun buildBillingErrorResponse(requestCode: Int): zzff {
        val src = zzff.zzv()
        src.zzi(requestCode)
        return src.zzc() as zzff
    }

    fun lazyValue(value: Any?, serializeFn: (Any?, Any?) -> Unit): SerializableItem =
        SerializableValue(value, serializeFn)

    fun isMainThread(): Boolean {
        return Looper.getMainLooper().thread == Thread.currentThread()
    }

    fun isKeyValuePair(receiver: String): Boolean {
        if (!receiver.contains('=')) {
            return false
        }
        val parts = receiver.split(*CharArray(0), limit = 2)
        return parts.size == 2 && parts[0].trim().isNotEmpty()
    }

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

    fun boxBoolean(value: Boolean): Boolean? = value

    fun isBlankOrEmpty(receiver: String?, determineBySplit: Boolean): Boolean {
        return when {
            receiver == null -> false
            !determineBySplit -> RuntimeFunctions.isBlankText(receiver)
            else -> receiver.split(*CharArray(0)).all { RuntimeFunctions.isBlankText(it) }
        }
    }

    fun isAsciiPrintable(receiver: String): Boolean {
        for (i in receiver.indices) {
            if (CharChecks.isForbidden(receiver[i])) {
                return false
            }
        }
        return true
    }

    fun boxLong(value: Long): Long? = value

    /**
     * Iterator for an `array`.
     */
    fun arrayIterator(array: Array<Any?>): Iterator<Any?> = array.iterator()

    fun cachedSerialNames(descriptor: TypeDescriptor): Set<String> = Helpers.serialNamesOf(descriptor)

    fun asBufferedSourceWrap(receiver: DataSource): BufferedDataSource = when (receiver) {
        is BufferedDataSource -> receiver
        else -> BufferedSourceWrapper(Helpers.bufferSource(asSource(receiver)))
    }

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

    fun requireArgument(value: Boolean) {
        if (!value) {
            throw IllegalArgumentException()
        }
    }

    fun wrapIfNeeded(stage: Stage): Stage {
        return if (stage !is StageAdapter && stage is ConvertibleStage) StageAdapter(stage)
        else stage
    }

    fun requireArgumentWithMessage(value: Boolean, lazyMessage: Any?) {
        if (!value) {
            throw IllegalArgumentException(lazyMessage.toString())
        }
    }

    fun mergeCollinearLines(lineSegs: kotlin.collections.List<ImageCorrection.Line>, reduced: CvSize): kotlin.collections.List<ImageCorrection.Line> {
        if (lineSegs.size < 2) return lineSegs
        val pathScale = (reduced.height + reduced.width) / 2
        val center = CvPoint(reduced.width / 2.0, reduced.height / 2.0)
        // Evaluate all combinations
        val a = lineSegs.size - 1
        val distances = mutableListOf<ImageCorrection.LineMerge>()
        for (i in 0..a - 1) {
            for (j in i + 1..a) {
                val other = lineSegs[j]
                val min = lineSegs[i]
                val delta = min.distanceToLine(other, center, pathScale) ?: 0.0
                if (delta >= 3) continue
                distances.add(ImageCorrection.LineMerge(i, j, delta))
            }
        }
        if (distances.isEmpty()) {
            return lineSegs
        }
        // Merge most collinear first
        if (distances.size > 1) {
            // Sorted by distance
            distances.sortBy({
                it.distance
            })
        }
        val g = distances.size - 1
        val merged = mutableListOf<Int>()
        val lines = mutableListOf<ImageCorrection.Line>()
        for (i in 0..g) {
            if (merged.contains(distances[i].index1) or merged.contains(distances[i].index2)) continue
            val merge = lineSegs[distances[i].index1].mergeToLine(lineSegs[distances[i].index2], center, pathScale)
            if (merge != null) {
                lines.add(merge.round())
            }

            merged.add(distances[i].index1)
            merged.add(distances[i].index2)
        }
        // Copy the rest
        for (o in 0..lineSegs.size - 1) {
            if (merged.contains(o)) continue
            lines.add(lineSegs[o])
        }
        return mergeCollinearLines(lines, reduced)
    }
}
