package jp.co.draratia.prm.data.model.entity.apiRequest

import jp.co.draratia.prm.data.model.entity.SubTask
import jp.co.draratia.prm.data.model.entity.apiResponse.group.Relationships

/**
 * Body of POST /task and PUT /task/{taskId}, in the keys of GroupDataResponse.
 */
data class TaskParam(
    val taskId: String?,
    val title: String?,
    val eventId: String?,
    val timestamp: Long?,
    val taskType: String?,
    val state: String?,
    val sortNumber: Int?,
    val createdTimestamp: Long?,
    val relationships: Relationships?,
    val taskList: Array<SubTask>?
)
