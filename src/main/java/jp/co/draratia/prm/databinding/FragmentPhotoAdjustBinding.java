/*
 * Wraps the views of the fragment_photo_adjust layout in one object, so callers reach them through
 * final fields instead of repeated lookups. Callers either start with an inflate method, which
 * inflates the layout and hands its root to bind, or call bind on a root that already exists. bind
 * looks up each required view by id in a fixed order. The first one that is absent stops the
 * search and is named in a NullPointerException; only when all eight are found does bind call the
 * private constructor.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

import jp.co.osakagas.prizero.R;

public final class FragmentPhotoAdjustBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackAdjuster;

  @NonNull
  public final ImageView ivEditAdjuster;

  @NonNull
  public final LinearLayout llAdjusterToolbar;

  @NonNull
  public final SeekBar sbBrightness;

  @NonNull
  public final SeekBar sbContrast;

  @NonNull
  public final TextView tvBrightness;

  @NonNull
  public final TextView tvContrast;

  @NonNull
  public final TextView tvEditDone;

  /**
   * Stores the references as given, without checking them, because bind has already checked each
   * one before calling here.
   */
  private FragmentPhotoAdjustBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBackAdjuster, @NonNull ImageView ivEditAdjuster,
      @NonNull LinearLayout llAdjusterToolbar, @NonNull SeekBar sbBrightness,
      @NonNull SeekBar sbContrast, @NonNull TextView tvBrightness, @NonNull TextView tvContrast,
      @NonNull TextView tvEditDone) {
    this.rootView = rootView;
    this.ivBackAdjuster = ivBackAdjuster;
    this.ivEditAdjuster = ivEditAdjuster;
    this.llAdjusterToolbar = llAdjusterToolbar;
    this.sbBrightness = sbBrightness;
    this.sbContrast = sbContrast;
    this.tvBrightness = tvBrightness;
    this.tvContrast = tvContrast;
    this.tvEditDone = tvEditDone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is built without a parent's layout parameters and
   * is not attached; the caller must put getRoot() into a hierarchy itself.
   */
  @NonNull
  public static FragmentPhotoAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even with a parent, so the parent only supplies the root's layout
    // parameters and the returned view is the layout's own root, which bind needs; with true the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_photo_adjust, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root may come from inflate or from elsewhere, but it must hold every id below with the
   * type it is cast to; a view of another type throws ClassCastException at its cast instead of
   * the missing-view exception.
   */
  @NonNull
  public static FragmentPhotoAdjustBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it still holds the id that came back null.
    // For example, if ivBackAdjuster is found but ivEditAdjuster is not, control leaves the block
    // with id equal to R.id.ivEditAdjuster, and no later lookups run.
    missingId: {
      id = R.id.ivBackAdjuster;
      ImageView ivBackAdjuster = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (ivBackAdjuster == null) {
        break missingId;
      }

      id = R.id.ivEditAdjuster;
      ImageView ivEditAdjuster = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (ivEditAdjuster == null) {
        break missingId;
      }

      id = R.id.llAdjusterToolbar;
      LinearLayout llAdjusterToolbar = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (llAdjusterToolbar == null) {
        break missingId;
      }

      id = R.id.sbBrightness;
      SeekBar sbBrightness = (SeekBar) AppUtils.findViewByIdRecursive(rootView, id);
      if (sbBrightness == null) {
        break missingId;
      }

      id = R.id.sbContrast;
      SeekBar sbContrast = (SeekBar) AppUtils.findViewByIdRecursive(rootView, id);
      if (sbContrast == null) {
        break missingId;
      }

      id = R.id.tvBrightness;
      TextView tvBrightness = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvBrightness == null) {
        break missingId;
      }

      id = R.id.tvContrast;
      TextView tvContrast = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvContrast == null) {
        break missingId;
      }

      id = R.id.tvEditDone;
      TextView tvEditDone = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvEditDone == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root's cast to RelativeLayout
      // here is the last check.
      return new FragmentPhotoAdjustBinding((RelativeLayout) rootView, ivBackAdjuster,
          ivEditAdjuster, llAdjusterToolbar, sbBrightness, sbContrast, tvBrightness, tvContrast,
          tvEditDone);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
