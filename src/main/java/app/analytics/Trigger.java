package app.analytics;

import java.util.Objects;

/**
 * The trigger part of a message served by KARTE: the hashes of the events that fired it.
 */
public final class Trigger {
    public String eventHashes;

    @Override
    public String toString() {
        return "Trigger(eventHashes=" + eventHashes + ")";
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof Trigger && Objects.equals(eventHashes, ((Trigger) o).eventHashes));
    }

    @Override
    public int hashCode() {
        return eventHashes != null ? eventHashes.hashCode() : 0;
    }
}
