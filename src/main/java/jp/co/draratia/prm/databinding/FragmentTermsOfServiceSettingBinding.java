/*
 * Binds the views of R.layout.fragment_terms_of_service_setting. Both inflate overloads build the
 * tree and pass its root to bind. bind looks up a LinearLayout, a CustomToolbar and a TextView by
 * ID and keeps them in final fields next to the ConstraintLayout root. A binding exists only when
 * all three are found; otherwise bind throws.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import jp.co.draratia.prm.customView.CustomToolbar;
import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class FragmentTermsOfServiceSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextView txtTermOfService;

  private FragmentTermsOfServiceSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull CustomToolbar toolbar,
      @NonNull TextView txtTermOfService) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.toolbar = toolbar;
    this.txtTermOfService = txtTermOfService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsOfServiceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false, so parent only supplies layout params, then adds the root
   * itself. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentTermsOfServiceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_terms_of_service_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsOfServiceSettingBinding bind(@NonNull View rootView) {
    // id names the missing view when the block is left early.
    int id;
    // Each id is set before its lookup, so a break reports the first view missing in this order.
    // For example, if linearLayout is found but toolbar is not, id holds R.id.toolbar.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = (CustomToolbar) AppUtils.findViewByIdRecursive(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_term_of_service;
      TextView txtTermOfService = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.txt_term_of_service);
      if (txtTermOfService == null) {
        break missingId;
      }

      // Casting rootView can still throw ClassCastException if the root is not a ConstraintLayout.
      return new FragmentTermsOfServiceSettingBinding((ConstraintLayout) rootView, linearLayout,
          toolbar, txtTermOfService);
    }
    // getResourceName turns the int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
