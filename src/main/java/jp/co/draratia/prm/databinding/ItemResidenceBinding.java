/*
 * Binds a selection check image and a text view from the item_residence layout under a
 * LinearLayout root. inflate creates the tree, optionally attaches it to a parent, and then calls
 * bind. bind returns a binding or throws a NullPointerException naming the first missing id.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

import jp.co.osakagas.prizero.R;

public final class ItemResidenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final TextView txtResidence;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private ItemResidenceBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSelected,
      @NonNull TextView txtResidence) {
    this.rootView = rootView;
    this.imgSelected = imgSelected;
    this.txtResidence = txtResidence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResidenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root that parent's layout params.
    // attachToParent alone decides whether addView runs.
    View root = inflater.inflate(R.layout.item_residence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResidenceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Checked before txtResidence, so a layout missing both views reports imgSelected.
      id = R.id.imgSelected;
      ImageView imgSelected = (ImageView) AppUtils.findViewByIdRecursive(rootView, R.id.imgSelected);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.txtResidence;
      TextView txtResidence = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.txtResidence);
      if (txtResidence == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemResidenceBinding((LinearLayout) rootView, imgSelected, txtResidence);
    }
    // id is always the lookup that broke out of the block, either R.id.imgSelected or
    // R.id.txtResidence.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
