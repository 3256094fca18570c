package app.push;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Map;

import app.analytics.AnalyticsEvent;
import app.analytics.EventSender;
import app.modules.Module;
import logging.Logger;

/**
 * Tells KARTE the FCM token of this install and whether notifications are enabled. An event is
 * sent only when the token or the enabled state differs from the last one sent.
 */
public final class Registrar implements Module {
    private static final String TAG = "Karte.Notifications";

    public final Context context;
    public String token;
    public Boolean subscribe;

    public Registrar(Context context) {
        this.context = context;
    }

    @Override
    public String getName() {
        return "TokenRegistrar";
    }

    /**
     * With a null token the current one is fetched from FirebaseMessaging first.
     */
    public final void register(String token) {
        if (token != null) {
            handleToken(token);
            return;
        }
        try {
            TokenCallback callback = new TokenCallback(new PushTokenHandler(this));
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (task.isSuccessful() && task.getResult() != null) {
                    callback.invoke(task.getResult());
                } else {
                    Logger.warn(TAG, "Failed to get FCM token: " + task.getException());
                }
            });
        } catch (Exception e) {
            Logger.error(TAG, "Failed to get FCM token.", e);
        }
    }

    public final void registerToken(String token) {
        register(token);
    }

    public final void handleToken(String token) {
        boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        if (token.equals(this.token) && Boolean.valueOf(enabled).equals(this.subscribe)) {
            return;
        }
        Map<String, Object> values = new HashMap<>();
        values.put("fcm_token", token);
        values.put("subscribe", enabled);
        EventSender.Companion.track(new AnalyticsEvent(PushEventType.PluginNativeAppIdentify, values), null, null);
        this.token = token;
        this.subscribe = enabled;
    }
}
