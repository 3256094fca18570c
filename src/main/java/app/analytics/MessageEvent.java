package app.analytics;

/**
 * Event names of in-app message delivery that AnalyticsEvent accepts despite the leading underscore.
 */
public enum MessageEvent implements EventValue {
    MessageReady("_message_ready"),
    MessageSuppressed("_message_suppressed");

    private final String value;

    MessageEvent(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return this.value;
    }
}
