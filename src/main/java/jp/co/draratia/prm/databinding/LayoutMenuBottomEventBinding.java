/*
 * Binds the bottom event menu layout, a RelativeLayout root containing five menu items (calendar,
 * camera, list of things, print, setting), their icon images and text labels, a setting container
 * and an unread notification marker. inflate creates the tree and passes it to bind, which
 * resolves sixteen child views one by one in a fixed order and only builds the holder once every
 * one is found. The first absent id in that order stops the lookups and is reported in a
 * NullPointerException. Callers therefore either get a holder with every field filled or no holder
 * at all.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.osakagas.prizero.R;

import app.util.AppUtils;
import androidx.viewbinding.ViewBinding;

public final class LayoutMenuBottomEventBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Held as a plain View because bind does no cast on it, so the marker may be any view type in
     * the layout.
     */
    @NonNull
    public final View icUnreadNotification;

    /**
     * The five itemMenu fields are the item containers, each required to be a RelativeLayout by
     * the casts in bind.
     */
    @NonNull
    public final RelativeLayout itemMenuCalendar;

    @NonNull
    public final RelativeLayout itemMenuCamera;

    @NonNull
    public final RelativeLayout itemMenuListOfThing;

    @NonNull
    public final RelativeLayout itemMenuPrint;

    @NonNull
    public final RelativeLayout itemMenuSetting;

    /**
     * Two icons follow the ivIcon naming and three the ivMenu naming; bind looks up all five, and
     * each must be an ImageView.
     */
    @NonNull
    public final ImageView ivIconCalendar;

    @NonNull
    public final ImageView ivIconListOfThing;

    @NonNull
    public final ImageView ivMenuCamera;

    @NonNull
    public final ImageView ivMenuPrint;

    @NonNull
    public final ImageView ivMenuSetting;

    /**
     * Container expected to be a LinearLayout; a view of another type under this id throws
     * ClassCastException in bind.
     */
    @NonNull
    public final LinearLayout llMenuSetting;

    /**
     * Four text labels for calendar, list of things, print and setting; the camera item has no
     * label field here.
     */
    @NonNull
    public final TextView tvMenuCalendar;

    @NonNull
    public final TextView tvMenuListOfThing;

    @NonNull
    public final TextView tvMenuPrint;

    @NonNull
    public final TextView tvMenuSetting;

    /**
     * Argument order mirrors the field order. Since many arguments share a type, swapping two in
     * the call at the end of bind would still compile and silently bind the wrong views.
     */
    private LayoutMenuBottomEventBinding(@NonNull RelativeLayout rootView,
            @NonNull View icUnreadNotification, @NonNull RelativeLayout itemMenuCalendar,
            @NonNull RelativeLayout itemMenuCamera, @NonNull RelativeLayout itemMenuListOfThing,
            @NonNull RelativeLayout itemMenuPrint, @NonNull RelativeLayout itemMenuSetting,
            @NonNull ImageView ivIconCalendar, @NonNull ImageView ivIconListOfThing,
            @NonNull ImageView ivMenuCamera, @NonNull ImageView ivMenuPrint,
            @NonNull ImageView ivMenuSetting, @NonNull LinearLayout llMenuSetting,
            @NonNull TextView tvMenuCalendar, @NonNull TextView tvMenuListOfThing,
            @NonNull TextView tvMenuPrint, @NonNull TextView tvMenuSetting) {
        this.rootView = rootView;
        this.icUnreadNotification = icUnreadNotification;
        this.itemMenuCalendar = itemMenuCalendar;
        this.itemMenuCamera = itemMenuCamera;
        this.itemMenuListOfThing = itemMenuListOfThing;
        this.itemMenuPrint = itemMenuPrint;
        this.itemMenuSetting = itemMenuSetting;
        this.ivIconCalendar = ivIconCalendar;
        this.ivIconListOfThing = ivIconListOfThing;
        this.ivMenuCamera = ivMenuCamera;
        this.ivMenuPrint = ivMenuPrint;
        this.ivMenuSetting = ivMenuSetting;
        this.llMenuSetting = llMenuSetting;
        this.tvMenuCalendar = tvMenuCalendar;
        this.tvMenuListOfThing = tvMenuListOfThing;
        this.tvMenuPrint = tvMenuPrint;
        this.tvMenuSetting = tvMenuSetting;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no parent-based layout params and is not
     * attached.
     */
    @NonNull
    public static LayoutMenuBottomEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMenuBottomEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed here whatever attachToParent says, so the manual addView below is the
        // only attach. With attachToParent true, the parent must not be null.
        View root = inflater.inflate(R.layout.layout_menu_bottom_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMenuBottomEventBinding bind(@NonNull View rootView) {
        // On a missing view, leaves the block with the id that was looked up last.
        int id;
        missingId: {
            // Lookups run in this fixed order and stop at the first null. If both
            // icUnreadNotification and tvMenuSetting are missing, only the first is reported.
            id = R.id.icUnreadNotification;
            View icUnreadNotification = AppUtils.findViewByIdRecursive(rootView, id);
            if (icUnreadNotification == null) {
                break missingId;
            }

            // Each cast runs before its null check. A null result passes the cast unchanged, while
            // a view of the wrong type throws ClassCastException rather than the missing-view
            // error.
            id = R.id.itemMenuCalendar;
            RelativeLayout itemMenuCalendar = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
            if (itemMenuCalendar == null) {
                break missingId;
            }

            id = R.id.itemMenuCamera;
            RelativeLayout itemMenuCamera = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
            if (itemMenuCamera == null) {
                break missingId;
            }

            id = R.id.itemMenuListOfThing;
            RelativeLayout itemMenuListOfThing = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
            if (itemMenuListOfThing == null) {
                break missingId;
            }

            id = R.id.itemMenuPrint;
            RelativeLayout itemMenuPrint = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
            if (itemMenuPrint == null) {
                break missingId;
            }

            id = R.id.itemMenuSetting;
            RelativeLayout itemMenuSetting = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
            if (itemMenuSetting == null) {
                break missingId;
            }

            id = R.id.ivIconCalendar;
            ImageView ivIconCalendar = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
            if (ivIconCalendar == null) {
                break missingId;
            }

            id = R.id.ivIconListOfThing;
            ImageView ivIconListOfThing = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
            if (ivIconListOfThing == null) {
                break missingId;
            }

            id = R.id.ivMenuCamera;
            ImageView ivMenuCamera = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
            if (ivMenuCamera == null) {
                break missingId;
            }

            id = R.id.ivMenuPrint;
            ImageView ivMenuPrint = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
            if (ivMenuPrint == null) {
                break missingId;
            }

            id = R.id.ivMenuSetting;
            ImageView ivMenuSetting = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
            if (ivMenuSetting == null) {
                break missingId;
            }

            id = R.id.llMenuSetting;
            LinearLayout llMenuSetting = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
            if (llMenuSetting == null) {
                break missingId;
            }

            id = R.id.tvMenuCalendar;
            TextView tvMenuCalendar = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (tvMenuCalendar == null) {
                break missingId;
            }

            id = R.id.tvMenuListOfThing;
            TextView tvMenuListOfThing = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (tvMenuListOfThing == null) {
                break missingId;
            }

            id = R.id.tvMenuPrint;
            TextView tvMenuPrint = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (tvMenuPrint == null) {
                break missingId;
            }

            // Last of the sixteen lookups; reaching the return below means every field has a
            // non-null view.
            id = R.id.tvMenuSetting;
            TextView tvMenuSetting = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (tvMenuSetting == null) {
                break missingId;
            }

            // The root cast requires a RelativeLayout, and this is checked only after all the
            // child lookups have succeeded.
            return new LayoutMenuBottomEventBinding((RelativeLayout) rootView, icUnreadNotification,
                    itemMenuCalendar, itemMenuCamera, itemMenuListOfThing, itemMenuPrint,
                    itemMenuSetting, ivIconCalendar, ivIconListOfThing, ivMenuCamera, ivMenuPrint,
                    ivMenuSetting, llMenuSetting, tvMenuCalendar, tvMenuListOfThing, tvMenuPrint,
                    tvMenuSetting);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
