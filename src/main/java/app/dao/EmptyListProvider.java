/*
 * Supplies a typed empty list from Collections.emptyList for callers and subclasses.
 */
package app.dao;

import java.util.Collections;
import java.util.List;

/** Empty list provider. */
public abstract class EmptyListProvider implements CacheMarker {
   public static <T> List<T> emptyList() {
      return Collections.emptyList();
   }
}
