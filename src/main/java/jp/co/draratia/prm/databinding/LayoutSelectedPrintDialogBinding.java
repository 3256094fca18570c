/*
 * Binds a dialog layout with a title, a content text and accept and cancel buttons inside a
 * LinearLayout root. inflate builds the tree and hands it to bind, which looks up the four views
 * in the order accept, cancel, content, title and creates the holder only when all exist. A
 * missing view produces a NullPointerException naming the first absent id in that order.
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

public final class LayoutSelectedPrintDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnAccept;

    @NonNull
    public final TextView btnCancel;

    /**
     * Content and title are separate TextViews; bind only finds them and sets no text.
     */
    @NonNull
    public final TextView tvContentBaseDialog;

    @NonNull
    public final TextView tvTitleBaseDialog;

    /**
     * Four arguments of the same TextView type follow the root. Their order must match the call in
     * bind, or views would be bound to the wrong fields without a compile error.
     */
    private LayoutSelectedPrintDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnAccept, @NonNull TextView btnCancel,
            @NonNull TextView tvContentBaseDialog, @NonNull TextView tvTitleBaseDialog) {
        this.rootView = rootView;
        this.btnAccept = btnAccept;
        this.btnCancel = btnCancel;
        this.tvContentBaseDialog = tvContentBaseDialog;
        this.tvTitleBaseDialog = tvTitleBaseDialog;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSelectedPrintDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated without parent layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSelectedPrintDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_selected_print_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSelectedPrintDialogBinding bind(@NonNull View rootView) {
        // On a missing view, leaves the block with the id that was looked up last.
        int id;
        missingId: {
            id = R.id.btnAccept;
            TextView btnAccept = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (btnAccept == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            TextView btnCancel = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.tvContentBaseDialog;
            TextView tvContentBaseDialog = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (tvContentBaseDialog == null) {
                break missingId;
            }

            // Example: if only tvTitleBaseDialog is absent, the three earlier lookups pass and id
            // is R.id.tvTitleBaseDialog when the block is left.
            id = R.id.tvTitleBaseDialog;
            TextView tvTitleBaseDialog = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (tvTitleBaseDialog == null) {
                break missingId;
            }

            return new LayoutSelectedPrintDialogBinding((LinearLayout) rootView, btnAccept,
                    btnCancel, tvContentBaseDialog, tvTitleBaseDialog);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
