// Stands in for OpenCV's Android Utils (its JNI part is in the Android-only AAR): matToBitmap puts a
// Mat's pixels into an ARGB_8888 bitmap as the library's native code does on a device.
package org.opencv.android;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.opencv.core.CvException;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class Utils {
    /**
     * mat is gray (CV_8UC1), RGB (CV_8UC3) or RGBA (CV_8UC4) and of the bitmap's size. The device
     * copies RGBA into the bitmap's premultiplied memory, premultiplying first when premultiplyAlpha
     * is set (else the Mat counts as premultiplied already); here the same colours go in through
     * setPixels, as the host's bitmap memory may order the bytes otherwise.
     */
    public static void matToBitmap(Mat mat, Bitmap bmp, boolean premultiplyAlpha) {
        if (mat.rows() != bmp.getHeight() || mat.cols() != bmp.getWidth()) {
            throw new CvException("matToBitmap: the Mat is " + mat.size() + ", the bitmap " + bmp.getWidth() + "x" + bmp.getHeight());
        }
        Mat bgra = new Mat();
        if (mat.type() == CvType.CV_8UC1) {
            Imgproc.cvtColor(mat, bgra, Imgproc.COLOR_GRAY2BGRA);
        } else if (mat.type() == CvType.CV_8UC3) {
            Imgproc.cvtColor(mat, bgra, Imgproc.COLOR_RGB2BGRA);
        } else {
            if (!premultiplyAlpha) {
                Imgproc.cvtColor(mat, bgra, Imgproc.COLOR_mRGBA2RGBA);
            }
            Imgproc.cvtColor(premultiplyAlpha ? mat : bgra, bgra, Imgproc.COLOR_RGBA2BGRA);
        }
        // BGRA bytes read as little-endian ints are Android's ARGB colours
        byte[] bytes = new byte[(int) bgra.total() * 4];
        bgra.get(0, 0, bytes);
        bgra.release();
        int[] colors = new int[bytes.length / 4];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(colors);
        bmp.setPixels(colors, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
    }
}
