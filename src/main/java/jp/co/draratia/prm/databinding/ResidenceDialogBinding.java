/*
 * Binds the residence dialog layout, whose one required child is a RecyclerView under a
 * LinearLayout root. inflate delegates to bind, which returns a binding when that view is found
 * and otherwise throws a NullPointerException naming it.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class ResidenceDialogBinding implements ViewBinding {

  /**
   * The annotations state that the root and the list are never null once a binding exists, which
   * bind ensures by checking before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvResidence;

  private ResidenceDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvResidence) {
    this.rootView = rootView;
    this.rvResidence = rvResidence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResidenceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResidenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.residence_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResidenceDialogBinding bind(@NonNull View rootView) {
    int id;
    // break leaves the labeled block, skipping the return and falling to the throw; id is set
    // before the lookup so the message names rvResidence.
    missingId: {
      id = R.id.rvResidence;
      RecyclerView rvResidence = (RecyclerView) AppUtils.findViewByIdRecursive(rootView, R.id.rvResidence);
      if (rvResidence == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ResidenceDialogBinding((LinearLayout) rootView, rvResidence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
