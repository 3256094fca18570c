/*
 * Holds typed references to the five views of the fragment_printlist_view layout, whose root is a
 * ConstraintLayout. inflate creates the tree and calls bind, which looks up each id in turn, stops
 * at the first missing one, and otherwise passes all of them to the private constructor.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

import androidx.viewbinding.ViewBinding;

public final class FragmentPrintlistViewBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout here, unlike the LinearLayout roots of the other print
   * bindings, so the cast in bind expects that type.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout btnClose;

  /**
   * Bound to R.id.ln_content as a LinearLayout; FragmentPrintDetailBinding binds the same id as a
   * RelativeLayout.
   */
  public final LinearLayout lnContent;

  public final TabLayout tabPrintViewer;

  public final TextView tvPageNumber;

  public final ViewPager2 vpPrintViewer;

  private FragmentPrintlistViewBinding(ConstraintLayout rootView, LinearLayout btnClose,
                                       LinearLayout lnContent, TabLayout tabPrintViewer,
                                       TextView tvPageNumber, ViewPager2 vpPrintViewer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.lnContent = lnContent;
    this.tabPrintViewer = tabPrintViewer;
    this.tvPageNumber = tvPageNumber;
    this.vpPrintViewer = vpPrintViewer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentPrintlistViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPrintlistViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_printlist_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first null lookup leaves the labelled block, with id still set to that view's id. A view
   * of the wrong class throws ClassCastException at its cast instead.
   */
  public static FragmentPrintlistViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      LinearLayout btnClose = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ln_content;
      LinearLayout lnContent = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (lnContent == null) {
        break missingId;
      }

      id = R.id.tabPrintViewer;
      TabLayout tabPrintViewer = (TabLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (tabPrintViewer == null) {
        break missingId;
      }

      id = R.id.tvPageNumber;
      TextView tvPageNumber = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvPageNumber == null) {
        break missingId;
      }

      id = R.id.vpPrintViewer;
      ViewPager2 vpPrintViewer = (ViewPager2) AppUtils.findViewByIdRecursive(rootView, id);
      if (vpPrintViewer == null) {
        break missingId;
      }

      // Only reached once all five lookups found views.
      return new FragmentPrintlistViewBinding((ConstraintLayout) rootView, btnClose, lnContent,
          tabPrintViewer, tvPageNumber, vpPrintViewer);
    }
    // For example, if tvPageNumber is missing, id is R.id.tvPageNumber, and its resource name
    // follows the fixed prefix in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
