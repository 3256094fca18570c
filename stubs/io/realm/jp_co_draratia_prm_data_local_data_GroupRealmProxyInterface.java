// Stands in for the interface Realm's annotation processor generates for Group: one
// realmGet$/realmSet$ pair per stored field, which the model implements.
package io.realm;

public interface jp_co_draratia_prm_data_local_data_GroupRealmProxyInterface {
    String realmGet$groupId();
    void realmSet$groupId(String groupId);
    String realmGet$eventId();
    void realmSet$eventId(String eventId);
    String realmGet$taskId();
    void realmSet$taskId(String taskId);
    String realmGet$printId();
    void realmSet$printId(String printId);
    String realmGet$imageId();
    void realmSet$imageId(String imageId);
    String realmGet$colorId();
    void realmSet$colorId(String colorId);
    String realmGet$tagId();
    void realmSet$tagId(String tagId);
}
