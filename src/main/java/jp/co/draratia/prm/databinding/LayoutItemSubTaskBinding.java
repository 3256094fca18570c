/*
 * Gives typed access to the sub-task row, a LinearLayout root with two ImageViews and an EditText.
 * inflate inflates the layout and passes the root to bind, which looks up the three children and
 * throws NullPointerException naming the first missing one. Otherwise it exposes the root twice,
 * as getRoot and as llSubTask.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

import jp.co.osakagas.prizero.R;

public final class LayoutItemSubTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkboxSubTask;

  @NonNull
  public final EditText edtSubTaskTitle;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llSubTask;

  private LayoutItemSubTaskBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkboxSubTask, @NonNull EditText edtSubTaskTitle,
      @NonNull ImageView ivDelete, @NonNull LinearLayout llSubTask) {
    this.rootView = rootView;
    this.checkboxSubTask = checkboxSubTask;
    this.edtSubTaskTitle = edtSubTaskTitle;
    this.ivDelete = ivDelete;
    this.llSubTask = llSubTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSubTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSubTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so bind receives the row's root. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_item_sub_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSubTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run checkboxSubTask, then edt_sub_task_title, then ivDelete. If the first and last
    // are both missing, the message names checkboxSubTask.
    missingId: {
      id = R.id.checkboxSubTask;
      ImageView checkboxSubTask = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (checkboxSubTask == null) {
        break missingId;
      }

      id = R.id.edt_sub_task_title;
      // The title field is an EditText, so a plain TextView with this id fails the cast with
      // ClassCastException.
      EditText edtSubTaskTitle = (EditText) AppUtils.findViewByIdRecursive(rootView, id);
      if (edtSubTaskTitle == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // Taken from the root without a lookup, and only after all three children were found, so a
      // root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout llSubTask = (LinearLayout) rootView;

      return new LayoutItemSubTaskBinding((LinearLayout) rootView, checkboxSubTask, edtSubTaskTitle,
          ivDelete, llSubTask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
