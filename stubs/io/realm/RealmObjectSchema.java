// Stands in for io.realm.RealmObjectSchema (Realm Java): one table's fields, as a migration edits
// them. Here a table's fields are the stored fields of its model class, which the running code
// already has in their newest form, so adding or removing a field leaves nothing to change.
package io.realm;

public class RealmObjectSchema {
    private final String className;

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        checkName(fieldName);
        if (fieldType == null) {
            throw new IllegalArgumentException("Field type of '" + fieldName + "' in " + className + " cannot be null.");
        }
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        checkName(fieldName);
        return this;
    }

    private void checkName(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Field name can not be null or empty in " + className + ".");
        }
    }
}
