// Stands in for the interface Realm's annotation processor generates for User: one
// realmGet$/realmSet$ pair per stored field, which the model implements.
package io.realm;

public interface jp_co_draratia_prm_data_local_data_UserRealmProxyInterface {
    String realmGet$userId();
    void realmSet$userId(String userId);
    Integer realmGet$sex();
    void realmSet$sex(Integer sex);
    Boolean realmGet$eventNotification();
    void realmSet$eventNotification(Boolean eventNotification);
    Boolean realmGet$taskNotification();
    void realmSet$taskNotification(Boolean taskNotification);
    Integer realmGet$taskNotifyBeforeDays();
    void realmSet$taskNotifyBeforeDays(Integer taskNotifyBeforeDays);
    Long realmGet$birthday();
    void realmSet$birthday(Long birthday);
    String realmGet$startDayOfWeek();
    void realmSet$startDayOfWeek(String startDayOfWeek);
    Boolean realmGet$holidayShow();
    void realmSet$holidayShow(Boolean holidayShow);
    Integer realmGet$termsOfServiceAgreedRevision();
    void realmSet$termsOfServiceAgreedRevision(Integer termsOfServiceAgreedRevision);
    String realmGet$signupCampaignId();
    void realmSet$signupCampaignId(String signupCampaignId);
    String realmGet$taskNotifyTime();
    void realmSet$taskNotifyTime(String taskNotifyTime);
    String realmGet$groupId();
    void realmSet$groupId(String groupId);
    String realmGet$nickname();
    void realmSet$nickname(String nickname);
    String realmGet$prefecture();
    void realmSet$prefecture(String prefecture);
    String realmGet$zipcode();
    void realmSet$zipcode(String zipcode);
    String realmGet$locality();
    void realmSet$locality(String locality);
    boolean realmGet$cameraAutoSave();
    void realmSet$cameraAutoSave(boolean cameraAutoSave);
}
