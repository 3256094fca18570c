/*
 * Holds the nine views of the layout_choose_sticky_note_dialog layout, whose root is a
 * RelativeLayout. They include a RecyclerView, an ImageView, two nested RelativeLayouts, a
 * LinearLayout and four TextViews. Both inflate overloads end in bind. bind looks the views up one
 * by one in declaration order and stores each id before its lookup. The first null result stops
 * the search and produces a NullPointerException naming that view. When all nine are found, they
 * are passed to the constructor in the same order.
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
import androidx.recyclerview.widget.RecyclerView;

import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

public final class LayoutChooseStickyNoteDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RelativeLayout llContainer;

  @NonNull
  public final LinearLayout llTransparent;

  @NonNull
  public final RecyclerView rcTaskList;

  @NonNull
  public final RelativeLayout rlFilterFusen;

  @NonNull
  public final TextView tvClearFilter;

  @NonNull
  public final TextView tvFilterFusen;

  @NonNull
  public final TextView tvNoFusen;

  private LayoutChooseStickyNoteDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnSave, @NonNull ImageView imgClose, @NonNull RelativeLayout llContainer,
      @NonNull LinearLayout llTransparent, @NonNull RecyclerView rcTaskList,
      @NonNull RelativeLayout rlFilterFusen, @NonNull TextView tvClearFilter,
      @NonNull TextView tvFilterFusen, @NonNull TextView tvNoFusen) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.imgClose = imgClose;
    this.llContainer = llContainer;
    this.llTransparent = llTransparent;
    this.rcTaskList = rcTaskList;
    this.rlFilterFusen = rlFilterFusen;
    this.tvClearFilter = tvClearFilter;
    this.tvFilterFusen = tvFilterFusen;
    this.tvNoFusen = tvNoFusen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseStickyNoteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseStickyNoteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view is attached only by the addView call below. That call
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_choose_sticky_note_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseStickyNoteDialogBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with this id was not found.
    int id;
    missingId: {
      // The same pattern repeats for each of the nine views: store the id, look up the view, and
      // break on null.
      id = R.id.btnSave;
      TextView btnSave = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.btnSave);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = (ImageView) AppUtils.findViewByIdRecursive(rootView, R.id.imgClose);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.llContainer;
      // This result is cast to RelativeLayout, even though the field name starts with ll. A view
      // of any other type with this id fails here with a ClassCastException.
      RelativeLayout llContainer = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, R.id.llContainer);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llTransparent;
      // This lookup casts to LinearLayout, so the view with id llTransparent must have that type
      // for the cast to succeed.
      LinearLayout llTransparent = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, R.id.llTransparent);
      if (llTransparent == null) {
        break missingId;
      }

      id = R.id.rcTaskList;
      // Example: if the first four views are found but rcTaskList is missing, id is
      // R.id.rcTaskList at the break. The four remaining views are then never looked up.
      RecyclerView rcTaskList = (RecyclerView) AppUtils.findViewByIdRecursive(rootView, R.id.rcTaskList);
      if (rcTaskList == null) {
        break missingId;
      }

      id = R.id.rlFilterFusen;
      RelativeLayout rlFilterFusen = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, R.id.rlFilterFusen);
      if (rlFilterFusen == null) {
        break missingId;
      }

      id = R.id.tvClearFilter;
      TextView tvClearFilter = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvClearFilter);
      if (tvClearFilter == null) {
        break missingId;
      }

      id = R.id.tvFilterFusen;
      TextView tvFilterFusen = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvFilterFusen);
      if (tvFilterFusen == null) {
        break missingId;
      }

      id = R.id.tvNoFusen;
      TextView tvNoFusen = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvNoFusen);
      if (tvNoFusen == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root is cast to RelativeLayout, which
      // matches the type getRoot returns.
      return new LayoutChooseStickyNoteDialogBinding((RelativeLayout) rootView, btnSave, imgClose,
          llContainer, llTransparent, rcTaskList, rlFilterFusen, tvClearFilter, tvFilterFusen,
          tvNoFusen);
    }
    // id still holds the first required view that was not found, and its resource name becomes
    // part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
