/*
 * Lists Task objects by title, and each row has a delete icon that reports the task id through an
 * EventCallback. Rows are plain inflated views wrapped in PrintTaskViewHolder. The holder finds
 * child views by id through findCachedView and keeps them in its own map. updateTasks swaps the
 * backing list and asks the RecyclerView to rebind every row.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ui.adapter.BaseListAdapter;
import app.calendar2.BindingViewHolder;
import jp.co.draratia.prm.data.local.data.Task;
import jp.co.osakagas.prizero.R;

import callback.EventCallback;

public final class PrintTaskAdapter extends BaseListAdapter {
  /**
   * Replaced by updateTasks; getItemCount and onBindViewHolder read this field, not the list given
   * to the superclass.
   */
  public List<Task> tasks;
  public final EventCallback deleteListener;

  public PrintTaskAdapter(@NonNull List<Task> tasks, @NonNull EventCallback deleteCallback) {
    super(tasks);
    this.tasks = tasks;
    deleteListener = deleteCallback;
  }

  @NonNull
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.layout_item_print_task, parent, false);
    return new PrintTaskViewHolder(view);
  }

  @Override
  public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    PrintTaskViewHolder viewHolder = (PrintTaskViewHolder) holder;
    Task currentTask = tasks.get(position);

    viewHolder.bind(currentTask);
  }

  @Override
  public final int getItemCount() {
    return tasks.size();
  }

  public final void updateTasks(List<Task> listUpdateTask) {
    this.tasks = listUpdateTask;
    // notifyDataSetChanged is used because the new list may differ in any way, so every visible
    // row is rebound.
    notifyDataSetChanged();
  }

  public final class PrintTaskViewHolder extends BindingViewHolder {
    /**
     * Maps a view id to the View found for this row; findCachedView fills it lazily.
     */
    public LinkedHashMap viewCache;

    public PrintTaskViewHolder(@NonNull View itemView) {
      super(itemView);
      viewCache = new LinkedHashMap();
    }

    public void bind(Task task) {
      TextView title = (TextView) findCachedView(R.id.tvPrintTaskName);
      String s = task.getTitle();
      // A null title becomes empty, so the padding below starts from length 0 and adds five
      // spaces.
      if (s == null) {
        s = "";
      }
      // Example: a three-character title gets two U+3000 characters appended, giving length 5;
      // titles of five or more characters are left unchanged.
      title.setText(s);
      // Pad the name with full-width spaces to at least five characters
      while (((TextView) findCachedView(R.id.tvPrintTaskName)).getText().length() < 5) {
        ((TextView) findCachedView(R.id.tvPrintTaskName)).append("\u3000");
      }
      ((ImageView) findCachedView(R.id.ivPrintTaskDelete))
          .setOnClickListener(
              v -> {
                // The lambda captures this bind call's task, so after recycling the icon reports
                // the task last bound to the row.
                deleteListener.onEvent(task.getTaskId());
              });
    }

    public final View findCachedView(@IdRes int id) {
      Map cache = this.viewCache;
      View view = (View) cache.get(id);
      // On a cache miss the view is searched under containerView; a failed search returns null
      // without caching, so a later call tries again.
      if (view == null) {
        View container = this.containerView;
        if (container == null) {
          return null;
        }
        view = container.findViewById(id);
        if (view == null) {
          return null;
        }

        cache.put(id, view);
      }

      return view;
    }
  }
}
