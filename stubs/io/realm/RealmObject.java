// Stands in for io.realm.RealmObject (Realm Java), the base class of the stored models.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** Removes this object's row; it must be a managed object and a write transaction open. */
    public final void deleteFromRealm() {
        Object row = this instanceof DynamicRealmObject ? ((DynamicRealmObject) this).row : this;
        RealmStore store = RealmStore.owner(row);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (!store.inTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
        store.delete(row);
    }
}
