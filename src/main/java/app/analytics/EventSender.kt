package app.analytics

import analytics.OnCompleteCallback
import app.http2.HttpClient
import app.http2.JsonRequest
import app.tracking.TrackEndpoint
import karte.app.KarteApp
import logging.Logger
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.Executors

/**
 * Sends analytics events of the running KarteApp to the KARTE track endpoint
 * (TrackingConfig.endpointUrl + "/track"), one request per event, in order, on a background thread.
 * The companion forwards to the sender set up in BaseApplication and drops the event when KARTE was
 * not set up (no valid app key).
 */
class EventSender {
    private val executor = Executors.newSingleThreadExecutor()

    fun send(event: AnalyticsEvent, visitorId: String?, callback: Any?) {
        val app = KarteApp.karte
        val config = app.queue
        // enableDebugMode and enableLogging are KARTE's dry-run and opt-out flags.
        if (config.enableDebugMode || config.enableLogging) {
            Logger.debug(TAG, "skip track: ${event.eventName.value}", null)
            (callback as? OnCompleteCallback)?.onComplete()
            return
        }
        val id = visitorId ?: KarteApp.visitorId
        val pvId = app.clientState.id
        val body = JSONObject()
            .put("keys", JSONObject().put("visitor_id", id).put("pv_id", pvId).put("original_pv_id", pvId))
            .put("app_info", app.config?.json)
            .put("events", JSONArray().put(event.toJson(false)))
        val request = JsonRequest(config.endpointUrl + "/" + TrackEndpoint.DEFAULT.trackEndpointPath, body)
        request.headers["X-KARTE-App-Key"] = config.userId
        executor.execute {
            try {
                val response = HttpClient.execute(request)
                Logger.debug(TAG, "track ${event.eventName.value}: $response", null)
            } catch (e: IOException) {
                Logger.error(TAG, "Failed to send event ${event.eventName.value}.", e)
            } finally {
                (callback as? OnCompleteCallback)?.onComplete()
            }
        }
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
