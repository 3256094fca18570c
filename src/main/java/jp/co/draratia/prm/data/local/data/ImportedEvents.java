package jp.co.draratia.prm.data.local.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model recording that an event of the device calendar was imported: importedEventId is
 * the calendar provider's event id, eventId the id of the event made from it, calendarId the
 * provider's calendar.
 */
public class ImportedEvents extends RealmObject {
    @PrimaryKey
    private String importedEventId;
    private String eventId;
    private String calendarId;

    public ImportedEvents() {
    }

    public ImportedEvents(String importedEventId, String eventId, String calendarId) {
        realmSet$importedEventId(importedEventId);
        realmSet$eventId(eventId);
        realmSet$calendarId(calendarId);
    }

    /**
     * True when key is the provider event id this record was made for.
     */
    public final boolean isKeyMatching(String key) {
        return key != null && key.equals(realmGet$importedEventId());
    }

    public String realmGet$importedEventId() {
        return importedEventId;
    }

    public void realmSet$importedEventId(String importedEventId) {
        this.importedEventId = importedEventId;
    }

    public String realmGet$eventId() {
        return eventId;
    }

    public void realmSet$eventId(String eventId) {
        this.eventId = eventId;
    }

    public String realmGet$calendarId() {
        return calendarId;
    }

    public void realmSet$calendarId(String calendarId) {
        this.calendarId = calendarId;
    }
}
