/*
 * Holds one revision of the terms text and privacy policy link as a Realm object that Gson can
 * also map to and from JSON. Every field carries @SerializedName and @Expose, so Gson reads and
 * writes it under the given key, and revision is the primary key. Accessors go through
 * realmGet$/realmSet$ pairs, and the constructors inject the proxy context before setting
 * anything.
 */
package jp.co.draratia.prm.data.local.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.jp_co_draratia_prm_data_local_data_TermsRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class Terms extends RealmObject implements jp_co_draratia_prm_data_local_data_TermsRealmProxyInterface {
    /**
     * Primary key, so Realm keeps one stored Terms per revision; the JSON key matches the field
     * name.
     */
    @SerializedName("revision")
    @Expose
    @PrimaryKey
    private Integer revision;
    /**
     * Read from the JSON key createdAt, not createdTimestamp; as a primitive it holds 0 when
     * defaulted.
     */
    @SerializedName("createdAt")
    @Expose
    private long createdTimestamp;
    /**
     * Boxed, so a missing value stays null and is kept apart from false.
     */
    @SerializedName("agreeRequired")
    @Expose
    private Boolean agreeRequired;
    @SerializedName("termsOfService")
    @Expose
    private String termsOfService;
    @SerializedName("privacyPolicyUrl") @Expose
    private String privacyPolicyUrl;

    public Terms(Integer revision, long createdTimestamp, Boolean agreeRequired, String termsOfService, String privacyPolicyUrl) {
        super();
        // Injected before the realmSet$ calls so that a proxy subclass's overriding setters run
        // with its context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$revision(revision);
        realmSet$createdTimestamp(createdTimestamp);
        realmSet$agreeRequired(agreeRequired);
        realmSet$termsOfService(termsOfService);
        realmSet$privacyPolicyUrl(privacyPolicyUrl);
    }

    // Each set bit of mask replaces the matching parameter with its default value.
    public Terms(Integer revision, long createdTimestamp, Boolean agreeRequired, String termsOfService,
                 String privacyPolicyUrl, int mask, DefaultConstructorMarker marker) {
        // Bit 2 is the only one whose default is not null: it gives 0 for the primitive
        // createdTimestamp.
        this((mask & 1) != 0 ? null : revision, (mask & 2) != 0 ? 0L : createdTimestamp,
                (mask & 4) != 0 ? null : agreeRequired, (mask & 8) != 0 ? null : termsOfService,
                (mask & 0x10) != 0 ? null : privacyPolicyUrl);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Accessors delegate to realmGet$/realmSet$ so that a proxy subclass's overrides replace the
     * plain field access.
     */
    public final Integer getRevision() {
        return realmGet$revision();
    }

    public final void setRevision(Integer revision) {
        realmSet$revision(revision);
    }

    public final long getCreatedTimestamp() {
        return realmGet$createdTimestamp();
    }

    public final void setCreatedTimestamp(long createdTimestamp) {
        realmSet$createdTimestamp(createdTimestamp);
    }

    public final Boolean getAgreeRequired() {
        return realmGet$agreeRequired();
    }

    public final void setAgreeRequired(Boolean agreeRequired) {
        realmSet$agreeRequired(agreeRequired);
    }

    public final String getTermsOfService() {
        return realmGet$termsOfService();
    }

    public final void setTermsOfService(String termsOfService) {
        realmSet$termsOfService(termsOfService);
    }

    public final String getPrivacyPolicyUrl() {
        return realmGet$privacyPolicyUrl();
    }

    public final void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        realmSet$privacyPolicyUrl(privacyPolicyUrl);
    }

    public Terms() {
        // Mask 31 is 0x1F, with all five bits set, so every field is null except createdTimestamp,
        // which is 0; this gives Gson and Realm an argument-free way to create an empty instance.
        this(null, 0L, null, null, null, 31, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Interface implementations that read or write the matching field directly on a plain
     * instance.
     */
    @Override
    public Integer realmGet$revision() {
        return this.revision;
    }

    @Override
    public void realmSet$revision(Integer value) {
        this.revision = value;
    }

    @Override
    public long realmGet$createdTimestamp() {
        return this.createdTimestamp;
    }

    @Override
    public void realmSet$createdTimestamp(long value) {
        this.createdTimestamp = value;
    }

    @Override
    public Boolean realmGet$agreeRequired() {
        return this.agreeRequired;
    }

    @Override
    public void realmSet$agreeRequired(Boolean value) {
        this.agreeRequired = value;
    }

    @Override
    public String realmGet$termsOfService() {
        return this.termsOfService;
    }

    @Override
    public void realmSet$termsOfService(String value) {
        this.termsOfService = value;
    }

    @Override
    public String realmGet$privacyPolicyUrl() {
        return this.privacyPolicyUrl;
    }

    @Override
    public void realmSet$privacyPolicyUrl(String value) {
        this.privacyPolicyUrl = value;
    }
}
