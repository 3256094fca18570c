package callback

import jp.co.draratia.prm.data.local.data.Task

/**
 * Told when the task detail screen has saved a task.
 */
interface TaskUpdateListener {
    fun onTaskSaved(task: Task)
}
