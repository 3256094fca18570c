// Stands in for io.realm.RealmSchema (Realm Java): the tables of a Realm, as a migration edits
// them.
package io.realm;

public class RealmSchema {
    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /** The table of that class name, or null when the Realm has none. */
    public RealmObjectSchema get(String className) {
        return store.hasTable(className) ? new RealmObjectSchema(className) : null;
    }

    public RealmObjectSchema create(String className) {
        if (store.hasTable(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        store.createTable(className);
        return new RealmObjectSchema(className);
    }
}
