/*
 * Supplies a fixed three-page ViewPager2 adapter. Each page index maps to a month, week or day
 * calendar fragment by comparing it with the tab indexes held in Constants.CalendarTab.Companion.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import jp.co.draratia.prm.util.Constants;

import app.calendar3.DayListFragment;
import app.calendar3.MonthListFragment;
import app.calendar3.WeekCalendarFragment;

public final class CalendarPagerAdapter extends FragmentStateAdapter {
    public CalendarPagerAdapter(FragmentActivity fa) {
        super(fa);
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    @Override
    public Fragment createFragment(int position) {
        // A plain empty Fragment is the fallback, so any position that matches none of the three
        // tab indexes still gets a page.
        Fragment fragment = new Fragment();
        Constants.CalendarTab.Companion companion = Constants.CalendarTab.Companion;

        if (position == companion.getMonths()) {
            fragment = new MonthListFragment();
        } else if (position == companion.getWeeks()) {
            fragment = new WeekCalendarFragment();
        } else if (position == companion.getDays()) {
            fragment = new DayListFragment();
        }

        return fragment;
    }
}
