/*
 * Binds the views of R.layout.fragment_tutorial: a ViewPager2, a TabLayout, four TextViews and two
 * LinearLayouts, kept in final fields next to the ConstraintLayout root. The inflate overloads
 * create the tree and hand its root to bind. bind resolves every view by ID in a fixed order and
 * throws rather than return a binding with any view absent.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class FragmentTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGotoGuestStart;

  @NonNull
  public final TextView btnGotoLogin;

  @NonNull
  public final LinearLayout lnContent;

  @NonNull
  public final LinearLayout lnNavigate;

  @NonNull
  public final TabLayout tabTutorialImage;

  @NonNull
  public final TextView tvOpenTerm;

  @NonNull
  public final TextView tvOpenWeb;

  @NonNull
  public final ViewPager2 vpTutorialImage;

  private FragmentTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGotoGuestStart, @NonNull TextView btnGotoLogin,
      @NonNull LinearLayout lnContent, @NonNull LinearLayout lnNavigate,
      @NonNull TabLayout tabTutorialImage, @NonNull TextView tvOpenTerm,
      @NonNull TextView tvOpenWeb, @NonNull ViewPager2 vpTutorialImage) {
    this.rootView = rootView;
    this.btnGotoGuestStart = btnGotoGuestStart;
    this.btnGotoLogin = btnGotoLogin;
    this.lnContent = lnContent;
    this.lnNavigate = lnNavigate;
    this.tabTutorialImage = tabTutorialImage;
    this.tvOpenTerm = tvOpenTerm;
    this.tvOpenWeb = tvOpenWeb;
    this.vpTutorialImage = vpTutorialImage;
  }

  /**
   * Returns the root typed as ConstraintLayout, so callers need no cast from the View type
   * declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to build layout params from, and the root stays
   * detached until the caller adds it.
   */
  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach set to false lets the inflater build layout params from parent. The
   * root is then added by hand only when attachToParent is true, which needs a non-null parent or
   * addView throws.
   */
  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    // id names the missing view when the block is left early.
    int id;
    // Eight lookups run in order, each setting id first. If tabTutorialImage is the first one
    // missing, the four views already found are dropped and id is R.id.tabTutorialImage when the
    // message is built.
    missingId: {
      id = R.id.btnGotoGuestStart;
      // The cast happens before the null check. A null result passes the cast, but a view of
      // another type under this ID throws ClassCastException.
      TextView btnGotoGuestStart = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.btnGotoGuestStart);
      if (btnGotoGuestStart == null) {
        break missingId;
      }

      id = R.id.btnGotoLogin;
      TextView btnGotoLogin = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.btnGotoLogin);
      if (btnGotoLogin == null) {
        break missingId;
      }

      id = R.id.ln_content;
      LinearLayout lnContent = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, R.id.ln_content);
      if (lnContent == null) {
        break missingId;
      }

      id = R.id.ln_navigate;
      LinearLayout lnNavigate = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, R.id.ln_navigate);
      if (lnNavigate == null) {
        break missingId;
      }

      id = R.id.tabTutorialImage;
      TabLayout tabTutorialImage = (TabLayout) AppUtils.findViewByIdRecursive(rootView, R.id.tabTutorialImage);
      if (tabTutorialImage == null) {
        break missingId;
      }

      id = R.id.tvOpenTerm;
      TextView tvOpenTerm = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvOpenTerm);
      if (tvOpenTerm == null) {
        break missingId;
      }

      id = R.id.tvOpenWeb;
      TextView tvOpenWeb = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvOpenWeb);
      if (tvOpenWeb == null) {
        break missingId;
      }

      id = R.id.vpTutorialImage;
      ViewPager2 vpTutorialImage = (ViewPager2) AppUtils.findViewByIdRecursive(rootView, R.id.vpTutorialImage);
      if (vpTutorialImage == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new FragmentTutorialBinding((ConstraintLayout) rootView, btnGotoGuestStart,
          btnGotoLogin, lnContent, lnNavigate, tabTutorialImage, tvOpenTerm, tvOpenWeb,
          vpTutorialImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
