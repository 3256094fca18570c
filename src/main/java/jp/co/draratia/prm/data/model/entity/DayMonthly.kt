/*
 * Describes one day in a monthly view: its date, month and today flags, optional holiday and
 * birthday memos, its events, and mutable selection and task-display flags.
 */
package jp.co.draratia.prm.data.model.entity

import java.time.LocalDate
import jp.co.draratia.prm.data.local.data.Event

data class DayMonthly(
    val value: Int,
    val date: LocalDate,
    val isThisMonth: Boolean,
    val isToday: Boolean,
    val code: String,
    val holiday: String?,
    val birthDayMemos: List<BirthDayMemo>?,
    val weekOfYear:Int,
    var dayEvents: List<Event>,
    var indexOnMonthView: Int,
    var isSelected: Boolean= false,
    var isShowTask: Boolean= false,
)
