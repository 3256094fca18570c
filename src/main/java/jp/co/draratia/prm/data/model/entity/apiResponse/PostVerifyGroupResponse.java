/*
 * Holds the group id and the inviting user's nickname returned when a group invitation is
 * verified, read from the JSON keys "inviteGroupId" and "inviteUserNickname". Both fields are
 * mutable and either may be null when its key is absent.
 */
package jp.co.draratia.prm.data.model.entity.apiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PostVerifyGroupResponse {
    @SerializedName("inviteGroupId") @Expose
    private String inviteGroupId;
    @SerializedName("inviteUserNickname") @Expose
    private String inviteUserNickname;

    /**
     * Starts with both values null.
     */
    public PostVerifyGroupResponse() { this(null, null); }

    public PostVerifyGroupResponse(String inviteGroupId, String inviteUserNickname) {
        this.inviteGroupId = inviteGroupId;
        this.inviteUserNickname = inviteUserNickname;
    }

    public final String getInviteGroupId() {
        return this.inviteGroupId;
    }

    public final String getInviteUserNickname() {
        return this.inviteUserNickname;
    }

    public final void setInviteGroupId(String inviteGroupId) {
        this.inviteGroupId = inviteGroupId;
    }

    public final void setInviteUserNickname(String inviteUserNickname) {
        this.inviteUserNickname = inviteUserNickname;
    }
}
