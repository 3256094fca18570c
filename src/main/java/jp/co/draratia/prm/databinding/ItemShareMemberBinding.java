/*
 * Holds the three views of the item_share_member layout, two TextViews and one plain View, as
 * final fields. Both inflate overloads end in bind. bind checks btnLeave, memberName and
 * memberSeparater in that order and stops at the first one it cannot find, so only that view is
 * reported. If every lookup succeeds, it builds the holder around the root.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

public final class ItemShareMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLeave;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final View memberSeparater;

  private ItemShareMemberBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLeave,
      @NonNull TextView memberName, @NonNull View memberSeparater) {
    this.rootView = rootView;
    this.btnLeave = btnLeave;
    this.memberName = memberName;
    this.memberSeparater = memberSeparater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the only way the view gets attached is the addView call
    // below. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_share_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareMemberBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with this id was not found.
    int id;
    missingId: {
      id = R.id.btnLeave;
      TextView btnLeave = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.btnLeave);
      if (btnLeave == null) {
        break missingId;
      }

      // Example: if btnLeave is found but memberName is not, id holds R.id.memberName at the
      // break, so the message names memberName and not btnLeave.
      id = R.id.memberName;
      TextView memberName = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.memberName);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.memberSeparater;
      // This lookup has no cast because the field is a plain View, so it can fail only on a null
      // result and never on the view's type.
      View memberSeparater = AppUtils.findViewByIdRecursive(rootView, R.id.memberSeparater);
      if (memberSeparater == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException after all three
      // lookups have succeeded.
      return new ItemShareMemberBinding((LinearLayout) rootView, btnLeave, memberName,
          memberSeparater);
    }
    // Only a break reaches this point, and id then holds the first required view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
