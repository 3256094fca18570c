/*
 * Reads and writes AppConfig records in a Realm given at construction. When that Realm is null,
 * every read returns an empty list or null and every write does nothing. Writes run inside
 * executeTransaction.
 */
package jp.co.draratia.prm.data.local.daos

import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import jp.co.draratia.prm.data.local.data.AppConfig

class AppConfigDAO(private val mRealm: Realm?) {

    fun loadAll(): List<AppConfig> {
        val list = mutableListOf<AppConfig>()
        if (mRealm != null) {
            val realmQuery = mRealm.where(AppConfig::class.java)
            val realmResult = realmQuery.findAll()
            // Copies to plain objects so the returned list stays usable after the Realm closes.
            val filteredData = mRealm.copyFromRealm(realmResult)
            list.addAll(filteredData)
        }
        return list
    }

    fun loadFirstRecord(): AppConfig? {
        if (mRealm != null) {
            val realmQuery = mRealm.where(AppConfig::class.java)
            // Returns a live Realm object, usable only while this Realm is open and on its thread.
            return realmQuery.findFirst()
        }
        return null
    }

    fun loadAllAsync(): RealmResults<AppConfig>? {
        if (mRealm != null) {
            val realmQuery = mRealm.where(AppConfig::class.java)
            return realmQuery.findAllAsync()
        }
        return null
    }


    /**
     * With the default descending order, this returns the record with the largest value in field.
     */
    fun loadFirstByField(field: String, sortType: Sort = Sort.DESCENDING): AppConfig? {
        if (mRealm != null) {
            val realmQuery = mRealm.where(AppConfig::class.java)
            realmQuery.sort(field, sortType)
            return realmQuery.findFirst()
        }
        return null
    }

    fun save(term: AppConfig) {
        mRealm?.executeTransaction { saveConfig(term, it) }
    }

    fun update(term: AppConfig) {
        mRealm?.executeTransaction { updateConfig(term, it) }
    }

    fun removeAll() {
    }

    companion object {
        /**
         * Both update and save call copyToRealmOrUpdate, so they behave the same.
         */
        private fun updateConfig(config: AppConfig, u: Realm) {
            u.copyToRealmOrUpdate(config)
        }

        private fun saveConfig(config: AppConfig, u: Realm) {
            u.copyToRealmOrUpdate(config)
        }
    }
}
