// Stands in for the interface Realm's annotation processor generates for PrintImage: one
// realmGet$/realmSet$ pair per stored field, which the model implements.
package io.realm;

public interface jp_co_draratia_prm_data_local_data_PrintImageRealmProxyInterface {
    String realmGet$imageId();
    void realmSet$imageId(String imageId);
    String realmGet$printId();
    void realmSet$printId(String printId);
    long realmGet$fileSize();
    void realmSet$fileSize(long fileSize);
    String realmGet$mimeType();
    void realmSet$mimeType(String mimeType);
    String realmGet$orientation();
    void realmSet$orientation(String orientation);
    int realmGet$seq();
    void realmSet$seq(int seq);
    boolean realmGet$scanned();
    void realmSet$scanned(boolean scanned);
    boolean realmGet$cover();
    void realmSet$cover(boolean cover);
    long realmGet$createdTimestamp();
    void realmSet$createdTimestamp(long createdTimestamp);
    long realmGet$updatedTimestamp();
    void realmSet$updatedTimestamp(long updatedTimestamp);
    int realmGet$exp();
    void realmSet$exp(int exp);
}
