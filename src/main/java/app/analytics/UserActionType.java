/*
 * User action event names, each plain lowercase, so AnalyticsEvent marks them valid.
 */
package app.analytics;

public enum UserActionType implements EventValue {
    View("view"),
    Identify("identify"),
    Attribute("attribute");
    
    private final String value;

    private UserActionType(String value2) {
        this.value = value2;
    }

    public String getValue() {
        return this.value;
    }
}
