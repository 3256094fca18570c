/*
 * Binds the fragment_terms_of_service layout, whose ConstraintLayout root holds a Button, two
 * LinearLayouts, a ScrollView, a CustomToolbar and two TextViews, all exposed as public final
 * fields. inflate builds the tree and passes the root to bind. bind finds each child under the
 * root in a fixed order and builds the binding only once all seven are present. The first lookup
 * that returns null aborts, and its id is turned into a resource name for the
 * NullPointerException, so a returned binding never carries a null view.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import jp.co.draratia.prm.customView.CustomToolbar;
import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class FragmentTermsOfServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAgree;

  /**
   * Bound to the id linearLayout, while llAgree uses ll_agree. They are two separate
   * LinearLayouts, so swapping them in the constructor call would still compile.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextView txtOpenTerm;

  @NonNull
  public final TextView txtTermOfService;

  private FragmentTermsOfServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAgree, @NonNull LinearLayout linearLayout, @NonNull LinearLayout llAgree,
      @NonNull ScrollView scrollView2, @NonNull CustomToolbar toolbar,
      @NonNull TextView txtOpenTerm, @NonNull TextView txtTermOfService) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.linearLayout = linearLayout;
    this.llAgree = llAgree;
    this.scrollView2 = scrollView2;
    this.toolbar = toolbar;
    this.txtOpenTerm = txtOpenTerm;
    this.txtTermOfService = txtTermOfService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, and addView then attaches it, so bind
    // gets the returned root, not the parent. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_terms_of_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsOfServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = (Button) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = (ScrollView) AppUtils.findViewByIdRecursive(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = (CustomToolbar) AppUtils.findViewByIdRecursive(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtOpenTerm;
      TextView txtOpenTerm = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (txtOpenTerm == null) {
        break missingId;
      }

      id = R.id.txt_term_of_service;
      TextView txtTermOfService = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (txtTermOfService == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a different root type raises
      // ClassCastException.
      return new FragmentTermsOfServiceBinding((ConstraintLayout) rootView, btnAgree, linearLayout,
          llAgree, scrollView2, toolbar, txtOpenTerm, txtTermOfService);
    }
    // If scrollView2 were the only missing view, the first three lookups succeed, id stays
    // R.id.scrollView2, and toolbar, txtOpenTerm and txtTermOfService are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
