/*
 * Defines a Realm model object recording one signup: the campaign it belongs to, the user id, a
 * long signup timestamp, a storage size and the exp and version ints. campaignId is the primary
 * key, so a Realm holds at most one SignupEvent per campaign id. Getters and setters delegate to
 * realmGet$/realmSet$ accessors over the private fields. The no-argument and mask constructors
 * only choose defaults and hand off to the six-argument constructor.
 */
package jp.co.draratia.prm.data.local.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.jp_co_draratia_prm_data_local_data_SignupEventRealmProxyInterface;

public class SignupEvent extends RealmObject implements jp_co_draratia_prm_data_local_data_SignupEventRealmProxyInterface {
    /**
     * As the primary key, a second event stored with the same campaignId meets the existing row
     * rather than adding another; the no-argument constructor leaves it null.
     */
    @PrimaryKey
    private String campaignId;
    private int exp;
    /**
     * Held as a long, whereas the timestamps in SignupConfig are int.
     */
    private long signupTimestamp;
    private int storageSize;
    private String userId;
    private int version;

    public SignupEvent() {
        // Mask 63 sets all six bits, so campaignId and userId become null, signupTimestamp becomes
        // 0L and the three ints become 0.
        this(null, null, 0, 0, 0, 0, 63, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final String getCampaignId() {
        return realmGet$campaignId();
    }

    public final void setCampaignId(String campaignId) {
        realmSet$campaignId(campaignId);
    }

    public final long getSignupTimestamp() {
        return realmGet$signupTimestamp();
    }

    public final void setSignupTimestamp(long signupTimestamp) {
        realmSet$signupTimestamp(signupTimestamp);
    }

    public final String getUserId() {
        return realmGet$userId();
    }

    public final void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public final int getStorageSize() {
        return realmGet$storageSize();
    }

    public final void setStorageSize(int storageSize) {
        realmSet$storageSize(storageSize);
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
     * Argument order differs from field order: campaignId, userId, signupTimestamp, storageSize,
     * exp, version. storageSize, exp and version are all int, so swapping them compiles without
     * complaint.
     */
    public SignupEvent(String campaignId, String userId, long signupTimestamp, int storageSize, int exp, int version) {
        // Injection happens before the setters so a proxy instance already has its context when
        // realmSet$ runs.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$campaignId(campaignId);
        realmSet$userId(userId);
        realmSet$signupTimestamp(signupTimestamp);
        realmSet$storageSize(storageSize);
        realmSet$exp(exp);
        realmSet$version(version);
    }

    // Default-arguments constructor: every bit set in mask replaces that argument with its default.
    public SignupEvent(String campaignId, String userId, long signupTimestamp, int storageSize, int exp, int version, int mask, DefaultConstructorMarker dialogResultListener) {
        // Bits by position: 1 campaignId, 2 userId, 4 signupTimestamp, 8 storageSize, 16 exp, 32
        // version. Example: mask 4 replaces only signupTimestamp with 0L and keeps the other five
        // as passed.
        this((mask & 1) != 0 ? null : campaignId, (mask & 2) != 0 ? null : userId, (mask & 4) != 0 ? 0L : signupTimestamp, (mask & 8) != 0 ? 0 : storageSize, (mask & 16) != 0 ? 0 : exp, (mask & 32) != 0 ? 0 : version);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * These overrides only touch the backing field on a plain instance; a proxy subclass overrides
     * them to use its own storage.
     */
    @Override
    public String realmGet$userId() {
        return this.userId;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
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
    public long realmGet$signupTimestamp() {
        return this.signupTimestamp;
    }

    @Override
    public void realmSet$signupTimestamp(long signupTimestamp) {
        this.signupTimestamp = signupTimestamp;
    }

    @Override
    public int realmGet$storageSize() {
        return this.storageSize;
    }

    @Override
    public void realmSet$storageSize(int storageSize) {
        this.storageSize = storageSize;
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
    public int realmGet$version() {
        return this.version;
    }

    @Override
    public void realmSet$version(int version) {
        this.version = version;
    }
}
