package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.calendar3.CalendarMonthFragment;

import java.time.LocalDate;
import java.util.List;

import jp.co.draratia.prm.data.model.entity.DayMonthly;

/**
 * One CalendarMonthFragment page per month of the caller's list (the first day of each month),
 * handed over under the argument key "key_month_data". The list is kept by reference.
 */
public final class MonthPagerAdapter extends FragmentStateAdapter {

    /**
     * Told which day of a month page was tapped.
     */
    public interface OnDaySelectedListener {
        void onDaySelected(DayMonthly day);
    }

    public final List<LocalDate> months;
    public final OnDaySelectedListener listener;

    public MonthPagerAdapter(FragmentActivity activity, List<LocalDate> months, OnDaySelectedListener listener) {
        super(activity);
        this.months = months;
        this.listener = listener;
        // Month pages restored from saved state are handed the listener too.
        for (Fragment restored : activity.getSupportFragmentManager().getFragments()) {
            if (restored instanceof CalendarMonthFragment) {
                ((CalendarMonthFragment) restored).setListener(listener);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.months.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        CalendarMonthFragment fragment = new CalendarMonthFragment();
        // A tapped day of the page is handed on to the pager's listener.
        fragment.setListener(this.listener);
        Bundle bundle = new Bundle();
        // CalendarMonthFragment reads its month back from this key on every resume.
        bundle.putSerializable("key_month_data", this.months.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }
}
