// Stands in for io.realm.annotations.PrimaryKey (Realm Java): marks the field a model's rows are
// keyed by; copyToRealmOrUpdate/insertOrUpdate replace the row holding the same key.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
