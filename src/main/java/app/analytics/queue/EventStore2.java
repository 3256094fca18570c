/*
 * Contract for a store that filters AnalyticsEvents through accept and exposes a key and an
 * EventValue config.
 */
package app.analytics.queue;

import app.analytics.AnalyticsEvent;
import app.analytics.EventValue;

public interface EventStore2 {
  boolean accept(AnalyticsEvent event);
  String getKey();
  EventValue getConfig();
}
