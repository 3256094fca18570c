/*
 * Top-level helpers for loading, rotating, adjusting, measuring and saving Android bitmaps.
 * decodeBitmap first reads only the image bounds. It then picks a power-of-two sample size through
 * calculateInSampleSize, decodes the file and corrects the EXIF orientation through
 * rotateImageIfNeed and rotateImage. rotateAndSaveToFile re-encodes decodeBitmap's result as a
 * JPEG in the cache directory. resizeImage1024 repeatedly measures the JPEG size with
 * getCompressImageSize and scales down toward 1 MiB. The functions keep no shared state, but
 * overlay recycles both of its inputs.
 */
package jp.co.draratia.prm.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.util.Log
import android.view.View

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

import androidx.exifinterface.media.ExifInterface

/**
 * Bitmapの圧縮読み込み
 *
 * @param path   画像パス
 */
fun decodeBitmap(path: String, maxWidth: Int = 900, maxHeight: Int = 900): Bitmap? {

    var bitmap: Bitmap? = null

    // 初回のみ画像サイズだけ取得する
    val options = BitmapFactory.Options()
    // Bounds-only pass: decodeFile returns no pixels here and only fills outWidth and outHeight
    // for the sample-size choice.
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(path, options)

    // どちらかに指定サイズ以上の場合は、サイズを落として読み込む
    if (options.outWidth >= options.outHeight) {
        // 横が長い場合
        options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight)
    } else {
        // 縦が長い場合
        options.inSampleSize = calculateInSampleSize(options, maxHeight, maxWidth)
    }

    // The branches above swap the limits, so the longer side is always compared against maxWidth.
    // Clearing the flag makes the next decode return pixels.
    options.inJustDecodeBounds = false
    try {
        // A null decode result or a failing EXIF read throws inside this try, so the function
        // returns null instead.
        bitmap = BitmapFactory.decodeFile(path, options).rotateImageIfNeed(path)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return bitmap

}

// BitmapUtils
fun overlay(bmp1: Bitmap, bmp2: Bitmap): Bitmap {
    // The result takes bmp1's size and config, and the `!!` throws if bmp1 has no config.
    val bmpOverLayed = Bitmap.createBitmap(bmp1.width, bmp1.height, bmp1.config!!)
    val canvas = Canvas(bmpOverLayed)
    val matrix = Matrix()
    // Centring offset example: for a 100x100 bmp1 and a 60x40 bmp2, bmp2 is drawn at (20, 30).
    matrix.postTranslate((bmp1.width - bmp2.width).toFloat() / 2,
            (bmp1.height - bmp2.height).toFloat() / 2)
    canvas.drawBitmap(bmp2, matrix, null)
    // bmp2 is centred under bmp1, and the result has bmp1's size and config.
    canvas.drawBitmap(bmp1, 0F, 0F, null)
    // Both inputs are recycled, so callers must not draw or reuse them after this call.
    bmp1.recycle()
    bmp2.recycle()
    return bmpOverLayed
}

