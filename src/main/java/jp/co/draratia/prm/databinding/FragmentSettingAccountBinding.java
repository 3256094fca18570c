/*
 * Binds the fragment_setting_account layout. inflate builds the view tree from that resource and
 * passes its root to bind, which looks up 16 child views by id. Each is cast to its declared type,
 * one of them the app's CustomToolbar2, and all are stored through the private constructor.
 * Binding either completes with every field non-null or throws a NullPointerException naming the
 * first id in lookup order that was not found.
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

import jp.co.draratia.prm.customView.CustomToolbar2;
import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentSettingAccountBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one, and getRoot
   * returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnPremiumPurchase;

  @NonNull
  public final RelativeLayout btnProfileSetting;

  @NonNull
  public final RelativeLayout btnSignout;

  @NonNull
  public final RelativeLayout btnSnsLogin;

  @NonNull
  public final RelativeLayout btnWithdrawal;

  @NonNull
  public final ImageView ivPremiumRight;

  @NonNull
  public final LinearLayout llPremiumBillingAlert;

  @NonNull
  public final ImageView nickNameArrowRight;

  @NonNull
  public final TextView profileTitle;

  @NonNull
  public final ImageView snsArrowRight;

  @NonNull
  public final TextView snsTitle;

  @NonNull
  public final CustomToolbar2 toolbar;

  @NonNull
  public final TextView tvPremiumBillingAlert;

  @NonNull
  public final TextView tvProfileValue;

  @NonNull
  public final TextView tvSnsValue;

  @NonNull
  public final TextView txtPremiumStatus;

  /**
   * Only bind calls this constructor, after all 16 lookups have succeeded. It stores the
   * references without checking them.
   */
  private FragmentSettingAccountBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnPremiumPurchase, @NonNull RelativeLayout btnProfileSetting,
      @NonNull RelativeLayout btnSignout, @NonNull RelativeLayout btnSnsLogin,
      @NonNull RelativeLayout btnWithdrawal, @NonNull ImageView ivPremiumRight,
      @NonNull LinearLayout llPremiumBillingAlert, @NonNull ImageView nickNameArrowRight,
      @NonNull TextView profileTitle, @NonNull ImageView snsArrowRight, @NonNull TextView snsTitle,
      @NonNull CustomToolbar2 toolbar, @NonNull TextView tvPremiumBillingAlert,
      @NonNull TextView tvProfileValue, @NonNull TextView tvSnsValue,
      @NonNull TextView txtPremiumStatus) {
    this.rootView = rootView;
    this.btnPremiumPurchase = btnPremiumPurchase;
    this.btnProfileSetting = btnProfileSetting;
    this.btnSignout = btnSignout;
    this.btnSnsLogin = btnSnsLogin;
    this.btnWithdrawal = btnWithdrawal;
    this.ivPremiumRight = ivPremiumRight;
    this.llPremiumBillingAlert = llPremiumBillingAlert;
    this.nickNameArrowRight = nickNameArrowRight;
    this.profileTitle = profileTitle;
    this.snsArrowRight = snsArrowRight;
    this.snsTitle = snsTitle;
    this.toolbar = toolbar;
    this.tvPremiumBillingAlert = tvPremiumBillingAlert;
    this.tvProfileValue = tvProfileValue;
    this.tvSnsValue = tvSnsValue;
    this.txtPremiumStatus = txtPremiumStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it. Passing parent
   * while inflating with attach false still lets the parent build layout params for the root.
   */
  @NonNull
  public static FragmentSettingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order, and id always holds the id being tried. Example: if btnSignout
    // and toolbar are both absent, the loop stops at btnSignout, the third lookup, and only
    // btnSignout is reported.
    missingId: {
      id = R.id.btnPremiumPurchase;
      RelativeLayout btnPremiumPurchase = (RelativeLayout) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (btnPremiumPurchase == null) {
        break missingId;
      }

      id = R.id.btnProfileSetting;
      RelativeLayout btnProfileSetting = (RelativeLayout) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (btnProfileSetting == null) {
        break missingId;
      }

      id = R.id.btnSignout;
      RelativeLayout btnSignout = (RelativeLayout) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (btnSignout == null) {
        break missingId;
      }

      id = R.id.btnSnsLogin;
      RelativeLayout btnSnsLogin = (RelativeLayout) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (btnSnsLogin == null) {
        break missingId;
      }

      id = R.id.btnWithdrawal;
      RelativeLayout btnWithdrawal = (RelativeLayout) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (btnWithdrawal == null) {
        break missingId;
      }

      id = R.id.ivPremiumRight;
      ImageView ivPremiumRight = (ImageView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (ivPremiumRight == null) {
        break missingId;
      }

      id = R.id.llPremiumBillingAlert;
      LinearLayout llPremiumBillingAlert = (LinearLayout) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (llPremiumBillingAlert == null) {
        break missingId;
      }

      id = R.id.nickNameArrowRight;
      ImageView nickNameArrowRight = (ImageView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (nickNameArrowRight == null) {
        break missingId;
      }

      id = R.id.profileTitle;
      TextView profileTitle = (TextView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (profileTitle == null) {
        break missingId;
      }

      id = R.id.snsArrowRight;
      ImageView snsArrowRight = (ImageView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (snsArrowRight == null) {
        break missingId;
      }

      id = R.id.snsTitle;
      TextView snsTitle = (TextView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (snsTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // CustomToolbar2 is cast like the framework widgets, so a view of another class under this
      // id fails with ClassCastException.
      CustomToolbar2 toolbar = (CustomToolbar2) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPremiumBillingAlert;
      TextView tvPremiumBillingAlert = (TextView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (tvPremiumBillingAlert == null) {
        break missingId;
      }

      id = R.id.tvProfileValue;
      TextView tvProfileValue = (TextView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (tvProfileValue == null) {
        break missingId;
      }

      id = R.id.tvSnsValue;
      TextView tvSnsValue = (TextView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (tvSnsValue == null) {
        break missingId;
      }

      id = R.id.txtPremiumStatus;
      TextView txtPremiumStatus = (TextView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (txtPremiumStatus == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. A root that is not a LinearLayout
      // fails here with ClassCastException, after every child lookup has succeeded.
      return new FragmentSettingAccountBinding((LinearLayout) rootView, btnPremiumPurchase,
          btnProfileSetting, btnSignout, btnSnsLogin, btnWithdrawal, ivPremiumRight,
          llPremiumBillingAlert, nickNameArrowRight, profileTitle, snsArrowRight, snsTitle, toolbar,
          tvPremiumBillingAlert, tvProfileValue, tvSnsValue, txtPremiumStatus);
    }
    // Runs only after a break. id still holds the failed lookup's value, and getResourceName turns
    // it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
