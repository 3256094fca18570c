// Stands in for io.realm.Realm (Realm Java), whose native library does not load on the JVM. The
// data lives in memory, one store per configuration name (see RealmStore), for the life of the
// process; every call below reads or changes that store.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm extends BaseRealm {
    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private Realm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
    }

    public static synchronized void init(Context context) {
        if (applicationContext == null) {
            if (context == null) {
                throw new IllegalArgumentException("Non-null context required.");
            }
            Context app = context.getApplicationContext();
            applicationContext = app != null ? app : context;
            setDefaultConfiguration(new RealmConfiguration.Builder().build());
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /**
     * Opens the default configuration. The first open of a name fixes its schema version and
     * encryption key; a later open at a higher version runs the configuration's migration.
     */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        RealmStore store = RealmStore.of(configuration.name);
        synchronized (store) {
            if (store.schemaVersion < 0) {
                store.schemaVersion = configuration.schemaVersion;
                store.encryptionKey = configuration.encryptionKey;
            } else if (!Arrays.equals(store.encryptionKey, configuration.encryptionKey)) {
                throw new IllegalArgumentException("Wrong key used to decrypt Realm: " + configuration.name);
            } else if (configuration.schemaVersion < store.schemaVersion) {
                throw new IllegalArgumentException("Provided schema version " + configuration.schemaVersion
                        + " is less than last set version " + store.schemaVersion + ".");
            }
        }
        if (configuration.schemaVersion > store.schemaVersion) {
            migrate(configuration, store);
        }
        Realm realm = store.threadRealm.get();
        if (realm == null || realm.isClosed() || realm.configuration != configuration) {
            realm = new Realm(configuration, store);
            store.threadRealm.set(realm);
        }
        realm.acquire();
        return realm;
    }

    private static void migrate(RealmConfiguration configuration, RealmStore store) {
        store.begin();
        try {
            long oldVersion = store.schemaVersion;
            if (oldVersion < configuration.schemaVersion) {
                if (configuration.migration != null) {
                    configuration.migration.migrate(new DynamicRealm(configuration, store), oldVersion, configuration.schemaVersion);
                }
                store.schemaVersion = configuration.schemaVersion;
            }
            store.commit();
        } catch (RuntimeException | Error e) {
            store.cancel();
            throw e;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Runs transaction inside a write transaction and commits it. Anything it throws cancels the
     * transaction, so no change of it is kept, and is thrown on.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (store.inTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /** Stores a copy of object as a new row; a row with its primary key already is an error. */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        return store.copyIn(object, false, false, new IdentityHashMap<>());
    }

    /** Stores a copy of object, overwriting the row with its primary key if there is one. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        return store.copyIn(object, true, true, new IdentityHashMap<>());
    }

    public void insert(RealmModel object) {
        checkInTransaction();
        store.copyIn(object, false, false, new IdentityHashMap<>());
    }

    /** As copyToRealmOrUpdate, but returns nothing; an object without a primary key is added. */
    public void insertOrUpdate(RealmModel object) {
        checkInTransaction();
        store.copyIn(object, true, false, new IdentityHashMap<>());
    }

    /** Detached deep copies, which no longer change with the stored rows. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkIfValid();
        ArrayList<E> copies = new ArrayList<>();
        if (realmObjects == null) {
            return copies;
        }
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (E object : realmObjects) {
            // A row deleted on another thread after the query is left out, as a newer read has it.
            E copy = store.copyOutIfStored(object, done);
            if (copy != null) copies.add(copy);
        }
        return copies;
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkIfValid();
        return store.copyOut(realmObject, new IdentityHashMap<>());
    }

    /** Deletes every row of the class's table. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        store.deleteAll(clazz.getSimpleName());
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
