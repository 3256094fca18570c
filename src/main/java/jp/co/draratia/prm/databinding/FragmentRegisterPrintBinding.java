/*
 * Binds the fragment_register_print layout to typed view references. inflate turns the layout
 * resource into a view tree and hands its root to bind. bind looks up 37 child views by their R.id
 * values, casts each to its declared widget type and passes them all to the private constructor;
 * one of them, layoutSave, is wrapped in its own nested binding. Binding stops at the first child
 * that is not found and throws a NullPointerException naming that resource, so no partly filled
 * binding is ever returned.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;

/**
 * Immutable once built: every field is final and is assigned exactly once in the constructor. bind
 * is the only code path that creates an instance.
 */
public final class FragmentRegisterPrintBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. bind casts it to
   * RelativeLayout, so the layout's top-level element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final ImageView imgShowColorPrint;

  @NonNull
  public final ImageView ivAddImage;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivEntryDateArrowRight;

  @NonNull
  public final ImageView ivEventPrint;

  @NonNull
  public final ImageView ivFamilyColor;

  @NonNull
  public final ImageView ivFavoritePrint;

  @NonNull
  public final ImageView ivMemo;

  @NonNull
  public final ImageView ivPhotoAdd1;

  @NonNull
  public final ImageView ivPrintTask;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageView ivTaskEntryDateArrowRight;

  @NonNull
  public final RelativeLayout layoutEventPrint;

  @NonNull
  public final RelativeLayout layoutMemo;

  /**
   * Unlike the other fields, this holds a binding rather than a view. The children of the included
   * layout are reached through that binding's fields, not through this class.
   */
  @NonNull
  public final LayoutSingleBottomButtonBinding layoutSave;

  @NonNull
  public final RelativeLayout llTag;

  @NonNull
  public final RecyclerView rclEventList;

  @NonNull
  public final RecyclerView rclListTask;

  @NonNull
  public final RecyclerView rclTagList;

  @NonNull
  public final RelativeLayout rlAddPrintEvent;

  @NonNull
  public final RelativeLayout rlAddPrintTask;

  @NonNull
  public final RelativeLayout rlEntryDate;

  @NonNull
  public final RelativeLayout rlFamilyColor;

  @NonNull
  public final RelativeLayout rlPrintEmpty;

  @NonNull
  public final RelativeLayout rlPrintList;

  @NonNull
  public final RecyclerView rvPrintColors;

  @NonNull
  public final TabLayout tabPrintViewer;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvAddPrintTag;

  @NonNull
  public final TextView tvEntryDate;

  @NonNull
  public final TextView tvEntryDateLabel;

  @NonNull
  public final TextView tvFamilyColor;

  @NonNull
  public final TextView tvMemo;

  @NonNull
  public final TextView tvPrintName;

  @NonNull
  public final TextView tvRequirePrintName;

  @NonNull
  public final ViewPager2 vpPrintViewer;

  /**
   * Private, so that every instance comes from bind, which has already checked every argument for
   * null. The constructor itself only stores references and does no checking.
   */
  private FragmentRegisterPrintBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnClose, @NonNull ImageView imgShowColorPrint,
      @NonNull ImageView ivAddImage, @NonNull ImageView ivArrowRight,
      @NonNull ImageView ivEntryDateArrowRight, @NonNull ImageView ivEventPrint,
      @NonNull ImageView ivFamilyColor, @NonNull ImageView ivFavoritePrint,
      @NonNull ImageView ivMemo, @NonNull ImageView ivPhotoAdd1, @NonNull ImageView ivPrintTask,
      @NonNull ImageView ivTag, @NonNull ImageView ivTaskEntryDateArrowRight,
      @NonNull RelativeLayout layoutEventPrint, @NonNull RelativeLayout layoutMemo,
      @NonNull LayoutSingleBottomButtonBinding layoutSave, @NonNull RelativeLayout llTag,
      @NonNull RecyclerView rclEventList, @NonNull RecyclerView rclListTask,
      @NonNull RecyclerView rclTagList, @NonNull RelativeLayout rlAddPrintEvent,
      @NonNull RelativeLayout rlAddPrintTask, @NonNull RelativeLayout rlEntryDate,
      @NonNull RelativeLayout rlFamilyColor, @NonNull RelativeLayout rlPrintEmpty,
      @NonNull RelativeLayout rlPrintList, @NonNull RecyclerView rvPrintColors,
      @NonNull TabLayout tabPrintViewer, @NonNull ConstraintLayout titleBar,
      @NonNull TextView tvAddPrintTag, @NonNull TextView tvEntryDate,
      @NonNull TextView tvEntryDateLabel, @NonNull TextView tvFamilyColor, @NonNull TextView tvMemo,
      @NonNull TextView tvPrintName, @NonNull TextView tvRequirePrintName,
      @NonNull ViewPager2 vpPrintViewer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imgShowColorPrint = imgShowColorPrint;
    this.ivAddImage = ivAddImage;
    this.ivArrowRight = ivArrowRight;
    this.ivEntryDateArrowRight = ivEntryDateArrowRight;
    this.ivEventPrint = ivEventPrint;
    this.ivFamilyColor = ivFamilyColor;
    this.ivFavoritePrint = ivFavoritePrint;
    this.ivMemo = ivMemo;
    this.ivPhotoAdd1 = ivPhotoAdd1;
    this.ivPrintTask = ivPrintTask;
    this.ivTag = ivTag;
    this.ivTaskEntryDateArrowRight = ivTaskEntryDateArrowRight;
    this.layoutEventPrint = layoutEventPrint;
    this.layoutMemo = layoutMemo;
    this.layoutSave = layoutSave;
    this.llTag = llTag;
    this.rclEventList = rclEventList;
    this.rclListTask = rclListTask;
    this.rclTagList = rclTagList;
    this.rlAddPrintEvent = rlAddPrintEvent;
    this.rlAddPrintTask = rlAddPrintTask;
    this.rlEntryDate = rlEntryDate;
    this.rlFamilyColor = rlFamilyColor;
    this.rlPrintEmpty = rlPrintEmpty;
    this.rlPrintList = rlPrintList;
    this.rvPrintColors = rvPrintColors;
    this.tabPrintViewer = tabPrintViewer;
    this.titleBar = titleBar;
    this.tvAddPrintTag = tvAddPrintTag;
    this.tvEntryDate = tvEntryDate;
    this.tvEntryDateLabel = tvEntryDateLabel;
    this.tvFamilyColor = tvFamilyColor;
    this.tvMemo = tvMemo;
    this.tvPrintName = tvPrintName;
    this.tvRequirePrintName = tvRequirePrintName;
    this.vpPrintViewer = vpPrintViewer;
  }

  /**
   * Returns the same root instance that was passed to bind, typed as RelativeLayout rather than
   * plain View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and attaches nothing. With a null parent, the root's
   * layout_ attributes produce no layout params until the view is later added somewhere.
   */
  @NonNull
  public static FragmentRegisterPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the parent can supply layout params built from
   * the root's layout_ attributes, then attaches by hand if asked. A caller passing true for
   * attachToParent must also pass a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static FragmentRegisterPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a RelativeLayout and contains these ids, not only a tree
   * produced by inflate.
   */
  @NonNull
  public static FragmentRegisterPrintBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // id is set before every lookup. When a lookup yields null, break missingId leaves the block
    // with id still naming the failing view, and only a full run reaches the return. Example: if
    // ivMemo is absent, the eight earlier lookups succeed, id holds R.id.ivMemo, every later
    // lookup is skipped, and the exception names ivMemo.
    missingId: {
      id = R.id.btnClose;
      // The cast is checked only at runtime. A view with this id but of another class throws
      // ClassCastException instead of the missing-view exception, while a null result passes
      // through the cast unchanged.
      LinearLayout btnClose = (LinearLayout) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imgShowColorPrint;
      ImageView imgShowColorPrint = (ImageView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (imgShowColorPrint == null) {
        break missingId;
      }

      id = R.id.ivAddImage;
      ImageView ivAddImage = (ImageView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (ivAddImage == null) {
        break missingId;
      }

      id = R.id.ivArrowRight;
      ImageView ivArrowRight = (ImageView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.ivEntryDateArrowRight;
      ImageView ivEntryDateArrowRight = (ImageView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (ivEntryDateArrowRight == null) {
        break missingId;
      }

      id = R.id.ivEventPrint;
      ImageView ivEventPrint = (ImageView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (ivEventPrint == null) {
        break missingId;
      }

      id = R.id.ivFamilyColor;
      ImageView ivFamilyColor = (ImageView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (ivFamilyColor == null) {
        break missingId;
      }

      id = R.id.ivFavoritePrint;
      ImageView ivFavoritePrint = (ImageView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (ivFavoritePrint == null) {
        break missingId;
      }

      id = R.id.ivMemo;
      ImageView ivMemo = (ImageView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (ivMemo == null) {
        break missingId;
      }

      id = R.id.ivPhotoAdd1;
      ImageView ivPhotoAdd1 = (ImageView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (ivPhotoAdd1 == null) {
        break missingId;
      }

      id = R.id.ivPrintTask;
      ImageView ivPrintTask = (ImageView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (ivPrintTask == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = (ImageView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.ivTaskEntryDateArrowRight;
      ImageView ivTaskEntryDateArrowRight = (ImageView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (ivTaskEntryDateArrowRight == null) {
        break missingId;
      }

      id = R.id.layoutEventPrint;
      RelativeLayout layoutEventPrint = (RelativeLayout) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutEventPrint == null) {
        break missingId;
      }

      id = R.id.layoutMemo;
      RelativeLayout layoutMemo = (RelativeLayout) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutMemo == null) {
        break missingId;
      }

      id = R.id.layoutSave;
      // Kept as a plain View because it is handed to the nested binding's bind rather than stored
      // directly.
      View layoutSave = app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutSave == null) {
        break missingId;
      }
      // Built right after its null check, so any exception thrown by the included layout's bind
      // propagates out of this call before later ids in this layout are checked.
      LayoutSingleBottomButtonBinding binding_layoutSave = LayoutSingleBottomButtonBinding.bind(layoutSave);

      id = R.id.llTag;
      RelativeLayout llTag = (RelativeLayout) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.rclEventList;
      RecyclerView rclEventList = (RecyclerView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (rclEventList == null) {
        break missingId;
      }

      id = R.id.rclListTask;
      RecyclerView rclListTask = (RecyclerView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (rclListTask == null) {
        break missingId;
      }

      id = R.id.rclTagList;
      RecyclerView rclTagList = (RecyclerView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (rclTagList == null) {
        break missingId;
      }

      id = R.id.rlAddPrintEvent;
      RelativeLayout rlAddPrintEvent = (RelativeLayout) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (rlAddPrintEvent == null) {
        break missingId;
      }

      id = R.id.rlAddPrintTask;
      RelativeLayout rlAddPrintTask = (RelativeLayout) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (rlAddPrintTask == null) {
        break missingId;
      }

      id = R.id.rlEntryDate;
      RelativeLayout rlEntryDate = (RelativeLayout) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (rlEntryDate == null) {
        break missingId;
      }

      id = R.id.rlFamilyColor;
      RelativeLayout rlFamilyColor = (RelativeLayout) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (rlFamilyColor == null) {
        break missingId;
      }

      id = R.id.rlPrintEmpty;
      RelativeLayout rlPrintEmpty = (RelativeLayout) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (rlPrintEmpty == null) {
        break missingId;
      }

      id = R.id.rlPrintList;
      RelativeLayout rlPrintList = (RelativeLayout) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (rlPrintList == null) {
        break missingId;
      }

      id = R.id.rvPrintColors;
      RecyclerView rvPrintColors = (RecyclerView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (rvPrintColors == null) {
        break missingId;
      }

      id = R.id.tabPrintViewer;
      TabLayout tabPrintViewer = (TabLayout) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (tabPrintViewer == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = (ConstraintLayout) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAddPrintTag;
      TextView tvAddPrintTag = (TextView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (tvAddPrintTag == null) {
        break missingId;
      }

      id = R.id.tvEntryDate;
      TextView tvEntryDate = (TextView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (tvEntryDate == null) {
        break missingId;
      }

      id = R.id.tvEntryDateLabel;
      TextView tvEntryDateLabel = (TextView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (tvEntryDateLabel == null) {
        break missingId;
      }

      id = R.id.tvFamilyColor;
      TextView tvFamilyColor = (TextView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (tvFamilyColor == null) {
        break missingId;
      }

      id = R.id.tvMemo;
      TextView tvMemo = (TextView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (tvMemo == null) {
        break missingId;
      }

      id = R.id.tvPrintName;
      TextView tvPrintName = (TextView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (tvPrintName == null) {
        break missingId;
      }

      id = R.id.tvRequirePrintName;
      TextView tvRequirePrintName = (TextView) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (tvRequirePrintName == null) {
        break missingId;
      }

      id = R.id.vpPrintViewer;
      ViewPager2 vpPrintViewer = (ViewPager2) app.util.AppUtils.findViewByIdRecursive(rootView, id);
      if (vpPrintViewer == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found, so a root of the wrong type
      // fails with ClassCastException rather than with a missing-view message. The arguments must
      // follow the constructor's parameter order exactly: many share a type, and a swap would
      // still compile.
      return new FragmentRegisterPrintBinding((RelativeLayout) rootView, btnClose,
          imgShowColorPrint, ivAddImage, ivArrowRight, ivEntryDateArrowRight, ivEventPrint,
          ivFamilyColor, ivFavoritePrint, ivMemo, ivPhotoAdd1, ivPrintTask, ivTag,
          ivTaskEntryDateArrowRight, layoutEventPrint, layoutMemo, binding_layoutSave, llTag,
          rclEventList, rclListTask, rclTagList, rlAddPrintEvent, rlAddPrintTask, rlEntryDate,
          rlFamilyColor, rlPrintEmpty, rlPrintList, rvPrintColors, tabPrintViewer, titleBar,
          tvAddPrintTag, tvEntryDate, tvEntryDateLabel, tvFamilyColor, tvMemo, tvPrintName,
          tvRequirePrintName, vpPrintViewer);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry form, for
    // example a name ending in id/ivMemo, so the message identifies the exact id entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull return true on every path that
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
