/*
 * Shows the tasks whose state is DONE in a list, with a select-all toggle and two toolbar actions
 * that move the selected tasks to another state. The constructor gets an EventRepeatSync from the
 * shared ServiceLocator. onInitViews asks it to load tasks, and onViewInitialized builds the
 * TaskBoxAdapter and, outside JUnit runs, attaches a TaskListObserver that sends the DONE tasks to
 * updateAdapter and updateTitle. Toolbar clicks either flip selection across the adapter items or
 * call changeStateOfSelected, which saves the new state and redisplays only the tasks still DONE.
 * Views are looked up through an id-keyed cache that onDestroyView empties.
 */
package app.achievement;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.TaskBoxAdapter;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import app.calendar.EventRepeatSync;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import jp.co.draratia.prm.customView.CustomBottomButton;
import jp.co.draratia.prm.customView.CustomToolbar;
import jp.co.draratia.prm.data.local.data.Task;
import jp.co.draratia.prm.data.model.repository.EventRepository;
import jp.co.draratia.prm.data.model.repository.PrintRepository;
import jp.co.draratia.prm.data.model.repository.TermRepository;
import jp.co.draratia.prm.data.model.repository.login.SignInRepository;
import jp.co.draratia.prm.data.model.repository.setting.ImageDownloaderRepository;
import jp.co.draratia.prm.data.model.repository.setting.SettingRepository;
import jp.co.draratia.prm.data.model.repository.setting.SupportSettingRepository;
import jp.co.draratia.prm.data.model.repository.setting.TagSettingRepository;
import jp.co.draratia.prm.util.CommonUtilKt;
import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.DebugLog;
import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

import app.presenter.ActivityPresenter;
import callback.OnTaskClickListener;
import toolbar.ToolbarListener;

import app.di.ServiceLocator;

public final class AchievementBoxFragment extends BaseFragment implements ToolbarListener, OnTaskClickListener {
   /**
    * Resolved once in the constructor; it loads the tasks, exposes the observed task list and
    * saves each changed task.
    */
   public final EventRepeatSync viewModel;
   /**
    * Snapshot of the adapter items, taken before a bulk toggle or state change; under JUnit it is
    * not refreshed from the adapter, so a test must set it directly.
    */
   public List<? extends Task> tasks;
   public TaskBoxAdapter adapter;
   /**
    * True when every adapter item is selected; the select-all button flips it, onItemChanged
    * recomputes it, and updateSelectAllButton reads it to choose the toolbar label.
    */
   public boolean allSelected;
   /**
    * Maps an Integer view id to its View; findCachedView fills it, and clearViewCache and
    * onDestroyView empty it.
    */
   public LinkedHashMap viewCache17;

