package app.support;

import t.u_2;

import x.f1_2;

public final class AeLockState {

    public boolean locked;

    /**
     * The no-argument form leaves locked false.
     */
    public AeLockState(){}

    public AeLockState(f1_2 cameraCharacteristics) {
        locked = cameraCharacteristics.a(u_2.class);
    }
}
