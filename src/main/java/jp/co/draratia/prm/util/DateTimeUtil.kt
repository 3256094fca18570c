/*
 * Converts between epoch timestamps, java.time dates, legacy Date and Calendar objects, and
 * display strings built from the pattern constants below. Timestamps are epoch seconds, with three
 * exceptions: the input of getMiliSecondToSecond, the result of getTimeInMilliUTC, and the input
 * of getBirthDate, which is a yyyyMMdd number. Zones are not uniform. Most conversions use the
 * system default zone, getUtcToLocalDateTime and convertLocalDateTimeToLong fix Asia/Tokyo, and
 * formatCalendar goes through UTC, so mixing them shifts values on a device outside Tokyo. No
 * state is shared: each call builds its own formatter, and the receiver forms at the end only
 * delegate.
 */
package jp.co.draratia.prm.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.DateTimeException
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import datepicker.OnDateSelectedListener

/**
 * Patterns use the letter syntax shared by SimpleDateFormat and DateTimeFormatter; EEE and EEEE
 * render the weekday name in the formatter's locale, which is the default locale wherever none is
 * passed.
 */
const val DATE_FORMAT_CAMPAIGN_DATE = "M月d日"
const val DATE_FORMAT_DAY_OF_WEEKDAY = "EEEE"
const val DATE_FORMAT_DEFAULT = "yyyy年MM月dd日"
const val DATE_FORMAT_DEFAULT_EVENT = "yyyy年M月d日"
const val DATE_FORMAT_ENG = "yyyy-MM-dd"
const val DATE_FORMAT_PRINT_TASK = "M/d(EEE)"
const val DATE_TIME_DAILY_EVENT = "H:mm"
const val DATE_TIME_FORMAT_DAILY = "yyyy年M月d日(EEE) HH:mm"
const val DATE_TIME_FORMAT_DAILY_DEFAULT = "yyyy年M月d日(EEE) H:mm"
const val DATE_TIME_FORMAT_DAY_HEADER = "yyyy年M月d日(EEE)"
const val DATE_TIME_FORMAT_DEFAULT = "yyyy年MM月dd日 HH:mm"
/**
 * The quoted 'T' and 'Z' are literal text, so parsing with this pattern applies no UTC offset and
 * reads the digits as local time.
 */
const val DATE_TIME_FORMAT_EXTERNAL_OUTPUT = "yyyyMMdd'T'HHmmss'Z'"
const val DATE_TIME_FORMAT_MONTH_HEADER = "yyyy年M月"
const val DATE_TIME_FORMAT_NOTIFY = "yyyy/M/d HH:mm"
const val DATE_TIME_FORMAT_TIME = "H:mm"
const val DATE_TIME_GMT = "yyyyMMdd"
const val PRINT_DATE_FORMAT = "yyyy.M.d"
const val PRINT_DATE_FORMAT_MONTH_DEFAULT = "yyyy年M月"
const val PRINT_EVENT_DATE_FORMAT = "M月d日(EEE)"
const val TASK_EXP_DATE_FORMAT = "M月d日(EEE)"

/**
 * Integer division truncates toward zero, so 1999 gives 1 and -1500 gives -1.
 */
fun getMiliSecondToSecond(milliSecond: Long): Long {
    return milliSecond / 1000
}

fun isSameDay(date1: LocalDate, date2: LocalDate): Boolean {
    return date1.year == date2.year
            && date1.monthValue == date2.monthValue
            && date1.dayOfMonth == date2.dayOfMonth
}

fun isSameDay(date1: LocalDateTime, date2: LocalDateTime): Boolean {
    return date1.year == date2.year
            && date1.monthValue == date2.monthValue
            && date1.dayOfMonth == date2.dayOfMonth
}

/**
 * Seconds and nanoseconds are ignored, so 10:15:59 and 10:15:00 on the same day match.
 */
fun isSameDayTime(date1: LocalDateTime, date2: LocalDateTime): Boolean {
    return date1.year == date2.year
            && date1.monthValue == date2.monthValue
            && date1.dayOfMonth == date2.dayOfMonth
            && date1.hour == date2.hour
            && date1.minute == date2.minute
}

/**
 * Both values are epoch seconds, turned into system-zone date-times before the fields are
 * compared.
 */
fun isSameDay(timestamp1: Long, timestamp2: Long): Boolean {
    val date1 = getDateTimeFromTS(timestamp1)
    val date2 = getDateTimeFromTS(timestamp2)
    return date1.year == date2.year
            && date1.monthValue == date2.monthValue
            && date1.dayOfMonth == date2.dayOfMonth
}

/**
 * Fields are read in each calendar's own time zone, so two calendars for the same instant in
 * different zones can disagree.
 */
fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
    return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
            cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
            cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
            cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
}

/**
 * Compares against the current time in the system default zone.
 */
fun isToday(date: LocalDate): Boolean {
    return isSameDay(date.atStartOfDay(), LocalDateTime.now())
}

