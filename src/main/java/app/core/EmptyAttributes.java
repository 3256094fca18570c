/*
 * Answers every attribute query as if nothing were stored: no keys, no values, no matches.
 */
package app.core;

import java.util.Set;

import java.util.Collections;

/**
 * Shared attribute store that is always empty.
 */
public final class EmptyAttributes implements AccountFragment {

    public static final EmptyAttributes INSTANCE = new EmptyAttributes();

    @Override
    public Set<AttributeKey<?>> keys() {
        // Returns the shared immutable empty set, so callers cannot add keys through it.
        return Collections.emptySet();
    }

    @Override
    public <T> T get(AttributeKey<T> key) {
        return null;
    }

    @Override
    public boolean containsKey(AttributeKey<?> key) {
        return false;
    }
}
