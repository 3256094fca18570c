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

// The app's OpenCV paper-edge detection and perspective crop from AppUtils (PhotoCaptureCallback
// calls detectCorners/perspectiveCorrect as AppUtils.findCorners/cropPerspective), moved out of
// AppUtils.kt unchanged. Its OpenCV calls are still in obfuscated form (Imgproc.a..k, Mat.b..k,
// vision.Cv*); once they are pointed at the real OpenCV API these members go back into AppUtils.
// It stays out of the build (build-excludes.txt) until then.
object AppUtilsPaperParts {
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
