package app.print.callback

/**
 * A print list section that can narrow what it shows: to the prints matching the keyword, or to
 * the given print ids.
 */
interface FilterReceiver {
    fun filter(keyword: String?, printIds: ArrayList<String>?)
}
