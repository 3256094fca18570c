/*
 * Editor action listener that, when the keyboard's done action fires, trims the edited text and
 * stores it as the title of the bound SubTask.
 */
package app.calendar2;

import android.view.KeyEvent;
import android.widget.TextView;

import jp.co.draratia.prm.data.model.entity.SubTask;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SubTaskTitleListener implements TextView.OnEditorActionListener {
    public final SubTask subTask;
    public final SubTaskViewHolder owner;

    public SubTaskTitleListener(SubTask subTask, SubTaskViewHolder subTaskViewHolder) {
        this.subTask = subTask;
        this.owner = subTaskViewHolder;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int n, KeyEvent keyEvent) {
        SubTask subTask = this.subTask;
        SubTaskViewHolder subTaskViewHolder = this.owner;
        Intrinsics.checkNotNullParameter((Object)subTask, "$subTask");
        Intrinsics.checkNotNullParameter(subTaskViewHolder, "this$0");
        // 6 is the IME "done" action
        if (n == 6) {
            // Leading and trailing whitespace is removed, e.g. "  Buy milk " becomes "Buy milk";
            // returning true marks the action as handled, while any other action returns false.
            subTask.setTitle(StringsKt.trim((CharSequence) textView.getText().toString()).toString());
            return true;
        }
        return false;
    }
}
