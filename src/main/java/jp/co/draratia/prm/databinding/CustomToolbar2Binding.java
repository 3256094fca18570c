/*
 * Binds a toolbar layout whose ConstraintLayout root also serves as layoutToolbar. bind looks up
 * nine child views by their camelCase ids under the root with AppUtils.findViewByIdRecursive, in
 * the order the fields are declared, and builds the binding only when every lookup is non-null.
 * The first null result breaks out of the labelled block, and the id it was searching for becomes
 * a resource name in the NullPointerException. Both inflate overloads end in bind, so its checks
 * apply to either entry point.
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

public final class CustomToolbar2Binding implements ViewBinding {
    /**
     * Root of the inflated layout; it is the same object as layoutToolbar.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final LinearLayout btnBack;

    @NonNull public final LinearLayout btnClose;

    @NonNull public final ImageView imgActionRight;

    @NonNull public final ImageView ivBtnClose;

    /**
     * Not looked up by id: this is the root view itself, cast to ConstraintLayout.
     */
    @NonNull public final ConstraintLayout layoutToolbar;

    @NonNull public final LinearLayout lblTitle;

    @NonNull public final LinearLayout llImageAction;

    @NonNull public final TextView txtActionRight;

    @NonNull public final TextView txtContentCenter;

    @NonNull public final TextView txtContentRight;

    /**
     * Private, so instances come only from bind, which passes only non-null views.
     */
    private CustomToolbar2Binding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout btnBack, @NonNull LinearLayout btnClose,
            @NonNull ImageView imgActionRight, @NonNull ImageView ivBtnClose,
            @NonNull ConstraintLayout layoutToolbar, @NonNull LinearLayout lblTitle,
            @NonNull LinearLayout llImageAction, @NonNull TextView txtActionRight,
            @NonNull TextView txtContentCenter, @NonNull TextView txtContentRight) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.imgActionRight = imgActionRight;
        this.ivBtnClose = ivBtnClose;
        this.layoutToolbar = layoutToolbar;
        this.lblTitle = lblTitle;
        this.llImageAction = llImageAction;
        this.txtActionRight = txtActionRight;
        this.txtContentCenter = txtContentCenter;
        this.txtContentRight = txtContentRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomToolbar2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomToolbar2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent without attaching, so parent only supplies the
        // layout params. Passing attachToParent as true adds the root afterwards and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.custom_toolbar2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomToolbar2Binding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets a failed lookup at any nesting depth leave with a single break
        // and reach the shared error path below.
        missingId: {
            id = R.id.btnBack;
            LinearLayout btnBack = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
            if (btnBack != null) {
                id = R.id.btnClose;
                LinearLayout btnClose = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
                if (btnClose != null) {
                    id = R.id.imgActionRight;
                    ImageView imgActionRight = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
                    if (imgActionRight != null) {
                        id = R.id.ivBtnClose;
                        ImageView ivBtnClose = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
                        if (ivBtnClose != null) {
                            // layoutToolbar is the root, so this step sets no id and has no null
                            // check of its own.
                            ConstraintLayout layoutToolbar = (ConstraintLayout) rootView;
                            id = R.id.lblTitle;
                            LinearLayout lblTitle = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
                            if (lblTitle != null) {
                                id = R.id.llImageAction;
                                LinearLayout llImageAction = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
                                if (llImageAction != null) {
                                    id = R.id.txtActionRight;
                                    // Each cast assumes the view with that id has the declared
                                    // type; a mismatch throws ClassCastException instead of the
                                    // missing-view error.
                                    TextView txtActionRight = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
                                    if (txtActionRight != null) {
                                        id = R.id.txtContentCenter;
                                        TextView txtContentCenter = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
                                        if (txtContentCenter != null) {
                                            id = R.id.txtContentRight;
                                            TextView txtContentRight = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
                                            if (txtContentRight != null) {
                                                // Reached only after all nine lookups returned
                                                // non-null views.
                                                return new CustomToolbar2Binding((ConstraintLayout) rootView, btnBack, btnClose, imgActionRight, ivBtnClose, layoutToolbar, lblTitle, llImageAction, txtActionRight, txtContentCenter, txtContentRight);
                                            }
                                        }
                                    }
                                } } } }
                    }
                }
            break missingId;
        }
        // Example: if txtActionRight is missing, id was last set to R.id.txtActionRight, so its
        // resource name is reported, and txtContentCenter and txtContentRight are never searched
        // for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
