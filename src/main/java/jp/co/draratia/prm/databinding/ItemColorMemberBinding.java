/*
 * Binds the views of R.layout.item_color_member: a CircleImageView, an ImageView and two TextViews
 * under a LinearLayout root. The inflate overloads build the tree and pass the root to bind, which
 * resolves the four views by ID in a fixed order. Any missing view stops the binding with an
 * exception naming it, so every public field is non-null once a binding exists.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class ItemColorMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivCircleAvatar;

  @NonNull
  public final ImageView ivShowCheckMember;

  @NonNull
  public final TextView tvAddMember;

  @NonNull
  public final TextView tvNameMember;

  private ItemColorMemberBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivCircleAvatar, @NonNull ImageView ivShowCheckMember,
      @NonNull TextView tvAddMember, @NonNull TextView tvNameMember) {
    this.rootView = rootView;
    this.ivCircleAvatar = ivCircleAvatar;
    this.ivShowCheckMember = ivShowCheckMember;
    this.tvAddMember = tvAddMember;
    this.tvNameMember = tvNameMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent for layout params but never attaches. The root is added here only
   * when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ItemColorMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_color_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorMemberBinding bind(@NonNull View rootView) {
    // id names the missing view when the block is left early.
    int id;
    // Lookups run ivCircleAvatar, ivShowCheckMember, tvAddMember, then tvNameMember. If only
    // tvNameMember is missing, the three views already found are dropped, and id is
    // R.id.tvNameMember when the message is built.
    missingId: {
      id = R.id.ivCircleAvatar;
      CircleImageView ivCircleAvatar = (CircleImageView) AppUtils.findViewByIdRecursive(rootView, R.id.ivCircleAvatar);
      if (ivCircleAvatar == null) {
        break missingId;
      }

      id = R.id.ivShowCheckMember;
      ImageView ivShowCheckMember = (ImageView) AppUtils.findViewByIdRecursive(rootView, R.id.ivShowCheckMember);
      if (ivShowCheckMember == null) {
        break missingId;
      }

      id = R.id.tvAddMember;
      TextView tvAddMember = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvAddMember);
      if (tvAddMember == null) {
        break missingId;
      }

      id = R.id.tvNameMember;
      TextView tvNameMember = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvNameMember);
      if (tvNameMember == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new ItemColorMemberBinding((LinearLayout) rootView, ivCircleAvatar, ivShowCheckMember,
          tvAddMember, tvNameMember);
    }
    // getResourceName expands the int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
