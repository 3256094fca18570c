/*
 * Binds the dialog_register_event_select_print_type layout. inflate builds the tree, and bind
 * finds one LinearLayout and five TextViews by ID and stores them in final fields. The root itself
 * must be a LinearLayout, which getRoot returns. There is no nested binding, so every field comes
 * from a direct lookup under the root.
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

import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class DialogRegisterEventSelectPrintTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout selectPdfPrint;

  @NonNull
  public final TextView tvCancelPrint;

  @NonNull
  public final TextView tvSelectPdfPrint;

  @NonNull
  public final TextView tvSelectPhotoPrint;

  @NonNull
  public final TextView tvSelectPrint;

  @NonNull
  public final TextView tvTakePhotoPrint;

  /**
   * Reached only from bind, after all six lookups have returned non-null views.
   */
  private DialogRegisterEventSelectPrintTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout selectPdfPrint, @NonNull TextView tvCancelPrint,
      @NonNull TextView tvSelectPdfPrint, @NonNull TextView tvSelectPhotoPrint,
      @NonNull TextView tvSelectPrint, @NonNull TextView tvTakePhotoPrint) {
    this.rootView = rootView;
    this.selectPdfPrint = selectPdfPrint;
    this.tvCancelPrint = tvCancelPrint;
    this.tvSelectPdfPrint = tvSelectPdfPrint;
    this.tvSelectPhotoPrint = tvSelectPhotoPrint;
    this.tvSelectPrint = tvSelectPrint;
    this.tvTakePhotoPrint = tvTakePhotoPrint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the returned root is detached and has no layout params from a
   * container.
   */
  @NonNull
  public static DialogRegisterEventSelectPrintTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterEventSelectPrintTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; the addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_register_event_select_print_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterEventSelectPrintTypeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // selectPdfPrint is checked before any TextView, so it is the one reported when it and a
      // later view are both absent.
      id = R.id.selectPdfPrint;
      LinearLayout selectPdfPrint = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (selectPdfPrint == null) {
        break missingId;
      }

      id = R.id.tvCancelPrint;
      TextView tvCancelPrint = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvCancelPrint == null) {
        break missingId;
      }

      id = R.id.tvSelectPdfPrint;
      TextView tvSelectPdfPrint = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvSelectPdfPrint == null) {
        break missingId;
      }

      id = R.id.tvSelectPhotoPrint;
      TextView tvSelectPhotoPrint = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvSelectPhotoPrint == null) {
        break missingId;
      }

      id = R.id.tvSelectPrint;
      TextView tvSelectPrint = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvSelectPrint == null) {
        break missingId;
      }

      id = R.id.tvTakePhotoPrint;
      TextView tvTakePhotoPrint = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvTakePhotoPrint == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the root is not a LinearLayout, and it
      // runs only after all six children were found.
      return new DialogRegisterEventSelectPrintTypeBinding((LinearLayout) rootView, selectPdfPrint,
          tvCancelPrint, tvSelectPdfPrint, tvSelectPhotoPrint, tvSelectPrint, tvTakePhotoPrint);
    }
    // id still holds the last ID tried, so this names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
