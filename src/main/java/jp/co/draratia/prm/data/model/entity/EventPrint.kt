/*
 * Holds one event's fields as mutable values, each with a default, so an instance can be created
 * empty and filled in later.
 */
package jp.co.draratia.prm.data.model.entity

data class EventPrint(
    var eventId : String? = null,
    var title: String? = null,
    var startTimestamp: Long? = null,
    var endTimestamp: Long? = null,
    var allDay : Boolean = false,
    var notifyTimestamps: ArrayList<Int>? = null,
    var colorId: String? = null,
    var relationships: RelationShipsPrint? = null,
    var createdTimestamp: Long = 0,
    var updatedTimestamp: Long = 0
)
