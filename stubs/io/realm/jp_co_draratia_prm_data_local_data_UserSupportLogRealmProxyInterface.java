// Stands in for the interface Realm's annotation processor generates for UserSupportLog: one
// realmGet$/realmSet$ pair per stored field, which the model implements.
package io.realm;

public interface jp_co_draratia_prm_data_local_data_UserSupportLogRealmProxyInterface {
    String realmGet$userId();
    void realmSet$userId(String userId);
    String realmGet$userSupportLogsId();
    void realmSet$userSupportLogsId(String userSupportLogsId);
    String realmGet$title();
    void realmSet$title(String title);
    String realmGet$comment();
    void realmSet$comment(String comment);
    long realmGet$createdTimestamp();
    void realmSet$createdTimestamp(long createdTimestamp);
    long realmGet$updatedTimestamp();
    void realmSet$updatedTimestamp(long updatedTimestamp);
    String realmGet$createAdminUserId();
    void realmSet$createAdminUserId(String createAdminUserId);
    String realmGet$updateAdminUserId();
    void realmSet$updateAdminUserId(String updateAdminUserId);
    String realmGet$status();
    void realmSet$status(String status);
    int realmGet$exp();
    void realmSet$exp(int exp);
    int realmGet$version();
    void realmSet$version(int version);
}
