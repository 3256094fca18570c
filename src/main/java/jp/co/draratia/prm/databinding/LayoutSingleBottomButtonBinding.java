/*
 * Wraps the single-bottom-button layout so callers reach its text view and button view through
 * typed fields instead of repeated lookups. Both inflate overloads end in bind, which checks each
 * required view and throws, naming the first one that is absent.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class LayoutSingleBottomButtonBinding implements ViewBinding {
    /**
     * bind casts the passed view to LinearLayout, so a root of any other type fails with
     * ClassCastException before a binding exists.
     */
    private final LinearLayout rootView;
    public final TextView tvSaveData;
    public final View viewSingleButton;

    private LayoutSingleBottomButtonBinding(LinearLayout rootId, TextView tvSaveData, View viewSingleButton) {
        this.rootView = rootId;
        this.tvSaveData = tvSaveData;
        this.viewSingleButton = viewSingleButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutSingleBottomButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutSingleBottomButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view; the view is added only below, when asked.
        View root = inflater.inflate(R.layout.layout_single_bottom_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutSingleBottomButtonBinding bind(View rootView) {
        // id is set before each lookup so that the message after the checks names exactly the view
        // that was not found.
        int id = R.id.tvSaveData;
        TextView tvSaveData = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvSaveData);
        if (tvSaveData != null) {
            id = R.id.viewSingleButton;
            View viewSingleButton = AppUtils.findViewByIdRecursive(rootView, R.id.viewSingleButton);
            if (viewSingleButton != null) {
                return new LayoutSingleBottomButtonBinding((LinearLayout) rootView, tvSaveData, viewSingleButton);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
