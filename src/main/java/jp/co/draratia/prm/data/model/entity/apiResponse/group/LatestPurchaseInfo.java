/*
 * Holds purchase details read from JSON: two status strings, an expiry value, a device string, a
 * user id and a trial flag. It has only a six-argument constructor and plain accessors, with no
 * defaults of its own.
 */
package jp.co.draratia.prm.data.model.entity.apiResponse.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LatestPurchaseInfo {
    @Expose
    @SerializedName("device")
    private String device;
    @Expose
    @SerializedName("expire")
    private Long expire;
    @Expose
    @SerializedName("notificationStatus")
    private String notificationStatus;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("isTrial")
    private Boolean isTrial;

    /**
     * Arguments arrive in a different order from the field declarations. notificationStatus and
     * status are adjacent Strings, as are device and userId, so a swapped pair compiles without
     * error.
     */
    public LatestPurchaseInfo(String notificationStatus, String status, Long expire, String device, String userId, Boolean isTrial) {
        this.notificationStatus = notificationStatus;
        this.status = status;
        this.expire = expire;
        this.device = device;
        this.userId = userId;
        this.isTrial = isTrial;
    }

    public final String getNotificationStatus() {
        return this.notificationStatus;
    }

    public final void setNotificationStatus(String notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final Long getExpire() {
        return this.expire;
    }

    public final void setExpire(Long expire) {
        this.expire = expire;
    }

    public final String getDevice() {
        return this.device;
    }

    public final void setDevice(String device) {
        this.device = device;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns a boxed Boolean, so the result can be null, and unboxing it in a condition then
     * throws NullPointerException; its setter is setTrial, not setIsTrial.
     */
    public final Boolean isTrial() {
        return this.isTrial;
    }

    public final void setTrial(Boolean isTrial) {
        this.isTrial = isTrial;
    }
}
