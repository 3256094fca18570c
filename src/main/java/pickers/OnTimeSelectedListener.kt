package pickers

/**
 * Receives the hour (0-23) and minute picked in a time picker.
 */
interface OnTimeSelectedListener {
    fun onTimeSet(hour: Int, minute: Int)
}
