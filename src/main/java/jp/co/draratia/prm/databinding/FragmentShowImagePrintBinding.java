/*
 * Binds the fragment_show_image_print layout, rooted in a RelativeLayout, to three fields: an
 * ImageView, a PhotoView and a CustomToolbar. inflate hands the new tree to bind. bind finds each
 * ID and creates the binding only when all three are present, else it throws naming the missing
 * ID.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

import jp.co.draratia.prm.customView.CustomToolbar;
import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class FragmentShowImagePrintBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivDeleteImagePrint;

    /**
     * PhotoView comes from the chrisbanes PhotoView library, so this field is cast to that class
     * rather than a plain ImageView.
     */
    @NonNull
    public final PhotoView ivPrintImageFull;

    /**
     * Typed as CustomToolbar, not CustomToolbar2, so the layout's toolbar view must be a
     * CustomToolbar or a subclass of it for the cast in bind.
     */
    @NonNull
    public final CustomToolbar toolbar;

    private FragmentShowImagePrintBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivDeleteImagePrint, @NonNull PhotoView ivPrintImageFull,
            @NonNull CustomToolbar toolbar) {
        this.rootView = rootView;
        this.ivDeleteImagePrint = ivDeleteImagePrint;
        this.ivPrintImageFull = ivPrintImageFull;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShowImagePrintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShowImagePrintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater; the optional addView below attaches it, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_show_image_print, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShowImagePrintBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each of the three lookups, so a null result leaves it naming the
        // absent view when the block is exited.
        missingId: {
            id = R.id.ivDeleteImagePrint;
            ImageView ivDeleteImagePrint = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
            if (ivDeleteImagePrint == null) {
                break missingId;
            }

            id = R.id.ivPrintImageFull;
            PhotoView ivPrintImageFull = (PhotoView) AppUtils.findViewByIdRecursive(rootView, id);
            if (ivPrintImageFull == null) {
                break missingId;
            }

            id = R.id.toolbar;
            CustomToolbar toolbar = (CustomToolbar) AppUtils.findViewByIdRecursive(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Only reached with all three views found; the root must be a RelativeLayout.
            return new FragmentShowImagePrintBinding((RelativeLayout) rootView, ivDeleteImagePrint,
                    ivPrintImageFull, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
