package datepicker

import java.util.Calendar

/**
 * Receives a date picked in a date or month/year picker.
 */
interface OnDateSelectedListener {
    fun onDateSelected(date: Calendar)
}
