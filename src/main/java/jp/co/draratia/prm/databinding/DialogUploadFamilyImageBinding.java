/*
 * Gives typed access to the five required views of the dialog_upload_family_image layout, under a
 * RelativeLayout root. The inflate overloads build the layout, optionally add it to a parent, and
 * pass it to bind. bind finds each child by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. The fields are final and assigned only in the private
 * constructor.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class DialogUploadFamilyImageBinding implements ViewBinding {

    /**
     * The view given to bind, cast to RelativeLayout when the binding is built; getRoot exposes it
     * with that type.
     */
    private final RelativeLayout rootView;

    /**
     * Typed as plain View, so its lookup has no cast and any view class with this id is accepted.
     */
    public final View line;
    public final TextView tvCancelPrint;
    public final TextView tvDeleteImage;
    public final TextView tvSelectPhotoPrint;
    public final TextView tvTakePhotoPrint;

    private DialogUploadFamilyImageBinding(RelativeLayout rootView,
                                           View line,
                                           TextView tvCancelPrint,
                                           TextView tvDeleteImage,
                                           TextView tvSelectPhotoPrint,
                                           TextView tvTakePhotoPrint) {
        this.rootView = rootView;
        this.line = line;
        this.tvCancelPrint = tvCancelPrint;
        this.tvDeleteImage = tvDeleteImage;
        this.tvSelectPhotoPrint = tvSelectPhotoPrint;
        this.tvTakePhotoPrint = tvTakePhotoPrint;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Order of checks: line, tvCancelPrint, tvDeleteImage, tvSelectPhotoPrint, tvTakePhotoPrint.
     * id is updated before each lookup, so if the first three are found but tvSelectPhotoPrint is
     * missing, the break leaves id at R.id.tvSelectPhotoPrint and the message names that resource.
     */
    public static DialogUploadFamilyImageBinding bind(View view) {
        View line;
        TextView tvCancelPrint;
        TextView tvDeleteImage;
        TextView tvSelectPhotoPrint;
        TextView tvTakePhotoPrint;
        int id;

        missingId: {
            id = R.id.line;
            line = AppUtils.findViewByIdRecursive(view, R.id.line);
            if (line == null) break missingId;

            id = R.id.tvCancelPrint;
            tvCancelPrint = (TextView) AppUtils.findViewByIdRecursive(view, R.id.tvCancelPrint);
            if (tvCancelPrint == null) break missingId;

            id = R.id.tvDeleteImage;
            tvDeleteImage = (TextView) AppUtils.findViewByIdRecursive(view, R.id.tvDeleteImage);
            if (tvDeleteImage == null) break missingId;

            id = R.id.tvSelectPhotoPrint;
            tvSelectPhotoPrint = (TextView) AppUtils.findViewByIdRecursive(view, R.id.tvSelectPhotoPrint);
            if (tvSelectPhotoPrint == null) break missingId;

            id = R.id.tvTakePhotoPrint;
            tvTakePhotoPrint = (TextView) AppUtils.findViewByIdRecursive(view, R.id.tvTakePhotoPrint);
            if (tvTakePhotoPrint == null) break missingId;

            // The root cast runs only after all children are found; a non-RelativeLayout root
            // throws ClassCastException here.
            return new DialogUploadFamilyImageBinding((RelativeLayout) view,
                                                      line,
                                                      tvCancelPrint,
                                                      tvDeleteImage,
                                                      tvSelectPhotoPrint,
                                                      tvTakePhotoPrint);
        }
        // Runs only after a break; id still holds the id of the lookup that returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DialogUploadFamilyImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated without attaching, then added to parent only when attachToParent is
     * true; that case needs a non-null parent. The return value binds the inflated view either
     * way.
     */
    public static DialogUploadFamilyImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_upload_family_image, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

}
