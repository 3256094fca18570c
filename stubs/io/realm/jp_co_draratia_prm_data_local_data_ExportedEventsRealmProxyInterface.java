// Stands in for the interface Realm's annotation processor generates for ExportedEvents: one
// realmGet$/realmSet$ pair per stored field, which the model implements.
package io.realm;

public interface jp_co_draratia_prm_data_local_data_ExportedEventsRealmProxyInterface {
    String realmGet$eventIdentifier();
    void realmSet$eventIdentifier(String eventIdentifier);
    String realmGet$exportedEventId();
    void realmSet$exportedEventId(String exportedEventId);
}
