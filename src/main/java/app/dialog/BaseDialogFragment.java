/*
 * Builds a title-less dialog with a transparent window background, whose content comes from a
 * layout the subclass supplies. The constructor fixes three flags (full screen, cancelable,
 * animated), and onCreateDialog reads them later to size, place and animate the window. A subclass
 * supplies getLayoutId, which onCreateView inflates, and initView, which onViewCreated calls once
 * the view exists. onDestroyView empties the items view cache.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashMap;

import jp.co.osakagas.prizero.R;

public abstract class BaseDialogFragment extends BaseFragment {
    /**
     * Chooses the faster window animation style and is read only when animated is set. The
     * constructor resets it to false, so it must be set after construction and before
     * onCreateDialog runs.
     */
    public boolean useFastAnimation;
    /**
     * Views cached by id; clearFindViewByIdCache empties it when the view is destroyed.
     */
    public LinkedHashMap<Integer, View> items = new LinkedHashMap();
    public boolean          fullScreen;
    public boolean          cancelable;
    public boolean          animated;

    public BaseDialogFragment(boolean cancelable, int i) {
        // Bits of i: 1 turns full screen on, 2 forces non-cancelable, 4 turns the window animation on.
        boolean fullScreen = (i & 1) != 0;
        // This bit can only turn cancelable off; a false argument stays false whatever the bits
        // say.
        if ((i & 2) != 0) {
            cancelable = false;
        }
        boolean animated = (i & 4) != 0;
        this.fullScreen = fullScreen;
        this.cancelable = cancelable;
        this.animated = animated;
        this.useFastAnimation = false;
    }

    /**
     * 0xF has bits 1, 2 and 4 set, so the default dialog is full screen, not cancelable, and
     * animated.
     */
    public BaseDialogFragment() {
        this(false, 0xF);
    }

    public abstract int getLayoutId();

    public abstract void initView();

    /**
     * The tag is the simple class name, so two instances of one subclass share a tag.
     */
    public final void showDialog(@NonNull FragmentManager fragmentManager) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        String name = this.getClass().getSimpleName();
        this.show(fragmentManager, name);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater
            , @Nullable ViewGroup viewGroup
            , @Nullable Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // With a non-null container, the two-argument inflate attaches the layout to it and
        // returns the container rather than the layout's root.
        View view = layoutInflater.inflate(getLayoutId(), viewGroup);
        return view;
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle bundle) {
        Context context = getContext();
        if (context != null) {
            FragmentActivity activity = getActivity();
            RelativeLayout relativeLayout = new RelativeLayout(activity);
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. Width always fills the screen; height
            // fills only in full screen, so fullScreen false gives match by wrap.
            int n = -1;
            int q;
            if (!this.fullScreen) {
                q = -2;
            } else {
                q = -1;
            }
            relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(n, q));
            final Dialog dialog = new Dialog(context);
            // Feature 1 is FEATURE_NO_TITLE, which has to be requested before setContentView.
            dialog.requestWindowFeature(1);
            dialog.setContentView(relativeLayout);
            final boolean b = this.cancelable;
            dialog.setCancelable(b);
            Window window = dialog.getWindow();
            if (window != null) {
                // Color 0 is fully transparent, so only the inflated layout's own drawing shows.
                ColorDrawable colorDrawable = new ColorDrawable(0);
                window.setBackgroundDrawable(colorDrawable);
                boolean full = this.fullScreen;
                // Dialogs that are not full screen are anchored to the bottom of the screen.
                if (!full) {
                    final WindowManager.LayoutParams attr = window.getAttributes();
                    if (attr != null) {
                        int gravity = Gravity.BOTTOM;
                        attr.gravity = gravity;
                    }
                }
                window.setLayout(n, q);
                boolean aniim = this.animated;
                if (aniim) {
                    boolean fast = this.useFastAnimation;
                    int style;
                    if (!fast) {
                        style = R.style.Theme_Show_Dialog;
                    } else {
                        style = R.style.Theme_Show_Dialog_Faster;
                    }
                    window.getAttributes().windowAnimations = style;
                }
            }
            // The same flag controls both back-button cancel and cancel by touching outside.
            final boolean b2 = this.cancelable;
            dialog.setCanceledOnTouchOutside(b2);
            return dialog;
        }
        // Without a context, the framework's default dialog is returned and none of the sizing or
        // animation above is applied.
        Dialog dialog = super.onCreateDialog(bundle);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        return dialog;
    }

    @Override
    public void clearFindViewByIdCache() {
        this.items.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is emptied after the superclass has released the view, so no stale view
        // survives into the next onCreateView.
        clearFindViewByIdCache();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // initView runs after the superclass and sees the created view. onViewCreated is final, so
        // initView is the subclass's only hook here.
        initView();
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }
}
