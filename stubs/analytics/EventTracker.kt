// Stands in for the KARTE SDK's event tracker (io.karte.android.tracking.Tracker), named analytics.EventTracker in the app.
package analytics

class EventTracker {
    fun track(name: String, values: Map<String, Any?>) {}

    companion object {
        @JvmStatic
        val instance: EventTracker = EventTracker()
    }
}
