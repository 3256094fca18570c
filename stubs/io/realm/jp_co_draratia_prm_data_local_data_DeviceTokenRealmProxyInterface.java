// Stands in for the interface Realm's annotation processor generates for DeviceToken: one
// realmGet$/realmSet$ pair per stored field, which the model implements.
package io.realm;

public interface jp_co_draratia_prm_data_local_data_DeviceTokenRealmProxyInterface {
    String realmGet$groupId();
    void realmSet$groupId(String groupId);
    String realmGet$endpointArn();
    void realmSet$endpointArn(String endpointArn);
    String realmGet$deviceToken();
    void realmSet$deviceToken(String deviceToken);
    String realmGet$deviceFlag();
    void realmSet$deviceFlag(String deviceFlag);
    String realmGet$userId();
    void realmSet$userId(String userId);
    boolean realmGet$subscriptionArn();
    void realmSet$subscriptionArn(boolean subscriptionArn);
    int realmGet$exp();
    void realmSet$exp(int exp);
}
