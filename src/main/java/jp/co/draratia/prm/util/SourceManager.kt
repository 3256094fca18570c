package jp.co.draratia.prm.util

import android.content.Context
import org.opencv.core.Mat
import org.opencv.core.Point

/**
 * Holds the picture being cropped and its detected corners between the camera callback and the
 * crop screen. The default corners are used for any corner that was not detected.
 */
class SourceManager {
    companion object {
        var myContext: Context? = null
        var pic: Mat? = null
        var corners: Corners? = null

        val defaultTl = Point(100.0, 100.0)
        val defaultTr = Point(500.0, 100.0)
        val defaultBr = Point(500.0, 700.0)
        val defaultBl = Point(100.0, 700.0)
    }
}
