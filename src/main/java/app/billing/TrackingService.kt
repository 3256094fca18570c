package app.billing

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.draratia.prm.data.local.RealmManager

/**
 * Firebase Analytics wrapper through which the screens log their events and screen views. It is
 * created lazily by its callers, which also hand it the FirebaseAnalytics instance.
 */
class TrackingService {
    private var activity: Activity? = null

    fun logEvent(name: String) = logEvent(name, Bundle())

    fun logEvent(name: String, params: Map<String, Any?>) = logEvent(name, bundleOf(*params.toList().toTypedArray()))

    fun logEvent(name: String, params: Bundle) {
        count++
        analytics?.logEvent(name, params)
    }

    /** How many events this process has logged. */
    fun getCount(): Long = count

    fun logEventWithParams(name: String, params: Map<String, Any?>) = logEvent(name, params)

    fun trackEvent(name: String) = logEvent(name)

    fun trackEvent(name: String, params: Map<String, Any?>) = logEvent(name, params)

    fun track(name: String) = logEvent(name)

    fun sendEvent(name: String) = logEvent(name)

    fun trackTaskCreated() = logEvent("task_created")

    fun logDelete() = logEvent("print_delete")

    /** Sends what is pending; Firebase does that by itself. */
    fun track() = flush()

    /** Makes sure the analytics instance exists before anything is logged. */
    fun init(context: Context) {
        if (analytics == null) analytics = FirebaseAnalytics.getInstance(context)
    }

    /** Forgets the analytics data of the user who left the group. */
    fun reset(context: Context) {
        init(context)
        analytics?.resetAnalyticsData()
    }

    /** Logs a screen view, with the activity set by [setActivity] as its screen class. */
    fun logScreen(screenName: String) {
        val params = bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to screenName)
        activity?.let { params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, it.javaClass.simpleName) }
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }

    fun logScreenView(screenName: String) = logScreen(screenName)

    fun trackScreen(screenName: String) = logScreen(screenName)

    fun sendScreenEvent(screenName: String) = logScreen(screenName)

    fun setCurrentScreen(screenName: String) = logScreen(screenName)

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    /** Tags the analytics user with the signed-in user and group. */
    fun setUserProperties(context: Context) {
        val user = RealmManager.createUserDao().loadUser() ?: return
        analytics?.setUserId(user.userId)
        analytics?.setUserProperty("group_id", user.groupId)
    }

    /** Firebase sends queued events by itself; nothing is held here. */
    fun flush() {}

    companion object {
        private var count = 0L

        @JvmField
        var instance: TrackingService? = null

        @JvmField
        var analytics: FirebaseAnalytics? = null

        /** The same instance as [analytics]. */
        var firebaseAnalytics: FirebaseAnalytics?
            get() = analytics
            set(value) {
                analytics = value
            }
    }
}
