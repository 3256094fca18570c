/*
 * Routes each LiveData emission to one of several screen-specific handlers chosen by the integer
 * selector fixed at construction, casting the stored target (and sometimes the emitted value) to
 * the type that handler expects. The event and print save or delete handlers follow a shared
 * pattern: record a tracking call, publish fragment results, post to activity-scoped view models
 * so other screens reload, then dismiss or clear the back stack. Selector and target type must
 * match, or the cast throws ClassCastException.
 */
package app.callbacks2

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import jp.co.draratia.prm.data.model.entity.apiResponse.user.UserProviderResponse
import jp.co.draratia.prm.data.network.CommonRequest
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.NotifyUtil
import jp.co.draratia.prm.util.updateWidget
import jp.co.osakagas.prizero.R
import app.calendar3.DayListFragment
import app.calendar3.EventDetailFragment
import app.calendar3.EventRegisterFragment
import app.print.register.PrintDetailFragment
import app.print.register.PrintSelectFragment
import app.print.register.RegisterPrintFragment
import app.settings2.SettingAccountFragment
import app.settings2.SnsLoginSettingFragment
import app.settings2.TagSettingFragment
import app.calendar.CalendarDateViewModel
import app.calendar.EventRepeatSync
import app.di.ServiceLocator
import app.event.PrintListViewModel
import app.util.AppUtils
import androidx.lifecycle.MutableLiveData
import app.billing.TrackingService

