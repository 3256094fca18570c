/*
 * Routes clicks in the task detail dialog to a behaviour picked by the action code given at
 * construction: close, pick a date, clear the date, pass the main checkbox state to sub-tasks, or
 * save. Every branch reads and writes state held on the TaskDetailFragment (taskId, taskTimestamp,
 * subTasks, task and callbacks) and finds its widgets through findViewCached. The save branch
 * first folds pending sub-task text and edited row titles into subTasks. It then checks the title,
 * builds a Task, hands it to a listener or callback depending on how the dialog was opened, and
 * dismisses.
 */
package app.dialog

import android.os.Bundle
import ulid.Ulid
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.billing.TrackingService
import app.calendar2.SubTaskViewHolder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.Task
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.UiUtil
import jp.co.draratia.prm.util.getTimestampUTC
import jp.co.draratia.prm.util.handleConvertId
import jp.co.draratia.prm.util.openDatePickerDialog
import jp.co.osakagas.prizero.R

/**
 * One instance is bound to each view with a fixed action; codes 0 to 3 select specific behaviours
 * and any other value saves the task.
 */
class DialogClickHandler(
    val dialog: TaskDetailFragment,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                dialog.activity?.let { activity ->
                    UiUtil.hideKeyboard(activity)
                }
                // Closing without saving still reports the task list to tracking before the dialog
                // is dismissed.
                dialog.trackTaskList()
                dialog.dismiss()
            }
            1 -> {
                openDatePickerDialog(dialog.activity, dialog, null)
            }
            2 -> {
                // A timestamp of 0L means no date: the save branch copies it unchanged into the
                // Task, and the label falls back to the hint text.
                dialog.taskTimestamp = 0L
                (dialog.findViewCached(R.id.tvTaskTime) as TextView).text = dialog.getString(R.string.fun_03_01_date_hint)
            }
            3 -> {
                UiUtil.checkText(
                    (
                        dialog.findViewCached(R.id.edtTaskTitle) as EditText
                    ),
                    (dialog.findViewCached(R.id.checkboxTask) as CheckBox).isChecked
                )

                // Every sub-task takes the main checkbox state, so ticking the task ticks each
                // sub-task and unticking resets each to READY.
                val state: String =
                    if (((dialog.findViewCached(R.id.checkboxTask) as CheckBox).isChecked)) {
                        Constants.TaskState.CHECKED
                    } else {
                        Constants.TaskState.READY
                    }

                dialog.subTasks.forEachIndexed { _, subTask -> subTask.state = state }
                dialog.subTaskAdapter?.notifyDataSetChanged()
            }
            else -> {
                // Text still in the new sub-task field is added before saving so it is not lost; a
                // blank field skips this, and when canAddSubTask returns true the handler returns
                // without saving or dismissing.
                if (!(dialog.findViewCached(R.id.edtSubTaskTitle) as EditText).text.isBlank()) {
                    if (dialog.canAddSubTask()) {
                        return
                    } else {
                        dialog.addSubTask((dialog.findViewCached(R.id.edtSubTaskTitle) as EditText).text.toString().trim())
                    }
                }
                // Copy the edited sub-task titles from the list back into the sub-tasks
                (
                    0 until
                        dialog.subTasks.size
                ).forEach { index ->

                    (
                        (
                            dialog.findViewCached(
                                R.id.rcSubTask
                            ) as RecyclerView
                        ).findViewHolderForAdapterPosition(index)
                            as? SubTaskViewHolder
                    )?.apply {
                        // Only rows currently bound are found; positions scrolled off screen yield
                        // null and keep their stored title. A blank row title is skipped, which
                        // leaves the earlier title in place instead of clearing it.
                        if ((
                                this.findCachedView(
                                    R.id.edt_sub_task_title
                                ) as EditText
                            ).text.isBlank()
                        ) {
                            return@forEach
                        }

                        this.subTask?.title = (this.findCachedView(R.id.edt_sub_task_title) as EditText).text.toString().trim()
                    }
                }

                // Check if task can be saved
                if ((dialog.findViewCached(R.id.edtTaskTitle) as EditText).text.isBlank()) {
                    // A blank task title blocks saving: an error message is shown and the dialog
                    // stays open, with none of the tracking or dismiss steps below.
                    dialog.activity?.let { notNullActivity ->
                        val builder = MessageDialogFragment.MessageDialogBuilder(notNullActivity)
                        builder.title(
                            R.string.base_dialog_title,
                        )
                        builder.messageRes(R.string.fun_03_01_error_require_title)
                        builder.okText(R.string.close)

                        builder.build().show(
                            notNullActivity.supportFragmentManager,
                            "",
                        )
                    }
                } else {
                    // The new sort number is one past the current maximum, so a newly created task
                    // sorts after every stored one.
                    val repository = RealmManager.createGroupTaskDao()
                    val maxSortNumber = repository.loadMaxSortNumber()

                    var checkState: String? = Constants.TaskState.CHECKED
                    // An id is generated only once, so an existing task keeps its id and a new one
                    // receives a ULID passed through handleConvertId.
                    if (dialog.taskId == null) {
                        dialog.taskId = handleConvertId(Constants.IDObject.task, Ulid.generator.generate())
                    }

                    // checkState starts as CHECKED and drops to READY when the checkbox is clear,
                    // so it is never null at this point despite its type.
                    if (!(dialog.findViewCached(R.id.checkboxTask) as CheckBox).isChecked) {
                        checkState = Constants.TaskState.READY
                    }
                    // Create new task or update existing task
                    val task =
                        Task(
                            dialog.taskId,
                            (dialog.findViewCached(R.id.edtTaskTitle) as EditText).text.toString(),
                            null,
                            dialog.taskTimestamp,
                            Constants.TaskType.DO,
                            checkState,
                            maxSortNumber + 1,
                            getTimestampUTC(),
                            0L,
                            dialog.relationshipJson,
                            Gson().toJson(dialog.subTasks),
                            0,
                            false
                        )

                    if (dialog.isFromCreate) {
                        // The limit falls back to 0 without appConfig, so any positive
                        // childSortStart is then refused. Example: with a limit of 5,
                        // childSortStart 6 shows the over-register alert while 5 passes the task
                        // to taskUpdateListener.
                        if (dialog.childSortStart > (dialog.appConfig?.eventRelateTaskMaxCount ?: 0) &&
                            dialog.isFromCreate &&
                            !dialog.isExistingTask
                        ) {
                            // The task dialog is still dismissed by the steps below after this
                            // alert is shown.
                            dialog.activity?.let { activity ->
                                val args = Bundle()
                                args.putString("TITLE", dialog.resources.getString(R.string.base_dialog_title))
                                args.putCharSequence("MESSAGE", dialog.resources.getString(R.string.over_register_task))
                                args.putString("OK", dialog.resources.getString(R.string.close))
                                val alert = MessageDialogFragment()
                                alert.arguments = args
                                alert.show(
                                    activity.supportFragmentManager,
                                    dialog.tag,
                                )
                            }
                        } else {
                            dialog.taskUpdateListener?.onTaskSaved(task)
                        }
                    } else {
                        // Editing copies the form values onto the existing task object rather than
                        // using the newly built Task, so its sort number and other fields stay as
                        // they were; the result goes to onDeletedCallback.
                        dialog.task?.apply {
                            this.title = (dialog.findViewCached(R.id.edtTaskTitle) as EditText).text.toString()
                            this.taskList = Gson().toJson(dialog.subTasks)
                            this.timestamp = dialog.taskTimestamp
                            this.state = checkState
                            dialog.onDeletedCallback?.invoke(this)
                            dialog.trackTaskEvent(this.taskId)
                            // TrackingService is created with Firebase analytics the first time an
                            // event is needed.
                            if (TrackingService.instance == null) {
                                TrackingService.instance = TrackingService()
                                TrackingService.analytics = Firebase.analytics
                            }
                            (TrackingService.instance as TrackingService).trackEvent("task_edit")
                        } ?: dialog.also {
                            // With no existing task, the newly built Task goes to onSavedCallback
                            // and is logged both as task_create and through trackTaskCreated.
                            dialog.onSavedCallback?.invoke(task)
                            dialog.trackTaskEvent(task.taskId)
                            if (TrackingService.instance == null) {
                                TrackingService.instance = TrackingService()
                                TrackingService.analytics = Firebase.analytics
                            }
                            (TrackingService.instance as TrackingService).trackEvent("task_create")
                            if (TrackingService.instance == null) {
                                TrackingService.instance = TrackingService()
                                TrackingService.analytics = Firebase.analytics
                            }
                            (TrackingService.instance as TrackingService).trackTaskCreated()
                        }
                    }

                    // Runs after every passed title check, including when the over-register alert
                    // was shown.
                    UiUtil.hideKeyboard(dialog.findViewCached(R.id.edtTaskTitle) as EditText)
                    dialog.trackTaskList()
                    dialog.dismiss()
                }
            }
        }
    }
}
