/*
 * Holds the six TextViews of the layout_base_dialog layout: accept and cancel buttons, a title,
 * and three content views. Both inflate overloads inflate the layout and call bind. bind checks
 * the views in a fixed order: btnAccept, btnCancel, tvContentBaseDialog, tvContentBlack,
 * tvContentRed and tvTitleBaseDialog. The first one it cannot find ends the search with a
 * NullPointerException naming that view, and views later in the order are not looked up. When all
 * six are present, the root, cast to LinearLayout, and the six views go into a new holder.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

public final class LayoutBaseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView tvContentBaseDialog;

  @NonNull
  public final TextView tvContentBlack;

  @NonNull
  public final TextView tvContentRed;

  @NonNull
  public final TextView tvTitleBaseDialog;

  private LayoutBaseDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAccept,
      @NonNull TextView btnCancel, @NonNull TextView tvContentBaseDialog,
      @NonNull TextView tvContentBlack, @NonNull TextView tvContentRed,
      @NonNull TextView tvTitleBaseDialog) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.tvContentBaseDialog = tvContentBaseDialog;
    this.tvContentBlack = tvContentBlack;
    this.tvContentRed = tvContentRed;
    this.tvTitleBaseDialog = tvTitleBaseDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view is attached only through the addView call below. That
    // call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_base_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseDialogBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with this id was not found.
    int id;
    missingId: {
      // id is overwritten before every lookup, which keeps it pointing at the view whose lookup
      // just ran.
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

      id = R.id.tvContentBaseDialog;
      TextView tvContentBaseDialog = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvContentBaseDialog);
      if (tvContentBaseDialog == null) {
        break missingId;
      }

      id = R.id.tvContentBlack;
      // Example: with the first three views present and tvContentBlack absent, the break leaves id
      // equal to R.id.tvContentBlack. tvContentRed and tvTitleBaseDialog are then never looked up.
      TextView tvContentBlack = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvContentBlack);
      if (tvContentBlack == null) {
        break missingId;
      }

      id = R.id.tvContentRed;
      TextView tvContentRed = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvContentRed);
      if (tvContentRed == null) {
        break missingId;
      }

      id = R.id.tvTitleBaseDialog;
      TextView tvTitleBaseDialog = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvTitleBaseDialog);
      if (tvTitleBaseDialog == null) {
        break missingId;
      }

      // The constructor arguments follow the lookup order. The cast throws a ClassCastException if
      // the root is not a LinearLayout.
      return new LayoutBaseDialogBinding((LinearLayout) rootView, btnAccept, btnCancel,
          tvContentBaseDialog, tvContentBlack, tvContentRed, tvTitleBaseDialog);
    }
    // getResourceName turns the id kept at the break into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
