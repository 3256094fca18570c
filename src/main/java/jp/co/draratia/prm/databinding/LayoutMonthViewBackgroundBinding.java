/*
 * Wraps the month view background layout, whose root view is also its only bound view. inflate
 * creates the tree, and bind builds the holder with no child lookups.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutMonthViewBackgroundBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Same object as the root; bind passes rootView for both constructor arguments.
     */
    @NonNull
    public final View monthViewBackground;

    private LayoutMonthViewBackgroundBinding(@NonNull View rootView,
            @NonNull View monthViewBackground) {
        this.rootView = rootView;
        this.monthViewBackground = monthViewBackground;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMonthViewBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMonthViewBackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_month_view_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMonthViewBackgroundBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at run time, so a null from a caller is rejected
        // here with a NullPointerException naming the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No cast is made, so a root of any View type is accepted.
        return new LayoutMonthViewBackgroundBinding(rootView, rootView);
    }
}
