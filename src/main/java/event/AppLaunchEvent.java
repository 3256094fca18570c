package event;

import java.util.Map;

import app.analytics.AnalyticsEvent;

/**
 * Sent by BaseApplication once per process start, after the KARTE set-up. Its name in the build
 * this was taken from is not known; "app_launch" is this tree's choice.
 */
public final class AppLaunchEvent extends AnalyticsEvent {
    public AppLaunchEvent() {
        super(() -> "app_launch", (Map<String, ?>) null);
    }
}
