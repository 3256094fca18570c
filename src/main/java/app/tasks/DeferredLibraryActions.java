/*
 * A Runnable that does one of two deferred actions, chosen by kind, after casting its target and
 * argument to the types that kind expects. Kind 0 sets a wipe ad's view to GONE, logs the failure
 * code and passes it on to the wipe's listener if one is set. Any other kind waits for a camera
 * provider future, then builds a preview use case and an image capture use case against the
 * fragment's binding. It then binds both to the fragment with the DEFAULT_BACK_CAMERA selector. A
 * throwable from either branch leaves run through rethrow, unwrapped.
 */
package app.tasks;

import androidx.camera.lifecycle.c_2;
import androidx.camera.view.PreviewView;

import app.fragment.camera.CameraFragment;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.ADGListener;
import com.socdm.d.adgeneration.utils.LogUtils;
import com.socdm.d.adgeneration.wipe.ADGWipe;

import jp.co.draratia.prm.databinding.FragmentCameraShootingBinding;
import jp.co.draratia.prm.util.DebugLog;

import kotlin.jvm.internal.Intrinsics;

import w.f0_2;
import w.r0_2;
import w.r_2;

import x.z0_2;

/**
 * The two actions R8 merged into DeferredAction that belong to libraries rather than to the app:
 * kind 0 reports an AdGeneration wipe ad's failure, any other kind starts CameraX for a
 * CameraFragment (the fragment now does this itself). No caller in the tree posts them; they are
 * kept here unchanged, still written against the obfuscated library names.
 */
public final class DeferredLibraryActions implements Runnable {

    /**
     * Picks the branch of run: 0 for the ad failure report, any other value for camera start-up.
     */
    public final int kind;

    /**
     * For kind 0 an ADGWipe, otherwise the camera provider's ListenableFuture; a value that does
     * not fit kind makes run throw ClassCastException.
     */
    public final Object target;

    /**
     * For kind 0 the ADGErrorCode to report, otherwise the CameraFragment whose binding and
     * lifecycle the camera uses.
     */
    public final Object argument;

    @Override
    public final void run() {
        try {
            // The same boxed 0 is set under option x.r0_2.j on both the preview config and the
            // capture config.
            Integer integer = 0;
            switch (kind) {
                case 0:
                    ADGWipe this_wipe = (ADGWipe) target;
                    ADGConsts.ADGErrorCode code = (ADGConsts.ADGErrorCode) argument;
                    Intrinsics.checkNotNullParameter(this_wipe, "this$0");
                    Intrinsics.checkNotNullParameter(code, "$code");
                    // 8 is View.GONE, so the view leaves the layout before the listener hears of
                    // the failure.
                    this_wipe.d.setVisibility(8);
                    LogUtils.d("onFailedToReceiveAd (code:" + code.name() + ")");
                    ADGListener listener = this_wipe.e;
                    if (listener != null) {
                        listener.onFailedToReceiveAd(code);
                    }
                    return;
                default:
                    ListenableFuture listenableFuture = (ListenableFuture) target;
                    CameraFragment this_startCamera = (CameraFragment) argument;
                    CameraFragment.Companion companion = CameraFragment.Companion;
                    Intrinsics.checkNotNullParameter(listenableFuture, "$cameraProviderFuture");
                    Intrinsics.checkNotNullParameter(this_startCamera, "this$0");
                    // get() blocks until the future completes; if it fails, the exception escapes
                    // through the outer catch and is not logged like the binding errors below.
                    Object obj = listenableFuture.get();
                    Intrinsics.checkNotNullExpressionValue(obj, "cameraProviderFuture.get()");
                    c_2 cameraProvider = (c_2) obj;
                    r0_2.b_2 previewBuilder = new r0_2.b_2();
                    z0_2 previewConfig = previewBuilder.a;
                    x.b_2 option = x.r0_2.j;
                    previewConfig.E(option, integer);
                    r0_2 preview = previewBuilder.c();
                    FragmentCameraShootingBinding fragmentCameraShootingBinding = this_startCamera.binding;
                    // The binding must still be non-null, so this branch must run while the
                    // fragment's view exists, or it throws NullPointerException.
                    Intrinsics.checkNotNull(fragmentCameraShootingBinding);
                    preview.B(fragmentCameraShootingBinding.cameraPreview.getSurfaceProvider());
                    FragmentCameraShootingBinding fragmentCameraShootingBinding2 = this_startCamera.binding;
                    Intrinsics.checkNotNull(fragmentCameraShootingBinding2);
                    fragmentCameraShootingBinding2.cameraPreview.setScaleType(PreviewView.ScaleType.FIT_CENTER);
                    r_2 cameraSelector = r_2.c;
                    Intrinsics.checkNotNullExpressionValue(cameraSelector, "DEFAULT_BACK_CAMERA");
                    f0_2.d captureBuilder = new f0_2.d();
                    captureBuilder.a.E(option, integer);
                    // The fragment keeps this capture instance in imageCapture, and the same
                    // instance is the one bound below.
                    this_startCamera.imageCapture = captureBuilder.c();
                    // If b() or a() throws, the exception is logged and recorded in Crashlytics
                    // instead of thrown, so run returns normally even when binding fails.
                    try {
                        cameraProvider.b();
                        cameraProvider.a(this_startCamera, cameraSelector, preview, this_startCamera.imageCapture);
                    } catch (Exception e) {
                        DebugLog.INSTANCE.e(e);
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    return;
            }
        } catch (Throwable throwable) {
            // Checked throwables such as ExecutionException from get() pass through unwrapped,
            // even though run declares none.
            throw rethrow(throwable);
        }
    }

    public DeferredLibraryActions(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    // rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked throwable is thrown without a throws clause at the
        // call site; the return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
