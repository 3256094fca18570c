/*
 * Defines a Realm model object holding a campaign's signup settings: project and campaign ids,
 * campaign name, status, two int timestamps for availability and expiration, and the exp and
 * version ints. No field carries @PrimaryKey, so nothing here stops several stored configs from
 * sharing the same campaign id. Public getters and setters are thin wrappers over the
 * realmGet$/realmSet$ pair, which is the path a Realm proxy subclass overrides. All construction
 * ends in the eight-argument constructor.
 */
package jp.co.draratia.prm.data.local.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.jp_co_draratia_prm_data_local_data_SignupConfigRealmProxyInterface;

public class SignupConfig extends RealmObject implements jp_co_draratia_prm_data_local_data_SignupConfigRealmProxyInterface {
    /**
     * Stored as an int, unlike the long signupTimestamp in SignupEvent, so it is limited to the
     * 32-bit signed range; expirationTimestamp has the same limit.
     */
    private int availabilityTimestamp;
    private String campaignId;
    private String campaignName;
    private int exp;
    private int expirationTimestamp;
    private String projectId;
    private String status;
    private int version;

    public SignupConfig() {
        // Mask 255 sets all eight low bits, one per value argument, so the four strings become
        // null and the four ints become 0.
        this(null, null, 0, 0, null, null, 0, 0, 255, null);
        // The check succeeds only for a Realm proxy instance; a plain object made with new skips
        // it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final String getProjectId() {
        return realmGet$projectId();
    }

    public final void setProjectId(String projectId) {
        realmSet$projectId(projectId);
    }

    public final String getCampaignId() {
        return realmGet$campaignId();
    }

    public final void setCampaignId(String campaignId) {
        realmSet$campaignId(campaignId);
    }

    public final int getAvailabilityTimestamp() {
        return realmGet$availabilityTimestamp();
    }

    public final void setAvailabilityTimestamp(int availabilityTimestamp) {
        realmSet$availabilityTimestamp(availabilityTimestamp);
    }

    public final int getExpirationTimestamp() {
        return realmGet$expirationTimestamp();
    }

    public final void setExpirationTimestamp(int expirationTimestamp) {
        realmSet$expirationTimestamp(expirationTimestamp);
    }

    public final String getCampaignName() {
        return realmGet$campaignName();
    }

    public final void setCampaignName(String campaignName) {
        realmSet$campaignName(campaignName);
    }

    public final String getStatus() {
        return realmGet$status();
    }

    public final void setStatus(String status) {
        realmSet$status(status);
    }

    public final int getExp() {
        return realmGet$exp();
    }

    public final void setExp(int exp) {
        realmSet$exp(exp);
    }

    public final int getVersion() {
        return realmGet$version();
    }

    public final void setVersion(int version) {
        realmSet$version(version);
    }

    /**
     * Arguments come in a different order from the field declarations: projectId, campaignId, the
     * two timestamps, campaignName, status, exp, version. Several neighbouring arguments share a
     * type, so a swapped positional call still compiles and silently stores values in the wrong
     * fields.
     */
    public SignupConfig(String projectId, String campaignId, int availabilityTimestamp, int expirationTimestamp, String campaignName, String status, int exp, int version) {
        // The context is injected before the setters run, so a proxy instance has it when
        // realmSet$ is first called.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$projectId(projectId);
        realmSet$campaignId(campaignId);
        realmSet$availabilityTimestamp(availabilityTimestamp);
        realmSet$expirationTimestamp(expirationTimestamp);
        realmSet$campaignName(campaignName);
        realmSet$status(status);
        realmSet$exp(exp);
        realmSet$version(version);
    }

    // Default-arguments constructor: every bit set in mask replaces that argument with its default.
    public SignupConfig(String projectId, String campaignId, int availabilityTimestamp, int expirationTimestamp, String campaignName, String status, int exp, int version, int mask, DefaultConstructorMarker dialogResultListener) {
        // Bit values follow argument position: 1 projectId, 2 campaignId, 4 availabilityTimestamp,
        // 8 expirationTimestamp, 16 campaignName, 32 status, 64 exp, 128 version. Example: mask 12
        // (4 + 8) zeroes both timestamps and keeps the other six arguments as passed.
        this((mask & 1) != 0 ? null : projectId, (mask & 2) != 0 ? null : campaignId, (mask & 4) != 0 ? 0 : availabilityTimestamp, (mask & 8) != 0 ? 0 : expirationTimestamp, (mask & 16) != 0 ? null : campaignName, (mask & 32) != 0 ? null : status, (mask & 64) != 0 ? 0 : exp, (mask & 128) != 0 ? 0 : version);
        // The proxy check repeats after delegation; for a plain instance it does nothing.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * On a plain instance these overrides only read or write the backing field; they implement the
     * proxy interface that a proxy subclass replaces.
     */
    @Override
    public int realmGet$version() {
        return this.version;
    }

    @Override
    public void realmSet$version(int version) {
        this.version = version;
    }

    @Override
    public int realmGet$availabilityTimestamp() {
        return this.availabilityTimestamp;
    }

    @Override
    public void realmSet$availabilityTimestamp(int availabilityTimestamp) {
        this.availabilityTimestamp = availabilityTimestamp;
    }

    @Override
    public int realmGet$expirationTimestamp() {
        return this.expirationTimestamp;
    }

    @Override
    public void realmSet$expirationTimestamp(int expirationTimestamp) {
        this.expirationTimestamp = expirationTimestamp;
    }

    @Override
    public String realmGet$campaignId() {
        return this.campaignId;
    }

    @Override
    public void realmSet$campaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    @Override
    public int realmGet$exp() {
        return this.exp;
    }

    @Override
    public void realmSet$exp(int exp) {
        this.exp = exp;
    }

    @Override
    public String realmGet$status() {
        return this.status;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public String realmGet$projectId() {
        return this.projectId;
    }

    @Override
    public void realmSet$projectId(String projectId) {
        this.projectId = projectId;
    }

    @Override
    public String realmGet$campaignName() {
        return this.campaignName;
    }

    @Override
    public void realmSet$campaignName(String campaignName) {
        this.campaignName = campaignName;
    }
}
