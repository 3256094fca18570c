/*
 * Posts a notification for received message data when that data marks it as KARTE's. An instance
 * only holds a context, the message data and a fallback intent. The static handleMessage reads
 * them from the instance it is given. The tap intent is the argument, else the instance's intent,
 * else the app's launch intent, else an empty intent, in that order.
 */
package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import logging.Logger;
import payload.DialogResultListener;

/**
 * Shows a notification for a message KARTE sent. Its title and body come from the JSON in
 * "krt_attributes"; tapping it opens defaultIntent (or the app's launch intent) carrying the krt_*
 * extras that NotificationModule turns into a message_click event.
 */
public final class AccountFragment {
    private static final String TAG = "Karte.MessageHandler";
    private static final String CHANNEL_ID = "krt_default_channel";

    public final Context context;
    public final Map<String, String> data;
    public final Intent defaultIntent;

    public AccountFragment(Context context, Map<String, String> data, Intent defaultIntent) {
        this.context = context;
        this.data = data;
        this.defaultIntent = defaultIntent;
    }

    /**
     * Returns false when the message is not KARTE's, so the caller shows it its own way.
     */
    public static boolean handleMessage(AccountFragment handler, Intent defaultIntent) {
        // True only when krt_push_notification or krt_mass_push_notification is the string "true";
        // otherwise nothing is built or posted.
        if (!new DialogResultListener(handler.data).isKarteMessage) {
            return false;
        }
        Context context = handler.context;
        // Title and body stay empty if krt_attributes is absent or not valid JSON, and optString
        // gives empty for a missing key, so a notification still posts.
        String title = "";
        String body = "";
        String attributes = handler.data.get("krt_attributes");
        if (attributes != null) {
            try {
                JSONObject json = new JSONObject(attributes);
                title = json.optString("title");
                body = json.optString("body");
            } catch (JSONException e) {
                Logger.error(TAG, "Failed to parse krt_attributes.", e);
            }
        }
        Intent intent = defaultIntent != null ? defaultIntent : handler.defaultIntent;
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        if (intent == null) {
            intent = new Intent();
        }
        for (Map.Entry<String, String> entry : handler.data.entrySet()) {
            // krt_attributes is left out since its title and body are already read; the other
            // krt_* entries ride on the intent for NotificationModule.
            if (entry.getKey().startsWith("krt_") && !"krt_attributes".equals(entry.getKey())) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        // Set after the copy, so it replaces any krt_event_name from the data.
        intent.putExtra("krt_event_name", "message_click");
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist from API 26; the first message creates this one and later ones find
            // it.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Default", NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        // The remainder lies between 0 and 2147483646, so the cast never overflows; the same id
        // serves as request code and notification id.
        int id = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        try {
            NotificationManagerCompat.from(context).notify(TAG, id, builder.build());
        } catch (SecurityException e) {
            Logger.error(TAG, "Notification permission is missing.", e);
        }
        // True even when parsing or posting failed, since the message was KARTE's.
        return true;
    }
}
