/*
 * Push-related analytics event names, each holding the fixed string that getValue returns through
 * EventValue.
 */
package app.push;

import app.analytics.EventValue;

public enum PushEventType implements EventValue {
    MessageReached("_message_reached"),
    MessageIgnored("_message_ignored"),
    MassPushClick("mass_push_click"),
    PluginNativeAppIdentify("plugin_native_app_identify"), //プラグイン
    ;


    private final String value;

    PushEventType(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return this.value;
    }
}
