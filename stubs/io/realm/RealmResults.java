// Stands in for io.realm.RealmResults (Realm Java): the objects a RealmQuery matched. As in Realm
// the results are live: after the Realm changes they are the query's answer again. An iterator
// walks the results as they were when it was made, so deleting while iterating is safe.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final BaseRealm realm;
    private final Supplier<List<E>> query;
    private List<E> rows;
    private long seenVersion;

    RealmResults(BaseRealm realm, Supplier<List<E>> query) {
        this.realm = realm;
        this.query = query;
    }

    private List<E> rows() {
        realm.checkIfValid();
        long version = realm.store.version();
        if (rows == null || version != seenVersion) {
            rows = query.get();
            seenVersion = version;
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public E first() {
        List<E> current = rows();
        if (current.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return current.get(0);
    }

    /** Deletes every matched row; false when there was none. Needs an open write transaction. */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        List<E> current = new ArrayList<>(rows());
        for (E row : current) {
            realm.store.delete(row instanceof DynamicRealmObject ? ((DynamicRealmObject) row).row : row);
        }
        return !current.isEmpty();
    }
}
