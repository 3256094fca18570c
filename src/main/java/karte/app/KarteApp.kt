/*
 * Tracks the app lifecycle through Activity callbacks to send analytics events and route intents
 * to registered modules. The shared instance karte holds the config, sender, visitor and module
 * list, and the callbacks read these through karte. The first onActivityCreated sends an install
 * or update event based on AppInfo version codes, plus an app-open event, then sets initialized.
 * startedCount counts started activities, so foreground is sent when it reaches 1 and background
 * when it reaches 0. Each created or started activity's intent goes to every IntentHandler module,
 * and a resume by a different activity renews the page view id.
 */
package karte.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.analytics.AnalyticsEvent
import app.analytics.AppInfo
import app.analytics.EventSender
import app.analytics.NativeAppEvent
import app.callbacks.NetworkMonitor
import app.deeplink.PathAction
import app.modules.IntentHandler
import app.modules.Module
import app.store.DefaultStore
import app.store.Store
import app.support.PageViewId
import app.tracking.TrackingConfig
import app.visitor.VisitorSource
import appcore.ActivityLifecycleAdapter
import config.SettingsHolder
import logging.Logger
import p9.DeeplinkHandler
import plugin.Feature
import plugin.Library
import org.json.JSONException
import org.json.JSONObject
import java.io.Flushable
import java.util.UUID

class KarteApp: ActivityLifecycleAdapter() {
    companion object {
        private const val TAG = "KarteApp"
        val karte = KarteApp()

        /**
         * Empty when no visitor source has been set.
         */
        val visitorId: String
            get() = karte.visitor?.getId() ?: ""
    }

    var config: AppInfo? = null
    var helper: NetworkMonitor? = null
    var sender: EventSender? = null
    var visitor: VisitorSource? = null
    var queue: TrackingConfig = TrackingConfig()
    val pendingHandlers = ArrayList<Library>()
    val modules = mutableListOf<Module>()
    /**
     * Fixed for the life of this instance; onActivityPaused copies it into clientState.id.
     */
    val sessionId: String = UUID.randomUUID().toString()
    val clientState = PageViewId(sessionId)
    var initialized: Boolean = false
    var startedCount: Int = 0
    /**
     * Hash code of the last resumed activity, null until the first resume; used to tell a new
     * activity from the same one resuming again.
     */
    var lastActivityHash: Int? = null

    var sessionStore: SettingsHolder? = null

    /**
     * Returns the first plugin in queue.plugins that is an instance of c, or null when none
     * matches.
     */
    fun <R : Feature> findPlugin(c: Class<R>) = queue.plugins.find { c.isInstance(it) } as? R

    fun createStore(namespace: String): Store {
        return DefaultStore(application, queue.userId, namespace)
    }

    /**
     * Must be assigned before createStore or requireApplication is called, or the lateinit access
     * throws.
     */
    lateinit var application: Application

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Logger.verbose(TAG, "onActivityCreated $activity")
        if (!initialized) {
            karte.config?.let {
                val currentVersionCode = it.currentVersionCode
                // A current version code of -1 sends neither install nor update; a null current
                // code falls through and counts as changed.
                if (currentVersionCode != null && currentVersionCode == -1) {
                    // nothing to send
                } else {
                    val previousVersionCode = it.previousVersionCode

                    // Example: previous -1 with current 5 sends install, previous 4 with current 5
                    // sends update, and previous 5 with current 5 sends neither.
                    if (previousVersionCode == -1) {
                        // install
                        val ev = AnalyticsEvent(
                            NativeAppEvent.NativeAppInstall,
                            it.json,
                            null,
                            null
                        )
                        EventSender.track(ev, null, null)
                    } else if (it.currentVersionCode == null || previousVersionCode != it.currentVersionCode) {
                        // update
                        val json = try {
                            // Copies every key of it.json into a new object, so the prev_version
                            // fields are added without changing it.json; on a JSON error an empty
                            // object is sent instead.
                            JSONObject(it.json, it.json.keys().asSequence().toList().toTypedArray())
                                .put("prev_version_name", it.previousVersionName)
                                .put("prev_version_code", previousVersionCode.toString())
                        } catch (e: JSONException) {
                            Logger.error("Karte.AppInfo", "Failed to construct json.", e)
                            JSONObject()
                        }

                        val ev = AnalyticsEvent(
                            NativeAppEvent.NativeAppUpdate,
                            json,
                            null,
                            null
                        )
                        EventSender.track(ev, null, null)
                    }
                }
            }

            karte.sender?.let {
                val ev = AnalyticsEvent(NativeAppEvent.NativeAppOpen, null)
                it.send(ev, null, null)
            }

            // Set even when config and sender are null, so install, update and open are tried only
            // on the first activity creation.
            initialized = true
        }

        dispatchIntent(activity.intent)
    }

    override fun onActivityStarted(activity: Activity) {
        Logger.verbose(TAG, "onActivityStarted $activity")
        // Example: A starts, then B starts, giving counts 1 then 2, so only A's start sends
        // foreground.
        startedCount++
        if (startedCount == 1) {
            karte.sender?.let {
                val ev = AnalyticsEvent(NativeAppEvent.NativeAppForeground, null)
                it.send(ev, null, null)
            }
        }

        dispatchIntent(activity.intent)
    }

    override fun onActivityStopped(activity: Activity) {
        Logger.verbose(TAG, "onActivityStopped $activity")
        // Reaching 0 means no activity is started, so background is sent and every Flushable
        // logger is flushed, with any flush failure ignored.
        startedCount--
        if (startedCount == 0) {
            karte.sender?.let {
                val ev = AnalyticsEvent(NativeAppEvent.NativeAppBackground, null)
                it.send(ev, null, null)
            }

            Logger.loggers.mapNotNull { it as? Flushable }.forEach {
                runCatching { it.flush() }
            }
        }
    }

    fun requireApplication(): Application {
        return application
    }

    fun dispatchIntent(intent: Intent) {
        // Uses the shared karte module list, so modules registered there receive the intent of
        // every created and started activity.
        karte.modules.mapNotNull { it as? IntentHandler }.forEach { it.handle(intent) }
    }

    /**
     * Tests PathAction(0) and PathAction(1) in that order against uri and returns execute results
     * for those that match; the list is empty when neither matches.
     */
    fun resolveActions(uri: Uri): List<Any> {
        return listOf<DeeplinkHandler>(
            PathAction(0),
            PathAction(1)
        )
            .filter { it.matches(uri) }
            .map { it.execute() }
    }

    fun registerModule(module: Module) {
        Logger.info(TAG, "Register module: ${module.javaClass.name}(${module.name})")

        // An equal module already in the list is not added again, though the log line is still
        // written.
        if (karte.modules.none { it == module }) {
            karte.modules.add(module)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        Logger.verbose(TAG, "onActivityPaused $activity")
        // clientState.id is reset to the session id on every pause.
        karte.clientState.id = karte.sessionId
    }

    override fun onActivityResumed(activity: Activity) {
        // True on the first resume or when a different activity resumes; the same activity
        // resuming again keeps the current id.
        val isNext = lastActivityHash?.let { it != activity.hashCode() } ?: true
        Logger.verbose(TAG, "onActivityResumed $activity isNext:$isNext")

        if (isNext) {
            karte.clientState.renewId()
        }

        lastActivityHash = activity.hashCode()
    }
}
