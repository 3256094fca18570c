// Stands in for the interface Realm's annotation processor generates for Terms: one
// realmGet$/realmSet$ pair per stored field, which the model implements.
package io.realm;

public interface jp_co_draratia_prm_data_local_data_TermsRealmProxyInterface {
    Integer realmGet$revision();
    void realmSet$revision(Integer value);
    long realmGet$createdTimestamp();
    void realmSet$createdTimestamp(long value);
    Boolean realmGet$agreeRequired();
    void realmSet$agreeRequired(Boolean value);
    String realmGet$termsOfService();
    void realmSet$termsOfService(String value);
    String realmGet$privacyPolicyUrl();
    void realmSet$privacyPolicyUrl(String value);
}
