/*
 * Receives the date chosen in a DatePickerDialog and hands it, along with the two IntRef holders
 * and the date and time listeners fixed at construction, to one of two CommonUtilKt handlers, so
 * one class serves both callbacks.
 */
package jp.co.draratia.prm.util;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import kotlin.jvm.internal.Ref.IntRef;

import datepicker.OnDateSelectedListener;
import pickers.OnTimeSelectedListener;

public final class DateSetListenerOne implements DatePickerDialog.OnDateSetListener {
    public final int mode;
    public final IntRef firstArg;
    public final IntRef secondArg;
    public final OnDateSelectedListener thirdArg;
    public final OnTimeSelectedListener fourthArg;

    public DateSetListenerOne(IntRef firstArg, IntRef secondArg, OnDateSelectedListener thirdArg, OnTimeSelectedListener fourthArg, int mode) {
        this.mode = mode;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    /**
     * The month arrives 0-based, as DatePicker reports it, and is forwarded unchanged with the
     * year, the day and the picker view.
     */
    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Mode 0 goes to the timed handler; every other value, including negative ones, falls to
        // the plain handler.
        switch (this.mode) {
            case 0:
                CommonUtilKt.onAddFragmentDateSetTimed(this.firstArg, this.secondArg, this.thirdArg, this.fourthArg, view, year, month, dayOfMonth);
                return;
            default:
                CommonUtilKt.onAddFragmentDateSetPlain(this.firstArg, this.secondArg, this.thirdArg, this.fourthArg, view, year, month, dayOfMonth);
                return;
        }
    }
}
