/*
 * Handles the clicks in a TaskChooserDialog by action code. Code 0 confirms: it sends the owner's
 * task list to onTasksChanged and dismisses. Codes 1 and 2 only dismiss. Code 3 switches the
 * filter between modes 0 and 1 and restyles the tvFilterFusen button. Any other code only resets
 * filter mode 1 to 0.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import jp.co.draratia.prm.data.local.data.Task;
import jp.co.draratia.prm.util.UiUtil;
import jp.co.osakagas.prizero.R;

public final class TaskFilterClickListener implements View.OnClickListener {
    public final int action;
    public final TaskChooserDialog owner;

    public TaskFilterClickListener(TaskChooserDialog taskChooserDialog, int action) {
        this.action = action;
        this.owner = taskChooserDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TaskChooserDialog taskChooserDialog = this.owner;
                int zero = TaskChooserDialog.ZERO;
                Intrinsics.checkNotNullParameter(taskChooserDialog, "this$0");
                // In filter mode 0 the callback gets displayedTasks, otherwise filteredTasks. The
                // list object itself is passed.
                if (taskChooserDialog.filterMode == 0) {
                    Function1<ArrayList<Task>, Unit> callback1 = taskChooserDialog.onTasksChanged;
                    if (callback1 != null) {
                        callback1.invoke(taskChooserDialog.displayedTasks);
                    }
                } else {
                    Function1<ArrayList<Task>, Unit> callback12 = taskChooserDialog.onTasksChanged;
                    if (callback12 != null) {
                        callback12.invoke(taskChooserDialog.filteredTasks);
                    }
                }
                taskChooserDialog.dismiss();
                return;
            case 1:
                BaseDialogFragment baseDialogFragment = this.owner;
                int zero2 = TaskChooserDialog.ZERO;
                Intrinsics.checkNotNullParameter(baseDialogFragment, "this$0");
                baseDialogFragment.dismiss();
                return;
            case 2:
                BaseDialogFragment baseDialogFragment2 = this.owner;
                int zero3 = TaskChooserDialog.ZERO;
                Intrinsics.checkNotNullParameter(baseDialogFragment2, "this$0");
                baseDialogFragment2.dismiss();
                return;
            case 3:
                TaskChooserDialog taskChooserDialog2 = this.owner;
                int zero4 = TaskChooserDialog.ZERO;
                Intrinsics.checkNotNullParameter(taskChooserDialog2, "this$0");
                // Branches on the mode read before applyFilter runs. Mode 0 calls applyFilter(1)
                // and highlights the button with the green border background and opaque white text
                // (-1 is 0xFFFFFFFF).
                if (taskChooserDialog2.filterMode == 0) {
                    taskChooserDialog2.applyFilter(1);
                    ((TextView) taskChooserDialog2.findCachedView(R.id.tvFilterFusen)).setBackgroundResource(R.drawable.bg_green_light_border);
                    ((TextView) taskChooserDialog2.findCachedView(R.id.tvFilterFusen)).setTextColor(-1);
                    return;
                }
                // For any mode other than 0, applyFilter(0) is called and the button goes back to
                // its plain background, with its text color resolved from the theme's
                // textColorEvent attribute.
                taskChooserDialog2.applyFilter(0);
                ((TextView) taskChooserDialog2.findCachedView(R.id.tvFilterFusen)).setBackgroundResource(R.drawable.bg_narrow_calendar);
                TextView textView = (TextView) taskChooserDialog2.findCachedView(R.id.tvFilterFusen);
                UiUtil.Companion companion = UiUtil.Companion;
                Context requireContext = taskChooserDialog2.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                textView.setTextColor(companion.getColorFromAttrs(requireContext, R.attr.textColorEvent));
                return;
            default:
                TaskChooserDialog taskChooserDialog3 = this.owner;
                int zero5 = TaskChooserDialog.ZERO;
                Intrinsics.checkNotNullParameter(taskChooserDialog3, "this$0");
                // Acts only in mode 1, restoring mode 0 and the plain style. In mode 0 the click
                // does nothing, so the filter is never switched on from this path.
                if (taskChooserDialog3.filterMode == 1) {
                    taskChooserDialog3.applyFilter(0);
                    ((TextView) taskChooserDialog3.findCachedView(R.id.tvFilterFusen)).setBackgroundResource(R.drawable.bg_narrow_calendar);
                    TextView textView2 = (TextView) taskChooserDialog3.findCachedView(R.id.tvFilterFusen);
                    UiUtil.Companion companion2 = UiUtil.Companion;
                    Context requireContext2 = taskChooserDialog3.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                    textView2.setTextColor(companion2.getColorFromAttrs(requireContext2, R.attr.textColorEvent));
                    return;
                }
                return;
        }
    }
}
