// Stands in for io.realm.internal.RealmObjectProxy (Realm Java), the interface of the generated
// proxy subclasses. This replacement makes no proxies, so no model instance is ever one; the
// models' constructors only test for it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
