/*
 * Records whether the given camera quirks contain UseTorchAsFlashQuirk; the no-argument
 * constructor leaves locked false.
 */
package app.support;

import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk;

import androidx.camera.core.impl.Quirks;

public final class AeLockState {

    public boolean locked;

    public AeLockState(){}

    public AeLockState(Quirks cameraCharacteristics) {
        locked = cameraCharacteristics.contains(UseTorchAsFlashQuirk.class);
    }
}
