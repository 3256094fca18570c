/*
 * Binds the event activity layout. bind looks up each required view under the root through
 * AppUtils.findViewByIdRecursive in a fixed order, and for the two included sub-layouts it builds
 * their own bindings from the view it found. If every lookup returns non-null, the root is cast to
 * CoordinatorLayout and all references are stored. Otherwise control breaks out of the labelled
 * block, and the id of the first missing view is reported in a NullPointerException.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.util.AppUtils;

import jp.co.draratia.prm.customView.CustomAdsViewContainer;
import jp.co.osakagas.prizero.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityEventBinding implements ViewBinding {
    @NonNull private final CoordinatorLayout rootView;

    /**
     * Binding of the included bottom-button layout, created by LayoutBottomButtonBinding.bind from
     * the view found under R.id.bottomButton.
     */
    @NonNull public final LayoutBottomButtonBinding bottomButton;

    @NonNull public final RelativeLayout containerEvent;

    @NonNull public final CustomAdsViewContainer layoutAdvert;

    /**
     * Binding of the included bottom menu layout, built the same way through
     * LayoutMenuBottomEventBinding.bind.
     */
    @NonNull public final LayoutMenuBottomEventBinding layoutMenuBottom;

    @NonNull public final LinearLayout llbottom;

    @NonNull public final View viewGray;

    @NonNull public final ViewPager2 vpMenuHome;

    private ActivityEventBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LayoutBottomButtonBinding bottomButton,
            @NonNull RelativeLayout containerEvent,@NonNull CustomAdsViewContainer layoutAdvert,
            @NonNull LayoutMenuBottomEventBinding layoutMenuBottom,
            @NonNull LinearLayout llbottom, @NonNull View viewGray, @NonNull ViewPager2 vpMenuHome) {
        this.rootView = rootView;
        this.bottomButton = bottomButton;
        this.containerEvent = containerEvent;
        this.layoutAdvert = layoutAdvert;
        this.layoutMenuBottom = layoutMenuBottom;
        this.llbottom = llbottom;
        this.viewGray = viewGray;
        this.vpMenuHome = vpMenuHome;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply the layout params. When
        // attachToParent is true, the root is added explicitly, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEventBinding bind(@NonNull View rootView) {
        // id always holds the id of the current lookup, so after a failed lookup it names the
        // missing view for the error message.
        int id;
        missingId: {
            id = R.id.bottomButton;
            View bottomButton = AppUtils.findViewByIdRecursive(rootView, id);
            if (bottomButton != null) {
                // The nested binding is created before the next lookup, so any exception it raises
                // stops bind before the later views are checked.
                LayoutBottomButtonBinding binding_bottomButton = LayoutBottomButtonBinding.bind(bottomButton);
                id = R.id.containerEvent;
                // The casts assume each id refers to the declared widget type; a different type
                // throws ClassCastException rather than the missing-view error.
                RelativeLayout containerEvent = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
                if (containerEvent != null) {
                    id = R.id.layoutAdvert;
                    CustomAdsViewContainer layoutAdvert = (CustomAdsViewContainer) AppUtils.findViewByIdRecursive(rootView, id);
                    if (layoutAdvert != null) {
                        id = R.id.layoutMenuBottom;
                        View layoutMenuBottom = AppUtils.findViewByIdRecursive(rootView, id);
                        if (layoutMenuBottom != null) {
                            LayoutMenuBottomEventBinding binding_layoutMenuBottom = LayoutMenuBottomEventBinding.bind(layoutMenuBottom);
                            id = R.id.llbottom;
                            LinearLayout llbottom = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
                            if (llbottom != null) {
                                id = R.id.viewGray;
                                View viewGray = AppUtils.findViewByIdRecursive(rootView, id);
                                if (viewGray != null) {
                                    id = R.id.vpMenuHome;
                                    ViewPager2 vpMenuHome = (ViewPager2) AppUtils.findViewByIdRecursive(rootView, id);
                                    if (vpMenuHome != null) {
                                        // Reached only after all seven lookups succeeded; the root
                                        // must be a CoordinatorLayout for this cast.
                                        return new ActivityEventBinding((CoordinatorLayout) rootView, binding_bottomButton, containerEvent, layoutAdvert, binding_layoutMenuBottom, llbottom, viewGray, vpMenuHome);
                                    }
                                } } } }
                    }
                }
            break missingId;
        }
        // Example: if layoutAdvert is absent, id still equals R.id.layoutAdvert, and the message
        // ends with that resource's full name from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
