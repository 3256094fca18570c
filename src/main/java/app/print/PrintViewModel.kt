/*
 * Deletes a print and detaches it from the tasks and events whose relationship JSON lists it, and
 * saves prints, events, tasks and send requests through the RealmManager DAOs. deletePrint and
 * saveTask store a SendRequest for each record they change, holding a fresh ULID, the record id, a
 * table name, a request type and a UTC timestamp. saveEvent, savePrint, saveSendRequest and the
 * task save inside deletePrint are posted to AppExecutors' main executor, so AppExecutors.instance
 * must be set first or they throw. The other writes run on the calling thread. printSuccess is
 * posted true when a deletion finishes and after a posted print save runs.
 */
package app.print

import androidx.lifecycle.MutableLiveData
import app.concurrent.AppExecutors
import base.BaseViewModel
import com.google.gson.Gson
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.Event
import jp.co.draratia.prm.data.local.data.Print
import jp.co.draratia.prm.data.local.data.PrintImage
import jp.co.draratia.prm.data.local.data.SendRequest
import jp.co.draratia.prm.data.local.data.Task
import jp.co.draratia.prm.data.model.entity.apiResponse.group.Relationships
import jp.co.draratia.prm.data.model.repository.PrintRepository
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.FileUtil
import jp.co.draratia.prm.util.GsonUtil
import jp.co.draratia.prm.util.getTimestampUTC
import jp.co.draratia.prm.util.isJUnitTest
import ulid.Ulid

