/*
 * Binds the fragment_photo_edit_text layout: an EditText, two images, a LinearLayout, a
 * PhotoEditorView and a nested LayoutToolColorBinding. It also has a layoutAddText field that is
 * the root itself. inflate and bind work as in the other bindings here: bind checks six ids in
 * order, throws NullPointerException naming the first one missing, and only then calls the private
 * constructor. Because layoutAddText and rootView are the same object, a change made through
 * either one, such as visibility or children, affects the single view that getRoot returns.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import app.util.AppUtils;

import jp.co.osakagas.prizero.R;

public final class FragmentPhotoEditTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edtAddText;

  @NonNull
  public final ImageView ivBackAddText;

  @NonNull
  public final ImageView ivDeleteText;

  /**
   * Same object as rootView; bind sets it from the root instead of looking it up by id.
   */
  @NonNull
  public final RelativeLayout layoutAddText;

  /**
   * The binding built from the layoutAddTextColor view, not the view itself.
   */
  @NonNull
  public final LayoutToolColorBinding layoutAddTextColor;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final PhotoEditorView photoEditText;

  private FragmentPhotoEditTextBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edtAddText, @NonNull ImageView ivBackAddText,
      @NonNull ImageView ivDeleteText, @NonNull RelativeLayout layoutAddText,
      @NonNull LayoutToolColorBinding layoutAddTextColor, @NonNull LinearLayout layoutText,
      @NonNull PhotoEditorView photoEditText) {
    this.rootView = rootView;
    this.edtAddText = edtAddText;
    this.ivBackAddText = ivBackAddText;
    this.ivDeleteText = ivDeleteText;
    this.layoutAddText = layoutAddText;
    this.layoutAddTextColor = layoutAddTextColor;
    this.layoutText = layoutText;
    this.photoEditText = photoEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's root even when a parent is given; here the parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_photo_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoEditTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.edtAddText;
      EditText edtAddText = (EditText) AppUtils.findViewByIdRecursive(rootView, id);
      if (edtAddText == null) {
        break missingId;
      }

      id = R.id.ivBackAddText;
      ImageView ivBackAddText = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (ivBackAddText == null) {
        break missingId;
      }

      id = R.id.ivDeleteText;
      ImageView ivDeleteText = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
      if (ivDeleteText == null) {
        break missingId;
      }

      // Needs no lookup or null check because the root itself fills this field. The cast also
      // means a root that is not a RelativeLayout fails here with ClassCastException, before the
      // later lookups run.
      RelativeLayout layoutAddText = (RelativeLayout) rootView;

      id = R.id.layoutAddTextColor;
      View layoutAddTextColor = AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutAddTextColor == null) {
        break missingId;
      }
      // Called right after the null check, so the nested bind only ever receives a view that was
      // found.
      LayoutToolColorBinding binding_layoutAddTextColor = LayoutToolColorBinding.bind(layoutAddTextColor);

      id = R.id.layoutText;
      LinearLayout layoutText = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.photoEditText;
      PhotoEditorView photoEditText = (PhotoEditorView) AppUtils.findViewByIdRecursive(rootView, id);
      if (photoEditText == null) {
        break missingId;
      }

      // The root is cast again for rootView, so this argument and layoutAddText refer to the same
      // view.
      return new FragmentPhotoEditTextBinding((RelativeLayout) rootView, edtAddText, ivBackAddText,
          ivDeleteText, layoutAddText, binding_layoutAddTextColor, layoutText, photoEditText);
    }
    // id names the first of the six lookups that came back null. For example, if edtAddText exists
    // but ivBackAddText does not, the message names ivBackAddText even if later views are missing
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
