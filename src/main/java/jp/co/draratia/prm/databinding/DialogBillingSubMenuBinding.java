/*
 * Binds the dialog_billing_sub_menu layout, holding its LinearLayout root and a single TextView.
 * inflate builds the view tree and delegates to bind, which either returns a binding with both
 * fields set or throws with the missing id's resource name.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.osakagas.prizero.R;
import app.util.AppUtils;

import androidx.viewbinding.ViewBinding;

public final class DialogBillingSubMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStoreLink;

  private DialogBillingSubMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvStoreLink) {
    this.rootView = rootView;
    this.tvStoreLink = tvStoreLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view that was handed to bind, not a copy or a parent.
    return rootView;
  }

  @NonNull
  public static DialogBillingSubMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBillingSubMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root rather than the parent, so bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.dialog_billing_sub_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBillingSubMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // With only one required view, the block either returns at its end or is left through the
    // break, and then id is still R.id.tvStoreLink.
    missingId: {
      id = R.id.tvStoreLink;
      TextView tvStoreLink = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvStoreLink == null) {
        break missingId;
      }

      return new DialogBillingSubMenuBinding((LinearLayout) rootView, tvStoreLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
