/*
 * Provides a plain key-value pair usable wherever a map entry is expected, with a fixed key and a
 * replaceable value; equality works against any other entry implementation.
 */
package app.core;

import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Minimal mutable {@link Map.Entry}.
 */
public final class SimpleEntry<Key, Value> implements Map.Entry<Key, Value>, KMappedMarker {

    public final Key key;
    /**
     * Not final, so setValue can replace it, while the key stays as constructed.
     */
    public Value value;

    public SimpleEntry(Key key, Value value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public Value getValue() {
        return value;
    }

    // Returns the new value, not the previous one.
    @Override
    public Value setValue(Value newValue) {
        this.value = newValue;
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other != null
                && other instanceof Map.Entry
                && Objects.equals(((Map.Entry<?, ?>) other).getKey(), key)
                && Objects.equals(((Map.Entry<?, ?>) other).getValue(), value);
    }

    @Override
    public int hashCode() {
        // Computes 527 plus the key and value hashes, e.g. hashes 1 and 2 give 530.
        return 31 * 17 + key.hashCode()
                + value.hashCode();
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
