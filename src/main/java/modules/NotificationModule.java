package modules;

import android.content.Intent;

import app.analytics.AnalyticsEvent;
import app.analytics.EventSender;
import app.modules.IntentHandler;
import app.push2.PushIntent;

/**
 * Sends the click event of a KARTE notification when the activity it opened starts, then removes
 * the krt_* extras so the click is counted once.
 */
public final class NotificationModule implements IntentHandler {
    public static final NotificationModule INSTANCE = new NotificationModule();

    @Override
    public String getName() {
        return "notifications";
    }

    @Override
    public void handle(Intent intent) {
        if (intent == null) {
            return;
        }
        PushIntent pushIntent = new PushIntent(intent);
        if (!pushIntent.isPushOrMass || pushIntent.event == null) {
            return;
        }
        String name = pushIntent.event.getValue();
        EventSender.Companion.track(new AnalyticsEvent(() -> name, pushIntent.eventValues), null, null);
        pushIntent.clearExtras();
    }
}
