/*
 * Holds typed references to the views of the layout_family_icons layout: a root LinearLayout with
 * five ConstraintLayout slots named One to Five, each paired with an ImageView and a TextView.
 * Instances come only from inflate or bind. inflate builds the view tree and passes it to bind,
 * which looks up each child and hands them to the private constructor. bind either returns a
 * binding whose fields are all set or throws, so no public field is null afterwards. getRoot
 * returns the root view for the caller to display or attach.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.AppUtils;

import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutFamilyIconsBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind also stores this same object in llFamilyIcons.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of five container slots; each has an image field and a text field with the same suffix,
   * and bind requires all fifteen to be present.
   */
  @NonNull
  public final ConstraintLayout clIconFamilyFive;

  @NonNull
  public final ConstraintLayout clIconFamilyFour;

  @NonNull
  public final ConstraintLayout clIconFamilyOne;

  @NonNull
  public final ConstraintLayout clIconFamilyThree;

  @NonNull
  public final ConstraintLayout clIconFamilyTwo;

  @NonNull
  public final ImageView imgIconFamilyFive;

  @NonNull
  public final ImageView imgIconFamilyFour;

  @NonNull
  public final ImageView imgIconFamilyOne;

  @NonNull
  public final ImageView imgIconFamilyThree;

  @NonNull
  public final ImageView imgIconFamilyTwo;

  /**
   * Never looked up by ID: bind assigns the root view itself here, so this field and getRoot() are
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llFamilyIcons;

  @NonNull
  public final TextView tvIconFamilyFive;

  @NonNull
  public final TextView tvIconFamilyFour;

  @NonNull
  public final TextView tvIconFamilyOne;

  @NonNull
  public final TextView tvIconFamilyThree;

  @NonNull
  public final TextView tvIconFamilyTwo;

  /**
   * Private, so the only way to get an instance is through bind, which has already rejected null
   * lookups; the constructor just stores the references.
   */
  private LayoutFamilyIconsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clIconFamilyFive, @NonNull ConstraintLayout clIconFamilyFour,
      @NonNull ConstraintLayout clIconFamilyOne, @NonNull ConstraintLayout clIconFamilyThree,
      @NonNull ConstraintLayout clIconFamilyTwo, @NonNull ImageView imgIconFamilyFive,
      @NonNull ImageView imgIconFamilyFour, @NonNull ImageView imgIconFamilyOne,
      @NonNull ImageView imgIconFamilyThree, @NonNull ImageView imgIconFamilyTwo,
      @NonNull LinearLayout llFamilyIcons, @NonNull TextView tvIconFamilyFive,
      @NonNull TextView tvIconFamilyFour, @NonNull TextView tvIconFamilyOne,
      @NonNull TextView tvIconFamilyThree, @NonNull TextView tvIconFamilyTwo) {
    this.rootView = rootView;
    this.clIconFamilyFive = clIconFamilyFive;
    this.clIconFamilyFour = clIconFamilyFour;
    this.clIconFamilyOne = clIconFamilyOne;
    this.clIconFamilyThree = clIconFamilyThree;
    this.clIconFamilyTwo = clIconFamilyTwo;
    this.imgIconFamilyFive = imgIconFamilyFive;
    this.imgIconFamilyFour = imgIconFamilyFour;
    this.imgIconFamilyOne = imgIconFamilyOne;
    this.imgIconFamilyThree = imgIconFamilyThree;
    this.imgIconFamilyTwo = imgIconFamilyTwo;
    this.llFamilyIcons = llFamilyIcons;
    this.tvIconFamilyFive = tvIconFamilyFive;
    this.tvIconFamilyFour = tvIconFamilyFour;
    this.tvIconFamilyOne = tvIconFamilyOne;
    this.tvIconFamilyThree = tvIconFamilyThree;
    this.tvIconFamilyTwo = tvIconFamilyTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFamilyIconsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes get no container to build params
    // from and the view is not attached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFamilyIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent without
    // adding the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_family_icons, parent, false);
    // When attachToParent is true the caller is expected to supply a non-null parent, since
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated view whose root is a LinearLayout and that contains every required ID,
   * not only views created by inflate.
   */
  @NonNull
  public static LayoutFamilyIconsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block holds the success path; any break skips the return and falls through to
    // report id. Example: if both Five and Four containers are found but clIconFamilyOne is not,
    // id holds R.id.clIconFamilyOne at the break, so that name appears in the message.
    missingId: {
      id = R.id.clIconFamilyFive;
      // A view found under this ID but of another class fails the cast with ClassCastException and
      // never reaches the missing-view message.
      ConstraintLayout clIconFamilyFive = (ConstraintLayout) AppUtils.findViewByIdRecursive(rootView, R.id.clIconFamilyFive);
      if (clIconFamilyFive == null) {
        break missingId;
      }

      id = R.id.clIconFamilyFour;
      ConstraintLayout clIconFamilyFour = (ConstraintLayout) AppUtils.findViewByIdRecursive(rootView, R.id.clIconFamilyFour);
      if (clIconFamilyFour == null) {
        break missingId;
      }

      id = R.id.clIconFamilyOne;
      ConstraintLayout clIconFamilyOne = (ConstraintLayout) AppUtils.findViewByIdRecursive(rootView, R.id.clIconFamilyOne);
      if (clIconFamilyOne == null) {
        break missingId;
      }

      id = R.id.clIconFamilyThree;
      ConstraintLayout clIconFamilyThree = (ConstraintLayout) AppUtils.findViewByIdRecursive(rootView, R.id.clIconFamilyThree);
      if (clIconFamilyThree == null) {
        break missingId;
      }

      id = R.id.clIconFamilyTwo;
      ConstraintLayout clIconFamilyTwo = (ConstraintLayout) AppUtils.findViewByIdRecursive(rootView, R.id.clIconFamilyTwo);
      if (clIconFamilyTwo == null) {
        break missingId;
      }

      id = R.id.imgIconFamilyFive;
      ImageView imgIconFamilyFive = (ImageView) AppUtils.findViewByIdRecursive(rootView, R.id.imgIconFamilyFive);
      if (imgIconFamilyFive == null) {
        break missingId;
      }

      id = R.id.imgIconFamilyFour;
      ImageView imgIconFamilyFour = (ImageView) AppUtils.findViewByIdRecursive(rootView, R.id.imgIconFamilyFour);
      if (imgIconFamilyFour == null) {
        break missingId;
      }

      id = R.id.imgIconFamilyOne;
      ImageView imgIconFamilyOne = (ImageView) AppUtils.findViewByIdRecursive(rootView, R.id.imgIconFamilyOne);
      if (imgIconFamilyOne == null) {
        break missingId;
      }

      id = R.id.imgIconFamilyThree;
      ImageView imgIconFamilyThree = (ImageView) AppUtils.findViewByIdRecursive(rootView, R.id.imgIconFamilyThree);
      if (imgIconFamilyThree == null) {
        break missingId;
      }

      id = R.id.imgIconFamilyTwo;
      ImageView imgIconFamilyTwo = (ImageView) AppUtils.findViewByIdRecursive(rootView, R.id.imgIconFamilyTwo);
      if (imgIconFamilyTwo == null) {
        break missingId;
      }

      // No lookup and id is left unchanged: the root is cast and reused, so this field can never
      // be reported missing, and a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llFamilyIcons = (LinearLayout) rootView;

      id = R.id.tvIconFamilyFive;
      TextView tvIconFamilyFive = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvIconFamilyFive);
      if (tvIconFamilyFive == null) {
        break missingId;
      }

      id = R.id.tvIconFamilyFour;
      TextView tvIconFamilyFour = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvIconFamilyFour);
      if (tvIconFamilyFour == null) {
        break missingId;
      }

      id = R.id.tvIconFamilyOne;
      TextView tvIconFamilyOne = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvIconFamilyOne);
      if (tvIconFamilyOne == null) {
        break missingId;
      }

      id = R.id.tvIconFamilyThree;
      TextView tvIconFamilyThree = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvIconFamilyThree);
      if (tvIconFamilyThree == null) {
        break missingId;
      }

      id = R.id.tvIconFamilyTwo;
      TextView tvIconFamilyTwo = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvIconFamilyTwo);
      if (tvIconFamilyTwo == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null; the root is cast again for
      // rootView, making rootView and llFamilyIcons the same object.
      return new LayoutFamilyIconsBinding((LinearLayout) rootView, clIconFamilyFive, clIconFamilyFour,
          clIconFamilyOne, clIconFamilyThree, clIconFamilyTwo, imgIconFamilyFive, imgIconFamilyFour,
          imgIconFamilyOne, imgIconFamilyThree, imgIconFamilyTwo, llFamilyIcons, tvIconFamilyFive,
          tvIconFamilyFour, tvIconFamilyOne, tvIconFamilyThree, tvIconFamilyTwo);
    }
    // Turns the numeric ID of the first failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked exception at bind time instead of as a null field
    // used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
