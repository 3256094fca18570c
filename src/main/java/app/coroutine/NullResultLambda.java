/*
 * A stateless three-argument Kotlin function that ignores its arguments and always returns null;
 * INSTANCE is the shared copy.
 */
package app.coroutine;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

public final class NullResultLambda extends Lambda implements Function3 {
   public static final NullResultLambda INSTANCE = new NullResultLambda();

   public NullResultLambda() {
      super(3);
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      return null;
   }
}
