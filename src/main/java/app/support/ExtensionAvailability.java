package app.support;

import x.f1_2;

public final class ExtensionAvailability {
    public final boolean available;
    public boolean enabled;

    public ExtensionAvailability(f1_2 camera) {
        this.enabled = false;
        // available is fixed at construction; enabled always starts false.
        this.available = camera.b(t.d.class) != null;
    }
}
