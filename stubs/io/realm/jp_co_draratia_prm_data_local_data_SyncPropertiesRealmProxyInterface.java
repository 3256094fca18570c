// Stands in for the interface Realm's annotation processor generates for SyncProperties: one
// realmGet$/realmSet$ pair per stored field, which the model implements.
package io.realm;

public interface jp_co_draratia_prm_data_local_data_SyncPropertiesRealmProxyInterface {
    long realmGet$groupLastFetched();
    void realmSet$groupLastFetched(long groupLastFetched);
    long realmGet$informationLastFetched();
    void realmSet$informationLastFetched(long informationLastFetched);
    String realmGet$projectId();
    void realmSet$projectId(String projectId);
}
