/*
 * Binds the fragment_edit_photo layout, a RelativeLayout root whose twenty required children are
 * exposed as public final fields. The children include a TabLayout paired with a ViewPager2,
 * several LinearLayout and RelativeLayout items, and separate ImageView and TextView children.
 * Both inflate overloads funnel into bind, which resolves every child by id in a fixed order and
 * constructs the binding only when all are found. The instance cannot change once built, so it
 * stays tied to the one view tree it was bound from.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;
import app.util.AppUtils;

public final class FragmentEditPhotoBinding implements ViewBinding {
  /**
   * Kept private. Callers reach it through getRoot, which returns it typed as RelativeLayout
   * rather than as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout itemAdjuster;

  @NonNull
  public final LinearLayout itemBush;

  @NonNull
  public final RelativeLayout itemRotateLeft;

  @NonNull
  public final RelativeLayout itemRotateRight;

  @NonNull
  public final RelativeLayout itemSave;

  @NonNull
  public final LinearLayout itemText;

  @NonNull
  public final ImageView ivBackEdit;

  @NonNull
  public final ImageView ivBush;

  @NonNull
  public final ImageView ivIconAdjuster;

  @NonNull
  public final ImageView ivIconText;

  @NonNull
  public final ImageView ivRotateLeft;

  @NonNull
  public final ImageView ivRotateRight;

  @NonNull
  public final LinearLayout llPhotoToolbar;

  @NonNull
  public final TabLayout tabListEditPhoto;

  @NonNull
  public final RelativeLayout toolbarEdit;

  @NonNull
  public final TextView tvAdjuster;

  @NonNull
  public final TextView tvBush;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final ViewPager2 vpListEditPhoto;

  /**
   * Private, so instances come only from bind, and only after every argument has been checked
   * against null.
   */
  private FragmentEditPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout itemAdjuster, @NonNull LinearLayout itemBush,
      @NonNull RelativeLayout itemRotateLeft, @NonNull RelativeLayout itemRotateRight,
      @NonNull RelativeLayout itemSave, @NonNull LinearLayout itemText, @NonNull ImageView ivBackEdit,
      @NonNull ImageView ivBush, @NonNull ImageView ivIconAdjuster, @NonNull ImageView ivIconText,
      @NonNull ImageView ivRotateLeft, @NonNull ImageView ivRotateRight,
      @NonNull LinearLayout llPhotoToolbar, @NonNull TabLayout tabListEditPhoto,
      @NonNull RelativeLayout toolbarEdit, @NonNull TextView tvAdjuster, @NonNull TextView tvBush,
      @NonNull TextView tvSave, @NonNull TextView tvText, @NonNull ViewPager2 vpListEditPhoto) {
    this.rootView = rootView;
    this.itemAdjuster = itemAdjuster;
    this.itemBush = itemBush;
    this.itemRotateLeft = itemRotateLeft;
    this.itemRotateRight = itemRotateRight;
    this.itemSave = itemSave;
    this.itemText = itemText;
    this.ivBackEdit = ivBackEdit;
    this.ivBush = ivBush;
    this.ivIconAdjuster = ivIconAdjuster;
    this.ivIconText = ivIconText;
    this.ivRotateLeft = ivRotateLeft;
    this.ivRotateRight = ivRotateRight;
    this.llPhotoToolbar = llPhotoToolbar;
    this.tabListEditPhoto = tabListEditPhoto;
    this.toolbarEdit = toolbarEdit;
    this.tvAdjuster = tvAdjuster;
    this.tvBush = tvBush;
    this.tvSave = tvSave;
    this.tvText = tvText;
    this.vpListEditPhoto = vpListEditPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the caller decides where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than the parent, and bind
    // casts that root to RelativeLayout. Attaching is done by hand below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_edit_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPhotoBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    // Lookups run top to bottom in field order. If several views are missing, only the first in
    // this order is reported, and the rest are never looked up.
    missingId: {
      id = R.id.itemAdjuster;
      LinearLayout itemAdjuster = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (itemAdjuster == null) {
        break missingId;
      }

      id = R.id.itemBush;
      LinearLayout itemBush = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (itemBush == null) {
        break missingId;
      }

      id = R.id.itemRotateLeft;
      // A view with this id that is not a RelativeLayout throws ClassCastException here, rather
      // than the missing-view exception.
      RelativeLayout itemRotateLeft = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (itemRotateLeft == null) {
        break missingId;
      }

      id = R.id.itemRotateRight;
      RelativeLayout itemRotateRight = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (itemRotateRight == null) {
        break missingId;
      }

      id = R.id.itemSave;
      RelativeLayout itemSave = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (itemSave == null) {
        break missingId;
      }

      id = R.id.itemText;
      LinearLayout itemText = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.ivBackEdit;
      ImageView ivBackEdit = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (ivBackEdit == null) {
        break missingId;
      }

      id = R.id.ivBush;
      ImageView ivBush = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (ivBush == null) {
        break missingId;
      }

      id = R.id.ivIconAdjuster;
      ImageView ivIconAdjuster = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (ivIconAdjuster == null) {
        break missingId;
      }

      id = R.id.ivIconText;
      ImageView ivIconText = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (ivIconText == null) {
        break missingId;
      }

      id = R.id.ivRotateLeft;
      ImageView ivRotateLeft = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (ivRotateLeft == null) {
        break missingId;
      }

      id = R.id.ivRotateRight;
      ImageView ivRotateRight = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (ivRotateRight == null) {
        break missingId;
      }

      id = R.id.llPhotoToolbar;
      LinearLayout llPhotoToolbar = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (llPhotoToolbar == null) {
        break missingId;
      }

      id = R.id.tabListEditPhoto;
      // TabLayout comes from the Material Components library. The view with this id must be that
      // class or a subclass for the cast to succeed.
      TabLayout tabListEditPhoto = (TabLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (tabListEditPhoto == null) {
        break missingId;
      }

      id = R.id.toolbarEdit;
      RelativeLayout toolbarEdit = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (toolbarEdit == null) {
        break missingId;
      }

      id = R.id.tvAdjuster;
      TextView tvAdjuster = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvAdjuster == null) {
        break missingId;
      }

      id = R.id.tvBush;
      TextView tvBush = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvBush == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.vpListEditPhoto;
      // This is the last required lookup. Reaching the return below means all twenty children were
      // found, so no field of the binding is ever null.
      ViewPager2 vpListEditPhoto = (ViewPager2) AppUtils.findViewByIdRecursive(rootView, id);
      if (vpListEditPhoto == null) {
        break missingId;
      }

      // Arguments must stay in constructor parameter order. Six ImageViews run in a row, from
      // ivBackEdit to ivRotateRight, so a misordering would still compile and would silently put
      // the wrong view in a field.
      return new FragmentEditPhotoBinding((RelativeLayout) rootView, itemAdjuster, itemBush,
          itemRotateLeft, itemRotateRight, itemSave, itemText, ivBackEdit, ivBush, ivIconAdjuster,
          ivIconText, ivRotateLeft, ivRotateRight, llPhotoToolbar, tabListEditPhoto, toolbarEdit,
          tvAdjuster, tvBush, tvSave, tvText, vpListEditPhoto);
    }
    // Reached only by a break. Example: if itemAdjuster through toolbarEdit resolve but
    // tabListEditPhoto does not, id holds R.id.tabListEditPhoto. The message is then the fixed
    // prefix followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
