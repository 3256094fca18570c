/*
 * Binds dialog_multi_print_selected, a LinearLayout root with three TextViews. Callers inflate the
 * layout or pass an existing tree to bind, which resolves each TextView in turn and returns a
 * binding with all four fields set, or throws as soon as a lookup fails.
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
import app.util.AppUtils;

import androidx.viewbinding.ViewBinding;

public final class DialogMultiPrintSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancelOtherMenu;

  @NonNull
  public final TextView tvPrintCalendar;

  @NonNull
  public final TextView tvSaveCameraRoll;

  private DialogMultiPrintSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancelOtherMenu, @NonNull TextView tvPrintCalendar,
      @NonNull TextView tvSaveCameraRoll) {
    this.rootView = rootView;
    this.tvCancelOtherMenu = tvCancelOtherMenu;
    this.tvPrintCalendar = tvPrintCalendar;
    this.tvSaveCameraRoll = tvSaveCameraRoll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultiPrintSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultiPrintSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the layout's own LinearLayout; the parent only
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.dialog_multi_print_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiPrintSelectedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run tvCancelOtherMenu, tvPrintCalendar, tvSaveCameraRoll; if the first two are found
    // and tvSaveCameraRoll is not, the break leaves id at R.id.tvSaveCameraRoll and only that view
    // is named.
    missingId: {
      id = R.id.tvCancelOtherMenu;
      TextView tvCancelOtherMenu = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvCancelOtherMenu == null) {
        break missingId;
      }

      id = R.id.tvPrintCalendar;
      TextView tvPrintCalendar = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvPrintCalendar == null) {
        break missingId;
      }

      id = R.id.tvSaveCameraRoll;
      TextView tvSaveCameraRoll = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvSaveCameraRoll == null) {
        break missingId;
      }

      // The cast here requires a LinearLayout root; any other root type throws ClassCastException
      // even though all three TextViews were found.
      return new DialogMultiPrintSelectedBinding((LinearLayout) rootView, tvCancelOtherMenu,
          tvPrintCalendar, tvSaveCameraRoll);
    }
    // getResourceName gives the full name in the form package:id/entry, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
