/*
 * Reads and writes the locally stored User in Realm, and loadUser and getGroupId treat the first
 * stored row as the current user. Each write is an upsert in its own transaction. Every method
 * does nothing, or returns null or an empty list, when the Realm handle is null.
 */
package jp.co.draratia.prm.data.local.daos;


import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratia.prm.data.local.data.User;

public final class UserDao {
    private Realm mRealm;

    public UserDao(Realm realm) {
        mRealm = realm;
    }

    public final User loadUser() {
        if (mRealm != null) {
            return (User) mRealm.where(User.class).findFirst();
        }

        return null;
    }

    public final String getGroupId() {
        // Null when there is no Realm or no stored user; otherwise the group id of the first
        // stored row.
        final User user = loadUser();

        return user != null ?
                user.getGroupId() : null;
    }

    public final void removeAll(){
        if (mRealm != null) {
            // Deletes every User row, after which loadUser and getGroupId return null.
            mRealm.executeTransaction((realm) -> realm.delete(User.class));
        }
    }

    public final void save(User user){
        if (mRealm != null) {
            mRealm.executeTransaction((realm) -> realm.copyToRealmOrUpdate(user));
        }
    }

    public final void update(User user){
        if (mRealm != null) {
            mRealm.executeTransaction((realm) -> realm.copyToRealmOrUpdate(user));
        }
    }

    public final RealmResults<User> loadAllAsync(){
        return (mRealm != null) ? mRealm.where(User.class).findAllAsync() : null;
    }

    public final List<User> loadAll(){
        List<User> result = new ArrayList<>();
        if (mRealm != null) {
            final List<User> users = mRealm.copyFromRealm(mRealm.where(User.class).findAll());
            result.addAll(users);
        }
        return result;
    }

    public final User loadBy(String id) {
        return (mRealm != null) ? (User) mRealm.where(User.class).equalTo("userId", id).findFirst() : null;
    }
}
