/*
 * Shows the calendar days as a vertical list that grows in both directions. Setup preloads days
 * around currentDate, WeekScrollListener asks for more days when a scroll stops at either end, and
 * CalendarObserver3 instances receive each loaded batch. weekAdapter, loadingPast and currentDate
 * are public so that the listener and the observers can read and change them. The adapter must
 * exist before loaded days arrive, so onViewInitialized builds the list before it starts the first
 * load.
 */
package app.calendar3

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.adapter.DayAdapter
import app.calendar.CalendarDateViewModel
import app.calendar.CalendarViewModel
import app.di.ServiceLocator
import app.listener.EventClickListener
import app.navigation.FragmentNavigator
import app.ui.base.BaseFragment
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.model.entity.DayMonthly
import jp.co.draratia.prm.data.model.repository.EventRepository
import jp.co.draratia.prm.data.model.repository.PrintRepository
import jp.co.draratia.prm.data.model.repository.TermRepository
import jp.co.draratia.prm.data.model.repository.login.SignInRepository
import jp.co.draratia.prm.data.model.repository.setting.ImageDownloaderRepository
import jp.co.draratia.prm.data.model.repository.setting.SettingRepository
import jp.co.draratia.prm.data.model.repository.setting.SupportSettingRepository
import jp.co.draratia.prm.data.model.repository.setting.TagSettingRepository
import app.billing.TrackingService
import jp.co.draratia.prm.util.isJUnitTest
import jp.co.osakagas.prizero.R
import java.time.LocalDate
import java.util.ArrayList
import listeners.DayActionListener

class WeekCalendarFragment : BaseFragment(), DayActionListener, EventClickListener {
    /**
     * Half-width of the first load. With 15, the first load covers offsets -15 through 15 around
     * currentDate, so 31 days in all.
     */
    var preloadRange: Int = 15
    /**
     * Size of each scroll-triggered batch. The listener asks for offsets -31..-1 before the first
     * row or 1..31 after the last row, so the edge day is not loaded twice.
     */
    val daysRange: Int = 31
    var weekAdapter: DayAdapter? = null
    var currentDate = LocalDate.now()
    /**
     * The listener sets this before each loadDays call, and the observer reads it to decide which
     * side of the rows a batch goes on.
     */
    var loadingPast = false
    var initialized = false
    /**
     * The ServiceLocator singleton is created lazily under a class lock, with a second null check
     * so that only one instance is stored, and this loader comes from its create call.
     */
    val weekLoader: CalendarViewModel =
        (ServiceLocator.instance ?: synchronized(ServiceLocator::class.java) {
            ServiceLocator.instance ?: ServiceLocator(
                TermRepository(), EventRepository(), SignInRepository(),
                SettingRepository(), TagSettingRepository(), SupportSettingRepository(),
                PrintRepository(), ImageDownloaderRepository()
            ).also { ServiceLocator.instance = it }
        }).create(CalendarViewModel::class.java)


    override fun getLayoutResId(): Int = R.layout.fragment_calendar_weeks

    override fun onViewInitialized() {
        // The adapter starts empty and is null if there is no context; every row arrives later
        // through the observers.
        weekAdapter = context?.let { DayAdapter(it, ArrayList()) }
        weekAdapter?.dayActionListener = this
        weekAdapter?.eventClickListener = this
        // The RecyclerView is looked up again on each line below; all of these lines configure the
        // same rcWeek view.
        requireView().findViewById<RecyclerView>(R.id.rcWeek).adapter = weekAdapter
        requireView().findViewById<RecyclerView>(R.id.rcWeek).layoutManager =
            LinearLayoutManager(context)
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        context?.let {
            ContextCompat.getDrawable(it, R.drawable.week_calendar_divider)
                ?.let { it1 -> decoration.setDrawable(it1) }
        }
        requireView().findViewById<RecyclerView>(R.id.rcWeek).addItemDecoration(decoration)
        requireView().findViewById<RecyclerView>(R.id.rcWeek)
            .addOnScrollListener(WeekScrollListener(this))

        //初始化后预加载过去与未来的日历
        initialized = true
        weekLoader.loadDays(currentDate, -preloadRange, preloadRange)
    }

    override fun onInitViews() {
        if (!isJUnitTest()) {
            // Realm is opened here except under JUnit.
            RealmManager.open()
        }
        // CalendarObserver3 keeps the rows: a month change (lastDate) scrolls to that day or loads
        // the days around it; a refresh clears the rows and loads them again with the family
        // filter around the selected date; each loaded batch is put before the rows (loadingPast)
        // or after them.
        viewModel?.lastDate?.observe(viewLifecycleOwner, CalendarObserver3(this, 0))
        viewModel?.refreshTrigger?.observe(viewLifecycleOwner, CalendarObserver3(this, 1))
        weekLoader.days.observe(viewLifecycleOwner, CalendarObserver3(this, 2))
    }

    /**
     * The date model is scoped to the activity, so the same instance is shared with the activity's
     * other fragments; it is null while the fragment is detached.
     */
    val viewModel: CalendarDateViewModel?
        get() = activity?.let { ViewModelProvider(it).get(CalendarDateViewModel::class.java) }

    override fun onResume() {
        super.onResume()
        // The tracking singleton and its Firebase analytics are set up on first use, before the
        // event is logged.
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        (TrackingService.instance as TrackingService).logEvent("navi_event_week")

        // Sends the last scrolled-to date back to the shared model each time the fragment becomes
        // visible again.
        viewModel?.setCurrentDate(currentDate)
    }

    override fun onDaySelectedNoData() {

    }

    override fun onDaySelected(monthly: DayMonthly?) {
        // A null row throws here.
        viewModel?.selectDate(monthly!!.date)
    }

    override fun onEventClicked(eventId: String?, date: LocalDate?) {
        viewModel?.selectDate(date)
        val eventDetailFragment = EventDetailFragment()
        val bundle = Bundle()
        // The detail screen gets the event id and a false flag; it is opened in containerId, and
        // the !! throws if the fragment has no activity.
        bundle.putString("param1", eventId)
        bundle.putBoolean("param2", false)
        eventDetailFragment.arguments = bundle
        FragmentNavigator.showFragment(activity?.supportFragmentManager!!, eventDetailFragment, containerId)
    }

    companion object {
        const val START_INDEX: Int = 0
    }

}
