/*
 * Binds a delete icon, an image, a loading spinner and a comment text from the
 * item_print_imageview layout, under a RelativeLayout root. inflate builds the tree and, if asked,
 * attaches it to a parent, then calls bind. bind resolves the four children in field order and
 * builds the binding only when none is missing. Otherwise it throws a NullPointerException
 * carrying the resource name of the first absent id.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

import jp.co.osakagas.prizero.R;

public final class ItemPrintImageviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDeleteImage;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvComment;

  /**
   * Only bind calls this, so every reference passed in has already been checked for null.
   */
  private ItemPrintImageviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDeleteImage, @NonNull ImageView ivImage, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvComment) {
    this.rootView = rootView;
    this.ivDeleteImage = ivDeleteImage;
    this.ivImage = ivImage;
    this.pbLoading = pbLoading;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrintImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching lets the root pick up that parent's layout params.
   * attachToParent then decides whether addView is called.
   */
  @NonNull
  public static ItemPrintImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_print_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrintImageviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivDeleteImage;
      // Checked first, so a layout lacking both ivDeleteImage and ivImage reports only
      // ivDeleteImage.
      ImageView ivDeleteImage = (ImageView) AppUtils.findViewByIdRecursive(rootView, R.id.ivDeleteImage);
      if (ivDeleteImage == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = (ImageView) AppUtils.findViewByIdRecursive(rootView, R.id.ivImage);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      // The cast requires the view with this id to be a ProgressBar or a subclass; any other type
      // throws ClassCastException.
      ProgressBar pbLoading = (ProgressBar) AppUtils.findViewByIdRecursive(rootView, R.id.pbLoading);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvComment);
      if (tvComment == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. A view from a different layout that happens to contain
      // the same ids still fails here.
      return new ItemPrintImageviewBinding((RelativeLayout) rootView, ivDeleteImage, ivImage,
          pbLoading, tvComment);
    }
    // id names whichever lookup broke out of the block. With pbLoading absent, for example, the
    // message ends in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
