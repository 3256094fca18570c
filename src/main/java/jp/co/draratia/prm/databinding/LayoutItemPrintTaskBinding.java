/*
 * Gives typed access to the print-task row, a RelativeLayout with one ImageView and one TextView.
 * inflate inflates the layout and passes its root to bind, which looks up both children by id.
 * bind throws NullPointerException naming the first missing one, and otherwise builds the binding.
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

public final class LayoutItemPrintTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPrintTaskDelete;

  @NonNull
  public final TextView tvPrintTaskName;

  private LayoutItemPrintTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPrintTaskDelete, @NonNull TextView tvPrintTaskName) {
    this.rootView = rootView;
    this.ivPrintTaskDelete = ivPrintTaskDelete;
    this.tvPrintTaskName = tvPrintTaskName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPrintTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPrintTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so bind always gets the row's root. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_item_print_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPrintTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // ivPrintTaskDelete is checked first, so if both children are missing the message names it.
    missingId: {
      id = R.id.ivPrintTaskDelete;
      ImageView ivPrintTaskDelete = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (ivPrintTaskDelete == null) {
        break missingId;
      }

      id = R.id.tvPrintTaskName;
      TextView tvPrintTaskName = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvPrintTaskName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException once both children
      // are found.
      return new LayoutItemPrintTaskBinding((RelativeLayout) rootView, ivPrintTaskDelete,
          tvPrintTaskName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
