// Stands in for io.realm.DynamicRealmObject (Realm Java): a row of a DynamicRealm, its fields
// read and written by name.
package io.realm;

import java.lang.reflect.Field;

public class DynamicRealmObject extends RealmObject {
    final BaseRealm realm;
    final Object row;

    DynamicRealmObject(BaseRealm realm, Object row) {
        this.realm = realm;
        this.row = row;
    }

    public long getLong(String fieldName) {
        realm.checkIfValid();
        Object value = get(field(fieldName));
        if (!(value instanceof Number)) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not hold an integer: " + value);
        }
        return ((Number) value).longValue();
    }

    public void setLong(String fieldName, long value) {
        // Primary key fields are changed like any other here; Realm throws when a primary key is
        // changed after the row was created.
        realm.checkInTransaction();
        Field field = field(fieldName);
        Class<?> type = field.getType();
        Object boxed;
        if (type == long.class || type == Long.class) {
            boxed = value;
        } else if (type == int.class || type == Integer.class) {
            boxed = (int) value;
        } else if (type == short.class || type == Short.class) {
            boxed = (short) value;
        } else if (type == byte.class || type == Byte.class) {
            boxed = (byte) value;
        } else {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not an integer field.");
        }
        try {
            field.set(row, boxed);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        realm.store.changed();
    }

    private Field field(String fieldName) {
        return RealmStore.ModelInfo.of(row.getClass()).field(fieldName);
    }

    private Object get(Field field) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
