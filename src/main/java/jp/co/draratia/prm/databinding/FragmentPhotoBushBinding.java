/*
 * Gives typed access to the fragment_photo_bush layout: a back image, a PhotoEditorView and a
 * nested color-tool binding. inflate builds the view tree and passes its root to bind. bind finds
 * each view by id in order and throws NullPointerException naming the first one missing. Otherwise
 * it wraps the color-tool subtree in its own LayoutToolColorBinding before building the instance.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import app.util.AppUtils;

import jp.co.osakagas.prizero.R;

public final class FragmentPhotoBushBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackBush;

  @NonNull
  public final PhotoEditorView ivPhotoEditBush;

  /**
   * Holds the LayoutToolColorBinding made from the view with id layoutAddTextColor, not that view
   * itself.
   */
  @NonNull
  public final LayoutToolColorBinding layoutAddTextColor;

  private FragmentPhotoBushBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBackBush,
      @NonNull PhotoEditorView ivPhotoEditBush, @NonNull LayoutToolColorBinding layoutAddTextColor) {
    this.rootView = rootView;
    this.ivBackBush = ivBackBush;
    this.ivPhotoEditBush = ivPhotoEditBush;
    this.layoutAddTextColor = layoutAddTextColor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoBushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoBushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own root even when a parent is given; attaching, if
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_photo_bush, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoBushBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivBackBush;
      ImageView ivBackBush = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (ivBackBush == null) {
        break missingId;
      }

      id = R.id.ivPhotoEditBush;
      PhotoEditorView ivPhotoEditBush = (PhotoEditorView) AppUtils.findViewByIdRecursive(rootView, id);
      if (ivPhotoEditBush == null) {
        break missingId;
      }

      id = R.id.layoutAddTextColor;
      // Kept as a plain View because it is never stored; only the binding built from it is.
      View layoutAddTextColor = AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutAddTextColor == null) {
        break missingId;
      }
      // Runs only after the null check above, so LayoutToolColorBinding.bind always receives a
      // found view; anything that call throws leaves this bind unchanged, since nothing here
      // catches it.
      LayoutToolColorBinding binding_layoutAddTextColor = LayoutToolColorBinding.bind(layoutAddTextColor);

      return new FragmentPhotoBushBinding((RelativeLayout) rootView, ivBackBush, ivPhotoEditBush,
          binding_layoutAddTextColor);
    }
    // Reached only through a break, so id is the first of ivBackBush, ivPhotoEditBush and
    // layoutAddTextColor that was not found; getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
