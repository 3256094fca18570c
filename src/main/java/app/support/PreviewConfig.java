/*
 * Holds the device's RepeatingStreamConstraintForVideoRecordingQuirk, looked up per instance and
 * null when absent. It also provides shared constants: a 320x240 preview size and a
 * CompareSizesByArea comparator whose reverse flag is false.
 */
package app.support;

import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;
import androidx.camera.camera2.internal.compat.quirk.RepeatingStreamConstraintForVideoRecordingQuirk;
import androidx.camera.core.impl.utils.CompareSizesByArea;

public final class PreviewConfig {
    public final RepeatingStreamConstraintForVideoRecordingQuirk cameraService;

    public static final Size PREVIEW_SIZE = new Size(320, 240);
    public static final CompareSizesByArea DEFAULT_OPTIONS;

    public PreviewConfig() {
        this.cameraService = DeviceQuirks.get(RepeatingStreamConstraintForVideoRecordingQuirk.class);
    }
    static {
        DEFAULT_OPTIONS = new CompareSizesByArea(false);
    }




}
