/*
 * Wraps the view tree inflated from the fragment_setting_application layout and exposes fifteen of
 * its descendants as typed, non-null final fields beside the LinearLayout root. Both inflate
 * overloads end in bind. bind searches the tree for each required ID in a fixed order and passes
 * the results to the private constructor only after every lookup has returned a view. The first
 * absent ID stops the search and is reported in a NullPointerException, so an instance that exists
 * never holds a null field.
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
import jp.co.draratia.prm.customView.CustomToolbar2;
import jp.co.osakagas.prizero.R;

public final class FragmentSettingApplicationBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; kept private and handed out through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ArrowRight;

  @NonNull
  public final RelativeLayout btnCalendarSetting;

  @NonNull
  public final RelativeLayout btnCameraSetting;

  @NonNull
  public final RelativeLayout btnNotifySetting;

  @NonNull
  public final RelativeLayout btnOpenFamily;

  @NonNull
  public final RelativeLayout btnPrintStorage;

  @NonNull
  public final RelativeLayout btnTagSetting;

  @NonNull
  public final ImageView calendarSettingArrowRight;

  @NonNull
  public final ImageView cameraSettingArrowRight;

  @NonNull
  public final ImageView notificationSettingArrowRight;

  @NonNull
  public final CustomToolbar2 toolbar;

  @NonNull
  public final TextView tvCalendarSettingValue;

  @NonNull
  public final TextView tvCameraSettingValue;

  @NonNull
  public final TextView tvNotifySettingValue;

  @NonNull
  public final TextView tvPrintStorageValue;

  /**
   * Private, so bind is the only caller; it runs after all fifteen lookups have succeeded, which
   * is what keeps every parameter and field non-null.
   */
  private FragmentSettingApplicationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ArrowRight, @NonNull RelativeLayout btnCalendarSetting,
      @NonNull RelativeLayout btnCameraSetting, @NonNull RelativeLayout btnNotifySetting,
      @NonNull RelativeLayout btnOpenFamily, @NonNull RelativeLayout btnPrintStorage,
      @NonNull RelativeLayout btnTagSetting, @NonNull ImageView calendarSettingArrowRight,
      @NonNull ImageView cameraSettingArrowRight,
      @NonNull ImageView notificationSettingArrowRight, @NonNull CustomToolbar2 toolbar,
      @NonNull TextView tvCalendarSettingValue, @NonNull TextView tvCameraSettingValue,
      @NonNull TextView tvNotifySettingValue, @NonNull TextView tvPrintStorageValue) {
    this.rootView = rootView;
    this.ArrowRight = ArrowRight;
    this.btnCalendarSetting = btnCalendarSetting;
    this.btnCameraSetting = btnCameraSetting;
    this.btnNotifySetting = btnNotifySetting;
    this.btnOpenFamily = btnOpenFamily;
    this.btnPrintStorage = btnPrintStorage;
    this.btnTagSetting = btnTagSetting;
    this.calendarSettingArrowRight = calendarSettingArrowRight;
    this.cameraSettingArrowRight = cameraSettingArrowRight;
    this.notificationSettingArrowRight = notificationSettingArrowRight;
    this.toolbar = toolbar;
    this.tvCalendarSettingValue = tvCalendarSettingValue;
    this.tvCameraSettingValue = tvCameraSettingValue;
    this.tvNotifySettingValue = tvNotifySettingValue;
    this.tvPrintStorageValue = tvPrintStorageValue;
  }

  /**
   * Returns the same root reference bind was given, so changes made through the fields appear
   * inside this tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with a null parent the inflater has no container to take the root's
   * layout parameters from.
   */
  @NonNull
  public static FragmentSettingApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can receive layout parameters suited to it;
    // attachToRoot is false so that any attaching happens in the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_setting_application, parent, false);
    // Precondition: a true attachToParent needs a non-null parent, because addView is then called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same lookups run whether or not the root was just attached to parent.
    return bind(root);
  }

  /**
   * Expects rootView to be the LinearLayout of this layout, because it is cast at the end. A view
   * of another class under any of the IDs makes its cast throw ClassCastException instead of the
   * NullPointerException below.
   */
  @NonNull
  public static FragmentSettingApplicationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break from
    // one of the null checks.
    missingId: {
      id = R.id.ArrowRight;
      // Each lookup starts again from rootView; the order of these checks decides which ID is
      // named when several are absent.
      ImageView ArrowRight = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (ArrowRight == null) {
        break missingId;
      }

      id = R.id.btnCalendarSetting;
      RelativeLayout btnCalendarSetting = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnCalendarSetting == null) {
        break missingId;
      }

      id = R.id.btnCameraSetting;
      RelativeLayout btnCameraSetting = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnCameraSetting == null) {
        break missingId;
      }

      id = R.id.btnNotifySetting;
      RelativeLayout btnNotifySetting = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnNotifySetting == null) {
        break missingId;
      }

      id = R.id.btnOpenFamily;
      RelativeLayout btnOpenFamily = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnOpenFamily == null) {
        break missingId;
      }

      id = R.id.btnPrintStorage;
      RelativeLayout btnPrintStorage = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnPrintStorage == null) {
        break missingId;
      }

      id = R.id.btnTagSetting;
      RelativeLayout btnTagSetting = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnTagSetting == null) {
        break missingId;
      }

      id = R.id.calendarSettingArrowRight;
      ImageView calendarSettingArrowRight = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (calendarSettingArrowRight == null) {
        break missingId;
      }

      id = R.id.cameraSettingArrowRight;
      ImageView cameraSettingArrowRight = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (cameraSettingArrowRight == null) {
        break missingId;
      }

      id = R.id.notificationSettingArrowRight;
      ImageView notificationSettingArrowRight = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (notificationSettingArrowRight == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar2 toolbar = (CustomToolbar2) AppUtils.findViewByIdRecursive(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCalendarSettingValue;
      TextView tvCalendarSettingValue = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvCalendarSettingValue == null) {
        break missingId;
      }

      id = R.id.tvCameraSettingValue;
      TextView tvCameraSettingValue = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvCameraSettingValue == null) {
        break missingId;
      }

      id = R.id.tvNotifySettingValue;
      TextView tvNotifySettingValue = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvNotifySettingValue == null) {
        break missingId;
      }

      id = R.id.tvPrintStorageValue;
      TextView tvPrintStorageValue = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvPrintStorageValue == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views; rootView itself becomes the root
      // field.
      return new FragmentSettingApplicationBinding((LinearLayout) rootView, ArrowRight,
          btnCalendarSetting, btnCameraSetting, btnNotifySetting, btnOpenFamily, btnPrintStorage,
          btnTagSetting, calendarSettingArrowRight, cameraSettingArrowRight,
          notificationSettingArrowRight, toolbar, tvCalendarSettingValue, tvCameraSettingValue,
          tvNotifySettingValue, tvPrintStorageValue);
    }
    // Example: if the btnNotifySetting check breaks, id still equals R.id.btnNotifySetting, and
    // getResourceName yields a package:type/entry name ending in id/btnNotifySetting.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message is the fixed prefix
    // joined to that resource name, pointing at the ID the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
