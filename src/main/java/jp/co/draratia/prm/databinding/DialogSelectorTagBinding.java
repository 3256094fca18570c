/*
 * Gives typed access to the views of the dialog_selector_tag layout. Either inflate overload
 * inflates the layout, adds it to a parent if asked, and passes the root to bind. bind finds each
 * required child by id and throws on the first one it cannot find. The bottom-button area is
 * wrapped in its own LayoutBottomButtonBinding rather than kept as a plain view. All fields are
 * final and set once in the private constructor, so a returned binding never changes afterwards.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class DialogSelectorTagBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns it, and the cast throws
     * ClassCastException if the layout root is another class.
     */
    private final LinearLayout rootView;

    public final ImageView icLine;
    public final LayoutBottomButtonBinding layoutBottomButton;
    public final LinearLayout llSuggestTask;
    public final RecyclerView rclListSuggestTag;
    public final RecyclerView rclListTag;
    public final TextView tvListTagLabel;

    private DialogSelectorTagBinding(LinearLayout rootView,
                                     ImageView icLine,
                                     LayoutBottomButtonBinding layoutBottomButton,
                                     LinearLayout llSuggestTask,
                                     RecyclerView rclListSuggestTag,
                                     RecyclerView rclListTag,
                                     TextView tvListTagLabel) {
        this.rootView = rootView;
        this.icLine = icLine;
        this.layoutBottomButton = layoutBottomButton;
        this.llSuggestTask = llSuggestTask;
        this.rclListSuggestTag = rclListSuggestTag;
        this.rclListTag = rclListTag;
        this.tvListTagLabel = tvListTagLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Runs the six lookups in a fixed order. Each lookup first stores its id in id, so a null
     * result breaks out with id naming the view that failed. For example, if icLine and
     * layoutBottomButton are found but llSuggestTask is not, the exception names llSuggestTask's
     * resource. The casts are checked only at run time, so a view of the wrong class throws
     * ClassCastException instead of reaching the missing-view message.
     */
    public static DialogSelectorTagBinding bind(View view) {
        ImageView icLine;
        LayoutBottomButtonBinding layoutBottomButton;
        LinearLayout llSuggestTask;
        RecyclerView rclListSuggestTag;
        RecyclerView rclListTag;
        TextView tvListTagLabel;
        int id;

        missingId: {
            id = R.id.icLine;
            icLine = (ImageView) AppUtils.findViewByIdRecursive(view, R.id.icLine);
            if (icLine == null) break missingId;

            id = R.id.layoutBottomButton;
            View layoutBottomButtonViewTree = AppUtils.findViewByIdRecursive(view, R.id.layoutBottomButton);
            if (layoutBottomButtonViewTree == null) break missingId;
            // Only the container is null-checked here; the nested bind then does its own lookups
            // inside that subtree and can throw for its own missing views.
            layoutBottomButton = LayoutBottomButtonBinding.bind(layoutBottomButtonViewTree);

            id = R.id.llSuggestTask;
            llSuggestTask = (LinearLayout) AppUtils.findViewByIdRecursive(view, R.id.llSuggestTask);
            if (llSuggestTask == null) break missingId;

            id = R.id.rclListSuggestTag;
            rclListSuggestTag = (RecyclerView) AppUtils.findViewByIdRecursive(view, R.id.rclListSuggestTag);
            if (rclListSuggestTag == null) break missingId;

            id = R.id.rclListTag;
            rclListTag = (RecyclerView) AppUtils.findViewByIdRecursive(view, R.id.rclListTag);
            if (rclListTag == null) break missingId;

            id = R.id.tvListTagLabel;
            tvListTagLabel = (TextView) AppUtils.findViewByIdRecursive(view, R.id.tvListTagLabel);
            if (tvListTagLabel == null) break missingId;

            // The root cast comes only after every child is found, so a missing child is reported
            // before a wrong root type would be.
            return new DialogSelectorTagBinding((LinearLayout) view,
                                                icLine,
                                                layoutBottomButton,
                                                llSuggestTask,
                                                rclListSuggestTag,
                                                rclListTag,
                                                tvListTagLabel);
        }
        // Reached only through a break; getResourceName turns the numeric id into a readable
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DialogSelectorTagBinding inflate(LayoutInflater inflater) {
        // With no parent the view stays unattached, and layout attributes on the layout's root are
        // not turned into layout parameters.
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false means parent only supplies layout parameters. The view is
     * then added by hand when asked, so bind always gets the inflated root and not the parent.
     * attachToParent true with a null parent fails at addView.
     */
    public static DialogSelectorTagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_selector_tag, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

}
