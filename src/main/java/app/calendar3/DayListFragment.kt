/*
 * Shows one page per day in a horizontal pager. It starts with DAYS_RANGE days on each side of the
 * selected date and keeps that list in step with the shared CalendarDateViewModel. Settling on a
 * page selects its day in the view model. Resting on either end page adds 31 days at that end. A
 * refresh trigger, or a selected date outside the list, rebuilds the list around that date. The
 * days list is handed to the adapter through updateDays after each change, so page positions
 * always mean indices into days.
 */
package app.calendar3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.time.LocalDate
import jp.co.draratia.prm.databinding.FragmentDayListBinding
import jp.co.draratia.prm.util.isSameDay
import jp.co.osakagas.prizero.R
import app.adapter.DayPagerAdapter
import app.billing.TrackingService
import app.calendar.CalendarDateViewModel
import app.concurrent.AppExecutors
import app.ui.base.BaseFragment

class DayListFragment : BaseFragment() {

    private var dayAdapter: DayPagerAdapter? = null
    private var binding: FragmentDayListBinding? = null
    /**
     * Backs the pager: page position n shows days[n].
     */
    private var days = ArrayList<LocalDate>()
    private val pageChangeCallback = DayPageChangeCallback()

    private val calendarViewModel: CalendarDateViewModel?
        get() = activity?.let {
            ViewModelProvider(it).get(CalendarDateViewModel::class.java)
        }

    /**
     * Relies on binding having been set by onCreateView.
     */
    override fun onViewInitialized() {
        val selectedDate = calendarViewModel?.selectedDate?.value ?: LocalDate.now()
        fillDays(selectedDate) // Populate initial days
        dayAdapter = DayPagerAdapter(activity!!, days)

        binding!!.vpListDays.apply {
            adapter = dayAdapter
            offscreenPageLimit = 1
            registerOnPageChangeCallback(pageChangeCallback)
        }
        // fillDays puts the start date at index DAYS_RANGE, so this opens on the selected date.
        binding!!.vpListDays.setCurrentItem(DAYS_RANGE, false) // Centre on the selected date
    }

    override fun onInitViews() {
        calendarViewModel?.refreshTrigger?.observe(viewLifecycleOwner) { updateDaysToday(it) }
    }

    /**
     * Pushing the selected date into currentDate makes CalendarFragment's observer retitle for the
     * day tab.
     */
    override fun onResume() {
        super.onResume()

        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        val trackingService = TrackingService.instance as TrackingService
        trackingService.logScreen("navi_event_day")
        scrollToSelectedDate()
        calendarViewModel?.selectedDate?.value?.let {
            calendarViewModel?.setCurrentDate(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDayListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_day_list
    }

    /**
     * For a start date of 10 March, index 0 is 125 days earlier, index 125 is 10 March and index
     * 250 is 125 days later: 251 entries in all.
     */
    private fun fillDays(startDate: LocalDate) {
        days.clear()
        for (i in -DAYS_RANGE..DAYS_RANGE) {
            days.add(startDate.plusDays(i.toLong()))
        }
    }

    fun scrollToSelectedDate() {
        calendarViewModel?.selectedDate?.value?.let { selectedDate ->
            val position = days.indexOfFirst { it.isSameDay(selectedDate) }

            val runnable = if (position >= 0) {
                // The index is looked up again when the pager moves: a refresh may refill days first.
                Runnable {
                    val index = days.indexOfFirst { it.isSameDay(selectedDate) }
                    if (index >= 0) binding!!.vpListDays.setCurrentItem(index, false)
                }
            } else {
                // The date is outside the list, so the list is rebuilt around it and the pager
                // goes to the centre.
                fillDays(selectedDate)
                dayAdapter?.updateDays(days)
                Runnable {
                    binding!!.vpListDays.setCurrentItem(DAYS_RANGE, false)
                }
            }
            // Throws when AppExecutors was never set up, and gives up silently when there is no
            // main executor. Otherwise the move runs later on that executor.
            val executors = AppExecutors.instance
                ?: throw Exception("function init() must call before use this function. you only call one time init() when application created")
            val handler = executors.mainExecutor ?: return
            handler.execute(runnable)
        }
    }

    private fun updateDaysToday(trigger: Boolean?) {
        fillDays(calendarViewModel?.selectedDate?.value ?: LocalDate.now())
        dayAdapter?.updateDays(days)
        // The pager goes to the selected date, the list's centre, by way of the index before it: a
        // pager on the centre's index still holds that index after the refill moved its page, and
        // setCurrentItem skips a move to the index held; the moved page, laid out later (off
        // screen, when the day tab shows), would select its day again.
        binding?.vpListDays?.setCurrentItem(DAYS_RANGE - 1, false)
        binding?.vpListDays?.setCurrentItem(DAYS_RANGE, false)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    inner class DayPageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // Only an idle pager resting on the first or last page extends the list; pages in
            // between return early.
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                // Extend the list by a month when the first or last page is reached
                if (binding!!.vpListDays.currentItem > 0 && binding!!.vpListDays.currentItem < dayAdapter!!.itemCount - 1) {
                    return
                } else if (binding!!.vpListDays.currentItem > 0) {
                    // Appending after the last day leaves existing indices unchanged, so the pager
                    // stays put.
                    val lastDay = days.last()
                    for (i in 1..31) {
                        val newDay = lastDay.plusDays(i.toLong())
                        days.add(newDay)
                    }
                    dayAdapter?.updateDays(days)
                } else {
                    // Each prepended day goes to index 0, so the old first day moves to index 31.
                    // For example, if days[0] was 1 May, days[0] becomes 31 March, and the jump to
                    // 31 keeps 1 May on screen.
                    val startDay = days[0]
                    for (i in 1..31) {
                        val newDay = startDay.minusDays(i.toLong())
                        days.add(0, newDay)
                    }
                    dayAdapter?.updateDays(days)
                    binding!!.vpListDays.setCurrentItem(31, false)
                }
            }
        }
        override fun onPageSelected(position: Int) {
            // This also runs for programmatic setCurrentItem calls, so every jump above selects
            // its day in the view model too.
            calendarViewModel?.selectDate(days[position])
        }
    }

    companion object {
        const val DAYS_RANGE = 125
    }
}
