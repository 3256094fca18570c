// Stands in for the interface Realm's annotation processor generates for SendRequest: one
// realmGet$/realmSet$ pair per stored field, which the model implements.
package io.realm;

public interface jp_co_draratia_prm_data_local_data_SendRequestRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String id);
    String realmGet$recordId();
    void realmSet$recordId(String recordId);
    String realmGet$table();
    void realmSet$table(String table);
    long realmGet$timestamp();
    void realmSet$timestamp(long timestamp);
    String realmGet$type();
    void realmSet$type(String type);
}
