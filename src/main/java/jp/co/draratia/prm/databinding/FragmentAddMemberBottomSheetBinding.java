/*
 * Holds typed references to the views of the add-member bottom sheet layout, so callers can reach
 * them without repeated lookups. An instance comes either from one of the two inflate methods or
 * from passing an already inflated root to bind, and both inflate paths end in bind. bind looks up
 * twenty-one child views in a fixed order and builds the object only if every one is found.
 * Otherwise it throws, naming the first missing ID. Every field is final, so the references stay
 * fixed for the lifetime of the binding.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.co.draratia.prm.customView.CustomToolbar;
import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class FragmentAddMemberBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view that was passed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final EditText edtNickName;

  @NonNull
  public final TextView edtSelectConnectBottomSheet;

  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final LinearLayout llSelectAvatar;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final RadioGroup rgSex;

  @NonNull
  public final RelativeLayout rlSelectConnect;

  @NonNull
  public final RecyclerView rvColors;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextView tvConnectBottomSheet;

  @NonNull
  public final EditText txtDateOfBirth;

  @NonNull
  public final TextView txtNickName;

  @NonNull
  public final TextView txtSelectDate;

  @NonNull
  public final TextView txtSelectResidence;

  @NonNull
  public final TextView txtSex;

  /**
   * Private, so every instance is created by bind, which has already checked each argument for
   * null before this runs; the constructor only stores the references.
   */
  private FragmentAddMemberBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAgree, @NonNull EditText edtNickName,
      @NonNull TextView edtSelectConnectBottomSheet, @NonNull CircleImageView imgAvatar,
      @NonNull ImageView imgSelect, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout llAgree, @NonNull LinearLayout llSelectAvatar,
      @NonNull RadioButton rbFemale, @NonNull RadioButton rbMale, @NonNull RadioButton rbOther,
      @NonNull RadioGroup rgSex, @NonNull RelativeLayout rlSelectConnect,
      @NonNull RecyclerView rvColors, @NonNull CustomToolbar toolbar,
      @NonNull TextView tvConnectBottomSheet, @NonNull EditText txtDateOfBirth,
      @NonNull TextView txtNickName, @NonNull TextView txtSelectDate,
      @NonNull TextView txtSelectResidence, @NonNull TextView txtSex) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.edtNickName = edtNickName;
    this.edtSelectConnectBottomSheet = edtSelectConnectBottomSheet;
    this.imgAvatar = imgAvatar;
    this.imgSelect = imgSelect;
    this.linearLayout = linearLayout;
    this.llAgree = llAgree;
    this.llSelectAvatar = llSelectAvatar;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rbOther = rbOther;
    this.rgSex = rgSex;
    this.rlSelectConnect = rlSelectConnect;
    this.rvColors = rvColors;
    this.toolbar = toolbar;
    this.tvConnectBottomSheet = tvConnectBottomSheet;
    this.txtDateOfBirth = txtDateOfBirth;
    this.txtNickName = txtNickName;
    this.txtSelectDate = txtSelectDate;
    this.txtSelectResidence = txtSelectResidence;
    this.txtSex = txtSex;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns the stored root typed as LinearLayout,
   * so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentAddMemberBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false. The parent, when given, only supplies
   * layout parameters, and attaching is done afterwards by addView, so bind always receives the
   * layout's own root rather than the parent. With attachToParent true the parent must be
   * non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentAddMemberBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_member_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout. The cast happens only in the final constructor
   * call, so a root of the wrong type fails with ClassCastException, and only after all twenty-one
   * lookups have succeeded.
   */
  @NonNull
  public static FragmentAddMemberBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block, which skips the constructor call and falls through
    // to the exception below; id still holds the ID of the lookup that failed.
    missingId: {
      id = R.id.btnAgree;
      TextView btnAgree = AppUtils.findViewByIdRecursive(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.edtNickName;
      EditText edtNickName = AppUtils.findViewByIdRecursive(rootView, id);
      if (edtNickName == null) {
        break missingId;
      }

      id = R.id.edtSelectConnectBottomSheet;
      TextView edtSelectConnectBottomSheet = AppUtils.findViewByIdRecursive(rootView, id);
      if (edtSelectConnectBottomSheet == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      CircleImageView imgAvatar = AppUtils.findViewByIdRecursive(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgSelect;
      ImageView imgSelect = AppUtils.findViewByIdRecursive(rootView, id);
      if (imgSelect == null) {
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

      id = R.id.llSelectAvatar;
      LinearLayout llSelectAvatar = AppUtils.findViewByIdRecursive(rootView, id);
      if (llSelectAvatar == null) {
        break missingId;
      }

      // The three radio button IDs use underscores while their fields use camel case, so renaming
      // either side means editing this mapping by hand.
      id = R.id.rb_female;
      RadioButton rbFemale = AppUtils.findViewByIdRecursive(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rb_male;
      RadioButton rbMale = AppUtils.findViewByIdRecursive(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rb_other;
      RadioButton rbOther = AppUtils.findViewByIdRecursive(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rgSex;
      RadioGroup rgSex = AppUtils.findViewByIdRecursive(rootView, id);
      if (rgSex == null) {
        break missingId;
      }

      id = R.id.rlSelectConnect;
      RelativeLayout rlSelectConnect = AppUtils.findViewByIdRecursive(rootView, id);
      if (rlSelectConnect == null) {
        break missingId;
      }

      id = R.id.rvColors;
      RecyclerView rvColors = AppUtils.findViewByIdRecursive(rootView, id);
      if (rvColors == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = AppUtils.findViewByIdRecursive(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvConnectBottomSheet;
      TextView tvConnectBottomSheet = AppUtils.findViewByIdRecursive(rootView, id);
      if (tvConnectBottomSheet == null) {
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

      // Reached only when every lookup returned non-null. The argument order must match the
      // constructor's parameter order exactly, because many neighbouring parameters share a type
      // (TextView, LinearLayout, RadioButton) and a swap would still compile.
      return new FragmentAddMemberBottomSheetBinding((LinearLayout) rootView, btnAgree, edtNickName,
          edtSelectConnectBottomSheet, imgAvatar, imgSelect, linearLayout, llAgree, llSelectAvatar,
          rbFemale, rbMale, rbOther, rgSex, rlSelectConnect, rvColors, toolbar,
          tvConnectBottomSheet, txtDateOfBirth, txtNickName, txtSelectDate, txtSelectResidence,
          txtSex);
    }
    // Example: if both rb_female and txtSex are absent, the chain stops at rb_female, so only that
    // ID is reported, turned by getResourceName into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's NonNull contract, so a layout mismatch
    // surfaces at bind time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