fun isSameMonth(date1: LocalDate, date2: LocalDate): Boolean {
    return date1.year == date2.year
            && date1.monthValue == date2.monthValue
}
/**
 * Reads the value as epoch seconds in the system default zone; 0 gives 1970-01-01T09:00 where that
 * zone is UTC+9.
 */
fun getDateTimeFromTS(unixtime: Long): LocalDateTime {
    return LocalDateTime.ofInstant(Instant.ofEpochSecond(unixtime), ZoneId.systemDefault())
}

fun getDateTimeStringFromTS(
    unixtime: Long,
    dateFormat: String,
    locale: Locale? = Locale.JAPAN
): String {
    var sdf = SimpleDateFormat(dateFormat, locale)
    // Date expects milliseconds, hence the multiplication; the formatter uses the default time
    // zone.
    val netDate = Date(unixtime * 1000)
    return sdf.format(netDate)
}

fun formatDatetimeFromTS(unixtime: Long, format: String): String {
    val formatter = DateTimeFormatter.ofPattern(format)
    return formatter.format(getDateTimeFromTS(unixtime))
}

fun formatDate(unixtime: Long, format: String): String {
    val formatter = DateTimeFormatter.ofPattern(format)
    return formatter.format(getDateTimeFromTS(unixtime))
}

/**
 * Formats the current time in the system default zone.
 */
fun formatDate(format: String): String {
    val formatter = DateTimeFormatter.ofPattern(format)
    return formatter.format(LocalDateTime.now())
}

fun formatDatetime(date: LocalDateTime, format: String): String {
    val formatter = DateTimeFormatter.ofPattern(format)
    return formatter.format(date)
}

/**
 * H is unpadded, so 9:05 renders as "9:05" and 21:05 as "21:05".
 */
fun formatTime(date: LocalDateTime): String {
    val formatter = DateTimeFormatter.ofPattern(DATE_TIME_FORMAT_TIME)
    return formatter.format(date)
}

fun formatDate(date: LocalDate, format: String): String {
    val formatter = DateTimeFormatter.ofPattern(format)
    return formatter.format(date)
}

fun isBirthDay(date1: LocalDate, date2: LocalDate): Boolean {
    return date1.dayOfMonth == date2.dayOfMonth && date1.monthValue == date2.monthValue
}

/**
 * The number's decimal digits are parsed as yyyyMMdd, so 19900415 gives 1990-04-15; digits that do
 * not form a valid eight-digit date throw DateTimeParseException.
 */
fun getBirthDate(date: Long): LocalDate {
    return LocalDate.parse(date.toString(), DateTimeFormatter.ofPattern(DATE_TIME_GMT))
}

/**
 * Only the years are subtracted, so a birth value of 19900415 and a target day in January 2020
 * give 30 even though that birthday is still ahead.
 */
fun getYearOld(date: Long, targetday: LocalDate): Int {
    return targetday.year - getBirthDate(date).year
}

/**
 * Pairs with getDateTimeFromCode2; the zero-padded code such as "2024年03月05日" parses back to the
 * same date.
 */
fun getDayCodeFromDateTime(dateTime: LocalDate): String {
    return formatDate(dateTime, DATE_FORMAT_DEFAULT)
}

fun getDateTimeFromCode2(dayCode: String): LocalDate  {
    return LocalDate.parse(dayCode, DateTimeFormatter.ofPattern(DATE_FORMAT_DEFAULT))
}

fun getUtcToLocalDateTime(utcTime: Long, hour: Int?, min: Int?, second: Int?): LocalDateTime {
    val instant = Instant.ofEpochSecond(utcTime)
    val datePattern = ZoneId.of("Asia/Tokyo")
    // The time is replaced only when all three parts are given; if any is null, the Tokyo
    // wall-clock time is returned unchanged. Nanoseconds are kept either way, and an out-of-range
    // part throws DateTimeException.
    return if (hour != null && min != null && second != null) {
        LocalDateTime.ofInstant(instant, datePattern).withHour(hour).withMinute(min).withSecond(second)
    } else {
        LocalDateTime.ofInstant(instant, datePattern)
    }
}

fun convertLocalDateTimeToLong(date: LocalDateTime): Long {
    // Inverse of getUtcToLocalDateTime without overrides, since both use Asia/Tokyo;
    // getTimestampUTC uses the system zone instead and differs when that zone is not Tokyo.
    return date.atZone(ZoneId.of("Asia/Tokyo")).toEpochSecond()
}

fun convertDateToLongUTC(date: Date): Long {
    var calendar: Calendar = Calendar.getInstance()
    calendar.time = date
    // Setting the zone does not move the instant, so the result equals date.time / 1000, truncated
    // toward zero.
    calendar.timeZone = TimeZone.getTimeZone("UTC")
    return (calendar.time.time / 1000)
}

