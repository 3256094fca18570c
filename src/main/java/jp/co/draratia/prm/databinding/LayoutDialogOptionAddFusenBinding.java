/*
 * Binds the three entries of the fusen option dialog layout to final TextView fields under a
 * LinearLayout root. inflate creates the layout and passes it to bind. bind looks up add-new,
 * cancel and choose in that order and throws NullPointerException naming the first entry that is
 * missing.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;

import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutDialogOptionAddFusenBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvAddNewFusen;

  public final TextView tvCancel;

  public final TextView tvChooseFusen;

  private LayoutDialogOptionAddFusenBinding(LinearLayout rootView,
      TextView tvAddNewFusen, TextView tvCancel,
      TextView tvChooseFusen) {
    this.rootView = rootView;
    this.tvAddNewFusen = tvAddNewFusen;
    this.tvCancel = tvCancel;
    this.tvChooseFusen = tvChooseFusen;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutDialogOptionAddFusenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the view itself; addView runs only when attachToParent is true, so
   * parent must then be non-null, and bind always gets the layout root.
   */
  public static LayoutDialogOptionAddFusenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_option_add_fusen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDialogOptionAddFusenBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup jumps past this block to the throw, with id naming the failed view.
    // Example: with tvCancel absent, the message names tvCancel, and tvChooseFusen is not looked
    // up.
    missingId: {
      id = R.id.tvAddNewFusen;
      TextView tvAddNewFusen = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvAddNewFusen == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvChooseFusen;
      TextView tvChooseFusen = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvChooseFusen == null) {
        break missingId;
      }

      // All three lookups succeeded, so every field is non-null. The root cast to LinearLayout
      // happens only now.
      return new LayoutDialogOptionAddFusenBinding((LinearLayout) rootView, tvAddNewFusen, tvCancel,
          tvChooseFusen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