fun changeBitmapContrastBrightness(bmp: Bitmap, contrast: Float = 1F, brightness: Float = 0F): Bitmap {
    // Each RGB channel is scaled by contrast squared, and the offset keeps mid-gray fixed. With
    // contrast 2 the scale is 4 and the offset is -382.5 plus brightness, so 127.5 maps to 127.5.
    val lutConst = contrast * contrast
    val lutBright = 0.5F * lutConst
    val colormatrix = ColorMatrix(floatArrayOf(lutConst, 0F, 0F, 0F,
            brightness + 255F * (0.5F - lutBright), 0F, lutConst, 0F, 0F, brightness + 255F * (0.5F - lutBright),
            0F, 0F, lutConst, 0F, brightness + 255F * (0.5F - lutBright), 0F, 0F, 0F, 1F, 0F))
    // The output is always ARGB_8888, and the source bitmap is left untouched.
    val dstBmp = Bitmap.createBitmap(bmp.width, bmp.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(dstBmp)
    val paint = Paint()
    paint.colorFilter = ColorMatrixColorFilter(colormatrix)
    canvas.drawBitmap(bmp, 0F, 0F, paint)
    return dstBmp
}

fun Bitmap.rotateBitmap(angle: Float): Bitmap {
    val source = this
    val matrix = Matrix()
    matrix.postRotate(angle)
    // Filtering is on; a 90 or 270 degree rotation swaps the result's width and height.
    return Bitmap.createBitmap(source, 0, 0, source.width, source.height,
            matrix, true)
}

fun loadBitmapFromView(v: View, width: Int, height: Int): Bitmap {
    // The bitmap uses the view's measured size, so the view must already be measured; a zero size
    // makes createBitmap throw.
    val bmp = Bitmap.createBitmap(v.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bmp)
    v.draw(canvas)
    return bmp
}

fun String.loadBitmapFromFile(): Bitmap {
    val file = this
    val options = BitmapFactory.Options()
    options.inPreferredConfig = Bitmap.Config.ARGB_8888
    return  BitmapFactory.decodeFile(file, options)
}

// Bitmap resize
fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
    // 指定されたサイズの倍数でデコードする。 たとえば2を指定すると1/2にした画像を返す。
    // 1以下を指定された場合は、1にする。
    val height = options.outHeight
    val width = options.outWidth
    var inSampleSize = 1

    // Example: a 4000x3000 image with a 900x900 limit gives halves of 2000x1500. The loop doubles
    // the sample size once to 2 and stops because 750 < 900, so decoding yields 2000x1500.
    if (height > reqHeight || width > reqWidth) {
        val halfHeight = height / 2
        val halfWidth = width / 2

        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
        // height and width larger than the requested height and width.
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2
        }
    }
    return inSampleSize
}

fun getCompressImageSize(bmp: Bitmap, context: Context): Long {
    // The size is measured by writing a JPEG at quality 95 to a cache temp file, reading its
    // length and deleting the file.
    val resultFile = File.createTempFile(
            "resize",
            null,
            context.cacheDir
    )
    val fos = FileOutputStream(resultFile)
    bmp.compress(Bitmap.CompressFormat.JPEG, 95, fos)
    fos.flush()
    fos.close()
    val fi = FileInputStream(resultFile)
    val fileSize = fi.channel.size()
    fi.close()
    resultFile.delete()
    return fileSize
}

fun Bitmap.resizeImage1024(context: Context): Bitmap {
    val input = this
    var width = input.width
    var height = input.height
    val aspectRatio = height.toDouble() / width

    var adjustedWidth = width
    var adjustedHeight = height
    var count = 0
    var bitmap: Bitmap
    // The first measurement; anything under 1 MiB is returned as the same instance without
    // scaling.
    var originalSize = getCompressImageSize(input, context)
    DebugLog.d("***** original size: $originalSize / h:$adjustedHeight / w:$adjustedWidth")
    if (originalSize < (1024 * 1024)) {
        return input
    }
    do {
        // File size roughly follows pixel area, so both sides scale by the square root. A 4 MiB
        // measurement gives a ratio of 0.5 and halves each side.
        val differenceRatio = Math.sqrt((1024 * 1024) / originalSize.toDouble())
        adjustedWidth = Math.floor(adjustedWidth * differenceRatio).toInt()
        adjustedHeight = Math.floor(adjustedHeight * differenceRatio).toInt()
        // The width is snapped down to a multiple of 8, and the height is recomputed from the
        // original aspect ratio.
        if(Math.floorMod(adjustedWidth, 8) != 0) {
            adjustedWidth = Math.floorMod(adjustedWidth, 8).let { adjustedWidth - it }
            adjustedHeight = Math.floor(adjustedWidth * aspectRatio).toInt()
        }
        // The width steps down by 8 until both sides are multiples of 8. If it falls below 1440,
        // the width becomes 1440 and the loop ends with the height possibly unaligned.
        while (Math.floorMod(adjustedWidth, 8) != 0 || Math.floorMod(adjustedHeight, 8) != 0) {
            if (adjustedWidth < 1440) {
                adjustedWidth = 1440
                adjustedHeight = Math.floor(adjustedWidth * aspectRatio).toInt()
                break
            }
            adjustedWidth -= 8
            adjustedHeight = Math.floor(adjustedWidth * aspectRatio).toInt()
        }
        // Each pass scales from the original input, at most 3 times, and the last result is
        // returned even if it is still over 1 MiB.
        bitmap = Bitmap.createScaledBitmap(input, adjustedWidth, adjustedHeight, true)
        originalSize = getCompressImageSize(bitmap, context)
        count++
        DebugLog.d("***** compress size:$originalSize / h:$adjustedHeight / w:$adjustedWidth")
    } while (originalSize > (1024 * 1024) && count < 3)
    return bitmap

}

