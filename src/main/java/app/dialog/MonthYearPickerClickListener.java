/*
 * Handles the two buttons of a MonthYearPickerDialog, chosen by action code. Code 0 only
 * dismisses. Any other code dismisses and then, if a listener is set, builds a Calendar from the
 * dialog's year and month pickers and passes it to that listener.
 */
package app.dialog;

import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;

import datepicker.OnDateSelectedListener;
import kotlin.jvm.internal.Intrinsics;

public final class MonthYearPickerClickListener implements View.OnClickListener {
    public final int action;
    public final MonthYearPickerDialog owner;

    public MonthYearPickerClickListener(MonthYearPickerDialog monthYearPickerDialog, int action) {
        this.action = action;
        this.owner = monthYearPickerDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        MonthYearPickerDialog monthYearPickerDialog = this.owner;
        switch (action) {
            case 0:
                int resultCode = MonthYearPickerDialog.RESULT_CODE;
                Intrinsics.checkNotNullParameter(monthYearPickerDialog, "this$0");
                monthYearPickerDialog.dismiss();
                return;
            default:
                int resultCode2 = MonthYearPickerDialog.RESULT_CODE;
                Intrinsics.checkNotNullParameter(monthYearPickerDialog, "this$0");
                monthYearPickerDialog.dismiss();
                OnDateSelectedListener onDateSelectedListener = monthYearPickerDialog.listener;
                if (onDateSelectedListener != null) {
                    Calendar calendar2 = Calendar.getInstance();
                    NumberPicker numberPicker = monthYearPickerDialog.yearPicker;
                    // Field 1 is Calendar.YEAR; if the picker is missing, the current year is
                    // kept.
                    calendar2.set(1, numberPicker != null ? numberPicker.getValue() : calendar2.get(1));
                    NumberPicker numberPicker2 = monthYearPickerDialog.monthPicker;
                    // Field 2 is Calendar.MONTH, which is zero-based just like the picker's 0 to
                    // 11 range. For example, picker value 11 gives the twelfth month.
                    calendar2.set(2, numberPicker2 != null ? numberPicker2.getValue() : calendar2.get(2));
                    // The result is set to day 1 (DAY_OF_MONTH, field 5) at 00 on HOUR_OF_DAY
                    // (field 11) and 00 on MINUTE (field 12).
                    calendar2.set(5, 1);
                    calendar2.set(11, 0);
                    calendar2.set(12, 0);
                    onDateSelectedListener.onDateSelected(calendar2);
                    return;
                }
                return;
        }
    }
}
