/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. onMessageReceived wraps the data
 * map in a DialogResultListener. When its isKarteMessage flag is set, the message goes to
 * AccountFragment.handleMessage. Only when that path returns false, or the flag is unset, does the
 * service post its own notification through NotifyUtil. onNewToken passes each new token to the
 * NotificationsPlugin registrar when a plugin instance exists, and always saves it in default
 * SharedPreferences under "FCM_Token".
 */
package jp.co.draratia.prm.services;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import jp.co.draratia.prm.base.BaseApplication;
import jp.co.draratia.prm.util.DebugLog;
import jp.co.draratia.prm.util.NotifyUtil;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import notifications.AccountFragment;
import app.notifications.NotificationsPlugin;

import karte.app.KarteApp;

import payload.DialogResultListener;

import app.push.Registrar;

public final class FCMService extends FirebaseMessagingService {

    /**
     * Log tag used when the data payload is printed before a local notification is built.
     */
    public final String tagPrefix = "FCM_";

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // True means the message counts as consumed by the handler path, so no local notification
        // is built; false falls through to NotifyUtil.
        boolean z;
        Intrinsics.checkNotNullParameter(remoteMessage, "remoteMessage");
        super.onMessageReceived(remoteMessage);
        NotifyUtil util = new NotifyUtil(this);
        Map data2 = remoteMessage.getData();
        Intrinsics.checkNotNullExpressionValue(data2, "message.data");
        // Messages sent through Karte are shown by its own handler
        DialogResultListener fcmPayload = new DialogResultListener(data2);
        if (!fcmPayload.isKarteMessage) {
            z = false;
        } else {
            try {
                Logger.info("Karte.MessageHandler", "handleMessage() context: " + this + ", defaultIntent: " + ((Object) null) + ", data: " + data2);
                z = AccountFragment.handleMessage(new AccountFragment(this, data2, null), null);
            } catch (Exception e) {
                Exception e2 = e;
                Logger.error("Karte.MessageHandler", "Failed to show notification. " + e2, e2);
                // A failure in the handler still counts as handled, so a flagged message never
                // falls back to a NotifyUtil notification after an exception.
                z = true;
            }
        }
        if (!z) {
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            // A data message carries its title and body among its data fields.
            String title = remoteMessage.getData().getOrDefault("title", "");
            String body = remoteMessage.getData().getOrDefault("body", "");
            // A notification block overrides the data fields, and a null title or body becomes ""
            // so createFcmNotification never receives null.
            if (notification != null) {
                title = notification.getTitle();
                if (title == null) {
                    title = "";
                }
                body = notification.getBody();
                if (body == null) {
                    body = "";
                }
            }
            Map<String, String> data3 = remoteMessage.getData();
            Intrinsics.checkNotNullExpressionValue(data3, "remoteMessage.data");
            // With an empty data map nothing is posted, even when a notification block carried a
            // title and body.
            if (!data3.isEmpty()) {
                Log.d(this.tagPrefix, new StringBuilder("Message data payload: ").append(remoteMessage.getData()).toString());
                String dataType = (String) remoteMessage.getData().get("dataType");
                String id = (String) remoteMessage.getData().get("sk");
                // "sk" takes precedence over "informationId": when both are present only sk is
                // used, with dataType or "" as the type.
                if (id != null) {
                    util.createFcmNotification(title, body, id, dataType != null ? dataType : "");
                    return;
                }
                String informationId = (String) remoteMessage.getData().get("informationId");
                // This path fixes the type as "INFORMATION"; with neither key present, nothing is
                // posted.
                if (informationId != null) {
                    util.createFcmNotification(title, body, informationId, "INFORMATION");
                }
            }
            return;
        }
        // Reached only when the handler path returned true.
        DebugLog.INSTANCE.i(new StringBuilder("***** Karte Message payload: ").append(remoteMessage.getData()).toString());
    }


    @Override
    public final void onNewToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        DebugLog.INSTANCE.d("Token: " + token);
        KarteApp.Companion companion = KarteApp.Companion;
        NotificationsPlugin plugin = NotificationsPlugin.instance;
        // Without a plugin instance, registration is skipped; a plugin whose registrar was never
        // set throws instead.
        if (plugin != null) {
            Registrar pushRegistrar = plugin.registrar;
            if (pushRegistrar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("registrar");
                throw null;
            }
            pushRegistrar.registerToken(token);
        }
        BaseApplication.Companion companion3 = BaseApplication.Companion;
        // The token is stored whether or not a plugin registered it; apply writes asynchronously.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BaseApplication.application);
        Intrinsics.checkNotNullExpressionValue(prefs, "getDefaultSharedPreferen\u2026ication.getApplication())");
        prefs.edit().putString("FCM_Token", token).apply();
    }
}
