package app.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.calendar2.SubTaskViewHolder;

import jp.co.draratia.prm.data.model.entity.SubTask;
import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.UiUtil;
import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * The sub-task row's check circle: a tap flips the sub-task between CHECKED and READY and redraws
 * the icon and the title style the way the adapter binds them.
 */
public final class SubTaskCheckListener implements View.OnClickListener {
    public final SubTask subTask;
    public final SubTaskViewHolder owner;

    public SubTaskCheckListener(SubTask subTask, SubTaskViewHolder subTaskViewHolder) {
        this.subTask = subTask;
        this.owner = subTaskViewHolder;
    }

    @Override
    public final void onClick(View view) {
        Constants.TaskState.Companion taskState = Constants.TaskState.Companion;
        boolean checked = !Intrinsics.areEqual(this.subTask.getState(), taskState.getCHECKED());
        this.subTask.setState(checked ? taskState.getCHECKED() : taskState.getREADY());
        ((ImageView) this.owner.findCachedView(R.id.checkboxSubTask))
                .setImageResource(checked ? R.drawable.ic_circle_checked : R.drawable.ic_circle_no_check);
        UiUtil.Companion.checkText((EditText) this.owner.findCachedView(R.id.edt_sub_task_title), checked);
    }
}
