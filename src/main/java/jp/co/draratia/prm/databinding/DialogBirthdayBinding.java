/*
 * Binds dialog_birthday, whose RelativeLayout root holds two plain View lines and four TextViews.
 * Callers go through inflate, which builds the tree and passes its root to bind, or call bind on a
 * tree they already hold. bind resolves the six children one by one and constructs the binding
 * only when every one is found, so a returned instance never has a null field.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.osakagas.prizero.R;
import app.util.AppUtils;

import androidx.viewbinding.ViewBinding;

public final class DialogBirthdayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final TextView tvCancelDialogBirthDay;

  @NonNull
  public final TextView tvNameOne;

  @NonNull
  public final TextView tvNameThree;

  @NonNull
  public final TextView tvNameTwo;

  /**
   * Parameters follow the order bind resolves them in, which is alphabetical by id, so tvNameThree
   * comes before tvNameTwo; swapping two TextView arguments would still compile but wire the wrong
   * views.
   */
  private DialogBirthdayBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull View lineTwo, @NonNull TextView tvCancelDialogBirthDay, @NonNull TextView tvNameOne,
      @NonNull TextView tvNameThree, @NonNull TextView tvNameTwo) {
    this.rootView = rootView;
    this.line = line;
    this.lineTwo = lineTwo;
    this.tvCancelDialogBirthDay = tvCancelDialogBirthDay;
    this.tvNameOne = tvNameOne;
    this.tvNameThree = tvNameThree;
    this.tvNameTwo = tvNameTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the layout root; the parent only
    // contributes layout parameters.
    View root = inflater.inflate(R.layout.dialog_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBirthdayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.line;
      // line and lineTwo are kept as plain View with no cast, so any view type carrying these ids
      // is accepted.
      View line = AppUtils.findViewByIdRecursive(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineTwo;
      View lineTwo = AppUtils.findViewByIdRecursive(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.tvCancelDialogBirthDay;
      TextView tvCancelDialogBirthDay = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvCancelDialogBirthDay == null) {
        break missingId;
      }

      id = R.id.tvNameOne;
      TextView tvNameOne = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvNameOne == null) {
        break missingId;
      }

      id = R.id.tvNameThree;
      TextView tvNameThree = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvNameThree == null) {
        break missingId;
      }

      id = R.id.tvNameTwo;
      TextView tvNameTwo = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
      if (tvNameTwo == null) {
        break missingId;
      }

      return new DialogBirthdayBinding((RelativeLayout) rootView, line, lineTwo,
          tvCancelDialogBirthDay, tvNameOne, tvNameThree, tvNameTwo);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so if tvNameOne is missing the message names R.id.tvNameOne.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
