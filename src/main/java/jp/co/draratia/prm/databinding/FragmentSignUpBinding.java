/*
 * Binds the fragment_sign_up layout, rooted in a ConstraintLayout, to ten typed fields. These are
 * three sign-up Buttons, a go-to-sign-in text, a nested ConstraintLayout with a ToggleButton
 * beside it, a ScrollView, a CustomToolbar2 and two texts. inflate creates the view tree,
 * optionally attaches it to a parent and passes the root to bind. bind finds each ID in a fixed
 * order and constructs the binding only when all ten exist. Otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import jp.co.draratia.prm.customView.CustomToolbar2;
import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class FragmentSignUpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A TextView rather than a Button, matching the cast in bind; any TextView subclass in the
     * layout is accepted.
     */
    @NonNull
    public final TextView btnGotoSignin;

    @NonNull
    public final Button btnSignupFacebook;

    @NonNull
    public final Button btnSignupGoogle;

    @NonNull
    public final Button btnSignupLine;

    /**
     * A second ConstraintLayout inside the root. It is looked up by its own ID, so it is distinct
     * from the root returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout clOtherButtons;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ToggleButton tglOtherButtons;

    @NonNull
    public final CustomToolbar2 toolbar;

    @NonNull
    public final TextView tvFailMessage;

    @NonNull
    public final TextView tvMoreUse;

    /**
     * Private; bind supplies every argument only after checking it is non-null, so the public
     * fields stay non-null for the binding's lifetime.
     */
    private FragmentSignUpBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnGotoSignin, @NonNull Button btnSignupFacebook,
            @NonNull Button btnSignupGoogle, @NonNull Button btnSignupLine,
            @NonNull ConstraintLayout clOtherButtons, @NonNull ScrollView scrollView,
            @NonNull ToggleButton tglOtherButtons, @NonNull CustomToolbar2 toolbar,
            @NonNull TextView tvFailMessage, @NonNull TextView tvMoreUse) {
        this.rootView = rootView;
        this.btnGotoSignin = btnGotoSignin;
        this.btnSignupFacebook = btnSignupFacebook;
        this.btnSignupGoogle = btnSignupGoogle;
        this.btnSignupLine = btnSignupLine;
        this.clOtherButtons = clOtherButtons;
        this.scrollView = scrollView;
        this.tglOtherButtons = tglOtherButtons;
        this.toolbar = toolbar;
        this.tvFailMessage = tvFailMessage;
        this.tvMoreUse = tvMoreUse;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; with a non-null parent the inflater still uses it for layout
        // params, and addView below does the attaching on request.
        View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSignUpBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so after a break it still names the view that was not
        // found. Lookups run btnGotoSignin, the three sign-up buttons, clOtherButtons, scrollView,
        // tglOtherButtons, toolbar, tvFailMessage, tvMoreUse. When several are absent, the
        // earliest in this list is the one reported.
        missingId: {
            id = R.id.btnGotoSignin;
            TextView btnGotoSignin = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (btnGotoSignin == null) {
                break missingId;
            }

            id = R.id.btnSignupFacebook;
            Button btnSignupFacebook = (Button) AppUtils.findViewByIdRecursive(rootView, id);
            if (btnSignupFacebook == null) {
                break missingId;
            }

            id = R.id.btnSignupGoogle;
            Button btnSignupGoogle = (Button) AppUtils.findViewByIdRecursive(rootView, id);
            if (btnSignupGoogle == null) {
                break missingId;
            }

            id = R.id.btnSignupLine;
            Button btnSignupLine = (Button) AppUtils.findViewByIdRecursive(rootView, id);
            if (btnSignupLine == null) {
                break missingId;
            }

            id = R.id.clOtherButtons;
            ConstraintLayout clOtherButtons = (ConstraintLayout) AppUtils.findViewByIdRecursive(rootView, id);
            if (clOtherButtons == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = (ScrollView) AppUtils.findViewByIdRecursive(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tglOtherButtons;
            // Cast to ToggleButton, so a plain Button or CheckBox with this ID fails with
            // ClassCastException rather than the missing-view exception.
            ToggleButton tglOtherButtons = (ToggleButton) AppUtils.findViewByIdRecursive(rootView, id);
            if (tglOtherButtons == null) {
                break missingId;
            }

            id = R.id.toolbar;
            CustomToolbar2 toolbar = (CustomToolbar2) AppUtils.findViewByIdRecursive(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvFailMessage;
            TextView tvFailMessage = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (tvFailMessage == null) {
                break missingId;
            }

            id = R.id.tvMoreUse;
            TextView tvMoreUse = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (tvMoreUse == null) {
                break missingId;
            }

            // Reached only when all ten views were found. The root is cast to ConstraintLayout,
            // the type getRoot declares.
            return new FragmentSignUpBinding((ConstraintLayout) rootView, btnGotoSignin,
                    btnSignupFacebook, btnSignupGoogle, btnSignupLine, clOtherButtons, scrollView,
                    tglOtherButtons, toolbar, tvFailMessage, tvMoreUse);
        }
        // Example: if only tvMoreUse is missing, nine lookups pass and the message ends with the
        // resource name for R.id.tvMoreUse.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
