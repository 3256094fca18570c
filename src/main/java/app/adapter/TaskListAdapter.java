/*
 * Lists tasks by id in a RecyclerView and shows only each task's title. Each bind looks the task
 * up in Realm through the group task DAO, while the view holder just keeps the row's binding. The
 * id list passed in is stored without a copy, so the row count reflects whatever that list holds.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.local.data.Task;
import jp.co.draratia.prm.databinding.ItemTaskDetailBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TaskListAdapter extends RecyclerView.Adapter {
    /**
     * Only the binding from the latest onCreateViewHolder call; each row uses its own holder's
     * binding.
     */
    public ItemTaskDetailBinding binding;
    public final List<String> taskIds;

    public TaskListAdapter(List<String> taskIdList) {
        Intrinsics.checkNotNullParameter(taskIdList, "taskIdList");

        this.taskIds = taskIdList;
    }


    public static final class TaskViewHolder extends RecyclerView.ViewHolder {
        public ItemTaskDetailBinding binding;

        public TaskViewHolder(ItemTaskDetailBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    @Override
    public final int getItemCount() {
        return this.taskIds.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every branch below sets the title, so a recycled holder never keeps the title of the
        // task it showed before.
        TaskViewHolder holder = (TaskViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position indexes taskIds directly, so it must be below getItemCount.
        String itemId = this.taskIds.get(position);
        Intrinsics.checkNotNullParameter(itemId, "item");
        // A task that cannot be found clears the row's title.
        Task task = RealmManager.Companion.createGroupTaskDao().loadBy(itemId);
        if (task != null) {
            String title = task.getTitle();
            // A missing or empty title also clears the current text.
            if (title != null && title.length() > 0) {
                holder.binding.tvTitle.setText(task.getTitle());
            } else {
                holder.binding.tvTitle.setText("");
            }
        } else {
            holder.binding.tvTitle.setText("");
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        this.binding = ItemTaskDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ItemTaskDetailBinding bindingPagerCalendarItemDetailBinding = this.binding;
        Intrinsics.checkNotNull(bindingPagerCalendarItemDetailBinding);
        return new TaskViewHolder(bindingPagerCalendarItemDetailBinding);
    }
}
