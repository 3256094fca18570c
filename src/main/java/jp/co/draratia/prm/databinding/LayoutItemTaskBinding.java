/*
 * Binds the task item layout, whose root is a LinearLayout holding a task title text. inflate
 * creates the tree and passes it to bind, which needs only one child lookup because the root
 * itself serves as the llTask container. If the title view is absent, bind throws a
 * NullPointerException naming its id.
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

public final class LayoutItemTaskBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the root returned by getRoot, set in bind without any lookup.
     */
    @NonNull
    public final LinearLayout llTask;

    @NonNull
    public final TextView tvTaskTitle;

    private LayoutItemTaskBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTask,
            @NonNull TextView tvTaskTitle) {
        this.rootView = rootView;
        this.llTask = llTask;
        this.tvTaskTitle = tvTaskTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemTaskBinding bind(@NonNull View rootView) {
        // On a missing view, leaves the block with the id that was looked up last.
        LinearLayout llTask = (LinearLayout) rootView;

        // The root was already cast to LinearLayout above, so a root of another type fails with
        // ClassCastException before the title lookup runs.
        int id;
        missingId: {
            id = R.id.tv_task_title;
            TextView tvTaskTitle = (TextView) AppUtils.findViewByIdRecursive(rootView, id);
            if (tvTaskTitle == null) {
                break missingId;
            }

            return new LayoutItemTaskBinding((LinearLayout) rootView, llTask, tvTaskTitle);
        }
        // For example, with no tv_task_title under the root, id still holds R.id.tv_task_title
        // here and the message ends with a name of the form package:id/tv_task_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
