/*
 * Holds typed references to the views of the layout_item_day_in_daily layout, whose root is a
 * LinearLayout. inflate builds the tree and passes it to bind, which looks up thirteen children by
 * ID, reuses the root for llViewItem, and passes all fourteen views to the private constructor.
 * bind either returns a binding with every field set or throws naming the first missing ID.
 * getRoot returns the root for display.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import app.util.AppUtils;

import jp.co.draratia.prm.util.AutoFitTextView;
import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemDayInDailyBinding implements ViewBinding {
  /**
   * Same object as llViewItem, because bind stores the root in both fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvColorEvent;

  @NonNull
  public final ImageView icTask;

  @NonNull
  public final ImageView imgIconPrintMultiple;

  @NonNull
  public final AppCompatImageView ivPrint;

  @NonNull
  public final LinearLayout llTimeEvent;

  /**
   * Never looked up by ID; bind assigns the root itself, so it can never be the view reported
   * missing.
   */
  @NonNull
  public final LinearLayout llViewItem;

  @NonNull
  public final ProgressBar prLoading;

  @NonNull
  public final RelativeLayout rlPrint;

  @NonNull
  public final RelativeLayout rlViewImg;

  @NonNull
  public final TextView tvAllDay;

  @NonNull
  public final TextView tvMemo;

  /**
   * The start and end time fields are AutoFitTextView rather than plain TextView, so the layout
   * must declare that class under these IDs or the casts in bind fail.
   */
  @NonNull
  public final AutoFitTextView tvTimeEnd;

  @NonNull
  public final AutoFitTextView tvTimeStart;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after each lookup has been checked for null; the
   * constructor only stores references.
   */
  private LayoutItemDayInDailyBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvColorEvent, @NonNull ImageView icTask,
      @NonNull ImageView imgIconPrintMultiple, @NonNull AppCompatImageView ivPrint,
      @NonNull LinearLayout llTimeEvent, @NonNull LinearLayout llViewItem,
      @NonNull ProgressBar prLoading, @NonNull RelativeLayout rlPrint,
      @NonNull RelativeLayout rlViewImg, @NonNull TextView tvAllDay, @NonNull TextView tvMemo,
      @NonNull AutoFitTextView tvTimeEnd, @NonNull AutoFitTextView tvTimeStart,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvColorEvent = cvColorEvent;
    this.icTask = icTask;
    this.imgIconPrintMultiple = imgIconPrintMultiple;
    this.ivPrint = ivPrint;
    this.llTimeEvent = llTimeEvent;
    this.llViewItem = llViewItem;
    this.prLoading = prLoading;
    this.rlPrint = rlPrint;
    this.rlViewImg = rlViewImg;
    this.tvAllDay = tvAllDay;
    this.tvMemo = tvMemo;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemDayInDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemDayInDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; the view is added to it below when attachToParent is
    // true, which also requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_item_day_in_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemDayInDailyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order, so the first absent one wins. Example: with cv_color_event,
    // icTask and imgIconPrintMultiple present but iv_print absent, id is R.id.iv_print at the
    // break and that name is reported, even if later views are also missing.
    missingId: {
      id = R.id.cv_color_event;
      CardView cvColorEvent = (CardView) AppUtils.findViewByIdRecursive(rootView, R.id.cv_color_event);
      if (cvColorEvent == null) {
        break missingId;
      }

      id = R.id.icTask;
      ImageView icTask = (ImageView) AppUtils.findViewByIdRecursive(rootView, R.id.icTask);
      if (icTask == null) {
        break missingId;
      }

      id = R.id.imgIconPrintMultiple;
      ImageView imgIconPrintMultiple = (ImageView) AppUtils.findViewByIdRecursive(rootView, R.id.imgIconPrintMultiple);
      if (imgIconPrintMultiple == null) {
        break missingId;
      }

      id = R.id.iv_print;
      AppCompatImageView ivPrint = (AppCompatImageView) AppUtils.findViewByIdRecursive(rootView, R.id.iv_print);
      if (ivPrint == null) {
        break missingId;
      }

      id = R.id.ll_time_event;
      LinearLayout llTimeEvent = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, R.id.ll_time_event);
      if (llTimeEvent == null) {
        break missingId;
      }

      // id is not reassigned here, so a missing view after this point still reports its own ID,
      // never this field; a non-LinearLayout root throws ClassCastException at this cast.
      LinearLayout llViewItem = (LinearLayout) rootView;

      id = R.id.pr_loading;
      ProgressBar prLoading = (ProgressBar) AppUtils.findViewByIdRecursive(rootView, R.id.pr_loading);
      if (prLoading == null) {
        break missingId;
      }

      id = R.id.rl_print;
      RelativeLayout rlPrint = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, R.id.rl_print);
      if (rlPrint == null) {
        break missingId;
      }

      id = R.id.rl_view_img;
      RelativeLayout rlViewImg = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, R.id.rl_view_img);
      if (rlViewImg == null) {
        break missingId;
      }

      id = R.id.tv_all_day;
      TextView tvAllDay = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tv_all_day);
      if (tvAllDay == null) {
        break missingId;
      }

      id = R.id.tvMemo;
      TextView tvMemo = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvMemo);
      if (tvMemo == null) {
        break missingId;
      }

      id = R.id.tv_time_end;
      // A plain TextView under tv_time_end would be found but fail this cast with
      // ClassCastException instead of the missing-view message.
      AutoFitTextView tvTimeEnd = (AutoFitTextView) AppUtils.findViewByIdRecursive(rootView, R.id.tv_time_end);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_time_start;
      AutoFitTextView tvTimeStart = (AutoFitTextView) AppUtils.findViewByIdRecursive(rootView, R.id.tv_time_start);
      if (tvTimeStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the root is cast again for
      // rootView.
      return new LayoutItemDayInDailyBinding((LinearLayout) rootView, cvColorEvent, icTask,
          imgIconPrintMultiple, ivPrint, llTimeEvent, llViewItem, prLoading, rlPrint, rlViewImg,
          tvAllDay, tvMemo, tvTimeEnd, tvTimeStart, tvTitle);
    }
    // Converts the ID of the failed lookup to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
