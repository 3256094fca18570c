/*
 * Looks up the device-wide ExtraCroppingQuirk once per instance; controlService keeps that
 * lookup's result, null when DeviceQuirks has no such quirk.
 */
package app.support;

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;

public final class CameraControlService {
    public final ExtraCroppingQuirk controlService;

    public CameraControlService() {
        // Same ExtraCroppingQuirk lookup as CameraInfoService, done once per instance.
        ExtraCroppingQuirk service = DeviceQuirks.get(ExtraCroppingQuirk.class);
        this.controlService = service;
    }
}
