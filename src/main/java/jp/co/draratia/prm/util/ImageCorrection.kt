/*
 * Geometry helpers for finding a quadrilateral in an image with OpenCV. ScalingManager shrinks an
 * image size and maps points found in the shrunk image back. Lines are measured by angle, length
 * and the number of mask pixels they cover, and pairs of Lines are compared or merged through
 * their crossings with a shared circle. EdgeEnumerator makes parallel shifted copies of a Line.
 * Quadrilateral builds corners from the crossings of its four side Lines and scores its outline
 * against a mask. Every intersection treats a Line as infinite, not as a segment.
 */
package jp.co.draratia.prm.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import org.opencv.core.CvType
import org.opencv.core.MatOfPoint
import org.opencv.core.Point
import org.opencv.core.Scalar
import org.opencv.core.Size
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.atan2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class ImageCorrection {
    data class LineMerge(val index1: Int, val index2: Int, val distance: Double)

    /**
     * Call reduce before restore, because restore divides by the rate that reduce stores.
     */
    class ScalingManager(_size: Size) {
        val scale = 1.0
        var rate: Float = 0.0f
        val size: Size = _size
        /**
         * The rate is maxLength over the shorter side, capped at 1 so the size never grows; for
         * 4000x3000 and maxLength 600 the rate is 0.2 and the result is 800x600.
         */
        fun reduce(maxLength: Int): Size {
            rate = maxLength.toFloat() / min(size.width, size.height).toFloat()
            if (rate >= 1) {
                rate = 1.0f
                return size
            }
            return Size(size.width * rate, size.height * rate)
        }

        fun restore(p: Point): Point {
            return Point(p.x / rate, p.y / rate)
        }
    }

    class Line(
        val x1: Double,
        val y1: Double,
        val x2: Double,
        val y2: Double
    ) {
        val p1 = Point(x1, y1)
        val p2 = Point(x2, y2)
        fun center(): Point {
            return Point(
                (p1.x + p2.x) / 2.0,
                (p1.y + p2.y) / 2.0
            )
        }

        /**
         * Adds a quarter turn to the direction and folds it into [0, PI), so a segment and its
         * reverse give the same value. A left-to-right horizontal line gives PI/2, and
         * (0,0)->(0,10) gives PI/2, then PI, which maps to 0.
         */
        fun angle(): Double {
            val angle = atan2(p2.y - p1.y, p2.x - p1.x) + 2 * PI / 4
            return when {
                angle < 0 -> angle + PI
                angle == PI -> 0.0
                angle > PI -> angle - PI
                else -> angle
            }
        }

        fun norm(): Double {
            val dx = p2.x - p1.x
            val dy = p2.y - p1.y
            return sqrt(dx * dx + dy * dy)
        }

        /**
         * Takes the cosine of the angle between the direction vectors and folds anything above
         * PI/2 back, so the result lies in [0, PI/2] whichever way either line runs.
         */
        fun angleToLine(other: Line): Double {
            val v1 = Point(p2.x - p1.x, p2.y - p1.y)
            val v2 = Point(other.p2.x - other.p1.x, other.p2.y - other.p1.y)
            val cosSim = dot(v1, v2) / (norm() * other.norm())
            return acos(cosSim).let {
                if (it > PI * 0.5) PI - it else it
            }
        }

        fun round(): Line {
            return Line(
                java.lang.Math.round(p1.x).toDouble(),
                Math.round(p1.y).toDouble(),
                Math.round(p2.x).toDouble(),
                Math.round(p2.y).toDouble()
            )
        }

        /**
         * Solves a1 + s*vA on line B: crossSum equals vB x vA and s = vB x (b1 - a1) / crossSum,
         * with s unclamped. For A (0,0)-(10,0) and B (5,-5)-(5,5), both cross products are -50, so
         * s = 0.5 and the point is (5,0). The threshold applies to a cross product, so it scales
         * with both line lengths.
         */
        fun intersectToLine(other: Line): Point? {
            val a1 = p1
            val a2 = p2
            val b1 = other.p1
            val b2 = other.p2
            val vA = Point(a2.x - a1.x, a2.y - a1.y)
            val vB = Point(b2.x - b1.x, b2.y - b1.y)
            val toB1 = Point(b1.x - a1.x, b1.y - a1.y)
            val toA2 = Point(a2.x - b1.x, a2.y - b1.y)
            val crossProductB = crossProduct2D(vB, toB1)
            val crossProductA = crossProduct2D(vB, toA2)
            val crossSum = crossProductA + crossProductB
            // Nearly parallel lines are treated as not intersecting.
            if (abs(crossSum) < 1.0) return null
            val s_up = crossProductB / crossSum
            return Point(
                a1.x + (s_up * vA.x),
                a1.y + (s_up * vA.y)
            )
        }

        /**
         * Counts pixels set both in img and on this line drawn at the given thickness, so img must
         * be single-channel 8-bit and of the same size.
         */
        fun match(img: Mat, thickness: Int): Int {
            val type = CvType.CV_8UC1
            val emptyMat = Mat.zeros(img.size(), type)
            Imgproc.line(emptyMat, p1, p2, Scalar(255.0), thickness)
            val dst = Mat.zeros(img.size(), type)
            Core.bitwise_and(img, emptyMat, dst)
            val counted = Core.countNonZero(dst)
            emptyMat.release()
            dst.release()
            return counted
        }

        override fun toString(): String {
            return "{p1:(${p1.x},${p1.y}), p2:(${p2.x},${p2.y})}"
        }

        /**
         * Pairs the first crossing of each line, then the second crossing of each, and averages
         * the two gaps. The first crossing lies further along p1 to p2, so both lines should point
         * the same way. Returns null if either line misses or only touches the circle.
         */
        fun distanceToLine(other: Line, center: Point, r: Double): Double? {
            val (a1, b1) = intersectToCircle(center, r)
            val (a2, b2) = other.intersectToCircle(center, r)
            if (a1 == null || a2 == null || b1 == null || b2 == null) return null
            val segment1 = Line(a1.x, a1.y, a2.x, a2.y)
            val segment2 = Line(b1.x, b1.y, b2.x, b2.y)
            return (segment1.norm() + segment2.norm()) / 2
        }

        /**
         * Builds a chord from the midpoints of the matching crossings, paired as in
         * distanceToLine.
         */
        fun mergeToLine(other: Line, center: Point, r: Double): Line? {
            val (a1, b1) = intersectToCircle(center, r)
            val (a2, b2) = other.intersectToCircle(center, r)
            if (a1 == null || a2 == null || b1 == null || b2 == null) return null
            return Line(
                (a2.x + a1.x) / 2,
                (a2.y + a1.y) / 2,
                (b2.x + b1.x) / 2,
                (b2.y + b1.y) / 2
            )
        }


        /**
         * 円と線との交わる座標を出す
         */
        fun intersectToCircle(center: Point, r: Double): Pair<Point?, Point?> {
            // Substitutes p1 + s*(Dx,Dy) into the circle equation, giving A s^2 + 2B s + C = 0,
            // where D is a quarter of the discriminant. For (0,0)-(10,0), centre (5,0) and r 5: A
            // is 100, B is -50, C is 0 and D is 2500, so s1 = 1 gives (10,0) and s2 = 0 gives
            // (0,0).
            val p1 = p1
            val p2 = p2
            val a1 = p1.x
            val b1 = p1.y
            val a2 = p2.x
            val b2 = p2.y
            val a3 = center.x
            val b3 = center.y
            val Dx = a2 - a1
            val Dy = b2 - b1
            val A1 = a1 - a3
            val B1 = b1 - b3
            val A = Dx.pow(2) + Dy.pow(2)
            val B = (Dx * A1) + (Dy * B1)
            val C = A1.pow(2) + B1.pow(2) - r.pow(2)
            val D = (B.pow(2)) - (A * C)
            if (D <= 0.0) return Pair(null, null) //交わらないなら何もない
            val s1 = (((-B) + Math.sqrt(D)) / A)
            val s2 = (((-B) - Math.sqrt(D)) / A)
            val corner1 = Point(Dx * s1 + a1, Dy * s1 + b1) //１つ目の座標
            val corner2 = Point(Dx * s2 + a1, Dy * s2 + b1) //２つ目の座標
            return Pair(corner1, corner2)
        }
    }

    companion object {
        fun dot(line1: Point, line2: Point) = line1.x * line2.x + line1.y * line2.y
        fun crossProduct2D(point0: Point, point1: Point) =
            point0.x * point1.y - point0.y * point1.x
    }

    class EdgeEnumerator(val line: Line, val dirX: Int, val dirY: Int) {
        /**
         * Shifts the line by i*(dirX, dirY) for i from -max to max + 1, which gives 2*max + 2
         * lines; max 2 gives shifts -2 to 3.
         */
        fun list(max: Int): List<Line> {
            val lines = arrayListOf<Line>()
            for (i in -max..(max + 1)) {
                lines.add(
                    Line(
                        line.p1.x + (i * dirX), line.p1.y + (i * dirY),
                        line.p2.x + (i * dirX), line.p2.y + (i * dirY)
                    )
                )
            }
            return lines
        }
    }

    /**
     * Corners fall back to (0,0) when a pair of side lines is near parallel. The edge methods read
     * the corner vars, so the edges follow any reassigned corner rather than the side lines.
     */
    class Quadrilateral(_left: Line, _right: Line, _top: Line, _bottom: Line) {
        val left = _left
        val right = _right
        val top = _top
        val bottom = _bottom
        var tl: Point = _top.intersectToLine(_left) ?: Point(0.0, 0.0)
        var tr: Point = _top.intersectToLine(_right) ?: Point(0.0, 0.0)
        var bl: Point = _bottom.intersectToLine(_left) ?: Point(0.0, 0.0)
        var br: Point = _bottom.intersectToLine(_right) ?: Point(0.0, 0.0)

        fun rightEdge(): Line {
            return Line(
                tr.x, tr.y,
                br.x, br.y
            )
        }

        fun leftEdge(): Line {
            return Line(
                tl.x, tl.y,
                bl.x, bl.y
            )
        }

        fun topEdge(): Line {
            return Line(
                tl.x, tl.y,
                tr.x, tr.y
            )
        }

        fun bottomEdge(): Line {
            return Line(
                bl.x, bl.y,
                br.x, br.y
            )
        }

        /**
         * Counts pixels of img lying on the closed outline bl, tl, tr, br. Any exception is
         * printed, reported to Crashlytics and scored as 0.
         */
        fun match(img: Mat, thickness: Int): Int {
            try {
                val type = CvType.CV_8UC1
                val euroCoins =
                    Mat.zeros(img.size(), type)
                Imgproc.polylines(euroCoins, listOf(MatOfPoint(bl, tl, tr, br)), true, Scalar(255.0), thickness)
                val dst = Mat.zeros(img.size(), type)
                Core.bitwise_and(img, euroCoins, dst)
                val counted = Core.countNonZero(dst)
                euroCoins.release()
                dst.release()
                return counted
            }catch(e: Exception){
                (e).printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            return 0
        }

        /**
         * Splits the shape along the bl-tr diagonal and adds triangles tl,bl,tr and br,bl,tr; for
         * a 10 by 10 square each triangle gives 50, for a total of 100.
         */
        fun area(): Double {
            val vec1 =
                Point(bl.x - tl.x, bl.y - tl.y)
            val vec2 =
                Point(tr.x - tl.x, tr.y - tl.y)
            val vec3 =
                Point(bl.x - br.x, bl.y - br.y)
            val vec4 =
                Point(tr.x - br.x, tr.y - br.y)
            return abs(crossProduct2D(vec1, vec2) / 2.0) + (abs(crossProduct2D(vec3, vec4) / 2.0))
        }

        override fun toString(): String {
            return "{上辺:(${topEdge()}), 右辺:(${rightEdge()}), 下辺:(${bottomEdge()}), 左辺:(${leftEdge()})}"
        }
    }
}
