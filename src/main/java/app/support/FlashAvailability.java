package app.support;

import android.hardware.camera2.CameraCharacteristics;

import r.n_2;

import w.o0_2;

public final class FlashAvailability {
    public static boolean isFlashAvailable(n_2 cameraQuirks) {
        Boolean flashAvailable = cameraQuirks.a(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        // A missing key is logged and treated as no flash instead of an error.
        if (flashAvailable == null) {
            o0_2.f("FlashAvailability", "Characteristics did not contain key FLASH_INFO_AVAILABLE. Flash is not available.");
        }
        return flashAvailable != null ? flashAvailable.booleanValue() : false;
    }
}
