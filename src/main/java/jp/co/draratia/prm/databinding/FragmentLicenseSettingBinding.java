/*
 * Binds the fragment_license_setting layout, a LinearLayout root holding a RecyclerView and a
 * CustomToolbar. The inflate overloads create the tree and hand it to bind, which looks up both
 * children and throws if either is missing.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.draratia.prm.customView.CustomToolbar;
import jp.co.osakagas.prizero.R;

import app.util.AppUtils;
import androidx.viewbinding.ViewBinding;

public final class FragmentLicenseSettingBinding implements ViewBinding {
  /**
   * getRoot returns this view as a LinearLayout; bind fills it by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcLicense;

  @NonNull
  public final CustomToolbar toolbar;

  private FragmentLicenseSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcLicense, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.rcLicense = rcLicense;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLicenseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the returned root has no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLicenseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only gives layout parameters; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_license_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLicenseSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // rcLicense is checked before toolbar, so if both are absent the exception names rcLicense.
      id = R.id.rcLicense;
      RecyclerView rcLicense = AppUtils.findViewByIdRecursive(rootView, id);
      if (rcLicense == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = AppUtils.findViewByIdRecursive(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a LinearLayout.
      return new FragmentLicenseSettingBinding((LinearLayout) rootView, rcLicense, toolbar);
    }
    // With rcLicense present and toolbar absent, id holds R.id.toolbar and the message reports
    // that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
