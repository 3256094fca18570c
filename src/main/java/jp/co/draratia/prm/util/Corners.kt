package jp.co.draratia.prm.util

import xe.Corner
import xe.Size2

/**
 * Equality compares the corner list element by element along with the size.
 */
data class Corners(val corners: List<Corner>, val size: Size2)
