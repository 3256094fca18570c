package app.variables;

import android.support.v4.media.c_2;

import app.analytics.a_2;
import app.analytics.f_2;
import app.analytics.g_2;
import app.analytics.t_2;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class VariableMessage implements g_2 {

    public final a_2<VariableContent> action;

    public f_2 campaign;

    public t_2 trigger;

    public VariableMessage() {
        this(null, null, null, 7, null);
    }

    /**
     * The arguments are not used. Every instance starts with its own fresh, non-null action,
     * campaign and trigger, which readJson then fills in place.
     */
    public VariableMessage(a_2 action, f_2 campaign, t_2 trigger, int i, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        a_2<VariableContent> action2 = new a_2<>(new VariableContent(null, 1, null), 59);
        f_2 campaign2 = new f_2(null, null, 3, null);
        t_2 trigger2 = new t_2(null, 1, null);
        this.action = action2;
        this.campaign = campaign2;
        this.trigger = trigger2;
    }

    @Override
    public final String toString() {
        StringBuilder sbF = c_2.m("VariableMessage(action=");
        sbF.append(this.action);
        sbF.append(", campaign=");
        sbF.append(this.campaign);
        sbF.append(", trigger=");
        sbF.append(this.trigger);
        sbF.append(")");
        return sbF.toString();
    }

    @Override
    public final Object a(JSONObject jSONObject) {
        return readJson(jSONObject);
    }

    /**
     * Null input or a missing section passes null on to that part, and the part decides what null
     * means. The same instance is returned.
     */
    public final VariableMessage readJson(JSONObject jSONObject) {
        JSONObject jSONObjectOptJSONObject;
        JSONObject jSONObjectOptJSONObject2;
        this.action.b(jSONObject != null ? jSONObject.optJSONObject("action") : null);
        f_2 campaign = this.campaign;
        if (jSONObject != null) {
            jSONObjectOptJSONObject = jSONObject.optJSONObject("campaign");
        } else {
            jSONObjectOptJSONObject = null;
        }
        campaign.b(jSONObjectOptJSONObject);
        t_2 trigger = this.trigger;
        if (jSONObject != null) {
            jSONObjectOptJSONObject2 = jSONObject.optJSONObject("trigger");
        } else {
            jSONObjectOptJSONObject2 = null;
        }
        // Only "event_hashes" is read from the trigger. A missing trigger object sets it to null,
        // while an object without the key gives an empty string.
        trigger.a = jSONObjectOptJSONObject2 != null ? jSONObjectOptJSONObject2.optString("event_hashes") : null;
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
        a_2<VariableContent> action = this.action;
        int iHashCode = (action != null ? action.hashCode() : 0) * 31;
        f_2 campaign = this.campaign;
        int iHashCode2 = (iHashCode + (campaign != null ? campaign.hashCode() : 0)) * 31;
        t_2 trigger = this.trigger;
        return iHashCode2 + (trigger != null ? trigger.hashCode() : 0);
    }
}
