/*
 * Carries one provider entry for a user, which Gson parses from the keys providerId, providerName,
 * userId and sub. Its getters and setters read and replace each string unchanged.
 */
package jp.co.draratia.prm.data.model.entity.apiResponse.user;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UserProviderDataResponse {

    @Expose
    @SerializedName("providerId")
    private String providerId;

    @Expose
    @SerializedName("providerName")
    private String providerName;

    @Expose
    @SerializedName("userId")
    private String userId;

    @Expose
    @SerializedName("sub")
    private String sub;

    public UserProviderDataResponse() {
        // 15 sets the four low bits, so every field starts null.
        this(null, null, null, null, 15, null);
    }

    /**
     * Takes the arguments in field order: provider id, provider name, user id, then sub.
     */
    public UserProviderDataResponse(String str, String str2, String str3, String str4) {
        this.providerId = str;
        this.providerName = str2;
        this.userId = str3;
        this.sub = str4;
    }

    // Each set bit in mask replaces the matching argument with null.
    public UserProviderDataResponse(String str, String str2, String str3, String str4, int mask, DefaultConstructorMarker marker) {
        // Bits map to the parameters in order, from 1 for the first string to 8 for the fourth, so
        // mask 5 would null providerId and userId. The marker is not read.
        this((mask & 1) != 0 ? null : str,
                (mask & 2) != 0 ? null : str2,
                (mask & 4) != 0 ? null : str3,
                (mask & 8) != 0 ? null : str4);
    }

    public final String getProviderId() {
        return this.providerId;
    }

    public final String getProviderName() {
        return this.providerName;
    }

    public final String getSub() {
        return this.sub;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setProviderId(String str) {
        this.providerId = str;
    }

    public final void setProviderName(String str) {
        this.providerName = str;
    }

    public final void setSub(String str) {
        this.sub = str;
    }

    public final void setUserId(String str) {
        this.userId = str;
    }
}
