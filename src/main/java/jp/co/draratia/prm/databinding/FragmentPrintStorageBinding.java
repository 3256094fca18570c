/*
 * Holds typed references to the toolbar and text views of the fragment_print_storage layout. The
 * two inflate overloads create the tree and pass its root to bind, which finds the seven required
 * views and stores them through the private constructor. A missing view makes bind throw, so no
 * caller ever gets a binding with a null field.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.draratia.prm.customView.CustomToolbar;
import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

import androidx.viewbinding.ViewBinding;

public final class FragmentPrintStorageBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so the layout's outermost element has to be one.
   */
  private final LinearLayout rootView;

  /**
   * The project's own CustomToolbar class. A view with this id of any other class makes the cast
   * in bind throw ClassCastException.
   */
  public final CustomToolbar toolbar;

  public final TextView tvPercentValue;

  public final TextView tvPrintNumberTitle;

  public final TextView tvPrintNumberValue;

  public final TextView tvPrintRemainTitle;

  public final TextView tvPrintRemainValue;

  public final TextView txtOpenHelp;

  private FragmentPrintStorageBinding(LinearLayout rootView, CustomToolbar toolbar,
                                      TextView tvPercentValue, TextView tvPrintNumberTitle,
                                      TextView tvPrintNumberValue, TextView tvPrintRemainTitle,
                                      TextView tvPrintRemainValue, TextView txtOpenHelp) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvPercentValue = tvPercentValue;
    this.tvPrintNumberTitle = tvPrintNumberTitle;
    this.tvPrintNumberValue = tvPrintNumberValue;
    this.tvPrintRemainTitle = tvPrintRemainTitle;
    this.tvPrintRemainValue = tvPrintRemainValue;
    this.txtOpenHelp = txtOpenHelp;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPrintStorageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPrintStorageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is never left to the inflater; a non-null parent only provides layout params, and
    // addView below attaches when asked. If attachToParent is true while parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_print_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in declaration order and stops at the first null. id always holds the id of the
   * lookup that failed, so the error below names that view.
   */
  public static FragmentPrintStorageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      CustomToolbar toolbar = (CustomToolbar) AppUtils.findViewByIdRecursive(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPercentValue;
      TextView tvPercentValue = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvPercentValue == null) {
        break missingId;
      }

      id = R.id.tvPrintNumberTitle;
      TextView tvPrintNumberTitle = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvPrintNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvPrintNumberValue;
      TextView tvPrintNumberValue = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvPrintNumberValue == null) {
        break missingId;
      }

      id = R.id.tvPrintRemainTitle;
      TextView tvPrintRemainTitle = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvPrintRemainTitle == null) {
        break missingId;
      }

      id = R.id.tvPrintRemainValue;
      TextView tvPrintRemainValue = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvPrintRemainValue == null) {
        break missingId;
      }

      id = R.id.txtOpenHelp;
      TextView txtOpenHelp = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (txtOpenHelp == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. The root cast happens last and fails
      // for a non-LinearLayout root.
      return new FragmentPrintStorageBinding((LinearLayout) rootView, toolbar, tvPercentValue,
          tvPrintNumberTitle, tvPrintNumberValue, tvPrintRemainTitle, tvPrintRemainValue,
          txtOpenHelp);
    }
    // If txtOpenHelp alone is missing, the six earlier lookups succeed, and id ends as
    // R.id.txtOpenHelp, whose resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
