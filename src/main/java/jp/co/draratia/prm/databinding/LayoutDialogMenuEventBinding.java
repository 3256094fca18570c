/*
 * Binds the event menu dialog layout's cancel, delete and share entries to final TextView fields
 * under a LinearLayout root. inflate creates the layout and passes it to bind, which finds the
 * entries in that order. bind either constructs the binding or throws NullPointerException naming
 * the first entry it could not find.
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

public final class LayoutDialogMenuEventBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvEventMenuCancel;

  public final TextView tvEventMenuDelete;

  public final TextView tvEventMenuShare;

  private LayoutDialogMenuEventBinding(LinearLayout rootView,
      TextView tvEventMenuCancel, TextView tvEventMenuDelete,
      TextView tvEventMenuShare) {
    this.rootView = rootView;
    this.tvEventMenuCancel = tvEventMenuCancel;
    this.tvEventMenuDelete = tvEventMenuDelete;
    this.tvEventMenuShare = tvEventMenuShare;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutDialogMenuEventBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated unattached and added to parent only when attachToParent is true,
   * which then needs a non-null parent. getRoot therefore returns the menu layout, never parent.
   */
  public static LayoutDialogMenuEventBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_menu_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDialogMenuEventBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks to the code after this block, with id still naming the view that
    // failed. If tvEventMenuDelete is absent, the message names it and tvEventMenuShare is never
    // searched.
    missingId: {
      id = R.id.tvEventMenuCancel;
      TextView tvEventMenuCancel = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvEventMenuCancel == null) {
        break missingId;
      }

      id = R.id.tvEventMenuDelete;
      TextView tvEventMenuDelete = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvEventMenuDelete == null) {
        break missingId;
      }

      id = R.id.tvEventMenuShare;
      TextView tvEventMenuShare = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvEventMenuShare == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new LayoutDialogMenuEventBinding((LinearLayout) rootView, tvEventMenuCancel,
          tvEventMenuDelete, tvEventMenuShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
