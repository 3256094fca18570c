/*
 * Pairs a list of OpenCV points with an OpenCV size.
 */
package jp.co.draratia.prm.util

import org.opencv.core.Point
import org.opencv.core.Size

data class Corners(val corners: List<Point>, val size: Size)
