// Stands in for the interface Realm's annotation processor generates for Event: one
// realmGet$/realmSet$ pair per stored field, which the model implements.
package io.realm;

public interface jp_co_draratia_prm_data_local_data_EventRealmProxyInterface {
    String realmGet$eventId();
    void realmSet$eventId(String eventId);
    String realmGet$title();
    void realmSet$title(String title);
    Long realmGet$startTimestamp();
    void realmSet$startTimestamp(Long startTimestamp);
    Long realmGet$endTimestamp();
    void realmSet$endTimestamp(Long endTimestamp);
    boolean realmGet$allDay();
    void realmSet$allDay(boolean allDay);
    /**
     * RealmList is raw here, where Realm's generated interface declares the list with its element
     * type.
     */
    RealmList realmGet$notifyTimestamps();
    void realmSet$notifyTimestamps(RealmList notifyTimestamps);
    String realmGet$colorId();
    void realmSet$colorId(String colorId);
    String realmGet$relationships();
    void realmSet$relationships(String relationships);
    RealmList realmGet$colorIds();
    void realmSet$colorIds(RealmList colorIds);
    String realmGet$colorCode();
    void realmSet$colorCode(String colorCode);
    String realmGet$parentEventId();
    void realmSet$parentEventId(String parentEventId);
    String realmGet$repeatRule();
    void realmSet$repeatRule(String repeatRule);
    long realmGet$createdTimestamp();
    void realmSet$createdTimestamp(long createdTimestamp);
    long realmGet$updatedTimestamp();
    void realmSet$updatedTimestamp(long updatedTimestamp);
    String realmGet$memo();
    void realmSet$memo(String memo);
}
