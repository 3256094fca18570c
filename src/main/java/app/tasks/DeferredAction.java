/*
 * Runs one deferred UI step on objects captured at construction. run casts target and argument to
 * the types that kind requires, so a mismatch surfaces only when run executes, as a
 * ClassCastException. Kinds other than 1 to 3 do nothing.
 */
package app.tasks;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.ui.base.BaseActivity;

import java.time.LocalDate;

import jp.co.draratia.prm.customView.MonthViewWrapper;
import jp.co.draratia.prm.ui.activity.SplashActivity;
import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * One Runnable for several unrelated deferred actions; kind picks the action and fixes the runtime
 * types that target and argument must have: 1 shows BaseActivity's loading dialog, 2 selects a date
 * in a MonthViewWrapper, 3 starts the next activity from SplashActivity.
 */
public final class DeferredAction implements Runnable {

    // selects which of the deferred actions below runs
    public final int kind;

    /**
     * The object acted on; it must be non-null for kinds 1 to 3, as each checks it.
     */
    public final Object target;

    /**
     * Input for the step; for kind 1 a null picks the default loading text, for kinds 2 and 3 a
     * null fails the null check.
     */
    public final Object argument;

    @Override
    public final void run() {
        try {
            int i = 0;
            switch (kind) {
                case 1:
                    BaseActivity baseActivity = (BaseActivity) target;
                    String str = (String) argument;
                    int i2 = BaseActivity.NO_REQUEST;
                    Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                    // Stops before touching the dialog once the activity is finishing, so a late
                    // post neither creates nor shows a dialog for it.
                    if (baseActivity.isFinishing()) {
                        return;
                    }
                    // The dialog is built once and stored on the activity, so later posts reuse it
                    // and only change its text.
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
                                // Color 0 is fully transparent, leaving only the inflated layout
                                // visible.
                                window.setBackgroundDrawable(new ColorDrawable(0));
                            }
                        }
                    }
                    Dialog dialog4 = baseActivity.dialog;
                    // dialog_loading must contain a TextView with id tv_loading; a null argument
                    // shows the R.string.loading text instead.
                    if (dialog4 != null) {
                        ((TextView) dialog4.findViewById(R.id.tv_loading)).setText(str == null ? baseActivity.getString(R.string.loading) : str);
                    }
                    Dialog dialog5 = baseActivity.dialog;
                    // i becomes 1 only when the dialog is not yet showing, so repeated posts call
                    // show() once.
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
                    // Finishing right after starting the intent removes the splash screen, so Back
                    // does not return to it.
                    splashActivity.startActivity(intent);
                    splashActivity.finish();
                    return;
                default:
                    // Kind 0 (an AdGeneration wipe ad's failure) and the CameraX start-up that R8
                    // merged into this class are in DeferredLibraryActions; no caller posts them.
                    return;
            }
        } catch (Throwable throwable) {
            // Checked exceptions leave run() unchanged and unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Arguments are stored unchecked; wrong types or an unknown kind show up only when run
     * executes.
     */
    public DeferredAction(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    // rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this cast checks nothing and any Throwable is thrown as is. The method
        // never returns; callers write throw rethrow(...) only so the branch visibly ends.
        throw (T) thrown;
    }
}
