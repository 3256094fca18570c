/*
 * Shows one month page of the calendar. At construction it gets a CalendarViewModel from the
 * ServiceLocator, first building and storing the locator with its repositories if none exists.
 * Each onResume reloads the month named in the arguments and writes it to the activity-scoped
 * CalendarDateViewModel as the current date. CalendarObserver2 instances handle loaded days and
 * refresh requests. Day taps arrive through DayActionListener and are passed to the pager's
 * OnDaySelectedListener only when they carry data.
 */
package app.calendar3

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.adapter.MonthPagerAdapter
import app.calendar.CalendarDateViewModel
import app.calendar.CalendarViewModel
import app.di.ServiceLocator
import app.ui.base.BaseFragment
import jp.co.draratia.prm.data.model.entity.DayMonthly
import jp.co.draratia.prm.data.model.repository.EventRepository
import jp.co.draratia.prm.data.model.repository.PrintRepository
import jp.co.draratia.prm.data.model.repository.TermRepository
import jp.co.draratia.prm.data.model.repository.login.SignInRepository
import jp.co.draratia.prm.data.model.repository.setting.ImageDownloaderRepository
import jp.co.draratia.prm.data.model.repository.setting.SettingRepository
import jp.co.draratia.prm.data.model.repository.setting.SupportSettingRepository
import jp.co.draratia.prm.data.model.repository.setting.TagSettingRepository
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.osakagas.prizero.R
import java.time.LocalDate
import listeners.DayActionListener

class CalendarMonthFragment : BaseFragment(), DayActionListener {

    var listener: MonthPagerAdapter.OnDaySelectedListener? = null

    companion object {
        private const val ARG_MONTH_PARAM = "key_month_data"
    }

    @JvmField
    val eventViewModel: CalendarViewModel

    init {
        // Checks the instance twice, once before the lock and once inside it, so two threads
        // racing here do not both build and store a locator; also() publishes the new one.
        val locator = ServiceLocator.instance ?: synchronized(ServiceLocator::class.java) {
            ServiceLocator.instance ?: ServiceLocator(
                TermRepository(),
                EventRepository(),
                SignInRepository(),
                SettingRepository(),
                TagSettingRepository(),
                SupportSettingRepository(),
                PrintRepository(),
                ImageDownloaderRepository()
            ).also { ServiceLocator.instance = it }
        }
        eventViewModel = locator.create(CalendarViewModel::class.java)
    }

    @JvmField
    var selectedMonth: LocalDate? = null

    override fun onInitViews() {

        // Observed with the view's lifecycle, not the fragment's. Days arriving while detached are
        // dropped; the others are laid out in this page's month grid.
        eventViewModel.days.observe(viewLifecycleOwner, CalendarObserver2(this, 0))

        // Observed with the fragment's own lifecycle; null dates are ignored, so selectedMonth
        // keeps its last value.
        getActivityViewModel()?.selectedDate?.observe(this, Observer { date ->
            if (null != date) {
                selectedMonth = date
            }
        })
        getActivityViewModel()?.refreshTrigger?.observe(viewLifecycleOwner, CalendarObserver2(this, 2))
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_calendar_month
    }

    /**
     * A null selection is dropped, and the no-data callback below does nothing.
     */
    override fun onDaySelected(monthData: DayMonthly?) {
        if (monthData != null) {
            listener?.onDaySelected(monthData)
        }
    }

    override fun onDaySelectedNoData() {

    }

    override fun onViewInitialized() {

    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to a page reloads its month. The arguments must hold
        // a LocalDate under ARG_MONTH_PARAM, or the cast throws.
        val date = arguments?.getSerializable(ARG_MONTH_PARAM) as LocalDate
        selectedMonth = date

        eventViewModel.loadMonth(date)

        // Copied into a local val because selectedMonth is a mutable property, which Kotlin will
        // not smart-cast to non-null.
        val month = selectedMonth
        if (null != month) {
            // The resumed page writes the current date shared through the activity view model.
            getActivityViewModel()?.setCurrentDate(month)
        }

        // These temporary ConfigSetting values are cleared on every resume of a month page.
        ConfigSetting.tempName = ""
        ConfigSetting.tempAge = ""
        ConfigSetting.tempGrade = ""
        ConfigSetting.checkItemConnect = false


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getActivityViewModel(): CalendarDateViewModel? {
        return activity?.let {
            ViewModelProvider(it).get(CalendarDateViewModel::class.java)
        }
    }
}
