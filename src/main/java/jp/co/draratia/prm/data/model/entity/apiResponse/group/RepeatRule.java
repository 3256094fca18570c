/*
 * Holds a repeat rule parsed from JSON. Gson fills the eight exposed fields by their serialized
 * keys, and callers read or replace each one through plain getters and setters that apply no
 * checks or defaults. Every field is a nullable reference, so a key missing from the JSON leaves
 * its field null. The no-argument constructor builds an all-null rule through the masked
 * constructor.
 */
package jp.co.draratia.prm.data.model.entity.apiResponse.group;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class RepeatRule {

    @Expose
    @SerializedName("freq")
    private String freq;

    @Expose
    @SerializedName("until")
    private Long until;

    @Expose
    @SerializedName("interval")
    private Long interval;

    @Expose
    @SerializedName("byDay")
    private String byDay;

    @Expose
    @SerializedName("bySetPos")
    private String bySetPos;

    @Expose
    @SerializedName("byMonthDay")
    private String byMonthDay;

    @Expose
    @SerializedName("count")
    private Long count;

    /**
     * Null when the JSON has no exclusions key, while an empty array gives an empty list, so the
     * two states differ.
     */
    @Expose
    @SerializedName("exclusions")
    private ArrayList<Long> exclusions;


    public RepeatRule() {
        // 255 sets all eight low bits, so the masked constructor swaps every argument for null.
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    /**
     * Stores each argument as is and keeps the caller's list reference rather than a copy.
     */
    public RepeatRule(String freq, Long until, Long interval, String byDay, String bySetPos, String byMonthDay, Long count, ArrayList<Long> exclusions) {
        this.freq = freq;
        this.until = until;
        this.interval = interval;
        this.byDay = byDay;
        this.bySetPos = bySetPos;
        this.byMonthDay = byMonthDay;
        this.count = count;
        this.exclusions = exclusions;
    }

    // Each set bit in i replaces the matching argument with null.
    public RepeatRule(String freq, Long until, Long interval, String byDay, String bySetPos, String byMonthDay, Long count, ArrayList arrayList, int i, DefaultConstructorMarker marker) {
        // Bits follow the parameter order: 1 freq, 2 until, 4 interval, 8 byDay, 16 bySetPos, 32
        // byMonthDay, 64 count and 128 exclusions. For example, i = 6 nulls until and interval and
        // keeps the rest. The marker argument is not read.
        this((i & 1) != 0 ? null : freq, (i & 2) != 0 ? null : until, (i & 4) != 0 ? null : interval, (i & 8) != 0 ? null : byDay, (i & 16) != 0 ? null : bySetPos, (i & 32) != 0 ? null : byMonthDay, (i & 64) != 0 ? null : count, (i & 128) == 0 ? arrayList : null);
    }

    public final String getByDay() {
        return this.byDay;
    }

    public final String getByMonthDay() {
        return this.byMonthDay;
    }

    public final String getBySetPos() {
        return this.bySetPos;
    }

    public final Long getCount() {
        return this.count;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it also changes this rule.
     */
    public final ArrayList<Long> getExclusions() {
        return this.exclusions;
    }

    public final String getFreq() {
        return this.freq;
    }

    public final Long getInterval() {
        return this.interval;
    }

    public final Long getUntil() {
        return this.until;
    }

    public final void setByDay(String str) {
        this.byDay = str;
    }

    public final void setByMonthDay(String str) {
        this.byMonthDay = str;
    }

    public final void setBySetPos(String str) {
        this.bySetPos = str;
    }

    public final void setCount(Long count) {
        this.count = count;
    }

    public final void setExclusions(ArrayList<Long> arrayList) {
        this.exclusions = arrayList;
    }

    public final void setFreq(String str) {
        this.freq = str;
    }

    public final void setInterval(Long interval) {
        this.interval = interval;
    }

    public final void setUntil(Long until) {
        this.until = until;
    }
}
