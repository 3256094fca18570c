package jp.co.draratia.prm.data.local.daos

import io.realm.Realm
import io.realm.RealmFieldType
import io.realm.RealmResults
import io.realm.Sort
import jp.co.draratia.prm.data.local.data.Terms
import xa.c_2

class TermsDAO(private var mRealm: Realm?) {

    fun save(term: Terms) {
        mRealm?.c0 { realm ->
            realm.X(term)
        }
    }

    fun update(term: Terms) {
        mRealm?.c0 { realm ->
            realm.X(term)
        }
    }

    fun removeAll() {
    }

    fun loadBy(revision: Int): Terms? {
        if (mRealm != null) {
            val result = mRealm!!.where(Terms::class.java)
            val value: Int? = revision
            // Equality filter on the "revision" integer field
            result.a.b()
            // The revision field is looked up as an INTEGER column, so the compared value is
            // widened to Long.
            val descriptor: c_2 = result.c.g("revision", RealmFieldType.INTEGER)
            if (value == null) {
                result.b.h(descriptor.d(), descriptor.e())
            } else {
                result.b.c(descriptor.d(), descriptor.e(), value.toLong())
            }
            // The as? cast gives null when no Terms has this revision.
            return result.f() as? Terms
        }
        return null
    }

    fun loadAll(): MutableList<Terms> {
        val data: MutableList<Terms> = mutableListOf()
        mRealm?.let { realm ->
            data.addAll(
                realm.P(
                    realm
                        .where(Terms::class.java)
                        .d()
                )
            )
        }
        // No sort is applied here, unlike the Tag list, so callers must not rely on order.
        return data
    }

    fun loadAllAsync(): RealmResults<Terms>? {
        return mRealm?.let {
            it.where(Terms::class.java)
                .e()
        }
    }

    /**
     * Descending by default, so the highest revision comes first; pass ASCENDING for the lowest.
     */
    fun loadFirstRecord(sortType: Sort = Sort.DESCENDING): Terms? {
        return if (mRealm != null) {
            val result = mRealm as Realm
            val query = result.where(Terms::class.java)
            query.sort("revision", sortType)
            query.f() as? Terms
        } else {
            null
        }
    }

    /**
     * The field must name a Terms field; an unknown name is not checked here.
     */
    fun loadFirstRecord(field: String, sortType: Sort = Sort.DESCENDING): Terms? {
        return if (mRealm != null) {
            val result = mRealm as Realm
            val query = result.where(Terms::class.java)
            query.sort(field, sortType)
            query.f() as? Terms
        } else {
            null
        }
    }
}
