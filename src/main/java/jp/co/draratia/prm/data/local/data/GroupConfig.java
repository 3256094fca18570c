/*
 * Holds one group's print limits, premium page address and latest purchase as a Realm row keyed by
 * groupId, plus two values that only the response carries. Stored fields are read and written
 * through their realmGet$/realmSet$ pairs, which the public getters and the one setter call, while
 * latestPurchaseInfo and users bypass them and are read straight from their fields. Callers that
 * must keep the purchase info write it as JSON through setLatestPurchaseInfoJson.
 */
package jp.co.draratia.prm.data.local.data;

import java.util.List;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import jp.co.draratia.prm.data.model.entity.apiResponse.group.LatestPurchaseInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Realm model of the group's print limits and purchase state, filled by Gson from the group
 * config response. latestPurchaseInfo and users come only from that response and are not stored;
 * the purchase info is kept as JSON in latestPurchaseInfoJson instead.
 */
public class GroupConfig extends RealmObject {
    @PrimaryKey
    private String groupId;
    /**
     * Boxed, so a missing count stays null rather than becoming 0, unlike the monthly purchase
     * limit below.
     */
    private Integer availableMaxPrintCount;
    private int purchaseAvailableMaxPrintCountByMonth;
    private String premiumWebUrl;
    private String latestPurchaseInfoJson;
    private LatestPurchaseInfo latestPurchaseInfo;
    private List<GroupUser> users;

    /**
     * Leaves every reference field null and the monthly limit 0 until something sets them.
     */
    public GroupConfig() {
    }

    // Default-arguments constructor: every bit set in mask replaces that argument with its default.
    public GroupConfig(String groupId, Integer availableMaxPrintCount, int purchaseAvailableMaxPrintCountByMonth, String premiumWebUrl, String latestPurchaseInfoJson, LatestPurchaseInfo latestPurchaseInfo, List<GroupUser> users, int mask, DefaultConstructorMarker marker) {
        // Example: mask 3 (bits 1 and 2) turns groupId and availableMaxPrintCount into null and
        // keeps the other five arguments as given.
        realmSet$groupId((mask & 1) != 0 ? null : groupId);
        realmSet$availableMaxPrintCount((mask & 2) != 0 ? null : availableMaxPrintCount);
        realmSet$purchaseAvailableMaxPrintCountByMonth((mask & 4) != 0 ? 0 : purchaseAvailableMaxPrintCountByMonth);
        realmSet$premiumWebUrl((mask & 8) != 0 ? null : premiumWebUrl);
        realmSet$latestPurchaseInfoJson((mask & 16) != 0 ? null : latestPurchaseInfoJson);
        // The two response-only values have no accessor pair, so they are assigned directly.
        this.latestPurchaseInfo = (mask & 32) != 0 ? null : latestPurchaseInfo;
        this.users = (mask & 64) != 0 ? null : users;
    }

    public final String getGroupId() {
        return realmGet$groupId();
    }

    public final Integer getAvailableMaxPrintCount() {
        return realmGet$availableMaxPrintCount();
    }

    public final int getPurchaseAvailableMaxPrintCountByMonth() {
        return realmGet$purchaseAvailableMaxPrintCountByMonth();
    }

    public final String getPremiumWebUrl() {
        return realmGet$premiumWebUrl();
    }

    public final String getLatestPurchaseInfoJson() {
        return realmGet$latestPurchaseInfoJson();
    }

    /**
     * The only setter among the plain accessors; every other stored value changes only through its
     * realmSet$ method or the constructor.
     */
    public final void setLatestPurchaseInfoJson(String latestPurchaseInfoJson) {
        realmSet$latestPurchaseInfoJson(latestPurchaseInfoJson);
    }

    public final LatestPurchaseInfo getLatestPurchaseInfo() {
        return latestPurchaseInfo;
    }

    public final List<GroupUser> getUsers() {
        return users;
    }

    /**
     * Each stored field has one realmGet$/realmSet$ pair below, and the plain getters above go
     * through these rather than reading the fields.
     */
    public String realmGet$groupId() {
        return groupId;
    }

    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    public Integer realmGet$availableMaxPrintCount() {
        return availableMaxPrintCount;
    }

    public void realmSet$availableMaxPrintCount(Integer availableMaxPrintCount) {
        this.availableMaxPrintCount = availableMaxPrintCount;
    }

    public int realmGet$purchaseAvailableMaxPrintCountByMonth() {
        return purchaseAvailableMaxPrintCountByMonth;
    }

    public void realmSet$purchaseAvailableMaxPrintCountByMonth(int purchaseAvailableMaxPrintCountByMonth) {
        this.purchaseAvailableMaxPrintCountByMonth = purchaseAvailableMaxPrintCountByMonth;
    }

    public String realmGet$premiumWebUrl() {
        return premiumWebUrl;
    }

    public void realmSet$premiumWebUrl(String premiumWebUrl) {
        this.premiumWebUrl = premiumWebUrl;
    }

    public String realmGet$latestPurchaseInfoJson() {
        return latestPurchaseInfoJson;
    }

    public void realmSet$latestPurchaseInfoJson(String latestPurchaseInfoJson) {
        this.latestPurchaseInfoJson = latestPurchaseInfoJson;
    }
}
