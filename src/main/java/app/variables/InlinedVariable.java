/*
 * Name/value pair read from a JSON object, with equality, hashing and text form built from both
 * fields. readJson fills the fields in place and returns the same instance, which is how
 * VariableContent builds each list entry.
 */
package app.variables;


import app.analytics.JsonParser;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class InlinedVariable implements JsonParser {

    public String name = null;

    public String value = null;

    public InlinedVariable() {
    }

    public InlinedVariable(String str, String str2, int i, kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    @Override
    public final String toString() {
        StringBuilder sbF = new StringBuilder("InlinedVariable(name=");
        sbF.append(this.name);
        sbF.append(", value=");
        return sbF.append(this.value).append(")").toString();
    }

    @Override
    public final Object parse(JSONObject jSONObject) {
        return readJson(jSONObject);
    }

    /**
     * A null object sets both fields to null, while a present object lacking a key gives an empty
     * string, as optString does not return null. Earlier values are always overwritten.
     */
    public final InlinedVariable readJson(JSONObject jSONObject) {
        String str;
        if (jSONObject != null) {
            str = jSONObject.optString("name");
        } else {
            str = null;
        }
        this.name = str;
        this.value = jSONObject != null ? jSONObject.optString("value") : null;
        return this;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof InlinedVariable)) {
                return false;
            }
            InlinedVariable inlinedVariable = (InlinedVariable) other;
            if (!Intrinsics.areEqual(this.name, inlinedVariable.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.value, inlinedVariable.value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.name;
        int iHashCode = str != null ? str.hashCode() : 0;
        String str2 = this.value;
        // Combines the two hashes as 31·h(name) + h(value), with null counting as 0, matching the
        // null-tolerant equals.
        return (iHashCode * 31) + (str2 != null ? str2.hashCode() : 0);
    }
}
