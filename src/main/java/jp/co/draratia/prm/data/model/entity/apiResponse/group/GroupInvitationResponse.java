/*
 * Carries the invitation URL and expiry value from a group invitation response; each field is
 * optional and null when absent.
 */
package jp.co.draratia.prm.data.model.entity.apiResponse.group;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GroupInvitationResponse {
    @Expose
    @SerializedName("expire")
    private Long expire;
    @Expose
    @SerializedName("invitationUrl")
    private String invitationUrl;

    /**
     * Mask 3 is binary 11, setting both bits, so both fields start null and Gson fills in
     * whichever keys the JSON has.
     */
    public GroupInvitationResponse() {
        this((String) null, (Long) null, 3, (DefaultConstructorMarker) null);
    }

    /**
     * Stores both values as given, with null accepted for either.
     */
    public GroupInvitationResponse(String invitationUrl, Long expire) {
        this.invitationUrl = invitationUrl;
        this.expire = expire;
    }

    // Uses the default value for every parameter whose bit is set in mask.
    public GroupInvitationResponse(String invitationUrl, Long expire, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : invitationUrl, (mask & 2) != 0 ? null : expire);
    }

    public final String getInvitationUrl() {
        return this.invitationUrl;
    }

    public final void setInvitationUrl(String invitationUrl) {
        this.invitationUrl = invitationUrl;
    }

    public final Long getExpire() {
        return this.expire;
    }

    public final void setExpire(Long expire) {
        this.expire = expire;
    }
}
