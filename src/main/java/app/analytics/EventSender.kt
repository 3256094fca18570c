package app.analytics

import karte.app.KarteApp
import logging.Logger

/**
 * Sends analytics events of the running KarteApp. The companion forwards to the sender set up in
 * BaseApplication and drops the event when KARTE was not set up (no valid app key).
 */
class EventSender {

    fun send(event: AnalyticsEvent, visitorId: String?, callback: Any?) {
        val id = visitorId ?: KarteApp.visitorId
        Logger.debug(TAG, "track: visitor=$id ${event.toJson(true)}", null)
    }

    companion object {
        private const val TAG = "Karte.Tracker"

        fun track(event: AnalyticsEvent, visitorId: String?, callback: Any?) {
            KarteApp.karte.sender?.send(event, visitorId, callback)
        }

        fun send(event: AnalyticsEvent, visitorId: String?, callback: Any?) {
            track(event, visitorId, callback)
        }
    }
}
