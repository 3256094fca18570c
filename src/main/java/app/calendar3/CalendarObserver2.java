/*
 * One observer type serves a CalendarMonthFragment in three ways, chosen by the kind passed at
 * construction. Kind 0 takes a new day list, sets up the fragment's cached MonthViewWrapper and
 * selects the view model's selected date, or today. Kind 1 moves the wrapper's selection to an
 * emitted date. Any other kind copies the activity view model's tags into the event view model's
 * colour ids and reloads the owner's selectedMonth. Every branch reads the owner's views or view
 * models, so these must exist when a value arrives.
 */
package app.calendar3;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.time.LocalDate;
import java.util.ArrayList;

import app.calendar.CalendarDateViewModel;
import app.tasks.DeferredAction;
import jp.co.draratia.prm.customView.MonthViewWrapper;
import jp.co.draratia.prm.util.DateTimeUtilKt;
import jp.co.osakagas.prizero.R;

public final /* synthetic */ class CalendarObserver2
        implements Observer {
    /**
     * Picks the branch in onChanged: 0 for a day list, 1 for a date, and any other value for the
     * tag refresh. It is fixed for the life of the observer.
     */
    public final /* synthetic */ int kind;
    /**
     * Fragment whose cached views and view models each branch reads and updates.
     */
    public final /* synthetic */ CalendarMonthFragment owner;

    public /* synthetic */ CalendarObserver2(CalendarMonthFragment calendarMonthFragment,
            int i) {
        this.kind = i;

        this.owner = calendarMonthFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i5 = this.kind;
        CalendarMonthFragment calendarMonthFragment2 = this.owner;
        switch (i5) {
            case 0: {
                // The emitted value must be an ArrayList, or this cast throws ClassCastException.
                ArrayList arrayList2 = (ArrayList)obj;
                CalendarDateViewModel viewModel = calendarMonthFragment2.getActivityViewModel();
                LiveData liveData2;
                LocalDate localDate;
                // Falls back to today when there is no view model, no selectedDate LiveData, or no
                // value in it yet.
                if (viewModel == null || (liveData2 = viewModel.selectedDate) == null
                        || (localDate = (LocalDate)liveData2.getValue()) == null) {
                    localDate = LocalDate.now();
                }
                MonthViewWrapper monthViewWrapper = (MonthViewWrapper)calendarMonthFragment2.findCachedView(R.id.monthViewWrapper);
                // The horizontal padding is twice the txt_16 dimension, in pixels.
                monthViewWrapper.horizontalPadding = monthViewWrapper.getResources().getDimensionPixelSize(R.dimen.txt_16) * 2;
                // Runs after horizontalPadding is assigned, so it sees the new value.
                monthViewWrapper.updateCellSize();
                // The fragment itself receives clicks on day cells.
                monthViewWrapper.dayClickListener = calendarMonthFragment2;
                monthViewWrapper.days = arrayList2;
                // Cells are laid out only once the view has a nonzero cell size. Before that, the
                // days are only stored and handed to the month view.
                if (monthViewWrapper.cellWidth != 0.0F && monthViewWrapper.cellHeight != 0.0F) {
                    monthViewWrapper.layoutDays();
                }
                monthViewWrapper.monthView.setDays(monthViewWrapper.days);
                // Before any day cell exists there is nothing to select, so selection is posted
                // once on the main looper after 200 ms. Otherwise it happens at once.
                if (monthViewWrapper.dayViews.isEmpty()) {
                    new Handler(Looper.getMainLooper()).postDelayed(new DeferredAction(monthViewWrapper, localDate, 2), 200L);
                } else {
                    monthViewWrapper.selectDate(localDate);
                }
                // Runs at once, so when selection is deferred the host is notified before the date
                // is selected.
                calendarMonthFragment2.notifyHostChanged();
                return;
            }
            case 1: {
                LocalDate localDate2 = (LocalDate)obj;
                MonthViewWrapper monthViewWrapper2 = (MonthViewWrapper)calendarMonthFragment2.findCachedView(R.id.monthViewWrapper);
                // Reselecting is skipped when the wrapper already shows the same day.
                if (!DateTimeUtilKt.isSameDay(monthViewWrapper2.selectedDate, localDate2)) {
                    monthViewWrapper2.selectDate(localDate2);
                }
                return;
            }
            default: {
                CalendarDateViewModel viewModel = calendarMonthFragment2.getActivityViewModel();
                if (viewModel != null) {
                    LiveData liveData3 = viewModel.tags;
                    if (liveData3 != null) {
                        // Colour ids are replaced only when the view model, its tags LiveData and
                        // that value are all present. Otherwise the event view model keeps its
                        // earlier ids.
                        ArrayList arrayList3 = (ArrayList)liveData3.getValue();
                        if (arrayList3 != null) {
                            calendarMonthFragment2.eventViewModel.setColorIds(arrayList3);
                        }
                    }
                }
                // The month load runs in every case, even when no tags were applied.
                calendarMonthFragment2.eventViewModel.loadMonth(calendarMonthFragment2.selectedMonth);
                return;
            }
        }
    }
}
