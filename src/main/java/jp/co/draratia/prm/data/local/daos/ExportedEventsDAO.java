/*
 * Stores and removes ExportedEvents records through the Realm given at construction, skipping all
 * work when that Realm is null. Each write runs in its own executeTransaction via a static body
 * method, and records are keyed by exportedEventId.
 */
package jp.co.draratia.prm.data.local.daos;


import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratia.prm.data.local.data.ExportedEvents;

public final class ExportedEventsDAO {
    private Realm mRealm;

    public ExportedEventsDAO(Realm mRealm) {
        this.mRealm = mRealm;
    }

    public final List<ExportedEvents> loadAll() {
        ArrayList<ExportedEvents> list = new ArrayList<>();
        Realm mRealm = this.mRealm;
        if (mRealm != null) {
            RealmQuery<ExportedEvents> query = mRealm.where(ExportedEvents.class);
            // exportedEventId is compared as a String, so the order is by text: an id of "10"
            // sorts before "9".
            query.sort("exportedEventId", Sort.ASCENDING);
            // copyFromRealm detaches the results, so the returned list can outlive the Realm and
            // changing it does not touch stored data.
            list.addAll(mRealm.copyFromRealm(query.findAll()));
        }
        return list;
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

    public final void save(ExportedEvents exportedEvent) {
        Realm mRealm = this.mRealm;
        if (mRealm != null) {
            mRealm.executeTransaction(realm -> saveBody(exportedEvent, realm));
        }
    }

    public final void update(ExportedEvents exportedEvent) {
        Realm mRealm = this.mRealm;
        if (mRealm != null) {
            mRealm.executeTransaction(realm -> updateBody(exportedEvent, realm));
        }
    }

    //***** Transactions ******//
    private static void removeAllBody(Realm realm) {
        realm.delete(ExportedEvents.class);
    }

    private static void removeByBody(String id, Realm realm) {
        // When no record has this id, nothing is deleted.
        ExportedEvents exportedEvent = (ExportedEvents) realm.where(ExportedEvents.class).equalTo("exportedEventId", id).findFirst();
        if (exportedEvent != null) {
            exportedEvent.deleteFromRealm();
        }
    }

    private static void saveBody(ExportedEvents exportedEvent, Realm realm) {
        // insertOrUpdate writes the object without returning a managed copy and replaces any
        // stored record with the same primary key; save and update are identical.
        realm.insertOrUpdate(exportedEvent);
    }

    private static void updateBody(ExportedEvents exportedEvent, Realm realm) {
        realm.insertOrUpdate(exportedEvent);
    }
}
