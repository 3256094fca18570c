/*
 * Wraps a possibly null Realm instance to store, delete and query Tag records. When the instance
 * is null, every operation does nothing or returns null or an empty list. Writes run inside
 * executeTransaction as upserts on the primary key. Reads return live managed objects (loadBy,
 * loadFirstRecord), detached copies (loadAll) or results that fill in the background
 * (loadAllAsync).
 */
package jp.co.draratia.prm.data.local.daos

import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import jp.co.draratia.prm.data.local.data.Tag

class TagDAO(private var mRealm: Realm?) {

    fun save(tag: Tag) {
        mRealm?.executeTransaction { realm ->
            realm.copyToRealmOrUpdate(tag)
        }
    }

    fun update(tag: Tag) {
        mRealm?.executeTransaction { realm ->
            realm.copyToRealmOrUpdate(tag)
        }
    }

    fun removeBy(id: String?) {
        mRealm?.executeTransaction { realm ->
            val result = realm.where(Tag::class.java).equalTo("tagId", id).findFirst() as? Tag
            result?.deleteFromRealm()
        }
    }

    fun removeAll() {
    }

    fun loadBy(id: String): Tag? {
        if (mRealm != null) {
            val result = (mRealm as Realm).where(Tag::class.java).equalTo("tagId", id).findFirst() as? Tag
            return result
        }
        return null
    }

    fun loadAll(): List<Tag> {
        val data: MutableList<Tag> = mutableListOf()
        mRealm?.let { realm ->
            data.addAll(
                realm.copyFromRealm(
                    realm
                        .where(Tag::class.java)
                        .findAll()
                )
            )
        }
        // Orders the detached copies oldest first, so timestamps 30, 10, 20 become 10, 20, 30.
        if (data.size > 1) {
            data.sortBy {
                it.createdTimestamp
            }
        }
        return data
    }

    fun loadAllAsync(): RealmResults<Tag>? {
        return mRealm?.let {
            it.where(Tag::class.java)
                .findAllAsync()
        }
    }

    /**
     * The first Tag after sorting by the named field; with the default DESCENDING order this is
     * the record with the largest value in that field.
     */
    fun loadFirstRecord(field: String, sortType: Sort = Sort.DESCENDING): Tag? {
        return if (mRealm != null) {
            val result = mRealm as Realm
            val query = result.where(Tag::class.java)
            query.sort(field, sortType)
            query.findFirst() as? Tag
        } else {
            null
        }
    }
}
