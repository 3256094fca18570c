/*
 * Stores in available whether the given quirks include AutoFlashUnderExposedQuirk; enabled is a
 * separate mutable flag that starts false.
 */
package app.support;

import androidx.camera.camera2.internal.compat.quirk.AutoFlashUnderExposedQuirk;
import androidx.camera.core.impl.Quirks;

public final class ExtensionAvailability {
    public final boolean available;
    public boolean enabled;

    public ExtensionAvailability(Quirks camera) {
        this.enabled = false;
        this.available = camera.get(AutoFlashUnderExposedQuirk.class) != null;
    }
}
