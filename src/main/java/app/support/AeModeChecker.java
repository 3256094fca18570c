/*
 * Checks a list of capture requests for an AE mode of 2 or 3. The check only runs when the
 * device-wide StillCaptureFlashStopRepeatingQuirk is present and the request is repeating. The
 * quirk lookup happens once, in the constructor.
 */
package app.support;

import android.hardware.camera2.CaptureRequest;

import java.util.Iterator;
import java.util.List;

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;
import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk;

public final class AeModeChecker {
    public final boolean aeModeSupported;

    public AeModeChecker() {
        this.aeModeSupported = DeviceQuirks.get(StillCaptureFlashStopRepeatingQuirk.class) != null;
    }

    public final boolean isAeModeEnabled(List<CaptureRequest> captureRequestOptions, boolean repeating) {
        if (this.aeModeSupported && repeating) {
            Iterator<CaptureRequest> iterator = captureRequestOptions.iterator();

            int aeMode;
            // Returns true at the first request whose mode is 2 or 3; an empty list, or a list
            // with no match, yields false.
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                CaptureRequest cr = iterator.next();
                // Unboxing throws if a request has no CONTROL_AE_MODE value.
                aeMode = cr.get(CaptureRequest.CONTROL_AE_MODE).intValue();
            } while(aeMode != 2 && aeMode != 3);

            return true;
        } else {
            return false;
        }
    }
}
