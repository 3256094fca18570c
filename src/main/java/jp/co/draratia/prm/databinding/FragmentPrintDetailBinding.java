/*
 * Holds typed references to the views of the fragment_print_detail layout, so callers reach them
 * as fields instead of looking each one up by id. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up every required id below that root, wraps the nested
 * layoutFamilyIcons view in its own binding, and passes all results to the private constructor.
 * Every reference is final and set once, so a binding reflects only the tree it was built from,
 * and a new tree needs a new bind call. If any lookup comes back null, bind throws instead of
 * returning a partly filled binding.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

import androidx.viewbinding.ViewBinding;

public final class FragmentPrintDetailBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts the view it is given to LinearLayout, so the layout's
   * outermost element has to be one.
   */
  private final LinearLayout rootView;

  public final LinearLayout btnClose;

  public final TextView btnDelete;

  public final TextView btnEdit;

  public final TextView btnShare;

  public final ImageView ivFavoritePrint;

  public final ImageView ivPrintTask;

  public final ImageView ivZoom;

  /**
   * Kept as a nested binding built by LayoutFamilyIconsBinding.bind, not as a raw View, so its own
   * children are reached through this field.
   */
  public final LayoutFamilyIconsBinding layoutFamilyIcons;

  public final LinearLayout llMemoEmpty;

  public final LinearLayout llScrollContent;

  public final LinearLayout llTagEmpty;

  public final LinearLayout llTagList;

  /**
   * Typed as RelativeLayout here, while the same id is bound as a LinearLayout in
   * FragmentPrintlistViewBinding.
   */
  public final RelativeLayout lnContent;

  public final RecyclerView rclEventList;

  public final RecyclerView rclTagList;

  public final RecyclerView rclTaskList;

  public final TabLayout tabPrintViewer;

  public final ConstraintLayout titleBar;

  public final TextView tvEventEmpty;

  public final TextView tvMemo;

  public final TextView tvMemoEmpty;

  public final TextView tvPrintDatetime;

  public final TextView tvPrintTitle;

  public final TextView tvTaskEmpty;

  public final ViewPager2 vpPrintViewer;

  /**
   * Called only from bind, and only after every lookup has succeeded, so no argument is null when
   * an instance exists.
   */
  private FragmentPrintDetailBinding(LinearLayout rootView, LinearLayout btnClose,
                                     TextView btnDelete, TextView btnEdit, TextView btnShare,
                                     ImageView ivFavoritePrint, ImageView ivPrintTask,
                                     ImageView ivZoom, LayoutFamilyIconsBinding layoutFamilyIcons,
                                     LinearLayout llMemoEmpty, LinearLayout llScrollContent,
                                     LinearLayout llTagEmpty, LinearLayout llTagList,
                                     RelativeLayout lnContent, RecyclerView rclEventList,
                                     RecyclerView rclTagList, RecyclerView rclTaskList,
                                     TabLayout tabPrintViewer, ConstraintLayout titleBar,
                                     TextView tvEventEmpty, TextView tvMemo, TextView tvMemoEmpty,
                                     TextView tvPrintDatetime, TextView tvPrintTitle,
                                     TextView tvTaskEmpty, ViewPager2 vpPrintViewer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnShare = btnShare;
    this.ivFavoritePrint = ivFavoritePrint;
    this.ivPrintTask = ivPrintTask;
    this.ivZoom = ivZoom;
    this.layoutFamilyIcons = layoutFamilyIcons;
    this.llMemoEmpty = llMemoEmpty;
    this.llScrollContent = llScrollContent;
    this.llTagEmpty = llTagEmpty;
    this.llTagList = llTagList;
    this.lnContent = lnContent;
    this.rclEventList = rclEventList;
    this.rclTagList = rclTagList;
    this.rclTaskList = rclTaskList;
    this.tabPrintViewer = tabPrintViewer;
    this.titleBar = titleBar;
    this.tvEventEmpty = tvEventEmpty;
    this.tvMemo = tvMemo;
    this.tvMemoEmpty = tvMemoEmpty;
    this.tvPrintDatetime = tvPrintDatetime;
    this.tvPrintTitle = tvPrintTitle;
    this.tvTaskEmpty = tvTaskEmpty;
    this.vpPrintViewer = vpPrintViewer;
  }

  /**
   * Returns the same view that was passed to bind, not a copy or a lookup.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, LayoutInflater gives the root no
   * layout params from a container.
   */
  public static FragmentPrintDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPrintDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent then only supplies layout
    // params for the root, and attaching is done by hand below, so bind receives the layout's own
    // root in both cases.
    View root = inflater.inflate(R.layout.fragment_print_detail, parent, false);
    // With attachToParent true, parent must not be null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first null, so only the first missing id is
   * reported even when later ones are missing too. Each result is cast to its field's type, so a
   * view with the right id but a different class fails with ClassCastException instead of the
   * missing-id error.
   */
  public static FragmentPrintDetailBinding bind(View rootView) {
    int id;
    // Labelled block: a failed lookup breaks out of it and skips the return, and id still holds
    // the value that was set just before that lookup.
    missingId: {
      id = R.id.btnClose;
      LinearLayout btnClose = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      TextView btnDelete = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      TextView btnEdit = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView btnShare = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivFavoritePrint;
      ImageView ivFavoritePrint = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (ivFavoritePrint == null) {
        break missingId;
      }

      id = R.id.ivPrintTask;
      ImageView ivPrintTask = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (ivPrintTask == null) {
        break missingId;
      }

      id = R.id.ivZoom;
      ImageView ivZoom = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (ivZoom == null) {
        break missingId;
      }

      id = R.id.layoutFamilyIcons;
      View layoutFamilyIcons = AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutFamilyIcons == null) {
        break missingId;
      }
      // Built as soon as its view is found, so anything LayoutFamilyIconsBinding.bind throws
      // surfaces before the later ids are checked.
      LayoutFamilyIconsBinding binding_layoutFamilyIcons = LayoutFamilyIconsBinding.bind(layoutFamilyIcons);

      id = R.id.llMemoEmpty;
      LinearLayout llMemoEmpty = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (llMemoEmpty == null) {
        break missingId;
      }

      id = R.id.llScrollContent;
      LinearLayout llScrollContent = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (llScrollContent == null) {
        break missingId;
      }

      id = R.id.llTagEmpty;
      LinearLayout llTagEmpty = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (llTagEmpty == null) {
        break missingId;
      }

      id = R.id.llTagList;
      LinearLayout llTagList = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (llTagList == null) {
        break missingId;
      }

      // The resource id is ln_content, with an underscore, while the field is named lnContent.
      id = R.id.ln_content;
      RelativeLayout lnContent = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (lnContent == null) {
        break missingId;
      }

      id = R.id.rclEventList;
      RecyclerView rclEventList = (RecyclerView) AppUtils.findViewByIdRecursive(rootView, id);
      if (rclEventList == null) {
        break missingId;
      }

      id = R.id.rclTagList;
      RecyclerView rclTagList = (RecyclerView) AppUtils.findViewByIdRecursive(rootView, id);
      if (rclTagList == null) {
        break missingId;
      }

      id = R.id.rclTaskList;
      RecyclerView rclTaskList = (RecyclerView) AppUtils.findViewByIdRecursive(rootView, id);
      if (rclTaskList == null) {
        break missingId;
      }

      id = R.id.tabPrintViewer;
      TabLayout tabPrintViewer = (TabLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (tabPrintViewer == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = (ConstraintLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvEventEmpty;
      TextView tvEventEmpty = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvEventEmpty == null) {
        break missingId;
      }

      id = R.id.tvMemo;
      TextView tvMemo = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvMemo == null) {
        break missingId;
      }

      id = R.id.tvMemoEmpty;
      TextView tvMemoEmpty = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvMemoEmpty == null) {
        break missingId;
      }

      id = R.id.tvPrintDatetime;
      TextView tvPrintDatetime = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvPrintDatetime == null) {
        break missingId;
      }

      id = R.id.tvPrintTitle;
      TextView tvPrintTitle = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvPrintTitle == null) {
        break missingId;
      }

      id = R.id.tvTaskEmpty;
      TextView tvTaskEmpty = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvTaskEmpty == null) {
        break missingId;
      }

      id = R.id.vpPrintViewer;
      ViewPager2 vpPrintViewer = (ViewPager2) AppUtils.findViewByIdRecursive(rootView, id);
      if (vpPrintViewer == null) {
        break missingId;
      }

      // rootView is cast only here, after all the lookups, so a root that is not a LinearLayout
      // fails with ClassCastException even when every child was found.
      return new FragmentPrintDetailBinding((LinearLayout) rootView, btnClose, btnDelete, btnEdit,
          btnShare, ivFavoritePrint, ivPrintTask, ivZoom, binding_layoutFamilyIcons, llMemoEmpty,
          llScrollContent, llTagEmpty, llTagList, lnContent, rclEventList, rclTagList, rclTaskList,
          tabPrintViewer, titleBar, tvEventEmpty, tvMemo, tvMemoEmpty, tvPrintDatetime,
          tvPrintTitle, tvTaskEmpty, vpPrintViewer);
    }
    // Reached only through a break. For example, if btnEdit is absent, the lookups for btnClose
    // and btnDelete succeed, id was last set to R.id.btnEdit, and the message ends with that id's
    // full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
