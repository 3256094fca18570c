// Stands in for the interface Realm's annotation processor generates for Task: one
// realmGet$/realmSet$ pair per stored field, which the model implements.
package io.realm;

public interface jp_co_draratia_prm_data_local_data_TaskRealmProxyInterface {
    String realmGet$taskId();
    void realmSet$taskId(String value);
    String realmGet$title();
    void realmSet$title(String value);
    String realmGet$eventId();
    void realmSet$eventId(String value);
    Long realmGet$timestamp();
    void realmSet$timestamp(Long value);
    String realmGet$taskType();
    void realmSet$taskType(String value);
    String realmGet$state();
    void realmSet$state(String value);
    Integer realmGet$sortNumber();
    void realmSet$sortNumber(Integer value);
    Long realmGet$createdTimestamp();
    void realmSet$createdTimestamp(Long value);
    long realmGet$updatedTimestamp();
    void realmSet$updatedTimestamp(long value);
    String realmGet$relationship();
    void realmSet$relationship(String value);
    String realmGet$taskList();
    void realmSet$taskList(String value);
    Integer realmGet$exp();
    void realmSet$exp(Integer value);
}
