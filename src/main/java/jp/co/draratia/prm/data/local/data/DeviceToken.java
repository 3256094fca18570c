/*
 * Stores one record of a group id, endpoint, device token, flag, user id, a boolean and an int as
 * a Realm object keyed by groupId. Every field, unlike some in the color record, goes through the
 * realmGet$/realmSet$ pair, which a proxy subclass can override. The masked constructor fills
 * defaults, and the no-argument constructor uses it to build an all-default instance.
 */
package jp.co.draratia.prm.data.local.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.jp_co_draratia_prm_data_local_data_DeviceTokenRealmProxyInterface;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class DeviceToken extends RealmObject implements jp_co_draratia_prm_data_local_data_DeviceTokenRealmProxyInterface {
    /**
     * groupId is the primary key, and it is null in an instance built with the no-argument
     * constructor.
     */
    @PrimaryKey
    private String groupId;
    private String endpointArn;
    private String deviceToken;
    private String deviceFlag;
    private String userId;
    /**
     * Despite its name this is a primitive boolean, so it can never be null and defaults to false.
     */
    private boolean subscriptionArn;
    /**
     * Primitive int, so a missing value reads as 0 rather than null.
     */
    private int exp;

    public final String getDeviceFlag() {
        return realmGet$deviceFlag();
    }

    public final String getDeviceToken() {
        return realmGet$deviceToken();
    }

    public final String getEndpointArn() {
        return realmGet$endpointArn();
    }

    /**
     * Returns a primitive through realmGet$exp, so callers never need a null check.
     */
    public final int getExp() {
        return realmGet$exp();
    }

    public final String getGroupId() {
        return realmGet$groupId();
    }

    public final boolean getSubscriptionArn() {
        return realmGet$subscriptionArn();
    }

    public final String getUserId() {
        return realmGet$userId();
    }

    public final void setDeviceFlag(String deviceFlag) {
        realmSet$deviceFlag(deviceFlag);
    }

    public final void setDeviceToken(String deviceToken) {
        realmSet$deviceToken(deviceToken);
    }

    public final void setEndpointArn(String endpointArn) {
        realmSet$endpointArn(endpointArn);
    }

    public final void setExp(int exp) {
        realmSet$exp(exp);
    }

    public final void setGroupId(String groupId) {
        realmSet$groupId(groupId);
    }

    public final void setSubscriptionArn(boolean subscriptionArn) {
        realmSet$subscriptionArn(subscriptionArn);
    }

    public final void setUserId(String userId) {
        realmSet$userId(userId);
    }

    /**
     * The proxy check comes first so that a proxy subclass has its context before its overridden
     * realmSet$ methods receive the seven values, which are stored as given without checks.
     */
    public DeviceToken(String groupId, String endpointArn, String deviceToken, String deviceFlag, String userId, boolean subscriptionArn, int exp) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$groupId(groupId);
        realmSet$endpointArn(endpointArn);
        realmSet$deviceToken(deviceToken);
        realmSet$deviceFlag(deviceFlag);
        realmSet$userId(userId);
        realmSet$subscriptionArn(subscriptionArn);
        realmSet$exp(exp);
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public DeviceToken(String groupId, String endpointArn, String deviceToken, String deviceFlag, String userId, boolean subscriptionArn, int exp, int mask, DefaultConstructorMarker marker) {
        // The userId test is written the other way round, with a clear bit keeping the argument,
        // but it selects exactly as the other six tests do; set bits give null, false or 0.
        this((mask & 1) != 0 ? null : groupId, (mask & 2) != 0 ? null : endpointArn, (mask & 4) != 0 ? null : deviceToken, (mask & 8) != 0 ? null : deviceFlag, (mask & 16) == 0 ? userId : null, (mask & 32) != 0 ? false : subscriptionArn, (mask & 64) != 0 ? 0 : exp);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public DeviceToken() {
        // 127 is 2^7 - 1, covering all seven arguments, so groupId and the other strings become
        // null, subscriptionArn false and exp 0.
        this(null, null, null, null, null, false, 0, 127, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * These accessors read the backing fields, and every public getter above delegates to them.
     */
    @Override
    public String realmGet$deviceFlag() {
        return this.deviceFlag;
    }

    @Override
    public String realmGet$deviceToken() {
        return this.deviceToken;
    }

    @Override
    public String realmGet$endpointArn() {
        return this.endpointArn;
    }

    @Override
    public int realmGet$exp() {
        return this.exp;
    }

    @Override
    public String realmGet$groupId() {
        return this.groupId;
    }

    @Override
    public boolean realmGet$subscriptionArn() {
        return this.subscriptionArn;
    }

    @Override
    public String realmGet$userId() {
        return this.userId;
    }

    /**
     * These setters write the backing fields, and both the constructor and every public setter
     * delegate to them.
     */
    @Override
    public void realmSet$deviceFlag(String deviceFlag) {
        this.deviceFlag = deviceFlag;
    }

    @Override
    public void realmSet$deviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    @Override
    public void realmSet$endpointArn(String endpointArn) {
        this.endpointArn = endpointArn;
    }

    @Override
    public void realmSet$exp(int exp) {
        this.exp = exp;
    }

    @Override
    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void realmSet$subscriptionArn(boolean subscriptionArn) {
        this.subscriptionArn = subscriptionArn;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
