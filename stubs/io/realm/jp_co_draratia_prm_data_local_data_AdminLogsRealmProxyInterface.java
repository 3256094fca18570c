// Stands in for the interface Realm's annotation processor generates for AdminLogs: one
// realmGet$/realmSet$ pair per stored field, which the model implements.
package io.realm;

public interface jp_co_draratia_prm_data_local_data_AdminLogsRealmProxyInterface {
    String realmGet$operationId();
    void realmSet$operationId(String operationId);
    long realmGet$timestamp();
    void realmSet$timestamp(long timestamp);
    String realmGet$adminUserId();
    void realmSet$adminUserId(String adminUserId);
    String realmGet$action();
    void realmSet$action(String action);
    String realmGet$operation();
    void realmSet$operation(String operation);
    String realmGet$method();
    void realmSet$method(String method);
    String realmGet$userAgent();
    void realmSet$userAgent(String userAgent);
    String realmGet$ipAddress();
    void realmSet$ipAddress(String ipAddress);
    int realmGet$exp();
    void realmSet$exp(int exp);
    int realmGet$version();
    void realmSet$version(int version);
    long realmGet$treat();
    void realmSet$treat(long treat);
}
