package pickers

import java.time.LocalDateTime

/**
 * Receives the date-time picked for the picker opened with tag; null when the picker's reset
 * button was used.
 */
interface DateTimeOwner {
    fun onDateSelected(date: LocalDateTime?, tag: String)
}
