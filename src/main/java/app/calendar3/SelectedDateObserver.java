/*
 * A LiveData observer that keeps a MonthListFragment's currentDay in step with a date and then
 * scrolls the list to that month. Kind 0 rebinds the day letters and reads the date from the view
 * model. Kind 1 and any other kind take the emitted date.
 */
package app.calendar3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.time.LocalDate;
import java.util.Objects;

import jp.co.draratia.prm.customView.MonthViewLetter;
import jp.co.osakagas.prizero.R;

import app.calendar.CalendarDateViewModel;

public final /* synthetic */ class SelectedDateObserver
        implements Observer {
    /**
     * 0 ignores the emitted value and reads currentDate from the view model. 1 and every other
     * value use the emitted LocalDate.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ MonthListFragment owner;

    public /* synthetic */ SelectedDateObserver(MonthListFragment monthListFragment,
            int i) {
        this.kind = i;

        this.owner = monthListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i5 = this.kind;
        MonthListFragment monthListFragment = this.owner;
        switch (i5) {
            case 0: {
                ((MonthViewLetter)monthListFragment.findCachedView(R.id.layoutDayLetter)).bindDayLetters();
                CalendarDateViewModel viewModel = monthListFragment.getViewModel();
                LiveData liveData;
                LocalDate localDate;
                if (viewModel != null && (liveData = viewModel.currentDate) != null) {
                    localDate = (LocalDate)liveData.getValue();
                } else {
                    localDate = null;
                }
                // Throws NullPointerException when the view model, its currentDate LiveData or
                // that value is missing, so this branch never stores a null currentDay.
                Objects.requireNonNull(localDate);
                monthListFragment.currentDay = localDate;
                monthListFragment.scrollToCurrentMonth();
                return;
            }
            case 1: {
                LocalDate localDate2 = (LocalDate)obj;
                monthListFragment.currentDay = localDate2;
                monthListFragment.scrollToCurrentMonth();
                return;
            }
            // Behaves exactly like kind 1.
            default: {
                LocalDate localDate3 = (LocalDate)obj;
                monthListFragment.currentDay = localDate3;
                monthListFragment.scrollToCurrentMonth();
                return;
            }
        }
    }
}
