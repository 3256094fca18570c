package pickers

import java.time.LocalDateTime

/**
 * Receives the date-time picked for the picker opened with tag.
 */
interface DateTimeOwner {
    fun onDateSelected(date: LocalDateTime, tag: String)
}
