/*
 * Single-constant enum that exposes a fixed event value string through the EventValue interface.
 */
package app.variables;

import app.analytics.EventValue;

public enum VariableFetchType implements EventValue {
    FetchVariables("_fetch_variables");

    private final String value;

    VariableFetchType(String str) {
        this.value = str;
    }

    @Override
    public String getValue() {
        return this.value;
    }
}
