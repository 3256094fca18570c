/*
 * Message model built from a JSON object with action, campaign and trigger parts, each filled in
 * place by readJson. The action wraps a VariableContent, so its variables list comes from the
 * action object, while campaign and trigger use their own parsing. Equality, hashing and text form
 * cover all three parts.
 */
package app.variables;


import app.analytics.Action;
import app.analytics.Campaign;
import app.analytics.JsonParser;
import app.analytics.Trigger;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class VariableMessage implements JsonParser {

    public final Action<VariableContent> action;

    public Campaign campaign;

    public Trigger trigger;

    public VariableMessage() {
        this(null, null, null, 7, null);
    }

    /**
     * Each instance starts with its own new Action, Campaign and Trigger, so parsing one message
     * never changes another's parts.
     */
    public VariableMessage(Action action, Campaign campaign, Trigger trigger, int i, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        Action<VariableContent> action2 = new Action<>(new VariableContent(null, 1, null));
        Campaign campaign2 = new Campaign();
        Trigger trigger2 = new Trigger();
        this.action = action2;
        this.campaign = campaign2;
        this.trigger = trigger2;
    }

    @Override
    public final String toString() {
        StringBuilder sbF = new StringBuilder("VariableMessage(action=");
        sbF.append(this.action);
        sbF.append(", campaign=");
        sbF.append(this.campaign);
        sbF.append(", trigger=");
        sbF.append(this.trigger);
        sbF.append(")");
        return sbF.toString();
    }

    @Override
    public final Object parse(JSONObject jSONObject) {
        return readJson(jSONObject);
    }

    public final VariableMessage readJson(JSONObject jSONObject) {
        JSONObject jSONObjectOptJSONObject;
        JSONObject jSONObjectOptJSONObject2;
        // A null input or a missing key passes null to each part's parser, so what survives is
        // left to those parsers.
        this.action.parse(jSONObject != null ? jSONObject.optJSONObject("action") : null);
        Campaign campaign = this.campaign;
        if (jSONObject != null) {
            jSONObjectOptJSONObject = jSONObject.optJSONObject("campaign");
        } else {
            jSONObjectOptJSONObject = null;
        }
        campaign.parseFields(jSONObjectOptJSONObject);
        Trigger trigger = this.trigger;
        if (jSONObject != null) {
            jSONObjectOptJSONObject2 = jSONObject.optJSONObject("trigger");
        } else {
            jSONObjectOptJSONObject2 = null;
        }
        // Only event_hashes is read from the trigger object; with no trigger object the field
        // becomes null, replacing any earlier value, and a trigger without the key gives an empty
        // string.
        trigger.eventHashes = jSONObjectOptJSONObject2 != null ? jSONObjectOptJSONObject2.optString("event_hashes") : null;
        return this;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof VariableMessage)) {
                return false;
            }
            VariableMessage variableMessage = (VariableMessage) other;
            if (!Intrinsics.areEqual(this.action, variableMessage.action)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.campaign, variableMessage.campaign)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.trigger, variableMessage.trigger)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Action<VariableContent> action = this.action;
        // Folds the three hashes as (h(action)·31 + h(campaign))·31 + h(trigger), counting null as
        // 0, consistent with equals comparing the same three fields.
        int iHashCode = (action != null ? action.hashCode() : 0) * 31;
        Campaign campaign = this.campaign;
        int iHashCode2 = (iHashCode + (campaign != null ? campaign.hashCode() : 0)) * 31;
        Trigger trigger = this.trigger;
        return iHashCode2 + (trigger != null ? trigger.hashCode() : 0);
    }
}
