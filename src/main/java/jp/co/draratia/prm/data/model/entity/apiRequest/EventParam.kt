package jp.co.draratia.prm.data.model.entity.apiRequest

import jp.co.draratia.prm.data.model.entity.apiResponse.group.Relationships
import jp.co.draratia.prm.data.model.entity.apiResponse.group.RepeatRule

/**
 * Body of POST /event and PUT /event/{eventId}: one event as CommonRequest rebuilds it from the
 * local copy. The names are the keys of GroupDataResponse, so the server hands them back as sent.
 */
data class EventParam(
    val eventId: String?,
    val title: String?,
    val startTimestamp: Long?,
    val endTimestamp: Long?,
    val allDay: Boolean,
    val notifyTimestamps: List<Int>?,
    val colorId: String?,
    val relationships: Relationships?,
    val colorCode: String?,
    val colorIds: List<String>?,
    val parentEventId: String?,
    val repeatRule: RepeatRule?,
    val memo: String?,
    val isImport: Boolean
)
