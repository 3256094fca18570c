package app.core;

import java.util.Set;

/**
 * A read-only store of typed attributes (EmptyAttributes, MutableAttributes).
 */
public interface AccountFragment {
    Set<AttributeKey<?>> keys();

    <T> T get(AttributeKey<T> key);

    boolean containsKey(AttributeKey<?> key);
}
