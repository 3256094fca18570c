/*
 * Reads push-related extras from an intent once, in the constructor, into final fields, and can
 * later strip those extras or restore the intent's target component. The fields keep their values
 * after clearExtras, because they were copied when the object was built.
 */
package app.push2;

import android.content.ComponentName;
import android.content.Intent;

import java.util.Map;
import java.util.Objects;

import util.EventWidgetHelper;

public final class PushIntent implements IntentWrapper {
    public final String campaignId;
    public final PushAction event;
    public final Map<String, Object> eventValues;
    public final Intent intent;
    public final boolean isPushOrMass;
    public final boolean massPushFlag;
    public final String massPushNotification;
    public final boolean pushFlag;
    public final String pushNotification;
    public final String shortenId;

    public PushIntent(Intent intent2) {
        this.intent = intent2;
        this.pushNotification = intent2.getStringExtra("krt_push_notification");
        this.massPushNotification = intent2.getStringExtra("krt_mass_push_notification");
        boolean z = false;
        // Any value, even "false", counts as present; the flags below need exactly "true", so
        // "false" gives isPushOrMass true and pushFlag false.
        if (this.pushNotification != null || this.massPushNotification != null) {
            z = true;
        }
        this.isPushOrMass = z;
        String stringExtra = intent2.getStringExtra("krt_event_name");
        // Find the action whose value matches the event name, or null if none does
        PushAction[] values = PushAction.values();
        int length = values.length;
        int i = 0;
        PushAction action;
        while (true) {
            if (i >= length) {
                action = null;
                break;
            }
            action = values[i];
            if (Objects.equals(action.getValue(), stringExtra)) {
                break;
            }
            i++;
        }
        this.event = action;
        this.eventValues = EventWidgetHelper.parseValues(this.intent.getStringExtra("krt_event_values"));
        this.campaignId = this.intent.getStringExtra("krt_campaign_id");
        this.shortenId = this.intent.getStringExtra("krt_shorten_id");
        this.pushFlag = Objects.equals(this.pushNotification, "true");
        this.massPushFlag = Objects.equals(this.massPushNotification, "true");
    }

    /**
     * The component name extra is left in place here; restoreComponent reads and removes it.
     */
    public final void clearExtras() {
        this.intent.removeExtra("krt_push_notification");
        this.intent.removeExtra("krt_mass_push_notification");
        this.intent.removeExtra("krt_event_values");
        this.intent.removeExtra("krt_campaign_id");
        this.intent.removeExtra("krt_shorten_id");
        this.intent.removeExtra("krt_event_name");
    }

    public final void restoreComponent() {
        String stringExtra = this.intent.getStringExtra("krt_component_name");
        this.intent.removeExtra("krt_component_name");
        // Without a stored name the component is set to null, so the intent no longer names a
        // specific target class.
        if (stringExtra != null) {
            this.intent.setComponent(ComponentName.unflattenFromString(stringExtra));
        } else {
            this.intent.setComponent((ComponentName) null);
        }
    }
}
