/*
 * Binds the fragment_sign_in layout, rooted in a ConstraintLayout, to nine typed fields: five
 * sign-in Buttons, a guest-start text and its LinearLayout, a CustomToolbar2 and a failure message
 * text. inflate creates the tree and passes its root to bind. bind looks up all nine IDs in
 * declaration order and constructs the binding only when every one is found. The first missing ID
 * aborts with a NullPointerException carrying its resource name.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import jp.co.draratia.prm.customView.CustomToolbar2;
import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class FragmentSignInBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared and cast as a TextView despite the btn prefix. A Button in the layout also passes
     * the cast, since Button extends TextView, but only TextView methods are reachable through
     * this field.
     */
    @NonNull
    public final TextView btnGotoGuestStart;

    @NonNull
    public final Button btnSigninApple;

    @NonNull
    public final Button btnSigninFacebook;

    @NonNull
    public final Button btnSigninGoogle;

    @NonNull
    public final Button btnSigninLine;

    @NonNull
    public final Button btnSigninTwitter;

    @NonNull
    public final LinearLayout llGotoGuestStart;

    @NonNull
    public final CustomToolbar2 toolbar;

    @NonNull
    public final TextView tvFailMessage;

    /**
     * Private, so the only path to an instance is bind, which passes views it has already checked
     * for null.
     */
    private FragmentSignInBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnGotoGuestStart, @NonNull Button btnSigninApple,
            @NonNull Button btnSigninFacebook, @NonNull Button btnSigninGoogle,
            @NonNull Button btnSigninLine, @NonNull Button btnSigninTwitter,
            @NonNull LinearLayout llGotoGuestStart, @NonNull CustomToolbar2 toolbar,
            @NonNull TextView tvFailMessage) {
        this.rootView = rootView;
        this.btnGotoGuestStart = btnGotoGuestStart;
        this.btnSigninApple = btnSigninApple;
        this.btnSigninFacebook = btnSigninFacebook;
        this.btnSigninGoogle = btnSigninGoogle;
        this.btnSigninLine = btnSigninLine;
        this.btnSigninTwitter = btnSigninTwitter;
        this.llGotoGuestStart = llGotoGuestStart;
        this.toolbar = toolbar;
        this.tvFailMessage = tvFailMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so root is the layout's own top view. Attaching
        // happens only through addView below, which requires parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSignInBinding bind(@NonNull View rootView) {
        int id;
        // Each block sets id and then looks it up; null breaks out, leaving id at the failed view.
        // Example: with every sign-in button present but llGotoGuestStart missing, six lookups
        // succeed and id is R.id.llGotoGuestStart at the break.
        missingId: {
            id = R.id.btnGotoGuestStart;
            TextView btnGotoGuestStart = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (btnGotoGuestStart == null) {
                break missingId;
            }

            id = R.id.btnSigninApple;
            Button btnSigninApple = (Button) AppUtils.findViewByIdRecursive(rootView, id);
            if (btnSigninApple == null) {
                break missingId;
            }

            id = R.id.btnSigninFacebook;
            Button btnSigninFacebook = (Button) AppUtils.findViewByIdRecursive(rootView, id);
            if (btnSigninFacebook == null) {
                break missingId;
            }

            id = R.id.btnSigninGoogle;
            Button btnSigninGoogle = (Button) AppUtils.findViewByIdRecursive(rootView, id);
            if (btnSigninGoogle == null) {
                break missingId;
            }

            id = R.id.btnSigninLine;
            Button btnSigninLine = (Button) AppUtils.findViewByIdRecursive(rootView, id);
            if (btnSigninLine == null) {
                break missingId;
            }

            id = R.id.btnSigninTwitter;
            Button btnSigninTwitter = (Button) AppUtils.findViewByIdRecursive(rootView, id);
            if (btnSigninTwitter == null) {
                break missingId;
            }

            id = R.id.llGotoGuestStart;
            LinearLayout llGotoGuestStart = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
            if (llGotoGuestStart == null) {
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

            // All nine lookups returned views; casting rootView fails with ClassCastException
            // unless the layout's top view is a ConstraintLayout.
            return new FragmentSignInBinding((ConstraintLayout) rootView, btnGotoGuestStart,
                    btnSigninApple, btnSigninFacebook, btnSigninGoogle, btnSigninLine,
                    btnSigninTwitter, llGotoGuestStart, toolbar, tvFailMessage);
        }
        // Converts the failed numeric ID into its resource name so the exception identifies which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