   @Override
   public final View findCachedView(int id) {
      LinkedHashMap viewCache17 = this.viewCache17;
      View view = (View)viewCache17.get(Integer.valueOf(id));
      if(view == null) {
         view = this.getView();
         if(view == null) {
            return null;
         }

         view = view.findViewById(id);
         // A missing id is not cached, so a later call tries the lookup again.
         if(view == null) {
            return view;
         }

         viewCache17.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   public final void clearViewCache() {
      this.viewCache17.clear();
   }

   @Override
   public final int getLayoutResId() {
      return R.layout.fragment_list_box_achievement;
   }

   /**
    * The toolbar and the button listener are both wired to this fragment's onToolbarClick.
    */
   @Override
   public final void onInitViews() {
      ((CustomToolbar)this.findCachedView(R.id.toolbar)).setToolBarListener(this);
      // Only starts the load; the loaded tasks reach the screen through the list observed in
      // onViewInitialized.
      this.viewModel.loadTasks();
      ((CustomBottomButton)this.findCachedView(R.id.ll_btn_confirm)).setActionistener(this);
   }

   @Override
   public final void onViewInitialized() {
      Context context = this.getContext();
      // Without a context the adapter stays null, and each later use of it checks for null, so the
      // list simply stays empty.
      TaskBoxAdapter newAdapter;
      if(context != null) {
         newAdapter = new TaskBoxAdapter(context, new ArrayList(), this);
      } else {
         newAdapter = null;
      }

      this.adapter = newAdapter;
      ((RecyclerView)this.findCachedView(R.id.rc_box_achievement)).setAdapter(this.adapter);
      ((RecyclerView)this.findCachedView(R.id.rc_box_achievement)).setLayoutManager(new LinearLayoutManager(this.getContext()));
      // Under JUnit no observer is attached, so the screen changes only through direct calls.
      if(!CommonUtilKt.isJUnitTest()) {
         this.viewModel.getTaskList().observe(this, new TaskListObserver<>(this));
      }
   }

   @Override
   public final void onToolbarClick(View v) {
      // Dispatches on the clicked view's id: back, tvCancel, tvDecision or the select-all text; a
      // null view or any other id does nothing.
      Integer viewId;
      if(v != null) {
         viewId = Integer.valueOf(v.getId());
      } else {
         viewId = null;
      }

      if(viewId != null && viewId.intValue() == R.id.btn_back) {
         // Back first calls onSessionExpired on the host activity's presenter, then performs the
         // activity's back press; each step is skipped when its target is null.
         BaseActivity hostActivity = this.getHostActivity();
         if(hostActivity != null) {
            ActivityPresenter presenter = hostActivity.getPresenter();
            if(presenter != null) {
               presenter.onSessionExpired();
            }
         }

         ComponentActivity activity = this.getActivity();
         if(activity != null) {
            activity.onBackPressed();
         }
         return;
      }

      String state;
      // tvCancel marks the selected tasks CHECKED and tvDecision marks them ARCHIVE; either way
      // they are no longer DONE and drop out of this list.
      if(viewId != null && viewId.intValue() == R.id.tvCancel) {
         state = Constants.TaskState.Companion.getCHECKED();
      } else if(viewId != null && viewId.intValue() == R.id.tvDecision) {
         state = Constants.TaskState.Companion.getARCHIVE();
      } else {
         if(viewId == null || viewId.intValue() != R.id.txt_content_right) {
            return;
         }

         // Flips the flag; for example, with three items all selected, allSelected becomes false
         // and each of the three is deselected.
         this.allSelected ^= true;
         if(!CommonUtilKt.isJUnitTest()) {
            BaseListAdapter listAdapter = this.adapter;
            this.tasks = listAdapter != null ? listAdapter.getItems() : null;
         }

         List<? extends Task> currentTasks = this.tasks;
         if(currentTasks != null) {
            for(Task task : currentTasks) {
               boolean select = task.isSelect();
               boolean selectAll = this.allSelected;
               // Only tasks whose selection differs from the new flag are touched, so afterwards
               // every task matches allSelected.
               if(select == !selectAll) {
                  task.setSelect(selectAll);
               }
            }
         }

         DebugLog.INSTANCE.d(String.valueOf(this.tasks));
         RecyclerView.Adapter recyclerAdapter = this.adapter;
         if(recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
         }

         this.updateSelectAllButton();
         return;
      }

      this.changeStateOfSelected(state);
   }

   @Override
   public final void onItemChanged(int pos) {
      if(!CommonUtilKt.isJUnitTest()) {
         RecyclerView.Adapter recyclerAdapter = this.adapter;
         if(recyclerAdapter != null) {
            recyclerAdapter.notifyItemChanged(pos);
         }

         BaseListAdapter listAdapter = this.adapter;
         Task unselectedTask = null;
         if(listAdapter != null) {
            Iterable items = listAdapter.getItems();
            if(items != null) {
               for(Object item : items) {
                  if(!((Task)item).isSelect()) {
                     unselectedTask = (Task)item;
                     break;
                  }
               }
            }
         }

         // unselectedTask stays null when the loop finds no unselected item.
         this.allSelected = unselectedTask == null;
         this.updateSelectAllButton();
      }
   }

   /**
    * Puts the task count, 0 for a null list, into the title string resource. A null or empty list
    * hides the toolbar's right-hand views; otherwise the select-all text and the action icons are
    * shown.
    */
   public final void updateTitle(List<? extends Task> tasks) {
      CustomToolbar toolbar = (CustomToolbar)this.findCachedView(R.id.toolbar);
      String title = this.getResources().getString(R.string.title_box_achievement);
      Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.st\u2026ng.title_box_achievement)");
      String formatted = String.format(title, Arrays.copyOf(new Object[]{Integer.valueOf(tasks != null ? tasks.size() : 0)}, 1));
      Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
      toolbar.setTitleBlack(formatted);
      boolean isEmpty = tasks == null || tasks.isEmpty();
      CustomToolbar rightToolbar = (CustomToolbar)this.findCachedView(R.id.toolbar);
      if(isEmpty) {
         rightToolbar.hideRightViews();
      } else {
         ((TextView)rightToolbar.findCachedView(R.id.txt_content_right)).setVisibility(View.VISIBLE);
         ((LinearLayout)rightToolbar.findCachedView(R.id.ll_image_action)).setVisibility(View.VISIBLE);
      }
   }

   /**
    * Replaces the adapter contents with the given list; it is skipped under JUnit.
    */
   public final void updateAdapter(List<? extends Task> tasks) {
      if(!CommonUtilKt.isJUnitTest()) {
         BaseListAdapter listAdapter = this.adapter;
         if(listAdapter != null) {
            listAdapter.clearItems();
            listAdapter.addItems(tasks);
         }

      }
   }

   /**
    * Sets the given state on each selected task and, outside JUnit, saves it through updateTask,
    * then rebuilds the list from the tasks still DONE. Example: with 5 DONE tasks, 2 selected and
    * ARCHIVE passed, those 2 become ARCHIVE, and the adapter and title show 3.
    */
   public final void changeStateOfSelected(String type) {
      Intrinsics.checkNotNullParameter(type, "type");
      if(!CommonUtilKt.isJUnitTest()) {
         BaseListAdapter listAdapter = this.adapter;
         this.tasks = listAdapter != null ? listAdapter.getItems() : null;
      }

      List<? extends Task> currentTasks = this.tasks;
      if(currentTasks != null) {
         for(Task task : currentTasks) {
            if(task.isSelect()) {
               task.setState(type);
               if(!CommonUtilKt.isJUnitTest()) {
                  this.viewModel.updateTask(task);
               }
            }
         }
      }

      ArrayList<Task> doneTasks = null;
      List<? extends Task> updatedTasks = this.tasks;
      if(updatedTasks != null) {
         doneTasks = new ArrayList<>();
         for(Task task : updatedTasks) {
            if(Intrinsics.areEqual(task.getState(), Constants.TaskState.Companion.getDONE())) {
               doneTasks.add(task);
            }
         }
      }

      // doneTasks is null only when tasks is null; the adapter is then left alone, but the title
      // still shows 0 and hides the right-hand views.
      if(doneTasks != null) {
         this.updateAdapter(doneTasks);
      }

      this.updateTitle(doneTasks);
      DebugLog.INSTANCE.d(String.valueOf(this.tasks));
   }

   /**
    * Shows the de-select label while allSelected is true, otherwise the select-all label.
    */
   public final void updateSelectAllButton() {
      String label;
      if(this.allSelected) {
         CustomToolbar toolbar = (CustomToolbar)this.findCachedView(R.id.toolbar);
         label = this.getResources().getString(R.string.btn_de_select_all_list_box_achievement);
         Intrinsics.checkNotNullExpressionValue(label, "resources.getString(R.st…all_list_box_achievement)");
         toolbar.setContextRight(label);
      } else {
         CustomToolbar toolbar = (CustomToolbar)this.findCachedView(R.id.toolbar);
         label = this.getResources().getString(R.string.btn_select_all_list_box_achievement);
         Intrinsics.checkNotNullExpressionValue(label, "resources.getString(R.st…all_list_box_achievement)");
         toolbar.setContextRight(label);
      }
   }

   public AchievementBoxFragment() {
      this.viewCache17 = new LinkedHashMap();
      // Lazily create the shared factory (double-checked locking)
      ServiceLocator module = ServiceLocator.instance;
      if(module == null) {
         synchronized(ServiceLocator.class) {
            module = ServiceLocator.instance;
            if(module == null) {
               module = new ServiceLocator(new TermRepository(), new EventRepository(), new SignInRepository(),
                       new SettingRepository(), new TagSettingRepository(), new SupportSettingRepository(),
                       new PrintRepository(), new ImageDownloaderRepository());
               ServiceLocator.instance = module;
            }
         }
      }
      // Each fragment asks the locator for its own view model reference.
      this.viewModel = module.get(EventRepeatSync.class);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Stops the cache from returning views of a destroyed view hierarchy after the view is
      // recreated.
      LinkedHashMap viewCache = this.viewCache17;
      if(viewCache != null) {
         viewCache.clear();
      }

   }
}
