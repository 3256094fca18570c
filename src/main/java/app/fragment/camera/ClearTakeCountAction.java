/*
 * A Kotlin no-argument function that empties the take-count text on its owning CameraFragment's
 * screen and returns Unit.
 */
package app.fragment.camera;

import jp.co.draratia.prm.databinding.FragmentCameraShootingBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearTakeCountAction extends Lambda implements Function0 {
    public final CameraFragment owner;

    public ClearTakeCountAction(CameraFragment cameraFragment) {
        super(0);
        this.owner = cameraFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        FragmentCameraShootingBinding fragmentCameraShootingBinding = this.owner.binding;
        // Throws if the owner's binding is null when invoked.
        Intrinsics.checkNotNull(fragmentCameraShootingBinding);
        fragmentCameraShootingBinding.tvTakeCount.setText("");
        return Unit.INSTANCE;
    }
}
