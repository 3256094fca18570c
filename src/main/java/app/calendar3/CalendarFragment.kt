/*
 * Shows the calendar as a three-page pager (month, week and day) with tabs, a date title, a family
 * filter button, a refresh action and an add-event button. It shares state with the pages through
 * the activity-scoped CalendarDateViewModel. Date changes come in through observers that rewrite
 * the title, and user choices (a picked month, the selected families, today) go out as view-model
 * updates. referrerNavi follows the visible tab so the add-event tap can log where it came from.
 * Nearly every method looks views up with requireView, so they must only run while the view
 * exists.
 */
package app.calendar3

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.time.LocalDate
import java.util.Calendar
import app.adapter.CalendarPagerAdapter
import app.billing.TrackingService
import app.calendar.CalendarDateViewModel
import app.calendar.ui.DebouncedClickListener
import app.dialog.AlertAndGuideDialog
import app.dialog.FamilySelectorDialog
import app.dialog.MonthYearPickerDialog
import app.ui.base.BaseFragment
import app.util.AppUtils
import datepicker.OnDateSelectedListener
import jp.co.draratia.prm.util.AutoFitTextView
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.DebugLog
import jp.co.draratia.prm.util.UiUtil
import jp.co.draratia.prm.util.checkLimitForGuest
import jp.co.osakagas.prizero.R

class CalendarFragment : BaseFragment(), OnDateSelectedListener, DebouncedClickListener.OnDebouncedClickListener {

    private var pagerAdapter: CalendarPagerAdapter? = null
    private var textColorDefault: Int = 0
    private var whiteColor: Int = 0
    private var borderDrawableNormal: Drawable? = null
    private var borderDrawableSelected: Drawable? = null
    private var arrowDownDrawable: Drawable? = null
    private var arrowDownWhiteDrawable: Drawable? = null
    /**
     * Ids chosen in the family selector; an empty list means no filter. The whole list is passed
     * to the dialog as "param1" and replaced when the dialog returns.
     */
    @JvmField var selectedFamilies = ArrayList<String>()
    /**
     * Tab name sent with the "event_add_tap" log. It starts on the month value and is updated by
     * both selectedIndexObserve and the page callback.
     */
    @JvmField var referrerNavi: String = "navi_event_month"
    /**
     * Fetched from the activity's provider on each read, so every fragment of that activity gets
     * the same instance; it is null while detached, which is why callers use ?.
     */
    val calendarViewModel: CalendarDateViewModel?
        get() = activity?.let {
            ViewModelProvider(it).get(CalendarDateViewModel::class.java)
        }

