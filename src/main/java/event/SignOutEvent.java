package event;

import java.util.Map;

import app.analytics.AnalyticsEvent;

/**
 * Sent to KARTE by SettingAccountFragment when the user signs out, right after the visitor id is
 * renewed. Its name in the build this was taken from is not known; "sign_out" is this tree's
 * choice.
 */
public final class SignOutEvent extends AnalyticsEvent {
    public SignOutEvent() {
        super(() -> "sign_out", (Map<String, ?>) null);
    }
}
