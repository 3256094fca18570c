/*
 * Reads the device's real display size in pixels, converts it to whole density-independent pixels,
 * and derives a width-to-height ratio.
 */
package app.analytics

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

class ScreenSize {
  // Display size in density-independent pixels.
  val widthDp: Int
  val heightDp: Int

  constructor(widthDp: Int, heightDp: Int) {
    this.widthDp = widthDp
    this.heightDp = heightDp
  }

  constructor(context: Context) {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val metrics = DisplayMetrics()
    windowManager.defaultDisplay.getRealMetrics(metrics)
    // Division by density truncates toward zero: for example, 1080 px at density 2.625 gives 411
    // dp.
    widthDp = (metrics.widthPixels / metrics.density).toInt()
    heightDp = (metrics.heightPixels / metrics.density).toInt()
  }

  companion object {
    val UNKNOWN = ScreenSize(-1, -1)
  }

  fun aspectRatio(): Float {
    // Float division: for UNKNOWN this gives 1.0, and a zero height gives Infinity or NaN rather
    // than throwing.
    return widthDp.toFloat() / heightDp
  }
}
