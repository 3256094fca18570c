/*
 * Binds the views of R.layout.item_eventlist_detail: an ImageView, two TextViews and rlItemEvent,
 * all under a RelativeLayout root. inflate builds the tree and calls bind. bind looks up the three
 * child views by ID and throws, naming the first one missing.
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

import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class ItemEventlistDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrowRight;

  /**
   * Always the same object as rootView, since bind assigns the cast root here instead of looking
   * it up.
   */
  @NonNull
  public final RelativeLayout rlItemEvent;

  @NonNull
  public final TextView tvEventDate;

  @NonNull
  public final TextView tvEventName;

  private ItemEventlistDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArrowRight, @NonNull RelativeLayout rlItemEvent,
      @NonNull TextView tvEventDate, @NonNull TextView tvEventName) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.rlItemEvent = rlItemEvent;
    this.tvEventDate = tvEventDate;
    this.tvEventName = tvEventName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventlistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done after inflation and only when attachToParent is true; parent must then be
   * non-null.
   */
  @NonNull
  public static ItemEventlistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_eventlist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventlistDetailBinding bind(@NonNull View rootView) {
    // id names the missing view when the block is left early.
    int id;
    // id is set before each lookup. With ivArrowRight and tvEventDate found but tvEventName
    // missing, the message names R.id.tvEventName.
    missingId: {
      id = R.id.ivArrowRight;
      ImageView ivArrowRight = (ImageView) AppUtils.findViewByIdRecursive(rootView, R.id.ivArrowRight);
      if (ivArrowRight == null) {
        break missingId;
      }

      // No lookup and no null check here, because rlItemEvent is the root itself. This step cannot
      // break out, but it throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlItemEvent = (RelativeLayout) rootView;

      id = R.id.tvEventDate;
      TextView tvEventDate = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvEventDate);
      if (tvEventDate == null) {
        break missingId;
      }

      id = R.id.tvEventName;
      TextView tvEventName = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvEventName);
      if (tvEventName == null) {
        break missingId;
      }

      return new ItemEventlistDetailBinding((RelativeLayout) rootView, ivArrowRight, rlItemEvent,
          tvEventDate, tvEventName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
