package jp.co.draratia.prm.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import xe.a_2
import xe.b_2
import xe.c_2
import xe.e_2
import xe.f_2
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
     * Scale factor from reduce(); restore() reads it, so reduce() must run first.
     */
    class ScalingManager(_size: f_2) {
        val scale = 1.0
        var rate: Float = 0.0f
        val size: f_2 = _size
        fun reduce(maxLength: Int): f_2 {
            // The shorter side is fitted to maxLength, e.g. 4000x3000 with maxLength 600 gives
            // rate 0.2 and 800x600.
            rate = maxLength.toFloat() / min(size.a, size.b).toFloat()
            if (rate >= 1) return size
            return f_2(size.a * rate, size.b * rate)
        }

        /**
         * Maps a point back by dividing by rate, e.g. (100, 50) at rate 0.2 becomes (500, 250).
         */
        fun restore(p: c_2): c_2 {
            return c_2(p.a / rate, p.b / rate)
        }
    }

    class Line(
        val x1: Double,
        val y1: Double,
        val x2: Double,
        val y2: Double
    ) {
        val p1 = c_2(x1, y1)
        val p2 = c_2(x2, y2)
        fun center(): c_2 {
            return c_2(
                (p1.a + p2.a) / 2.0,
                (p1.b + p2.b) / 2.0
            )
        }

        /**
         * Adding PI/2 and folding into [0, PI) makes the result independent of direction:
         * (0,0)->(0,1) and (0,1)->(0,0) both give 0, and a horizontal line gives PI/2.
         */
        fun angle(): Double {
            val angle = atan2(p2.b - p1.b, p2.a - p1.a) + 2 * PI / 4
            return when {
                angle < 0 -> angle + PI
                angle == PI -> 0.0
                angle > PI -> angle - PI
                else -> angle
            }
        }

        fun norm(): Double {
            val dx = p2.a - p1.a
            val dy = p2.b - p1.b
            return sqrt(dx * dx + dy * dy)
        }

        /**
         * The result is folded into [0, PI/2], so direction does not matter. A zero-length line
         * makes the cosine 0/0, so the result is NaN.
         */
        fun angleToLine(other: Line): Double {
            val v1 = c_2(p2.a - p1.a, p2.b - p1.b)
            val v2 = c_2(other.p2.a - other.p1.a, other.p2.b - other.p1.b)
            val cosSim = dot(v1, v2) / (norm() * other.norm())
            return acos(cosSim).let {
                if (it > PI * 0.5) PI - it else it
            }
        }

        fun round(): Line {
            return Line(
                java.lang.Math.round(p1.a).toDouble(),
                Math.round(p1.b).toDouble(),
                Math.round(p2.a).toDouble(),
                Math.round(p2.b).toDouble()
            )
        }

        /**
         * Returns the crossing of the infinite lines, not the segments, so the point may lie
         * outside either segment.
         */
        fun intersectToLine(other: Line): c_2? {
            val a1 = p1
            val a2 = p2
            val b1 = other.p1
            val b2 = other.p2
            val vA = c_2(a2.a - a1.a, a2.b - a1.b)
            val vB = c_2(b2.a - b1.a, b2.b - b1.b)
            val toB1 = c_2(b1.a - a1.a, b1.b - a1.b)
            val toA2 = c_2(a2.a - b1.a, a2.b - b1.b)
            val crossProductB = crossProduct2D(vB, toB1)
            val crossProductA = crossProduct2D(vB, toA2)
            // The sum equals cross(vB, vA), so s_up = cross(vB, b1 - a1) / cross(vB, vA). The
            // threshold is absolute, so it depends on coordinate scale.
            val crossSum = crossProductA + crossProductB
            // Nearly parallel lines are treated as not intersecting.
            if (abs(crossSum) < 1.0) return null
            // Example: A (0,0)-(2,0) and B (1,-1)-(1,1) give -2 / -4 = 0.5, so the result is
            // (1,0).
            val s_up = crossProductB / crossSum
            return c_2(
                a1.a + (s_up * vA.a),
                a1.b + (s_up * vA.b)
            )
        }

        /**
         * Both temporary Mats are released after counting.
         */
        fun match(img: Mat, thickness: Int): Int {
            val type = a_2.a
            val emptyMat = Mat.k(img.size(), type)
            Imgproc.g(emptyMat, p1, p2, e_2(), thickness)
            val dst = Mat.k(img.size(), type)
            Core.a(img, emptyMat, dst)
            val counted = Core.countNonZero(dst)
            emptyMat.release()
            dst.release()
            return counted
        }

        override fun toString(): String {
            return "{p1:(${p1.a},${p1.b}), p2:(${p2.a},${p2.b})}"
        }

        /**
         * Points are paired by order, so both lines should run the same way. The result is the
         * mean distance between the paired circle crossings.
         */
        fun distanceToLine(other: Line, center: c_2, r: Double): Double? {
            val (a1, b1) = intersectToCircle(center, r)
            val (a2, b2) = other.intersectToCircle(center, r)
            if (a1 == null || a2 == null || b1 == null || b2 == null) return null
            val segment1 = Line(a1.a, a1.b, a2.a, a2.b)
            val segment2 = Line(b1.a, b1.b, b2.a, b2.b)
            return (segment1.norm() + segment2.norm()) / 2
        }

        /**
         * Each end is the midpoint of the paired crossings. The first end comes from the crossings
         * on the p2 side.
         */
        fun mergeToLine(other: Line, center: c_2, r: Double): Line? {
            val (a1, b1) = intersectToCircle(center, r)
            val (a2, b2) = other.intersectToCircle(center, r)
            if (a1 == null || a2 == null || b1 == null || b2 == null) return null
            return Line(
                (a2.a + a1.a) / 2,
                (a2.b + a1.b) / 2,
                (b2.a + b1.a) / 2,
                (b2.b + b1.b) / 2
            )
        }


        /**
         * 円と線との交わる座標を出す
         */
        fun intersectToCircle(center: c_2, r: Double): Pair<c_2?, c_2?> {
            val p1 = p1
            val p2 = p2
            val a1 = p1.a
            val b1 = p1.b
            val a2 = p2.a
            val b2 = p2.b
            val a3 = center.a
            val b3 = center.b
            val Dx = a2 - a1
            val Dy = b2 - b1
            val A1 = a1 - a3
            val B1 = b1 - b3
            val A = Dx.pow(2) + Dy.pow(2)
            val B = (Dx * A1) + (Dy * B1)
            val C = A1.pow(2) + B1.pow(2) - r.pow(2)
            val D = (B.pow(2)) - (A * C)
            // A tangent line (D == 0) and a zero-length line (A == 0 gives D == 0) both count as
            // no crossing.
            if (D <= 0.0) return Pair(null, null) //交わらないなら何もない
            // Solves A*s^2 + 2*B*s + C = 0 along p1 + s*(p2 - p1). s is not limited to [0, 1]. For
            // example, (0,0)-(1,0) with centre (0,0) and r 2 gives s = ±2, so the crossings are
            // (2,0) and (-2,0).
            val s1 = (((-B) + Math.sqrt(D)) / A)
            val s2 = (((-B) - Math.sqrt(D)) / A)
            val corner1 = c_2(Dx * s1 + a1, Dy * s1 + b1) //１つ目の座標
            val corner2 = c_2(Dx * s2 + a1, Dy * s2 + b1) //２つ目の座標
            return Pair(corner1, corner2)
        }
    }

    companion object {
        fun dot(line1: c_2, line2: c_2) = line1.a * line2.a + line1.b * line2.b
        fun crossProduct2D(point0: c_2, point1: c_2) =
            point0.a * point1.b - point0.b * point1.a
    }

    class EdgeEnumerator(val line: Line, val dirX: Int, val dirY: Int) {
        fun list(max: Int): List<Line> {
            val lines = arrayListOf<Line>()
            // Offsets run from -max to max + 1 inclusive, giving 2*max + 2 lines. For example, max
            // 2 gives offsets -2..3.
            for (i in -max..(max + 1)) {
                lines.add(
                    Line(
                        line.p1.a + (i * dirX), line.p1.b + (i * dirY),
                        line.p2.a + (i * dirX), line.p2.b + (i * dirY)
                    )
                )
            }
            return lines
        }
    }

    class Quadrilateral(_left: Line, _right: Line, _top: Line, _bottom: Line) {
        val left = _left
        val right = _right
        val top = _top
        val bottom = _bottom
        /**
         * A corner falls back to (0,0) when its two lines are nearly parallel.
         */
        var tl: c_2 = _top.intersectToLine(_left) ?: c_2(0.0, 0.0)
        var tr: c_2 = _top.intersectToLine(_right) ?: c_2(0.0, 0.0)
        var bl: c_2 = _bottom.intersectToLine(_left) ?: c_2(0.0, 0.0)
        var br: c_2 = _bottom.intersectToLine(_right) ?: c_2(0.0, 0.0)

        /**
         * The edges are rebuilt from the corners, not taken from the lines passed in.
         */
        fun rightEdge(): Line {
            return Line(
                tr.a, tr.b,
                br.a, br.b
            )
        }

        fun leftEdge(): Line {
            return Line(
                tl.a, tl.b,
                bl.a, bl.b
            )
        }

        fun topEdge(): Line {
            return Line(
                tl.a, tl.b,
                tr.a, tr.b
            )
        }

        fun bottomEdge(): Line {
            return Line(
                bl.a, bl.b,
                br.a, br.b
            )
        }

        /**
         * On any exception the error is logged and reported, and 0 is returned.
         */
        fun match(img: Mat, thickness: Int): Int {
            try {
                val type = a_2.a
                val euroCoins =
                    Mat.k(img.size(), type)
                Imgproc.i(euroCoins, listOf(b_2(bl, tl, tr, br)), e_2(), thickness)
                val dst = Mat.k(img.size(), type)
                Core.a(img, euroCoins, dst)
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
         * Splits the shape along the bl-tr diagonal into two triangles. For example, the unit
         * square gives 0.5 + 0.5 = 1.
         */
        fun area(): Double {
            val vec1 =
                c_2(bl.a - tl.a, bl.b - tl.b)
            val vec2 =
                c_2(tr.a - tl.a, tr.b - tl.b)
            val vec3 =
                c_2(bl.a - br.a, bl.b - br.b)
            val vec4 =
                c_2(tr.a - br.a, tr.b - br.b)
            return abs(crossProduct2D(vec1, vec2) / 2.0) + (abs(crossProduct2D(vec3, vec4) / 2.0))
        }

        override fun toString(): String {
            return "{上辺:(${topEdge()}), 右辺:(${rightEdge()}), 下辺:(${bottomEdge()}), 左辺:(${leftEdge()})}"
        }
    }
}
