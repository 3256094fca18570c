/*
 * Seven-second countdown that ticks each second. Each tick only logs the remaining milliseconds,
 * and when it finishes it calls the fragment's deleteTask to complete the pending removal.
 */
package app.achievement;

import android.os.CountDownTimer;

import jp.co.draratia.prm.util.DebugLog;

final public class UndoCountdownTimer extends CountDownTimer {

   public UndoCountdownTimer(TaskListFragment taskfragment) {
      // 7000 ms in total, with a tick every 1000 ms.
      super(7000L, 1000L);
      this.owner = taskfragment;
   }

   @Override
   public final void onFinish() {
      TaskListFragment taskfragment = this.owner;
      int i = TaskListFragment.FILTER_OFF;
      taskfragment.deleteTask();
   }

   @Override
   public final void onTick(long millisUntilFinished) {
      DebugLog log = DebugLog.INSTANCE;
      log.i("count time to delete=====:: " + millisUntilFinished);
   }
   public final TaskListFragment owner;
}
