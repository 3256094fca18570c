/*
 * Draws an editable four-corner outline over an image preview and lets the user drag its corners.
 * setCorners must run first: it takes corners in image pixels, or SourceManager defaults, divides
 * them by image-to-screen ratios to get view coordinates, and enables touch handling. Until then
 * touches are ignored and no handles are drawn. A touch-down picks the nearest corner, and each
 * move shifts that same Corner object by the finger's delta and rebuilds the outline;
 * getCorners2Crop multiplies the ratios back in to give image-pixel corners.
 */
package jp.co.draratia.prm.customView

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import jp.co.draratia.prm.util.Corners
import jp.co.draratia.prm.util.SourceManager
import org.opencv.core.Point as Corner
import org.opencv.core.Size as Size2

class PaperRectangle(context: Context, attributes: AttributeSet) : View(context, attributes) {
    /**
     * Stays false until setCorners runs, and gates both touch handling and handle drawing.
     */
    private var hasCorners = false
    private val outlinePaint = Paint()
    private val handlePaint = Paint()
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    /**
     * Image pixels per screen pixel on each axis, set by setCorners and reused by getCorners2Crop
     * to undo the division.
     */
    private var scaleX = 1.0
    private var scaleY = 1.0

    private var topLeft = Corner()
    private var topRight = Corner()
    private var bottomRight = Corner()
    private var bottomLeft = Corner()
    private val outlinePath = Path()
    /**
     * After ACTION_DOWN this refers to one of the four corner fields, so moving it moves that
     * corner; its initial value is a separate object that nothing draws.
     */
    private var touchedCorner = Corner()

    init {
        outlinePaint.color = Color.BLUE
        outlinePaint.isAntiAlias = true
        outlinePaint.isDither = true
        outlinePaint.strokeWidth = 6f
        outlinePaint.style = Paint.Style.STROKE
        outlinePaint.strokeJoin = Paint.Join.ROUND
        outlinePaint.strokeCap = Paint.Cap.ROUND
        outlinePaint.pathEffect = CornerPathEffect(10f)
        handlePaint.color = Color.LTGRAY
        handlePaint.isDither = true
        handlePaint.isAntiAlias = true
        handlePaint.strokeWidth = 4f
        handlePaint.style = Paint.Style.STROKE
    }

    /**
     * The view's context must be an Activity, or the cast below throws. A null Corners falls back
     * to the SourceManager defaults, and the divisions then change the Corner objects obtained
     * here in place.
     */
    fun setCorners(corners: Corners?, size: Size2) {
        hasCorners = true
        topLeft = corners?.corners?.get(0) ?: SourceManager.defaultTl
        topRight = corners?.corners?.get(1) ?: SourceManager.defaultTr
        bottomRight = corners?.corners?.get(2) ?: SourceManager.defaultBr
        bottomLeft = corners?.corners?.get(3) ?: SourceManager.defaultBl

        // Scale from image coordinates to the screen area below the status bar
        val displayMetrics = DisplayMetrics()
        val display = (context as Activity).windowManager.defaultDisplay
        display.getMetrics(displayMetrics)

        val resources = context.resources
        // Looks up the platform status bar height by resource name; if it isn't found, the full
        // screen height is used.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val result = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0

        // Example: a 3000x4000 image on a 1080x2340 screen with a 60 px status bar gives scaleX ≈
        // 2.78 and scaleY = 4000/2280 ≈ 1.75, so an image corner at (1500, 2000) lands at about
        // (540, 1140).
        scaleX = (size.width / displayMetrics.widthPixels)
        scaleY = (size.height / (displayMetrics.heightPixels - result))
        topLeft.x /= scaleX
        topLeft.y /= scaleY
        topRight.x /= scaleX
        topRight.y /= scaleY
        bottomRight.x /= scaleX
        bottomRight.y /= scaleY
        bottomLeft.x /= scaleX
        bottomLeft.y /= scaleY
        updatePath()
    }

    // Scales the corners back to image coordinates in place and returns them
    fun getCorners2Crop(): List<Corner> {
        topLeft.x *= scaleX
        topLeft.y *= scaleY
        topRight.x *= scaleX
        topRight.y *= scaleY
        bottomRight.x *= scaleX
        bottomRight.y *= scaleY
        bottomLeft.x *= scaleX
        bottomLeft.y *= scaleY
        val corner2Crop = listOf(topLeft, topRight, bottomRight, bottomLeft)
        return corner2Crop
    }

    /**
     * Before setCorners it returns false so touches fall through; after that it consumes every
     * event so the rest of the gesture keeps arriving here.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!hasCorners) return false
        if (event == null) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x
                lastTouchY = event.y
                val sourceX = event.x
                val sourceY = event.y
                val allCorners = listOf(topLeft, topRight, bottomRight, bottomLeft)
                // Picks the corner with the smallest squared distance from the touch point. On a
                // tie, the earlier corner in list order wins.
                touchedCorner = allCorners.reduce { c0, c1 ->
                    val c0Distance = (c0.y - sourceY) * (c0.y - sourceY) + (c0.x - sourceX) * (c0.x - sourceX)
                    val c1Distance = (c1.y - sourceY) * (c1.y - sourceY) + (c1.x - sourceX) * (c1.x - sourceX)
                    if (c0Distance > c1Distance) {
                        c1
                    } else {
                        c0
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Applies only the finger's change since the last event, so a grab slightly off a
                // corner doesn't make it jump to the finger.
                touchedCorner.x += event.x - lastTouchX
                touchedCorner.y += event.y - lastTouchY
                updatePath()
                lastTouchY = event.y
                lastTouchX = event.x
            }
        }

        return true
    }

    /**
     * Rebuilds the closed outline in top-left, top-right, bottom-right, bottom-left order and
     * requests a redraw after every corner change.
     */
    private fun updatePath() {
        outlinePath.reset()
        outlinePath.moveTo(topLeft.x.toFloat(), topLeft.y.toFloat())
        outlinePath.lineTo(topRight.x.toFloat(), topRight.y.toFloat())
        outlinePath.lineTo(bottomRight.x.toFloat(), bottomRight.y.toFloat())
        outlinePath.lineTo(bottomLeft.x.toFloat(), bottomLeft.y.toFloat())
        outlinePath.close()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.drawPath(outlinePath, outlinePaint)
        // The outline path is empty until the first updatePath, so only the 20 px handle circles
        // need this guard.
        if (hasCorners) {
            canvas?.drawCircle(topLeft.x.toFloat(), topLeft.y.toFloat(), 20f, handlePaint)
            canvas?.drawCircle(topRight.x.toFloat(), topRight.y.toFloat(), 20f, handlePaint)
            canvas?.drawCircle(bottomLeft.x.toFloat(), bottomLeft.y.toFloat(), 20f, handlePaint)
            canvas?.drawCircle(bottomRight.x.toFloat(), bottomRight.y.toFloat(), 20f, handlePaint)
        }
    }
}
