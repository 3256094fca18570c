/*
 * Wraps another n_2 and limits it to a chosen set of classes. That set is fixed at construction:
 * the requested classes that the delegate's f() also reports. Each class-specific override first
 * checks membership through requireInSchema and then forwards the call to the delegate unchanged.
 * d() and f() report only the allowed subset, and m() answers true when there is no delegate.
 */
package app.realm.schema;

import io.realm.b0_2;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Util;
import io.realm.internal.c_2;
import io.realm.internal.m_2;
import io.realm.internal.n_2;
import io.realm.internal.o_2;
import io.realm.l_2;
import io.realm.u_2;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * This mediator filters what Realm classes are part of the schema.
 */
public final class SchemaFilteredMediator extends n_2 {

    /**
     * May be null; the overrides that forward calls do not guard against this.
     */
    public final n_2 delegate;
    public final Set<Class<? extends b0_2>> allowedClasses;

    public SchemaFilteredMediator(n_2 delegate,
                                  Collection<Class<? extends b0_2>> allowedClasses) {
        this.delegate = delegate;
        Set<Class<? extends b0_2>> finalAllowedClasses = new HashSet<>();

        // With a null delegate the allowed set stays empty, so every requireInSchema call throws,
        // while m() still answers true.
        if (delegate != null) {

            // Only allow classes that are part of the schema
            Set<Class<? extends b0_2>> schemaClasses = delegate.f();
            // Requested classes that are not in the delegate's schema are dropped without any
            // error, and duplicates collapse in the HashSet.
            for (Class<? extends b0_2> allowedClass : allowedClasses) {
                if (schemaClasses.contains(allowedClass)) {
                    finalAllowedClasses.add(allowedClass);
                }
            }
        }
        // Wrapped as unmodifiable because f() returns this same set to callers.
        this.allowedClasses = Collections.unmodifiableSet(finalAllowedClasses);
    }

    @Override
    public <E extends b0_2> E a(u_2 realm, E newObject, boolean update, Map<b0_2, m_2> cache, Set<l_2> flags) {
        // The object is checked by the class that Util.a maps its runtime class to, not by
        // getClass() directly.
        requireInSchema(Util.a(newObject.getClass()));
        //noinspection ConstantConditions
        return delegate.a(realm, newObject, update, cache, flags);
    }

    @Override
    public c_2 b(Class<? extends b0_2> clazz, OsSchemaInfo schemaInfo) {
        // Here, and in l, the given class is checked as is, without Util.a, so it must itself be a
        // member of the allowed set.
        requireInSchema(clazz);
        //noinspection ConstantConditions
        return delegate.b(clazz, schemaInfo);
    }

    @Override
    public b0_2 c(b0_2 realmObject, Map cache) {
        requireInSchema(Util.a(realmObject.getClass()));
        //noinspection ConstantConditions
        return delegate.c(realmObject, cache);
    }

    @Override
    public Map<Class<? extends b0_2>, OsObjectSchemaInfo> d() {
        // Builds a fresh map on each call that holds only the delegate's entries whose key is
        // allowed; for example, a delegate with A, B and C and an allowed set {A, C} yields {A,
        // C}.
        HashMap<Class<? extends b0_2>, OsObjectSchemaInfo> map = new HashMap<>();
        Map<Class<? extends b0_2>, OsObjectSchemaInfo> original = delegate.d();
        for (Map.Entry<Class<? extends b0_2>, OsObjectSchemaInfo> entry : original.entrySet()) {
            if (allowedClasses.contains(entry.getKey())) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return map;
    }

    @Override
    public Set<Class<? extends b0_2>> f() {
        return allowedClasses;
    }

    @Override
    public String i(Class<? extends b0_2> clazz) {
        // The class is checked as given, but the delegate receives the class returned by Util.a.
        requireInSchema(clazz);
        Objects.requireNonNull(delegate);
        Class<? extends b0_2> originalClass = Util.a(clazz);
        return delegate.i(originalClass);
    }

    @Override
    public void j(u_2 realm, b0_2 object, Map<b0_2, Long> cache) {
        requireInSchema(Util.a(object.getClass()));
        delegate.j(realm, object, cache);
    }

    @Override
    public <E extends b0_2> boolean k(Class<E> clazz) {
        requireInSchema(Util.a(clazz));
        //noinspection ConstantConditions
        return delegate.k(clazz);
    }

    @Override
    public <E extends b0_2> E l(Class<E> clazz, Object primaryKey, o_2 row, c_2 columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        requireInSchema(clazz);
        //noinspection ConstantConditions
        return delegate.l(clazz, primaryKey, row, columnInfo, acceptDefaultValue, excludeFields);
    }

    @Override
    public boolean m() {
        // A null delegate answers true; otherwise the delegate's answer is passed through
        // unchanged.
        if (delegate == null) {
            return true;
        } else {
            return delegate.m();
        }
    }

    @Override
    public void n(u_2 realm, b0_2 realmObject, b0_2 newObject, Map cache) {
        Set flags = Collections.EMPTY_SET;
        requireInSchema(Util.a(newObject.getClass()));
        delegate.n(realm, realmObject, newObject, cache);
    }

    /**
     * Shared guard for the forwarding overrides: membership is an exact match in the allowed set,
     * and a miss throws IllegalArgumentException naming the class's simple name.
     */
    public final void requireInSchema(Class<? extends b0_2> clazz) {
        // Class not present in schema
        if (!allowedClasses.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() +
                    " is not part of the schema for this Realm");
        }
    }
}
