/*
 * Gives typed access to the views of one event row in a day-of-week view, rooted at a
 * LinearLayout. Both inflate overloads inflate the row's layout resource and pass its root to
 * bind. bind looks up each required child by id, stops at the first one not found and throws, and
 * otherwise hands every reference to the private constructor. The eventView field is not looked
 * up; it is the root itself, so it and getRoot refer to the same object. All fields are final and
 * set once, so a binding stays tied to the view tree it was built from.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

import jp.co.osakagas.prizero.R;

public final class LayoutItemEventInDayOfWeekBinding implements ViewBinding {
  /**
   * getRoot returns this with its narrower LinearLayout type, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvColorWeek;

  /**
   * bind assigns this from the root instead of finding it by id, so it is the same LinearLayout as
   * getRoot.
   */
  @NonNull
  public final LinearLayout eventView;

  @NonNull
  public final RelativeLayout eventViewBack;

  @NonNull
  public final ImageView icPrint;

  @NonNull
  public final ImageView icStickyNote;

  @NonNull
  public final LinearLayout layoutIcEventWeek;

  @NonNull
  public final LinearLayout layoutIcTitleEvent;

  @NonNull
  public final TextView tvBirthDay;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleEvent;

  @NonNull
  public final TextView tvWeekMemo;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded.
   */
  private LayoutItemEventInDayOfWeekBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvColorWeek, @NonNull LinearLayout eventView,
      @NonNull RelativeLayout eventViewBack, @NonNull ImageView icPrint,
      @NonNull ImageView icStickyNote, @NonNull LinearLayout layoutIcEventWeek,
      @NonNull LinearLayout layoutIcTitleEvent, @NonNull TextView tvBirthDay,
      @NonNull TextView tvTime, @NonNull TextView tvTitleEvent, @NonNull TextView tvWeekMemo) {
    this.rootView = rootView;
    this.cvColorWeek = cvColorWeek;
    this.eventView = eventView;
    this.eventViewBack = eventViewBack;
    this.icPrint = icPrint;
    this.icStickyNote = icStickyNote;
    this.layoutIcEventWeek = layoutIcEventWeek;
    this.layoutIcTitleEvent = layoutIcTitleEvent;
    this.tvBirthDay = tvBirthDay;
    this.tvTime = tvTime;
    this.tvTitleEvent = tvTitleEvent;
    this.tvWeekMemo = tvWeekMemo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemEventInDayOfWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemEventInDayOfWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand below because
    // inflating with attachToRoot true would return the parent instead of the row's root, which
    // bind needs. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_event_in_day_of_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemEventInDayOfWeekBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If icPrint and tvTime are both absent, the break happens at icPrint, so id and the message
    // name icPrint.
    missingId: {
      id = R.id.cv_color_week;
      // A null result is treated as missing. A view found with this id but of another type fails
      // the cast with ClassCastException instead.
      CardView cvColorWeek = (CardView) AppUtils.findViewByIdRecursive(rootView, id);
      if (cvColorWeek == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after cv_color_week
      // has already been found.
      LinearLayout eventView = (LinearLayout) rootView;

      id = R.id.eventViewBack;
      RelativeLayout eventViewBack = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (eventViewBack == null) {
        break missingId;
      }

      id = R.id.icPrint;
      ImageView icPrint = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (icPrint == null) {
        break missingId;
      }

      id = R.id.icStickyNote;
      ImageView icStickyNote = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (icStickyNote == null) {
        break missingId;
      }

      id = R.id.layoutIcEventWeek;
      LinearLayout layoutIcEventWeek = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutIcEventWeek == null) {
        break missingId;
      }

      id = R.id.layoutIcTitleEvent;
      LinearLayout layoutIcTitleEvent = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutIcTitleEvent == null) {
        break missingId;
      }

      id = R.id.tvBirthDay;
      TextView tvBirthDay = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvBirthDay == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitleEvent;
      TextView tvTitleEvent = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvTitleEvent == null) {
        break missingId;
      }

      id = R.id.tvWeekMemo;
      TextView tvWeekMemo = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvWeekMemo == null) {
        break missingId;
      }

      return new LayoutItemEventInDayOfWeekBinding((LinearLayout) rootView, cvColorWeek, eventView,
          eventViewBack, icPrint, icStickyNote, layoutIcEventWeek, layoutIcTitleEvent, tvBirthDay,
          tvTime, tvTitleEvent, tvWeekMemo);
    }
    // Reached only by a break. id still holds the id assigned just before the failed lookup, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
