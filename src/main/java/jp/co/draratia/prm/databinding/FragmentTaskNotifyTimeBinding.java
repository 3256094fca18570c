/*
 * Binds the fragment_task_notify_time layout, whose LinearLayout root holds thirteen
 * RelativeLayouts, two LinearLayouts, thirteen SwitchCompats, a CustomToolbar and a TextView, all
 * exposed as public final fields. inflate builds the tree from the layout and passes the root to
 * bind. bind looks up the thirty children one by one and only then calls the private constructor.
 * A lookup that comes back null ends the search, and the missing view's resource name is reported
 * in a NullPointerException, so callers get either a binding with every view set or no binding.
 * The class only holds references and neither reads nor changes any view state.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import jp.co.draratia.prm.customView.CustomToolbar;
import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class FragmentTaskNotifyTimeBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot with its concrete LinearLayout type rather than as
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The thirteen RelativeLayout fields come from ids in two naming styles, btnBefore* and
   * btnThatDay versus btnTaskNotify*. Each is looked up by its own id, so renaming one in the
   * layout breaks only that lookup.
   */
  @NonNull
  public final RelativeLayout btnBeforeOneWeek;

  @NonNull
  public final RelativeLayout btnBeforeThatDay;

  @NonNull
  public final RelativeLayout btnBeforeTwoDay;

  @NonNull
  public final RelativeLayout btnTaskNotifyBefore15minute;

  @NonNull
  public final RelativeLayout btnTaskNotifyBefore1day;

  @NonNull
  public final RelativeLayout btnTaskNotifyBefore1hour;

  @NonNull
  public final RelativeLayout btnTaskNotifyBefore1week;

  @NonNull
  public final RelativeLayout btnTaskNotifyBefore2day;

  @NonNull
  public final RelativeLayout btnTaskNotifyBefore2hour;

  @NonNull
  public final RelativeLayout btnTaskNotifyBefore30minute;

  @NonNull
  public final RelativeLayout btnTaskNotifyBefore5minute;

  @NonNull
  public final RelativeLayout btnTaskNotifyEventStart;

  @NonNull
  public final RelativeLayout btnThatDay;

  /**
   * llSelectDay and llSelectTime map to the snake_case ids ll_select_day and ll_select_time,
   * unlike the camelCase btn ids above.
   */
  @NonNull
  public final LinearLayout llSelectDay;

  @NonNull
  public final LinearLayout llSelectTime;

  /**
   * The thirteen switches are stored as SwitchCompat, so the layout must declare each as that
   * class or a subclass, or its cast in bind fails.
   */
  @NonNull
  public final SwitchCompat switchBefore15minute;

  @NonNull
  public final SwitchCompat switchBefore1day;

  @NonNull
  public final SwitchCompat switchBefore1hour;

  @NonNull
  public final SwitchCompat switchBefore1week;

  @NonNull
  public final SwitchCompat switchBefore2day;

  @NonNull
  public final SwitchCompat switchBefore2hour;

  @NonNull
  public final SwitchCompat switchBefore30minute;

  @NonNull
  public final SwitchCompat switchBefore5minute;

  /**
   * switchBeforeDay, switchBeforeOneWeek and switchBeforeTwoDay are separate fields from
   * switchBefore1day, switchBefore1week and switchBefore2day, each bound to its own id.
   */
  @NonNull
  public final SwitchCompat switchBeforeDay;

  @NonNull
  public final SwitchCompat switchBeforeOneWeek;

  @NonNull
  public final SwitchCompat switchBeforeTwoDay;

  @NonNull
  public final SwitchCompat switchEventStart;

  @NonNull
  public final SwitchCompat switchThatDay;

  /**
   * Found by R.id.toolbar and cast to CustomToolbar, so the layout's toolbar must be that class.
   */
  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextView tvNotifyAlarmDescription;

  /**
   * Private and called only from bind after all thirty lookups succeeded, so every field is
   * non-null from construction on. Many parameters share the type RelativeLayout or SwitchCompat,
   * so arguments in the wrong order would still compile.
   */
  private FragmentTaskNotifyTimeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnBeforeOneWeek, @NonNull RelativeLayout btnBeforeThatDay,
      @NonNull RelativeLayout btnBeforeTwoDay,
      @NonNull RelativeLayout btnTaskNotifyBefore15minute,
      @NonNull RelativeLayout btnTaskNotifyBefore1day,
      @NonNull RelativeLayout btnTaskNotifyBefore1hour,
      @NonNull RelativeLayout btnTaskNotifyBefore1week,
      @NonNull RelativeLayout btnTaskNotifyBefore2day,
      @NonNull RelativeLayout btnTaskNotifyBefore2hour,
      @NonNull RelativeLayout btnTaskNotifyBefore30minute,
      @NonNull RelativeLayout btnTaskNotifyBefore5minute,
      @NonNull RelativeLayout btnTaskNotifyEventStart, @NonNull RelativeLayout btnThatDay,
      @NonNull LinearLayout llSelectDay, @NonNull LinearLayout llSelectTime,
      @NonNull SwitchCompat switchBefore15minute, @NonNull SwitchCompat switchBefore1day,
      @NonNull SwitchCompat switchBefore1hour, @NonNull SwitchCompat switchBefore1week,
      @NonNull SwitchCompat switchBefore2day, @NonNull SwitchCompat switchBefore2hour,
      @NonNull SwitchCompat switchBefore30minute, @NonNull SwitchCompat switchBefore5minute,
      @NonNull SwitchCompat switchBeforeDay, @NonNull SwitchCompat switchBeforeOneWeek,
      @NonNull SwitchCompat switchBeforeTwoDay, @NonNull SwitchCompat switchEventStart,
      @NonNull SwitchCompat switchThatDay, @NonNull CustomToolbar toolbar,
      @NonNull TextView tvNotifyAlarmDescription) {
    this.rootView = rootView;
    this.btnBeforeOneWeek = btnBeforeOneWeek;
    this.btnBeforeThatDay = btnBeforeThatDay;
    this.btnBeforeTwoDay = btnBeforeTwoDay;
    this.btnTaskNotifyBefore15minute = btnTaskNotifyBefore15minute;
    this.btnTaskNotifyBefore1day = btnTaskNotifyBefore1day;
    this.btnTaskNotifyBefore1hour = btnTaskNotifyBefore1hour;
    this.btnTaskNotifyBefore1week = btnTaskNotifyBefore1week;
    this.btnTaskNotifyBefore2day = btnTaskNotifyBefore2day;
    this.btnTaskNotifyBefore2hour = btnTaskNotifyBefore2hour;
    this.btnTaskNotifyBefore30minute = btnTaskNotifyBefore30minute;
    this.btnTaskNotifyBefore5minute = btnTaskNotifyBefore5minute;
    this.btnTaskNotifyEventStart = btnTaskNotifyEventStart;
    this.btnThatDay = btnThatDay;
    this.llSelectDay = llSelectDay;
    this.llSelectTime = llSelectTime;
    this.switchBefore15minute = switchBefore15minute;
    this.switchBefore1day = switchBefore1day;
    this.switchBefore1hour = switchBefore1hour;
    this.switchBefore1week = switchBefore1week;
    this.switchBefore2day = switchBefore2day;
    this.switchBefore2hour = switchBefore2hour;
    this.switchBefore30minute = switchBefore30minute;
    this.switchBefore5minute = switchBefore5minute;
    this.switchBeforeDay = switchBeforeDay;
    this.switchBeforeOneWeek = switchBeforeOneWeek;
    this.switchBeforeTwoDay = switchBeforeTwoDay;
    this.switchEventStart = switchEventStart;
    this.switchThatDay = switchThatDay;
    this.toolbar = toolbar;
    this.tvNotifyAlarmDescription = tvNotifyAlarmDescription;
  }

  /**
   * Returns the same root object bind received, so its children are the views held in the fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskNotifyTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskNotifyTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here and addView does the attach below, so bind always receives the
    // layout root. When attachToParent is true, a non-null parent is required.
    View root = inflater.inflate(R.layout.fragment_task_notify_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree contains the thirty ids; the root itself must be a LinearLayout
   * for the final cast.
   */
  @NonNull
  public static FragmentTaskNotifyTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookups run in declaration order: thirteen RelativeLayouts, two LinearLayouts,
      // thirteen switches, the toolbar, then the description text. This order decides which id is
      // reported when several are missing.
      id = R.id.btnBeforeOneWeek;
      // A null result sends control past the return to the code after the block, carrying this id.
      RelativeLayout btnBeforeOneWeek = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnBeforeOneWeek == null) {
        break missingId;
      }

      id = R.id.btnBeforeThatDay;
      RelativeLayout btnBeforeThatDay = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnBeforeThatDay == null) {
        break missingId;
      }

      id = R.id.btnBeforeTwoDay;
      RelativeLayout btnBeforeTwoDay = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnBeforeTwoDay == null) {
        break missingId;
      }

      id = R.id.btnTaskNotifyBefore15minute;
      RelativeLayout btnTaskNotifyBefore15minute = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnTaskNotifyBefore15minute == null) {
        break missingId;
      }

      id = R.id.btnTaskNotifyBefore1day;
      RelativeLayout btnTaskNotifyBefore1day = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnTaskNotifyBefore1day == null) {
        break missingId;
      }

      id = R.id.btnTaskNotifyBefore1hour;
      RelativeLayout btnTaskNotifyBefore1hour = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnTaskNotifyBefore1hour == null) {
        break missingId;
      }

      id = R.id.btnTaskNotifyBefore1week;
      RelativeLayout btnTaskNotifyBefore1week = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnTaskNotifyBefore1week == null) {
        break missingId;
      }

      id = R.id.btnTaskNotifyBefore2day;
      RelativeLayout btnTaskNotifyBefore2day = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnTaskNotifyBefore2day == null) {
        break missingId;
      }

      id = R.id.btnTaskNotifyBefore2hour;
      RelativeLayout btnTaskNotifyBefore2hour = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnTaskNotifyBefore2hour == null) {
        break missingId;
      }

      id = R.id.btnTaskNotifyBefore30minute;
      RelativeLayout btnTaskNotifyBefore30minute = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnTaskNotifyBefore30minute == null) {
        break missingId;
      }

      id = R.id.btnTaskNotifyBefore5minute;
      RelativeLayout btnTaskNotifyBefore5minute = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnTaskNotifyBefore5minute == null) {
        break missingId;
      }

      id = R.id.btnTaskNotifyEventStart;
      RelativeLayout btnTaskNotifyEventStart = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnTaskNotifyEventStart == null) {
        break missingId;
      }

      id = R.id.btnThatDay;
      RelativeLayout btnThatDay = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnThatDay == null) {
        break missingId;
      }

      // If ll_select_day were missing, the thirteen RelativeLayout lookups above succeed, id is
      // left at R.id.ll_select_day, and none of the sixteen views after it are searched.
      id = R.id.ll_select_day;
      LinearLayout llSelectDay = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (llSelectDay == null) {
        break missingId;
      }

      id = R.id.ll_select_time;
      LinearLayout llSelectTime = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (llSelectTime == null) {
        break missingId;
      }

      // Switch ids are snake_case forms of the field names, for example switch_before_one_week
      // feeds switchBeforeOneWeek. The mapping exists only in these assignments, so renaming an id
      // in the layout means editing the matching line here.
      id = R.id.switch_before_15minute;
      SwitchCompat switchBefore15minute = (SwitchCompat) AppUtils.findViewByIdRecursive(rootView, id);
      if (switchBefore15minute == null) {
        break missingId;
      }

      id = R.id.switch_before_1day;
      SwitchCompat switchBefore1day = (SwitchCompat) AppUtils.findViewByIdRecursive(rootView, id);
      if (switchBefore1day == null) {
        break missingId;
      }

      id = R.id.switch_before_1hour;
      SwitchCompat switchBefore1hour = (SwitchCompat) AppUtils.findViewByIdRecursive(rootView, id);
      if (switchBefore1hour == null) {
        break missingId;
      }

      id = R.id.switch_before_1week;
      SwitchCompat switchBefore1week = (SwitchCompat) AppUtils.findViewByIdRecursive(rootView, id);
      if (switchBefore1week == null) {
        break missingId;
      }

      id = R.id.switch_before_2day;
      SwitchCompat switchBefore2day = (SwitchCompat) AppUtils.findViewByIdRecursive(rootView, id);
      if (switchBefore2day == null) {
        break missingId;
      }

      id = R.id.switch_before_2hour;
      SwitchCompat switchBefore2hour = (SwitchCompat) AppUtils.findViewByIdRecursive(rootView, id);
      if (switchBefore2hour == null) {
        break missingId;
      }

      id = R.id.switch_before_30minute;
      SwitchCompat switchBefore30minute = (SwitchCompat) AppUtils.findViewByIdRecursive(rootView, id);
      if (switchBefore30minute == null) {
        break missingId;
      }

      id = R.id.switch_before_5minute;
      SwitchCompat switchBefore5minute = (SwitchCompat) AppUtils.findViewByIdRecursive(rootView, id);
      if (switchBefore5minute == null) {
        break missingId;
      }

      id = R.id.switch_before_day;
      SwitchCompat switchBeforeDay = (SwitchCompat) AppUtils.findViewByIdRecursive(rootView, id);
      if (switchBeforeDay == null) {
        break missingId;
      }

      id = R.id.switch_before_one_week;
      SwitchCompat switchBeforeOneWeek = (SwitchCompat) AppUtils.findViewByIdRecursive(rootView, id);
      if (switchBeforeOneWeek == null) {
        break missingId;
      }

      id = R.id.switch_before_two_day;
      SwitchCompat switchBeforeTwoDay = (SwitchCompat) AppUtils.findViewByIdRecursive(rootView, id);
      if (switchBeforeTwoDay == null) {
        break missingId;
      }

      id = R.id.switch_event_start;
      SwitchCompat switchEventStart = (SwitchCompat) AppUtils.findViewByIdRecursive(rootView, id);
      if (switchEventStart == null) {
        break missingId;
      }

      id = R.id.switch_that_day;
      SwitchCompat switchThatDay = (SwitchCompat) AppUtils.findViewByIdRecursive(rootView, id);
      if (switchThatDay == null) {
        break missingId;
      }

      // A null here after twenty-eight successful lookups reports R.id.toolbar, and
      // tvNotifyAlarmDescription is never searched.
      id = R.id.toolbar;
      CustomToolbar toolbar = (CustomToolbar) AppUtils.findViewByIdRecursive(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all thirty views were found.
      id = R.id.tvNotifyAlarmDescription;
      TextView tvNotifyAlarmDescription = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvNotifyAlarmDescription == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Because many share the type
      // RelativeLayout or SwitchCompat, a swap would still compile but bind the wrong views to
      // fields.
      return new FragmentTaskNotifyTimeBinding((LinearLayout) rootView, btnBeforeOneWeek,
          btnBeforeThatDay, btnBeforeTwoDay, btnTaskNotifyBefore15minute, btnTaskNotifyBefore1day,
          btnTaskNotifyBefore1hour, btnTaskNotifyBefore1week, btnTaskNotifyBefore2day,
          btnTaskNotifyBefore2hour, btnTaskNotifyBefore30minute, btnTaskNotifyBefore5minute,
          btnTaskNotifyEventStart, btnThatDay, llSelectDay, llSelectTime, switchBefore15minute,
          switchBefore1day, switchBefore1hour, switchBefore1week, switchBefore2day,
          switchBefore2hour, switchBefore30minute, switchBefore5minute, switchBeforeDay,
          switchBeforeOneWeek, switchBeforeTwoDay, switchEventStart, switchThatDay, toolbar,
          tvNotifyAlarmDescription);
    }
    // Only reached through break, with id set to the first missing view; getResourceName turns it
    // into a readable name, such as one ending in id/switch_that_day.
    String missingId = rootView.getResources().getResourceName(id);
    // When several views are missing, only the first in lookup order is reported, so fixing one
    // may expose the next on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
