package callback

/**
 * Told when a screen opened from the listener has saved a record (AddFamilyMemberSheet passes the
 * saved Color), so the listener can refresh what it shows.
 */
interface DataChangeListener {
    fun onDataChanged(data: Any?)
}