/**
 * 画像の回転
 * Exifの向き情報 (Orientation) に従って回転する
 */
fun Bitmap.rotateImageIfNeed(path: String): Bitmap {
    val img = this
    val exif = ExifInterface(path)
    // Orientation 6, 3 and 8 map to 90, 180 and 270 degrees. A missing tag reads as 1, and every
    // other value, including mirrored ones, returns the bitmap unchanged.
    val angle = exif.getAttributeInt("Orientation", 1)
    val imgAfterRotation: Bitmap
    when (angle) {
        6 -> {
            // 90度回転
            imgAfterRotation = img.rotateImage(90f)
        }
        3 -> {
            imgAfterRotation = img.rotateImage(180f) // 180度回転
        }
        8 -> {
            imgAfterRotation = img.rotateImage(270f) // 270度回転
        }
        else -> {
            return img // 回転しないので、そのまま返す
        }
    }
    return imgAfterRotation
}

/**
 * 画像の回転
 */
fun Bitmap.rotateImage(rotate: Float): Bitmap {
    val img = this

    // 画像の回転
    val matrix = Matrix()
    matrix.postRotate(rotate)

    return Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
}

fun rotateAndSaveToFile(
        ctx: Context,
        path: String,
        quality: Int = 100,
        maxWidth: Int = ctx.resources.displayMetrics.widthPixels,
        maxHeight: Int = ctx.resources.displayMetrics.heightPixels
): File? {
    // PNG paths, matched case-insensitively, are returned as they are, with no decoding, rotation
    // or resizing.
    if (path.endsWith(".png", true)) {
        return File(path)
    }
    val bitmap = decodeBitmap(path, maxWidth, maxHeight)
    return if (bitmap != null) {
        val result = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, result)
        // The name comes from the current millisecond time, and the file is marked for deletion
        // when the JVM exits.
        val resultImage = File(ctx.cacheDir, "${System.currentTimeMillis()}_temp.jpg")
        try {
            val out = FileOutputStream(resultImage)
            out.write(result.toByteArray())
            resultImage.deleteOnExit()
            out.close()
            resultImage
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    } else null
}

fun writeBitmap(bitmap: Bitmap, out: File, quality: Int = 100) {
    val result = ByteArrayOutputStream()
    // The output is always JPEG whatever the file extension, and write errors are only printed,
    // not reported to the caller.
    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, result)
    try {
        val fo = FileOutputStream(out)
        fo.write(result.toByteArray())
        fo.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun File.canLoadBitmapFromFile(): Boolean {
    val file = this
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = false
    return try {
        // This is a full pixel decode rather than a bounds-only pass, so the check allocates the
        // whole image.
        BitmapFactory.decodeFile(file.absolutePath, options) != null
    } catch (e: Exception) {
        Log.e("bitmap error", "${e.message}")
        false
    }
}
