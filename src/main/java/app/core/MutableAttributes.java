package app.core;

import kotlin.jvm.functions.Function0;

/**
 * Mutable view of a typed attribute store.
 */
public interface MutableAttributes extends AccountFragment {
    <T> T getOrPut(AttributeKey<T> key, Function0<? extends T> defaultValue);

    <T> void remove(AttributeKey<T> key);

    <T> void put(AttributeKey<T> key, T value);
}
