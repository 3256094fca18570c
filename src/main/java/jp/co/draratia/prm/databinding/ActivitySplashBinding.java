/*
 * Binds the splash activity layout, which has a ConstraintLayout root. bind finds containerSplash
 * and then imageView under the root with AppUtils.findViewByIdRecursive. If both are non-null it
 * returns the binding; otherwise it breaks out of the labelled block and throws a
 * NullPointerException naming the first id that was not found.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.AppUtils;

import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final FrameLayout containerSplash;

    @NonNull public final ImageView imageView;

    private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout containerSplash, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.containerSplash = containerSplash;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching takes the layout params from parent; the
        // optional addView afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so when containerSplash is missing the error names it
        // and imageView is never searched for.
        missingId: {
            id = R.id.containerSplash;
            FrameLayout containerSplash = (FrameLayout) AppUtils.findViewByIdRecursive(rootView, id);
            if (containerSplash != null) {
                id = R.id.imageView;
                ImageView imageView = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
                if (imageView != null) {
                    // The root cast requires the layout's root to be a ConstraintLayout.
                    return new ActivitySplashBinding((ConstraintLayout) rootView, containerSplash, imageView);
                } }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
