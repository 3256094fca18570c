/*
 * Records which events have been imported by storing ImportedEvents rows in one Realm, keyed both
 * by their own importedEventId and by the eventId of the source event. getImportFrag answers
 * whether an eventId has a row, save adds or replaces one, and the two remove methods delete by
 * either key. Writes run in executeTransaction, and a null Realm makes every method a no-op, false
 * or an empty list.
 */
package jp.co.draratia.prm.data.local.daos;


import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratia.prm.data.local.data.ImportedEvents;

public final class ImportedEventsDAO {
    private Realm mRealm;

    public ImportedEventsDAO(Realm realm) {
        this.mRealm = realm;
    }

    /**
     * True only when a row with this eventId exists; a null Realm gives false.
     */
    public final boolean getImportFrag(String eventId) {
        Realm realm = this.mRealm;
        return  ((realm != null ? (ImportedEvents)realm.where(ImportedEvents.class).equalTo("eventId", eventId).findFirst() : null) != null);
    }

    /**
     * Detached copies ordered by importedEventId ascending.
     */
    public final List<ImportedEvents> loadAll() {
        List allImported = new ArrayList();
        Realm realm = this.mRealm;
        if(realm != null) {
            RealmQuery<ImportedEvents> realmQuery  = realm.where(ImportedEvents.class);
            realmQuery.sort("importedEventId", Sort.ASCENDING);
            allImported.addAll(realm.copyFromRealm(realmQuery.findAll()));
        }
        return allImported;
    }

    public final void save(final ImportedEvents importedEvent) {
        Realm realm = this.mRealm;
        if(realm != null) {
            realm.executeTransaction(txRealm -> applyImportedSaveImpl(importedEvent, txRealm));
        }

    }

    /**
     * Matches on importedEventId, not eventId, and deletes only the first match.
     */
    public final void removeBy(final String id) {
        Realm realm = this.mRealm;
        if(realm != null) {
            realm.executeTransaction(txRealm -> deleteImportedByIdImpl(id, txRealm));
        }

    }

    /**
     * Use this when only the source event's id is known; it removes the first row with that
     * eventId.
     */
    public final void removeByEventId(final String eventId) {
        Realm realm = this.mRealm;
        if(realm != null) {
            realm.executeTransaction(t-> deleteImportedByEventIdImpl(eventId, t));
        }

    }

    /**
     * Unlike save in the other DAOs, this passes the object to insertOrUpdate, not
     * copyToRealmOrUpdate.
     */
    private static final void applyImportedSaveImpl(ImportedEvents importedEvent, Realm it) {
        // The passed object stays unmanaged and no managed copy is returned.
        it.insertOrUpdate(importedEvent);
    }

    private static final void deleteImportedByIdImpl(String id, Realm realm) {
        ImportedEvents event = (ImportedEvents)realm.where(ImportedEvents.class).equalTo("importedEventId", id).findFirst();
        if (event != null) {
            event.deleteFromRealm();
        }
    }

    private static final void deleteImportedByEventIdImpl(String eventId, Realm it) {
        ImportedEvents imported = (ImportedEvents)it.where(ImportedEvents.class).equalTo("eventId", eventId).findFirst();
        if (imported != null) {
            imported.deleteFromRealm();
        }
    }

}
