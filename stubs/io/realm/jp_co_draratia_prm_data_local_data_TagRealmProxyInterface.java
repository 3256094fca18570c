// Stands in for the interface Realm's annotation processor generates for Tag: one
// realmGet$/realmSet$ pair per stored field, which the model implements.
package io.realm;

public interface jp_co_draratia_prm_data_local_data_TagRealmProxyInterface {
    String realmGet$createUserId();
    void realmSet$createUserId(String createUserId);
    Long realmGet$createdTimestamp();
    void realmSet$createdTimestamp(Long createdTimestamp);
    Integer realmGet$exp();
    void realmSet$exp(Integer exp);
    String realmGet$name();
    void realmSet$name(String name);
    String realmGet$status();
    void realmSet$status(String status);
    String realmGet$tagId();
    void realmSet$tagId(String tagId);
    String realmGet$updateUserId();
    void realmSet$updateUserId(String updateUserId);
    Long realmGet$updatedTimestamp();
    void realmSet$updatedTimestamp(Long updatedTimestamp);
    Integer realmGet$version();
    void realmSet$version(Integer version);
}