@Suppress("unused")
class PrintViewModel(
    val printRepository: PrintRepository
) : BaseViewModel() {
    /**
     * Set with postValue, so it can be updated from the executor or any other thread.
     */
    var printSuccess = MutableLiveData<Boolean>()
    var pendingIds = MutableLiveData<ArrayList<String>>()
    /**
     * Parses print.relationships to find linked task and event ids and removes printId from each
     * record's own print list, queuing a MOD request for it. It then removes the print and its
     * images, queues a DEL request for the print and posts success.
     */
    fun deletePrint(
        print: Print
    ) {
        val printId = print.printId
        val gson = Gson()
        // A null relationships string is parsed as "{}", so task and event stay null and both
        // forEach loops below are skipped by the safe calls.
        val relationships = gson.fromJson(
            print.relationships ?: "{}",
            Relationships::class.java
        )
        // Linked records are cleaned up only when printId is non-null; the removal steps after
        // this block run either way.
        if (printId != null) {
            relationships.task?.forEach { taskId ->
                val task = RealmManager.createGroupTaskDao().loadBy(
                    taskId
                )
                // Ids with no stored task are skipped, and no request is queued for them.
                if (task != null) {
                    // The edit goes to the copy, so the loaded task object itself is not changed.
                    val newTask = Task.copy(task)
                    val gson = Gson()
                    val relationshipsTask = gson.fromJson(
                        newTask.relationship ?: "{}",
                        Relationships::class.java
                    )
                    relationshipsTask.print?.remove(
                        printId
                    )
                    newTask.relationship = GsonUtil.toJson(
                        relationshipsTask
                    )
                    // The save is only posted here, so it can run after the SendRequest below has
                    // been stored; if mainExecutor is null the task is not saved at all.
                    val executors = AppExecutors.instance
                        ?: throw Exception("function init() must call before use this function. you only call one time init() when application created")
                    executors.mainExecutor
                        ?.execute {
                            SaveGroupTaskTask(
                                newTask
                            ).invoke()
                        }

                    val sendRequest = SendRequest(
                        Ulid.generator.generate(),
                        taskId,
                        "Task",
                        Constants.TypeRequest.MOD,
                        getTimestampUTC()
                    )
                    RealmManager.createSendRequestDao().save(sendRequest)
                }
            }
            relationships.event?.forEach { eventId ->
                val event = RealmManager.createGroupEventDao()
                    .loadBy(
                        eventId
                    )
                if (event != null) {
                    // The print list is read from the loaded event and written back onto the copy,
                    // which is what gets saved.
                    val newEvent = Event().copy(event)
                    val gson = Gson()
                    val relationshipsEvent = gson.fromJson(
                        event.relationships,
                        Relationships::class.java
                    )
                    relationshipsEvent.print?.remove(
                        printId
                    )
                    newEvent.relationships = GsonUtil.toJson(
                        relationshipsEvent
                    )
                    // saveEvent also posts to the main executor, with the same ordering as the
                    // task save above.
                    saveEvent(
                        newEvent
                    )

                    val sendRequest = SendRequest(
                        Ulid.generator.generate(),
                        eventId,
                        "Event",
                        Constants.TypeRequest.MOD,
                        getTimestampUTC()
                    )
                    RealmManager.createSendRequestDao().save(sendRequest)
                }
            }
        }
        RealmManager.createPrintDao().removeBy(printId)
        // Starts empty, so under JUnit, or when the DAO or its lookup gives null, no image is
        // deleted.
        var images: Iterable<PrintImage> = ArrayList()
        if (!isJUnitTest()) {
            images = RealmManager.createPrintImageDao()?.loadByPrintId(printId) ?: images
        }
        // Each image loses both its database row and its stored file.
        images.forEach { image ->
            deleteImage(image)
        }
        // A DEL request for the print itself, queued after the linked records' MOD requests.
        val sendRequest = SendRequest(
            Ulid.generator.generate(),
            printId,
            "Print",
            Constants.TypeRequest.DEL,
            getTimestampUTC()
        )
        RealmManager.createSendRequestDao().save(sendRequest)
        printSuccess.postValue(
            true
        )
    }
    /**
     * Posts the save to the main executor and returns at once, and queues no SendRequest itself.
     */
    fun saveEvent(
        event: Event
    ) {
        val executors = AppExecutors.instance
            ?: throw Exception("function init() must call before use this function. you only call one time init() when application created")
        executors.mainExecutor
            ?.execute {
                RealmManager.createGroupEventDao().save(
                    event
                )
            }
    }
    /**
     * printSuccess is posted inside the runnable, so observers hear of success only after the save
     * has run.
     */
    fun savePrint(
        print: Print
    ) {
        val executors = AppExecutors.instance
            ?: throw Exception("function init() must call before use this function. you only call one time init() when application created")
        executors.mainExecutor
            ?.execute {
                RealmManager.createPrintDao()
                    ?.save(
                        print
                    )
                printSuccess.postValue(
                    true
                )
            }
    }
    fun saveSendRequest(
        sendRequest: SendRequest
    ) {
        val executors = AppExecutors.instance
            ?: throw Exception("function init() must call before use this function. you only call one time init() when application created")
        executors.mainExecutor
            ?.execute {
                RealmManager.createSendRequestDao().save(
                    sendRequest
                )
            }
    }
    /**
     * Unlike the other save methods, this runs on the calling thread, and under JUnit it saves
     * nothing and queues nothing.
     */
    fun saveTask(
        task: Task
    ) {
        if (!isJUnitTest()) {
            RealmManager.createGroupTaskDao().save(
                task
            )
            val sendRequest = SendRequest().also {
                it.id = Ulid.generator.generate()
                it.recordId = task.taskId
                it.table = "Task"
                it.type = Constants.TypeRequest.ADD
                it.timestamp = getTimestampUTC()
            }
            RealmManager.createSendRequestDao().save(sendRequest)
        }
    }
    fun deleteImage(
        image: PrintImage
    ) {
        // A null id or MIME type becomes an empty string before it is used.
        val imageId = image.imageId ?: ""
        val mimeType = image.mimeType ?: ""
        RealmManager.createPrintImageDao()
            ?.removeBy(
                imageId
            )
        // delete file from s3
        FileUtil.removeImgS3ById(
            imageUrl = FileUtil.getFileNameImage(
                imageId,
                mimeType
            )
        )
    }
}
