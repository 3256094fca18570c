/*
 * Stores and reads Terms records through a possibly null Realm instance, which turns every call
 * into a no-op, null or empty list when absent. Saves and updates are transactional upserts on the
 * primary key. loadBy matches one exact revision, and loadAll returns detached copies in stored
 * order. The two loadFirstRecord overloads pick the top record after sorting, either by revision
 * or by a field the caller names.
 */
package jp.co.draratia.prm.data.local.daos

import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import jp.co.draratia.prm.data.local.data.Terms

class TermsDAO(private var mRealm: Realm?) {

    fun save(term: Terms) {
        mRealm?.executeTransaction { realm ->
            realm.copyToRealmOrUpdate(term)
        }
    }

    /**
     * Same upsert as save, so a stored record with the same primary key is overwritten rather than
     * duplicated.
     */
    fun update(term: Terms) {
        mRealm?.executeTransaction { realm ->
            realm.copyToRealmOrUpdate(term)
        }
    }

    fun removeAll() {
    }

    fun loadBy(revision: Int): Terms? {
        if (mRealm != null) {
            val result = mRealm!!.where(Terms::class.java)
            val value: Int? = revision
            // Equality filter on the "revision" integer field, so the compared value is widened
            // to Long.
            result.equalTo("revision", value?.toLong())
            return result.findFirst() as? Terms
        }
        return null
    }

    /**
     * Unlike loadFirstRecord, this list is unsorted and holds copies detached from Realm, so
     * editing them leaves stored data unchanged.
     */
    fun loadAll(): MutableList<Terms> {
        val data: MutableList<Terms> = mutableListOf()
        mRealm?.let { realm ->
            data.addAll(
                realm.copyFromRealm(
                    realm
                        .where(Terms::class.java)
                        .findAll()
                )
            )
        }
        return data
    }

    fun loadAllAsync(): RealmResults<Terms>? {
        return mRealm?.let {
            it.where(Terms::class.java)
                .findAllAsync()
        }
    }

    /**
     * With the default DESCENDING order this yields the Terms with the highest revision; revisions
     * 1, 3, 2 give 3.
     */
    fun loadFirstRecord(sortType: Sort = Sort.DESCENDING): Terms? {
        return if (mRealm != null) {
            val result = mRealm as Realm
            val query = result.where(Terms::class.java)
            query.sort("revision", sortType)
            query.findFirst() as? Terms
        } else {
            null
        }
    }

    fun loadFirstRecord(field: String, sortType: Sort = Sort.DESCENDING): Terms? {
        return if (mRealm != null) {
            val result = mRealm as Realm
            val query = result.where(Terms::class.java)
            query.sort(field, sortType)
            query.findFirst() as? Terms
        } else {
            null
        }
    }
}
