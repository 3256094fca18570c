/*
 * App lifecycle event names; each value is lowercase letters and underscores without a leading
 * "_", so AnalyticsEvent accepts it as a valid name.
 */
package app.analytics;

public enum NativeAppEvent implements EventValue {
    NativeAppInstall("native_app_install"),
    NativeAppUpdate("native_app_update"),
    NativeAppOpen("native_app_open"),
    NativeAppForeground("native_app_foreground"),
    NativeAppBackground("native_app_background"),
    NativeAppRenewVisitorId("native_app_renew_visitor_id");
    
    private final String value;

    private NativeAppEvent(String value2) {
        this.value = value2;
    }

    public String getValue() {
        return this.value;
    }
}
