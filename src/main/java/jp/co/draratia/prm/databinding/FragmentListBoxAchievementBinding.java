/*
 * Binds the fragment_list_box_achievement layout, a RelativeLayout root with a divider view, a
 * CustomBottomButton, a RecyclerView and a CustomToolbar. The inflate overloads create the tree
 * and pass it to bind, and bind can also take a tree that already exists. bind uses the root
 * itself as containerListOfBox and looks up only the other four children, throwing for the first
 * one it cannot find.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.draratia.prm.customView.CustomBottomButton;
import jp.co.draratia.prm.customView.CustomToolbar;
import jp.co.osakagas.prizero.R;

import app.util.AppUtils;
import androidx.viewbinding.ViewBinding;

public final class FragmentListBoxAchievementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns the cast root to both fields; changing
   * it changes the root.
   */
  @NonNull
  public final RelativeLayout containerListOfBox;

  /**
   * Typed as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View line;

  /**
   * llBtnConfirm is a CustomBottomButton found under the ll_btn_confirm id; the field name does
   * not match the id's snake case spelling.
   */
  @NonNull
  public final CustomBottomButton llBtnConfirm;

  @NonNull
  public final RecyclerView rcBoxAchievement;

  @NonNull
  public final CustomToolbar toolbar;

  private FragmentListBoxAchievementBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerListOfBox, @NonNull View line,
      @NonNull CustomBottomButton llBtnConfirm, @NonNull RecyclerView rcBoxAchievement,
      @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.containerListOfBox = containerListOfBox;
    this.line = line;
    this.llBtnConfirm = llBtnConfirm;
    this.rcBoxAchievement = rcBoxAchievement;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBoxAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attaching off, giving a detached tree the caller must add to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBoxAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_list_box_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to RelativeLayout before any lookup, so a layout with another top view type
   * fails with ClassCastException before a missing child could be reported.
   */
  @NonNull
  public static FragmentListBoxAchievementBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    RelativeLayout containerListOfBox = (RelativeLayout) rootView;
    int id;
    missingId: {
      id = R.id.line;
      View line = AppUtils.findViewByIdRecursive(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_btn_confirm;
      CustomBottomButton llBtnConfirm = AppUtils.findViewByIdRecursive(rootView, id);
      if (llBtnConfirm == null) {
        break missingId;
      }

      id = R.id.rc_box_achievement;
      RecyclerView rcBoxAchievement = AppUtils.findViewByIdRecursive(rootView, id);
      if (rcBoxAchievement == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = AppUtils.findViewByIdRecursive(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and containerListOfBox receive the same cast root, so the constructor stores one
      // view under two names.
      return new FragmentListBoxAchievementBinding((RelativeLayout) rootView,
          containerListOfBox, line, llBtnConfirm, rcBoxAchievement, toolbar);
    }
    // For example, if line and ll_btn_confirm are found but rc_box_achievement is not, id holds
    // R.id.rc_box_achievement and the toolbar lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
