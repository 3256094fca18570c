/*
 * Supplies the string an event is named by, written as event_name.
 */
package app.analytics;

public interface EventValue {
    String getValue();
}
