/*
 * Gives typed access to the fragment_add_family layout under a ConstraintLayout root. Its views
 * include a nickname field, a date-of-birth field, a sex radio group and its three buttons, an
 * avatar image, a colour list and a toolbar. The inflate overloads build the layout and call bind.
 * bind resolves the 21 child ids in turn and throws on the first missing one. The root is also
 * exposed as fragmentAddFamily, which is the same object that getRoot returns.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.co.draratia.prm.customView.CustomToolbar;
import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class FragmentAddFamilyBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    private final ConstraintLayout rootView;

    public final TextView btnAgree;
    /**
     * Typed EditText, so a plain TextView under this id fails the cast in bind.
     */
    public final EditText edtNickName;
    /**
     * Named like an edit field but typed and cast as TextView.
     */
    public final TextView edtSelectConnect;
    /**
     * Not found by id: bind assigns the bound view itself, so it is the same object as rootView
     * and is never null.
     */
    public final ConstraintLayout fragmentAddFamily;
    /**
     * Uses CircleImageView from the hdodenhof circleimageview library; any other view class under
     * this id throws ClassCastException.
     */
    public final CircleImageView imgAvatar;
    public final ImageView imgSelect;
    public final LinearLayout linearLayout;
    public final LinearLayout llAgree;
    public final LinearLayout llSelectAvatar;
    /**
     * The three radio buttons come from ids rb_female, rb_male and rb_other, which differ in form
     * from the field names.
     */
    public final RadioButton rbFemale;
    public final RadioButton rbMale;
    public final RadioButton rbOther;
    public final RadioGroup rgSex;
    public final RelativeLayout rlSelectConnect;
    public final RecyclerView rvColors;
    /**
     * Cast to the app's CustomToolbar class, not CustomToolbar2.
     */
    public final CustomToolbar toolbar;
    public final TextView tvConnect;
    /**
     * An EditText despite the txt prefix used by the neighbouring TextView fields.
     */
    public final EditText txtDateOfBirth;
    public final TextView txtNickName;
    public final TextView txtSelectDate;
    public final TextView txtSelectResidence;
    public final TextView txtSex;

    /**
     * Arguments are taken by position. Because several neighbours share a type, such as the
     * LinearLayouts, RadioButtons and TextViews, a swap in bind's call would compile and silently
     * misassign fields.
     */
    private FragmentAddFamilyBinding(ConstraintLayout rootView,
                                     TextView btnAgree,
                                     EditText edtNickName,
                                     TextView edtSelectConnect,
                                     ConstraintLayout fragmentAddFamily,
                                     CircleImageView imgAvatar,
                                     ImageView imgSelect,
                                     LinearLayout linearLayout,
                                     LinearLayout llAgree,
                                     LinearLayout llSelectAvatar,
                                     RadioButton rbFemale,
                                     RadioButton rbMale,
                                     RadioButton rbOther,
                                     RadioGroup rgSex,
                                     RelativeLayout rlSelectConnect,
                                     RecyclerView rvColors,
                                     CustomToolbar toolbar,
                                     TextView tvConnect,
                                     EditText txtDateOfBirth,
                                     TextView txtNickName,
                                     TextView txtSelectDate,
                                     TextView txtSelectResidence,
                                     TextView txtSex) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.edtNickName = edtNickName;
        this.edtSelectConnect = edtSelectConnect;
        this.fragmentAddFamily = fragmentAddFamily;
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
        this.tvConnect = tvConnect;
        this.txtDateOfBirth = txtDateOfBirth;
        this.txtNickName = txtNickName;
        this.txtSelectDate = txtSelectDate;
        this.txtSelectResidence = txtSelectResidence;
        this.txtSex = txtSex;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up the children in the same order as the fields are declared. Each id is stored in id
     * before its lookup, so the first null result breaks out with id naming that view. For
     * example, if btnAgree and edtNickName are found but edtSelectConnect is missing, none of the
     * later lookups run and the message names edtSelectConnect.
     */
    public static FragmentAddFamilyBinding bind(View view) {
        TextView btnAgree;
        EditText edtNickName;
        TextView edtSelectConnect;
        ConstraintLayout fragmentAddFamily;
        CircleImageView imgAvatar;
        ImageView imgSelect;
        LinearLayout linearLayout;
        LinearLayout llAgree;
        LinearLayout llSelectAvatar;
        RadioButton rbFemale;
        RadioButton rbMale;
        RadioButton rbOther;
        RadioGroup rgSex;
        RelativeLayout rlSelectConnect;
        RecyclerView rvColors;
        CustomToolbar toolbar;
        TextView tvConnect;
        EditText txtDateOfBirth;
        TextView txtNickName;
        TextView txtSelectDate;
        TextView txtSelectResidence;
        TextView txtSex;
        int id;

        missingId: {
            id = R.id.btnAgree;
            btnAgree = (TextView) AppUtils.findViewByIdRecursive(view, R.id.btnAgree);
            if (btnAgree == null) break missingId;

            id = R.id.edtNickName;
            edtNickName = (EditText) AppUtils.findViewByIdRecursive(view, R.id.edtNickName);
            if (edtNickName == null) break missingId;

            id = R.id.edtSelectConnect;
            edtSelectConnect = (TextView) AppUtils.findViewByIdRecursive(view, R.id.edtSelectConnect);
            if (edtSelectConnect == null) break missingId;

            // Taken from view directly, with no null check and no update to id. A root that is not
            // a ConstraintLayout throws ClassCastException here, before imgAvatar is looked up.
            fragmentAddFamily = (ConstraintLayout) view;

            id = R.id.imgAvatar;
            imgAvatar = (CircleImageView) AppUtils.findViewByIdRecursive(view, R.id.imgAvatar);
            if (imgAvatar == null) break missingId;

            id = R.id.imgSelect;
            imgSelect = (ImageView) AppUtils.findViewByIdRecursive(view, R.id.imgSelect);
            if (imgSelect == null) break missingId;

            id = R.id.linearLayout;
            linearLayout = (LinearLayout) AppUtils.findViewByIdRecursive(view, R.id.linearLayout);
            if (linearLayout == null) break missingId;

            id = R.id.llAgree;
            llAgree = (LinearLayout) AppUtils.findViewByIdRecursive(view, R.id.llAgree);
            if (llAgree == null) break missingId;

            id = R.id.llSelectAvatar;
            llSelectAvatar = (LinearLayout) AppUtils.findViewByIdRecursive(view, R.id.llSelectAvatar);
            if (llSelectAvatar == null) break missingId;

            // The radio buttons are looked up individually, not through rgSex, so each must be
            // findable from view on its own.
            id = R.id.rb_female;
            rbFemale = (RadioButton) AppUtils.findViewByIdRecursive(view, R.id.rb_female);
            if (rbFemale == null) break missingId;

            id = R.id.rb_male;
            rbMale = (RadioButton) AppUtils.findViewByIdRecursive(view, R.id.rb_male);
            if (rbMale == null) break missingId;

            id = R.id.rb_other;
            rbOther = (RadioButton) AppUtils.findViewByIdRecursive(view, R.id.rb_other);
            if (rbOther == null) break missingId;

            // The group is checked after its buttons. If only rgSex is missing, all three buttons
            // are found first and the message then names rgSex.
            id = R.id.rgSex;
            rgSex = (RadioGroup) AppUtils.findViewByIdRecursive(view, R.id.rgSex);
            if (rgSex == null) break missingId;

            id = R.id.rlSelectConnect;
            rlSelectConnect = (RelativeLayout) AppUtils.findViewByIdRecursive(view, R.id.rlSelectConnect);
            if (rlSelectConnect == null) break missingId;

            id = R.id.rvColors;
            rvColors = (RecyclerView) AppUtils.findViewByIdRecursive(view, R.id.rvColors);
            if (rvColors == null) break missingId;

            id = R.id.toolbar;
            toolbar = (CustomToolbar) AppUtils.findViewByIdRecursive(view, R.id.toolbar);
            if (toolbar == null) break missingId;

            id = R.id.tvConnect;
            tvConnect = (TextView) AppUtils.findViewByIdRecursive(view, R.id.tvConnect);
            if (tvConnect == null) break missingId;

            id = R.id.txtDateOfBirth;
            txtDateOfBirth = (EditText) AppUtils.findViewByIdRecursive(view, R.id.txtDateOfBirth);
            if (txtDateOfBirth == null) break missingId;

            id = R.id.txtNickName;
            txtNickName = (TextView) AppUtils.findViewByIdRecursive(view, R.id.txtNickName);
            if (txtNickName == null) break missingId;

            id = R.id.txtSelectDate;
            txtSelectDate = (TextView) AppUtils.findViewByIdRecursive(view, R.id.txtSelectDate);
            if (txtSelectDate == null) break missingId;

            id = R.id.txtSelectResidence;
            txtSelectResidence = (TextView) AppUtils.findViewByIdRecursive(view, R.id.txtSelectResidence);
            if (txtSelectResidence == null) break missingId;

            id = R.id.txtSex;
            txtSex = (TextView) AppUtils.findViewByIdRecursive(view, R.id.txtSex);
            if (txtSex == null) break missingId;

            // The same root view is passed twice, as rootView and as fragmentAddFamily.
            return new FragmentAddFamilyBinding((ConstraintLayout) view,
                                                btnAgree,
                                                edtNickName,
                                                edtSelectConnect,
                                                fragmentAddFamily,
                                                imgAvatar,
                                                imgSelect,
                                                linearLayout,
                                                llAgree,
                                                llSelectAvatar,
                                                rbFemale,
                                                rbMale,
                                                rbOther,
                                                rgSex,
                                                rlSelectConnect,
                                                rvColors,
                                                toolbar,
                                                tvConnect,
                                                txtDateOfBirth,
                                                txtNickName,
                                                txtSelectDate,
                                                txtSelectResidence,
                                                txtSex);
        }
        // Reached only by a break; id holds the id of the lookup that returned null, and the
        // message shows its resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragmentAddFamilyBinding inflate(LayoutInflater inflater) {
        // With no parent the view is left unattached, and layout attributes on its root are not
        // turned into layout parameters.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so parent only supplies layout parameters, then adds the view when
     * attachToParent is true; that requires a non-null parent. bind always receives the inflated
     * root.
     */
    public static FragmentAddFamilyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_add_family, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

}
