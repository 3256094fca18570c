/*
 * Binds a one-line item layout: a LinearLayout root holding an item name text. inflate creates the
 * tree and passes it to bind, which locates that text and wraps both views in the holder. If the
 * text is absent, bind throws a NullPointerException naming the id.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.osakagas.prizero.R;

import app.util.AppUtils;
import androidx.viewbinding.ViewBinding;

public final class LayoutPrintEventRelateFusenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvItemName;

    private LayoutPrintEventRelateFusenBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvItemName) {
        this.rootView = rootView;
        this.tvItemName = tvItemName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPrintEventRelateFusenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToRoot false lets the inflater build layout params from it. The
     * view is added to parent only afterwards, when attachToParent is true.
     */
    @NonNull
    public static LayoutPrintEventRelateFusenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_print_event_relate_fusen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPrintEventRelateFusenBinding bind(@NonNull View rootView) {
        // On a missing view, leaves the block with the id that was looked up last.
        int id;
        missingId: {
            id = R.id.tvItemName;
            TextView tvItemName = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            // With only one lookup, this null check is the sole path to the exception below.
            if (tvItemName == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
            return new LayoutPrintEventRelateFusenBinding((LinearLayout) rootView, tvItemName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
