// Stands in for the interface Realm's annotation processor generates for Suggest: one
// realmGet$/realmSet$ pair per stored field, which the model implements.
package io.realm;

public interface jp_co_draratia_prm_data_local_data_SuggestRealmProxyInterface {
    int realmGet$exp();
    void realmSet$exp(int exp);
    String realmGet$projectId();
    void realmSet$projectId(String projectId);
    String realmGet$skId();
    void realmSet$skId(String skId);
    String realmGet$status();
    void realmSet$status(String status);
    int realmGet$version();
    void realmSet$version(int version);
}
