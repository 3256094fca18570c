/*
 * On a debounced tap, logs a task_suggest_select analytics event with the suggestion's title from
 * SuggestSelectDialog and the stored user's ids. It then hands the title and subTaskTitles to the
 * dialog's suggestListener and dismisses the dialog.
 */
package app.dialog

import android.view.View
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.billing.TrackingService
import app.calendar.ui.DebouncedClickListener
import jp.co.draratia.prm.data.local.RealmManager

class SuggestItemClickListener(private val dialog: SuggestSelectDialog) : DebouncedClickListener.OnDebouncedClickListener {
    override fun onClick(v: View) {
        val extra = mutableMapOf(
            "user_id" to "",
            "groupId" to "",
            "title" to dialog.suggestEventData.title
        )
        val user = RealmManager.createUserDao().loadUser()

        // With no stored user, both ids stay empty strings.
        user?.let {
            extra["user_id"] = it.userId ?: ""
            extra["groupId"] = it.groupId ?: ""
        }
        // Creates the shared TrackingService once and gives it the analytics instance before the
        // first event is logged.
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.firebaseAnalytics = Firebase.analytics
        }
        val trackingService = TrackingService.instance as TrackingService
        trackingService.trackEvent("task_suggest_select", extra)

        dialog.suggestListener?.onSuggestTaskSelected(dialog.suggestEventData.title ?: "", dialog.subTaskTitles)
        dialog.dismiss()
    }
}
