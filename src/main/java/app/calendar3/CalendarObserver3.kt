/*
 * Keeps a week calendar list in step with calendar data, acting on the fragment's shared fields
 * (currentDate, initialized, loadingPast, weekAdapter, weekLoader); the constructor's kind picks
 * the branch. Kind 0 receives a date and either scrolls to it or reloads the days around it. Kind
 * 1 refreshes the loaded days, and any other kind receives a batch of days to add to the adapter.
 * Setting initialized in the first two branches makes the batch branch scroll to currentDate once
 * items arrive.
 */
package app.calendar3

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import jp.co.draratia.prm.data.model.entity.BirthDayMemo
import jp.co.draratia.prm.data.model.entity.DayMonthly
import jp.co.draratia.prm.util.UiUtil
import jp.co.osakagas.prizero.R

class CalendarObserver3(private val fragment: WeekCalendarFragment, private val kind: Int):Observer<Any?> {


    override fun onChanged(t: Any?) {
        val b = fragment
        when (kind) {
            0 -> {
                val v = t as LocalDate
                // Date changes are ignored while the fragment's menu is visible.
                if (b.isMenuVisible) return

                val exist = b.weekAdapter!!.indexOfDate(v)
                b.currentDate = v

                // A non-negative index means the date is already in the adapter, so only scrolling
                // and selection are needed.
                if (exist >= 0) {
                    // Offset 0 puts the date's row at the top of the list.
                    val lm = b.view?.findViewById<RecyclerView>(R.id.rcWeek)?.layoutManager as LinearLayoutManager
                    lm.scrollToPositionWithOffset(exist, 0)
                    b.weekAdapter?.selectDate(b.currentDate)
                } else {
                    // Date is not loaded yet: reload the days around it
                    b.weekAdapter!!.clearItems()
                    b.initialized = true
                    // Requests preloadRange days on each side of the date, for example 7 days
                    // before and 7 after when preloadRange is 7.
                    b.weekLoader.loadDays(b.currentDate, -b.preloadRange, b.preloadRange)
                    return
                }
            }

            1 -> {
                b.initialized = true
                b.weekAdapter?.clearItems()
                // Colour ids are given to the loader before any data is reloaded.
                b.viewModel?.tags?.value?.let {
                    b.weekLoader.setColorIds(it)
                }
                b.viewModel?.selectedDate?.value?.let {
                    b.currentDate = it
                }
                // The day is looked up after the items were cleared above; when it is not found,
                // the whole month of currentDate is loaded instead.
                if (b.weekAdapter!!.indexOfDate(b.currentDate) >= 0) {
                    val dateSet = b.weekLoader.days.value
                    dateSet?.let {
                        b.weekLoader.loadData()
                        // Each day's events are reset and its birthday list is refilled in place,
                        // so the loader's day objects are reused rather than replaced.
                        dateSet.forEach { day -> day.dayEvents = ArrayList()
                            // The view model builds the birthday lists as ArrayLists.
                            val birthDayMemos = day.birthDayMemos as MutableList<BirthDayMemo>?
                            birthDayMemos?.clear()
                            val birthdays = b.weekLoader.getBirthdays(day.date)
                            birthDayMemos?.addAll(birthdays)
                        }
                        b.weekLoader.attachEvents(dateSet)
                        // Posting the same list back makes the days LiveData emit again to its
                        // observers.
                        b.weekLoader.days.postValue(dateSet)
                    }
                } else {
                    b.weekLoader.loadMonth(b.currentDate)
                }
            }

            else -> {
                // Any other kind carries the loaded days, with the colours merged into each day's
                // events before they are shown.
                val dateSet = t as ArrayList<DayMonthly>

                dateSet.forEach { daily ->
                    daily.dayEvents = UiUtil.mergeColorToEvent(daily.dayEvents)
                }

                val dayRange = b.daysRange
                // Past days go at the front; the scroll to position daysRange keeps the previously
                // first day in view when the batch holds daysRange days.
                if (b.loadingPast) {
                    b.weekAdapter?.let {
                        it.items.addAll(0, dateSet)
                        it.notifyDataSetChanged()
                    }
                    val lm = b.view?.findViewById<RecyclerView>(R.id.rcWeek)?.layoutManager as LinearLayoutManager
                    lm.scrollToPositionWithOffset(dayRange, 0)
                } else {
                    // Later days are appended at the end through the adapter.
                    b.weekAdapter?.addItems(dateSet)
                }
                b.notifyHostChanged()
                b.weekAdapter?.selectDate(b.currentDate)
                if (b.initialized) {
                    val index = b.weekAdapter!!.indexOfDate(b.currentDate)
                    if (index >= 0) {
                        // Scroll after the new items have been laid out
                        Handler(Looper.getMainLooper()).postDelayed({
                            (b.view?.findViewById<RecyclerView>(R.id.rcWeek)?.layoutManager as? LinearLayoutManager)
                                ?.scrollToPositionWithOffset(index, 0)
                        }, 2)
                    }
                }
            }

        }
    }
}
