/*
 * Gives typed, non-null references to the views of the fragment_register_event layout, so callers
 * avoid repeated id lookups and casts. Both inflate overloads end in bind, which can also be
 * called directly on a view tree inflated elsewhere. bind looks up each required id in a fixed
 * order through AppUtils.findViewByIdRecursive, casts each result to its field's declared type,
 * and hands them all to the private constructor. The first id that yields null aborts the bind
 * with a NullPointerException naming that id. An instance holds nothing but these final references
 * and never changes after construction.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

import jp.co.osakagas.prizero.R;

/**
 * Implements ViewBinding, so generic code can reach the root through getRoot without knowing this
 * layout's fields. Each public field stays bound to the same view object for the life of the
 * instance.
 */
public final class FragmentRegisterEventBinding implements ViewBinding {
    /**
     * The view passed to bind, stored after being cast to RelativeLayout; getRoot returns this
     * same object.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout btnClose;

    @NonNull
    public final TextView edtEventName;

    @NonNull
    public final ImageView imgColorEvent;

    @NonNull
    public final ImageView imgShowColorEvent;

    @NonNull
    public final ImageView ivMemo;

    @NonNull
    public final ImageView ivNotification;

    @NonNull
    public final ImageView ivNotificationEntryDateArrowRight;

    @NonNull
    public final ImageView ivRelationPrint;

    @NonNull
    public final ImageView ivRelationTask;

    @NonNull
    public final ImageView ivRepeatRule;

    @NonNull
    public final ImageView ivTaskEntryDateArrowRight;

    @NonNull
    public final ImageView ivTimeStamp;

    @NonNull
    public final RelativeLayout layoutColor;

    @NonNull
    public final LinearLayout layoutEventColors;

    @NonNull
    public final RelativeLayout layoutMemo;

    @NonNull
    public final RelativeLayout layoutNotification;

    @NonNull
    public final RelativeLayout layoutPrint;

    /**
     * Unlike the other fields, this holds a nested binding rather than a view. bind finds the view
     * with id layoutSave and passes it to LayoutSingleBottomButtonBinding.bind, and only the
     * resulting binding object is kept here.
     */
    @NonNull
    public final LayoutSingleBottomButtonBinding layoutSave;

    @NonNull
    public final RelativeLayout layoutTask;

    @NonNull
    public final RecyclerView rclEventColors;

    @NonNull
    public final RecyclerView rclRelationPrint;

    @NonNull
    public final RecyclerView rclRelationTask;

    @NonNull
    public final RelativeLayout rlRelationPrintAdd;

    @NonNull
    public final RelativeLayout rlRelationTaskAdd;

    @NonNull
    public final RelativeLayout rlRepeatRule;

    @NonNull
    public final SwitchCompat swAllDay;

    @NonNull
    public final ConstraintLayout titleBar;

    @NonNull
    public final TextView tvColorEvent;

    @NonNull
    public final TextView tvEventEndDate;

    @NonNull
    public final TextView tvEventEndTime;

    @NonNull
    public final TextView tvEventStartDate;

    @NonNull
    public final TextView tvEventStartTime;

    @NonNull
    public final TextView tvMemo;

    @NonNull
    public final TextView tvNotificationTime;

    @NonNull
    public final TextView tvRepeatRule;

    @NonNull
    public final TextView tvRequireEventName;

