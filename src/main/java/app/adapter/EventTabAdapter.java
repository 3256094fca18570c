/*
 * Supplies the four fixed tabs of a ViewPager2. It chooses each position's fragment from the tab
 * indices in Constants.EventTab and keeps every created fragment in a map keyed by position, so
 * callers can reach it later through getFragment.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.achievement.TaskListFragment;
import app.calendar3.CalendarFragment;
import app.print.register.PrintListFragment;
import app.settings2.GuestSettingFragment;
import app.settings2.SettingFragment;
import app.ui.base.BaseFragment;

import java.util.LinkedHashMap;

import jp.co.draratia.prm.util.ConfigSetting;
import jp.co.draratia.prm.util.Constants;

import kotlin.jvm.internal.Intrinsics;

public final class EventTabAdapter extends FragmentStateAdapter {
    public final LinkedHashMap fragments = new LinkedHashMap<>();

    public EventTabAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, "fa");
    }

    @Override
    public final int getItemCount() {
        return 4;
    }

    @Override
    public final Fragment createFragment(int position) {
        Constants.EventTab.Companion companion = Constants.EventTab.Companion;
        BaseFragment fragment;
        if (position == companion.getCalendar()) {
            fragment = new CalendarFragment();
        } else if (position == companion.getListOfThing()) {
            fragment = new TaskListFragment();
        } else if (position == companion.getPrint()) {
            fragment = new PrintListFragment();
        } else if (position == companion.getSetting()) {
            // Whether the user has signed up is read only when this page is created, so the
            // settings variant stays as chosen until the fragment is created again.
            fragment = ConfigSetting.INSTANCE.getHasSignup() ? new SettingFragment() : new GuestSettingFragment();
        } else {
            // Any position that matches none of the tab indices falls back to a calendar page.
            fragment = new CalendarFragment();
        }
        this.fragments.put(position, fragment);
        return fragment;
    }

    public final Fragment getFragment(int position) {
        // Returns null for a position whose fragment has not yet been created through this
        // adapter.
        return (Fragment) this.fragments.get(position);
    }
}
