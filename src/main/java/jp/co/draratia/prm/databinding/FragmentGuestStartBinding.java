/*
 * Binds the fragment_guest_start layout to a class with twenty-one typed child views plus its
 * ConstraintLayout root: buttons, editable fields, labels, row containers and a CustomToolbar2.
 * The inflate overloads create the tree and pass it to bind, and bind can also be called on an
 * existing tree. bind resolves the children one by one in field order and either builds the
 * binding or throws for the first id it cannot resolve. The binding keeps the views it resolved
 * and exposes them as public final fields.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import jp.co.draratia.prm.customView.CustomToolbar2;
import jp.co.osakagas.prizero.R;

import app.util.AppUtils;
import androidx.viewbinding.ViewBinding;

public final class FragmentGuestStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnSignup and btnStart are bound as TextView, not Button, so callers get only TextView methods
   * on them.
   */
  @NonNull
  public final TextView btnSignup;

  @NonNull
  public final TextView btnStart;

  /**
   * edtNickName is an EditText while txtNickName below is a plain TextView. A field's declared
   * type must match the type bind assigns to it, so changing a widget's class in the layout means
   * changing the field, the constructor parameter and the bind local together.
   */
  @NonNull
  public final EditText edtNickName;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final LinearLayout llStart;

  /**
   * Typed as CustomToolbar2, unlike the CustomToolbar used by other bindings in this package, so
   * toolbar code cannot be shared between them without adapting the type.
   */
  @NonNull
  public final CustomToolbar2 toolbar;

  @NonNull
  public final TextView tvErrorLocal;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvLocality;

  @NonNull
  public final TextView tvMale;

  @NonNull
  public final TextView tvOtherGender;

  @NonNull
  public final TextView tvPrefecture;

  @NonNull
  public final TextView tvSignupDesc;

  @NonNull
  public final TextView tvStartDesc;

  /**
   * txtDateOfBirth and txtResidence are EditText while txtSelectDate and txtSelectResidence are
   * TextView, so the txt prefix alone does not tell whether a field is editable.
   */
  @NonNull
  public final EditText txtDateOfBirth;

  @NonNull
  public final TextView txtNickName;

  @NonNull
  public final EditText txtResidence;

  @NonNull
  public final TextView txtSelectDate;

  @NonNull
  public final TextView txtSelectResidence;

  @NonNull
  public final TextView txtSex;

  /**
   * Parameters arrive in the same order bind passes them. Most share the type TextView, so
   * swapping two arguments still compiles but wires fields to the wrong widgets.
   */
  private FragmentGuestStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSignup, @NonNull TextView btnStart, @NonNull EditText edtNickName,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llAgree,
      @NonNull LinearLayout llStart, @NonNull CustomToolbar2 toolbar,
      @NonNull TextView tvErrorLocal, @NonNull TextView tvFemale, @NonNull TextView tvLocality,
      @NonNull TextView tvMale, @NonNull TextView tvOtherGender, @NonNull TextView tvPrefecture,
      @NonNull TextView tvSignupDesc, @NonNull TextView tvStartDesc,
      @NonNull EditText txtDateOfBirth, @NonNull TextView txtNickName,
      @NonNull EditText txtResidence, @NonNull TextView txtSelectDate,
      @NonNull TextView txtSelectResidence, @NonNull TextView txtSex) {
    this.rootView = rootView;
    this.btnSignup = btnSignup;
    this.btnStart = btnStart;
    this.edtNickName = edtNickName;
    this.linearLayout = linearLayout;
    this.llAgree = llAgree;
    this.llStart = llStart;
    this.toolbar = toolbar;
    this.tvErrorLocal = tvErrorLocal;
    this.tvFemale = tvFemale;
    this.tvLocality = tvLocality;
    this.tvMale = tvMale;
    this.tvOtherGender = tvOtherGender;
    this.tvPrefecture = tvPrefecture;
    this.tvSignupDesc = tvSignupDesc;
    this.tvStartDesc = tvStartDesc;
    this.txtDateOfBirth = txtDateOfBirth;
    this.txtNickName = txtNickName;
    this.txtResidence = txtResidence;
    this.txtSelectDate = txtSelectDate;
    this.txtSelectResidence = txtSelectResidence;
    this.txtSex = txtSex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuestStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout parameters; a non-null parent is
    // required when attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_guest_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuestStartBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Lookups follow field declaration order, so when several views are missing the exception
      // names only the first of them in this sequence.
      id = R.id.btnSignup;
      TextView btnSignup = AppUtils.findViewByIdRecursive(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.btnStart;
      TextView btnStart = AppUtils.findViewByIdRecursive(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.edtNickName;
      EditText edtNickName = AppUtils.findViewByIdRecursive(rootView, id);
      if (edtNickName == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = AppUtils.findViewByIdRecursive(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.llAgree;
      LinearLayout llAgree = AppUtils.findViewByIdRecursive(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      // The layout id is ll_start in snake case while the field is llStart, so a search for the
      // field name will not find the view in the layout.
      id = R.id.ll_start;
      LinearLayout llStart = AppUtils.findViewByIdRecursive(rootView, id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar2 toolbar = AppUtils.findViewByIdRecursive(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvErrorLocal;
      TextView tvErrorLocal = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvErrorLocal == null) {
        break missingId;
      }

      id = R.id.tvFemale;
      TextView tvFemale = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tvLocality;
      TextView tvLocality = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvLocality == null) {
        break missingId;
      }

      id = R.id.tvMale;
      TextView tvMale = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      id = R.id.tvOtherGender;
      TextView tvOtherGender = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvOtherGender == null) {
        break missingId;
      }

      id = R.id.tvPrefecture;
      TextView tvPrefecture = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvPrefecture == null) {
        break missingId;
      }

      id = R.id.tvSignupDesc;
      TextView tvSignupDesc = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvSignupDesc == null) {
        break missingId;
      }

      id = R.id.tvStartDesc;
      TextView tvStartDesc = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvStartDesc == null) {
        break missingId;
      }

      id = R.id.txtDateOfBirth;
      EditText txtDateOfBirth = AppUtils.findViewByIdRecursive(rootView, id);
      if (txtDateOfBirth == null) {
        break missingId;
      }

      id = R.id.txtNickName;
      TextView txtNickName = AppUtils.findViewByIdRecursive(rootView, id);
      if (txtNickName == null) {
        break missingId;
      }

      id = R.id.txtResidence;
      EditText txtResidence = AppUtils.findViewByIdRecursive(rootView, id);
      if (txtResidence == null) {
        break missingId;
      }

      id = R.id.txtSelectDate;
      TextView txtSelectDate = AppUtils.findViewByIdRecursive(rootView, id);
      if (txtSelectDate == null) {
        break missingId;
      }

      id = R.id.txtSelectResidence;
      TextView txtSelectResidence = AppUtils.findViewByIdRecursive(rootView, id);
      if (txtSelectResidence == null) {
        break missingId;
      }

      id = R.id.txtSex;
      TextView txtSex = AppUtils.findViewByIdRecursive(rootView, id);
      if (txtSex == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all twenty-one lookups succeed, and throws
      // ClassCastException if the layout's top view is of another type.
      return new FragmentGuestStartBinding((ConstraintLayout) rootView, btnSignup, btnStart,
          edtNickName, linearLayout, llAgree, llStart, toolbar, tvErrorLocal, tvFemale, tvLocality,
          tvMale, tvOtherGender, tvPrefecture, tvSignupDesc, tvStartDesc, txtDateOfBirth,
          txtNickName, txtResidence, txtSelectDate, txtSelectResidence, txtSex);
    }
    // For example, a tree with every view up to tvMale but no tvOtherGender leaves id at
    // R.id.tvOtherGender, and the exception names that entry; the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
