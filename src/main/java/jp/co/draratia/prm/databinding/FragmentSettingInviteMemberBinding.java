/*
 * Binds the five views of the invite-member layout, whose root is a LinearLayout, to typed final
 * fields. Inflate builds the tree and hands its root to bind. Bind finds btnInviteLine,
 * btnInviteOther, llCopyClipboard, toolbar and tvMessage in that order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.draratia.prm.customView.CustomToolbar2;
import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;
import app.util.AppUtils;

public final class FragmentSettingInviteMemberBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout btnInviteLine;

  public final LinearLayout btnInviteOther;

  public final LinearLayout llCopyClipboard;

  public final CustomToolbar2 toolbar;

  public final TextView tvMessage;

  /**
   * Only bind calls this, after checking every view for null; the first three view parameters are
   * all LinearLayouts, so their order must match the call in bind.
   */
  private FragmentSettingInviteMemberBinding(LinearLayout rootView,
      LinearLayout btnInviteLine, LinearLayout btnInviteOther,
      LinearLayout llCopyClipboard, CustomToolbar2 toolbar,
      TextView tvMessage) {
    this.rootView = rootView;
    this.btnInviteLine = btnInviteLine;
    this.btnInviteOther = btnInviteOther;
    this.llCopyClipboard = llCopyClipboard;
    this.toolbar = toolbar;
    this.tvMessage = tvMessage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSettingInviteMemberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSettingInviteMemberBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives the layout root; attaching happens below,
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setting_invite_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingInviteMemberBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks here with id set to the missing ID, so only the first absent view
    // is reported.
    missingId: {
      id = R.id.btnInviteLine;
      LinearLayout btnInviteLine = AppUtils.findViewByIdRecursive(rootView, id);
      if (btnInviteLine == null) {
        break missingId;
      }

      id = R.id.btnInviteOther;
      LinearLayout btnInviteOther = AppUtils.findViewByIdRecursive(rootView, id);
      if (btnInviteOther == null) {
        break missingId;
      }

      id = R.id.llCopyClipboard;
      LinearLayout llCopyClipboard = AppUtils.findViewByIdRecursive(rootView, id);
      if (llCopyClipboard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar2 toolbar = AppUtils.findViewByIdRecursive(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new FragmentSettingInviteMemberBinding((LinearLayout) rootView, btnInviteLine,
          btnInviteOther, llCopyClipboard, toolbar, tvMessage);
    }
    // Converts the numeric ID into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
