/*
 * Holds the two TextViews of the layout_bottom_button layout, tvCancel and tvDecision. Both
 * inflate overloads create the layout and pass it to bind. bind looks up tvCancel and then
 * tvDecision, throws at the first one not found, and otherwise builds the holder on the
 * LinearLayout root.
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

public final class LayoutBottomButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDecision;

  private LayoutBottomButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvDecision) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDecision = tvDecision;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can apply its layout parameters, because
    // attachToRoot is false. Attaching is done by addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomButtonBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with this id was not found.
    int id;
    missingId: {
      // Setting id first lets the exception name tvCancel if this lookup returns null.
      id = R.id.tvCancel;
      TextView tvCancel = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvCancel);
      if (tvCancel == null) {
        break missingId;
      }

      // At this point tvCancel has been found, so a break from here can only report tvDecision.
      id = R.id.tvDecision;
      TextView tvDecision = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvDecision);
      if (tvDecision == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException once both views
      // have been found.
      return new LayoutBottomButtonBinding((LinearLayout) rootView, tvCancel, tvDecision);
    }
    // Only a break leads here. Turning the stored id into a resource name gives a message that
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
