// Stands in for the interface Realm's annotation processor generates for Color: one
// realmGet$/realmSet$ pair per stored field, which the model implements.
package io.realm;

public interface jp_co_draratia_prm_data_local_data_ColorRealmProxyInterface {
    String realmGet$colorId();
    void realmSet$colorId(String colorId);
    String realmGet$nickname();
    void realmSet$nickname(String nickname);
    Long realmGet$birthday();
    void realmSet$birthday(Long birthday);
    Integer realmGet$sex();
    void realmSet$sex(Integer sex);
    String realmGet$colorCode();
    void realmSet$colorCode(String colorCode);
    String realmGet$mimeType();
    void realmSet$mimeType(String mimeType);
    Long realmGet$createdTimestamp();
    void realmSet$createdTimestamp(Long createdTimestamp);
    Long realmGet$updatedTimestamp();
    void realmSet$updatedTimestamp(Long updatedTimestamp);
    String realmGet$createUserId();
    void realmSet$createUserId(String createUserId);
    String realmGet$updateUserId();
    void realmSet$updateUserId(String updateUserId);
    String realmGet$status();
    void realmSet$status(String status);
    Integer realmGet$exp();
    void realmSet$exp(Integer exp);
    Integer realmGet$version();
    void realmSet$version(Integer version);
    String realmGet$colorLabel();
    void realmSet$colorLabel(String colorLabel);
    Boolean realmGet$scanned();
    void realmSet$scanned(Boolean scanned);
    String realmGet$attachment();
    void realmSet$attachment(String attachment);
    Boolean realmGet$deleteImage();
    void realmSet$deleteImage(Boolean deleteImage);
}
