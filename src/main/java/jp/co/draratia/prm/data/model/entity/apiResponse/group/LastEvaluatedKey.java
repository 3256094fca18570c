/*
 * Holds a pk, sk and updatedTimestamp triple read from JSON, each nullable and null by default.
 */
package jp.co.draratia.prm.data.model.entity.apiResponse.group;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Not final, unlike GroupResponse, but each accessor is final, so a subclass can add members
 * without overriding these.
 */
public class LastEvaluatedKey {
    @Expose
    @SerializedName("pk")
    private String pk;
    @Expose
    @SerializedName("sk")
    private String sk;
    @Expose
    @SerializedName("updatedTimestamp")
    private Long updatedTimestamp;

    /**
     * Mask 7 is binary 111, covering all three parameters, so every field starts null.
     */
    public LastEvaluatedKey() {
        this((String) null, (String) null, (Long) null, 7, (DefaultConstructorMarker) null);
    }

    /**
     * Takes sk before pk, the reverse of the field order; both are String, so swapped arguments
     * compile and store each value in the other field.
     */
    public LastEvaluatedKey(String sk, String pk, Long updatedTimestamp) {
        this.sk = sk;
        this.pk = pk;
        this.updatedTimestamp = updatedTimestamp;
    }

    // Uses the default value for every parameter whose bit is set in mask.
    public LastEvaluatedKey(String sk, String pk, Long updatedTimestamp, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : sk, (mask & 2) != 0 ? null : pk, (mask & 4) != 0 ? null : updatedTimestamp);
    }

    public final String getSk() {
        return this.sk;
    }

    public final void setSk(String sk) {
        this.sk = sk;
    }

    public final String getPk() {
        return this.pk;
    }

    public final void setPk(String pk) {
        this.pk = pk;
    }

    public final Long getUpdatedTimestamp() {
        return this.updatedTimestamp;
    }

    public final void setUpdatedTimestamp(Long updatedTimestamp) {
        this.updatedTimestamp = updatedTimestamp;
    }
}
