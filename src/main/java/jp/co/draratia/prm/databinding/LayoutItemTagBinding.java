/*
 * Wraps the view tree of the tag item layout so callers get typed references to its delete icon
 * and tag text without repeated lookups. Either inflate overload creates the tree and hands it to
 * bind, which resolves both child views and builds the immutable holder. bind can also be called
 * on a tree inflated elsewhere. A missing child fails fast with a NullPointerException naming the
 * absent id.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.osakagas.prizero.R;

import app.util.AppUtils;
import androidx.viewbinding.ViewBinding;

public final class LayoutItemTagBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final TextView tvTag;

    private LayoutItemTagBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDelete,
            @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can produce layout params for it. Attaching is
        // done by hand below, so attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.layout_item_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemTagBinding bind(@NonNull View rootView) {
        // On a missing view, leaves the block with the id that was looked up last.
        int id;
        missingId: {
            id = R.id.ivDelete;
            ImageView ivDelete = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.tvTag;
            TextView tvTag = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
            return new LayoutItemTagBinding((RelativeLayout) rootView, ivDelete, tvTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
