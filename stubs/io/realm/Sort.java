// Stands in for io.realm.Sort (Realm Java): the direction of a RealmQuery sort.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
