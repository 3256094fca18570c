/*
 * Handles a click for one of three kinds of view, chosen by index: a day cell in a month view, a
 * selectable task row, or a task row that toggles done. The owner and data fields are cast to a
 * different pair of types in each case, so whoever builds the listener must pass a matching pair
 * for the index it picks. The two task cases change the adapter's task at position in place,
 * update the row's checkbox icon, and report through the adapter's optional callbacks.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.adapter.DraggableStickyNoteAdapter;
import app.ui.adapter.StickyNoteAdapter;
import app.ui.adapter.SubTaskListType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.google.gson.Gson;

import app.calendar2.TaskViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.co.draratia.prm.customView.MonthViewWrapper;
import jp.co.draratia.prm.data.local.data.Task;
import jp.co.draratia.prm.data.model.entity.DayMonthly;
import jp.co.draratia.prm.data.model.entity.SubTask;
import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.UiUtil;
import jp.co.osakagas.prizero.R;

import kotlin.Unit;

public final class DayClickListener implements View.OnClickListener {
    public final Object data;
    public final int index;
    public final Object owner;
    public final int position;

    /**
     * Arguments are stored out of order: the first becomes owner, the second position, the third
     * data and the fourth index.
     */
    public DayClickListener(Object obj, int i, Object obj2, int i2) {
        this.index = i2;
        this.owner = obj;
        this.position = i;
        this.data = obj2;
    }

    @Override
    public final void onClick(View view) {
        // Starts as the checked icon; only the deselect branch swaps it for the unchecked one
        // before it is applied.
        int iconRes = R.drawable.ic_circle_checked;
        // index selects which of the three click handlers this instance is
        switch (this.index) {
            case 0: {
                MonthViewWrapper monthViewWrapper = (MonthViewWrapper) this.owner;
                DayMonthly day = (DayMonthly) this.data;
                // The long-click listener calls the same selectDay with the same first three
                // arguments but different trailing ones.
                MonthViewWrapper.selectDay(monthViewWrapper, this.position, day, false, false, 12);
                return;
            }
            case 1: {
                StickyNoteAdapter adapter = (StickyNoteAdapter) this.owner;
                TaskViewHolder holder = (TaskViewHolder) this.data;
                ImageView checkbox;
                // A task that is already selected is simply deselected, with no limit check.
                if (adapter.tasks.get(this.position).isSelect()) {
                    adapter.tasks.get(this.position).setSelect(false);
                    checkbox = (ImageView) holder.findCachedView(R.id.checkbox);
                    iconRes = R.drawable.ic_circle_no_check;
                } else {
                    // Counts the tasks already selected; the clicked one is not among them because
                    // this branch runs only when it is unselected. Example: maxSelection 3 with
                    // three tasks selected gives a count of 3, so the limit callback fires and
                    // nothing changes.
                    ArrayList<Task> selectedTasks = new ArrayList<>();
                    int taskIndex = 0;
                    for (Task task : adapter.tasks) {
                        if (adapter.tasks.get(taskIndex).isSelect()) {
                            selectedTasks.add(task);
                        }
                        taskIndex++;
                    }
                    // No more selections once the limit is reached
                    if (selectedTasks.size() >= adapter.maxSelection) {
                        Function0<Unit> onLimitReached = adapter.onSelectionLimitReached;
                        if (onLimitReached != null) {
                            onLimitReached.invoke();
                        }
                        return;
                    }
                    adapter.tasks.get(this.position).setSelect(true);
                    checkbox = (ImageView) holder.findCachedView(R.id.checkbox);
                }
                checkbox.setImageResource(iconRes);
                return;
            }
            default: {
                DraggableStickyNoteAdapter adapter = (DraggableStickyNoteAdapter) this.owner;
                TaskViewHolder holder = (TaskViewHolder) this.data;
                List<SubTask> subTasks = new ArrayList<>();
                // The sub-tasks are kept as a JSON string on the task; they are decoded here, set
                // to the parent's new state, and written back below so parent and sub-tasks stay
                // in step.
                subTasks = (List<SubTask>) new Gson().fromJson(adapter.tasks.get(this.position).getTaskList(), new SubTaskListType().getType());
                String state = adapter.tasks.get(this.position).getState();
                Constants.TaskState.Companion taskState = Constants.TaskState.Companion;
                // Any state other than CHECKED, including null, counts as not done and is switched
                // to CHECKED in the else branch.
                if (Objects.equals(state, taskState.getCHECKED())) {
                    adapter.tasks.get(this.position).setState(taskState.getREADY());
                    for (SubTask subTask : subTasks) {
                        subTask.setState(Constants.TaskState.Companion.getREADY());
                    }
                    ((ImageView) holder.findCachedView(R.id.checkbox)).setImageResource(R.drawable.ic_circle_no_check);
                    holder.onTaskUnchecked(adapter.tasks.get(this.position));
                    UiUtil.Companion uiUtil = UiUtil.Companion;
                    TextView title = (TextView) holder.findCachedView(R.id.tvTaskTitle);
                    // The state was just set to READY, so this comparison is false and the title
                    // gets its unchecked style.
                    uiUtil.checkText(title, Objects.equals(adapter.tasks.get(this.position).getState(), Constants.TaskState.Companion.getCHECKED()));
                    adapter.tasks.get(this.position).setTaskList(new Gson().toJson(subTasks));
                    Function1 onTaskChanged = adapter.onTaskChanged;
                    // onTaskChanged is optional; when it is null the method ends here.
                    if (onTaskChanged == null) {
                        return;
                    }
                    onTaskChanged.invoke(adapter.tasks.get(this.position));
                } else {
                    adapter.tasks.get(this.position).setState(taskState.getCHECKED());
                    for (SubTask subTask : subTasks) {
                        subTask.setState(Constants.TaskState.Companion.getCHECKED());
                    }
                    ((ImageView) holder.findCachedView(R.id.checkbox)).setImageResource(R.drawable.ic_circle_checked);
                    // Unlike onTaskUnchecked on the other path, onTaskChecked takes no task
                    // argument.
                    holder.onTaskChecked();
                    UiUtil.Companion uiUtil = UiUtil.Companion;
                    TextView title = (TextView) holder.findCachedView(R.id.tvTaskTitle);
                    uiUtil.checkText(title, Objects.equals(adapter.tasks.get(this.position).getState(), Constants.TaskState.Companion.getCHECKED()));
                    adapter.tasks.get(this.position).setTaskList(new Gson().toJson(subTasks));
                    Function1 onTaskChanged = adapter.onTaskChanged;
                    if (onTaskChanged != null) {
                        onTaskChanged.invoke(adapter.tasks.get(this.position));
                    }
                    // onTaskCompleted fires only when a task is checked, and after onTaskChanged.
                    Function0<Unit> onTaskCompleted = adapter.onTaskCompleted;
                    if (onTaskCompleted == null) {
                        return;
                    }
                    onTaskCompleted.invoke();
                }
                return;
            }
        }
    }
}
