/*
 * Binds the dialog_repeat_rule layout. inflate creates the tree, and bind collects its required
 * views into final fields. bind wraps the included bottom section in a nested
 * LayoutBottomButtonBinding. It then finds five RadioButtons, the RadioGroup rgFrequency and the
 * TextView tvRepeatEnddate. If any lookup returns null, bind throws NullPointerException naming
 * that ID, so a returned binding has every field set. The root must be a LinearLayout, which
 * getRoot returns.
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

public final class DialogRepeatRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by LayoutBottomButtonBinding.bind on the view with ID layoutBottomRepeatRule, so it
   * covers only that subtree.
   */
  @NonNull
  public final LayoutBottomButtonBinding layoutBottomRepeatRule;

  /**
   * The five frequency buttons are looked up in alphabetical order of their names, which decides
   * which one the error names when several are absent.
   */
  @NonNull
  public final RadioButton rbFrequencyDaily;

  @NonNull
  public final RadioButton rbFrequencyMonthly;

  @NonNull
  public final RadioButton rbFrequencyNone;

  @NonNull
  public final RadioButton rbFrequencyWeekly;

  @NonNull
  public final RadioButton rbFrequencyYearly;

  /**
   * Looked up after all five RadioButtons; nothing here ties those buttons to this group.
   */
  @NonNull
  public final RadioGroup rgFrequency;

  @NonNull
  public final TextView tvRepeatEnddate;

  /**
   * Private, so instances come only from bind after each view was found.
   */
  private DialogRepeatRuleBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutBottomButtonBinding layoutBottomRepeatRule,
      @NonNull RadioButton rbFrequencyDaily, @NonNull RadioButton rbFrequencyMonthly,
      @NonNull RadioButton rbFrequencyNone, @NonNull RadioButton rbFrequencyWeekly,
      @NonNull RadioButton rbFrequencyYearly, @NonNull RadioGroup rgFrequency,
      @NonNull TextView tvRepeatEnddate) {
    this.rootView = rootView;
    this.layoutBottomRepeatRule = layoutBottomRepeatRule;
    this.rbFrequencyDaily = rbFrequencyDaily;
    this.rbFrequencyMonthly = rbFrequencyMonthly;
    this.rbFrequencyNone = rbFrequencyNone;
    this.rbFrequencyWeekly = rbFrequencyWeekly;
    this.rbFrequencyYearly = rbFrequencyYearly;
    this.rgFrequency = rgFrequency;
    this.tvRepeatEnddate = tvRepeatEnddate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root comes back detached and has no layout params from a
   * container.
   */
  @NonNull
  public static DialogRepeatRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRepeatRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root instead of parent, so bind receives the
    // LinearLayout and not the container.
    View root = inflater.inflate(R.layout.dialog_repeat_rule, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root may already be attached, so a failed lookup throws with the view
    // left inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogRepeatRuleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // For example, with layoutBottomRepeatRule absent, the break happens here with id equal to
      // R.id.layoutBottomRepeatRule, and none of the frequency views are looked up.
      id = R.id.layoutBottomRepeatRule;
      View layoutBottomRepeatRule = AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutBottomRepeatRule == null) {
        break missingId;
      }
      // Binding the included section right away means its own lookups run before this layout's
      // radio buttons are checked.
      LayoutBottomButtonBinding binding_layoutBottomRepeatRule = LayoutBottomButtonBinding.bind(layoutBottomRepeatRule);

      id = R.id.rbFrequencyDaily;
      // A view with this ID of another type makes the cast throw ClassCastException rather than
      // reaching the null check.
      RadioButton rbFrequencyDaily = (RadioButton) AppUtils.findViewByIdRecursive(rootView, id);
      if (rbFrequencyDaily == null) {
        break missingId;
      }

      id = R.id.rbFrequencyMonthly;
      RadioButton rbFrequencyMonthly = (RadioButton) AppUtils.findViewByIdRecursive(rootView, id);
      if (rbFrequencyMonthly == null) {
        break missingId;
      }

      id = R.id.rbFrequencyNone;
      RadioButton rbFrequencyNone = (RadioButton) AppUtils.findViewByIdRecursive(rootView, id);
      if (rbFrequencyNone == null) {
        break missingId;
      }

      id = R.id.rbFrequencyWeekly;
      RadioButton rbFrequencyWeekly = (RadioButton) AppUtils.findViewByIdRecursive(rootView, id);
      if (rbFrequencyWeekly == null) {
        break missingId;
      }

      id = R.id.rbFrequencyYearly;
      RadioButton rbFrequencyYearly = (RadioButton) AppUtils.findViewByIdRecursive(rootView, id);
      if (rbFrequencyYearly == null) {
        break missingId;
      }

      id = R.id.rgFrequency;
      RadioGroup rgFrequency = (RadioGroup) AppUtils.findViewByIdRecursive(rootView, id);
      if (rgFrequency == null) {
        break missingId;
      }

      id = R.id.tvRepeatEnddate;
      TextView tvRepeatEnddate = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvRepeatEnddate == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup succeeded.
      return new DialogRepeatRuleBinding((LinearLayout) rootView, binding_layoutBottomRepeatRule,
          rbFrequencyDaily, rbFrequencyMonthly, rbFrequencyNone, rbFrequencyWeekly,
          rbFrequencyYearly, rgFrequency, tvRepeatEnddate);
    }
    // id still holds the ID of the failed lookup, which getResourceName turns into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
