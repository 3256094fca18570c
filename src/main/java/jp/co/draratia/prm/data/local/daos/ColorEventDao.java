/*
 * Reads and writes Color records through the Realm passed in, such as the shared one from
 * RealmManager.createColorDao. Each method skips its work when that Realm is null, returning an
 * empty list or null instead. Writes run inside executeTransaction with a static body method, and
 * records are looked up by their colorId field.
 */
package jp.co.draratia.prm.data.local.daos;


import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratia.prm.data.local.data.Color;

public final class ColorEventDao {
    private Realm mRealm;

    public ColorEventDao(Realm mRealm) {
        this.mRealm = mRealm;
    }

    /**
     * Returns detached copies from copyFromRealm, ordered by createdTimestamp oldest first, so the
     * list stays usable after the Realm closes and edits to it are not saved.
     */
    public final List<Color> loadAll() {
        ArrayList<Color> list = new ArrayList<>();
        Realm mRealm = this.mRealm;
        if (mRealm != null) {
            RealmQuery<Color> query = mRealm.where(Color.class);
            query.sort("createdTimestamp", Sort.ASCENDING);
            list.addAll(mRealm.copyFromRealm(query.findAll()));
        }
        return list;
    }

    public final RealmResults<Color> loadAllAsync() {
        Realm mRealm = this.mRealm;
        if (mRealm != null) {
            // Returns at once with results that fill in later on this thread; unlike loadAll they
            // are live, managed and unsorted.
            return mRealm.where(Color.class).findAllAsync();
        }
        return null;
    }

    public final Color loadBy(String id) {
        Realm mRealm = this.mRealm;
        if (mRealm != null) {
            // Returns the managed object, not a copy, so it changes with the database; it is null
            // when no colorId matches.
            return (Color) mRealm.where(Color.class).equalTo("colorId", id).findFirst();
        }
        return null;
    }

    public final void removeAll() {
        Realm mRealm = this.mRealm;
        if (mRealm != null) {
            mRealm.executeTransaction(realm -> removeAllBody(realm));
        }
    }

    public final void removeBy(String id) {
        Realm mRealm = this.mRealm;
        if (mRealm != null) {
            mRealm.executeTransaction(realm -> removeByBody(id, realm));
        }
    }

    public final void save(Color event) {
        Realm mRealm = this.mRealm;
        if (mRealm != null) {
            mRealm.executeTransaction(realm -> saveBody(event, realm));
        }
    }

    public final void update(Color event) {
        Realm mRealm = this.mRealm;
        if (mRealm != null) {
            mRealm.executeTransaction(realm -> updateBody(event, realm));
        }
    }

    private static void removeAllBody(Realm realm) {
        realm.delete(Color.class);
    }

    private static void removeByBody(String id, Realm realm) {
        Color color = (Color) realm.where(Color.class).equalTo("colorId", id).findFirst();
        if (color != null) {
            color.deleteFromRealm();
        }
    }

    private static void saveBody(Color event, Realm realm) {
        // Inserts the color or replaces the stored one with the same primary key, so save and
        // update behave the same.
        realm.copyToRealmOrUpdate(event);
    }

    private static void updateBody(Color event, Realm realm) {
        realm.copyToRealmOrUpdate(event);
    }
}
