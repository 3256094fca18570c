/*
 * Parses the inlined_variables array of a JSON object into a list of InlinedVariable, one per
 * element, and compares, hashes and prints by that list alone. The list starts empty and is
 * replaced only when parse finds the array, so a missing array or a null object keeps the previous
 * list.
 */
package app.variables;


import app.analytics.JsonParser;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;

public final class VariableContent implements JsonParser {

    public List<InlinedVariable> inlinedVariables;

    public VariableContent() {
        this(null, 1, null);
    }

    /**
     * Every construction starts with Kotlin's read-only empty list, so nothing may be added to it;
     * parse swaps in a new list instead.
     */
    public VariableContent(List<InlinedVariable> list, int i, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.inlinedVariables = CollectionsKt.emptyList();
    }

    @Override
    public final String toString() {
        StringBuilder sbF = new StringBuilder("Content(inlinedVariables=");
        sbF.append(this.inlinedVariables);
        sbF.append(")");
        return sbF.toString();
    }

    @Override
    public final Object parse(JSONObject jSONObject) {
        JSONArray jSONArrayOptJSONArray;
        if (jSONObject != null) {
            jSONArrayOptJSONArray = jSONObject.optJSONArray("inlined_variables");
        } else {
            jSONArrayOptJSONArray = null;
        }
        if (jSONArrayOptJSONArray != null) {
            ArrayList arrayList = new ArrayList();
            int length = jSONArrayOptJSONArray.length();
            for (int i = 0; i < length; i++) {
                InlinedVariable inlinedVariable = new InlinedVariable(null, null, 3, null);
                // optJSONObject gives null for a non-object element, and readJson then leaves both
                // fields null, so the list length always equals the array length; for example,
                // [{"name":"a"}, 5] yields two entries, the second with both fields null.
                inlinedVariable.readJson(jSONArrayOptJSONArray.optJSONObject(i));
                arrayList.add(inlinedVariable);
            }
            this.inlinedVariables = arrayList;
        }
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof VariableContent)) {
                return false;
            }
            VariableContent variableContent = (VariableContent) o;
            if (!Intrinsics.areEqual(this.inlinedVariables, variableContent.inlinedVariables)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        List<InlinedVariable> list = this.inlinedVariables;
        if (list != null) {
            return list.hashCode();
        }
        return 0;
    }
}
