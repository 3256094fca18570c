/*
 * Extends the week list when a scroll comes to rest at either end, and keeps the fragment's
 * current date on the first fully visible row. It sets loadingPast before each load request so
 * that the batch lands on the correct side of the rows.
 */
package app.calendar3

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.draratia.prm.data.model.entity.DayMonthly

class WeekScrollListener(
    private val fragment: WeekCalendarFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager

        val position = layoutManager.findFirstVisibleItemPosition()
        // Loads are only requested once the scroll has stopped (IDLE), not while the finger is
        // still moving.
        if (position == 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
            //向过去滑动
            fragment.loadingPast = true
            val dayMonthly = (fragment.weekAdapter?.getItem(0) as DayMonthly?)
            // If the first row is day D, the request covers D-31 through D-1. When there are no
            // rows, the range is based on currentDate.
            val date = dayMonthly?.date ?: (fragment.currentDate)
            fragment.weekLoader.loadDays(date, -fragment.daysRange, -1)
        }
        val adapter = fragment.weekAdapter
        if (adapter != null && layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
            //向未来滑动
            fragment.loadingPast = false
            // The last visible row is the last row, so a last row of day D asks for D+1 through
            // D+31.
            val date = adapter.getItem(layoutManager.findLastVisibleItemPosition())?.date
                ?: (fragment.currentDate)
            fragment.weekLoader.loadDays(date, 1, fragment.daysRange)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val dayMonthly =
            fragment.weekAdapter?.getItem(layoutManager.findFirstCompletelyVisibleItemPosition())
        val date = dayMonthly?.date
        // When the day cannot be read from the list, neither the shared model nor the fragment is
        // updated.
        if (date != null) {
            fragment.viewModel?.setCurrentDate(date)
            fragment.currentDate = date
        }
    }
}
