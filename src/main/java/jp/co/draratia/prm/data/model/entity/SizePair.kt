/*
 * Pairs a camera preview size with a picture size as one mutable value.
 */
package jp.co.draratia.prm.data.model.entity

import android.hardware.Camera

data class SizePair(
        var previewSize: Camera.Size,
        var pictureSize: Camera.Size
)
