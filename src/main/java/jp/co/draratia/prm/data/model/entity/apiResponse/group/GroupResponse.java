/*
 * Wraps a list of GroupDataResponse records together with a LastEvaluatedKey under the JSON keys
 * data and lastEvaluatedKey. Both start null from the no-arg constructor and stay null when their
 * key is absent.
 */
package jp.co.draratia.prm.data.model.entity.apiResponse.group;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GroupResponse {
    @Expose
    @SerializedName("data")
    private List<GroupDataResponse> data;
    @Expose
    @SerializedName("lastEvaluatedKey")
    private LastEvaluatedKey lastEvaluatedKey;

    /**
     * Mask 3 (binary 11) selects the default for both parameters, so data and lastEvaluatedKey
     * start as null.
     */
    public GroupResponse() {
        this((List) null, (LastEvaluatedKey) null, 3, (DefaultConstructorMarker) null);
    }

    public GroupResponse(List<GroupDataResponse> data, LastEvaluatedKey lastEvaluatedKey) {
        this.data = data;
        this.lastEvaluatedKey = lastEvaluatedKey;
    }

    // Uses the default value for every parameter whose bit is set in mask.
    public GroupResponse(List data, LastEvaluatedKey lastEvaluatedKey, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : data, (mask & 2) != 0 ? null : lastEvaluatedKey);
    }

    /**
     * Yields null, not an empty list, when no data key was parsed, so callers must check before
     * iterating.
     */
    public final List<GroupDataResponse> getData() {
        return this.data;
    }

    public final void setData(List<GroupDataResponse> data) {
        this.data = data;
    }

    public final LastEvaluatedKey getLastEvaluatedKey() {
        return this.lastEvaluatedKey;
    }

    public final void setLastEvaluatedKey(LastEvaluatedKey lastEvaluatedKey) {
        this.lastEvaluatedKey = lastEvaluatedKey;
    }
}
