/*
 * Binds the views of the fragment_sns_login_setting layout to typed fields. inflate builds the
 * view tree from the layout, optionally adds it to a parent, then hands the root to bind. bind
 * looks up each required child and builds the binding only if all were found. Four TextViews and a
 * CustomToolbar are exposed as public final fields beside the LinearLayout root that getRoot
 * returns. A missing child stops the lookups and raises a NullPointerException naming that id, so
 * no instance exists with a null field.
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

import jp.co.draratia.prm.customView.CustomToolbar;
import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class FragmentSnsLoginSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chkApple;

  @NonNull
  public final TextView chkFacebook;

  @NonNull
  public final TextView chkGoogle;

  @NonNull
  public final TextView chkLine;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * checked for null.
   */
  private FragmentSnsLoginSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chkApple, @NonNull TextView chkFacebook, @NonNull TextView chkGoogle,
      @NonNull TextView chkLine, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.chkApple = chkApple;
    this.chkFacebook = chkFacebook;
    this.chkGoogle = chkGoogle;
    this.chkLine = chkLine;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSnsLoginSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSnsLoginSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only, and attaching happens below, so bind always
    // runs on the inflated root itself. With attachToParent true the parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_sns_login_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSnsLoginSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.chk_apple;
      TextView chkApple = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (chkApple == null) {
        break missingId;
      }

      id = R.id.chk_facebook;
      TextView chkFacebook = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (chkFacebook == null) {
        break missingId;
      }

      id = R.id.chk_google;
      TextView chkGoogle = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (chkGoogle == null) {
        break missingId;
      }

      id = R.id.chk_line;
      TextView chkLine = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (chkLine == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = (CustomToolbar) AppUtils.findViewByIdRecursive(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new FragmentSnsLoginSettingBinding((LinearLayout) rootView, chkApple, chkFacebook,
          chkGoogle, chkLine, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
