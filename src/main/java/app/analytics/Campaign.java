/*
 * Holds a campaign's id and service action type read from a JSON object, with value-based equality
 * over those two fields.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class Campaign implements JsonParser {
    public String campaignId = null;
    public String serviceActionType = null;

    public Campaign() {
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Campaign(");
        sb.append("campaignId=");
        sb.append(this.campaignId);
        sb.append(", ");
        sb.append("serviceActionType=");
        sb.append(this.serviceActionType);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Fills this instance in place and returns it, so each call does not produce a fresh Campaign.
     */
    @Override
    public final Object parse(JSONObject jSONObject) {
        parseFields(jSONObject);
        return this;
    }

    public final Campaign parseFields(JSONObject jSONObject) {
        String str = null;
        // optString yields "" for an absent key, so the fields are null only when the whole object
        // is null.
        this.campaignId = jSONObject != null ? jSONObject.optString("_id") : null;
        if (jSONObject != null) {
            str = jSONObject.optString("service_action_type");
        }
        this.serviceActionType = str;
        return this;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Campaign) {
            Campaign campaign = (Campaign) obj;
            if (Intrinsics.areEqual(this.campaignId, campaign.campaignId) && Intrinsics.areEqual(this.serviceActionType, campaign.serviceActionType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Computes 31 * hash(campaignId) + hash(serviceActionType), with null counting as 0; two null
     * fields give 0, consistent with equals.
     */
    public final int hashCode() {
        String str = this.campaignId;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.serviceActionType;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }
}
