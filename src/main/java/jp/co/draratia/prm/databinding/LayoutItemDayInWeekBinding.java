/*
 * Holds typed references to the views of the layout_item_day_in_week layout: a root LinearLayout,
 * a GridLayout and two TextViews. inflate builds the tree and passes it to bind, which finds three
 * children by ID and reuses the root for llItem. bind returns a binding with every field set or
 * throws naming the first missing ID.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.AppUtils;

import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemDayInWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A GridLayout is required here; the lookup casts to it, so another layout class under
   * R.id.gridEvent throws ClassCastException.
   */
  @NonNull
  public final GridLayout gridEvent;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDayOfWeek;

  private LayoutItemDayInWeekBinding(@NonNull LinearLayout rootView, @NonNull GridLayout gridEvent,
      @NonNull LinearLayout llItem, @NonNull TextView tvDate, @NonNull TextView tvDayOfWeek) {
    this.rootView = rootView;
    this.gridEvent = gridEvent;
    this.llItem = llItem;
    this.tvDate = tvDate;
    this.tvDayOfWeek = tvDayOfWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemDayInWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemDayInWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_day_in_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemDayInWeekBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Example: if gridEvent and tv_date are found but tv_day_of_week is not, id is
    // R.id.tv_day_of_week at the break and that name is reported.
    missingId: {
      id = R.id.gridEvent;
      GridLayout gridEvent = (GridLayout) AppUtils.findViewByIdRecursive(rootView, R.id.gridEvent);
      if (gridEvent == null) {
        break missingId;
      }

      // The root is reused instead of looked up, so llItem and getRoot() are the same view and
      // llItem is never reported missing.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day_of_week;
      TextView tvDayOfWeek = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tv_day_of_week);
      if (tvDayOfWeek == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed.
      return new LayoutItemDayInWeekBinding((LinearLayout) rootView, gridEvent, llItem, tvDate,
          tvDayOfWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
