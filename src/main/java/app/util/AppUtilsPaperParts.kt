/*
 * Finds a sheet of paper in an image and flattens it. detectCorners shrinks the frame and turns it
 * into an edge map (preprocessImage, then extractEdges). It finds straight segments (detectLines),
 * joins near-collinear ones (mergeCollinearLines) and sorts them into side candidates by angle and
 * position (filterLinesByAngle). It then keeps the best-scoring large quadrilateral
 * (findBestQuad), nudges each side (refineQuadrilateral, findBestEdge) and scales the corners back
 * to full size. perspectiveCorrect takes four corners ordered top-left, top-right, bottom-right,
 * bottom-left and warps the image onto an upright rectangle. The object keeps no state, and each
 * call allocates its own Mats.
 */
package app.util
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.co.draratia.prm.util.Corners
import jp.co.draratia.prm.util.DebugLog
import jp.co.draratia.prm.util.ImageCorrection
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt
import org.opencv.core.Point as CvPoint
import org.opencv.core.Rect as CvRect
import org.opencv.core.Size as CvSize

// The app's OpenCV paper-edge detection and perspective crop (PhotoCaptureCallback calls
// detectCorners and perspectiveCorrect). Values the shrinker dropped from the OpenCV calls, filled
// in with OpenCV's usual ones:
// - the 4-point Mats (and reducedMat, which resize reallocates): 1 column, CV_32FC2
// - masks and edge maps: CV_8UC1; the gray working Mats (bg, sharpened): CV_8UC1
// - Imgproc.Canny thresholds: 50.0 and 150.0
// - Imgproc.GaussianBlur sigmaX: 0.0 (taken from the 5x5 kernel)
// - Imgproc.HoughLinesP rho 1.0, theta PI / 180
// - Imgproc.morphologyEx op: MORPH_CLOSE; getStructuringElement shape: MORPH_RECT
// - Mat.get column: 0
object AppUtilsPaperParts {
    fun perspectiveCorrect(mat: Mat, pts: kotlin.collections.List<CvPoint>): Mat {
        // Destructuring reads indices 0 to 3, so the list needs at least four points in the order
        // tl, tr, br, bl; a shorter list throws.
        val (tl, tr, br, bl) = pts

        val widthBottom = sqrt((br.y - bl.y).pow(2) + (br.x - bl.x).pow(2))
        val widthTop = sqrt((tr.y - tl.y).pow(2) + (tr.x - tl.x).pow(2))
        val imageWidth = max(widthBottom, widthTop)

        val heightRight = sqrt((tr.y - br.y).pow(2) + (tr.x - br.x).pow(2))
        val heightLeft = sqrt((tl.y - bl.y).pow(2) + (tl.x - bl.x).pow(2))
        val imageHeight = max(heightRight, heightLeft)

        // Each ratio compares the longer of two opposite sides to the shorter one, so it is at
        // least 1. Example: top 100 and bottom 80 give widthRatio 1.25; right 200 and left 190
        // give heightRatio about 1.053.
        val widthRatio = imageWidth / min(widthBottom, widthTop)
        val heightRatio = imageHeight / min(heightRight, heightLeft)

        // Stretch the shorter side so both sides keep the larger distortion ratio
        var targetWidth = imageWidth
        val targetHeight: Double
        // With the example numbers widthRatio wins, so the output is 100 wide and 200 * 1.25 = 250
        // tall; only one axis is ever stretched.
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

        val src = Mat(4, 1, CvType.CV_32FC2)
        val dst = Mat(4, 1, CvType.CV_32FC2)
        // The doubles are stored as floats in the two-channel point Mats, one row per corner in
        // the same order as pts.
        src.put(
            0, 0,
            *doubleArrayOf(
                tl.x, tl.y,
                tr.x, tr.y,
                br.x, br.y,
                bl.x, bl.y
            )
        )

        // The destination corners map tl to the origin and go round clockwise, so the warped
        // result comes out upright.
        dst.put(
            0, 0,
            *doubleArrayOf(
                0.0, 0.0,
                targetSize.width, 0.0,
                targetSize.width, targetSize.height,
                0.0, targetSize.height
            )
        )

        val im = Imgproc.getPerspectiveTransform(src, dst)
        // dst is reused as the output, so its point data is replaced by the warped image of
        // targetSize; the caller owns the returned Mat.
        Imgproc.warpPerspective(mat, dst, im, targetSize)

        im.release()
        src.release()
        Log.i("PaperProcessor", "crop finish")
        return dst
    }

