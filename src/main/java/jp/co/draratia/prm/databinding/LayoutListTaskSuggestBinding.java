/*
 * Binds the task suggestion list layout: a RelativeLayout root holding a scrolling sub-list, its
 * inner container, a title text and an included bottom button layout. inflate builds the tree and
 * passes it to bind, which finds each required child, wraps the included button layout in its own
 * LayoutBottomButtonBinding, and only then creates the holder. The root doubles as
 * layoutLisSubTask, so that field needs no lookup. Any absent child ends in a NullPointerException
 * that names its resource id.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.osakagas.prizero.R;

import app.util.AppUtils;
import androidx.viewbinding.ViewBinding;

public final class LayoutListTaskSuggestBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Nested binding for the included bottom button layout rather than a raw view.
     */
    @NonNull
    public final LayoutBottomButtonBinding bottomCrateSticky;

    /**
     * Same object as the root; bind assigns it by casting rootView.
     */
    @NonNull
    public final RelativeLayout layoutLisSubTask;

    @NonNull
    public final LinearLayout layoutSubTask;

    @NonNull
    public final ScrollView scrSublist;

    @NonNull
    public final TextView tvTaskTitle;

    private LayoutListTaskSuggestBinding(@NonNull RelativeLayout rootView,
            @NonNull LayoutBottomButtonBinding bottomCrateSticky,
            @NonNull RelativeLayout layoutLisSubTask, @NonNull LinearLayout layoutSubTask,
            @NonNull ScrollView scrSublist, @NonNull TextView tvTaskTitle) {
        this.rootView = rootView;
        this.bottomCrateSticky = bottomCrateSticky;
        this.layoutLisSubTask = layoutLisSubTask;
        this.layoutSubTask = layoutSubTask;
        this.scrSublist = scrSublist;
        this.tvTaskTitle = tvTaskTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutListTaskSuggestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutListTaskSuggestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_list_task_suggest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutListTaskSuggestBinding bind(@NonNull View rootView) {
        // On a missing view, leaves the block with the id that was looked up last.
        int id;
        missingId: {
            id = R.id.bottomCrateSticky;
            View bottomCrateSticky = AppUtils.findViewByIdRecursive(rootView, id);
            // Unlike the other checks, this one tests for non-null and nests the rest inside it.
            // When the view is absent, control falls out of the block with id still set to
            // R.id.bottomCrateSticky.
            if (bottomCrateSticky != null) {
                // The included layout is wrapped here, before the later lookups. If one of them
                // then fails, the wrapper is discarded along with the exception.
                LayoutBottomButtonBinding binding_bottomCrateSticky = LayoutBottomButtonBinding.bind(bottomCrateSticky);
                RelativeLayout layoutLisSubTask = (RelativeLayout) rootView;

                id = R.id.layoutSubTask;
                LinearLayout layoutSubTask = (LinearLayout) AppUtils.findViewByIdRecursive(rootView, id);
                if (layoutSubTask == null) {
                    break missingId;
                }

                id = R.id.scrSublist;
                ScrollView scrSublist = (ScrollView) AppUtils.findViewByIdRecursive(rootView, id);
                if (scrSublist == null) {
                    break missingId;
                }

                id = R.id.tvTaskTitle;
                TextView tvTaskTitle = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
                if (tvTaskTitle == null) {
                    break missingId;
                }

                return new LayoutListTaskSuggestBinding((RelativeLayout) rootView, binding_bottomCrateSticky, layoutLisSubTask, layoutSubTask, scrSublist, tvTaskTitle);
            }
        }
        // Reached for any missing child, including the included bottom layout, with the message
        // built from that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
