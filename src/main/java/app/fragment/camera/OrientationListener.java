/*
 * Copies each orientation reading, in degrees, into the owning CameraFragment's rotationDegrees
 * field, overwriting it. The value -1 is stored as-is when the device lies flat.
 */
package app.fragment.camera;

import android.view.OrientationEventListener;

import androidx.fragment.app.FragmentActivity;

public final class OrientationListener extends OrientationEventListener {
    public final CameraFragment owner;

    public OrientationListener(CameraFragment cameraFragment, FragmentActivity activity) {
        super(activity);
        this.owner = cameraFragment;
    }

    @Override // android.view.OrientationEventListener
    public final void onOrientationChanged(int i) {
        this.owner.rotationDegrees = i;
    }
}
