/*
 * Wraps the list of provider entries found under the data key. Gson fills the list, and callers
 * get or replace it as a whole.
 */
package jp.co.draratia.prm.data.model.entity.apiResponse.user;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class UserProviderResponse {

    @Expose
    @SerializedName("data")
    private List<UserProviderDataResponse> data;

    public UserProviderResponse() {
        // Mask 1 nulls the only argument, so data starts null until it is set or parsed.
        this(null, 1, null);
    }

    public UserProviderResponse(List<UserProviderDataResponse> list) {
        this.data = list;
    }

    // A set bit 1 in mask replaces the list with null.
    public UserProviderResponse(List list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : list);
    }

    public final List<UserProviderDataResponse> getData() {
        return this.data;
    }

    public final void setData(List<UserProviderDataResponse> list) {
        this.data = list;
    }
}
