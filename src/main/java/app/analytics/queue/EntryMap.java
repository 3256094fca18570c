/*
 * Holds one mutable map whose iteration follows insertion order.
 */
package app.analytics.queue;

import java.util.LinkedHashMap;

final public class EntryMap {
  public LinkedHashMap entries = new LinkedHashMap();
}
