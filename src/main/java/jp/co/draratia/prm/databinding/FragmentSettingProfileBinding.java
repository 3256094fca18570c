/*
 * Binds the views of the fragment_setting_profile layout so callers reach 18 child views through
 * typed final fields instead of repeated lookups. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up each required ID under that root, casts it, and builds the
 * binding only when every lookup returns a view. The first ID that is not found ends the lookups
 * and raises a NullPointerException naming that ID. The root must itself be a ConstraintLayout,
 * and getRoot returns it.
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
import androidx.viewbinding.ViewBinding;

import jp.co.draratia.prm.customView.CustomToolbar2;
import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class FragmentSettingProfileBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot; it is the same object given to bind, cast there to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field is final and set once in the constructor. The constructor is reached only
     * after all lookups return non-null, so no field of a built binding is ever null.
     */
    @NonNull
    public final TextView btnAgree;

    @NonNull
    public final EditText edtNickName;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout llAgree;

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
    public final EditText txtDateOfBirth;

    @NonNull
    public final TextView txtDescription;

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
     * Private so instances come only from bind, which checks every argument first. The parameter
     * order must match the argument order in bind's return statement, because several neighbouring
     * parameters share a type and a swap would still compile.
     */
    private FragmentSettingProfileBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnAgree, @NonNull EditText edtNickName,
            @NonNull LinearLayout linearLayout, @NonNull LinearLayout llAgree,
            @NonNull CustomToolbar2 toolbar, @NonNull TextView tvErrorLocal,
            @NonNull TextView tvFemale, @NonNull TextView tvLocality, @NonNull TextView tvMale,
            @NonNull TextView tvOtherGender, @NonNull TextView tvPrefecture,
            @NonNull EditText txtDateOfBirth, @NonNull TextView txtDescription,
            @NonNull TextView txtNickName, @NonNull EditText txtResidence,
            @NonNull TextView txtSelectDate, @NonNull TextView txtSelectResidence,
            @NonNull TextView txtSex) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.edtNickName = edtNickName;
        this.linearLayout = linearLayout;
        this.llAgree = llAgree;
        this.toolbar = toolbar;
        this.tvErrorLocal = tvErrorLocal;
        this.tvFemale = tvFemale;
        this.tvLocality = tvLocality;
        this.tvMale = tvMale;
        this.tvOtherGender = tvOtherGender;
        this.tvPrefecture = tvPrefecture;
        this.txtDateOfBirth = txtDateOfBirth;
        this.txtDescription = txtDescription;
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

    /**
     * Inflates with no parent, so the root element's layout_ attributes get no container to build
     * layout params from, and the caller must attach the root itself.
     */
    @NonNull
    public static FragmentSettingProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than parent. A non-null parent still supplies layout params, and attaching is done by
        // addView below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_setting_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingProfileBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after any break it still holds the ID whose
        // lookup failed, which the message below needs.
        int id;
        // Each step assigns id before its lookup, and a null result breaks out of missingId,
        // skipping all later lookups and the constructor. A view of the wrong class raises
        // ClassCastException at the cast instead. A TextView cast also accepts subclasses such as
        // EditText or Button.
        missingId: {
            id = R.id.btnAgree;
            TextView btnAgree = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (btnAgree == null) {
                break missingId;
            }

            id = R.id.edtNickName;
            EditText edtNickName = (EditText) AppUtils.findViewByIdRecursive(rootView, id);
            if (edtNickName == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.llAgree;
            LinearLayout llAgree = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
            if (llAgree == null) {
                break missingId;
            }

            id = R.id.toolbar;
            CustomToolbar2 toolbar = (CustomToolbar2) AppUtils.findViewByIdRecursive(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvErrorLocal;
            TextView tvErrorLocal = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (tvErrorLocal == null) {
                break missingId;
            }

            id = R.id.tvFemale;
            TextView tvFemale = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (tvFemale == null) {
                break missingId;
            }

            id = R.id.tvLocality;
            TextView tvLocality = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (tvLocality == null) {
                break missingId;
            }

            id = R.id.tvMale;
            TextView tvMale = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (tvMale == null) {
                break missingId;
            }

            id = R.id.tvOtherGender;
            TextView tvOtherGender = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (tvOtherGender == null) {
                break missingId;
            }

            id = R.id.tvPrefecture;
            TextView tvPrefecture = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (tvPrefecture == null) {
                break missingId;
            }

            // txtDateOfBirth and txtResidence are cast to EditText, while txtSelectDate and
            // txtSelectResidence are cast to TextView. A layout that uses a plain TextView for
            // either of the first two fails at its cast.
            id = R.id.txtDateOfBirth;
            EditText txtDateOfBirth = (EditText) AppUtils.findViewByIdRecursive(rootView, id);
            if (txtDateOfBirth == null) {
                break missingId;
            }

            id = R.id.txtDescription;
            TextView txtDescription = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (txtDescription == null) {
                break missingId;
            }

            id = R.id.txtNickName;
            TextView txtNickName = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (txtNickName == null) {
                break missingId;
            }

            id = R.id.txtResidence;
            EditText txtResidence = (EditText) AppUtils.findViewByIdRecursive(rootView, id);
            if (txtResidence == null) {
                break missingId;
            }

            id = R.id.txtSelectDate;
            TextView txtSelectDate = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (txtSelectDate == null) {
                break missingId;
            }

            id = R.id.txtSelectResidence;
            TextView txtSelectResidence = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (txtSelectResidence == null) {
                break missingId;
            }

            id = R.id.txtSex;
            TextView txtSex = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (txtSex == null) {
                break missingId;
            }

            // Reached only when all 18 lookups succeeded. The root cast requires the layout's top
            // view to be a ConstraintLayout.
            return new FragmentSettingProfileBinding((ConstraintLayout) rootView, btnAgree,
                    edtNickName, linearLayout, llAgree, toolbar, tvErrorLocal, tvFemale, tvLocality,
                    tvMale, tvOtherGender, tvPrefecture, txtDateOfBirth, txtDescription,
                    txtNickName, txtResidence, txtSelectDate, txtSelectResidence, txtSex);
        }
        // Example: if btnAgree is found but edtNickName is not, id here is R.id.edtNickName.
        // getResourceName turns it into a name of the form package:id/edtNickName, and the message
        // ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