    /**
     * Private, so an instance can only come from bind, which has already checked every argument
     * for null. The parameter order must match the argument order in bind's final return: many
     * neighbouring parameters share a type, so a swap would still compile but wire the wrong
     * views.
     */
    private FragmentRegisterEventBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout btnClose, @NonNull TextView edtEventName,
            @NonNull ImageView imgColorEvent, @NonNull ImageView imgShowColorEvent,
            @NonNull ImageView ivMemo, @NonNull ImageView ivNotification,
            @NonNull ImageView ivNotificationEntryDateArrowRight,
            @NonNull ImageView ivRelationPrint, @NonNull ImageView ivRelationTask,
            @NonNull ImageView ivRepeatRule, @NonNull ImageView ivTaskEntryDateArrowRight,
            @NonNull ImageView ivTimeStamp, @NonNull RelativeLayout layoutColor,
            @NonNull LinearLayout layoutEventColors, @NonNull RelativeLayout layoutMemo,
            @NonNull RelativeLayout layoutNotification, @NonNull RelativeLayout layoutPrint,
            @NonNull LayoutSingleBottomButtonBinding layoutSave,
            @NonNull RelativeLayout layoutTask, @NonNull RecyclerView rclEventColors,
            @NonNull RecyclerView rclRelationPrint, @NonNull RecyclerView rclRelationTask,
            @NonNull RelativeLayout rlRelationPrintAdd,
            @NonNull RelativeLayout rlRelationTaskAdd, @NonNull RelativeLayout rlRepeatRule,
            @NonNull SwitchCompat swAllDay, @NonNull ConstraintLayout titleBar,
            @NonNull TextView tvColorEvent, @NonNull TextView tvEventEndDate,
            @NonNull TextView tvEventEndTime, @NonNull TextView tvEventStartDate,
            @NonNull TextView tvEventStartTime, @NonNull TextView tvMemo,
            @NonNull TextView tvNotificationTime, @NonNull TextView tvRepeatRule,
            @NonNull TextView tvRequireEventName) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.edtEventName = edtEventName;
        this.imgColorEvent = imgColorEvent;
        this.imgShowColorEvent = imgShowColorEvent;
        this.ivMemo = ivMemo;
        this.ivNotification = ivNotification;
        this.ivNotificationEntryDateArrowRight = ivNotificationEntryDateArrowRight;
        this.ivRelationPrint = ivRelationPrint;
        this.ivRelationTask = ivRelationTask;
        this.ivRepeatRule = ivRepeatRule;
        this.ivTaskEntryDateArrowRight = ivTaskEntryDateArrowRight;
        this.ivTimeStamp = ivTimeStamp;
        this.layoutColor = layoutColor;
        this.layoutEventColors = layoutEventColors;
        this.layoutMemo = layoutMemo;
        this.layoutNotification = layoutNotification;
        this.layoutPrint = layoutPrint;
        this.layoutSave = layoutSave;
        this.layoutTask = layoutTask;
        this.rclEventColors = rclEventColors;
        this.rclRelationPrint = rclRelationPrint;
        this.rclRelationTask = rclRelationTask;
        this.rlRelationPrintAdd = rlRelationPrintAdd;
        this.rlRelationTaskAdd = rlRelationTaskAdd;
        this.rlRepeatRule = rlRepeatRule;
        this.swAllDay = swAllDay;
        this.titleBar = titleBar;
        this.tvColorEvent = tvColorEvent;
        this.tvEventEndDate = tvEventEndDate;
        this.tvEventEndTime = tvEventEndTime;
        this.tvEventStartDate = tvEventStartDate;
        this.tvEventStartTime = tvEventStartTime;
        this.tvMemo = tvMemo;
        this.tvNotificationTime = tvNotificationTime;
        this.tvRepeatRule = tvRepeatRule;
        this.tvRequireEventName = tvRequireEventName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegisterEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegisterEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching is requested. With true,
        // LayoutInflater would return the parent instead of the inflated view, and bind needs the
        // inflated layout root itself; attaching is done by hand just below with the same end
        // result.
        View root = inflater.inflate(R.layout.fragment_register_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing required view surfaces here as the NullPointerException from bind, possibly
        // after the root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentRegisterEventBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so that after a break it holds exactly the id of the
        // view that was not found.
        int id;
        // Labeled block used as a structured jump: a failed lookup breaks out, skipping the return
        // and falling through to the error path below, while a complete pass returns from inside
        // the block. The label and the later String variable named missingId live in separate Java
        // namespaces, so they do not clash.
        missingId: {
            id = R.id.btnClose;
            // The cast applies to whatever the lookup returns. A view with this id but another
            // widget type fails here with ClassCastException, not the missing-view message, while
            // a null result passes the cast unchanged and is caught by the check below.
            LinearLayout btnClose = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            // Lookups run in this fixed order and stop at the first miss. If both edtEventName and
            // tvMemo were absent, only edtEventName would be reported.
            id = R.id.edtEventName;
            TextView edtEventName = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (edtEventName == null) {
                break missingId;
            }

            id = R.id.imgColorEvent;
            ImageView imgColorEvent = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
            if (imgColorEvent == null) {
                break missingId;
            }

            id = R.id.imgShowColorEvent;
            ImageView imgShowColorEvent = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
            if (imgShowColorEvent == null) {
                break missingId;
            }

            id = R.id.ivMemo;
            ImageView ivMemo = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
            if (ivMemo == null) {
                break missingId;
            }

            id = R.id.ivNotification;
            ImageView ivNotification = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
            if (ivNotification == null) {
                break missingId;
            }

            id = R.id.ivNotificationEntryDateArrowRight;
            ImageView ivNotificationEntryDateArrowRight = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
            if (ivNotificationEntryDateArrowRight == null) {
                break missingId;
            }

            id = R.id.ivRelationPrint;
            ImageView ivRelationPrint = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
            if (ivRelationPrint == null) {
                break missingId;
            }

            id = R.id.ivRelationTask;
            ImageView ivRelationTask = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
            if (ivRelationTask == null) {
                break missingId;
            }

            id = R.id.ivRepeatRule;
            ImageView ivRepeatRule = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
            if (ivRepeatRule == null) {
                break missingId;
            }

            id = R.id.ivTaskEntryDateArrowRight;
            ImageView ivTaskEntryDateArrowRight = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
            if (ivTaskEntryDateArrowRight == null) {
                break missingId;
            }

            id = R.id.ivTimeStamp;
            ImageView ivTimeStamp = (ImageView) AppUtils.findViewByIdRecursive(rootView, id);
            if (ivTimeStamp == null) {
                break missingId;
            }

            id = R.id.layoutColor;
            RelativeLayout layoutColor = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
            if (layoutColor == null) {
                break missingId;
            }

            id = R.id.layoutEventColors;
            LinearLayout layoutEventColors = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
            if (layoutEventColors == null) {
                break missingId;
            }

            id = R.id.layoutMemo;
            RelativeLayout layoutMemo = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
            if (layoutMemo == null) {
                break missingId;
            }

            id = R.id.layoutNotification;
            RelativeLayout layoutNotification = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
            if (layoutNotification == null) {
                break missingId;
            }

            id = R.id.layoutPrint;
            RelativeLayout layoutPrint = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
            if (layoutPrint == null) {
                break missingId;
            }

            id = R.id.layoutSave;
            // Looked up as a plain View with no cast. The null check comes before the nested bind
            // call, so a missing view is reported under the layoutSave id.
            View layoutSave = AppUtils.findViewByIdRecursive(rootView, id);
            if (layoutSave == null) {
                break missingId;
            }
            // If this nested bind throws, that exception propagates out of this method instead of
            // the message built below, and the lookups after this point are not attempted.
            LayoutSingleBottomButtonBinding binding_layoutSave = LayoutSingleBottomButtonBinding.bind(layoutSave);

            id = R.id.layoutTask;
            RelativeLayout layoutTask = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
            if (layoutTask == null) {
                break missingId;
            }

            id = R.id.rclEventColors;
            RecyclerView rclEventColors = (RecyclerView) AppUtils.findViewByIdRecursive(rootView, id);
            if (rclEventColors == null) {
                break missingId;
            }

            id = R.id.rclRelationPrint;
            RecyclerView rclRelationPrint = (RecyclerView) AppUtils.findViewByIdRecursive(rootView, id);
            if (rclRelationPrint == null) {
                break missingId;
            }

            id = R.id.rclRelationTask;
            RecyclerView rclRelationTask = (RecyclerView) AppUtils.findViewByIdRecursive(rootView, id);
            if (rclRelationTask == null) {
                break missingId;
            }

            id = R.id.rlRelationPrintAdd;
            RelativeLayout rlRelationPrintAdd = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
            if (rlRelationPrintAdd == null) {
                break missingId;
            }

            id = R.id.rlRelationTaskAdd;
            RelativeLayout rlRelationTaskAdd = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
            if (rlRelationTaskAdd == null) {
                break missingId;
            }

            id = R.id.rlRepeatRule;
            RelativeLayout rlRepeatRule = (RelativeLayout) AppUtils.findViewByIdRecursive(rootView, id);
            if (rlRepeatRule == null) {
                break missingId;
            }

            id = R.id.swAllDay;
            SwitchCompat swAllDay = (SwitchCompat) AppUtils.findViewByIdRecursive(rootView, id);
            if (swAllDay == null) {
                break missingId;
            }

            id = R.id.titleBar;
            ConstraintLayout titleBar = (ConstraintLayout) AppUtils.findViewByIdRecursive(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvColorEvent;
            TextView tvColorEvent = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (tvColorEvent == null) {
                break missingId;
            }

            id = R.id.tvEventEndDate;
            TextView tvEventEndDate = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (tvEventEndDate == null) {
                break missingId;
            }

            id = R.id.tvEventEndTime;
            TextView tvEventEndTime = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (tvEventEndTime == null) {
                break missingId;
            }

            id = R.id.tvEventStartDate;
            TextView tvEventStartDate = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (tvEventStartDate == null) {
                break missingId;
            }

            id = R.id.tvEventStartTime;
            TextView tvEventStartTime = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (tvEventStartTime == null) {
                break missingId;
            }

            id = R.id.tvMemo;
            TextView tvMemo = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (tvMemo == null) {
                break missingId;
            }

            id = R.id.tvNotificationTime;
            TextView tvNotificationTime = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (tvNotificationTime == null) {
                break missingId;
            }

            id = R.id.tvRepeatRule;
            TextView tvRepeatRule = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (tvRepeatRule == null) {
                break missingId;
            }

            id = R.id.tvRequireEventName;
            TextView tvRequireEventName = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (tvRequireEventName == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast of rootView to RelativeLayout
            // happens only now, so a root of another type passes all the child lookups and then
            // fails here with ClassCastException.
            return new FragmentRegisterEventBinding((RelativeLayout) rootView, btnClose,
                    edtEventName, imgColorEvent, imgShowColorEvent, ivMemo, ivNotification,
                    ivNotificationEntryDateArrowRight, ivRelationPrint, ivRelationTask, ivRepeatRule,
                    ivTaskEntryDateArrowRight, ivTimeStamp, layoutColor, layoutEventColors,
                    layoutMemo, layoutNotification, layoutPrint, binding_layoutSave, layoutTask,
                    rclEventColors, rclRelationPrint, rclRelationTask, rlRelationPrintAdd,
                    rlRelationTaskAdd, rlRepeatRule, swAllDay, titleBar, tvColorEvent,
                    tvEventEndDate, tvEventEndTime, tvEventStartDate, tvEventStartTime, tvMemo,
                    tvNotificationTime, tvRepeatRule, tvRequireEventName);
        }
        // Turns the numeric id left by the failed lookup into its resource name. For example, if
        // the view with id tvEventEndTime is absent, the break leaves id set to
        // R.id.tvEventEndTime, and that id's resource name goes into the message. getResourceName
        // throws Resources.NotFoundException if the id has no name in the resources reachable from
        // rootView.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound instance.
        // Views found before the miss are simply dropped.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
