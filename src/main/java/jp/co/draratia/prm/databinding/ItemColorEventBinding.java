/*
 * Binds the views of R.layout.item_color_event, an AppCompatRadioButton and a CircleImageView
 * under a LinearLayout root. inflate builds the tree and calls bind. bind looks the two views up
 * by ID and returns a binding only when both exist; otherwise it throws with the missing view's
 * resource name.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class ItemColorEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind casts the view found under R.id.cbItemColorEvent to AppCompatRadioButton, so a view of
   * another type there fails with ClassCastException.
   */
  @NonNull
  public final AppCompatRadioButton cbItemColorEvent;

  @NonNull
  public final CircleImageView imgItemColorEvent;

  private ItemColorEventBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton cbItemColorEvent, @NonNull CircleImageView imgItemColorEvent) {
    this.rootView = rootView;
    this.cbItemColorEvent = cbItemColorEvent;
    this.imgItemColorEvent = imgItemColorEvent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done after inflation and only if attachToParent is true, so parent must be
   * non-null in that case.
   */
  @NonNull
  public static ItemColorEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_color_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorEventBinding bind(@NonNull View rootView) {
    // id names the missing view when the block is left early.
    int id;
    // id tracks the lookup in progress. If the radio button is found but the image is not, the
    // exception names R.id.imgItemColorEvent.
    missingId: {
      id = R.id.cbItemColorEvent;
      AppCompatRadioButton cbItemColorEvent = (AppCompatRadioButton) AppUtils.findViewByIdRecursive(rootView, R.id.cbItemColorEvent);
      if (cbItemColorEvent == null) {
        break missingId;
      }

      id = R.id.imgItemColorEvent;
      CircleImageView imgItemColorEvent = (CircleImageView) AppUtils.findViewByIdRecursive(rootView, R.id.imgItemColorEvent);
      if (imgItemColorEvent == null) {
        break missingId;
      }

      return new ItemColorEventBinding((LinearLayout) rootView, cbItemColorEvent, imgItemColorEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
