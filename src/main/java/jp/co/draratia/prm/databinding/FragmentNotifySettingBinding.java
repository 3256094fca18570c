/*
 * Binds the fragment_notify_setting layout to typed fields: three RelativeLayouts, three
 * ImageViews, a CustomToolbar and three TextViews under a LinearLayout root. Instances come from
 * inflate, which inflates the layout and passes its root to bind, or from bind on an already
 * inflated view. bind resolves the ten ids in declaration order. It either returns a binding
 * holding all ten or throws a NullPointerException naming the first id it could not resolve. Each
 * call to bind performs fresh lookups and keeps no state between instances.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;
import jp.co.draratia.prm.customView.CustomToolbar;
import jp.co.osakagas.prizero.R;

public final class FragmentNotifySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnOpenNotifyTodaySetting;

  @NonNull
  public final RelativeLayout btnOpenTaskDayNotify;

  @NonNull
  public final RelativeLayout btnOpenTaskTimeNotify;

  /**
   * Looked up by the snake_case id ic_arrow_day; the field name is its camelCase form.
   */
  @NonNull
  public final ImageView icArrowDay;

  /**
   * Looked up by the id ic_arrow_hour, following the same snake_case to camelCase mapping.
   */
  @NonNull
  public final ImageView icArrowHour;

  @NonNull
  public final ImageView ivhNotifyTodaySettingArrowRight;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextView tvNotifyTodayAble;

  @NonNull
  public final TextView tvTaskNotifyDayValue;

  @NonNull
  public final TextView tvTaskNotifyHourValue;

  /**
   * Stores the views as given; bind has already null-checked every argument.
   */
  private FragmentNotifySettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnOpenNotifyTodaySetting,
      @NonNull RelativeLayout btnOpenTaskDayNotify,
      @NonNull RelativeLayout btnOpenTaskTimeNotify, @NonNull ImageView icArrowDay,
      @NonNull ImageView icArrowHour, @NonNull ImageView ivhNotifyTodaySettingArrowRight,
      @NonNull CustomToolbar toolbar, @NonNull TextView tvNotifyTodayAble,
      @NonNull TextView tvTaskNotifyDayValue, @NonNull TextView tvTaskNotifyHourValue) {
    this.rootView = rootView;
    this.btnOpenNotifyTodaySetting = btnOpenNotifyTodaySetting;
    this.btnOpenTaskDayNotify = btnOpenTaskDayNotify;
    this.btnOpenTaskTimeNotify = btnOpenTaskTimeNotify;
    this.icArrowDay = icArrowDay;
    this.icArrowHour = icArrowHour;
    this.ivhNotifyTodaySettingArrowRight = ivhNotifyTodaySettingArrowRight;
    this.toolbar = toolbar;
    this.tvNotifyTodayAble = tvNotifyTodayAble;
    this.tvTaskNotifyDayValue = tvTaskNotifyDayValue;
    this.tvTaskNotifyHourValue = tvTaskNotifyHourValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater build layout params from it, while the
    // attach step is left to the code below.
    View root = inflater.inflate(R.layout.fragment_notify_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotifySettingBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so a break carries the missing id out of the block.
    int id;
    missingId: {
      id = R.id.btnOpenNotifyTodaySetting;
      RelativeLayout btnOpenNotifyTodaySetting = AppUtils.findViewByIdRecursive(rootView, id);
      if (btnOpenNotifyTodaySetting == null) {
        break missingId;
      }

      id = R.id.btnOpenTaskDayNotify;
      RelativeLayout btnOpenTaskDayNotify = AppUtils.findViewByIdRecursive(rootView, id);
      if (btnOpenTaskDayNotify == null) {
        break missingId;
      }

      id = R.id.btnOpenTaskTimeNotify;
      RelativeLayout btnOpenTaskTimeNotify = AppUtils.findViewByIdRecursive(rootView, id);
      if (btnOpenTaskTimeNotify == null) {
        break missingId;
      }

      // The two arrow ids are snake_case while the fields are camelCase; renaming the id in the
      // layout alone makes R.id.ic_arrow_day disappear and this line stop compiling.
      id = R.id.ic_arrow_day;
      ImageView icArrowDay = AppUtils.findViewByIdRecursive(rootView, id);
      if (icArrowDay == null) {
        break missingId;
      }

      id = R.id.ic_arrow_hour;
      ImageView icArrowHour = AppUtils.findViewByIdRecursive(rootView, id);
      if (icArrowHour == null) {
        break missingId;
      }

      id = R.id.ivhNotifyTodaySettingArrowRight;
      ImageView ivhNotifyTodaySettingArrowRight = AppUtils.findViewByIdRecursive(rootView, id);
      if (ivhNotifyTodaySettingArrowRight == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = AppUtils.findViewByIdRecursive(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNotifyTodayAble;
      TextView tvNotifyTodayAble = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvNotifyTodayAble == null) {
        break missingId;
      }

      id = R.id.tvTaskNotifyDayValue;
      TextView tvTaskNotifyDayValue = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvTaskNotifyDayValue == null) {
        break missingId;
      }

      id = R.id.tvTaskNotifyHourValue;
      TextView tvTaskNotifyHourValue = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvTaskNotifyHourValue == null) {
        break missingId;
      }

      // Reached only after all ten views were found; the LinearLayout cast is made here, so a root
      // of another type raises ClassCastException only after the lookups.
      return new FragmentNotifySettingBinding((LinearLayout) rootView,
          btnOpenNotifyTodaySetting, btnOpenTaskDayNotify, btnOpenTaskTimeNotify, icArrowDay,
          icArrowHour, ivhNotifyTodaySettingArrowRight, toolbar, tvNotifyTodayAble,
          tvTaskNotifyDayValue, tvTaskNotifyHourValue);
    }
    // For example, if tvTaskNotifyDayValue is missing, the eight earlier lookups succeed, id
    // equals R.id.tvTaskNotifyDayValue, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