    fun filterLinesByAngle(
        lines: kotlin.collections.List<ImageCorrection.Line>,
        minDegrees: Double,
        maxDegrees: Double,
        rect: CvRect
    ): kotlin.collections.List<ImageCorrection.Line> {
        // Multiplying by pi/180 converts degrees to radians so the bounds can be compared with
        // Line.angle().
        val minRadians = minDegrees * 0.017453292519943295
        val maxRadians = maxDegrees * 0.017453292519943295
        val filteredLines = mutableListOf<ImageCorrection.Line>()

        lines
            .filter { line ->
                val angle = line.angle().toDouble()
                // The range is half-open, so a line whose angle equals maxDegrees is excluded; the
                // 155 to 180 call therefore leaves out exactly 180 degrees.
                angle in (minRadians)..<(maxRadians)
            }
            .forEach { line ->
                val p1 = line.center()
                // The segment's centre, not its endpoints, must lie inside the half-open rect, so
                // a long line can reach outside the region and still be kept.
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
        // 70 degrees in radians; every pairing of a side line with the top or bottom line must
        // meet at no less than this angle.
        val threshold = 70 * 0.017453292519943295
        val quadList = mutableListOf<ImageCorrection.Quadrilateral>()

        // Every combination is tried, so the work grows with the product of the four list sizes.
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

                        // minimumArea is in the same pixel units as the lines, which detectCorners
                        // sets to 30% of the reduced frame.
                        if (quad.area() < minimumArea) return@forEach
                        quadList.add(quad)
                    }
                }
            }
        }
        DebugLog.i("***** quadList.size:${quadList.size}")

        if (quadList.isEmpty()) return null

        var bestQuad = quadList.first()
        // A single candidate is returned without calling match, so scoring happens only when there
        // is a choice.
        if (quadList.size < 2) return bestQuad

        var bestScore = bestQuad.match(mat, 3)
        quadList.drop(1).forEach { quad ->
            val score = quad.match(mat, 3)
            // The comparison is strict, so on a tie the earlier quad in loop order is kept.
            if (bestScore < score) {
                bestQuad = quad
                bestScore = score
            }
        }
        return bestQuad
    }

    fun detectCorners(mat: Mat): Corners? {
        try {
            val scalingManager = ImageCorrection.ScalingManager(mat.size())
            // Everything up to the corner restore works at the size returned by reduce(400); the
            // scalingManager later maps points back to mat's size.
            val reduced = scalingManager.reduce(400)
            val reducedMat = Mat(4, 1, CvType.CV_32FC2)
            // resize replaces reducedMat's four-point layout with a scaled copy of the input.
            Imgproc.resize(mat, reducedMat, reduced)
            val sharpened = preprocessImage(reducedMat)
            val bitmap = extractEdges(sharpened)

            // An empty Hough result means no candidate edges, so detection gives up early.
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

            // Top and bottom both use 75 to 105 degrees, so the two sets differ only by their
            // band: the top third or the bottom third.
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

            // Example: a 400 by 300 reduced frame needs a quad area of at least 36000.
            val minimumArea = reduced.width * reduced.height * 0.3 // minimum 30%

            val bestQuad = findBestQuad(leftLines, rightLines, topLines, bottomLines, bitmap, minimumArea.toInt())
                ?: return null

            // The quad is scored on the strongly closed edge map, while refinement uses the Canny
            // output closed with only a 3x3 kernel, which bridges fewer gaps.
            val refined = refineQuadrilateral(bestQuad, applySmallKernel(sharpened))

            val corners = arrayListOf(
                scalingManager.restore(refined.tl),
                scalingManager.restore(refined.tr),
                scalingManager.restore(refined.br),
                scalingManager.restore(refined.bl)
            )
            return Corners(corners, mat.size())
        } catch (e: Exception) {
            e.printStackTrace()
            // Any OpenCV or geometry exception is logged and reported, and the method then returns
            // null just as for a failed detection.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return null
    }

    fun detectLines(mat: Mat, reduced: CvSize): kotlin.collections.List<ImageCorrection.Line> {
        val lines = mutableListOf<ImageCorrection.Line>()
        // Lengths scale with frame size. Example: 400 by 300 gives avgLen 70, so a line needs 105
        // votes and a length of 70 and may bridge gaps up to 3.5 pixels.
        val avgLen = (reduced.height + reduced.width) / 10
        val linesP = Mat.zeros(reduced, CvType.CV_8UC1)

        Imgproc.HoughLinesP(
            mat,
            linesP,
            1.0,
            Math.PI / 180,
            (1.5 * avgLen).toInt(),
            avgLen,
            avgLen / 20
        )

        // HoughLinesP writes one row per segment holding x1, y1, x2, y2; with no segments there
        // are zero rows and the list stays empty.
        for (o in 0 until linesP.rows()) {
            val data = linesP.get(o, 0)
            lines.add(ImageCorrection.Line(data[0], data[1], data[2], data[3]))
        }
        linesP.release()

        return lines
    }

    fun preprocessImage(mat: Mat): Mat {
        val size = CvSize(mat.size().width, mat.size().height)
        val bg = Mat(size, CvType.CV_8UC1)
        val sharpened = Mat(size, CvType.CV_8UC1)
        val sharpenedU = Mat(size, CvType.CV_8UC1)
        // The input is first converted to a single gray channel; blur and Canny then work on that
        // channel.
        Imgproc.cvtColor(mat, bg, 11)
        Imgproc.GaussianBlur(bg, sharpened, CvSize(5.0, 5.0), 0.0)

        // The result is a binary edge map, not a sharpened gray image, despite the variable names
        // used later.
        Imgproc.Canny(sharpened, sharpenedU, 50.0, 150.0)
        return sharpenedU
    }

    fun extractEdges(mat: Mat): Mat {
        val size = CvSize(mat.size().width, mat.size().height)
        val small = Mat(size, CvType.CV_8UC1)
        val large = Mat(size, CvType.CV_8UC1)
        val out = Mat(size, CvType.CV_8UC1)

        Imgproc.morphologyEx(
            mat,
            small,
            Imgproc.MORPH_CLOSE,
            Imgproc.getStructuringElement(
                Imgproc.MORPH_RECT,
                CvSize(7.0, 7.0)
            )
        )
        Imgproc.morphologyEx(
            mat,
            large,
            Imgproc.MORPH_CLOSE,
            Imgproc.getStructuringElement(
                Imgproc.MORPH_RECT,
                CvSize(3.0, 3.0)
            )
        )
        // The two closings are combined pixel by pixel, so an edge pixel set by either kernel size
        // is kept.
        Core.bitwise_or(small, large, out)
        return out
    }

    fun applySmallKernel(mat: Mat): Mat {
        val size = CvSize(mat.size().width, mat.size().height)
        val bg = Mat(size, CvType.CV_8UC1)
        Imgproc.morphologyEx(
            mat,
            bg,
            Imgproc.MORPH_CLOSE,
            Imgproc.getStructuringElement(
                Imgproc.MORPH_RECT,
                CvSize(3.0, 3.0)
            )
        )
        return bg
    }

    fun findBestEdge(enumerator: ImageCorrection.EdgeEnumerator, mat: Mat): ImageCorrection.Line {
        // Each candidate edge is scored against mat by match with 1 as its second argument.
        val edges = enumerator.list(5)
        val vals = mutableListOf<Int>()
        for (edge in edges) {
            vals.add(edge.match(mat, 1))
        }
        val deltas = mutableListOf<Int>()
        // A delta is a score's change from the previous candidate; the first is fixed at 0.
        for (o in 0 until vals.size) {
            deltas.add(if (o == 0) 0 else (vals[o] - vals[o - 1]))
        }
        var best: Int = 0
        var bestIdx: Int = 0
        // The largest positive jump wins, and index 0 stays if no jump is positive. Example:
        // scores 10, 12, 30, 31, 5 give deltas 0, 2, 18, 1, -26, so index 2 is chosen.
        deltas.forEachIndexed { idx, value ->
            if (best < value) {
                best = value
                bestIdx = idx
            }
        }
        return edges[bestIdx]
    }

    fun refineQuadrilateral(quad: ImageCorrection.Quadrilateral, mat: Mat): ImageCorrection.Quadrilateral {
        // Each side gets a direction pair: -1,0 for left, 0,-1 for top, 0,1 for bottom and 1,0 for
        // right, each pointing away from the quad's interior in image coordinates.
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
        // With zero or one segment nothing can merge, which also ends the recursion.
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
                // A null distance counts as 0.0, so that pair is treated as perfectly collinear
                // and merged first.
                val delta = min.distanceToLine(other, center, pathScale) ?: 0.0
                // Only pairs closer than 3, in the units distanceToLine returns, become merge
                // candidates.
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
            // Greedy pass: each segment joins at most one merge per call, so weaker pairs that
            // reuse an index wait for the next recursion. Example: pairs (1,2) at 0.5 and (0,1) at
            // 1 merge 1 with 2, and 0 is copied unchanged.
            if (merged.contains(distances[i].index1) or merged.contains(distances[i].index2)) continue
            val merge = lineSegs[distances[i].index1].mergeToLine(lineSegs[distances[i].index2], center, pathScale)
            if (merge != null) {
                lines.add(merge.round())
            }

            // Both indices are marked even when mergeToLine returns null, so neither segment is
            // copied into the result.
            merged.add(distances[i].index1)
            merged.add(distances[i].index2)
        }
        // Copy the rest
        for (o in 0..lineSegs.size - 1) {
            if (merged.contains(o)) continue
            lines.add(lineSegs[o])
        }
        // The pass repeats on the shorter list until no pair is under the distance limit; each
        // merge removes at least one line, so the list keeps shrinking.
        return mergeCollinearLines(lines, reduced)
    }
}
