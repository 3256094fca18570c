/*
 * Gives typed access to the notice row, a RelativeLayout holding one ImageView and two TextViews.
 * inflate inflates the row and defers to bind, which looks the three children up in turn. If one
 * is not found, bind throws NullPointerException naming the first missing one; otherwise it builds
 * a binding whose fields never change.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

import jp.co.osakagas.prizero.R;

public final class LayoutItemNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final TextView tvNoticeTime;

  @NonNull
  public final TextView tvNoticeTitle;

  private LayoutItemNoticeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDot,
      @NonNull TextView tvNoticeTime, @NonNull TextView tvNoticeTitle) {
    this.rootView = rootView;
    this.ivDot = ivDot;
    this.tvNoticeTime = tvNoticeTime;
    this.tvNoticeTitle = tvNoticeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding the view by hand keeps bind working on the
    // row's own root, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run ivDot, then tvNoticeTime, then tvNoticeTitle. A layout lacking both ivDot and
    // tvNoticeTitle reports ivDot.
    missingId: {
      id = R.id.ivDot;
      ImageView ivDot = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.tvNoticeTime;
      TextView tvNoticeTime = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvNoticeTime == null) {
        break missingId;
      }

      id = R.id.tvNoticeTitle;
      TextView tvNoticeTitle = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups, so a wrong root type surfaces only when
      // every child was found.
      return new LayoutItemNoticeBinding((RelativeLayout) rootView, ivDot, tvNoticeTime,
          tvNoticeTitle);
    }
    // Builds the message from the id assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
