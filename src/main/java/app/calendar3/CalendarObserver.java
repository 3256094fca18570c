/*
 * Keeps CalendarFragment's header and pager in step with two LiveData streams, with type choosing
 * which one an instance handles. With type 0, each new date rewrites the header text from the
 * calendar view model, picking month, week or day text by the fragment's referrerNavi. With any
 * other type, each new Integer moves the calendar ViewPager2 to that page.
 */
package app.calendar3;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import java.time.LocalDate;

import app.calendar.CalendarDateViewModel;
import jp.co.draratia.prm.util.AutoFitTextView;
import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarObserver implements Observer {
    /**
     * 0 makes this the header-text observer; any other value makes it the pager-tab observer.
     */
    public final int type;
    public final CalendarFragment owner;

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                CalendarFragment this$0 = owner;
                // The observed date itself is never read; the header text always comes from the
                // view model.
                LocalDate date = (LocalDate) obj;
                int TAB_DEFAULT_INDEX = CalendarFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");

                String str = this$0.referrerNavi;

                // The hash narrows the choice and equals confirms it; a referrerNavi matching none
                // of the three names returns without touching the header. A null referrerNavi
                // would throw here.
                int hashCode = str.hashCode();
                if (hashCode != -1278810338) {
                    if (hashCode != -987845454) {
                        if (hashCode == -567366270 && str.equals("navi_event_month")) {
                            AutoFitTextView view = (AutoFitTextView) this$0.findCachedView(R.id.tvCalendarDate);
                            CalendarDateViewModel viewModel = this$0.getCalendarViewModel();
                            // With no view model the header is given null text rather than being
                            // left as it was.
                            view.setText(viewModel != null ? viewModel.getCurrentMonthText() : null);
                            return;
                        }
                        return;
                    }
                    if (str.equals("navi_event_week")) {
                        AutoFitTextView view = (AutoFitTextView) this$0.findCachedView(R.id.tvCalendarDate);
                        CalendarDateViewModel viewModel = this$0.getCalendarViewModel();
                        // Week mode shows the month title, not a week range.
                        view.setText(viewModel != null ? viewModel.getMonthTitle() : null);
                        return;
                    }
                    return;
                }
                if (str.equals("navi_event_day")) {
                    AutoFitTextView view = (AutoFitTextView) this$0.findCachedView(R.id.tvCalendarDate);
                    CalendarDateViewModel viewModel = this$0.getCalendarViewModel();
                    // Day mode shows the text for the selected date.
                    view.setText(viewModel != null ? viewModel.getSelectedDateText() : null);
                    return;
                }
                return;
            default:
                CalendarFragment this$02 = owner;
                Integer num = (Integer) obj;
                int TAB_DEFAULT_INDEX2 = CalendarFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                ViewPager2 viewPager2 = (ViewPager2) this$02.findCachedView(R.id.vpCalendar);
                // If the pager view cannot be found, the new tab value is dropped rather than kept
                // for later.
                if (viewPager2 != null) {
                    Intrinsics.checkNotNullExpressionValue(num, "tab");
                    // A null tab fails the check on the line above before this unboxing can run.
                    viewPager2.setCurrentItem(num);
                    return;
                }
                return;
        }
    }

    public CalendarObserver(CalendarFragment calendarFragment, int i) {
        this.type = i;
        this.owner = calendarFragment;
    }
}
