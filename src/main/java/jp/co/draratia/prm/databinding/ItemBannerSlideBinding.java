/*
 * Binds the single ImageView of R.layout.item_banner_slide under its LinearLayout root. inflate
 * builds the tree, and bind looks the image up by ID, throwing if it is absent.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class ItemBannerSlideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  private ItemBannerSlideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBanner) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adding to parent happens after inflation and only when attachToParent is true; parent must
   * then be non-null.
   */
  @NonNull
  public static ItemBannerSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_banner_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerSlideBinding bind(@NonNull View rootView) {
    // id names the missing view when the block is left early.
    int id;
    // Here id is set only inside the null branch. That branch is the only path that leaves the
    // block without returning, so id is assigned whenever it is read below.
    missingId: {
      ImageView ivBanner = (ImageView) AppUtils.findViewByIdRecursive(rootView, R.id.ivBanner);
      if (ivBanner == null) {
        id = R.id.ivBanner;
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ItemBannerSlideBinding((LinearLayout) rootView, ivBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
