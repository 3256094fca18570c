/*
 * Binds dialog_input_memo: a LinearLayout root with an EditText and an included bottom button
 * layout wrapped in a LayoutBottomButtonBinding. bind finds the EditText first, then the included
 * layout, and builds the binding only after both are found and the nested binding succeeds.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.osakagas.prizero.R;
import app.util.AppUtils;

import androidx.viewbinding.ViewBinding;

public final class DialogInputMemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtMemo;

  @NonNull
  public final LayoutBottomButtonBinding layoutBottomButton;

  private DialogInputMemoBinding(@NonNull LinearLayout rootView, @NonNull EditText edtMemo,
      @NonNull LayoutBottomButtonBinding layoutBottomButton) {
    this.rootView = rootView;
    this.edtMemo = edtMemo;
    this.layoutBottomButton = layoutBottomButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputMemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_input_memo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputMemoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.edtMemo;
      EditText edtMemo = (EditText) AppUtils.findViewByIdRecursive(rootView, id);
      if (edtMemo == null) {
        break missingId;
      }

      id = R.id.layoutBottomButton;
      View layoutBottomButton = AppUtils.findViewByIdRecursive(rootView, id);
      // The included layout is the last lookup, so rather than a break the missing case skips this
      // if and drops out of the block, leaving id at R.id.layoutBottomButton for the error.
      if (layoutBottomButton != null) {
        // Failures inside the included layout surface from this nested bind call rather than from
        // the error code at the end of this method.
        LayoutBottomButtonBinding binding_layoutBottomButton = LayoutBottomButtonBinding.bind(layoutBottomButton);
        return new DialogInputMemoBinding((LinearLayout) rootView, edtMemo,
            binding_layoutBottomButton);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
