/*
 * Stores and reads Information records in one Realm, and each method checks that Realm for null
 * first. loadAll returns detached copies, newest first by publishTimestamp, while loadBy and
 * loadAllAsync return live managed data. Each write runs through executeTransaction with a static
 * helper as its body, so a save, update or removal commits on its own.
 */
package jp.co.draratia.prm.data.local.daos;


import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratia.prm.data.local.data.Information;

public final class InformationDao {
    private Realm mRealm;

    public InformationDao(Realm realm) {
        this.mRealm = realm;
    }

    /**
     * Detached copies stay readable after the Realm closes but do not reflect later writes.
     */
    public final List<Information> loadAll() {
        List records = new ArrayList();
        Realm realm = this.mRealm;
        if(realm != null) {
            RealmQuery<Information> realmQuery  = realm.where(Information.class);
            realmQuery.sort("publishTimestamp", Sort.DESCENDING);
            records.addAll(realm.copyFromRealm(realmQuery.findAll()));
        }
        return records;
    }

    /**
     * Unlike loadAll, this applies no sort.
     */
    public final RealmResults<Information> loadAllAsync() {
        Realm realm = this.mRealm;
        return realm != null ? realm.where(Information.class).findAllAsync() : null;
    }

    public final Information loadBy(String id) {
        Realm realm = this.mRealm;
        return realm != null ? (Information)realm.where(Information.class).equalTo("informationId", id).findFirst() : null;
    }

    public final void save(final Information info) {
        Realm realm = this.mRealm;
        if(realm != null) {
            realm.executeTransaction(txRealm -> applyInfoSaveImpl(info, txRealm));
        }

    }

    /**
     * Same body as save: copyToRealmOrUpdate inserts a record or overwrites it by primary key.
     */
    public final void update(final Information info) {
        Realm realm = this.mRealm;
        if(realm != null) {
            realm.executeTransaction(txRealm -> applyInfoUpdateImpl(info, txRealm));
        }

    }

    public final void removeAll() {
        Realm realm = this.mRealm;
        if(realm != null) {
            realm.executeTransaction(txRealm -> deleteAllInfosImpl(txRealm));
        }

    }

    /**
     * Deletes only the first record whose informationId matches; an unknown id changes nothing.
     */
    public final void removeBy(final String id) {
        Realm realm = this.mRealm;
        if(realm != null) {
            realm.executeTransaction(txRealm -> deleteInfoByIdImpl(id, txRealm));
        }

    }

    private static final void deleteAllInfosImpl(Realm it) {
        it.delete(Information.class);
    }

    private static final void applyInfoSaveImpl(Information info, Realm it) {
        it.copyToRealmOrUpdate(info);
    }

    private static final void applyInfoUpdateImpl(Information info, Realm it) {
        it.copyToRealmOrUpdate(info);
    }

    private static final void deleteInfoByIdImpl(String id, Realm it) {
        Information info = (Information)it.where(Information.class).equalTo("informationId", id).findFirst();
        if (info != null) {
            info.deleteFromRealm();
        }

    }

}
