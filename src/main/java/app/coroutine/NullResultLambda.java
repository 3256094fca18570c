package app.coroutine;

import bd.q_2;

import cd.i_2;

public final class NullResultLambda extends i_2 implements q_2 {
   public static final NullResultLambda INSTANCE = new NullResultLambda();

   public NullResultLambda() {
      super(3);
   }

   /**
    * Always returns null whatever the three arguments are, so one shared instance is enough.
    */
   @Override
   public final Object d(Object first, Object second, Object third) {
      return null;
   }
}
