/*
 * One RadioGroup check listener shared by several screens. The kind given at construction picks
 * both the fragment type it casts to and the branch that runs: 0 is RepeatConfirmDialog, 1 is
 * RepeatRuleDialog, 2 is CalendarDisplaySettingFragment, 3 is AddFamilyMemberSheet, and any other
 * value is AddFamilyFragment. Each branch resets the look of the other buttons in its group and
 * then highlights the checked one. The repeat-rule branch also derives a default end date from the
 * chosen frequency and writes it into RepeatRuleDialog's static selectedEndDate. The calendar
 * branch stores the start day on its fragment, and both family branches enable an agree button,
 * record the chosen gender button and hide the keyboard.
 */
package app.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.LocalDateTime;

import calendar.display.setting.CalendarDisplaySettingFragment;
import app.family.AddFamilyFragment;
import app.family.AddFamilyMemberSheet;
import jp.co.draratia.prm.util.Constants;
import jp.co.draratia.prm.util.DateTimeUtilKt;
import jp.co.draratia.prm.util.UiUtil;
import jp.co.osakagas.prizero.R;
import kotlin.jvm.internal.Intrinsics;

public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final Fragment fragment;
    /**
     * The kind must match the real type of the fragment; otherwise the cast in onCheckedChanged
     * throws ClassCastException.
     */
    public final int kind;

    public RadioCheckedListener(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Each case returns on its own, so no branch falls through into the next.
        switch (this.kind) {
            case 0:
                RepeatConfirmDialog repeatConfirmDialog = (RepeatConfirmDialog) this.fragment;
                RepeatConfirmDialog.Companion companion = RepeatConfirmDialog.Companion;
                // All three target buttons first get the border drawable, and only then does the
                // checked button, found by id i in the group, get the coloured one. Reversing that
                // order would wipe the highlight straight away.
                Intrinsics.checkNotNullParameter(repeatConfirmDialog, "this$0");
                ((RadioButton) repeatConfirmDialog.findViewCached(R.id.rbRepeatChangeThis)).setButtonDrawable(repeatConfirmDialog.getResources().getDrawable(R.drawable.ic_radio_border, null));
                ((RadioButton) repeatConfirmDialog.findViewCached(R.id.rbRepeatChangeAfter)).setButtonDrawable(repeatConfirmDialog.getResources().getDrawable(R.drawable.ic_radio_border, null));
                ((RadioButton) repeatConfirmDialog.findViewCached(R.id.rbRepeatChangeAll)).setButtonDrawable(repeatConfirmDialog.getResources().getDrawable(R.drawable.ic_radio_border, null));
                ((RadioButton) radioGroup.findViewById(i)).setButtonDrawable(repeatConfirmDialog.getResources().getDrawable(R.drawable.ic_radio_color_6, null));
                return;
            case 1:
                RepeatRuleDialog repeatRuleDialog = (RepeatRuleDialog) this.fragment;
                RepeatRuleDialog.Companion companion2 = RepeatRuleDialog.Companion;
                // This works like case 0 across the five frequency buttons: the border drawable is
                // reset everywhere first, and then the checked button is coloured.
                Intrinsics.checkNotNullParameter(repeatRuleDialog, "this$0");
                ((RadioButton) repeatRuleDialog.findViewCached(R.id.rbFrequencyNone)).setButtonDrawable(repeatRuleDialog.getResources().getDrawable(R.drawable.ic_radio_border, null));
                ((RadioButton) repeatRuleDialog.findViewCached(R.id.rbFrequencyDaily)).setButtonDrawable(repeatRuleDialog.getResources().getDrawable(R.drawable.ic_radio_border, null));
                ((RadioButton) repeatRuleDialog.findViewCached(R.id.rbFrequencyWeekly)).setButtonDrawable(repeatRuleDialog.getResources().getDrawable(R.drawable.ic_radio_border, null));
                ((RadioButton) repeatRuleDialog.findViewCached(R.id.rbFrequencyMonthly)).setButtonDrawable(repeatRuleDialog.getResources().getDrawable(R.drawable.ic_radio_border, null));
                ((RadioButton) repeatRuleDialog.findViewCached(R.id.rbFrequencyYearly)).setButtonDrawable(repeatRuleDialog.getResources().getDrawable(R.drawable.ic_radio_border, null));
                ((RadioButton) radioGroup.findViewById(i)).setButtonDrawable(repeatRuleDialog.getResources().getDrawable(R.drawable.ic_radio_color_6, null));
                // None means there is no end date, so both the shown text and the static end date
                // are cleared and no lookup runs.
                if (i == R.id.rbFrequencyNone) {
                    ((TextView) repeatRuleDialog.findViewCached(R.id.tvRepeatEnddate)).setText("");
                    // The end date is a static field, so the cleared value is seen by every
                    // RepeatRuleDialog instance.
                    RepeatRuleDialog.selectedEndDate = null;
                    return;
                }
                // The checked id is looked up in frequencyMap. An id missing from the map gives
                // null, and the following check then throws NullPointerException.
                Constants.RepeatFrequencyValue frequencyValue = repeatRuleDialog.frequencyMap.get(Integer.valueOf(i));
                Intrinsics.checkNotNull(frequencyValue);
                // The end date is baseDate plus the frequency's default months. For example,
                // 3 gives three months later, and a 31st that lands in a 30-day month becomes the
                // 30th. Any date picked earlier is overwritten here.
                LocalDateTime plusMonths = RepeatRuleDialog.baseDate.plusMonths(frequencyValue.getDEFAULT_MONTH());
                Intrinsics.checkNotNullExpressionValue(plusMonths, "defaultDate");
                ((TextView) repeatRuleDialog.findViewCached(R.id.tvRepeatEnddate)).setText(DateTimeUtilKt.formatDatetime(plusMonths, "yyyy年MM月dd日"));
                // onDateSelected writes the same static field, so whichever of the two runs last
                // decides the end date.
                RepeatRuleDialog.selectedEndDate = plusMonths;
                return;
            case 2:
                CalendarDisplaySettingFragment calendarDisplaySettingFragment = (CalendarDisplaySettingFragment) this.fragment;
                int i2 = CalendarDisplaySettingFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(calendarDisplaySettingFragment, "this$0");
                // This branch reads the group's checked id instead of the id argument. Any id
                // other than Monday or Sunday returns early and leaves the state unchanged.
                int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
                if (checkedRadioButtonId != R.id.rb_monday) {
                    if (checkedRadioButtonId != R.id.rb_sunday) {
                        return;
                    }
                    // The start day is kept as the plain string SUNDAY, or MONDAY in the branch
                    // below.
                    calendarDisplaySettingFragment.startDayOfWeek = "SUNDAY";
                    RadioButton radioButton = (RadioButton) calendarDisplaySettingFragment.findCachedView(R.id.rb_sunday);
                    Intrinsics.checkNotNullExpressionValue(radioButton, "rb_sunday");
                    calendarDisplaySettingFragment.setCheckedDrawable(radioButton);
                    RadioButton radioButton2 = (RadioButton) calendarDisplaySettingFragment.findCachedView(R.id.rb_monday);
                    Intrinsics.checkNotNullExpressionValue(radioButton2, "rb_monday");
                    // Passing null for all four sides removes every compound drawable from the
                    // unchosen button, which drops its checked mark.
                    radioButton2.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
                    return;
                }
                // This is reached only when Monday is the checked button, and it mirrors the
                // Sunday branch with the two buttons swapped.
                calendarDisplaySettingFragment.startDayOfWeek = "MONDAY";
                RadioButton radioButton3 = (RadioButton) calendarDisplaySettingFragment.findCachedView(R.id.rb_monday);
                Intrinsics.checkNotNullExpressionValue(radioButton3, "rb_monday");
                calendarDisplaySettingFragment.setCheckedDrawable(radioButton3);
                RadioButton radioButton4 = (RadioButton) calendarDisplaySettingFragment.findCachedView(R.id.rb_sunday);
                Intrinsics.checkNotNullExpressionValue(radioButton4, "rb_sunday");
                radioButton4.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
                return;
            case 3:
                AddFamilyMemberSheet addFamilyMemberSheet = (AddFamilyMemberSheet) this.fragment;
                Intrinsics.checkNotNullParameter(addFamilyMemberSheet, "this$0");
                ((RadioButton) addFamilyMemberSheet.getCachedView(R.id.rb_male)).setBackground(addFamilyMemberSheet.getResources().getDrawable(R.drawable.bg_gender_unselected));
                ((RadioButton) addFamilyMemberSheet.getCachedView(R.id.rb_female)).setBackground(addFamilyMemberSheet.getResources().getDrawable(R.drawable.bg_gender_unselected));
                ((RadioButton) addFamilyMemberSheet.getCachedView(R.id.rb_other)).setBackground(addFamilyMemberSheet.getResources().getDrawable(R.drawable.bg_gender_unselected));
                // The agree button is enabled on every change, before the code looks at which
                // gender was picked.
                addFamilyMemberSheet.enableAgreeButton();
                // RadioGroup reports -1 when nothing is checked. Then none of the three branches
                // match and no gender is recorded, although the backgrounds have already been
                // reset.
                int checkedRadioButtonId2 = radioGroup.getCheckedRadioButtonId();
                if (checkedRadioButtonId2 == R.id.rb_female) {
                    RadioButton radioButton5 = (RadioButton) addFamilyMemberSheet.getCachedView(R.id.rb_female);
                    Intrinsics.checkNotNullExpressionValue(radioButton5, "rb_female");
                    addFamilyMemberSheet.initGenderButton(radioButton5);
                } else if (checkedRadioButtonId2 == R.id.rb_male) {
                    RadioButton radioButton6 = (RadioButton) addFamilyMemberSheet.getCachedView(R.id.rb_male);
                    Intrinsics.checkNotNullExpressionValue(radioButton6, "rb_male");
                    addFamilyMemberSheet.initGenderButton(radioButton6);
                } else if (checkedRadioButtonId2 == R.id.rb_other) {
                    RadioButton radioButton7 = (RadioButton) addFamilyMemberSheet.getCachedView(R.id.rb_other);
                    Intrinsics.checkNotNullExpressionValue(radioButton7, "rb_other");
                    addFamilyMemberSheet.initGenderButton(radioButton7);
                }
                // The keyboard is hidden through the group view whether or not a gender matched.
                UiUtil.Companion.hideKeyboard(radioGroup);
                return;
            default:
                // This branch is reached for any kind other than 0 to 3, and it mirrors case 3 for
                // AddFamilyFragment.
                AddFamilyFragment addFamilyFragment = (AddFamilyFragment) this.fragment;
                Intrinsics.checkNotNullParameter(addFamilyFragment, "this$0");
                RadioButton radioButton8 = (RadioButton) addFamilyFragment.findCachedView(R.id.rb_male);
                Resources resources = addFamilyFragment.getResources();
                Context context = addFamilyFragment.getContext();
                // A detached fragment has no context, so a null theme is passed, and getDrawable
                // then loads the drawable without theme attributes.
                radioButton8.setBackground(resources.getDrawable(R.drawable.bg_gender_unselected, context != null ? context.getTheme() : null));
                RadioButton radioButton9 = (RadioButton) addFamilyFragment.findCachedView(R.id.rb_female);
                Resources resources2 = addFamilyFragment.getResources();
                Context context2 = addFamilyFragment.getContext();
                radioButton9.setBackground(resources2.getDrawable(R.drawable.bg_gender_unselected, context2 != null ? context2.getTheme() : null));
                RadioButton radioButton10 = (RadioButton) addFamilyFragment.findCachedView(R.id.rb_other);
                Resources resources3 = addFamilyFragment.getResources();
                Context context3 = addFamilyFragment.getContext();
                radioButton10.setBackground(resources3.getDrawable(R.drawable.bg_gender_unselected, context3 != null ? context3.getTheme() : null));
                // As in case 3, the agree button is enabled before the checked id is read.
                addFamilyFragment.enableAgreeButton();
                int checkedRadioButtonId3 = radioGroup.getCheckedRadioButtonId();
                if (checkedRadioButtonId3 == R.id.rb_female) {
                    RadioButton radioButton11 = (RadioButton) addFamilyFragment.findCachedView(R.id.rb_female);
                    Intrinsics.checkNotNullExpressionValue(radioButton11, "rb_female");
                    addFamilyFragment.setSelectedGender(radioButton11);
                } else if (checkedRadioButtonId3 == R.id.rb_male) {
                    RadioButton radioButton12 = (RadioButton) addFamilyFragment.findCachedView(R.id.rb_male);
                    Intrinsics.checkNotNullExpressionValue(radioButton12, "rb_male");
                    addFamilyFragment.setSelectedGender(radioButton12);
                } else if (checkedRadioButtonId3 == R.id.rb_other) {
                    RadioButton radioButton13 = (RadioButton) addFamilyFragment.findCachedView(R.id.rb_other);
                    Intrinsics.checkNotNullExpressionValue(radioButton13, "rb_other");
                    addFamilyFragment.setSelectedGender(radioButton13);
                }
                // The keyboard is hidden after every change, whatever was selected.
                UiUtil.Companion.hideKeyboard(radioGroup);
                return;
        }
    }
}