    override fun onInitViews() {
        activity?.let { UiUtil.hideKeyboard(it) }

        val tabTitles = arrayOf(getString(R.string.month), getString(R.string.week), getString(R.string.day))

        pagerAdapter = CalendarPagerAdapter(activity!!)

        requireView().findViewById<ViewPager2>(R.id.vpCalendar).apply {
            adapter = pagerAdapter
        }

        requireView().findViewById<TabLayout>(R.id.tabCalendar).run {
            // The mediator labels each tab by its position in tabTitles, so the array order must
            // match the pager's page order.
            TabLayoutMediator(this, requireView().findViewById<ViewPager2>(R.id.vpCalendar)) { tab, position ->
                tab.text = tabTitles[position]
            }.attach()
        }

        // All four clickable views get the same listener type with this fragment as target, and
        // onClick tells them apart by view id.
        requireView().findViewById<ImageView>(R.id.ivFabRegisterEvent).setOnClickListener(DebouncedClickListener(this, 1000L))
        requireView().findViewById<LinearLayout>(R.id.tvCalendarNarrow).setOnClickListener(DebouncedClickListener(this, 1000L))
        requireView().findViewById<TextView>(R.id.tvCalendarRefresh).setOnClickListener(DebouncedClickListener(this, 1000L))
        requireView().findViewById<AutoFitTextView>(R.id.tvCalendarDate).setOnClickListener(DebouncedClickListener(this, 1000L))
        requireView().findViewById<ViewPager2>(R.id.vpCalendar).registerOnPageChangeCallback(pageChangeListener)

        // These colours and drawables are read by updateNarrowButton, so they must be loaded
        // before its call at the end of this method.
        whiteColor = resources.getColor(R.color.white, null)
        textColorDefault = UiUtil.getColorFromAttrs(context!!, R.attr.textColorValue)
        borderDrawableNormal = getDrawableCompat(R.drawable.bg_border_print_non_selected)
        borderDrawableSelected = getDrawableCompat(R.drawable.bg_border_print_selected)
        arrowDownDrawable = getDrawableCompat(R.drawable.ic_arrow_down)
        arrowDownWhiteDrawable = getDrawableCompat(R.drawable.ic_arrow_down_white)

        // The observers are bound to viewLifecycleOwner, so they stop with the view rather than
        // with the fragment.
        calendarViewModel?.currentDate?.observe(viewLifecycleOwner) { updateTextViewCallBack(it) }
        calendarViewModel?.selectedIndex?.observe(viewLifecycleOwner) { selectedIndexObserve(it) }
        // The family dialog is shown on childFragmentManager in onClick, so its result must be
        // listened for on that same manager.
        childFragmentManager.setFragmentResultListener("RESULT_KEY_SELECT_FAMILY", viewLifecycleOwner) { requestKey, result ->
            selectFamilyResult(requestKey, result)
        }
        // Any stored new-event result is cleared first. A DelayedResultHandler is registered for
        // that key only when the view model's isVisible holds true.
        AppUtils.clearFragmentResults(this, "RESULT_KEY_EVENT_NEW_SAVED")
        if (calendarViewModel?.isVisible?.value == true) {
            DebugLog.d("***** reviewUser True")
            AppUtils.setFragmentResultListener(this, "RESULT_KEY_EVENT_NEW_SAVED", DelayedResultHandler(this))
        }
        updateNarrowButton()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvCalendarRefresh -> {
                // Today is selected before the refresh is triggered; DayListFragment answers the
                // trigger by rebuilding its days around the selected date.
                calendarViewModel?.selectDate(LocalDate.now())
                calendarViewModel?.triggerRefresh()
            }

            R.id.tvCalendarNarrow -> {
                val dialog = FamilySelectorDialog().apply {
                    arguments = Bundle().apply {
                        putStringArrayList("param1", selectedFamilies)
                    }
                }
                dialog.showDialog(childFragmentManager)
            }

            R.id.tvCalendarDate -> {
                val currentPageIndex = requireView().findViewById<ViewPager2>(R.id.vpCalendar).currentItem
                // The month-year picker opens only on the month tab; on other tabs a title tap
                // does nothing. The picker starts from the title text and reports back through
                // onDateSelected.
                if (currentPageIndex == Constants.CalendarTab.months) {
                    val dialog = MonthYearPickerDialog()
                    dialog.listener = this
                    dialog.dateText = requireView().findViewById<AutoFitTextView>(R.id.tvCalendarDate).text.toString()
                    dialog.show(parentFragmentManager, "")
                }
            }

            R.id.ivFabRegisterEvent -> {
                // A guest past the limit gets the guide dialog instead of the event form.
                if (hostActivity.checkLimitForGuest()) {
                    AlertAndGuideDialog.factory.showGuestLimit(
                        context,
                        childFragmentManager,
                        R.string.guest_limit_message,
                    )
                } else {
                    // The tracking singleton is created lazily on first use here;
                    // DayListFragment.onResume repeats the same check.
                    if (TrackingService.instance == null) {
                        TrackingService.instance = TrackingService()
                        TrackingService.analytics = Firebase.analytics
                    }
                    val trackingService = TrackingService.instance as TrackingService
                    trackingService.logEvent("event_add_tap", mapOf("referrer_navi" to referrerNavi))

                    // The form opens on the view model's selected date, or today if none is set.
                    val selectedDate = calendarViewModel?.selectedDate?.value ?: LocalDate.now()
                    val dialog = EventRegisterFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("param1", selectedDate)
                        }
                    }
                    dialog.showDialog(requireActivity().supportFragmentManager)
                }
            }
        }
    }

    /**
     * Maps a tab index to its referrer name; any other index leaves referrerNavi unchanged.
     */
    private fun selectedIndexObserve(tabIndex: Int) {
        when (tabIndex) {
            Constants.CalendarTab.months -> referrerNavi = "navi_event_month"
            Constants.CalendarTab.weeks -> referrerNavi = "navi_event_week"
            Constants.CalendarTab.days -> referrerNavi = "navi_event_day"
        }
    }

    private fun selectFamilyResult(requestKey: String, result: Bundle) {
        // The result must contain "RESULT_KEY_SELECT_FAMILY_IDS", the key FamilySelectorDialog
        // sends; otherwise the cast throws. The new list replaces the old one entirely.
        selectedFamilies = result.getStringArrayList("RESULT_KEY_SELECT_FAMILY_IDS") as ArrayList<String>
        updateNarrowButton()
        calendarViewModel?.setSelectedFamilies(selectedFamilies)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_calendar
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The title text is chosen by the pager's current page, not from the date argument, which only
     * causes the update. For example, on the week tab it shows monthTitle.
     */
    private fun updateTextViewCallBack(date: LocalDate) {
        when (requireView().findViewById<ViewPager2>(R.id.vpCalendar).currentItem) {
            Constants.CalendarTab.months -> {
                requireView().findViewById<AutoFitTextView>(R.id.tvCalendarDate).text = calendarViewModel?.currentMonthText
            }
            Constants.CalendarTab.weeks -> {
                requireView().findViewById<AutoFitTextView>(R.id.tvCalendarDate).text = calendarViewModel?.monthTitle
            }
            Constants.CalendarTab.days -> {
                requireView().findViewById<AutoFitTextView>(R.id.tvCalendarDate).text = calendarViewModel?.selectedDateText
            }
        }
    }

    private fun getDrawableCompat(resId: Int): Drawable? {
        return resources.getDrawable(resId, context?.theme)
    }

    /**
     * With two families selected the label reads the narrow string plus "(2)" in white, with the
     * white arrow and the selected border. With none it shows the plain label in the theme colour
     * and the normal border.
     */
    fun updateNarrowButton() {
        val btnColorSelected: TextView = requireView().findViewById(R.id.btnSortByColor)

        val selectedDrawable: Drawable?
        if (selectedFamilies.size > 0) {
            btnColorSelected.text = "${resources.getText(R.string.calendar_narrow)}(${selectedFamilies.size})"
            btnColorSelected.setTextColor(whiteColor)
            requireView().findViewById<ImageView>(R.id.imgColorSelected).setImageDrawable(arrowDownWhiteDrawable)
            selectedDrawable = borderDrawableSelected
        } else {
            btnColorSelected.text = "${resources.getText(R.string.calendar_narrow)}"
            btnColorSelected.setTextColor(textColorDefault)
            requireView().findViewById<ImageView>(R.id.imgColorSelected).setImageDrawable(arrowDownDrawable)
            selectedDrawable = borderDrawableNormal
        }

        requireView().findViewById<LinearLayout>(R.id.tvCalendarNarrow).background = selectedDrawable
    }

    /**
     * Calendar.MONTH is zero-based, so January (0) becomes month 1.
     */
    override fun onDateSelected(calendar: Calendar) {
        val date = LocalDate.of(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // currentDate is set at once, which requires the main thread, while lastDate is posted, so
        // lastDate observers run later.
        calendarViewModel?.currentDate?.value = date
        calendarViewModel?.lastDate?.postValue(date)
    }

    /**
     * Sets the title and referrer as soon as the page changes, without waiting for the next date
     * change.
     */
    inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        @SuppressLint("SetTextI18n")
        override fun onPageSelected(position: Int) {
            when (position) {
                Constants.CalendarTab.months -> {
                    referrerNavi = "navi_event_month"
                    requireView().findViewById<AutoFitTextView>(R.id.tvCalendarDate).text = calendarViewModel?.currentMonthText
                }
                Constants.CalendarTab.weeks -> {
                    referrerNavi = "navi_event_week"
                    requireView().findViewById<AutoFitTextView>(R.id.tvCalendarDate).text = calendarViewModel?.monthTitle
                }
                Constants.CalendarTab.days -> {
                    referrerNavi = "navi_event_day"
                    requireView().findViewById<AutoFitTextView>(R.id.tvCalendarDate).text = calendarViewModel?.selectedDateText
                }
                else -> {
                    // Do nothing
                }
            }
        }
    }

    private val pageChangeListener = PageChangeListener()

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
