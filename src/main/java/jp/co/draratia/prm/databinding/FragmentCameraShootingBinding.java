/*
 * Binds the fragment_camera_shooting layout: a RelativeLayout root and twenty-eight required
 * descendants of several types, including a PreviewView, a ConstraintLayout, a PaperRectangle,
 * image and text views and nested layouts. inflate creates the tree without letting the inflater
 * attach it, then calls bind. bind resolves the ids one by one in a fixed order and constructs the
 * binding only after every lookup has succeeded. The first failed lookup ends bind with a
 * NullPointerException naming that id, so a returned instance has all fields non-null and nothing
 * partial is handed out.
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
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

import jp.co.draratia.prm.customView.PaperRectangle;
import jp.co.osakagas.prizero.R;

public final class FragmentCameraShootingBinding implements ViewBinding {
  /**
   * Root of the layout as passed to bind; bind casts it to RelativeLayout, so a layout whose root
   * is another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and assigned once in the constructor, so a binding keeps pointing
   * at the views found when it was made, even if the tree later changes.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final LinearLayout campaignArea;

  @NonNull
  public final ConstraintLayout headerCamera;

  /**
   * The five RelativeLayout fields from here on are resolved from distinct ids and stored exactly
   * as found, with no listeners or state attached by this class.
   */
  @NonNull
  public final RelativeLayout itemMenuCropImage;

  @NonNull
  public final RelativeLayout itemMenuFlash;

  @NonNull
  public final RelativeLayout itemMenuMultiple;

  @NonNull
  public final RelativeLayout itemMenuTakePdf;

  @NonNull
  public final RelativeLayout itemMenuTakePhoto;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivIconCropImage;

  @NonNull
  public final ImageView ivIconMultiple;

  @NonNull
  public final ImageView ivTakePdf;

  @NonNull
  public final ImageView ivTakePhoto;

  /**
   * ivTakePhotos and ivTakePhoto differ only by a trailing s and map to the ids ivTakePhotos and
   * ivTakePhoto, so each must exist separately in the layout.
   */
  @NonNull
  public final ImageView ivTakePhotos;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final RelativeLayout menuCamera;

  @NonNull
  public final LinearLayout menuMessage;

  @NonNull
  public final LinearLayout menuTakeFiles;

  @NonNull
  public final PaperRectangle paperRect;

  @NonNull
  public final TextView tvCloseCampaign;

  @NonNull
  public final TextView tvCropImage;

  @NonNull
  public final TextView tvFinishPhotos;

  @NonNull
  public final TextView tvFlash;

  @NonNull
  public final TextView tvMenuMultiple;

  @NonNull
  public final TextView tvPdfCampaign;

  @NonNull
  public final TextView tvTakeCount;

  @NonNull
  public final TextView tvTakePdf;

  /**
   * Private so instances come only from bind, which passes each argument only after its lookup
   * returned non-null.
   */
  private FragmentCameraShootingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull PreviewView cameraPreview,
      @NonNull LinearLayout campaignArea, @NonNull ConstraintLayout headerCamera,
      @NonNull RelativeLayout itemMenuCropImage, @NonNull RelativeLayout itemMenuFlash,
      @NonNull RelativeLayout itemMenuMultiple, @NonNull RelativeLayout itemMenuTakePdf,
      @NonNull RelativeLayout itemMenuTakePhoto, @NonNull ImageView ivFlash,
      @NonNull ImageView ivIconCropImage, @NonNull ImageView ivIconMultiple,
      @NonNull ImageView ivTakePdf, @NonNull ImageView ivTakePhoto,
      @NonNull ImageView ivTakePhotos, @NonNull ImageView ivTriangle,
      @NonNull RelativeLayout menuCamera, @NonNull LinearLayout menuMessage,
      @NonNull LinearLayout menuTakeFiles, @NonNull PaperRectangle paperRect,
      @NonNull TextView tvCloseCampaign, @NonNull TextView tvCropImage,
      @NonNull TextView tvFinishPhotos, @NonNull TextView tvFlash,
      @NonNull TextView tvMenuMultiple, @NonNull TextView tvPdfCampaign,
      @NonNull TextView tvTakeCount, @NonNull TextView tvTakePdf) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cameraPreview = cameraPreview;
    this.campaignArea = campaignArea;
    this.headerCamera = headerCamera;
    this.itemMenuCropImage = itemMenuCropImage;
    this.itemMenuFlash = itemMenuFlash;
    this.itemMenuMultiple = itemMenuMultiple;
    this.itemMenuTakePdf = itemMenuTakePdf;
    this.itemMenuTakePhoto = itemMenuTakePhoto;
    this.ivFlash = ivFlash;
    this.ivIconCropImage = ivIconCropImage;
    this.ivIconMultiple = ivIconMultiple;
    this.ivTakePdf = ivTakePdf;
    this.ivTakePhoto = ivTakePhoto;
    this.ivTakePhotos = ivTakePhotos;
    this.ivTriangle = ivTriangle;
    this.menuCamera = menuCamera;
    this.menuMessage = menuMessage;
    this.menuTakeFiles = menuTakeFiles;
    this.paperRect = paperRect;
    this.tvCloseCampaign = tvCloseCampaign;
    this.tvCropImage = tvCropImage;
    this.tvFinishPhotos = tvFinishPhotos;
    this.tvFlash = tvFlash;
    this.tvMenuMultiple = tvMenuMultiple;
    this.tvPdfCampaign = tvPdfCampaign;
    this.tvTakeCount = tvTakeCount;
    this.tvTakePdf = tvTakePdf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root instance every time; no views are created after bind.
    return rootView;
  }

  @NonNull
  public static FragmentCameraShootingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is left detached and has no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraShootingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root passed to bind, not the
    // parent. A non-null parent still supplies layout params. Attaching is done by hand, which
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_camera_shooting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraShootingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow field order and id is updated before each, so a failure names the first
      // absent view. If both btn_close and tvTakePdf were missing, only btn_close would appear in
      // the message.
      id = R.id.btn_close;
      ImageView btnClose = AppUtils.findViewByIdRecursive(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Any one of the twenty-eight lookups returning null skips all later ones, since each break
      // leaves the whole block at once.
      id = R.id.cameraPreview;
      PreviewView cameraPreview = AppUtils.findViewByIdRecursive(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.campaign_area;
      LinearLayout campaignArea = AppUtils.findViewByIdRecursive(rootView, id);
      if (campaignArea == null) {
        break missingId;
      }

      id = R.id.headerCamera;
      ConstraintLayout headerCamera = AppUtils.findViewByIdRecursive(rootView, id);
      if (headerCamera == null) {
        break missingId;
      }

      id = R.id.itemMenuCropImage;
      RelativeLayout itemMenuCropImage = AppUtils.findViewByIdRecursive(rootView, id);
      if (itemMenuCropImage == null) {
        break missingId;
      }

      id = R.id.itemMenuFlash;
      RelativeLayout itemMenuFlash = AppUtils.findViewByIdRecursive(rootView, id);
      if (itemMenuFlash == null) {
        break missingId;
      }

      id = R.id.itemMenuMultiple;
      RelativeLayout itemMenuMultiple = AppUtils.findViewByIdRecursive(rootView, id);
      if (itemMenuMultiple == null) {
        break missingId;
      }

      id = R.id.itemMenuTakePdf;
      RelativeLayout itemMenuTakePdf = AppUtils.findViewByIdRecursive(rootView, id);
      if (itemMenuTakePdf == null) {
        break missingId;
      }

      id = R.id.itemMenuTakePhoto;
      RelativeLayout itemMenuTakePhoto = AppUtils.findViewByIdRecursive(rootView, id);
      if (itemMenuTakePhoto == null) {
        break missingId;
      }

      // The seven ImageView lookups that begin here share the same null check, so an ImageView
      // missing from the layout ends bind before any TextView is looked up.
      id = R.id.ivFlash;
      ImageView ivFlash = AppUtils.findViewByIdRecursive(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.ivIconCropImage;
      ImageView ivIconCropImage = AppUtils.findViewByIdRecursive(rootView, id);
      if (ivIconCropImage == null) {
        break missingId;
      }

      id = R.id.ivIconMultiple;
      ImageView ivIconMultiple = AppUtils.findViewByIdRecursive(rootView, id);
      if (ivIconMultiple == null) {
        break missingId;
      }

      id = R.id.ivTakePdf;
      ImageView ivTakePdf = AppUtils.findViewByIdRecursive(rootView, id);
      if (ivTakePdf == null) {
        break missingId;
      }

      id = R.id.ivTakePhoto;
      ImageView ivTakePhoto = AppUtils.findViewByIdRecursive(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.ivTakePhotos;
      ImageView ivTakePhotos = AppUtils.findViewByIdRecursive(rootView, id);
      if (ivTakePhotos == null) {
        break missingId;
      }

      // iv_triangle becomes the field ivTriangle; the id and field names differ here as they do
      // for btn_close and campaign_area.
      id = R.id.iv_triangle;
      ImageView ivTriangle = AppUtils.findViewByIdRecursive(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.menuCamera;
      RelativeLayout menuCamera = AppUtils.findViewByIdRecursive(rootView, id);
      if (menuCamera == null) {
        break missingId;
      }

      id = R.id.menuMessage;
      LinearLayout menuMessage = AppUtils.findViewByIdRecursive(rootView, id);
      if (menuMessage == null) {
        break missingId;
      }

      id = R.id.menuTakeFiles;
      LinearLayout menuTakeFiles = AppUtils.findViewByIdRecursive(rootView, id);
      if (menuTakeFiles == null) {
        break missingId;
      }

      id = R.id.paperRect;
      PaperRectangle paperRect = AppUtils.findViewByIdRecursive(rootView, id);
      if (paperRect == null) {
        break missingId;
      }

      // From here on eight TextView lookups follow, checked in the same order as the constructor
      // parameters.
      id = R.id.tvCloseCampaign;
      TextView tvCloseCampaign = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvCloseCampaign == null) {
        break missingId;
      }

      id = R.id.tvCropImage;
      TextView tvCropImage = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvCropImage == null) {
        break missingId;
      }

      id = R.id.tvFinishPhotos;
      TextView tvFinishPhotos = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvFinishPhotos == null) {
        break missingId;
      }

      id = R.id.tvFlash;
      TextView tvFlash = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvFlash == null) {
        break missingId;
      }

      id = R.id.tvMenuMultiple;
      TextView tvMenuMultiple = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvMenuMultiple == null) {
        break missingId;
      }

      id = R.id.tvPdfCampaign;
      TextView tvPdfCampaign = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvPdfCampaign == null) {
        break missingId;
      }

      id = R.id.tvTakeCount;
      TextView tvTakeCount = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvTakeCount == null) {
        break missingId;
      }

      id = R.id.tvTakePdf;
      TextView tvTakePdf = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvTakePdf == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups returned non-null. The arguments follow the
      // constructor's parameter order, and since several neighbours share a type, a swapped pair
      // would still compile when a view is added.
      return new FragmentCameraShootingBinding((RelativeLayout) rootView, btnClose, cameraPreview,
          campaignArea, headerCamera, itemMenuCropImage, itemMenuFlash, itemMenuMultiple,
          itemMenuTakePdf, itemMenuTakePhoto, ivFlash, ivIconCropImage, ivIconMultiple, ivTakePdf,
          ivTakePhoto, ivTakePhotos, ivTriangle, menuCamera, menuMessage, menuTakeFiles, paperRect,
          tvCloseCampaign, tvCropImage, tvFinishPhotos, tvFlash, tvMenuMultiple, tvPdfCampaign,
          tvTakeCount, tvTakePdf);
    }
    // id still holds the view whose lookup failed. getResourceName expands it to its
    // package:type/name form for the message, and throws Resources.NotFoundException instead if
    // the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
