/*
 * Shows a task's sub-tasks as rows with a check circle and an editable title, and reorders them
 * when ItemTouchAdapter reports a drag. The same list is given to the base class and kept as
 * subTasks, and moves swap its elements in place, so the caller's list shows the new order. Row
 * clicks reach the Function2 with the sub-task and its position. Taps on the check circle and
 * editor actions on the title go to listener objects created fresh at each bind. In read-only mode
 * the check circle is hidden.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar2.SubTaskTitleListener;
import app.calendar2.SubTaskViewHolder;
import app.listener.ItemTouchAdapter;

import java.util.List;

import jp.co.draratia.prm.data.model.entity.SubTask;
import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.UiUtil;
import jp.co.osakagas.prizero.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SubTaskAdapter extends BaseListAdapter implements ItemTouchAdapter {
   public final Function2<SubTask, Integer, Unit> onSubTaskClickListener;
   public List<SubTask> subTasks;
   public final boolean readOnly;

   public SubTaskAdapter(List<SubTask> listSubTask, Function2<? super SubTask, ? super Integer, Unit> onSubTaskClickListener, boolean readOnly) {
      super(listSubTask);
      this.subTasks = listSubTask;
      this.onSubTaskClickListener = (Function2<SubTask, Integer, Unit>) onSubTaskClickListener;
      this.readOnly = readOnly;
   }

   @Override
   public void onItemMoved(RecyclerView.ViewHolder sourceViewHolder, RecyclerView.ViewHolder targetViewHolder) {
      int from = sourceViewHolder.getAdapterPosition();
      int to = targetViewHolder.getAdapterPosition();
      // Example: moving from 1 to 3 over A, B, C with sort numbers 5, 6, 7 swaps 1 with 2 and then
      // 2 with 3, which leaves B, C, A with sort numbers 5, 6, 7.
      int step = from < to ? 1 : -1;
      // The dragged sub-task moves by adjacent swaps, as the sticky notes do; the sort numbers
      // stay with the positions, so the saved order follows the list.
      for (int i = from; i != to; i += step) {
         SubTask moved = this.subTasks.get(i);
         SubTask passed = this.subTasks.get(i + step);
         int sortNumber = moved.getSortNumber();
         moved.setSortNumber(passed.getSortNumber());
         passed.setSortNumber(sortNumber);
         this.subTasks.set(i, passed);
         this.subTasks.set(i + step, moved);
      }
      this.notifyItemMoved(from, to);
   }

   @Override
   public void onItemClick(int position) {
      Function2<SubTask, Integer, Unit> listener = this.onSubTaskClickListener;
      // With no listener set, a click does nothing.
      if (listener != null) {
         listener.invoke(this.subTasks.get(position), position);
      }

   }

   @Override
   public void refreshItem(int position) {
      // Rebinds only this row, which redraws its icon and title from the current SubTask.
      this.notifyItemChanged(position);
   }

   @Override
   public int getItemCount() {
      return this.subTasks.size();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_sub_task, parent, false);
      return new SubTaskViewHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      SubTaskViewHolder subTaskHolder = (SubTaskViewHolder) holder;
      SubTask subTask = this.subTasks.get(position);
      boolean readOnly = this.readOnly;
      // Set on each bind because holders are recycled and would otherwise keep the previous
      // sub-task.
      subTaskHolder.subTask = subTask;
      ImageView checkbox;
      int visibility;
      // 8 is View.GONE and 0 is View.VISIBLE. A read-only row still gets its icon and click
      // listener set below, only hidden.
      if (readOnly) {
         checkbox = (ImageView) subTaskHolder.findCachedView(R.id.checkboxSubTask);
         visibility = 8;
      } else {
         checkbox = (ImageView) subTaskHolder.findCachedView(R.id.checkboxSubTask);
         visibility = 0;
      }
      checkbox.setVisibility(visibility);
      String state = subTask.getState();
      Constants.TaskState.Companion taskState = Constants.TaskState.Companion;
      ImageView checkboxIcon;
      int iconRes;
      // Only a state equal to CHECKED shows the checked icon; any other state, including null,
      // shows the empty circle.
      if (Intrinsics.areEqual(state, taskState.getCHECKED())) {
         checkboxIcon = (ImageView) subTaskHolder.findCachedView(R.id.checkboxSubTask);
         iconRes = R.drawable.ic_circle_checked;
      } else {
         checkboxIcon = (ImageView) subTaskHolder.findCachedView(R.id.checkboxSubTask);
         iconRes = R.drawable.ic_circle_no_check;
      }
      checkboxIcon.setImageResource(iconRes);
      UiUtil.Companion uiUtil = UiUtil.Companion;
      EditText titleText = (EditText) subTaskHolder.findCachedView(R.id.edt_sub_task_title);
      // Title styling gets the same checked flag as the icon, so the text and the icon always
      // agree.
      uiUtil.checkText(titleText, Intrinsics.areEqual(subTask.getState(), taskState.getCHECKED()));
      ((ImageView) subTaskHolder.findCachedView(R.id.checkboxSubTask))
              .setOnClickListener(new SubTaskCheckListener(subTask, subTaskHolder));
      ((EditText) subTaskHolder.findCachedView(R.id.edt_sub_task_title)).setText(subTask.getTitle());
      ((EditText) subTaskHolder.findCachedView(R.id.edt_sub_task_title))
              .setOnEditorActionListener(new SubTaskTitleListener(subTask, subTaskHolder));
   }
}
