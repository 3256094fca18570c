/*
 * Binds the fragment_notify_today_setting layout to typed fields: four RelativeLayouts, an
 * ImageView, three SwitchCompat toggles, a CustomToolbar and two TextViews, all under a
 * LinearLayout root. inflate inflates the layout, optionally attaches it, then hands the root to
 * bind; bind can also be called on a view already inflated from this layout. bind looks up the
 * eleven ids one after another and returns an instance only if every one is found. Otherwise it
 * throws a NullPointerException whose message names the first missing id. The returned object only
 * keeps references to the views it was given.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;
import jp.co.draratia.prm.customView.CustomToolbar;
import jp.co.osakagas.prizero.R;

public final class FragmentNotifyTodaySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnNotifyAble;

  @NonNull
  public final RelativeLayout btnNotifyTargetEvent;

  @NonNull
  public final RelativeLayout btnNotifyTargetTask;

  @NonNull
  public final RelativeLayout btnNotifyTime;

  /**
   * Looked up by the snake_case id ic_arrow_notify_today_time.
   */
  @NonNull
  public final ImageView icArrowNotifyTodayTime;

  /**
   * An AppCompat SwitchCompat looked up by the id switch_notify_today_able; the other two switches
   * follow the same id pattern.
   */
  @NonNull
  public final SwitchCompat switchNotifyTodayAble;

  @NonNull
  public final SwitchCompat switchNotifyTodayTargetEvent;

  @NonNull
  public final SwitchCompat switchNotifyTodayTargetTask;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextView tvNotifyTargetTitle;

  @NonNull
  public final TextView tvNotifyTodayTime;

  /**
   * Takes the root plus the eleven views in the order bind finds them; private so only bind, after
   * its null checks, can create an instance.
   */
  private FragmentNotifyTodaySettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnNotifyAble, @NonNull RelativeLayout btnNotifyTargetEvent,
      @NonNull RelativeLayout btnNotifyTargetTask, @NonNull RelativeLayout btnNotifyTime,
      @NonNull ImageView icArrowNotifyTodayTime, @NonNull SwitchCompat switchNotifyTodayAble,
      @NonNull SwitchCompat switchNotifyTodayTargetEvent,
      @NonNull SwitchCompat switchNotifyTodayTargetTask, @NonNull CustomToolbar toolbar,
      @NonNull TextView tvNotifyTargetTitle, @NonNull TextView tvNotifyTodayTime) {
    this.rootView = rootView;
    this.btnNotifyAble = btnNotifyAble;
    this.btnNotifyTargetEvent = btnNotifyTargetEvent;
    this.btnNotifyTargetTask = btnNotifyTargetTask;
    this.btnNotifyTime = btnNotifyTime;
    this.icArrowNotifyTodayTime = icArrowNotifyTodayTime;
    this.switchNotifyTodayAble = switchNotifyTodayAble;
    this.switchNotifyTodayTargetEvent = switchNotifyTodayTargetEvent;
    this.switchNotifyTodayTargetTask = switchNotifyTodayTargetTask;
    this.toolbar = toolbar;
    this.tvNotifyTargetTitle = tvNotifyTargetTitle;
    this.tvNotifyTodayTime = tvNotifyTodayTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentNotifyTodaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotifyTodaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflation so inflate always returns the layout's own root,
    // which bind later casts.
    View root = inflater.inflate(R.layout.fragment_notify_today_setting, parent, false);
    // parent must be non-null here, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotifyTodaySettingBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's id for the error path after the block.
    int id;
    missingId: {
      id = R.id.btnNotifyAble;
      RelativeLayout btnNotifyAble = AppUtils.findViewByIdRecursive(rootView, id);
      if (btnNotifyAble == null) {
        break missingId;
      }

      id = R.id.btnNotifyTargetEvent;
      RelativeLayout btnNotifyTargetEvent = AppUtils.findViewByIdRecursive(rootView, id);
      if (btnNotifyTargetEvent == null) {
        break missingId;
      }

      id = R.id.btnNotifyTargetTask;
      RelativeLayout btnNotifyTargetTask = AppUtils.findViewByIdRecursive(rootView, id);
      if (btnNotifyTargetTask == null) {
        break missingId;
      }

      id = R.id.btnNotifyTime;
      RelativeLayout btnNotifyTime = AppUtils.findViewByIdRecursive(rootView, id);
      if (btnNotifyTime == null) {
        break missingId;
      }

      // From here on, the ids are snake_case while the fields stay camelCase.
      id = R.id.ic_arrow_notify_today_time;
      ImageView icArrowNotifyTodayTime = AppUtils.findViewByIdRecursive(rootView, id);
      if (icArrowNotifyTodayTime == null) {
        break missingId;
      }

      id = R.id.switch_notify_today_able;
      SwitchCompat switchNotifyTodayAble = AppUtils.findViewByIdRecursive(rootView, id);
      if (switchNotifyTodayAble == null) {
        break missingId;
      }

      id = R.id.switch_notify_today_target_event;
      SwitchCompat switchNotifyTodayTargetEvent = AppUtils.findViewByIdRecursive(rootView, id);
      if (switchNotifyTodayTargetEvent == null) {
        break missingId;
      }

      id = R.id.switch_notify_today_target_task;
      SwitchCompat switchNotifyTodayTargetTask = AppUtils.findViewByIdRecursive(rootView, id);
      if (switchNotifyTodayTargetTask == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = AppUtils.findViewByIdRecursive(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNotifyTargetTitle;
      TextView tvNotifyTargetTitle = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvNotifyTargetTitle == null) {
        break missingId;
      }

      id = R.id.tvNotifyTodayTime;
      TextView tvNotifyTodayTime = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvNotifyTodayTime == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the root is cast to LinearLayout at this
      // point.
      return new FragmentNotifyTodaySettingBinding((LinearLayout) rootView, btnNotifyAble,
          btnNotifyTargetEvent, btnNotifyTargetTask, btnNotifyTime, icArrowNotifyTodayTime,
          switchNotifyTodayAble, switchNotifyTodayTargetEvent, switchNotifyTodayTargetTask, toolbar,
          tvNotifyTargetTitle, tvNotifyTodayTime);
    }
    // For example, if the layout lacks switch_notify_today_target_task, the seven earlier lookups
    // succeed, id is left at R.id.switch_notify_today_target_task, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
