/*
 * Binds the sticky-note selection dialog layout's list and its add-print-task entry to final
 * fields under a LinearLayout root. inflate creates the layout and passes it to bind. bind finds
 * the RecyclerView first and then the TextView, throwing NullPointerException with the resource
 * name of whichever is missing first.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutDialogSelectStickyNoteBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView rclListStickyNote;

  public final TextView tvAddPrintTask;

  private LayoutDialogSelectStickyNoteBinding(LinearLayout rootView,
      RecyclerView rclListStickyNote, TextView tvAddPrintTask) {
    this.rootView = rootView;
    this.rclListStickyNote = rclListStickyNote;
    this.tvAddPrintTask = tvAddPrintTask;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutDialogSelectStickyNoteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached, and parent is used for addView only when attachToParent is
   * true, so parent must then be non-null.
   */
  public static LayoutDialogSelectStickyNoteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_select_sticky_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDialogSelectStickyNoteBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out to the throw after this block. If rclListStickyNote is missing,
    // tvAddPrintTask is never searched and the message names the list.
    missingId: {
      id = R.id.rclListStickyNote;
      // The cast means a view of another class under this ID throws ClassCastException, not the
      // missing-view exception.
      RecyclerView rclListStickyNote = (RecyclerView) AppUtils.findViewByIdRecursive(rootView, id);
      if (rclListStickyNote == null) {
        break missingId;
      }

      id = R.id.tvAddPrintTask;
      TextView tvAddPrintTask = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvAddPrintTask == null) {
        break missingId;
      }

      // Reached only with both views found; rootView is cast to LinearLayout here.
      return new LayoutDialogSelectStickyNoteBinding((LinearLayout) rootView, rclListStickyNote,
          tvAddPrintTask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
