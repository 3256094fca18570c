/*
 * Holds the LinearLayout root of fragment_camera_setting together with a SwitchCompat and a
 * CustomToolbar2, both required. inflate builds the tree and bind resolves the two ids in order.
 * bind returns a binding only when both are present and otherwise throws a NullPointerException
 * naming the first missing one.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

import jp.co.draratia.prm.customView.CustomToolbar2;
import jp.co.osakagas.prizero.R;

public final class FragmentCameraSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchCamera;

  @NonNull
  public final CustomToolbar2 toolbar;

  private FragmentCameraSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat switchCamera, @NonNull CustomToolbar2 toolbar) {
    this.rootView = rootView;
    this.switchCamera = switchCamera;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root. The optional parent
    // only supplies layout params, and addView below needs it non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_camera_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.switchCamera;
      SwitchCompat switchCamera = AppUtils.findViewByIdRecursive(rootView, id);
      if (switchCamera == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar id is read as CustomToolbar2 here, while the calendar display setting binding
      // reads the same id name as CustomToolbar.
      CustomToolbar2 toolbar = AppUtils.findViewByIdRecursive(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentCameraSettingBinding((LinearLayout) rootView, switchCamera, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
