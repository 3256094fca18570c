package jp.co.draratia.prm.data.local.daos

import androidx.activity.result.c_2
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import jp.co.draratia.prm.data.local.data.Tag

/**
 * Every method does nothing or returns null or an empty list when mRealm is null.
 */
class TagDAO(private var mRealm: Realm?) {

    fun save(tag: Tag) {
        mRealm?.c0 { realm ->
            realm.X(tag)
        }
    }

    fun update(tag: Tag) {
        mRealm?.c0 { realm ->
            realm.X(tag)
        }
    }

    fun removeBy(id: String?) {
        mRealm?.c0 { realm ->
            val result = c_2.e(realm, Tag::class.java, "tagId", id) as? Tag
            result?.deleteFromRealm()
        }
    }

    fun removeAll() {
    }

    fun loadBy(id: String): Tag? {
        if (mRealm != null) {
            val result = c_2.e(mRealm as Realm, Tag::class.java, "tagId", id) as? Tag
            return result
        }
        return null
    }

    fun loadAll(): List<Tag> {
        val data: MutableList<Tag> = mutableListOf()
        mRealm?.let { realm ->
            data.addAll(
                realm.P(
                    realm
                        .where(Tag::class.java)
                        .d()
                )
            )
        }
        // Sorting is skipped for zero or one tag; larger lists come back oldest createdTimestamp
        // first.
        if (data.size > 1) {
            data.sortBy {
                it.createdTimestamp
            }
        }
        return data
    }

    /**
     * Returns null when mRealm is null, while loadAll returns an empty list.
     */
    fun loadAllAsync(): RealmResults<Tag>? {
        return mRealm?.let {
            it.where(Tag::class.java)
                .e()
        }
    }

    /**
     * The field must name a Tag field; descending by default, so the largest value wins.
     */
    fun loadFirstRecord(field: String, sortType: Sort = Sort.DESCENDING): Tag? {
        return if (mRealm != null) {
            val result = mRealm as Realm
            val query = result.where(Tag::class.java)
            query.sort(field, sortType)
            query.f() as? Tag
        } else {
            null
        }
    }
}
