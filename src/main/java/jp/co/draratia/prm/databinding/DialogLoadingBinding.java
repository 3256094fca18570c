/*
 * Binds dialog_loading, whose LinearLayout root doubles as the layoutLoading field and contains a
 * ProgressBar and a TextView. inflate builds the tree and hands it to bind, which casts the root,
 * then finds the two children by their snake_case ids and either returns the binding or throws
 * naming the first missing one.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.osakagas.prizero.R;
import app.util.AppUtils;

import androidx.viewbinding.ViewBinding;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvLoading;

  private DialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutLoading, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoading;
    this.pbLoading = pbLoading;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the returned view as the layout root, which bind casts and reuses.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // The root layout itself serves as layoutLoading.
    LinearLayout layoutLoading = (LinearLayout) rootView;

    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The ids are pb_loading and tv_loading, not the field names, so a rename in the layout has
      // to match these ids.
      id = R.id.pb_loading;
      ProgressBar pbLoading = (ProgressBar) AppUtils.findViewByIdRecursive(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The same LinearLayout is passed twice, so getRoot() and layoutLoading are one object and a
      // change through either shows in both.
      return new DialogLoadingBinding(layoutLoading, layoutLoading, pbLoading, tvLoading);
    }
    // Only a break reaches here; a root that is not a LinearLayout has already failed on the cast
    // before any lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
