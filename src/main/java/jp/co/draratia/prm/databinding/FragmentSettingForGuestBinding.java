/*
 * Binds the views of the guest settings layout, which has a FrameLayout root, to typed final
 * fields. Inflate builds the tree from the layout resource and passes its root to bind. Bind looks
 * up twelve IDs in a fixed order and stops at the first miss with a NullPointerException naming
 * that ID. One field, container, is not looked up at all: it is filled with the root itself.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.draratia.prm.customView.CustomToolbar2;
import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;
import app.util.AppUtils;

public final class FragmentSettingForGuestBinding implements ViewBinding {
  /**
   * Cast to FrameLayout in bind, both for this field and for container, so the layout root must be
   * a FrameLayout.
   */
  private final FrameLayout rootView;

  public final RelativeLayout btnBeginner;

  public final RelativeLayout btnContact;

  public final RelativeLayout btnGuestSignIn;

  public final RelativeLayout btnGuestSignUp;

  public final RelativeLayout btnLicense;

  public final RelativeLayout btnPolicy;

  public final RelativeLayout btnQA;

  public final RelativeLayout btnTermsOfService;

  public final RelativeLayout btnTokushou;

  /**
   * Always the same object as rootView, so it and getRoot() refer to one view.
   */
  public final FrameLayout container;

  public final CustomToolbar2 toolbar;

  public final TextView tvVisitorId;

  public final LinearLayout visitorId;

  /**
   * Argument order must match the call in bind; nine consecutive parameters are RelativeLayouts,
   * so a swap would compile but would mix up the buttons.
   */
  private FragmentSettingForGuestBinding(FrameLayout rootView,
      RelativeLayout btnBeginner, RelativeLayout btnContact,
      RelativeLayout btnGuestSignIn, RelativeLayout btnGuestSignUp,
      RelativeLayout btnLicense, RelativeLayout btnPolicy,
      RelativeLayout btnQA, RelativeLayout btnTermsOfService,
      RelativeLayout btnTokushou, FrameLayout container,
      CustomToolbar2 toolbar, TextView tvVisitorId,
      LinearLayout visitorId) {
    this.rootView = rootView;
    this.btnBeginner = btnBeginner;
    this.btnContact = btnContact;
    this.btnGuestSignIn = btnGuestSignIn;
    this.btnGuestSignUp = btnGuestSignUp;
    this.btnLicense = btnLicense;
    this.btnPolicy = btnPolicy;
    this.btnQA = btnQA;
    this.btnTermsOfService = btnTermsOfService;
    this.btnTokushou = btnTokushou;
    this.container = container;
    this.toolbar = toolbar;
    this.tvVisitorId = tvVisitorId;
    this.visitorId = visitorId;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentSettingForGuestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSettingForGuestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then adding the view manually, keeps bind working on the layout
    // root rather than on parent; parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_setting_for_guest, parent, false);
    // A true attachToParent with a null parent fails at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingForGuestBinding bind(View rootView) {
    int id;
    // The first null lookup breaks to the throw below, with id still holding the ID that was not
    // found.
    missingId: {
      id = R.id.btnBeginner;
      RelativeLayout btnBeginner = AppUtils.findViewByIdRecursive(rootView, id);
      if (btnBeginner == null) {
        break missingId;
      }

      id = R.id.btnContact;
      RelativeLayout btnContact = AppUtils.findViewByIdRecursive(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.btnGuestSignIn;
      RelativeLayout btnGuestSignIn = AppUtils.findViewByIdRecursive(rootView, id);
      if (btnGuestSignIn == null) {
        break missingId;
      }

      id = R.id.btnGuestSignUp;
      RelativeLayout btnGuestSignUp = AppUtils.findViewByIdRecursive(rootView, id);
      if (btnGuestSignUp == null) {
        break missingId;
      }

      id = R.id.btnLicense;
      RelativeLayout btnLicense = AppUtils.findViewByIdRecursive(rootView, id);
      if (btnLicense == null) {
        break missingId;
      }

      id = R.id.btnPolicy;
      RelativeLayout btnPolicy = AppUtils.findViewByIdRecursive(rootView, id);
      if (btnPolicy == null) {
        break missingId;
      }

      id = R.id.btnQA;
      RelativeLayout btnQA = AppUtils.findViewByIdRecursive(rootView, id);
      if (btnQA == null) {
        break missingId;
      }

      id = R.id.btnTermsOfService;
      RelativeLayout btnTermsOfService = AppUtils.findViewByIdRecursive(rootView, id);
      if (btnTermsOfService == null) {
        break missingId;
      }

      id = R.id.btnTokushou;
      RelativeLayout btnTokushou = AppUtils.findViewByIdRecursive(rootView, id);
      if (btnTokushou == null) {
        break missingId;
      }

      // The root view itself is the container.
      FrameLayout container = (FrameLayout) rootView;

      // The container cast just above runs before this lookup, so a root that is not a FrameLayout
      // throws ClassCastException even if later IDs are also missing.
      id = R.id.toolbar;
      CustomToolbar2 toolbar = AppUtils.findViewByIdRecursive(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvVisitorId;
      TextView tvVisitorId = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvVisitorId == null) {
        break missingId;
      }

      id = R.id.visitorId;
      LinearLayout visitorId = AppUtils.findViewByIdRecursive(rootView, id);
      if (visitorId == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as container.
      return new FragmentSettingForGuestBinding((FrameLayout) rootView, btnBeginner, btnContact,
          btnGuestSignIn, btnGuestSignUp, btnLicense, btnPolicy, btnQA, btnTermsOfService,
          btnTokushou, container, toolbar, tvVisitorId, visitorId);
    }
    // Resolves the failing numeric ID to its resource name for the message; for example, a missing
    // visitorId gives a name ending in id/visitorId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
