/*
 * Routes four kinds of callback (okhttp listener creation, activity results, tab setup and
 * fragment results) through one small object that holds a single target. Each callback method
 * casts target to the type it needs, so an instance built for one callback will throw
 * ClassCastException if registered for another. Only onActivityResult reads type, to choose
 * between the settings calendar-permission outcome and the tutorial permission flag reset.
 */
package app.calendar3;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Map;

import app.calendar.CalendarDateViewModel;
import app.guest.TutorialFragment;
import app.settings2.SettingFragment;
import app.ui.base.BaseFragment;
import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * One class backs four callbacks, and target's type depends on which is used: an okhttp EventListener for create, a
 * SettingFragment or TutorialFragment for activity results, a String[] for tab titles and a
 * CalendarFragment for fragment results.
 */
public final class CalendarCallback implements EventListener.Factory, TabLayoutMediator.TabConfigurationStrategy,
        FragmentResultListener, ActivityResultCallback {
    /**
     * Only onActivityResult reads this: 2 selects the SettingFragment branch, and any other value
     * falls to the TutorialFragment branch. The other three callbacks ignore it.
     */
    public final int type;
    public final Object target;

    public CalendarCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final EventListener create(Call it) {
        // The same listener comes back for every Call, so all calls made through this factory
        // share one EventListener instance and its state.
        EventListener listener = (EventListener) target;
        Intrinsics.checkNotNullParameter(listener, "$this_asFactory");
        Intrinsics.checkNotNullParameter(it, "it");
        return listener;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (type) {
            case 2:
                SettingFragment settingFragment = (SettingFragment) target;
                // The result is read as a map whose values are Booleans, one per requested
                // permission; its keys are never looked at.
                Map map = (Map) obj;
                int NO_VALUE = SettingFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                Intrinsics.checkNotNullParameter(map, "isGranted");
                // The external calendar screen opens only when no value is FALSE; an empty map
                // also passes. For example {read: true, write: false} leads to the dialog instead.
                if (!map.containsValue(Boolean.FALSE)) {
                    settingFragment.openExternalCalendarScreen();
                    break;
                } else {
                    // On any denial a dialog tagged TAG_PERMISSION shows the calendar-permission
                    // confirm and error text with a permission button and a back button.
                    BaseFragment.showMessageDialog$default(settingFragment, settingFragment.getString(R.string.confirm_permission_calendar), settingFragment.getString(R.string.error_permission_calendar), settingFragment.getString(R.string.btn_permission), settingFragment.getString(R.string.base_dialog_btn_back), "TAG_PERMISSION", 3, null, null, 192, null);
                    break;
                }
            default:
                TutorialFragment tutorialFragment = (TutorialFragment) target;
                Map map2 = (Map) obj;
                TutorialFragment.Companion companion = TutorialFragment.Companion;
                Intrinsics.checkNotNullParameter(tutorialFragment, "this$0");
                Intrinsics.checkNotNullParameter(map2, "isGranted");
                // The pending flag is cleared on every result, whether or not the permissions were
                // granted.
                tutorialFragment.permissionRequested = false;
                map2.containsValue(Boolean.FALSE);
                break;
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        String[] strArr = (String[]) target;
        int TAB_DEFAULT_INDEX = CalendarFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(strArr, "$titleScreens");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Tab i takes title i, so the array needs at least as many entries as the mediator has
        // tabs or ArrayIndexOutOfBoundsException is thrown.
        tab.setText(strArr[i]);
    }

    @Override
    public final void onFragmentResult(String s, Bundle bundle) {
        CalendarFragment calendarFragment = (CalendarFragment) target;
        int TAB_DEFAULT_INDEX = CalendarFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(calendarFragment, "this$0");
        Intrinsics.checkNotNullParameter(s, "s");
        // A result without the family-id list returns early and leaves the current selection and
        // view model untouched; bundle itself is used without a null check.
        ArrayList<String> stringArrayList = bundle.getStringArrayList("RESULT_KEY_SELECT_FAMILY_IDS");
        if (stringArrayList == null) {
            return;
        }
        // Clear then addAll replaces the selection inside the same list object, so anything
        // already holding selectedFamilies sees the new ids.
        calendarFragment.selectedFamilies.clear();
        calendarFragment.selectedFamilies.addAll(stringArrayList);
        calendarFragment.updateNarrowButton();
        CalendarDateViewModel viewModel = calendarFragment.getCalendarViewModel();
        if (viewModel != null) {
            ArrayList<String> arrayList = calendarFragment.selectedFamilies;
            Intrinsics.checkNotNullParameter(arrayList, "colorIds");
            // The fragment's own list instance is posted as tags, not a copy, and the refresh
            // trigger is posted after it; both posts run only when a view model exists.
            viewModel.tags.postValue(arrayList);
            viewModel.refreshTrigger.postValue(Boolean.TRUE);
        }
    }
}
