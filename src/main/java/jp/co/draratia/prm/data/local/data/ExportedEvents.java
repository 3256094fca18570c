/*
 * Stores a Realm record that pairs a composed key with an eventIdentifier string. The Companion
 * builds the key from eventId, an '@' and exportedEventNumber, so ("abc", 2) gives "abc@2".
 * newInstance builds records with that key, and isKeyMatching rebuilds it to compare against the
 * stored one. Setters write through the realmSet$ proxy methods, and the no-argument constructor
 * leaves both fields null.
 */
package jp.co.draratia.prm.data.local.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.jp_co_draratia_prm_data_local_data_ExportedEventsRealmProxyInterface;

import kotlin.jvm.internal.Intrinsics;

public class ExportedEvents extends RealmObject implements jp_co_draratia_prm_data_local_data_ExportedEventsRealmProxyInterface {
    /**
     * This single Companion instance holds the key and factory helpers, and its marker constructor
     * exists only to reach the private one.
     */
    public static final Companion Companion = new Companion(null);
    // Kotlin callers reach the Companion's factory as a static, the way @JvmStatic would give it.
    public static ExportedEvents newInstance(String eventId, int exportedEventNumber, String eventIdentifier) {
        return Companion.newInstance(eventId, exportedEventNumber, eventIdentifier);
    }
    private String eventIdentifier;
    /**
     * This is the Realm primary key, and when a record is built through newInstance it holds the
     * composed eventId@number key.
     */
    @PrimaryKey
    private String exportedEventId;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The key is plain concatenation: ("abc", 2) gives "abc@2", and a negative number keeps
         * its sign, as in "abc@-1".
         */
        public final String convertKey(String eventId, int exportedEventNumber) {
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            return eventId + '@' + exportedEventNumber;
        }

        /**
         * Both strings must be non-null or the parameter check throws. The key comes from
         * convertKey, so isKeyMatching later rebuilds the same value.
         */
        public final ExportedEvents newInstance(String eventId, int exportedEventNumber, String eventIdentifier) {
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            Intrinsics.checkNotNullParameter(eventIdentifier, "eventIdentifier");
            return new ExportedEvents(convertKey(eventId, exportedEventNumber), eventIdentifier);
        }
    }

    public ExportedEvents() {
        // The mask 3 sets both bits, so both fields start null.
        this(null, null, 3, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final String getExportedEventId() {
        return realmGet$exportedEventId();
    }

    public final void setExportedEventId(String exportedEventId) {
        realmSet$exportedEventId(exportedEventId);
    }

    public final String getEventIdentifier() {
        return realmGet$eventIdentifier();
    }

    public final void setEventIdentifier(String eventIdentifier) {
        realmSet$eventIdentifier(eventIdentifier);
    }

    public ExportedEvents(String exportedEventId, String eventIdentifier) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$exportedEventId(exportedEventId);
        realmSet$eventIdentifier(eventIdentifier);
    }

    /**
     * The comparison uses equals, so a null stored key gives false instead of throwing, while a
     * null eventId throws at the parameter check first.
     */
    public final boolean isKeyMatching(String eventId, int exportedEventNumber) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        return Intrinsics.areEqual(realmGet$exportedEventId(), Companion.convertKey(eventId, exportedEventNumber));
    }

    // Each set bit in mask replaces the matching argument with null.
    public ExportedEvents(String exportedEventId, String eventIdentifier, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : exportedEventId, (mask & 2) != 0 ? null : eventIdentifier);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * A Realm-managed proxy subclass overrides these accessors, while here they read and write the
     * fields directly.
     */
    @Override
    public String realmGet$eventIdentifier() {
        return this.eventIdentifier;
    }

    @Override
    public String realmGet$exportedEventId() {
        return this.exportedEventId;
    }

    @Override
    public void realmSet$eventIdentifier(String eventIdentifier) {
        this.eventIdentifier = eventIdentifier;
    }

    @Override
    public void realmSet$exportedEventId(String exportedEventId) {
        this.exportedEventId = exportedEventId;
    }
}
