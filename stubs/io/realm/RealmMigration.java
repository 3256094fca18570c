// Stands in for io.realm.RealmMigration (Realm Java): run when a Realm stored at a lower schema
// version is opened with a RealmConfiguration of a higher one.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
