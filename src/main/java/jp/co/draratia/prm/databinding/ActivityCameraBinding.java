/*
 * Binds the camera activity layout, whose root is itself the only bound view. inflate always
 * inflates without attaching, adds the root to parent afterwards when asked, and then hands the
 * root to bind.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityCameraBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull public final FrameLayout containerCamera;

    private ActivityCameraBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout containerCamera) {
        this.rootView = rootView;
        this.containerCamera = containerCamera;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToParent as true requires a non-null parent, because addView is called on
        // it.
        View root = inflater.inflate(R.layout.activity_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCameraBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a FrameLayout and is also used as containerCamera, so both fields hold
        // the same view; any other root type throws ClassCastException.
        FrameLayout containerCamera = (FrameLayout) rootView;

        return new ActivityCameraBinding((FrameLayout) rootView, containerCamera);
    }
}
