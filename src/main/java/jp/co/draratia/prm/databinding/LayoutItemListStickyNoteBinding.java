/*
 * Gives typed access to the sticky-note list row. inflate inflates its layout and passes the root
 * to bind, which requires one TextView and exposes the root LinearLayout both as getRoot and as
 * llStickyNote.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

import jp.co.osakagas.prizero.R;

public final class LayoutItemListStickyNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llStickyNote;

  @NonNull
  public final TextView tvStickyNoteTitle;

  private LayoutItemListStickyNoteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStickyNote, @NonNull TextView tvStickyNoteTitle) {
    this.rootView = rootView;
    this.llStickyNote = llStickyNote;
    this.tvStickyNoteTitle = tvStickyNoteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemListStickyNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemListStickyNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so bind receives the row's root rather than the parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_list_sticky_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemListStickyNoteBinding bind(@NonNull View rootView) {
    // Cast before the checked block, so a root of another type fails with ClassCastException even
    // when the title view exists.
    LinearLayout llStickyNote = (LinearLayout) rootView;

    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With only one lookup, any failure message names tv_sticky_note_title.
    missingId: {
      id = R.id.tv_sticky_note_title;
      TextView tvStickyNoteTitle = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvStickyNoteTitle == null) {
        break missingId;
      }

      return new LayoutItemListStickyNoteBinding((LinearLayout) rootView, llStickyNote,
          tvStickyNoteTitle);
    }
    // getResourceName turns the stored numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
