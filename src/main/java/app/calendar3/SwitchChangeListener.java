/*
 * A checked-change listener that drives one of three fragments, chosen by the kind given at
 * construction and cast from the stored Fragment. Kind 0 switches an EventRegisterFragment between
 * timed and all-day: it shows or hides the time fields, updates the change flags, rebuilds
 * notificationTimes from the stored notify settings and writes their names into the notification
 * field. Kind 1 stores the switch state as the holiday flag of a CalendarDisplaySettingFragment.
 * Any other kind animates the height of a SignUpFragment's other-buttons area. The owner must be
 * the fragment type that matches the kind, or the cast throws ClassCastException.
 */
package app.calendar3;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.guest.OtherButtonsAnimator;
import app.guest.SignUpFragment;
import calendar.display.setting.CalendarDisplaySettingFragment;
import jp.co.draratia.prm.data.local.data.Event;
import jp.co.draratia.prm.databinding.FragmentRegisterEventBinding;
import jp.co.draratia.prm.databinding.FragmentSignUpBinding;
import jp.co.draratia.prm.util.CommonUtilKt;
import jp.co.draratia.prm.util.ConfigSetting;
import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.UiUtil;
import jp.co.osakagas.prizero.R;

public final /* synthetic */ class SwitchChangeListener
        implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed at construction. It also decides which fragment class owner must be.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ Fragment owner;

    public /* synthetic */ SwitchChangeListener(Fragment fragment,
            int i) {
        this.kind = i;

        this.owner = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton,
            boolean z) {
        int i = this.kind;
        Fragment fragment = this.owner;
        switch (i) {
            case 0:
                EventRegisterFragment eventRegisterFragment = (EventRegisterFragment)fragment;
                // isAllDay is stored first because the choice of settings list further down tests
                // this field.
                eventRegisterFragment.isAllDay = z;
                // Off shows both time fields. On hides them with GONE, so they take no layout
                // space.
                if (!z) {
                    FragmentRegisterEventBinding fragmentRegisterEventBinding = eventRegisterFragment.binding;
                    fragmentRegisterEventBinding.tvEventStartTime.setVisibility(View.VISIBLE);
                    FragmentRegisterEventBinding fragmentRegisterEventBinding2 = eventRegisterFragment.binding;
                    fragmentRegisterEventBinding2.tvEventEndTime.setVisibility(View.VISIBLE);
                } else {
                    Event event = eventRegisterFragment.eventRelate;
                    // Turning all-day on counts as a change unless the loaded event is already
                    // all-day. With no event it always counts as a change. Turning it off leaves
                    // hasChanges untouched at this point.
                    eventRegisterFragment.hasChanges = !(event != null && event.getAllDay() == z);
                    FragmentRegisterEventBinding fragmentRegisterEventBinding3 = eventRegisterFragment.binding;
                    fragmentRegisterEventBinding3.tvEventStartTime.setVisibility(View.GONE);
                    FragmentRegisterEventBinding fragmentRegisterEventBinding4 = eventRegisterFragment.binding;
                    fragmentRegisterEventBinding4.tvEventEndTime.setVisibility(View.GONE);
                }
                // In edit or memo mode, a value that differs from the loaded event, or any value
                // when there is no event, sets hasChanges and refreshes the register data. Within
                // this method, this is the only place where turning all-day off marks a change.
                if (eventRegisterFragment.isFromEdit ||
                        eventRegisterFragment.isFromMemo) {
                    Event event2 = eventRegisterFragment.eventRelate;
                    // For example, when editing an all-day event and switching it off, getAllDay()
                    // is true and z is false, so this block runs.
                    if (!(event2 != null && event2.getAllDay() == z)) {
                        eventRegisterFragment.hasChanges = true;
                        eventRegisterFragment.updateRegisterDataChanges();
                    }
                }
                // Cleared first, so each toggle rebuilds the list from the settings instead of
                // adding to the previous selection.
                eventRegisterFragment.notificationTimes.clear();
                String str = "";
                if (!eventRegisterFragment.isAllDay) {
                    // Timed events use string keys from ConfigSetting. A null or empty list leaves
                    // notificationTimes empty.
                    ArrayList<String> arrayList = ConfigSetting.INSTANCE.getTaskNotifyTimeList();
                    if (!(arrayList == null || arrayList.isEmpty())) {
                        for (String str2 : arrayList) {
                            ArrayList<Integer> container;
                            int time;
                            // Each recognised key adds its matching AlarmNotifyTime value, and an
                            // unknown key adds nothing. The result follows the order of the
                            // settings list, and a repeated key adds its value again.
                            switch (str2) {
                                case "1WEEK":
                                    container = eventRegisterFragment.notificationTimes;
                                    time = Constants.AlarmNotifyTime.Companion.getAlarmNotifyBefore1Week();
                                    container.add(time);
                                    break;
                                case "EVENT_START":
                                    container = eventRegisterFragment.notificationTimes;
                                    time = Constants.AlarmNotifyTime.Companion.getAlarmNotifyStartTime();
                                    container.add(time);
                                    break;
                                case "1DAY":
                                    container = eventRegisterFragment.notificationTimes;
                                    time = Constants.AlarmNotifyTime.Companion.getAlarmNotifyBefore1Day();
                                    container.add(time);
                                    break;
                                case "2DAY":
                                    container = eventRegisterFragment.notificationTimes;
                                    time = Constants.AlarmNotifyTime.Companion.getAlarmNotifyBefore2Days();
                                    container.add(time);
                                    break;
                                case "5MINUTE":
                                    container = eventRegisterFragment.notificationTimes;
                                    time = Constants.AlarmNotifyTime.Companion.getAlarmNotifyBefore5Minutes();
                                    container.add(time);
                                    break;
                                case "15MINUTE":
                                    container = eventRegisterFragment.notificationTimes;
                                    time = Constants.AlarmNotifyTime.Companion.getAlarmNotifyBefore15Minutes();
                                    container.add(time);
                                    break;
                                case "30MINUTE":
                                    container = eventRegisterFragment.notificationTimes;
                                    time = Constants.AlarmNotifyTime.Companion.getAlarmNotifyBefore30Minutes();
                                    container.add(time);
                                    break;
                                case "1HOUR":
                                    container = eventRegisterFragment.notificationTimes;
                                    time = Constants.AlarmNotifyTime.Companion.getAlarmNotifyBefore1Hour();
                                    container.add(time);
                                    break;
                                case "2HOUR":
                                    container = eventRegisterFragment.notificationTimes;
                                    time = Constants.AlarmNotifyTime.Companion.getAlarmNotifyBefore2Hour();
                                    container.add(time);
                                    break;
                            }
                        }
                    }
                } else {
                    // All-day events use integer codes from a separate settings list.
                    ArrayList<Integer> arrayList3 = ConfigSetting.INSTANCE.getTaskNotifyAllDayList();
                    if (!(arrayList3 == null || arrayList3.isEmpty())) {
                        for (Integer num : arrayList3) {
                            int intValue = ((Number) num).intValue();
                            ArrayList<Integer> container;
                            int time;
                            // Only codes 0, 1, 2 and 7 map to a value: the start-time, 1-day,
                            // 2-day and 1-week constants in that order. Any other code is skipped.
                            switch (intValue) {
                                case 0:
                                    container = eventRegisterFragment.notificationTimes;
                                    time = Constants.AlarmNotifyTime.Companion.getAlarmNotifyStartTime();
                                    container.add(time);
                                    break;
                                case 1:
                                    container = eventRegisterFragment.notificationTimes;
                                    time = Constants.AlarmNotifyTime.Companion.getAlarmNotifyBefore1Day();
                                    container.add(time);
                                    break;
                                case 2:
                                    container = eventRegisterFragment.notificationTimes;
                                    time = Constants.AlarmNotifyTime.Companion.getAlarmNotifyBefore2Days();
                                    container.add(time);
                                    break;
                                case 7:
                                    container = eventRegisterFragment.notificationTimes;
                                    time = Constants.AlarmNotifyTime.Companion.getAlarmNotifyBefore1Week();
                                    container.add(time);
                                    break;
                            }
                        }
                    }
                }
                // With no times, the field shows the placeholder string resource in primary_text
                // colour. Otherwise it shows the joined names in the textColorEvent theme colour.
                if (eventRegisterFragment.notificationTimes.isEmpty()) {
                    str = eventRegisterFragment.getString(R.string.fun_02_05_event_register_notify);
                    FragmentRegisterEventBinding fragmentRegisterEventBinding5 = eventRegisterFragment.binding;
                    fragmentRegisterEventBinding5.tvNotificationTime.setTextColor(eventRegisterFragment.getResources().getColor(R.color.primary_text));
                } else {
                    for (Integer num2 : eventRegisterFragment.notificationTimes) {
                        // A separator goes before every name except the first, so two times give
                        // "name1, name2".
                        if (str.length() > 0) {
                            str = str + ", ";
                        }
                        // Names are looked up with isAllDay as well as the value, so the label
                        // takes the current mode into account.
                        str = str + CommonUtilKt.getNameNotifyTime(num2, eventRegisterFragment.isAllDay);
                    }
                    UiUtil.Companion uiUtil = UiUtil.Companion;
                    FragmentRegisterEventBinding fragmentRegisterEventBinding6 = eventRegisterFragment.binding;
                    uiUtil.setTextColorTheme(fragmentRegisterEventBinding6.tvNotificationTime, R.attr.textColorEvent);
                }
                FragmentRegisterEventBinding fragmentRegisterEventBinding7 = eventRegisterFragment.binding;
                fragmentRegisterEventBinding7.tvNotificationTime.setText(str);
                return;
            case 1:
                CalendarDisplaySettingFragment calendarDisplaySettingFragment = (CalendarDisplaySettingFragment)fragment;
                // Only the field is set here. Nothing else on the screen is updated by this
                // switch.
                calendarDisplaySettingFragment.holidayShow = z;
                return;
            default:
                SignUpFragment fragment2 = (SignUpFragment)fragment;
                // The target height is 180 dp when checked and 40 dp when unchecked, converted to
                // pixels by the display density and truncated to int. At density 2.75, 180 gives
                // 495 and 40 gives 110.
                int density = (int)((z ? 180 : 40) * fragment2.getResources().getDisplayMetrics().density);
                int[] iArr = new int[2];
                FragmentSignUpBinding signUpBinding = fragment2.binding;
                // The animation starts from the container's current measured height rather than
                // from a fixed value.
                iArr[0] = signUpBinding.clOtherButtons.getMeasuredHeight();
                iArr[1] = density;
                ValueAnimator animator = ValueAnimator.ofInt(iArr);
                // OtherButtonsAnimator receives each intermediate value over the 300 ms run.
                animator.addUpdateListener(new OtherButtonsAnimator(fragment2));
                animator.setDuration(300L);
                animator.start();
                return;
        }
    }
}
