/*
 * Queries and edits Event records in a Realm given at construction, returning null or empty
 * results, or doing nothing, when that Realm is null. Several reads share the fieldNames/sort
 * ordering. Some return live Realm results, while loadAllEvent and loadStartDate return detached
 * copies. getListEventNotify builds on loadAllEvent to pick events for notification scheduling,
 * and the task and print lookups parse the JSON relationships string stored on an event. Writes
 * run in executeTransaction, and repeat replaces an event's children in one transaction.
 */
package jp.co.draratia.prm.data.local.daos

import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import jp.co.draratia.prm.data.local.data.Event
import jp.co.draratia.prm.data.model.entity.apiResponse.group.Relationships
import jp.co.draratia.prm.util.GsonUtil
import jp.co.draratia.prm.util.getTimestampUTC

class GroupEventDao(private val mRealm: Realm?) {
    /**
     * Paired index by index with sort: latest end first, ties broken by earliest start, then by
     * earliest creation. Both arrays must keep the same length.
     */
    var fieldNames = arrayOf("endTimestamp", "startTimestamp", "createdTimestamp")
    var sort: Array<Sort> = arrayOf(
        Sort.DESCENDING,
        Sort.ASCENDING,
        Sort.ASCENDING,
    )

    fun loadAll(): RealmResults<Event>? {
        return if (mRealm != null) {
            val realmQuery = mRealm.where(Event::class.java)
            realmQuery.sort(fieldNames, sort)
            realmQuery.findAll()
        } else {
            null
        }
    }

    fun loadLimit(limit: Long): RealmResults<Event>? {
        return if (mRealm != null) {
            val realmQuery = mRealm.where(Event::class.java)
            realmQuery.sort("eventId", Sort.DESCENDING)
            // Highest eventId first, then at most limit rows.
            realmQuery.limit(limit)
            realmQuery.findAll()
        } else {
            null
        }
    }

    fun loadAllWithColorID(idList: Array<String>): List<Event>? {
        if (mRealm != null) {
            val realmQuery = mRealm.where(Event::class.java)
            realmQuery.sort(fieldNames, sort)
            val realmResult = realmQuery.findAll()
            // Filtering happens in memory after every event is loaded; an event is kept when at
            // least one of its colorIds is in idList.
            val realmResultFiltered = realmResult.filter { event ->
                val rc = event.colorIds?.filter {
                    idList.contains(it)
                }
                rc!!.isNotEmpty()
            }
            return realmResultFiltered.toList()
        }
        return null
    }

    fun loadAllEvent(): List<Event> {
        val list = mutableListOf<Event>()
        if (mRealm != null) {
            val realmQuery = mRealm.where(Event::class.java)
            val realmResult = realmQuery.findAll()
            // Detached copies, so callers can read and change them outside a transaction.
            val filteredData = mRealm.copyFromRealm(realmResult)
            list.addAll(filteredData)
        }
        return list
    }

    /**** loadAll for notification
     ** schedule
     */
    fun getListEventNotify(): List<Event> {
        val listEvent = loadAllEvent()
        val currentTime = getTimestampUTC()
        val list = mutableListOf<Event>()
        if (listEvent != null) {
            // Only events that have notify values and a start time strictly after now take part.
            listEvent.filter { event -> !event.notifyTimestamps.isNullOrEmpty() }
                .filter { event ->
                    val startTime = event.startTimestamp
                    startTime != null && startTime > currentTime
                }
                .map { event ->
                    event.notifyTimestamps!!.map { time ->
                        Pair(
                            (event.startTimestamp ?: 0L).minus(time),
                            event,
                        )
                    }
                }.flatten().also { rs ->
                    val rz = if (rs.size > 1) {
                        // Ascending key order, so the earliest keys are taken first.
                        rs.sortedWith { o1: Pair<Long, Event>?, o2: Pair<Long, Event>? ->
                            compareValues(
                                o1?.first,
                                o2?.first,
                            )
                        }
                    } else rs

                    // Takes at most 43 entries, and one event can fill several of these slots.
                    val count = 43
                    var temp = count
                    if (rz.size < count) {
                        temp = rz.size
                    }
                    for (index in 0 until temp) {
                        val (_, event) = rz[index]
                        list.add(event)
                    }
                }
            // toSet drops an event that appeared under several keys and keeps first-seen order;
            // Event's equals decides what counts as the same event.
            return list.toSet().toList()
        }
        return list
    }

    fun loadEventFirst(): Event? {
        return if (mRealm != null) {
            val realmQuery = mRealm.where(Event::class.java)
            // Returns the event with the lowest eventId.
            realmQuery.sort("eventId", Sort.ASCENDING)
            realmQuery.findFirst()
        } else null
    }