/** Observer shared by several screens; [selector] chooses the handler that runs for [target]. */
class ObserverDispatch(val target: Any?, val selector: Int) : Observer<Any?> {
    override fun onChanged(v: Any?) {
        // Any selector outside 0 through 7 falls to the else branch, so an unexpected number is
        // handled as the tag-setting case.
        when (selector) {
            7 -> {
                val x = target as SnsLoginSettingFragment
                // A null response still stores an empty provider list and refreshes the
                // linked-provider display.
                val r = v as UserProviderResponse?
                val providers = ArrayList<String>()
                // Items whose providerName is null are skipped, so the stored list holds only real
                // names.
                r?.data?.forEach { item ->
                    item.providerName?.let { providers.add(it) }
                }
                ConfigSetting.setSignInProvider(providers)
                x.showLinkedProviders()
                // The result key is SettingAccountFragment's simple class name with an empty
                // bundle, so a listener registered under that name is told the providers changed.
                AppUtils.setFragmentResult(
                    x,
                    SettingAccountFragment::class.java.simpleName,
                    Bundle()
                )
            }

            // Forwards the value unchanged to the wrapped MutableLiveData; setValue needs the main
            // thread, where LiveData delivers observer calls.
            0 -> (target as MutableLiveData<Any?>).setValue(v)

            1 -> {
                val x = target as DayListFragment
                // An emission that arrives while the fragment is not resumed is dropped, not
                // queued for later.
                if (x.isResumed) {
                    x.scrollToSelectedDate()
                }
            }

            2 -> {
                val x = target as EventDetailFragment
                updateWidget(x.context)
                // TrackingService is created on first use, with its analytics set before track
                // runs; later calls reuse that instance.
                if (TrackingService.instance == null) {
                    TrackingService.instance = TrackingService()
                    TrackingService.analytics = Firebase.analytics
                }
                TrackingService.instance!!.track()
                // Alarms are rebuilt only when both notification settings are on, and existing
                // alarms are cancelled before new ones are scheduled.
                if (ConfigSetting.isNotifyTodayAble() && ConfigSetting.isNotifyTodayTargetEvent()) {
                    x.activity?.let { NotifyUtil(it).cancelAllScheduledEventInDbAlarm() }
                    x.activity?.let { NotifyUtil(it).cancelTodayAlarm() }
                    x.activity?.let { NotifyUtil(it).scheduleAlarmEvent() }
                    x.activity?.let { NotifyUtil(it).scheduleAlarmToday() }
                }
                // Taken from the activity's ViewModelStore, so every fragment in that activity
                // sharing CalendarDateViewModel sees the refresh.
                val dateViewModel = x.activity?.let {
                    ViewModelProvider(it)[CalendarDateViewModel::class.java]
                }
                x.hostActivity?.clearBackStack()
                dateViewModel?.triggerRefresh()

            }

            3 -> {
                val x = target as EventRegisterFragment
                updateWidget(x.context)
                if (TrackingService.instance == null) {
                    TrackingService.instance = TrackingService()
                    TrackingService.analytics = Firebase.analytics
                }
                TrackingService.instance!!.track()
                // Fragment results and view-model updates happen only when eventId is non-null;
                // dismissal, alarms and the send request run either way.
                val savedEventId = x.eventId
                if (savedEventId != null) {
                    AppUtils.setFragmentResult(x, "RESULT_KEY_EVENT_SAVED", Bundle().apply {
                        putString("RESULT_KEY_EVENT_ID", savedEventId)
                    })
                    // The new-saved result goes out only for saves not opened for editing, letting
                    // listeners tell creation from update.
                    if (!x.isFromEdit) {
                        AppUtils.setFragmentResult(x, "RESULT_KEY_EVENT_NEW_SAVED", Bundle())
                    }

                    val dateViewModel = x.activity?.let {
                        ViewModelProvider(it)[CalendarDateViewModel::class.java]
                    }
                    dateViewModel?.apply {
                        // Current, selected and last date all move to the event's start date;
                        // postValue delivers them asynchronously on the main thread.
                        val cal = x.startDateTime
                        currentDate.postValue(cal.toLocalDate())
                        selectedDate.postValue(cal.toLocalDate())
                        lastDate.postValue(cal.toLocalDate())
                        refreshTrigger.postValue(true)
                    }
                    // The tasks list (on the shared view model) reloads the tasks saved with the
                    // event.
                    ServiceLocator.getInstance().get(EventRepeatSync::class.java).taskChanged.postValue(true)
                    // A copied event also pops one entry from the parent fragment manager's back
                    // stack before the dialog is dismissed.
                    if (x.isFromCopy){
                        x.parentFragmentManager.popBackStack()
                    }
                }

                x.dismiss()

                if (ConfigSetting.isNotifyTodayAble() && ConfigSetting.isNotifyTodayTargetEvent()) {
                    x.activity?.let { NotifyUtil(it).cancelAllScheduledEventInDbAlarm() }
                    x.activity?.let { NotifyUtil(it).cancelTodayAlarm() }
                    x.activity?.let { NotifyUtil(it).scheduleAlarmEvent() }
                    x.activity?.let { NotifyUtil(it).scheduleAlarmToday() }
                }
                // The pending send request is handled only when an activity callback is present.
                x.activityCallback?.let { CommonRequest.INSTANCE.handleSendRequest(it) }
            }

            4 -> {
                val x = target as PrintDetailFragment
                if (TrackingService.instance == null) {
                    TrackingService.instance = TrackingService()
                    TrackingService.analytics = Firebase.analytics
                }
                TrackingService.instance!!.track()

                // The print list drops the deleted print.
                x.activity?.let { ViewModelProvider(it)[PrintListViewModel::class.java] }?.reloadPrintList?.postValue(true)
                x.hostActivity?.clearBackStack()
            }

            5 -> {
                val x = target as RegisterPrintFragment
                if (TrackingService.instance == null) {
                    TrackingService.instance = TrackingService()
                    TrackingService.analytics = Firebase.analytics
                }
                TrackingService.instance!!.track()
                // savedPrintId may be null; Bundle.putString stores null without error.
                val savedPrintId = x.currentPrintId
                AppUtils.setFragmentResult(x, "RESULT_KEY_PRINT_SAVED", Bundle().apply {
                    putString("RESULT_KEY_PRINT_SAVED_ID", savedPrintId)
                })
                // The new-saved result is sent only for a new print not opened from an event.
                if (x.isNewPrint && !x.isFromEvent) {
                    AppUtils.setFragmentResult(x, "RESULT_KEY_PRINT_NEW_SAVED", Bundle())
                }

                val dateViewModel = x.activity?.let {
                    ViewModelProvider(it)[CalendarDateViewModel::class.java]
                }
                dateViewModel?.triggerRefresh()
                // The print list shows the saved print.
                x.activity?.let { ViewModelProvider(it)[PrintListViewModel::class.java] }?.reloadPrintList?.postValue(true)
                x.dismiss()
                x.activityCallback?.let { CommonRequest.INSTANCE.handleSendRequest(it) }
            }

            6 -> {
                val x = target as PrintSelectFragment
                // The emitted list replaces the selected filter ids wholesale, then the list is
                // filtered again with the current search text.
                val result = v as ArrayList<String>
                x.selectedFilterIds.clear()
                x.selectedFilterIds.addAll(result)
                x.applyFamilyFilter(x.searchText)
                x.activityCallback?.postDeferredUiUpdate()
            }

            else -> {
                val x = target as TagSettingFragment
                val result = v as List<Nothing>
                // An empty result hides the llTagList container; otherwise it is shown and the
                // adapter, if set, receives the items.
                if (result.isEmpty()) {
                    (x.findCachedView(R.id.llTagList) as LinearLayout).visibility = View.GONE
                } else {
                    (x.findCachedView(R.id.llTagList) as LinearLayout).visibility = View.VISIBLE
                    (x.tagAdapter)?.updateItems(result)
                }
            }

        }
    }
}
