/*
 * Turns a CameraX still capture into a bitmap and passes it to
 * CameraFragment.handleTakePhotosSuccess. On success it plays a shutter sound, copies the first
 * plane's bytes, size and rotation, then closes the image before decoding. When cropping is on and
 * add-photos mode is off, OpenCV decodes and rotates the picture, detects paper corners, stores
 * the picture and corners in SourceManager, shows them on the paperRect overlay and
 * perspective-corrects the crop. Otherwise the bytes are decoded directly, resized and rotated. A
 * failure while decoding, or an error from the camera, shows a toast and calls notifyHostChanged.
 */
package app.fragment.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import app.util.AppUtilsPaperParts;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.nio.ByteBuffer;

import jp.co.draratia.prm.databinding.FragmentCameraShootingBinding;
import jp.co.draratia.prm.util.BitmapUtilKt;
import jp.co.draratia.prm.util.DebugLog;
import jp.co.draratia.prm.util.MediaActionSoundExtension;
import jp.co.draratia.prm.util.SourceManager;
import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

public final class PhotoCaptureCallback extends ImageCapture.OnImageCapturedCallback {
    public final CameraFragment owner;

    public PhotoCaptureCallback(CameraFragment cameraFragment) {
        this.owner = cameraFragment;
    }

    @Override // androidx.camera.core.ImageCapture.OnImageCapturedCallback
    public final void onCaptureSuccess(ImageProxy image) {
        Intrinsics.checkNotNullParameter(image, "image");
        DebugLog.INSTANCE.d(new StringBuilder("***** Photo capture succeeded h:").append(image.getHeight())
                .append(" w:").append(image.getWidth()).toString());
        try {
            // A sound failure is only logged and does not stop the capture from being processed.
            MediaActionSoundExtension mediaActionSoundExtension = this.owner.getSoundPlayer();
            Context context = this.owner.getContext();
            Intrinsics.checkNotNull(context);
            mediaActionSoundExtension.play(0, context);
        } catch (Exception e) {
            DebugLog.INSTANCE.e(e);
        }
        // The buffer's bytes are treated as an encoded image and decoded below.
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        Intrinsics.checkNotNullExpressionValue(buffer, "image.planes.get(0).buffer");
        int remaining = buffer.remaining();
        byte[] bArr = new byte[remaining];
        Size size2 = new Size(image.getWidth(), image.getHeight());
        int rotation = image.getImageInfo().getRotationDegrees();
        buffer.get(bArr);
        // Closing releases the camera buffer, so the bytes, size and rotation must all be read
        // before this line.
        image.close();
        CameraFragment cameraFragment = this.owner;
        try {
            Bitmap bitmap;
            if (cameraFragment.getCropImageEnabled() && !cameraFragment.getAddPhotosMode()) {
                // Decode with OpenCV, straighten by the sensor rotation and crop to the detected corners.
                Mat mat = new Mat(1, remaining, 0);
                mat.put(0, 0, bArr);
                Mat picture = Imgcodecs.imdecode(mat, Imgcodecs.IMREAD_UNCHANGED);
                // OpenCV rotate codes: 0 turns 90 clockwise, 1 turns 180, 2 turns 90
                // counter-clockwise. A 270 reading therefore becomes 2, and any other value,
                // including 0, leaves the picture unchanged.
                if (rotation != 90) {
                    if (rotation != 180) {
                        if (rotation == 270) {
                            Core.rotate(picture, picture, 2);
                        }
                    } else {
                        Core.rotate(picture, picture, 1);
                    }
                } else {
                    Core.rotate(picture, picture, 0);
                }
                mat.release();
                SourceManager.Companion companion = SourceManager.Companion;
                companion.setMyContext(cameraFragment.requireContext());
                // Corners are detected on the decoded BGR picture, before the colour conversion
                // below.
                companion.setCorners(AppUtilsPaperParts.INSTANCE.detectCorners(picture));
                // Code 2 converts BGR to RGBA; the converted picture is what SourceManager stores
                // and what is cropped.
                Imgproc.cvtColor(picture, picture, 2);
                companion.setPic(picture);
                FragmentCameraShootingBinding fragmentCameraShootingBinding = cameraFragment.binding;
                Intrinsics.checkNotNull(fragmentCameraShootingBinding);
                // The overlay takes the detected corners and the picture size, and supplies
                // getCorners2Crop for the perspective correction.
                fragmentCameraShootingBinding.paperRect.setCorners(companion.getCorners(), picture.size());
                FragmentCameraShootingBinding fragmentCameraShootingBinding2 = cameraFragment.binding;
                Intrinsics.checkNotNull(fragmentCameraShootingBinding2);
                Mat cropped = AppUtilsPaperParts.INSTANCE.perspectiveCorrect(picture, fragmentCameraShootingBinding2.paperRect.getCorners2Crop());
                Bitmap decoded;
                // Unless both width and height of the crop exceed 800, the whole picture is used
                // instead. For example, 1200 and 700 fall back.
                if (cropped.width() > 800 && cropped.height() > 800) {
                    decoded = Bitmap.createBitmap(cropped.width(), cropped.height(), Bitmap.Config.ARGB_8888);
                    Utils.matToBitmap(cropped, decoded, false);
                } else {
                    decoded = Bitmap.createBitmap(picture.width(), picture.height(), Bitmap.Config.ARGB_8888);
                    // The fallback passes true for premultiplied alpha, while the crop above
                    // passes false.
                    Utils.matToBitmap(picture, decoded, true);
                }
                bitmap = BitmapUtilKt.resizeImage1024(decoded, cameraFragment.requireContext());
            } else {
                Bitmap decoded = BitmapFactory.decodeByteArray(bArr, 0, remaining);
                bitmap = BitmapUtilKt.resizeImage1024(decoded, cameraFragment.requireContext());
                // In this branch rotation follows resizing; the OpenCV branch rotated before
                // cropping.
                if (rotation != 0) {
                    bitmap = BitmapUtilKt.rotateImage(bitmap, rotation);
                }
            }
            cameraFragment.handleTakePhotosSuccess(bitmap);
        } catch (Exception e) {
            DebugLog.INSTANCE.e(e);
            // Decoding failures are also sent to Crashlytics, while camera errors in onError are
            // only logged.
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(cameraFragment.getContext(), R.string.camera_take_picture_fail, 0).show();
            // Ends with the same toast and notifyHostChanged call as onError, so both failure
            // paths finish alike.
            cameraFragment.notifyHostChanged();
        }
    }

    @Override // androidx.camera.core.ImageCapture.OnImageCapturedCallback
    public final void onError(ImageCaptureException exception) {
        DebugLog.INSTANCE.e(exception);
        Toast.makeText(this.owner.getContext(), R.string.camera_take_picture_fail, 0).show();
        this.owner.notifyHostChanged();
    }
}
