package jp.co.draratia.prm.data.local.daos;

import androidx.activity.result.c_2;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratia.prm.data.local.data.ImportedEvents;

/**
 * Tracks ImportedEvents records, found either by "importedEventId" or by "eventId". With a null
 * realm, writes do nothing and loadAll is empty.
 */
public final class ImportedEventsDAO {
    private Realm mRealm;

    public ImportedEventsDAO(Realm realm) {
        this.mRealm = realm;
    }

    /**
     * True only when a record with this eventId is found. A null realm also gives false.
     */
    public final boolean getImportFrag(String eventId) {
        Realm realm = this.mRealm;
        return  ((realm != null ? (ImportedEvents)c_2.e(realm, ImportedEvents.class, "eventId", eventId) : null) != null);
    }

    public final List<ImportedEvents> loadAll() {
        List allImported = new ArrayList();
        Realm realm = this.mRealm;
        if(realm != null) {
            RealmQuery<ImportedEvents> realmQuery  = realm.u0(ImportedEvents.class);
            realmQuery.j("importedEventId", Sort.ASCENDING);
            allImported.addAll(realm.P(realmQuery.d()));
        }
        return allImported;
    }

    public final void save(final ImportedEvents importedEvent) {
        Realm realm = this.mRealm;
        if(realm != null) {
            realm.c0(txRealm -> applyImportedSaveImpl(importedEvent, txRealm));
        }

    }

    /**
     * id here is an importedEventId; use removeByEventId to delete by eventId. Each removal
     * deletes at most the one record found, and nothing when none is found.
     */
    public final void removeBy(final String id) {
        Realm realm = this.mRealm;
        if(realm != null) {
            realm.c0(txRealm -> deleteImportedByIdImpl(id, txRealm));
        }

    }

    public final void removeByEventId(final String eventId) {
        Realm realm = this.mRealm;
        if(realm != null) {
            realm.c0(t-> deleteImportedByEventIdImpl(eventId, t));
        }

    }

    /**
     * Unlike save in the other DAOs, this passes the object to p0, not X.
     */
    private static final void applyImportedSaveImpl(ImportedEvents importedEvent, Realm it) {
        it.p0(importedEvent);
    }

    private static final void deleteImportedByIdImpl(String id, Realm realm) {
        ImportedEvents event = (ImportedEvents)c_2.e(realm, ImportedEvents.class, "importedEventId", id);
        if (event != null) {
            event.deleteFromRealm();
        }
    }

    private static final void deleteImportedByEventIdImpl(String eventId, Realm it) {
        ImportedEvents imported = (ImportedEvents)c_2.e(it, ImportedEvents.class, "eventId", eventId);
        if (imported != null) {
            imported.deleteFromRealm();
        }
    }

}
