// Stands in for io.realm.RealmModel (Realm Java): the marker every stored model class carries.
package io.realm;

public interface RealmModel {
}
