/*
 * Shared sentinel states for continuations. Each one is a type-2 PageViewId, compared by identity,
 * and prints as its name in angle brackets, for example "<STATE_REG>".
 */
package app.coroutine;

import app.support.PageViewId;

public final class ContinuationState {
   public static final PageViewId stateReg;
   public static final PageViewId stateCompleted;
   public static final PageViewId stateCancelled;
   public static final PageViewId noResult;

   static {
      NullResultLambda nullResult = NullResultLambda.INSTANCE;
      stateReg = new PageViewId("STATE_REG", 2);
      stateCompleted = new PageViewId("STATE_COMPLETED", 2);
      stateCancelled = new PageViewId("STATE_CANCELLED", 2);
      noResult = new PageViewId("NO_RESULT", 2);
   }
}
