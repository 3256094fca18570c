/*
 * Binds the dialog_selector_family layout: inflate creates the tree and bind finds two required
 * children. The included bottom section is wrapped in a nested LayoutBottomButtonBinding, and the
 * list is a RecyclerView. The root must be a LinearLayout, which getRoot returns.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class DialogSelectorFamilyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutBottomButtonBinding layoutBottomButton;

  /**
   * Only the view itself is bound; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rclFamilyList;

  /**
   * Private, so only bind creates instances, and only after both lookups succeed.
   */
  private DialogSelectorFamilyBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutBottomButtonBinding layoutBottomButton,
      @NonNull RecyclerView rclFamilyList) {
    this.rootView = rootView;
    this.layoutBottomButton = layoutBottomButton;
    this.rclFamilyList = rclFamilyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectorFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectorFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root instead of parent; a true attachToParent then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.dialog_selector_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectorFamilyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The bottom section is checked first, so when both children are absent the error names
      // layoutBottomButton.
      id = R.id.layoutBottomButton;
      View layoutBottomButton = AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutBottomButton == null) {
        break missingId;
      }
      LayoutBottomButtonBinding binding_layoutBottomButton = LayoutBottomButtonBinding.bind(layoutBottomButton);

      id = R.id.rclFamilyList;
      RecyclerView rclFamilyList = (RecyclerView) AppUtils.findViewByIdRecursive(rootView, id);
      if (rclFamilyList == null) {
        break missingId;
      }

      // The root cast comes last, so a non-LinearLayout root throws ClassCastException only after
      // both children were found.
      return new DialogSelectorFamilyBinding((LinearLayout) rootView, binding_layoutBottomButton,
          rclFamilyList);
    }
    // Converts the ID of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
