package callback

/**
 * Told which suggested task the user picked in the suggestion dialog: its title and the sub-task
 * lines that were kept.
 */
interface TaskSuggestListener {
    fun onSuggestTaskSelected(title: String?, listSubTask: ArrayList<String>)
}
