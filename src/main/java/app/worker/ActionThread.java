/*
 * A Thread that runs its stored Kotlin Function0 when started; a null action makes run throw.
 */
package app.worker;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ActionThread extends Thread {
   public final Function0<Unit> action;

   public ActionThread(Function0<Unit> action) {
      super();
      this.action = action;
   }

   @Override
   public final void run() {
      this.action.invoke();
   }
}
