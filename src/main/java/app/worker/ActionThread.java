package app.worker;

import bd.a_2;

import pc.t_2;

public final class ActionThread extends Thread {
   public final a_2<t_2> action;

   public ActionThread(a_2<t_2> action) {
      super();
      this.action = action;
   }

   /**
    * Runs the wrapped action once on this new thread.
    */
   @Override
   public final void run() {
      this.action.invoke();
   }
}
