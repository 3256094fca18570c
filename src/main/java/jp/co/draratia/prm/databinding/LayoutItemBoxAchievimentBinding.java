/*
 * Holds typed references to the six required child views of the layout_item_box_achieviment
 * layout, whose root is a LinearLayout. inflate builds the tree and passes it to bind; bind looks
 * up each child and either returns a binding with every field set or throws naming the first
 * missing ID. getRoot returns the root for the caller to display or attach.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.util.AppUtils;

import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemBoxAchievimentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final AppCompatImageView ivChecked;

  /**
   * Typed as plain View, so any widget class under R.id.line is accepted.
   */
  @NonNull
  public final View line;

  /**
   * Although named like a relative layout, it is cast to LinearLayout in bind, so the view under
   * R.id.rl_content must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rlContent;

  @NonNull
  public final TextView tvDatetime;

  @NonNull
  public final TextView tvTaskTitle;

  private LayoutItemBoxAchievimentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCalendar, @NonNull AppCompatImageView ivChecked, @NonNull View line,
      @NonNull LinearLayout rlContent, @NonNull TextView tvDatetime, @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.ivCalendar = ivCalendar;
    this.ivChecked = ivChecked;
    this.line = line;
    this.rlContent = rlContent;
    this.tvDatetime = tvDatetime;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemBoxAchievimentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places getRoot() into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemBoxAchievimentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given to the inflater only to build layout params; adding to parent happens below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_box_achieviment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemBoxAchievimentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Example: if iv_calendar and iv_checked are found but line is not, id is R.id.line at the
    // break, and that resource name is reported.
    missingId: {
      id = R.id.iv_calendar;
      ImageView ivCalendar = (ImageView) AppUtils.findViewByIdRecursive(rootView, R.id.iv_calendar);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.iv_checked;
      AppCompatImageView ivChecked = (AppCompatImageView) AppUtils.findViewByIdRecursive(rootView, R.id.iv_checked);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast here, so unlike the other lookups this one cannot fail with ClassCastException.
      View line = AppUtils.findViewByIdRecursive(rootView, R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.rl_content;
      LinearLayout rlContent = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, R.id.rl_content);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_datetime;
      TextView tvDatetime = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tv_datetime);
      if (tvDatetime == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tv_task_title);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, so a root of another class throws
      // ClassCastException after all six lookups succeed.
      return new LayoutItemBoxAchievimentBinding((LinearLayout) rootView, ivCalendar, ivChecked,
          line, rlContent, tvDatetime, tvTaskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
