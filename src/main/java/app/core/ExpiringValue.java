/*
 * Holds an immutable pairing of a value and an instant, with equality over both fields so that two
 * equal pairs also hash alike.
 */
package app.core;

import java.util.Objects;

import java.time.Instant;

/**
 * A {@link #value} paired with its {@link #expiresAt} time.
 *
 * @param <T> the type of the value
 */
public final class ExpiringValue<T> {
    public final T value;
    public final Instant expiresAt;

    @Override
    public String toString() {
        return "ExpiringValue(value=" + value + ", expiresAt=" + expiresAt + ")";
    }

    public ExpiringValue(T value, Instant expiresAt) {
        this.value = value;
        this.expiresAt = expiresAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExpiringValue)) return false;
        ExpiringValue<?> other = (ExpiringValue<?>) o;
        // Objects.equals lets a null value equal another null value.
        if (!Objects.equals(value, other.value)) return false;
        if (!Objects.equals(expiresAt, other.expiresAt)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null value hashes as 0, and the time's hash is folded in with the usual factor of 31.
        int result = (value == null ? 0 : value.hashCode());
        result = 31 * result + expiresAt.hashCode();
        return result;
    }
}
