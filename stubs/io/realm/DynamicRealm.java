// Stands in for io.realm.DynamicRealm (Realm Java): the Realm as a RealmMigration sees it, with
// tables named by string and rows read and written by field name.
package io.realm;

public class DynamicRealm extends BaseRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
        acquire();
        schema = new RealmSchema(store);
    }

    public RealmSchema getSchema() {
        checkIfValid();
        return schema;
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        checkIfValid();
        if (!store.hasTable(className)) {
            throw new IllegalArgumentException("Class does not exist in the Realm and cannot be queried: " + className);
        }
        return new RealmQuery<>(this, className, store.type(className), true);
    }
}
