/*
 * Wraps one Realm instance for GroupUser records. Reads return live managed results or objects,
 * and writes run inside executeTransaction through static helpers. Every method returns null or
 * does nothing when the Realm is null.
 */
package jp.co.draratia.prm.data.local.daos;


import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import jp.co.draratia.prm.data.local.data.GroupUser;

public final class GroupUserDao {
    private Realm mRealm;

    public GroupUserDao(final Realm mRealm) {
        this.mRealm = mRealm;
    }

    /**
     * Returns the live RealmResults typed as List, sorted by userId ascending; it is not a
     * detached copy and is bound to the Realm's thread.
     */
    public final List<GroupUser> getAll() {
        Realm realm = this.mRealm;
        if(realm != null) {
            RealmQuery<GroupUser> realmQuery  = realm.where(GroupUser.class);
            realmQuery.sort("userId", Sort.ASCENDING);
            return realmQuery.findAll();
        } else {
            return null;
        }

    }

    /**
     * Same query as getAll but in descending userId order.
     */
    public final RealmResults<GroupUser> loadAll() {
        Realm realm = this.mRealm;
        if(realm != null) {
            RealmQuery<GroupUser> realmQuery  = realm.where(GroupUser.class);
            realmQuery.sort("userId", Sort.DESCENDING);
            return realmQuery.findAll();
        } else {
            return null;
        }

    }

    /**
     * Unsorted; the contents arrive after the background query completes.
     */
    public final RealmResults<GroupUser> loadAllAsync() {
        Realm realm = this.mRealm;
        if(realm != null) {
            RealmQuery<GroupUser> realmQuery  = realm.where(GroupUser.class);
            return  realmQuery.findAllAsync();
        } else {
            return null;
        }
    }

    public final GroupUser loadBy(String id) {
        Realm realm = this.mRealm;
        return realm != null ? (GroupUser)realm.where(GroupUser.class).equalTo("userId", id).findFirst() : null;
    }

    /**
     * save and update both end in copyToRealmOrUpdate, so either one inserts a new user or
     * overwrites the stored user with the same primary key.
     */
    public final void save(final GroupUser userIn) {
        Realm realm = this.mRealm;
        if (realm != null) {
            realm.executeTransaction(txRealm -> applyUserSaveImpl(userIn, txRealm));
        }

    }

    public final void update(final GroupUser userIn) {
        Realm realm = this.mRealm;
        if (realm != null) {
            realm.executeTransaction(txRealm -> applyUserUpdateImpl(userIn, txRealm));
        }

    }



    /**
     * Clears every GroupUser row in a single transaction.
     */
    public final void removeAll() {
        Realm realm = this.mRealm;
        if (realm != null) {
            realm.executeTransaction(txRealm -> deleteAllUsersImpl(txRealm));
        }

    }

    private static final void deleteAllUsersImpl(Realm it) {
        it.delete(GroupUser.class);
    }

    private static final void applyUserSaveImpl(GroupUser user, Realm it) {
        it.copyToRealmOrUpdate(user);
    }

    private static final void applyUserUpdateImpl(GroupUser user, Realm it) {
        it.copyToRealmOrUpdate(user);
    }

}
