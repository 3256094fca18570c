/*
 * Turns the fragment_calendar_display_setting layout into an object holding its LinearLayout root
 * and seven required child views. inflate creates the view tree without the inflater attaching it,
 * then calls bind. bind looks up the children by id one after another and builds the binding only
 * after all seven are found. The first missing one ends the search with a NullPointerException
 * carrying its resource name, so callers receive either every field non-null or an exception,
 * never a partial binding.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.util.AppUtils;

import jp.co.draratia.prm.customView.CustomToolbar;
import jp.co.osakagas.prizero.R;

public final class FragmentCalendarDisplaySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbMonday;

  @NonNull
  public final RadioButton rbSunday;

  @NonNull
  public final RadioGroup rgStartDayOfWeek;

  @NonNull
  public final SwitchMaterial swHoliday;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextView tvTitleHoliday;

  @NonNull
  public final TextView tvTitleStartDay;

  private FragmentCalendarDisplaySettingBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbMonday, @NonNull RadioButton rbSunday,
      @NonNull RadioGroup rgStartDayOfWeek, @NonNull SwitchMaterial swHoliday,
      @NonNull CustomToolbar toolbar, @NonNull TextView tvTitleHoliday,
      @NonNull TextView tvTitleStartDay) {
    this.rootView = rootView;
    this.rbMonday = rbMonday;
    this.rbSunday = rbSunday;
    this.rgStartDayOfWeek = rgStartDayOfWeek;
    this.swHoliday = swHoliday;
    this.toolbar = toolbar;
    this.tvTitleHoliday = tvTitleHoliday;
    this.tvTitleStartDay = tvTitleStartDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarDisplaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root is left detached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarDisplaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind needs.
    // Attaching is done by hand below and requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_calendar_display_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarDisplaySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so a layout lacking both rb_sunday
      // and tv_title_holiday reports rb_sunday.
      id = R.id.rb_monday;
      RadioButton rbMonday = AppUtils.findViewByIdRecursive(rootView, id);
      if (rbMonday == null) {
        break missingId;
      }

      id = R.id.rb_sunday;
      RadioButton rbSunday = AppUtils.findViewByIdRecursive(rootView, id);
      if (rbSunday == null) {
        break missingId;
      }

      id = R.id.rg_start_day_of_week;
      RadioGroup rgStartDayOfWeek = AppUtils.findViewByIdRecursive(rootView, id);
      if (rgStartDayOfWeek == null) {
        break missingId;
      }

      id = R.id.sw_holiday;
      SwitchMaterial swHoliday = AppUtils.findViewByIdRecursive(rootView, id);
      if (swHoliday == null) {
        break missingId;
      }

      // Read here as CustomToolbar, while the camera setting binding reads an id of the same name
      // as CustomToolbar2, so the held type depends on which layout is bound.
      id = R.id.toolbar;
      CustomToolbar toolbar = AppUtils.findViewByIdRecursive(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title_holiday;
      TextView tvTitleHoliday = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvTitleHoliday == null) {
        break missingId;
      }

      id = R.id.tv_title_start_day;
      TextView tvTitleStartDay = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvTitleStartDay == null) {
        break missingId;
      }

      return new FragmentCalendarDisplaySettingBinding((LinearLayout) rootView, rbMonday, rbSunday,
          rgStartDayOfWeek, swHoliday, toolbar, tvTitleHoliday, tvTitleStartDay);
    }
    // getResourceName gives the full package:type/name string for the message, and throws
    // Resources.NotFoundException instead if id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
