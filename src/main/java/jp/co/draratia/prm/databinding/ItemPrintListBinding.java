/*
 * Binds the views of one print list card from the item_print_list layout, with a CardView as the
 * root. inflate builds the tree, optionally adds it to a parent, and calls bind. bind looks up
 * seven children by id in field order, casting each to its declared type, and aborts with a
 * NullPointerException naming the first id that is not found. The root is stored twice: privately
 * for getRoot and publicly as rootView. Both refer to the same CardView.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

import jp.co.draratia.prm.customView.CustomImageView;
import jp.co.osakagas.prizero.R;

public final class ItemPrintListBinding implements ViewBinding {
  /**
   * Backs getRoot. It holds the same CardView as the public rootView field, since bind passes the
   * root for both.
   */
  @NonNull
  private final CardView rootView_;

  @NonNull
  public final ImageView imgImportance;

  /**
   * Typed as the app's CustomImageView, so the view with id imgPrint must be that class or a
   * subclass, or the cast in bind throws.
   */
  @NonNull
  public final CustomImageView imgPrint;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final LinearLayout llColor;

  @NonNull
  public final LinearLayout llLoading;

  /**
   * Not found by id. It is the root view cast to CardView, the same object that getRoot() returns.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView txtEventName;

  @NonNull
  public final TextView txtPrintDate;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ItemPrintListBinding(@NonNull CardView rootView_, @NonNull ImageView imgImportance,
      @NonNull CustomImageView imgPrint, @NonNull ImageView imgSelected,
      @NonNull LinearLayout llColor, @NonNull LinearLayout llLoading, @NonNull CardView rootView,
      @NonNull TextView txtEventName, @NonNull TextView txtPrintDate) {
    this.rootView_ = rootView_;
    this.imgImportance = imgImportance;
    this.imgPrint = imgPrint;
    this.imgSelected = imgSelected;
    this.llColor = llColor;
    this.llLoading = llLoading;
    this.rootView = rootView;
    this.txtEventName = txtEventName;
    this.txtPrintDate = txtPrintDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemPrintListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrintListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params here. Attaching happens on the next line when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_print_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrintListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imgImportance;
      ImageView imgImportance = (ImageView) AppUtils.findViewByIdRecursive(rootView, R.id.imgImportance);
      if (imgImportance == null) {
        break missingId;
      }

      id = R.id.imgPrint;
      // If the view with this id is a plain ImageView rather than CustomImageView, this throws
      // ClassCastException, not the missing-view NullPointerException.
      CustomImageView imgPrint = (CustomImageView) AppUtils.findViewByIdRecursive(rootView, R.id.imgPrint);
      if (imgPrint == null) {
        break missingId;
      }

      id = R.id.imgSelected;
      ImageView imgSelected = (ImageView) AppUtils.findViewByIdRecursive(rootView, R.id.imgSelected);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.llColor;
      LinearLayout llColor = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, R.id.llColor);
      if (llColor == null) {
        break missingId;
      }

      id = R.id.llLoading;
      LinearLayout llLoading = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, R.id.llLoading);
      if (llLoading == null) {
        break missingId;
      }

      // This cast runs after the llLoading lookup, so a root that is not a CardView throws
      // ClassCastException before txtEventName and txtPrintDate are even searched.
      CardView root = (CardView) rootView;

      id = R.id.txtEventName;
      TextView txtEventName = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.txtEventName);
      if (txtEventName == null) {
        break missingId;
      }

      id = R.id.txtPrintDate;
      TextView txtPrintDate = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.txtPrintDate);
      if (txtPrintDate == null) {
        break missingId;
      }

      // The first argument and root are the same object, filling rootView_ and rootView
      // respectively.
      return new ItemPrintListBinding((CardView) rootView, imgImportance, imgPrint, imgSelected,
          llColor, llLoading, root, txtEventName, txtPrintDate);
    }
    // When several ids are missing, only the first in lookup order is reported. That order runs
    // from imgImportance through txtPrintDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
