/*
 * Gives access to GroupConfig records through the Realm passed in, returning null or doing nothing
 * when that Realm is null. Unlike ColorEventDao.loadAll, loadAll here returns the live results
 * rather than copies. Writes run in executeTransaction; save and update both call
 * copyToRealmOrUpdate.
 */
package jp.co.draratia.prm.data.local.daos;


import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import jp.co.draratia.prm.data.local.data.GroupConfig;

public final class GroupConfigDao {
    private Realm mRealm;

    public GroupConfigDao(Realm mRealm) {
        this.mRealm = mRealm;
    }

    public final RealmResults<GroupConfig> loadAll() {
        Realm mRealm = this.mRealm;
        if (mRealm != null) {
            RealmQuery<GroupConfig> query = mRealm.where(GroupConfig.class);
            query.sort("eventId", Sort.DESCENDING);
            // The results are managed and live: they track database changes, come sorted with the
            // largest eventId first, and become unusable once the Realm closes.
            return query.findAll();
        }
        return null;
    }

    public final RealmResults<GroupConfig> loadAllAsync() {
        Realm mRealm = this.mRealm;
        if (mRealm != null) {
            return mRealm.where(GroupConfig.class).findAllAsync();
        }
        return null;
    }

    public final GroupConfig loadBy(String id) {
        Realm mRealm = this.mRealm;
        if (mRealm != null) {
            return (GroupConfig) mRealm.where(GroupConfig.class).equalTo("eventId", id).findFirst();
        }
        return null;
    }

    public final GroupConfig loadFirstRecord() {
        Realm mRealm = this.mRealm;
        if (mRealm != null) {
            // No sort is applied, so this returns whichever record Realm yields first, or null
            // when the table is empty.
            return mRealm.where(GroupConfig.class).findFirst();
        }
        return null;
    }

    public final void removeAll() {
        Realm mRealm = this.mRealm;
        if (mRealm != null) {
            mRealm.executeTransaction(realm -> removeAllBody(realm));
        }
    }

    public final void save(GroupConfig config) {
        Realm mRealm = this.mRealm;
        if (mRealm != null) {
            mRealm.executeTransaction(realm -> saveBody(config, realm));
        }
    }

    public final void update(GroupConfig config) {
        Realm mRealm = this.mRealm;
        if (mRealm != null) {
            mRealm.executeTransaction(realm -> updateBody(config, realm));
        }
    }

    //***** Transactions ******//
    private static void removeAllBody(Realm realm) {
        realm.delete(GroupConfig.class);
    }

    private static void saveBody(GroupConfig config, Realm realm) {
        // Inserts the config or replaces the stored one with the same primary key.
        realm.copyToRealmOrUpdate(config);
    }

    private static void updateBody(GroupConfig config, Realm realm) {
        realm.copyToRealmOrUpdate(config);
    }
}
