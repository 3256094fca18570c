// Stands in for the interface Realm's annotation processor generates for Print: one
// realmGet$/realmSet$ pair per stored field, which the model implements.
package io.realm;

public interface jp_co_draratia_prm_data_local_data_PrintRealmProxyInterface {
    String realmGet$printId();
    void realmSet$printId(String printId);
    String realmGet$title();
    void realmSet$title(String title);
    boolean realmGet$star();
    void realmSet$star(boolean star);
    String realmGet$colorId();
    void realmSet$colorId(String colorId);
    /**
     * RealmList is raw here, where Realm's generated interface declares each list with its element
     * type.
     */
    RealmList realmGet$tagIds();
    void realmSet$tagIds(RealmList tagIds);
    RealmList realmGet$images();
    void realmSet$images(RealmList images);
    String realmGet$relationships();
    void realmSet$relationships(String relationships);
    RealmList realmGet$colorIds();
    void realmSet$colorIds(RealmList colorIds);
    String realmGet$colorCode();
    void realmSet$colorCode(String colorCode);
    long realmGet$createdTimestamp();
    void realmSet$createdTimestamp(long createdTimestamp);
    long realmGet$updatedTimestamp();
    void realmSet$updatedTimestamp(long updatedTimestamp);
    long realmGet$printDate();
    void realmSet$printDate(long printDate);
    String realmGet$createUserId();
    void realmSet$createUserId(String createUserId);
    String realmGet$updateUserId();
    void realmSet$updateUserId(String updateUserId);
    String realmGet$status();
    void realmSet$status(String status);
    int realmGet$exp();
    void realmSet$exp(int exp);
    int realmGet$version();
    void realmSet$version(int version);
    String realmGet$imagePath();
    void realmSet$imagePath(String imagePath);
    String realmGet$memo();
    void realmSet$memo(String memo);
}
