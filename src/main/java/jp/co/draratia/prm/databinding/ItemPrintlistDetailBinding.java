/*
 * Binds the views of a print detail row from the item_printlist_detail layout: a ConstraintLayout
 * container, an image, a progress bar and a title, under a LinearLayout root. inflate builds the
 * tree and, if requested, adds it to a parent before calling bind. bind finds each child by id in
 * field order and constructs the binding only when every lookup succeeds. A missing child produces
 * a NullPointerException naming its resource id.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

import jp.co.osakagas.prizero.R;

public final class ItemPrintlistDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike some sibling bindings that reuse the root, this container is a separate child found by
   * its own id, clPrintDetail.
   */
  @NonNull
  public final ConstraintLayout clPrintDetail;

  @NonNull
  public final ImageView ivPrintImage;

  @NonNull
  public final ProgressBar prbPrintImage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, so every reference has been checked for null.
   */
  private ItemPrintlistDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clPrintDetail, @NonNull ImageView ivPrintImage,
      @NonNull ProgressBar prbPrintImage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clPrintDetail = clPrintDetail;
    this.ivPrintImage = ivPrintImage;
    this.prbPrintImage = prbPrintImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrintlistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrintlistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The add to parent is done explicitly afterwards so the
    // same path serves both attach choices.
    View root = inflater.inflate(R.layout.item_printlist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrintlistDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.clPrintDetail;
      // If the view with this id is not a ConstraintLayout, this cast throws ClassCastException
      // instead of the missing-view error.
      ConstraintLayout clPrintDetail = (ConstraintLayout) AppUtils.findViewByIdRecursive(rootView, R.id.clPrintDetail);
      if (clPrintDetail == null) {
        break missingId;
      }

      id = R.id.ivPrintImage;
      ImageView ivPrintImage = (ImageView) AppUtils.findViewByIdRecursive(rootView, R.id.ivPrintImage);
      if (ivPrintImage == null) {
        break missingId;
      }

      id = R.id.prbPrintImage;
      // Checked third. When both prbPrintImage and tvTitle are absent, only prbPrintImage is
      // reported.
      ProgressBar prbPrintImage = (ProgressBar) AppUtils.findViewByIdRecursive(rootView, R.id.prbPrintImage);
      if (prbPrintImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws after all four children were
      // found.
      return new ItemPrintlistDetailBinding((LinearLayout) rootView, clPrintDetail, ivPrintImage,
          prbPrintImage, tvTitle);
    }
    // getResourceName expands the stored int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
