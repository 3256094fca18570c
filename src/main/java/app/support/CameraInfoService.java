/*
 * Stores the device's ExtraCroppingQuirk in infoService at construction, or null when the device
 * has none.
 */
package app.support;

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;

public final class CameraInfoService {
    public final ExtraCroppingQuirk infoService;

    public CameraInfoService() {
        ExtraCroppingQuirk service = DeviceQuirks.get(ExtraCroppingQuirk.class);
        this.infoService = service;
    }
}
