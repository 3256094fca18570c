/*
 * Gathers the views of the fragment_print layout into one object: header and menu containers, sort
 * buttons and their rows, share, more and delete controls, a RecyclerView, an EditText, empty-list
 * placeholders and count texts. The inflate overloads inflate the layout and pass its root to
 * bind, and bind can also be called on any existing root. bind looks up 32 views by id in a fixed
 * order and stops at the first one that is absent, throwing NullPointerException with its resource
 * name. Only a complete set reaches the private constructor. containerPrint is not looked up; it
 * is the root itself.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

import jp.co.osakagas.prizero.R;

public final class FragmentPrintBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting its argument, so the layout's root must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Several buttons are typed as TextView rather than Button, and bind casts to the same type, so
   * the layout may use any TextView subclass for these ids.
   */
  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TextView btnSortByColor;

  @NonNull
  public final TextView btnSortByImportance;

  @NonNull
  public final TextView btnSortByTag;

  /**
   * Not found by id: bind assigns the root here, so this field and rootView are one object.
   */
  @NonNull
  public final RelativeLayout containerPrint;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView icFabRegisterPrint;

  @NonNull
  public final ImageView imgColorSelected;

  @NonNull
  public final ImageView imgTagSelected;

  @NonNull
  public final ImageView ivDeletePrint;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout layoutPrintBottom;

  @NonNull
  public final LinearLayout llDeletePrint;

  @NonNull
  public final LinearLayout llEmptyList;

  @NonNull
  public final LinearLayout llEmptyPrintImage;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llPrintCount;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout lnSortByColor;

  @NonNull
  public final LinearLayout lnSortByTag;

  @NonNull
  public final RelativeLayout menuLayout;

  /**
   * bind casts this id to LinearLayout, so the layout must declare a LinearLayout or a subclass of
   * it here, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rgSortType;

  @NonNull
  public final RelativeLayout rlCloseMenu;

  @NonNull
  public final RecyclerView rvPrint;

  @NonNull
  public final EditText svPrint;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvCancelPrint;

  /**
   * Typed as TableRow, a LinearLayout subclass, so it has no text methods of its own; bind throws
   * ClassCastException if the layout uses another type for this id.
   */
  @NonNull
  public final TableRow tvRemaining;

  @NonNull
  public final TextView txtMaxPrint;

  @NonNull
  public final TextView txtRemaining;

  /**
   * Stores all 34 references in parameter order without checks. Many parameters share a type, so
   * swapping two of them in the call from bind would still compile but would put views in the
   * wrong fields.
   */
  private FragmentPrintBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnReset, @NonNull TextView btnSortByColor,
      @NonNull TextView btnSortByImportance, @NonNull TextView btnSortByTag,
      @NonNull RelativeLayout containerPrint, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView icFabRegisterPrint, @NonNull ImageView imgColorSelected,
      @NonNull ImageView imgTagSelected, @NonNull ImageView ivDeletePrint,
      @NonNull ImageView ivMore, @NonNull ImageView ivShare,
      @NonNull LinearLayout layoutPrintBottom, @NonNull LinearLayout llDeletePrint,
      @NonNull LinearLayout llEmptyList, @NonNull LinearLayout llEmptyPrintImage,
      @NonNull LinearLayout llMore, @NonNull LinearLayout llPrintCount,
      @NonNull LinearLayout llShare, @NonNull LinearLayout lnSortByColor,
      @NonNull LinearLayout lnSortByTag, @NonNull RelativeLayout menuLayout,
      @NonNull LinearLayout rgSortType, @NonNull RelativeLayout rlCloseMenu,
      @NonNull RecyclerView rvPrint, @NonNull EditText svPrint, @NonNull TextView textView2,
      @NonNull TextView tvAccept, @NonNull TextView tvCancelPrint, @NonNull TableRow tvRemaining,
      @NonNull TextView txtMaxPrint, @NonNull TextView txtRemaining) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnReset = btnReset;
    this.btnSortByColor = btnSortByColor;
    this.btnSortByImportance = btnSortByImportance;
    this.btnSortByTag = btnSortByTag;
    this.containerPrint = containerPrint;
    this.headerLayout = headerLayout;
    this.icFabRegisterPrint = icFabRegisterPrint;
    this.imgColorSelected = imgColorSelected;
    this.imgTagSelected = imgTagSelected;
    this.ivDeletePrint = ivDeletePrint;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.layoutPrintBottom = layoutPrintBottom;
    this.llDeletePrint = llDeletePrint;
    this.llEmptyList = llEmptyList;
    this.llEmptyPrintImage = llEmptyPrintImage;
    this.llMore = llMore;
    this.llPrintCount = llPrintCount;
    this.llShare = llShare;
    this.lnSortByColor = lnSortByColor;
    this.lnSortByTag = lnSortByTag;
    this.menuLayout = menuLayout;
    this.rgSortType = rgSortType;
    this.rlCloseMenu = rlCloseMenu;
    this.rvPrint = rvPrint;
    this.svPrint = svPrint;
    this.textView2 = textView2;
    this.tvAccept = tvAccept;
    this.tvCancelPrint = tvCancelPrint;
    this.tvRemaining = tvRemaining;
    this.txtMaxPrint = txtMaxPrint;
    this.txtRemaining = txtRemaining;
  }

  /**
   * Returns the same view that containerPrint holds.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from one and is not attached, so the caller
   * must place getRoot() itself.
   */
  @NonNull
  public static FragmentPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always uses false so the returned view is the layout root, which bind expects; with true the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_print, parent, false);
    // Attaching happens here instead; a true flag with a null parent throws NullPointerException
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the root is already in the parent when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any root with the right ids, inflated here or elsewhere. Each cast below needs the
   * found view to be of that type; otherwise ClassCastException escapes instead of the
   * missing-view message.
   */
  @NonNull
  public static FragmentPrintBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, and the block is left at the first null. For example, if
    // btnClose and btnReset are found but btnSortByColor is not, id ends as R.id.btnSortByColor
    // and no later lookups run.
    missingId: {
      // Lookups follow the fields' alphabetical order. Reordering them changes which id is
      // reported when several views are missing, but not the result when all are present.
      id = R.id.btnClose;
      ImageView btnClose = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnReset;
      TextView btnReset = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnSortByColor;
      TextView btnSortByColor = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnSortByColor == null) {
        break missingId;
      }

      id = R.id.btnSortByImportance;
      TextView btnSortByImportance = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnSortByImportance == null) {
        break missingId;
      }

      id = R.id.btnSortByTag;
      TextView btnSortByTag = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (btnSortByTag == null) {
        break missingId;
      }

      // The root fills this field with no lookup or null check. This is also the first cast of the
      // root, so a root that is not a RelativeLayout throws ClassCastException here, before the
      // later lookups.
      RelativeLayout containerPrint = (RelativeLayout) rootView;

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = (ConstraintLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.icFabRegisterPrint;
      ImageView icFabRegisterPrint = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (icFabRegisterPrint == null) {
        break missingId;
      }

      id = R.id.imgColorSelected;
      ImageView imgColorSelected = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (imgColorSelected == null) {
        break missingId;
      }

      id = R.id.imgTagSelected;
      ImageView imgTagSelected = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (imgTagSelected == null) {
        break missingId;
      }

      id = R.id.ivDeletePrint;
      ImageView ivDeletePrint = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (ivDeletePrint == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layoutPrintBottom;
      LinearLayout layoutPrintBottom = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutPrintBottom == null) {
        break missingId;
      }

      id = R.id.llDeletePrint;
      LinearLayout llDeletePrint = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (llDeletePrint == null) {
        break missingId;
      }

      id = R.id.llEmptyList;
      LinearLayout llEmptyList = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (llEmptyList == null) {
        break missingId;
      }

      id = R.id.llEmptyPrintImage;
      LinearLayout llEmptyPrintImage = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (llEmptyPrintImage == null) {
        break missingId;
      }

      id = R.id.llMore;
      LinearLayout llMore = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.llPrintCount;
      LinearLayout llPrintCount = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (llPrintCount == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.lnSortByColor;
      LinearLayout lnSortByColor = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (lnSortByColor == null) {
        break missingId;
      }

      id = R.id.lnSortByTag;
      LinearLayout lnSortByTag = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (lnSortByTag == null) {
        break missingId;
      }

      // Unlike containerPrint, menuLayout and rlCloseMenu are separate views found by id, even
      // though they share the root's type.
      id = R.id.menuLayout;
      RelativeLayout menuLayout = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.rgSortType;
      LinearLayout rgSortType = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (rgSortType == null) {
        break missingId;
      }

      id = R.id.rlCloseMenu;
      RelativeLayout rlCloseMenu = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (rlCloseMenu == null) {
        break missingId;
      }

      id = R.id.rvPrint;
      RecyclerView rvPrint = (RecyclerView) AppUtils.findViewByIdRecursive(rootView, id);
      if (rvPrint == null) {
        break missingId;
      }

      id = R.id.svPrint;
      EditText svPrint = (EditText) AppUtils.findViewByIdRecursive(rootView, id);
      if (svPrint == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvAccept;
      TextView tvAccept = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tvCancelPrint;
      TextView tvCancelPrint = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvCancelPrint == null) {
        break missingId;
      }

      id = R.id.tvRemaining;
      TableRow tvRemaining = (TableRow) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvRemaining == null) {
        break missingId;
      }

      id = R.id.txtMaxPrint;
      TextView txtMaxPrint = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (txtMaxPrint == null) {
        break missingId;
      }

      // Last of the 32 lookups; getting past it means every required view was found.
      id = R.id.txtRemaining;
      TextView txtRemaining = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (txtRemaining == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; containerPrint, taken from the
      // same root, is passed alongside the cast root.
      return new FragmentPrintBinding((RelativeLayout) rootView, btnClose, btnReset, btnSortByColor,
          btnSortByImportance, btnSortByTag, containerPrint, headerLayout, icFabRegisterPrint,
          imgColorSelected, imgTagSelected, ivDeletePrint, ivMore, ivShare, layoutPrintBottom,
          llDeletePrint, llEmptyList, llEmptyPrintImage, llMore, llPrintCount, llShare,
          lnSortByColor, lnSortByTag, menuLayout, rgSortType, rlCloseMenu, rvPrint, svPrint,
          textView2, tvAccept, tvCancelPrint, tvRemaining, txtMaxPrint, txtRemaining);
    }
    // Reached only through a break; getResourceName turns the stopping id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so callers must catch that type; no partial binding
    // is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
