/*
 * Wraps the month view layout, whose root is a custom MonthView that is also the bound
 * calendarMonth view. inflate creates the tree, and bind checks and casts the root without looking
 * up any child.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.draratia.prm.customView.MonthView;
import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutMonthViewBinding implements ViewBinding {
    @NonNull
    private final MonthView rootView;

    /**
     * Same object that getRoot returns.
     */
    @NonNull
    public final MonthView calendarMonth;

    private LayoutMonthViewBinding(@NonNull MonthView rootView, @NonNull MonthView calendarMonth) {
        this.rootView = rootView;
        this.calendarMonth = calendarMonth;
    }

    @Override
    @NonNull
    public MonthView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMonthViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMonthViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_month_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMonthViewBinding bind(@NonNull View rootView) {
        // An explicit check is needed because the @NonNull annotation is not enforced at run time.
        // Without it, a null root would pass the cast below and be stored.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        MonthView calendarMonth = (MonthView) rootView;

        return new LayoutMonthViewBinding((MonthView) rootView, calendarMonth);
    }
}
