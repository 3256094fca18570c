/*
 * Wraps the dialog_notify_time_alarm layout so its widgets can be reached through fields instead
 * of repeated lookups. The two inflate methods build the view tree and pass it to bind. bind finds
 * each required child by its ID, stops at the first one that is absent, and hands the rest to the
 * private constructor. The resulting object holds final references to the root LinearLayout and to
 * a nested LayoutBottomButtonBinding for the included bottom section. It also holds nine
 * RelativeLayout views, nine SwitchCompat views and four TextViews. The root LinearLayout is
 * stored twice, as rootView and as llContainer.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class DialogNotifyTimeAlarmBinding implements ViewBinding {
  /**
   * The top of the tree, kept private and exposed only through getRoot; bind fills it by casting
   * the view it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by calling LayoutBottomButtonBinding.bind on the child found under R.id.incLayoutBottom,
   * so its own fields refer to views inside that subtree.
   */
  @NonNull
  public final LayoutBottomButtonBinding incLayoutBottom;

  /**
   * The same object as rootView: bind casts the root itself to fill this field and never looks up
   * an ID for it.
   */
  @NonNull
  public final LinearLayout llContainer;

  /**
   * bind checks the RelativeLayout fields in the order they are declared here, so when several are
   * absent the error names the first of them.
   */
  @NonNull
  public final RelativeLayout rlNotify15;

  @NonNull
  public final RelativeLayout rlNotify1d;

  @NonNull
  public final RelativeLayout rlNotify1h;

  @NonNull
  public final RelativeLayout rlNotify1w;

  @NonNull
  public final RelativeLayout rlNotify2d;

  @NonNull
  public final RelativeLayout rlNotify2h;

  @NonNull
  public final RelativeLayout rlNotify30;

  @NonNull
  public final RelativeLayout rlNotify5;

  @NonNull
  public final RelativeLayout rlNotifyZero;

  /**
   * The nine switches share their suffixes with the nine RelativeLayouts, and bind looks them up
   * only after all nine RelativeLayouts were found.
   */
  @NonNull
  public final SwitchCompat swNotify15;

  @NonNull
  public final SwitchCompat swNotify1d;

  @NonNull
  public final SwitchCompat swNotify1h;

  @NonNull
  public final SwitchCompat swNotify1w;

  @NonNull
  public final SwitchCompat swNotify2d;

  @NonNull
  public final SwitchCompat swNotify2h;

  @NonNull
  public final SwitchCompat swNotify30;

  @NonNull
  public final SwitchCompat swNotify5;

  @NonNull
  public final SwitchCompat swNotifyZero;

  /**
   * The four TextViews are the last views bind checks, so a layout missing one of them fails only
   * after every row and switch lookup has succeeded.
   */
  @NonNull
  public final TextView tvAlldayDescription;

  @NonNull
  public final TextView tvNotify1d;

  @NonNull
  public final TextView tvNotifyZero;

  @NonNull
  public final TextView tvTitleSelectDialog;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup; the
   * constructor just stores the arguments.
   */
  private DialogNotifyTimeAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutBottomButtonBinding incLayoutBottom, @NonNull LinearLayout llContainer,
      @NonNull RelativeLayout rlNotify15, @NonNull RelativeLayout rlNotify1d,
      @NonNull RelativeLayout rlNotify1h, @NonNull RelativeLayout rlNotify1w,
      @NonNull RelativeLayout rlNotify2d, @NonNull RelativeLayout rlNotify2h,
      @NonNull RelativeLayout rlNotify30, @NonNull RelativeLayout rlNotify5,
      @NonNull RelativeLayout rlNotifyZero, @NonNull SwitchCompat swNotify15,
      @NonNull SwitchCompat swNotify1d, @NonNull SwitchCompat swNotify1h,
      @NonNull SwitchCompat swNotify1w, @NonNull SwitchCompat swNotify2d,
      @NonNull SwitchCompat swNotify2h, @NonNull SwitchCompat swNotify30,
      @NonNull SwitchCompat swNotify5, @NonNull SwitchCompat swNotifyZero,
      @NonNull TextView tvAlldayDescription, @NonNull TextView tvNotify1d,
      @NonNull TextView tvNotifyZero, @NonNull TextView tvTitleSelectDialog) {
    this.rootView = rootView;
    this.incLayoutBottom = incLayoutBottom;
    this.llContainer = llContainer;
    this.rlNotify15 = rlNotify15;
    this.rlNotify1d = rlNotify1d;
    this.rlNotify1h = rlNotify1h;
    this.rlNotify1w = rlNotify1w;
    this.rlNotify2d = rlNotify2d;
    this.rlNotify2h = rlNotify2h;
    this.rlNotify30 = rlNotify30;
    this.rlNotify5 = rlNotify5;
    this.rlNotifyZero = rlNotifyZero;
    this.swNotify15 = swNotify15;
    this.swNotify1d = swNotify1d;
    this.swNotify1h = swNotify1h;
    this.swNotify1w = swNotify1w;
    this.swNotify2d = swNotify2d;
    this.swNotify2h = swNotify2h;
    this.swNotify30 = swNotify30;
    this.swNotify5 = swNotify5;
    this.swNotifyZero = swNotifyZero;
    this.tvAlldayDescription = tvAlldayDescription;
    this.tvNotify1d = tvNotify1d;
    this.tvNotifyZero = tvNotifyZero;
    this.tvTitleSelectDialog = tvTitleSelectDialog;
  }

  /**
   * Returns the stored LinearLayout, narrowing ViewBinding's View return type so callers can use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached; the
   * caller has to add getRoot() to a window or view to show it.
   */
  @NonNull
  public static DialogNotifyTimeAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView.
   */
  @NonNull
  public static DialogNotifyTimeAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout's own root rather than
    // parent, while parent still supplies the layout params; the attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_notify_time_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a layout missing a required child throws only after root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any View inflated from this layout, not only one made by inflate; a root that is not a
   * LinearLayout fails with ClassCastException at the llContainer cast, after the bottom section
   * has been bound.
   */
  @NonNull
  public static DialogNotifyTimeAlarmBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A return sits at the end of this labeled block and is the only way to succeed; any break
    // falls through to the error code with id still holding the ID that failed.
    missingId: {
      id = R.id.incLayoutBottom;
      View incLayoutBottom = AppUtils.findViewByIdRecursive(rootView, id);
      if (incLayoutBottom == null) {
        break missingId;
      }
      // The nested bind runs as soon as the included view is found, so its lookups happen before
      // any of this layout's rows are checked.
      LayoutBottomButtonBinding binding_incLayoutBottom = LayoutBottomButtonBinding.bind(incLayoutBottom);

      // No lookup and no null check here, so a wrong root type shows up as ClassCastException, not
      // as the missing-view message.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.rlNotify15;
      // The cast applies to whatever View carries this ID, and one of another type gives
      // ClassCastException instead of the missing-view message; casting null succeeds, so the null
      // check after it still works.
      RelativeLayout rlNotify15 = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (rlNotify15 == null) {
        break missingId;
      }

      id = R.id.rlNotify1d;
      RelativeLayout rlNotify1d = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (rlNotify1d == null) {
        break missingId;
      }

      id = R.id.rlNotify1h;
      RelativeLayout rlNotify1h = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (rlNotify1h == null) {
        break missingId;
      }

      id = R.id.rlNotify1w;
      RelativeLayout rlNotify1w = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (rlNotify1w == null) {
        break missingId;
      }

      id = R.id.rlNotify2d;
      RelativeLayout rlNotify2d = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (rlNotify2d == null) {
        break missingId;
      }

      id = R.id.rlNotify2h;
      RelativeLayout rlNotify2h = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (rlNotify2h == null) {
        break missingId;
      }

      id = R.id.rlNotify30;
      RelativeLayout rlNotify30 = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (rlNotify30 == null) {
        break missingId;
      }

      id = R.id.rlNotify5;
      RelativeLayout rlNotify5 = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (rlNotify5 == null) {
        break missingId;
      }

      id = R.id.rlNotifyZero;
      RelativeLayout rlNotifyZero = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (rlNotifyZero == null) {
        break missingId;
      }

      // For example, if only swNotify1w were absent, id would hold R.id.swNotify1w at the break
      // and the message would carry that resource name.
      id = R.id.swNotify15;
      SwitchCompat swNotify15 = (SwitchCompat) AppUtils.findViewByIdRecursive(rootView, id);
      if (swNotify15 == null) {
        break missingId;
      }

      id = R.id.swNotify1d;
      SwitchCompat swNotify1d = (SwitchCompat) AppUtils.findViewByIdRecursive(rootView, id);
      if (swNotify1d == null) {
        break missingId;
      }

      id = R.id.swNotify1h;
      SwitchCompat swNotify1h = (SwitchCompat) AppUtils.findViewByIdRecursive(rootView, id);
      if (swNotify1h == null) {
        break missingId;
      }

      id = R.id.swNotify1w;
      SwitchCompat swNotify1w = (SwitchCompat) AppUtils.findViewByIdRecursive(rootView, id);
      if (swNotify1w == null) {
        break missingId;
      }

      id = R.id.swNotify2d;
      SwitchCompat swNotify2d = (SwitchCompat) AppUtils.findViewByIdRecursive(rootView, id);
      if (swNotify2d == null) {
        break missingId;
      }

      id = R.id.swNotify2h;
      SwitchCompat swNotify2h = (SwitchCompat) AppUtils.findViewByIdRecursive(rootView, id);
      if (swNotify2h == null) {
        break missingId;
      }

      id = R.id.swNotify30;
      SwitchCompat swNotify30 = (SwitchCompat) AppUtils.findViewByIdRecursive(rootView, id);
      if (swNotify30 == null) {
        break missingId;
      }

      id = R.id.swNotify5;
      SwitchCompat swNotify5 = (SwitchCompat) AppUtils.findViewByIdRecursive(rootView, id);
      if (swNotify5 == null) {
        break missingId;
      }

      id = R.id.swNotifyZero;
      SwitchCompat swNotifyZero = (SwitchCompat) AppUtils.findViewByIdRecursive(rootView, id);
      if (swNotifyZero == null) {
        break missingId;
      }

      id = R.id.tvAlldayDescription;
      TextView tvAlldayDescription = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvAlldayDescription == null) {
        break missingId;
      }

      id = R.id.tvNotify1d;
      TextView tvNotify1d = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvNotify1d == null) {
        break missingId;
      }

      id = R.id.tvNotifyZero;
      TextView tvNotifyZero = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvNotifyZero == null) {
        break missingId;
      }

      id = R.id.tvTitleSelectDialog;
      TextView tvTitleSelectDialog = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvTitleSelectDialog == null) {
        break missingId;
      }

      // rootView is cast again here; the llContainer passed alongside it is the same object from
      // the earlier cast.
      return new DialogNotifyTimeAlarmBinding((LinearLayout) rootView, binding_incLayoutBottom,
          llContainer, rlNotify15, rlNotify1d, rlNotify1h, rlNotify1w, rlNotify2d, rlNotify2h,
          rlNotify30, rlNotify5, rlNotifyZero, swNotify15, swNotify1d, swNotify1h, swNotify1w,
          swNotify2d, swNotify2h, swNotify30, swNotify5, swNotifyZero, tvAlldayDescription,
          tvNotify1d, tvNotifyZero, tvTitleSelectDialog);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means that callers of inflate or bind get an exception for an
    // incomplete layout and never receive a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
