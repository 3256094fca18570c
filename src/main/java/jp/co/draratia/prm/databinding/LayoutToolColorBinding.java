/*
 * Gives typed access to the color tool layout: three image views, a LinearLayout and two text
 * views under a RelativeLayout root. inflate builds the view tree and hands it to bind, which
 * looks up the six views in a fixed order and builds the binding only when all are present. When
 * one is missing, its resource name goes into a NullPointerException and nothing is returned.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class LayoutToolColorBinding implements ViewBinding {
    public final ImageView ivTextBlack;
    public final ImageView ivTextRed;
    public final ImageView ivTextWhite;
    public final LinearLayout layoutColorText;
    /**
     * Kept private and exposed through getRoot; bind's cast requires the root view to be a
     * RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final TextView tvAddDone;
    public final TextView tvClearBush;

    private LayoutToolColorBinding(RelativeLayout rootId, ImageView ivTextBlack, ImageView ivTextRed, ImageView ivTextWhite, LinearLayout layoutColorText, TextView tvAddDone, TextView tvClearBush) {
        this.rootView = rootId;
        this.ivTextBlack = ivTextBlack;
        this.ivTextRed = ivTextRed;
        this.ivTextWhite = ivTextWhite;
        this.layoutColorText = layoutColorText;
        this.tvAddDone = tvAddDone;
        this.tvClearBush = tvClearBush;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static LayoutToolColorBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attaching, the root gets no layout params from a parent; the
        // caller must place the view itself.
        return inflate(inflater, null, false);
    }

    public static LayoutToolColorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create matching layout params; attaching
        // is done by hand below so the same bind path serves both cases.
        View root = inflater.inflate(R.layout.layout_tool_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutToolColorBinding bind(View rootView) {
        // Each step overwrites id before its lookup; e.g. if ivTextBlack and ivTextRed are found
        // but ivTextWhite is not, id holds R.id.ivTextWhite when the nesting falls through, and
        // the exception names that view.
        int id = R.id.ivTextBlack;
        ImageView ivTextBlack = (ImageView) AppUtils.findViewByIdRecursive(rootView, R.id.ivTextBlack);
        if (ivTextBlack != null) {
            id = R.id.ivTextRed;
            ImageView ivTextRed = (ImageView) AppUtils.findViewByIdRecursive(rootView, R.id.ivTextRed);
            if (ivTextRed != null) {
                id = R.id.ivTextWhite;
                ImageView ivTextWhite = (ImageView) AppUtils.findViewByIdRecursive(rootView, R.id.ivTextWhite);
                if (ivTextWhite != null) {
                    id = R.id.layoutColorText;
                    LinearLayout layoutColorText = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, R.id.layoutColorText);
                    if (layoutColorText != null) {
                        id = R.id.tvAddDone;
                        TextView tvAddDone = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvAddDone);
                        if (tvAddDone != null) {
                            id = R.id.tvClearBush;
                            TextView tvClearBush = (TextView) AppUtils.findViewByIdRecursive(rootView, R.id.tvClearBush);
                            if (tvClearBush != null) {
                                // Reached only when all six lookups succeeded; once an earlier
                                // view is missing, the later ones are never searched.
                                return new LayoutToolColorBinding((RelativeLayout) rootView, ivTextBlack, ivTextRed, ivTextWhite, layoutColorText, tvAddDone, tvClearBush);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its readable resource name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
