/*
 * Receives a date from a DatePickerDialog and forwards it, with the DateTimeOwner, starting
 * LocalDateTime and label captured at construction, to a CommonUtilKt handler chosen by mode.
 */
package jp.co.draratia.prm.util;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.time.LocalDateTime;

import pickers.DateTimeOwner;

public final class LocalDateTimeDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int mode;
    public final DateTimeOwner owner;
    public final LocalDateTime time;
    public final String label;

    public LocalDateTimeDateSetListener(DateTimeOwner owner, LocalDateTime time, String label, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.time = time;
        this.label = label;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Mode 0 selects the timed handler and any other value the plain one; year, month (0-based
        // from DatePicker) and day pass through unchanged.
        switch (this.mode) {
            case 0:
                CommonUtilKt.onDateTimePickerDateSetTimed(this.owner, this.time, this.label, view, year, month, dayOfMonth);
                return;
            default:
                CommonUtilKt.onDateTimePickerDateSetPlain(this.owner, this.time, this.label, view, year, month, dayOfMonth);
                return;
        }
    }
}
