/*
 * Holds the four views of the layout_add_tag_dialog layout: two button TextViews, an EditText for
 * the tag name and a title TextView. Both inflate overloads route through bind. bind looks up each
 * view in turn and keeps the id of the current one. At the first null it breaks out to throw with
 * that view's name. If all four are found, it builds the holder around the LinearLayout root.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

public final class LayoutAddTagDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final EditText edtTagName;

  @NonNull
  public final TextView tvTitleDialog;

  private LayoutAddTagDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAccept,
      @NonNull TextView btnCancel, @NonNull EditText edtTagName,
      @NonNull TextView tvTitleDialog) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.edtTagName = edtTagName;
    this.tvTitleDialog = tvTitleDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddTagDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddTagDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflater layout parameters, but attachToRoot is false, so attaching is
    // left to the addView call below. That call needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_add_tag_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddTagDialogBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with this id was not found.
    int id;
    missingId: {
      // Each lookup first stores its id, so the id still holds the last view tried when a break
      // happens.
      id = R.id.btnAccept;
      TextView btnAccept = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.btnAccept);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.btnCancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.edtTagName;
      // This lookup casts to EditText, so a view with this id that is only a TextView would fail
      // here with a ClassCastException.
      EditText edtTagName = (EditText) AppUtils.findViewByIdRecursive(rootView, R.id.edtTagName);
      if (edtTagName == null) {
        break missingId;
      }

      id = R.id.tvTitleDialog;
      TextView tvTitleDialog = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvTitleDialog);
      if (tvTitleDialog == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views. The root must also be a
      // LinearLayout, or the cast throws.
      return new LayoutAddTagDialogBinding((LinearLayout) rootView, btnAccept, btnCancel,
          edtTagName, tvTitleDialog);
    }
    // Example: if btnAccept and btnCancel are found but edtTagName is missing, id is
    // R.id.edtTagName and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
