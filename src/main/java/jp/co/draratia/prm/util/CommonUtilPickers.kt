@file:JvmName("CommonUtilKt")
@file:JvmMultifileClass

package jp.co.draratia.prm.util

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.DatePicker
import datepicker.OnDateSelectedListener
import pickers.DateTimeOwner
import pickers.OnTimeSelectedListener
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import jp.co.osakagas.prizero.R
import kotlin.jvm.internal.Ref.IntRef

/**
 * Opens the system date picker on initDateTime (today when null). The picked day goes to
 * owner.onDateSelected with tag ("" unless given): without hasReset at the hour and minute of initDateTime,
 * with hasReset (birth dates) at the start of the day, and then a reset button reports null.
 * minDate and maxDate limit the days that can be picked.
 */
fun openDatePickerDialog(
    context: Context?,
    owner: DateTimeOwner,
    initDateTime: LocalDateTime? = null,
    hasReset: Boolean = false,
    minDate: LocalDateTime? = null,
    maxDate: LocalDateTime? = null,
    tag: String = ""
) {
    val ctx = context ?: return
    val date = initDateTime ?: LocalDateTime.now()
    val label = tag
    val dialog = DatePickerDialog(
        ctx,
        LocalDateTimeDateSetListener(owner, initDateTime, label, if (hasReset) 1 else 0),
        date.year,
        date.monthValue - 1,
        date.dayOfMonth
    )
    if (minDate != null) {
        dialog.datePicker.minDate = minDate.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }
    if (maxDate != null) {
        dialog.datePicker.maxDate = maxDate.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }
    if (hasReset) {
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, ctx.getString(R.string.delete)) { _, _ ->
            owner.onDateSelected(null, label)
        }
    }
    dialog.show()
}

@JvmName("openDatePickerDialogOn")
fun Context?.openDatePickerDialog(
    owner: DateTimeOwner,
    initDateTime: LocalDateTime? = null,
    hasReset: Boolean = false,
    minDate: LocalDateTime? = null,
    maxDate: LocalDateTime? = null
) {
    openDatePickerDialog(this, owner, initDateTime, hasReset, minDate, maxDate)
}

/**
 * The picked day at the hour and minute of time (now when null).
 */
fun onDateTimePickerDateSetTimed(
    owner: DateTimeOwner,
    time: LocalDateTime?,
    label: String,
    view: DatePicker?,
    year: Int,
    month: Int,
    dayOfMonth: Int
) {
    val base = time ?: LocalDateTime.now()
    owner.onDateSelected(LocalDateTime.of(year, month + 1, dayOfMonth, base.hour, base.minute), label)
}

/**
 * The picked day at the start of the day.
 */
fun onDateTimePickerDateSetPlain(
    owner: DateTimeOwner,
    time: LocalDateTime?,
    label: String,
    view: DatePicker?,
    year: Int,
    month: Int,
    dayOfMonth: Int
) {
    owner.onDateSelected(LocalDate.of(year, month + 1, dayOfMonth).atStartOfDay(), label)
}

/**
 * Date picker of the family add screens, on initDate (today when null). The picked day goes to
 * dateListener; unless dateOnly, timeListener then gets the hour and minute of initDate.
 */
fun openDatePickerDialogAddFragment(
    context: Context?,
    dateListener: OnDateSelectedListener,
    timeListener: OnTimeSelectedListener,
    initDate: Calendar?,
    dateOnly: Boolean
) {
    val ctx = context ?: return
    val calendar = initDate ?: Calendar.getInstance()
    val hour = IntRef()
    hour.element = calendar.get(Calendar.HOUR_OF_DAY)
    val minute = IntRef()
    minute.element = calendar.get(Calendar.MINUTE)
    DatePickerDialog(
        ctx,
        DateSetListenerOne(hour, minute, dateListener, timeListener, if (dateOnly) 1 else 0),
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH)
    ).show()
}

fun onAddFragmentDateSetTimed(
    hour: IntRef,
    minute: IntRef,
    dateListener: OnDateSelectedListener,
    timeListener: OnTimeSelectedListener,
    view: DatePicker?,
    year: Int,
    month: Int,
    dayOfMonth: Int
) {
    val calendar = Calendar.getInstance()
    calendar.clear()
    calendar.set(year, month, dayOfMonth, hour.element, minute.element)
    dateListener.onDateSelected(calendar)
    timeListener.onTimeSet(hour.element, minute.element)
}

fun onAddFragmentDateSetPlain(
    hour: IntRef,
    minute: IntRef,
    dateListener: OnDateSelectedListener,
    timeListener: OnTimeSelectedListener,
    view: DatePicker?,
    year: Int,
    month: Int,
    dayOfMonth: Int
) {
    val calendar = Calendar.getInstance()
    calendar.clear()
    calendar.set(year, month, dayOfMonth)
    dateListener.onDateSelected(calendar)
}

/**
 * Opens the system 24-hour time picker on the time of initDateTime.
 */
fun openTimePickerDialog(activity: Activity?, initDateTime: LocalDateTime, listener: OnTimeSelectedListener) {
    val context = activity ?: return
    TimePickerDialog(
        context,
        { _, hourOfDay, minute -> listener.onTimeSet(hourOfDay, minute) },
        initDateTime.hour,
        initDateTime.minute,
        true
    ).show()
}
