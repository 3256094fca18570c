/*
 * Binds the dialog_repeat_confirm layout. inflate creates the tree from a LayoutInflater, and bind
 * collects the required views into final fields. bind first wraps the included bottom section in a
 * nested LayoutBottomButtonBinding. It then finds three RadioButtons, their RadioGroup and a
 * description TextView. The root must be a LinearLayout, which getRoot returns.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class DialogRepeatConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by LayoutBottomButtonBinding.bind on the view with ID layoutBottomRepeatTarget, so its
   * fields refer to views inside that subtree.
   */
  @NonNull
  public final LayoutBottomButtonBinding layoutBottomRepeatTarget;

  @NonNull
  public final RadioButton rbRepeatChangeAfter;

  @NonNull
  public final RadioButton rbRepeatChangeAll;

  @NonNull
  public final RadioButton rbRepeatChangeThis;

  /**
   * Looked up after the three RadioButtons; nothing here checks that those buttons sit inside this
   * group.
   */
  @NonNull
  public final RadioGroup rgRepeatChangeTarget;

  @NonNull
  public final TextView tvRepeatDescription;

  /**
   * Private, so only bind creates instances, and it does so only once every view it looks up is
   * non-null.
   */
  private DialogRepeatConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutBottomButtonBinding layoutBottomRepeatTarget,
      @NonNull RadioButton rbRepeatChangeAfter, @NonNull RadioButton rbRepeatChangeAll,
      @NonNull RadioButton rbRepeatChangeThis, @NonNull RadioGroup rgRepeatChangeTarget,
      @NonNull TextView tvRepeatDescription) {
    this.rootView = rootView;
    this.layoutBottomRepeatTarget = layoutBottomRepeatTarget;
    this.rbRepeatChangeAfter = rbRepeatChangeAfter;
    this.rbRepeatChangeAll = rbRepeatChangeAll;
    this.rbRepeatChangeThis = rbRepeatChangeThis;
    this.rgRepeatChangeTarget = rgRepeatChangeTarget;
    this.tvRepeatDescription = tvRepeatDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root comes back detached and has to be added by the caller.
   */
  @NonNull
  public static DialogRepeatConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRepeatConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent; parent, if given, only
    // supplies the layout params here.
    View root = inflater.inflate(R.layout.dialog_repeat_confirm, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws before bind is
    // reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRepeatConfirmBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The included view is checked first; if it is absent, the message names
      // layoutBottomRepeatTarget and no radio button is looked up.
      id = R.id.layoutBottomRepeatTarget;
      View layoutBottomRepeatTarget = AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutBottomRepeatTarget == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining lookups, so any failure inside it comes
      // before checks of this layout's own views.
      LayoutBottomButtonBinding binding_layoutBottomRepeatTarget = LayoutBottomButtonBinding.bind(layoutBottomRepeatTarget);

      id = R.id.rbRepeatChangeAfter;
      RadioButton rbRepeatChangeAfter = (RadioButton) AppUtils.findViewByIdRecursive(rootView, id);
      if (rbRepeatChangeAfter == null) {
        break missingId;
      }

      id = R.id.rbRepeatChangeAll;
      RadioButton rbRepeatChangeAll = (RadioButton) AppUtils.findViewByIdRecursive(rootView, id);
      if (rbRepeatChangeAll == null) {
        break missingId;
      }

      id = R.id.rbRepeatChangeThis;
      RadioButton rbRepeatChangeThis = (RadioButton) AppUtils.findViewByIdRecursive(rootView, id);
      if (rbRepeatChangeThis == null) {
        break missingId;
      }

      id = R.id.rgRepeatChangeTarget;
      RadioGroup rgRepeatChangeTarget = (RadioGroup) AppUtils.findViewByIdRecursive(rootView, id);
      if (rgRepeatChangeTarget == null) {
        break missingId;
      }

      id = R.id.tvRepeatDescription;
      TextView tvRepeatDescription = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvRepeatDescription == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup succeeded, so a root of the wrong type
      // gives ClassCastException at this point.
      return new DialogRepeatConfirmBinding((LinearLayout) rootView, binding_layoutBottomRepeatTarget,
          rbRepeatChangeAfter, rbRepeatChangeAll, rbRepeatChangeThis, rgRepeatChangeTarget,
          tvRepeatDescription);
    }
    // getResourceName converts the failed numeric id into its full resource name, which makes the
    // exception identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
