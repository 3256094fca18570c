/*
 * Binds the dialog_alert_and_guide layout, whose RelativeLayout root holds three TextViews, an
 * ImageView and a CheckBox. bind searches the root with AppUtils.findViewByIdRecursive for each of
 * the five views in turn and casts each to its declared widget type. When all are found it builds
 * the binding; the first missing view ends the search, and its resource name is reported in a
 * NullPointerException.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.AppUtils;

import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;

public final class DialogAlertAndGuideBinding implements ViewBinding {
    @NonNull private final RelativeLayout rootView;

    @NonNull public final TextView btnApply;

    @NonNull public final ImageView btnClose;

    @NonNull public final CheckBox cbCheckHideAgain;

    @NonNull public final TextView tvMessage;

    @NonNull public final TextView tvTitle;

    private DialogAlertAndGuideBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView btnApply, @NonNull ImageView btnClose,
            @NonNull CheckBox cbCheckHideAgain, @NonNull TextView tvMessage,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.btnClose = btnClose;
        this.cbCheckHideAgain = cbCheckHideAgain;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAlertAndGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAlertAndGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies the layout params without the view being attached; when attachToParent
        // is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.dialog_alert_and_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAlertAndGuideBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gathers all five failure branches into one exit; success returns from
        // inside it, so the code after it runs only when a view is missing.
        missingId: {
            id = R.id.btnApply;
            TextView btnApply = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (btnApply != null) {
                id = R.id.btnClose;
                // A view under R.id.btnClose that is not an ImageView throws ClassCastException
                // instead of the missing-view error.
                ImageView btnClose = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
                if (btnClose != null) {
                    id = R.id.cbCheckHideAgain;
                    CheckBox cbCheckHideAgain = (CheckBox) AppUtils.findViewByIdRecursive(rootView, id);
                    if (cbCheckHideAgain != null) {
                        id = R.id.tvMessage;
                        TextView tvMessage = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
                        if (tvMessage != null) {
                            id = R.id.tvTitle;
                            TextView tvTitle = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
                            if (tvTitle != null) {
                                // Reached only when all five lookups are non-null; the root must
                                // be a RelativeLayout.
                                return new DialogAlertAndGuideBinding((RelativeLayout) rootView, btnApply, btnClose, cbCheckHideAgain, tvMessage, tvTitle);
                            }
                        }
                    } } }
            break missingId;
        }
        // Example: if cbCheckHideAgain is absent, id still holds R.id.cbCheckHideAgain, so that
        // name is reported, and tvMessage and tvTitle are never searched for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
