/*
 * Binds the views of R.layout.item_eventlist_register: an ImageView, a TextView and rlItemEvent,
 * under a RelativeLayout root. inflate builds the tree and calls bind. bind resolves the two child
 * views by ID and throws, naming the first one missing.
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

public final class ItemEventlistRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEventDelete;

  /**
   * Refers to the same object as rootView, because bind fills it with the cast root rather than a
   * lookup.
   */
  @NonNull
  public final RelativeLayout rlItemEvent;

  @NonNull
  public final TextView tvEventDate;

  private ItemEventlistRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEventDelete, @NonNull RelativeLayout rlItemEvent,
      @NonNull TextView tvEventDate) {
    this.rootView = rootView;
    this.ivEventDelete = ivEventDelete;
    this.rlItemEvent = rlItemEvent;
    this.tvEventDate = tvEventDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventlistRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root to parent only after inflation and only when attachToParent is true, which needs
   * a non-null parent.
   */
  @NonNull
  public static ItemEventlistRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_eventlist_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventlistRegisterBinding bind(@NonNull View rootView) {
    // id names the missing view when the block is left early.
    int id;
    // If ivEventDelete is found but tvEventDate is not, id was last set to R.id.tvEventDate, so
    // that name is reported.
    missingId: {
      id = R.id.ivEventDelete;
      ImageView ivEventDelete = (ImageView) AppUtils.findViewByIdRecursive(rootView, R.id.ivEventDelete);
      if (ivEventDelete == null) {
        break missingId;
      }

      // The root is reused directly, so this step needs no id. It cannot fail except by
      // ClassCastException when the root is not a RelativeLayout.
      RelativeLayout rlItemEvent = (RelativeLayout) rootView;

      id = R.id.tvEventDate;
      TextView tvEventDate = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvEventDate);
      if (tvEventDate == null) {
        break missingId;
      }

      return new ItemEventlistRegisterBinding((RelativeLayout) rootView, ivEventDelete, rlItemEvent,
          tvEventDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
