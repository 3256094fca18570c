/*
 * Backs a ViewPager2 of calendar days, one page per LocalDate in days. Each page is a
 * CalendarDayFragment that gets its date as a Serializable argument under KEY_DAY_DATA. An item's
 * id is its date's epoch day, so getItemId and containsItem must agree for FragmentStateAdapter to
 * keep, move or drop the right fragments. updateDays swaps in a new list and dispatches a DiffUtil
 * result, so only pages whose dates changed are rebuilt.
 */
package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.calendar3.CalendarDayFragment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DayPagerAdapter extends FragmentStateAdapter {
    /**
     * Page i shows days.get(i). The field is final, and updateDays refills it in place.
     */
    public final ArrayList days = new ArrayList<>();

    public DayPagerAdapter(FragmentActivity fragmentActivity, List<LocalDate> initialDays) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(initialDays, "initialDays");
        days.addAll(initialDays);
    }

    @Override
    public final boolean containsItem(long id) {
        // Scans every date for one whose epoch day equals id, so containsItem is true exactly for
        // ids that getItemId can currently return; dates one day apart have ids one apart.
        ArrayList days = this.days;
        ArrayList list = new ArrayList();
        for (Object obj1 : days) {
            if (((LocalDate) obj1).toEpochDay() == id) {
                list.add(obj1);
            }
        }
        return !list.isEmpty();
    }

    @Override
    public final int getItemCount() {
        return this.days.size();
    }

    @Override
    public final long getItemId(int position) {
        return ((LocalDate) this.days.get(position)).toEpochDay();
    }

    @Override
    public final Fragment createFragment(int position) {
        CalendarDayFragment.Companion companion = CalendarDayFragment.Companion;
        LocalDate date = (LocalDate) this.days.get(position);
        Intrinsics.checkNotNullParameter(date, "day");
        CalendarDayFragment fragment = new CalendarDayFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_DAY_DATA", date);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void updateDays(List<LocalDate> newList) {
        Intrinsics.checkNotNullParameter(newList, "newList");
        // LocalDate equality decides both identity and content, so a date that stays in the list
        // counts as unchanged and its page is kept, even at a new position.
        DiffUtil.Callback callback = new DiffUtil.Callback() {
            @Override
            public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return Intrinsics.areEqual(DayPagerAdapter.this.days.get(oldItemPosition), newList.get(newItemPosition));
            }

            @Override
            public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return Intrinsics.areEqual(DayPagerAdapter.this.days.get(oldItemPosition), newList.get(newItemPosition));
            }

            @Override
            public final int getOldListSize() {
                return DayPagerAdapter.this.days.size();
            }

            @Override
            public final int getNewListSize() {
                return newList.size();
            }
        };
        // Myers diff of the old and new day lists, with moves detected
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
        // The diff has to be computed while days still holds the old list, because the callback
        // reads old items from days; clearing first would make getOldListSize 0.
        this.days.clear();
        this.days.addAll(newList);
        // Dispatched only after days holds the new dates, so item ids and fragments requested
        // during the update come from the new list.
        result.dispatchUpdatesTo(this);
    }
}
