/*
 * Binds the five text views of the item_license layout to public final fields under a LinearLayout
 * root. inflate creates the tree from R.layout.item_license and, when asked, adds it to the given
 * parent. bind then resolves the children in a fixed order and constructs the binding only when
 * all five exist. A missing child aborts with a NullPointerException naming that child's resource
 * id.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

import jp.co.osakagas.prizero.R;

public final class ItemLicenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtLicenseText;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtRepository;

  @NonNull
  public final TextView txtUrl;

  @NonNull
  public final TextView txtVersion;

  /**
   * Private, so instances come only from bind, and every field is non-null.
   */
  private ItemLicenseBinding(@NonNull LinearLayout rootView, @NonNull TextView txtLicenseText,
      @NonNull TextView txtName, @NonNull TextView txtRepository, @NonNull TextView txtUrl,
      @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.txtLicenseText = txtLicenseText;
    this.txtName = txtName;
    this.txtRepository = txtRepository;
    this.txtUrl = txtUrl;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_license, parent, false);
    // The add happens after inflation. If parent is null while attachToParent is true, this call
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLicenseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in the order txtLicenseText, txtName, txtRepository, txtUrl, txtVersion. When
      // several views are missing, only the first in this order is reported.
      id = R.id.txtLicenseText;
      TextView txtLicenseText = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.txtLicenseText);
      if (txtLicenseText == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.txtName);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtRepository;
      TextView txtRepository = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.txtRepository);
      if (txtRepository == null) {
        break missingId;
      }

      id = R.id.txtUrl;
      TextView txtUrl = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.txtUrl);
      if (txtUrl == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.txtVersion);
      if (txtVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, for example
      // when bind is handed a view inflated from another layout.
      return new ItemLicenseBinding((LinearLayout) rootView, txtLicenseText, txtName, txtRepository,
          txtUrl, txtVersion);
    }
    // getResourceName turns the int id into its full name in package:type/entry form, which makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
