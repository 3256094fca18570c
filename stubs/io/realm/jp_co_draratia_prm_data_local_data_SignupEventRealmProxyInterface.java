// Stands in for the interface Realm's annotation processor generates for SignupEvent: one
// realmGet$/realmSet$ pair per stored field, which the model implements.
package io.realm;

public interface jp_co_draratia_prm_data_local_data_SignupEventRealmProxyInterface {
    String realmGet$campaignId();
    void realmSet$campaignId(String campaignId);
    int realmGet$exp();
    void realmSet$exp(int exp);
    long realmGet$signupTimestamp();
    void realmSet$signupTimestamp(long signupTimestamp);
    int realmGet$storageSize();
    void realmSet$storageSize(int storageSize);
    String realmGet$userId();
    void realmSet$userId(String userId);
    int realmGet$version();
    void realmSet$version(int version);
}
