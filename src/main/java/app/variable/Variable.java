/*
 * Holds a named value together with campaign id, shorten id, timestamp and event hash strings, and
 * gives it value equality and hashing over those six fields.
 */
package app.variable;

import kotlin.jvm.internal.Intrinsics;

public final class Variable {
    public final String name;
    public final String campaignId;
    public final String shortenId;
    public final Object value;
    public final String timestamp;
    public final String eventHash;
    /**
     * The only non-final field, so it can be reassigned after construction; toString and hashCode
     * also ignore it.
     */
    public String stringValue;

    public Variable(String name, String campaignId, String shortenId, Object value, String timestamp, String eventHash) {
        this.name = name;
        this.campaignId = campaignId;
        this.shortenId = shortenId;
        this.value = value;
        this.timestamp = timestamp;
        this.eventHash = eventHash;
        // A String value is kept here already typed; any other type, such as an Integer 42, leaves
        // stringValue null.
        this.stringValue = value instanceof String ? (String) value : null;
    }

    @Override
    public final String toString() {
        // The value is printed through its own toString; stringValue is not shown.
        return "Variable(name=" + name + ", campaignId=" + campaignId + ", shortenId=" + shortenId + ", value=" + value
                + ", timestamp=" + timestamp + ", eventHash=" + eventHash + ")";
    }

    // stringValue is derived from value and is left out of equality
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof Variable)) {
            return false;
        }
        Variable other = (Variable) o;
        return Intrinsics.areEqual(name, other.name) && Intrinsics.areEqual(campaignId, other.campaignId) && Intrinsics.areEqual(shortenId, other.shortenId)
                && Intrinsics.areEqual(value, other.value) && Intrinsics.areEqual(timestamp, other.timestamp)
                && Intrinsics.areEqual(eventHash, other.eventHash);
    }

    @Override
    public final int hashCode() {
        // Combines the six fields in the same order as equals, with multiplier 31 and 0 for null,
        // so equal objects get equal hashes; for example, all-null fields give 0.
        int result = name != null ? name.hashCode() : 0;
        result = result * 31 + (campaignId != null ? campaignId.hashCode() : 0);
        result = result * 31 + (shortenId != null ? shortenId.hashCode() : 0);
        result = result * 31 + (value != null ? value.hashCode() : 0);
        result = result * 31 + (timestamp != null ? timestamp.hashCode() : 0);
        result = result * 31 + (eventHash != null ? eventHash.hashCode() : 0);
        return result;
    }
}
