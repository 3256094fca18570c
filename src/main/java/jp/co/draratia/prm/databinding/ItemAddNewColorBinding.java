/*
 * Binds the views of R.layout.item_add_new_color, a CircleImageView and a TextView under a
 * LinearLayout root. inflate creates the tree and passes its root to bind. bind looks both views
 * up by ID and throws, naming the first one missing, instead of returning a partial binding.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class ItemAddNewColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivCircleAvatar;

  @NonNull
  public final TextView tvAddMember;

  private ItemAddNewColorBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivCircleAvatar, @NonNull TextView tvAddMember) {
    this.rootView = rootView;
    this.ivCircleAvatar = ivCircleAvatar;
    this.tvAddMember = tvAddMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddNewColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params while the inflater is told not to attach. The root is added by
   * hand only if attachToParent is true, and parent must then not be null.
   */
  @NonNull
  public static ItemAddNewColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_new_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddNewColorBinding bind(@NonNull View rootView) {
    // id names the missing view when the block is left early.
    int id;
    // id is set before each lookup. If ivCircleAvatar is found but tvAddMember is not, the
    // exception names tvAddMember.
    missingId: {
      id = R.id.ivCircleAvatar;
      CircleImageView ivCircleAvatar = (CircleImageView) AppUtils.findViewByIdRecursive(rootView, R.id.ivCircleAvatar);
      if (ivCircleAvatar == null) {
        break missingId;
      }

      id = R.id.tvAddMember;
      TextView tvAddMember = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvAddMember);
      if (tvAddMember == null) {
        break missingId;
      }

      return new ItemAddNewColorBinding((LinearLayout) rootView, ivCircleAvatar, tvAddMember);
    }
    // The message carries the full resource name from getResourceName, not the bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