// A date-only value (yyyyMMdd) is expanded to the external format, then set to the end of that day
fun convertStringToLocalDateTime(date: String): LocalDateTime {
    val formatter = DateTimeFormatter.ofPattern(DATE_TIME_FORMAT_EXTERNAL_OUTPUT)
    // matches() needs the whole string to be eight digits, so "20240305" becomes
    // "20240305T000000Z". The time part of a full input is overwritten below as well, and a string
    // fitting neither form throws DateTimeParseException.
    val str = if (Pattern.compile("[0-9]{8}").matcher(date).matches()) "${date}T000000Z" else date
    // withNano(99) sets 99 nanoseconds, not milliseconds.
    return LocalDateTime.parse(str, formatter).withHour(23).withMinute(59)
        .withSecond(59).withNano(99)
}

fun getTimestampUTC(datetime: LocalDateTime = LocalDateTime.now()): Long {
    return datetime.atZone(ZoneId.systemDefault()).toInstant().epochSecond
}

fun getTimeInMilliUTC(datetime: LocalDateTime): Long {
    return datetime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
}

fun getTimeCalendarByFormat(calendar: Calendar?, format: String?, locale: Locale = Locale.JAPANESE): String? {
    // A null calendar gives null rather than an empty string.
    if (calendar == null) return null
    val dateFormat = SimpleDateFormat(format, locale)
    return dateFormat.format(calendar.time)
}


fun convertStringToDate(date: String, format: String?,  listener: OnDateSelectedListener?  = null): String {
    // DateTimeParseException is a DateTimeException, so input such as "2024-03-05" or "20241340"
    // yields "".
    return try {
        val localDate = LocalDate.parse(date, DateTimeFormatter.BASIC_ISO_DATE)
        // The calendar starts at the current moment, so only the date fields are replaced and the
        // time of day stays as now; Calendar months count from 0, hence the minus one.
        var cal = Calendar.getInstance()
        cal.set(Calendar.DATE, localDate.dayOfMonth)
        cal.set(Calendar.MONTH, localDate.monthValue - 1)
        cal.set(Calendar.YEAR, localDate.year)
        // The listener receives the filled calendar before formatting, and is never reached on
        // unparsable input because the parse throws first.
        listener?.onDateSelected(cal)
        val sdf = SimpleDateFormat(format)
        sdf.format(cal.time)
    } catch (ex: DateTimeException) {
        ""
    }
}

fun convertStringToDate2(date: String, format: String?): String {
    return try {
        val localDate = LocalDate.parse(date, DateTimeFormatter.BASIC_ISO_DATE)
        val sdf = DateTimeFormatter.ofPattern(format)
        // A pattern asking for time fields throws UnsupportedTemporalTypeException, which is a
        // DateTimeException, so it also yields "".
        sdf.format(localDate)
    } catch (ex: DateTimeException) {
        ""
    }
}

fun formatCalendar(timestamp: Long): Calendar {
    // Formatting and re-parsing in UTC at minute precision drops the seconds: timestamp 90 becomes
    // "1970年01月01日 00:01" and then the instant at 60 seconds.
    val format = SimpleDateFormat(DATE_TIME_FORMAT_DEFAULT).apply { timeZone = TimeZone.getTimeZone("UTC") }
    val date = Date(timestamp * 1000)
    val calendar = Calendar.getInstance()
    try {
        calendar.time = format.parse(format.format(date))
    } catch (e: ParseException) {
        // On a parse failure the calendar keeps the current time.
        e.printStackTrace()
    }
    return calendar
}

// Receiver forms of the functions above, as some callers write them.
@JvmName("formatDateOf")
fun Long.formatDate(format: String): String = formatDate(this, format)

/**
 * JvmName gives each receiver form its own JVM name, because an extension with one parameter
 * compiles to the same signature as the two-parameter top-level function. The call inside resolves
 * to that top-level function, not back to itself.
 */
@JvmName("formatDateOf")
fun LocalDate.formatDate(format: String): String = formatDate(this, format)

/**
 * A null date-time (a birth date reset in the picker) gives "".
 */
@JvmName("formatDatetimeOf")
fun LocalDateTime?.formatDatetime(format: String): String = if (this == null) "" else formatDatetime(this, format)

@JvmName("isSameDayOf")
fun LocalDate.isSameDay(other: LocalDate): Boolean = isSameDay(this, other)

@JvmName("isSameDayOf")
fun LocalDateTime.isSameDay(other: LocalDateTime): Boolean = isSameDay(this, other)

@JvmName("isSameMonthOf")
fun LocalDate.isSameMonth(other: LocalDate): Boolean = isSameMonth(this, other)

@JvmName("getBirthDateOf")
fun Long.getBirthDate(): LocalDate = getBirthDate(this)

/**
 * Same zone rule as getDateTimeFromTS: epoch seconds read in the system default zone.
 */
@JvmName("getDateTimeFromTSOf")
fun Long.getDateTimeFromTS(): LocalDateTime = getDateTimeFromTS(this)

@JvmName("convertLocalDateTimeToLongOf")
fun LocalDateTime.convertLocalDateTimeToLong(): Long = convertLocalDateTimeToLong(this)

/**
 * Returns milliseconds, unlike getTimestampUTC, which returns seconds for the same zone.
 */
@JvmName("getTimeInMilliUTCOf")
fun LocalDateTime.getTimeInMilliUTC(): Long = getTimeInMilliUTC(this)
