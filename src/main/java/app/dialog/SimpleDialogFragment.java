/*
 * Builds a title-less dialog, anchored at the bottom or the center, that is always cancelable and
 * always uses the faster show animation. Unlike BaseDialogFragment it has no full-screen or
 * animation flags. Only centered changes the layout, and the constructor used decides its value.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashMap;

import jp.co.osakagas.prizero.R;

public abstract class SimpleDialogFragment extends BaseFragment {
    /**
     * The no-argument and three-argument constructors set this to false, and the one-argument
     * constructor sets it to true, whatever value is passed.
     */
    public final boolean centered;
    public LinkedHashMap<Integer, View> items = new LinkedHashMap();

    public SimpleDialogFragment(boolean centered, int i, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        super();
        this.centered = false;
    }

    public SimpleDialogFragment() {
        this(false, 1, null);
    }

    public SimpleDialogFragment(boolean centered) {
        this.centered = true;
    }

    @Override
    public void clearFindViewByIdCache() {
        this.items.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearFindViewByIdCache();
    }

    public final void showDialog(@NonNull FragmentManager fragmentManager) {
        String name = this.getClass().getSimpleName();
        this.show(fragmentManager, name);
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = this.getContext();
        if (context != null) {
            Activity activity2 = this.getActivity();
            RelativeLayout relativeLayout = new RelativeLayout((Context) activity2);
            int width = -1;
            // Width fills the screen (-1, MATCH_PARENT) and height wraps the content (-2,
            // WRAP_CONTENT).
            int height = -2;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
            ((View) relativeLayout).setLayoutParams(params);
            Dialog dialog = new Dialog(context);
            // Feature 1 is FEATURE_NO_TITLE, requested before setContentView.
            dialog.requestWindowFeature(1);
            dialog.setContentView((View) relativeLayout);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            if (window != null) {
                ColorDrawable colorDrawable = new ColorDrawable(0);
                window.setBackgroundDrawable(colorDrawable);
                window.setLayout(width, height);
                if (this.centered) {
                    // 17 is Gravity.CENTER and 80 is Gravity.BOTTOM.
                    window.getAttributes().gravity = 17;
                } else {
                    window.getAttributes().gravity = 80;
                }
                window.getAttributes().windowAnimations = R.style.Theme_Show_Dialog_Faster;
            }
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
        // Without a context, the framework's default dialog is returned and none of the window
        // settings above are applied.
        Dialog dialog2 = super.onCreateDialog(savedInstanceState);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dialog2, "super.onCreateDialog(savedInstanceState)");
        return dialog2;
    }
}
