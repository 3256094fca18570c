// Stands in for io.realm.Case (Realm Java): whether a string condition of a RealmQuery minds case.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
