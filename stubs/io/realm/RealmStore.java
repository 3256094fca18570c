// Stands in for the Realm file and Realm Core's storage engine: the tables of one configuration
// name, kept in memory for the life of the process. Not part of Realm's API.
//
// A table holds one row per stored object, keyed by the @PrimaryKey field's value (any key at
// all for a class without one) and in insertion order, which is the order an unsorted query
// returns. The stored columns of a model are the fields it has realmGet$ accessors for (what
// Realm's annotation processor generates for every persisted field), or, for a class without
// any, every field that is neither static nor transient.
//
// Differences from Realm: a managed object is the stored Java object itself, not a proxy, so
// every query hands out the same instance for a row, fields Realm would not store are shared
// with it, and a change made to it outside a write transaction is not refused. Other threads see
// the changes of an open write transaction at once.
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.PrimaryKey;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Object NULL_KEY = new Object();

    static synchronized RealmStore of(String name) {
        RealmStore store = STORES.get(name);
        if (store == null) {
            store = new RealmStore();
            STORES.put(name, store);
        }
        return store;
    }

    /** The store that holds obj as a row, or null when obj is not a managed object. */
    static synchronized RealmStore owner(Object obj) {
        for (RealmStore store : STORES.values()) {
            synchronized (store) {
                if (store.keys.containsKey(obj)) {
                    return store;
                }
            }
        }
        return null;
    }

    final ReentrantLock writeLock = new ReentrantLock();
    final ThreadLocal<Realm> threadRealm = new ThreadLocal<>();
    long schemaVersion = -1;
    byte[] encryptionKey;
    private long version;
    private final Map<String, LinkedHashMap<Object, Object>> tables = new LinkedHashMap<>();
    private final Map<String, Class<?>> types = new HashMap<>();
    private final IdentityHashMap<Object, Object> keys = new IdentityHashMap<>();
    private Snapshot snapshot;

    synchronized long version() {
        return version;
    }

    synchronized boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /** Creates the table of a model class if it has none yet. */
    synchronized void register(String name, Class<?> type) {
        table(name);
        types.put(name, type);
    }

    /** The model class of a table, or null for one made only by a migration. */
    synchronized Class<?> type(String name) {
        return types.get(name);
    }

    synchronized void createTable(String name) {
        tables.put(name, new LinkedHashMap<>());
        version++;
    }

    /** The rows of a table in insertion order; a table is created by its first query or write. */
    synchronized List<Object> rows(String table) {
        return new ArrayList<>(table(table).values());
    }

    private LinkedHashMap<Object, Object> table(String name) {
        LinkedHashMap<Object, Object> table = tables.get(name);
        if (table == null) {
            table = new LinkedHashMap<>();
            tables.put(name, table);
        }
        return table;
    }

    // ----- transactions

    void begin() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
        synchronized (this) {
            snapshot = new Snapshot();
        }
    }

    /** Objects changed through their setters inside the transaction count as a change too. */
    void commit() {
        checkInTransaction();
        synchronized (this) {
            snapshot = null;
            version++;
        }
        writeLock.unlock();
    }

    void cancel() {
        checkInTransaction();
        synchronized (this) {
            snapshot.restore();
            snapshot = null;
            version++;
        }
        writeLock.unlock();
    }

    boolean inTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkInTransaction() {
        if (!inTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    // ----- writes (callers have checked that a write transaction is open)

    /**
     * Stores obj and whatever it links to. With update, a row holding the same primary key is
     * overwritten in place and stays where it was; without, such a row is an error. A managed
     * object of this store comes back as it is.
     */
    synchronized <E> E copyIn(E obj, boolean update, boolean requirePrimaryKey, Map<Object, Object> done) {
        if (obj == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (keys.containsKey(obj)) {
            return obj;
        }
        Object copied = done.get(obj);
        if (copied != null) {
            @SuppressWarnings("unchecked") E same = (E) copied;
            return same;
        }
        ModelInfo info = ModelInfo.of(obj.getClass());
        if (requirePrimaryKey && info.primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + info.type);
        }
        register(info.name, info.type);
        LinkedHashMap<Object, Object> table = table(info.name);
        Object key = info.primaryKey == null ? new Object() : info.read(obj, info.primaryKey);
        key = key == null ? NULL_KEY : key;
        Object target = info.primaryKey == null ? null : table.get(key);
        if (target != null && !update) {
            throw new IllegalArgumentException("Primary key value already exists: " + key + " in " + info.name);
        }
        boolean created = target == null;
        if (created) {
            target = info.newInstance();
        }
        done.put(obj, target);
        for (Field field : info.fields) {
            info.write(target, field, copyValueIn(info.read(obj, field), update, done));
        }
        if (created) {
            table.put(key, target);
            keys.put(target, key);
        }
        version++;
        @SuppressWarnings("unchecked") E result = (E) target;
        return result;
    }

    private Object copyValueIn(Object value, boolean update, Map<Object, Object> done) {
        if (value instanceof RealmModel) {
            ModelInfo info = ModelInfo.of(value.getClass());
            return copyIn(value, update && info.primaryKey != null, false, done);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (RealmList<?>) value) {
                list.add(copyValueIn(item, update, done));
            }
            return list;
        }
        return copyPlain(value);
    }

    synchronized void delete(Object row) {
        Object key = keys.remove(row);
        if (key != null) {
            table(ModelInfo.of(row.getClass()).name).remove(key);
            version++;
        }
    }

    synchronized void deleteAll(String tableName) {
        LinkedHashMap<Object, Object> table = table(tableName);
        for (Object row : table.values()) {
            keys.remove(row);
        }
        table.clear();
        version++;
    }

    synchronized void changed() {
        version++;
    }

    // ----- reads

    /** As copyOut, or null for a row another thread deleted since it was read. */
    synchronized <E> E copyOutIfStored(E row, Map<Object, Object> done) {
        return keys.containsKey(row) ? copyOut(row, done) : null;
    }

    /** A detached deep copy of a managed object: a new instance holding the stored fields. */
    synchronized <E> E copyOut(E row, Map<Object, Object> done) {
        if (!keys.containsKey(row)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        Object copied = done.get(row);
        if (copied == null) {
            ModelInfo info = ModelInfo.of(row.getClass());
            copied = info.newInstance();
            done.put(row, copied);
            for (Field field : info.fields) {
                info.write(copied, field, copyValueOut(info.read(row, field), done));
            }
        }
        @SuppressWarnings("unchecked") E result = (E) copied;
        return result;
    }

    private Object copyValueOut(Object value, Map<Object, Object> done) {
        if (value instanceof RealmModel) {
            return keys.containsKey(value) ? copyOut(value, done) : value;
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (RealmList<?>) value) {
                list.add(copyValueOut(item, done));
            }
            return list;
        }
        return copyPlain(value);
    }

    private static Object copyPlain(Object value) {
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    /** What a write transaction started from, so that cancelling it puts every row back. */
    private final class Snapshot {
        private final Map<String, LinkedHashMap<Object, Object>> savedTables = new LinkedHashMap<>();
        private final IdentityHashMap<Object, Object> savedKeys = new IdentityHashMap<>(keys);
        private final IdentityHashMap<Object, Object[]> savedValues = new IdentityHashMap<>();

        Snapshot() {
            for (Map.Entry<String, LinkedHashMap<Object, Object>> entry : tables.entrySet()) {
                savedTables.put(entry.getKey(), new LinkedHashMap<>(entry.getValue()));
                for (Object row : entry.getValue().values()) {
                    ModelInfo info = ModelInfo.of(row.getClass());
                    Object[] values = new Object[info.fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        Object value = info.read(row, info.fields.get(i));
                        values[i] = value instanceof RealmList ? new SavedList((RealmList<?>) value) : value;
                    }
                    savedValues.put(row, values);
                }
            }
        }

        void restore() {
            tables.clear();
            tables.putAll(savedTables);
            keys.clear();
            keys.putAll(savedKeys);
            for (Map.Entry<Object, Object[]> entry : savedValues.entrySet()) {
                ModelInfo info = ModelInfo.of(entry.getKey().getClass());
                Object[] values = entry.getValue();
                for (int i = 0; i < values.length; i++) {
                    Object value = values[i];
                    if (value instanceof SavedList) {
                        RealmList<Object> list = new RealmList<>();
                        list.addAll(((SavedList) value).items);
                        value = list;
                    }
                    info.write(entry.getKey(), info.fields.get(i), value);
                }
            }
        }
    }

    private static final class SavedList {
        final List<Object> items;

        SavedList(RealmList<?> list) {
            items = new ArrayList<>(list);
        }
    }

    /** The stored fields and primary key of one model class, read by reflection. */
    static final class ModelInfo {
        private static final Map<Class<?>, ModelInfo> CACHE = new HashMap<>();

        final Class<?> type;
        final String name;
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        Field primaryKey;

        static synchronized ModelInfo of(Class<?> type) {
            ModelInfo info = CACHE.get(type);
            if (info == null) {
                info = new ModelInfo(type);
                CACHE.put(type, info);
            }
            return info;
        }

        private ModelInfo(Class<?> type) {
            this.type = type;
            this.name = type.getSimpleName();
            Set<String> accessors = new HashSet<>();
            List<Field> candidates = new ArrayList<>();
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    if (method.getName().startsWith("realmGet$")) {
                        accessors.add(method.getName().substring("realmGet$".length()));
                    }
                }
                candidates.addAll(0, Arrays.asList(c.getDeclaredFields()));
            }
            for (Field field : candidates) {
                int modifiers = field.getModifiers();
                boolean stored = accessors.isEmpty()
                        ? !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()
                        : !Modifier.isStatic(modifiers) && accessors.contains(field.getName());
                if (stored) {
                    field.setAccessible(true);
                    fields.add(field);
                    byName.put(field.getName(), field);
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        primaryKey = field;
                    }
                }
            }
        }

        Field field(String fieldName) {
            Field field = byName.get(fieldName);
            if (field == null) {
                throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + name + "'.");
            }
            return field;
        }

        Object newInstance() {
            try {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create an instance of " + type.getName()
                        + "; a model class needs a no-argument constructor.", e);
            }
        }

        Object read(Object obj, Field field) {
            try {
                return field.get(obj);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void write(Object obj, Field field, Object value) {
            try {
                field.set(obj, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
