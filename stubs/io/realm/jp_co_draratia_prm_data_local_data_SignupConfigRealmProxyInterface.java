// Stands in for the interface Realm's annotation processor generates for SignupConfig: one
// realmGet$/realmSet$ pair per stored field, which the model implements.
package io.realm;

public interface jp_co_draratia_prm_data_local_data_SignupConfigRealmProxyInterface {
    int realmGet$availabilityTimestamp();
    void realmSet$availabilityTimestamp(int availabilityTimestamp);
    String realmGet$campaignId();
    void realmSet$campaignId(String campaignId);
    String realmGet$campaignName();
    void realmSet$campaignName(String campaignName);
    int realmGet$exp();
    void realmSet$exp(int exp);
    int realmGet$expirationTimestamp();
    void realmSet$expirationTimestamp(int expirationTimestamp);
    String realmGet$projectId();
    void realmSet$projectId(String projectId);
    String realmGet$status();
    void realmSet$status(String status);
    int realmGet$version();
    void realmSet$version(int version);
}
