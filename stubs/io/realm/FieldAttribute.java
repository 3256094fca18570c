// Stands in for io.realm.FieldAttribute (Realm Java): attributes given to a field added in a
// schema migration.
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY
}
