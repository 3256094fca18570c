/*
 * Binds the fragment_edit_member_image layout, giving typed access to a CropIwaView, an ImageView
 * and a TextView under a ConstraintLayout root. bind is the single place that resolves the views,
 * and both inflate overloads funnel into it. It checks the three ids in field order and builds the
 * object only after all of them resolve.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.steelkiwi.cropiwa.CropIwaView;

import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;
import app.util.AppUtils;

public final class FragmentEditMemberImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CropIwaView cropView;

  @NonNull
  public final ImageView imgImage;

  @NonNull
  public final TextView txtSave;

  private FragmentEditMemberImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropIwaView cropView, @NonNull ImageView imgImage, @NonNull TextView txtSave) {
    this.rootView = rootView;
    this.cropView = cropView;
    this.imgImage = imgImage;
    this.txtSave = txtSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditMemberImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout_ attributes get no parent to apply to.
    // The view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditMemberImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_member_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditMemberImageBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.cropView;
      // Each lookup is cast to its field type. If a view with this id exists but is of another
      // class, ClassCastException is thrown instead of the missing-view exception.
      CropIwaView cropView = (CropIwaView) AppUtils.findViewByIdRecursive(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.imgImage;
      ImageView imgImage = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (imgImage == null) {
        break missingId;
      }

      id = R.id.txtSave;
      TextView txtSave = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (txtSave == null) {
        break missingId;
      }

      return new FragmentEditMemberImageBinding((ConstraintLayout) rootView, cropView, imgImage,
          txtSave);
    }
    // Example: with cropView and imgImage present but txtSave absent, id equals R.id.txtSave here,
    // and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
