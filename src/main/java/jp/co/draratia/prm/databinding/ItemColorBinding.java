/*
 * Binds the views of R.layout.item_color, a CheckBox and a CircleImageView under a LinearLayout
 * root. Both inflate overloads end in bind. bind resolves the two views by ID in order and throws,
 * naming the first one it cannot find.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class ItemColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbColor;

  @NonNull
  public final CircleImageView ivCircleColor;

  private ItemColorBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbColor,
      @NonNull CircleImageView ivCircleColor) {
    this.rootView = rootView;
    this.cbColor = cbColor;
    this.ivCircleColor = ivCircleColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses parent only for layout params. Attaching is done here, after inflation, and
   * needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorBinding bind(@NonNull View rootView) {
    // id names the missing view when the block is left early.
    int id;
    // With cbColor found and ivCircleColor missing, id was last set to R.id.ivCircleColor, so that
    // is the name reported.
    missingId: {
      id = R.id.cbColor;
      CheckBox cbColor = (CheckBox) AppUtils.findViewByIdRecursive(rootView, R.id.cbColor);
      if (cbColor == null) {
        break missingId;
      }

      id = R.id.ivCircleColor;
      CircleImageView ivCircleColor = (CircleImageView) AppUtils.findViewByIdRecursive(rootView, R.id.ivCircleColor);
      if (ivCircleColor == null) {
        break missingId;
      }

      // Only reached with both views non-null. The root cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ItemColorBinding((LinearLayout) rootView, cbColor, ivCircleColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
