/*
 * Holds the RelativeLayout root of fragment_calendar_month and its single required
 * MonthViewWrapper child. inflate creates the tree and bind looks up that one child. bind returns
 * a binding only when the child is found and otherwise throws a NullPointerException that names
 * its id.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

import jp.co.draratia.prm.customView.MonthViewWrapper;
import jp.co.osakagas.prizero.R;

public final class FragmentCalendarMonthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MonthViewWrapper monthViewWrapper;

  private FragmentCalendarMonthBinding(@NonNull RelativeLayout rootView,
      @NonNull MonthViewWrapper monthViewWrapper) {
    this.rootView = rootView;
    this.monthViewWrapper = monthViewWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself for bind. A non-null parent
    // is still used for layout params, and one must be given if attachToParent is true because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_calendar_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarMonthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.monthViewWrapper;
      MonthViewWrapper monthViewWrapper = AppUtils.findViewByIdRecursive(rootView, id);
      if (monthViewWrapper == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout, else the cast fails.
      return new FragmentCalendarMonthBinding((RelativeLayout) rootView, monthViewWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
