/*
 * Reads and writes Print records in one Realm, and every method treats a null Realm as no data or
 * a no-op. List queries order prints newest first by printDate, break ties by createdTimestamp and
 * return detached copies; loadLimit keeps only the first rows of that order.
 * getListImageIdByPrintId builds on loadBy to pull one print's image ids into a fresh list. Writes
 * go through executeTransaction with static helper bodies.
 */
package jp.co.draratia.prm.data.local.daos;


import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratia.prm.data.local.data.Print;

public final class PrintDao {
    private Realm mRealm;

    /**
     * Returns a managed object, or null when no printId matches.
     */
    public final Print loadBy(String id) {
        Realm realm = this.mRealm;
        return realm != null ? (Print)realm.where(Print.class).equalTo("printId", id).findFirst() : null;
    }

    public PrintDao(Realm mRealm) {
        this.mRealm = mRealm;
    }

    /**
     * Returns a new list the caller can change freely; it is empty when the Realm is null, no
     * print matches or the print has no images.
     */
    public final ArrayList<String> getListImageIdByPrintId(String id) {
        ArrayList<String> listImageID = new ArrayList();
        if(mRealm != null) {
            Print prints = loadBy(id);
            if(prints != null) {
                if(prints.getImages() != null) {
                    listImageID.addAll(prints.getImages());
                }
            }
        }

        return listImageID;

    }

    public final List<Print> loadAll() {
        List records = new ArrayList();
        Realm realm = this.mRealm;
        if(realm != null) {
            RealmQuery<Print> realmQuery  = realm.where(Print.class);
            // The second key only decides the order among prints with the same printDate.
            realmQuery.sort("printDate", Sort.DESCENDING, "createdTimestamp", Sort.DESCENDING);
            records.addAll(realm.copyFromRealm(realmQuery.findAll()));
        }
        return records;
    }

    /**
     * The sort runs before the limit, so a limit of 3 gives the three newest prints by that order
     * rather than three arbitrary ones.
     */
    public final List<Print> loadLimit(long limit) {
        List records = new ArrayList();
        Realm realm = this.mRealm;
        if(realm != null) {
            RealmQuery<Print> realmQuery  = realm.where(Print.class);
            realmQuery.sort("printDate", Sort.DESCENDING, "createdTimestamp", Sort.DESCENDING);
            realmQuery.limit(limit);
            records.addAll(realm.copyFromRealm(realmQuery.findAll()));
        }
        return records;
    }

    /**
     * No sort, unlike loadAll and loadLimit.
     */
    public final RealmResults<Print> loadAllAsync() {
        Realm realm = this.mRealm;
        return realm != null ? realm.where(Print.class).findAllAsync() : null;
    }

    public final void save(final Print print) {
        Realm realm = this.mRealm;
        if(realm != null) {
            realm.executeTransaction(txRealm -> applyPrintSaveImpl(print, txRealm));
        }
    }

    /**
     * Same as save: copyToRealmOrUpdate inserts a print or replaces it by primary key.
     */
    public final void update(final Print print) {
        Realm realm = this.mRealm;
        if(realm != null) {
            realm.executeTransaction(txRealm -> applyPrintUpdateImpl(print, txRealm));
        }
    }

    public final void removeAll() {
        Realm realm = this.mRealm;
        if(realm != null) {
            realm.executeTransaction(txRealm -> deleteAllPrintsImpl(txRealm));
        }
    }

    /**
     * Deletes the first Print with this printId; an unknown id leaves the data unchanged.
     */
    public final void removeBy(final String id) {
        Realm realm = this.mRealm;
        if(realm != null) {
            realm.executeTransaction(txRealm -> deletePrintByIdImpl(id, txRealm));
        }
    }

    private static final void deleteAllPrintsImpl(Realm realm) {
        realm.delete(Print.class);
    }

    private static final void applyPrintSaveImpl(Print print, Realm realm) {
        realm.copyToRealmOrUpdate(print);
    }

    private static final void applyPrintUpdateImpl(Print print, Realm realm) {
        realm.copyToRealmOrUpdate(print);
    }

    private static final void deletePrintByIdImpl(String id, Realm realm) {
        Print print = (Print)realm.where(Print.class).equalTo("printId", id).findFirst();
        if (print != null) {
            print.deleteFromRealm();
        }
    }
}
