/*
 * Shared empty-list constant and a null-safe check that is true only for a non-empty collection.
 */
package app.util2;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class CollectionUtils {
   public static final List EMPTY_LIST = Collections.emptyList();

   public static boolean isNotEmpty(Collection<?> c) {
      return !(c == null || c.isEmpty());
   }
}
