/*
 * Observes the task list for an AchievementBoxFragment and copies the tasks whose state equals
 * DONE into a new list. It passes that same list first to updateAdapter and then to updateTitle.
 */
package app.achievement;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.co.draratia.prm.data.local.data.Task;
import jp.co.draratia.prm.util.Constants;

import kotlin.jvm.internal.Intrinsics;

final public class TaskListObserver<T> implements Observer<T> {

   public TaskListObserver(AchievementBoxFragment boxfragment) {
      super();
      this.owner = boxfragment;
   }

   @Override
   public final void onChanged(T observable) {
      List list = (List)observable;
      AchievementBoxFragment boxfragment = this.owner;
      // A null list throws here.
      Intrinsics.checkNotNullParameter(list, "it");
      Iterable iterablelist = (Iterable)list;
      Collection collection = (Collection)(new ArrayList());

      for(Object object: iterablelist) {
         // Example: of five tasks with two DONE, the adapter gets 2 rows and the title shows 2.
         if(Intrinsics.areEqual(((Task)object).getState(), Constants.TaskState.Companion.getDONE())) {
            collection.add(object);
         }
      }

      boxfragment.updateAdapter((List)collection);
      boxfragment.updateTitle((List)collection);
   }
   public final AchievementBoxFragment owner;
}
