/*
 * Shows months in a horizontal pager of 251 pages centred on the month of currentDay and follows
 * the shared CalendarDateViewModel through three SelectedDateObserver instances. setupPager must
 * run after the view exists, since it looks up the pager in the view. Paging updates currentDay,
 * and onResume pushes it to the view model and scrolls to its month. When that month lies outside
 * the built range, the pager is rebuilt around it, and the last page is kept in the companion so a
 * rebuilt pager reopens there.
 */
package app.calendar3

import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.adapter.MonthPagerAdapter
import app.calendar.CalendarDateViewModel
import app.concurrent.AppExecutors
import app.ui.base.BaseFragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.time.LocalDate
import jp.co.draratia.prm.data.model.entity.DayMonthly
import app.billing.TrackingService
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.isSameMonth
import jp.co.osakagas.prizero.R

class MonthListFragment : BaseFragment(), MonthPagerAdapter.OnDaySelectedListener {
    /**
     * Holds the first day of each month, ordered by page index.
     */
    private var months: ArrayList<LocalDate> = ArrayList()
    private var adapter: MonthPagerAdapter? = null
    /**
     * The day whose month is shown; it changes when the user pages to another month.
     */
    @JvmField var currentDay = LocalDate.now()
    private var currentPage = 0
    /**
     * An odd count, so the centre page 125 has 125 months on each side.
     */
    private val pageCount = 251
    private var centerIndex = 0

    override fun getLayoutResId(): Int = R.layout.fragment_month_list

    override fun onInitViews() {
        // The pager is built once per adapter; a fragment that keeps its adapter reuses it.
        if (adapter == null) {
            setupPager()
        }
        getViewModel()?.apply {
            // Kinds 0, 1 and 2 choose how each observer reacts to its LiveData.
            refreshTrigger?.observe(viewLifecycleOwner, SelectedDateObserver(this@MonthListFragment, 0))
            lastDate?.observe(viewLifecycleOwner, SelectedDateObserver(this@MonthListFragment, 1))
            // This one is tied to the fragment's lifecycle, while the other two are tied to the
            // view's lifecycle.
            selectedDate?.observe(this@MonthListFragment, SelectedDateObserver(this@MonthListFragment, 2))
        }
    }

    override fun onResume() {
        super.onResume()
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        TrackingService.instance!!.trackScreen("navi_event_month")
        // Gives the view model the shown day before the pager is moved to its month.
        getViewModel()?.setCurrentDate(currentDay)
        scrollToCurrentMonth()
    }

    private fun setupPager() {
        // One page per month, centred on the month of currentDay
        months = List(pageCount) {
            // Page it holds the month it - 125 from currentDay's month, so page 0 is 125 months
            // earlier, 125 is the same month and 250 is 125 months later.
            currentDay.withDayOfMonth(1).plusMonths((it - pageCount / 2).toLong())
        }.toCollection(ArrayList())

        adapter = MonthPagerAdapter(activity!!, months, this@MonthListFragment)
        val pager = requireView().findViewById<ViewPager2>(R.id.vpListMonth)
        pager.adapter = adapter
        centerIndex = (months.size / 2)
        currentPage = centerIndex
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Records the page in view on each scroll, which onPageSelected then compares
                // against.
                currentPage = requireView().findViewById<ViewPager2>(R.id.vpListMonth).currentItem + 0
                lastPage = currentPage
            }

            override fun onPageSelected(position: Int) {
                // currentDay changes only when the selected page differs from the last recorded
                // one.
                if (position != currentPage) {
                    currentDay = months[position]
                    requireView().findViewById<ViewPager2>(R.id.vpListMonth).invalidate()
                    adapter?.notifyDataSetChanged()
                }
            }
        })
        // A lastPage of 0 is treated as none saved, so the pager opens on the centre month.
        pager.setCurrentItem(if (lastPage == 0) centerIndex else lastPage, false)
        pager.offscreenPageLimit = 1
    }

    fun scrollToCurrentMonth() {
        // Throws when AppExecutors has not been set up.
        val executors = AppExecutors.instance
            ?: throw Exception("function init() must call before use this function. you only call one time init() when application created")
        executors.mainExecutor?.execute {
            var found = false
            // Linear search for the first page in the same month as currentDay.
            for (i in 0 until months.size) {
                if (currentDay.isSameMonth(months[i])) {
                    view?.findViewById<ViewPager2>(R.id.vpListMonth)?.setCurrentItem(i, false)
                    found = true
                    break
                }
            }
            // The month lies outside the generated range, so rebuild around it
            if (!found) setupPager()
        }
    }

    /**
     * Selects the tapped day in the shared view model.
     */
    override fun onDaySelected(day: DayMonthly) {
        getViewModel()?.selectDate(day.date)
        activity?.supportFragmentManager?.fragments?.forEach { fragment ->
            if (fragment is CalendarFragment && isMenuVisible) {
                getViewModel()?.setSelectedIndex(Constants.CalendarTab.days)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        // Last shown page, restored when the pager is rebuilt
        var lastPage = 0
    }

    /**
     * Scoped to the activity, so fragments of the same activity share this view model; returns
     * null when the fragment is not attached.
     */
    fun getViewModel(): CalendarDateViewModel? =
        activity?.let { ViewModelProvider(it).get(CalendarDateViewModel::class.java) }
}
