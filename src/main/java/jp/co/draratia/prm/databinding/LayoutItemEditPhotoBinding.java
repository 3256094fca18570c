/*
 * Holds typed references to the two ImageViews inside the layout_item_edit_photo layout, whose
 * root is a FrameLayout. inflate builds the tree and passes it to bind; bind looks up both
 * children and either returns a binding with both set or throws naming the first one missing.
 * getRoot returns the FrameLayout for display.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.AppUtils;

import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemEditPhotoBinding implements ViewBinding {
  /**
   * Returned by getRoot; this layout has no field that reuses the root, so both public fields are
   * children found by ID.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDeletePhoto;

  @NonNull
  public final ImageView ivPhotoEdit;

  private LayoutItemEditPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDeletePhoto, @NonNull ImageView ivPhotoEdit) {
    this.rootView = rootView;
    this.ivDeletePhoto = ivDeletePhoto;
    this.ivPhotoEdit = ivPhotoEdit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the view is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_edit_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemEditPhotoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Example: if ivDeletePhoto is present but ivPhotoEdit is not, id is R.id.ivPhotoEdit at the
    // break; if ivDeletePhoto is absent, its name is reported and ivPhotoEdit is never looked up.
    missingId: {
      id = R.id.ivDeletePhoto;
      ImageView ivDeletePhoto = (ImageView) AppUtils.findViewByIdRecursive(rootView, R.id.ivDeletePhoto);
      if (ivDeletePhoto == null) {
        break missingId;
      }

      id = R.id.ivPhotoEdit;
      ImageView ivPhotoEdit = (ImageView) AppUtils.findViewByIdRecursive(rootView, R.id.ivPhotoEdit);
      if (ivPhotoEdit == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException after both lookups
      // succeed.
      return new LayoutItemEditPhotoBinding((FrameLayout) rootView, ivDeletePhoto, ivPhotoEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
