package jp.co.draratia.prm.data.local.daos;

import androidx.activity.result.c_2;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratia.prm.data.local.data.User;

/**
 * A null Realm makes writes do nothing and makes lookups return null or an empty list.
 */
public final class UserDao {
    private Realm mRealm;

    public UserDao(Realm realm) {
        mRealm = realm;
    }

    /**
     * Returns the first stored user, or null when there is no Realm.
     */
    public final User loadUser() {
        if (mRealm != null) {
            return (User) mRealm.u0(User.class).f();
        }

        return null;
    }

    /**
     * Null both when no user is stored and when the Realm is missing.
     */
    public final String getGroupId() {
        final User user = loadUser();

        return user != null ?
                user.getGroupId() : null;
    }

    public final void removeAll(){
        if (mRealm != null) {
            mRealm.c0((realm) -> realm.a0(User.class));
        }
    }

    public final void save(User user){
        if (mRealm != null) {
            mRealm.c0((realm) -> realm.X(user));
        }
    }

    /**
     * Performs the same write as save.
     */
    public final void update(User user){
        if (mRealm != null) {
            mRealm.c0((realm) -> realm.X(user));
        }
    }

    public final RealmResults<User> loadAllAsync(){
        return (mRealm != null) ? mRealm.u0(User.class).e() : null;
    }

    public final List<User> loadAll(){
        List<User> result = new ArrayList<>();
        if (mRealm != null) {
            final List<User> users = mRealm.P(mRealm.u0(User.class).d());
            result.addAll(users);
        }
        return result;
    }

    public final User loadBy(String id) {
        return (mRealm != null) ? (User) c_2.e(mRealm, User.class, "userId", id) : null;
    }
}
