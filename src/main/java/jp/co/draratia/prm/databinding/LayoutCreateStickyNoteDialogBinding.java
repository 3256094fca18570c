/*
 * Binds the views of the sticky-note creation dialog layout to typed final fields, so callers
 * reach them without lookups of their own. Callers get an instance from one of the inflate
 * methods, which inflate the layout resource and pass its root to bind, or they call bind directly
 * on a root that is already inflated. bind finds twenty-eight views by resource ID in a fixed
 * order. It stops at the first absent one and throws with that ID's resource name; otherwise it
 * hands every view to the private constructor. getRoot then returns the RelativeLayout at the top
 * of the layout.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;

/**
 * The constructor is private, so instances come only from bind. bind checks each view for null
 * before constructing, so every public field refers to a view that was actually found. The fields
 * are final and keep the same views for the life of the binding.
 */
public final class LayoutCreateStickyNoteDialogBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout. bind casts the root it receives to RelativeLayout, so a
   * root of another type fails with ClassCastException, and only after every child lookup has
   * passed.
   */
  private final RelativeLayout rootView;

  public final TextView btnAddTask;

  public final CheckBox checkboxTask;

  public final ConstraintLayout clGoto;

  public final EditText edtSubTaskTitle;

  public final EditText edtTaskTitle;

  public final ImageView imgClose;

  public final ImageView ivExpClear;

  public final LinearLayout layoutAddEvent;

  public final LinearLayout layoutAddPrint;

  public final ConstraintLayout layoutExpDate;

  /**
   * Typed as plain View, so bind stores it without a cast and accepts a view of any class under
   * this ID; lineMid and lineTop work the same way.
   */
  public final View lineBot;

  public final View lineMid;

  public final View lineTop;

  public final ConstraintLayout llContainer;

  public final LinearLayout llContent;

  public final LinearLayout llSuggestTask;

  public final TextView numberEvent;

  public final TextView numberPrint;

  public final RecyclerView rcSubTask;

  public final RecyclerView rclListSuggestTask;

  public final RelativeLayout rlEventList;

  public final RelativeLayout rlIconEvent;

  public final RelativeLayout rlIconPrint;

  public final RelativeLayout rlPrintList;

  public final HorizontalScrollView scrollEvent;

  public final HorizontalScrollView scrollPrint;

  public final ScrollView scrollView3;

  public final TextView tvTaskTime;

  /**
   * Only assigns fields and does no null checks of its own, so the non-null guarantee depends on
   * bind being the sole caller.
   */
  private LayoutCreateStickyNoteDialogBinding(RelativeLayout rootView,
      TextView btnAddTask, CheckBox checkboxTask,
      ConstraintLayout clGoto, EditText edtSubTaskTitle,
      EditText edtTaskTitle, ImageView imgClose, ImageView ivExpClear,
      LinearLayout layoutAddEvent, LinearLayout layoutAddPrint,
      ConstraintLayout layoutExpDate, View lineBot, View lineMid,
      View lineTop, ConstraintLayout llContainer, LinearLayout llContent,
      LinearLayout llSuggestTask, TextView numberEvent,
      TextView numberPrint, RecyclerView rcSubTask,
      RecyclerView rclListSuggestTask, RelativeLayout rlEventList,
      RelativeLayout rlIconEvent, RelativeLayout rlIconPrint,
      RelativeLayout rlPrintList, HorizontalScrollView scrollEvent,
      HorizontalScrollView scrollPrint, ScrollView scrollView3,
      TextView tvTaskTime) {
    this.rootView = rootView;
    this.btnAddTask = btnAddTask;
    this.checkboxTask = checkboxTask;
    this.clGoto = clGoto;
    this.edtSubTaskTitle = edtSubTaskTitle;
    this.edtTaskTitle = edtTaskTitle;
    this.imgClose = imgClose;
    this.ivExpClear = ivExpClear;
    this.layoutAddEvent = layoutAddEvent;
    this.layoutAddPrint = layoutAddPrint;
    this.layoutExpDate = layoutExpDate;
    this.lineBot = lineBot;
    this.lineMid = lineMid;
    this.lineTop = lineTop;
    this.llContainer = llContainer;
    this.llContent = llContent;
    this.llSuggestTask = llSuggestTask;
    this.numberEvent = numberEvent;
    this.numberPrint = numberPrint;
    this.rcSubTask = rcSubTask;
    this.rclListSuggestTask = rclListSuggestTask;
    this.rlEventList = rlEventList;
    this.rlIconEvent = rlIconEvent;
    this.rlIconPrint = rlIconPrint;
    this.rlPrintList = rlPrintList;
    this.scrollEvent = scrollEvent;
    this.scrollPrint = scrollPrint;
    this.scrollView3 = scrollView3;
    this.tvTaskTime = tvTaskTime;
  }

  /**
   * Returns the same view that was given to bind, so after inflate it is the newly inflated layout
   * whether or not it was added to a parent.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes get no LayoutParams from a
   * container, and the caller must add getRoot to a hierarchy itself.
   */
  public static LayoutCreateStickyNoteDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCreateStickyNoteDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches afterwards only on request, so the view
    // handed to bind is the layout itself rather than parent. parent still supplies LayoutParams
    // during inflation.
    View root = inflater.inflate(R.layout.layout_create_sticky_note_dialog, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    // The one-argument overload passes null together with false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is cast to its field type. A view of a different type under a matching ID
   * therefore throws ClassCastException rather than the missing-view exception.
   */
  public static LayoutCreateStickyNoteDialogBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block to the code after it, which runs only
    // when a view is missing; success returns from inside the block. The label and the later
    // String share a name, which Java allows because labels have their own namespace.
    missingId: {
      // Lookups run in field order, so only the first missing ID is reported, and the views after
      // it are not searched.
      id = R.id.btnAddTask;
      TextView btnAddTask = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnAddTask == null) {
        break missingId;
      }

      id = R.id.checkboxTask;
      CheckBox checkboxTask = (CheckBox) AppUtils.findViewByIdRecursive(rootView, id);
      if (checkboxTask == null) {
        break missingId;
      }

      id = R.id.clGoto;
      ConstraintLayout clGoto = (ConstraintLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (clGoto == null) {
        break missingId;
      }

      id = R.id.edtSubTaskTitle;
      EditText edtSubTaskTitle = (EditText) AppUtils.findViewByIdRecursive(rootView, id);
      if (edtSubTaskTitle == null) {
        break missingId;
      }

      id = R.id.edtTaskTitle;
      EditText edtTaskTitle = (EditText) AppUtils.findViewByIdRecursive(rootView, id);
      if (edtTaskTitle == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ivExpClear;
      ImageView ivExpClear = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (ivExpClear == null) {
        break missingId;
      }

      id = R.id.layoutAddEvent;
      LinearLayout layoutAddEvent = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutAddEvent == null) {
        break missingId;
      }

      id = R.id.layoutAddPrint;
      LinearLayout layoutAddPrint = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutAddPrint == null) {
        break missingId;
      }

      id = R.id.layoutExpDate;
      ConstraintLayout layoutExpDate = (ConstraintLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutExpDate == null) {
        break missingId;
      }

      id = R.id.lineBot;
      View lineBot = AppUtils.findViewByIdRecursive(rootView, id);
      if (lineBot == null) {
        break missingId;
      }

      id = R.id.lineMid;
      View lineMid = AppUtils.findViewByIdRecursive(rootView, id);
      if (lineMid == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = AppUtils.findViewByIdRecursive(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.llContainer;
      ConstraintLayout llContainer = (ConstraintLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llSuggestTask;
      LinearLayout llSuggestTask = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (llSuggestTask == null) {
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

      id = R.id.rcSubTask;
      RecyclerView rcSubTask = (RecyclerView) AppUtils.findViewByIdRecursive(rootView, id);
      if (rcSubTask == null) {
        break missingId;
      }

      id = R.id.rclListSuggestTask;
      RecyclerView rclListSuggestTask = (RecyclerView) AppUtils.findViewByIdRecursive(rootView, id);
      if (rclListSuggestTask == null) {
        break missingId;
      }

      id = R.id.rlEventList;
      RelativeLayout rlEventList = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (rlEventList == null) {
        break missingId;
      }

      id = R.id.rlIconEvent;
      RelativeLayout rlIconEvent = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (rlIconEvent == null) {
        break missingId;
      }

      id = R.id.rlIconPrint;
      RelativeLayout rlIconPrint = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (rlIconPrint == null) {
        break missingId;
      }

      id = R.id.rlPrintList;
      RelativeLayout rlPrintList = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (rlPrintList == null) {
        break missingId;
      }

      id = R.id.scrollEvent;
      HorizontalScrollView scrollEvent = (HorizontalScrollView) AppUtils.findViewByIdRecursive(rootView, id);
      if (scrollEvent == null) {
        break missingId;
      }

      id = R.id.scrollPrint;
      HorizontalScrollView scrollPrint = (HorizontalScrollView) AppUtils.findViewByIdRecursive(rootView, id);
      if (scrollPrint == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = (ScrollView) AppUtils.findViewByIdRecursive(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.tvTaskTime;
      TextView tvTaskTime = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvTaskTime == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups returned non-null; the cast of rootView to
      // RelativeLayout happens here, after them.
      return new LayoutCreateStickyNoteDialogBinding((RelativeLayout) rootView, btnAddTask,
          checkboxTask, clGoto, edtSubTaskTitle, edtTaskTitle, imgClose, ivExpClear, layoutAddEvent,
          layoutAddPrint, layoutExpDate, lineBot, lineMid, lineTop, llContainer, llContent,
          llSuggestTask, numberEvent, numberPrint, rcSubTask, rclListSuggestTask, rlEventList,
          rlIconEvent, rlIconPrint, rlPrintList, scrollEvent, scrollPrint, scrollView3, tvTaskTime);
    }
    // Example: if btnAddTask and checkboxTask are found but clGoto is not, the break leaves id
    // holding R.id.clGoto. getResourceName turns that into a name of the form package:id/clGoto,
    // and the message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so neither bind nor inflate ever hands back a
    // binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
