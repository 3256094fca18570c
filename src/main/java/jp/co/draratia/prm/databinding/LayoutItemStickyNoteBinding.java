/*
 * Gives typed access to the sticky-note item row: a RelativeLayout root with eighteen child views
 * looked up by id (five ImageViews, two LinearLayouts, four RelativeLayouts and seven TextViews).
 * Both inflate overloads inflate the layout and pass the root to bind. bind looks each child up in
 * field order and stops at the first that is not found, throwing NullPointerException naming it;
 * otherwise it passes all eighteen to the private constructor. Every field except the root comes
 * from a lookup. References are final, so a binding always reflects the one view tree it was bound
 * to.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

import jp.co.osakagas.prizero.R;

public final class LayoutItemStickyNoteBinding implements ViewBinding {
  /**
   * getRoot returns this typed as RelativeLayout, so callers can use it without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final ImageView icRelationshipCalendar;

  @NonNull
  public final ImageView icRelationshipPrint;

  @NonNull
  public final ImageView icTaskDateStatus;

  @NonNull
  public final ImageView ivDeleteFusen;

  @NonNull
  public final LinearLayout llIconStatus;

  @NonNull
  public final LinearLayout llSubTaskCount;

  @NonNull
  public final TextView numberEvent;

  @NonNull
  public final TextView numberPrint;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlEvent;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final RelativeLayout rlPrint;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvEventDateTime;

  @NonNull
  public final TextView tvPrintName;

  @NonNull
  public final TextView tvSubTaskCount;

  @NonNull
  public final TextView tvTaskTitle;

  /**
   * Private: bind is the only caller, and it calls this only after all eighteen lookups returned
   * non-null.
   */
  private LayoutItemStickyNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkbox, @NonNull ImageView icRelationshipCalendar,
      @NonNull ImageView icRelationshipPrint, @NonNull ImageView icTaskDateStatus,
      @NonNull ImageView ivDeleteFusen, @NonNull LinearLayout llIconStatus,
      @NonNull LinearLayout llSubTaskCount, @NonNull TextView numberEvent,
      @NonNull TextView numberPrint, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlEvent, @NonNull RelativeLayout rlItem,
      @NonNull RelativeLayout rlPrint, @NonNull TextView tvDateTime,
      @NonNull TextView tvEventDateTime, @NonNull TextView tvPrintName,
      @NonNull TextView tvSubTaskCount, @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.icRelationshipCalendar = icRelationshipCalendar;
    this.icRelationshipPrint = icRelationshipPrint;
    this.icTaskDateStatus = icTaskDateStatus;
    this.ivDeleteFusen = ivDeleteFusen;
    this.llIconStatus = llIconStatus;
    this.llSubTaskCount = llSubTaskCount;
    this.numberEvent = numberEvent;
    this.numberPrint = numberPrint;
    this.rlContent = rlContent;
    this.rlEvent = rlEvent;
    this.rlItem = rlItem;
    this.rlPrint = rlPrint;
    this.tvDateTime = tvDateTime;
    this.tvEventDateTime = tvEventDateTime;
    this.tvPrintName = tvPrintName;
    this.tvSubTaskCount = tvSubTaskCount;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemStickyNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemStickyNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because inflating with attachToRoot true would
    // return the parent, not the row's root that bind needs. When attachToParent is true the root
    // is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_sticky_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemStickyNoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order of the constructor's parameters, and each one overwrites id first.
    // If rlEvent is missing, the ten earlier lookups from checkbox to rlContent succeed and the
    // break happens at rlEvent. The message then names rlEvent even if later views such as
    // tvTaskTitle are also missing.
    missingId: {
      id = R.id.checkbox;
      // A null result counts as missing. A view that has this id but is not an ImageView fails the
      // cast with ClassCastException, which is not caught here.
      ImageView checkbox = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.icRelationshipCalendar;
      ImageView icRelationshipCalendar = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (icRelationshipCalendar == null) {
        break missingId;
      }

      id = R.id.icRelationshipPrint;
      ImageView icRelationshipPrint = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (icRelationshipPrint == null) {
        break missingId;
      }

      id = R.id.icTaskDateStatus;
      ImageView icTaskDateStatus = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (icTaskDateStatus == null) {
        break missingId;
      }

      id = R.id.ivDeleteFusen;
      ImageView ivDeleteFusen = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (ivDeleteFusen == null) {
        break missingId;
      }

      // From here the expected types change: two LinearLayouts, then two TextViews, then four
      // RelativeLayouts, then five TextViews. Each cast must match the layout's view type for its
      // id.
      id = R.id.llIconStatus;
      LinearLayout llIconStatus = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (llIconStatus == null) {
        break missingId;
      }

      id = R.id.llSubTaskCount;
      LinearLayout llSubTaskCount = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (llSubTaskCount == null) {
        break missingId;
      }

      id = R.id.numberEvent;
      TextView numberEvent = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (numberEvent == null) {
        break missingId;
      }

      id = R.id.numberPrint;
      TextView numberPrint = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (numberPrint == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlEvent;
      RelativeLayout rlEvent = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (rlEvent == null) {
        break missingId;
      }

      id = R.id.rlItem;
      RelativeLayout rlItem = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.rlPrint;
      RelativeLayout rlPrint = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (rlPrint == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvEventDateTime;
      TextView tvEventDateTime = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvEventDateTime == null) {
        break missingId;
      }

      id = R.id.tvPrintName;
      TextView tvPrintName = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvPrintName == null) {
        break missingId;
      }

      id = R.id.tvSubTaskCount;
      TextView tvSubTaskCount = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvSubTaskCount == null) {
        break missingId;
      }

      id = R.id.tvTaskTitle;
      TextView tvTaskTitle = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root that is not a RelativeLayout
      // surfaces as ClassCastException at this point.
      return new LayoutItemStickyNoteBinding((RelativeLayout) rootView, checkbox,
          icRelationshipCalendar, icRelationshipPrint, icTaskDateStatus, ivDeleteFusen,
          llIconStatus, llSubTaskCount, numberEvent, numberPrint, rlContent, rlEvent, rlItem,
          rlPrint, tvDateTime, tvEventDateTime, tvPrintName, tvSubTaskCount, tvTaskTitle);
    }
    // Reached only through a break. id still holds the id set just before the failed lookup, and
    // getResourceName gives its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so the binding fails at bind time rather than on first access
    // to a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
