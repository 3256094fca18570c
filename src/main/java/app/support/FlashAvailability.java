/*
 * Reads FLASH_INFO_AVAILABLE from the camera characteristics. A missing key is logged as a warning
 * and treated as no flash, so callers get false rather than a null.
 */
package app.support;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

import androidx.camera.core.Logger;

public final class FlashAvailability {
    public static boolean isFlashAvailable(CameraCharacteristicsCompat cameraQuirks) {
        Boolean flashAvailable = cameraQuirks.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        if (flashAvailable == null) {
            Logger.w("FlashAvailability", "Characteristics did not contain key FLASH_INFO_AVAILABLE. Flash is not available.");
        }
        return flashAvailable != null ? flashAvailable.booleanValue() : false;
    }
}
