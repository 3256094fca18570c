/*
 * Binds one member entry of the item_select_member layout: a circular avatar, a check mark, an
 * icon container and two text views under a LinearLayout root. inflate builds the tree, optionally
 * adds it to a parent, and passes the root to bind. bind looks up the five children by id in field
 * order, casting each to its declared type. It creates the binding only when all are found, and
 * otherwise throws a NullPointerException naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.co.osakagas.prizero.R;

public final class ItemSelectMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CircleImageView from the circleimageview library, so the layout's ivCircleAvatar must
   * be that class or the cast in bind throws.
   */
  @NonNull
  public final CircleImageView ivCircleAvatar;

  @NonNull
  public final ImageView ivShowCheckMember;

  /**
   * Found by its own id, so it is a child container rather than the root returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout layoutIconMember;

  @NonNull
  public final TextView tvAddMember;

  @NonNull
  public final TextView tvNameMember;

  /**
   * Only bind calls this, after all five lookups returned non-null.
   */
  private ItemSelectMemberBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivCircleAvatar, @NonNull ImageView ivShowCheckMember,
      @NonNull ConstraintLayout layoutIconMember, @NonNull TextView tvAddMember,
      @NonNull TextView tvNameMember) {
    this.rootView = rootView;
    this.ivCircleAvatar = ivCircleAvatar;
    this.ivShowCheckMember = ivShowCheckMember;
    this.layoutIconMember = layoutIconMember;
    this.tvAddMember = tvAddMember;
    this.tvNameMember = tvNameMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectMemberBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivCircleAvatar;
      // If the view with this id is a plain ImageView rather than CircleImageView, this throws
      // ClassCastException instead of the missing-view error.
      CircleImageView ivCircleAvatar = (CircleImageView) AppUtils.findViewByIdRecursive(rootView, R.id.ivCircleAvatar);
      if (ivCircleAvatar == null) {
        break missingId;
      }

      id = R.id.ivShowCheckMember;
      ImageView ivShowCheckMember = (ImageView) AppUtils.findViewByIdRecursive(rootView, R.id.ivShowCheckMember);
      if (ivShowCheckMember == null) {
        break missingId;
      }

      id = R.id.layoutIconMember;
      // The cast requires a ConstraintLayout or a subclass at this id.
      ConstraintLayout layoutIconMember = (ConstraintLayout) AppUtils.findViewByIdRecursive(rootView, R.id.layoutIconMember);
      if (layoutIconMember == null) {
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

      // The root must be a LinearLayout, or this cast throws even though every child was found.
      return new ItemSelectMemberBinding((LinearLayout) rootView, ivCircleAvatar, ivShowCheckMember,
          layoutIconMember, tvAddMember, tvNameMember);
    }
    // With several ids missing, only the earliest in lookup order is named. For example, if both
    // tvAddMember and tvNameMember are absent, the message names tvAddMember.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
