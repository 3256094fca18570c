package app.tasks;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.camera.lifecycle.c_2;
import androidx.camera.view.PreviewView;

import app.fragment.camera.CameraFragment;
import app.ui.base.BaseActivity;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.ADGListener;
import com.socdm.d.adgeneration.utils.LogUtils;
import com.socdm.d.adgeneration.wipe.ADGWipe;

import java.time.LocalDate;

import jp.co.draratia.prm.customView.MonthViewWrapper;
import jp.co.draratia.prm.databinding.FragmentCameraShootingBinding;
import jp.co.draratia.prm.ui.activity.SplashActivity;
import jp.co.draratia.prm.util.DebugLog;
import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

import w.f0_2;
import w.r0_2;
import w.r_2;

import x.z0_2;

/**
 * One Runnable for several unrelated deferred actions; kind picks the action and fixes the runtime
 * types that target and argument must have.
 */
public final class DeferredAction implements Runnable {

    // selects which of the deferred actions below runs
    public final int kind;

    public final Object target;

    public final Object argument;

    @Override
    public final void run() {
        try {
            int i = 0;
            Integer integer = 0;
            switch (kind) {
                case 0:
                    ADGWipe this_wipe = (ADGWipe) target;
                    ADGConsts.ADGErrorCode code = (ADGConsts.ADGErrorCode) argument;
                    Intrinsics.checkNotNullParameter(this_wipe, "this$0");
                    Intrinsics.checkNotNullParameter(code, "$code");
                    // 8 is View.GONE, so the view is hidden before the failure is logged and
                    // reported.
                    this_wipe.d.setVisibility(8);
                    LogUtils.d("onFailedToReceiveAd (code:" + code.name() + ")");
                    ADGListener listener = this_wipe.e;
                    if (listener != null) {
                        listener.onFailedToReceiveAd(code);
                    }
                    return;
                case 1:
                    BaseActivity baseActivity = (BaseActivity) target;
                    String str = (String) argument;
                    int i2 = BaseActivity.NO_REQUEST;
                    Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                    // Once the activity is finishing, no dialog is built, updated or shown.
                    if (baseActivity.isFinishing()) {
                        return;
                    }
                    // The loading dialog is built once and kept on the activity; later calls reuse
                    // it and only change its text.
                    if (baseActivity.dialog == null) {
                        baseActivity.dialog = new Dialog(baseActivity);
                        View inflate = LayoutInflater.from(baseActivity).inflate(R.layout.dialog_loading, (ViewGroup) null);
                        Dialog dialog = baseActivity.dialog;
                        if (dialog != null) {
                            dialog.setContentView(inflate);
                        }
                        Dialog dialog2 = baseActivity.dialog;
                        if (dialog2 != null) {
                            dialog2.setCancelable(false);
                        }
                        Dialog dialog3 = baseActivity.dialog;
                        if (dialog3 != null) {
                            Window window = dialog3.getWindow();
                            if (window != null) {
                                // Color 0 is fully transparent, so only the inflated layout is
                                // visible.
                                window.setBackgroundDrawable(new ColorDrawable(0));
                            }
                        }
                    }
                    Dialog dialog4 = baseActivity.dialog;
                    if (dialog4 != null) {
                        ((TextView) dialog4.findViewById(R.id.tv_loading)).setText(str == null ? baseActivity.getString(R.string.loading) : str);
                    }
                    Dialog dialog5 = baseActivity.dialog;
                    // i becomes 1 only when the dialog is not already showing, so a repeated call
                    // never shows it twice.
                    if (!(dialog5 != null && dialog5.isShowing())) {
                        i = 1;
                    }
                    Dialog dialog6 = baseActivity.dialog;
                    if (i != 0 && dialog6 != null) {
                        dialog6.show();
                        return;
                    }
                    return;
                case 2:
                    MonthViewWrapper this_monthViewWrapper = (MonthViewWrapper) target;
                    LocalDate currentDate = (LocalDate) argument;
                    int i3 = MonthViewWrapper.UNSET_INDEX;
                    Intrinsics.checkNotNullParameter(this_monthViewWrapper, "this$0");
                    Intrinsics.checkNotNullParameter(currentDate, "$currentDate");
                    this_monthViewWrapper.selectDate(currentDate);
                    return;
                case 3:
                    SplashActivity splashActivity = (SplashActivity) target;
                    Intent intent = (Intent) argument;
                    int i4 = SplashActivity.defaultFlags;
                    Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                    Intrinsics.checkNotNullParameter(intent, "$intent");
                    splashActivity.startActivity(intent);
                    // The splash screen closes right after starting the next activity.
                    splashActivity.finish();
                    return;
                default:
                    ListenableFuture listenableFuture = (ListenableFuture) target;
                    CameraFragment this_startCamera = (CameraFragment) argument;
                    CameraFragment.Companion companion = CameraFragment.Companion;
                    Intrinsics.checkNotNullParameter(listenableFuture, "$cameraProviderFuture");
                    Intrinsics.checkNotNullParameter(this_startCamera, "this$0");
                    // get() blocks until the provider future completes; a failure there is
                    // rethrown by the outer handler.
                    Object obj = listenableFuture.get();
                    Intrinsics.checkNotNullExpressionValue(obj, "cameraProviderFuture.get()");
                    c_2 cameraProvider = (c_2) obj;
                    r0_2.b_2 previewBuilder = new r0_2.b_2();
                    z0_2 previewConfig = previewBuilder.a;
                    x.b_2 option = x.r0_2.j;
                    // Preview and image capture get the same option set to 0.
                    previewConfig.E(option, integer);
                    r0_2 preview = previewBuilder.c();
                    FragmentCameraShootingBinding fragmentCameraShootingBinding = this_startCamera.binding;
                    // The fragment's binding must still be set here, or this check throws.
                    Intrinsics.checkNotNull(fragmentCameraShootingBinding);
                    preview.B(fragmentCameraShootingBinding.cameraPreview.getSurfaceProvider());
                    FragmentCameraShootingBinding fragmentCameraShootingBinding2 = this_startCamera.binding;
                    Intrinsics.checkNotNull(fragmentCameraShootingBinding2);
                    fragmentCameraShootingBinding2.cameraPreview.setScaleType(PreviewView.ScaleType.FIT_CENTER);
                    r_2 cameraSelector = r_2.c;
                    Intrinsics.checkNotNullExpressionValue(cameraSelector, "DEFAULT_BACK_CAMERA");
                    f0_2.d captureBuilder = new f0_2.d();
                    captureBuilder.a.E(option, integer);
                    this_startCamera.imageCapture = captureBuilder.c();
                    try {
                        // Failures from these provider calls are logged and reported to
                        // Crashlytics rather than thrown, so the camera just stays unbound.
                        cameraProvider.b();
                        cameraProvider.a(this_startCamera, cameraSelector, preview, this_startCamera.imageCapture);
                    } catch (Exception e) {
                        DebugLog.INSTANCE.e(e);
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    return;
            }
        } catch (Throwable throwable) {
            // Checked exceptions, such as those from ListenableFuture.get below, leave run()
            // unchanged and unwrapped.
            throw rethrow(throwable);
        }
    }

    public DeferredAction(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    // rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