    fun loadParentEvents(): ArrayList<Event>? {
        return if (mRealm != null) {
            val events = arrayListOf<Event>()
            val realmQuery = mRealm.where(Event::class.java)
            realmQuery.sort(fieldNames, sort)
            val queryResult = realmQuery.findAll()
            // Keeps only events without a parentEventId, in loadAll's order.
            val queryResultFiltered = queryResult.filter { event ->
                event.parentEventId.isNullOrEmpty()
            }
            events.addAll(queryResultFiltered)
            events
        } else null
    }

    fun loadAtChild(parentId: String): Event? {
        if (mRealm != null) {
            val realmQuery = mRealm.where(Event::class.java)
            realmQuery.equalTo("parentEventId", parentId)
            // Gives the earliest-starting child of parentId, or null if it has none.
            realmQuery.sort("startTimestamp", Sort.ASCENDING)
            return realmQuery.findFirst()
        }
        return null
    }

    fun loadAllAsync(): RealmResults<Event>? {
        if (mRealm != null) {
            val realmQuery = mRealm.where(Event::class.java)
            return realmQuery.findAllAsync()
        }
        return null
    }

    fun loadStartDate(startDate: Long, endDate: Long): List<Event> {
        val list = mutableListOf<Event>()
        if (mRealm != null) {
            val realmQuery = mRealm.where(Event::class.java)
            // Both bounds on startTimestamp are inclusive.
            realmQuery.greaterThanOrEqualTo("startTimestamp", startDate)
            realmQuery.lessThanOrEqualTo("startTimestamp", endDate)
            val realmResult = realmQuery.findAll()
            val filteredData = mRealm.copyFromRealm(realmResult)
            list.addAll(filteredData)
        }
        return list
    }

    fun loadBy(id: String): Event? {
        if (mRealm != null) {
            // Returns a live object, or null when no event has this id.
            return mRealm.where(Event::class.java).equalTo("eventId", id).findFirst() as Event?
        }
        return null
    }

    fun getColorIdByEvent(id: String): String? {
        return if (mRealm != null) {
            val event = loadBy(id)
            event?.colorId
        } else null
    }

    fun getTasks(id: String): ArrayList<String> {
        val tasks = arrayListOf<String>()
        if (mRealm != null) {
            // Parses the stored JSON on each call; an empty list comes back when getRelationships
            // gives null or has no task list.
            val relationships = getRelationships(id)
            if (relationships != null && relationships.task != null) {
                tasks.addAll(relationships.task)
            }
        }
        return tasks
    }

    fun getPrints(id: String): ArrayList<String> {
        val prints = arrayListOf<String>()
        if (mRealm != null) {
            val relationships = getRelationships(id)
            if (relationships != null && relationships.print != null) {
                prints.addAll(relationships.print)
            }
        }
        return prints
    }

    fun getRelationships(id: String): Relationships? {
        if (mRealm != null) {
            val event = loadBy(id)
            // Parses the event's relationships JSON string with Gson on every call; nothing is
            // cached.
            return GsonUtil.fromJsonOrNull(
                event?.relationships,
                Relationships::class.java,
            )
        }
        return null
    }

    fun save(event: Event) {
        mRealm?.executeTransaction { saveEvent(event, it) }
    }

    fun update(event: Event) {
        mRealm?.executeTransaction { updateEvent(event, it) }
    }

    fun removeBy(eventID: String?) {
        mRealm?.executeTransaction {
            removeEventById(eventID, it)
        }
    }

    fun repeat(events: List<Event>, parentEventId: String) {
        mRealm?.executeTransaction {
            repeatEvents(parentEventId, events, it)
        }
    }

    fun removeAll() {
        mRealm?.executeTransaction { removeAllEvents(it) }
    }

    companion object {
        private fun saveEvent(event: Event, u: Realm) {
            // Both save and update use insertOrUpdate, so they behave the same.
            u.insertOrUpdate(event)
        }

        private fun updateEvent(event: Event, u: Realm) {
            u.insertOrUpdate(event)
        }

        private fun removeAllEvents(u: Realm) {
            u.delete(Event::class.java)
        }

        private fun removeEventById(eventId: String?, u: Realm) {
            // Deletes the first event with this id; when nothing matches, the Realm is left
            // unchanged.
            val event = u.where(Event::class.java).equalTo("eventId", eventId).findFirst() as Event?
            event?.deleteFromRealm()
        }

        /**
         * Deleting the old children and inserting the new events share one transaction, so if a
         * step throws, neither change is committed.
         */
        private fun repeatEvents(parentEventId: String, events: List<Event>, u: Realm) {
            val realmQuery = u.where(Event::class.java)
            realmQuery.equalTo("parentEventId", parentEventId)
            val filteredList = realmQuery.findAll()
            filteredList.map { e -> e.deleteFromRealm() }
            events.forEach { e ->
                u.insertOrUpdate(e)
            }
        }
    }
}
