package app.visitor;

import java.util.Collections;
import java.util.UUID;

import app.analytics.AnalyticsEvent;
import app.analytics.EventSender;
import app.analytics.NativeAppEvent;
import app.store.Store;

/**
 * The visitor id of this install: made once as a random UUID and kept in the store.
 */
public final class VisitorSource {
    private final Store store;

    public VisitorSource(Store store) {
        this.store = store;
    }

    public String getId() {
        String id = store.getString("visitor_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            store.putString("visitor_id", id);
        }
        return id;
    }

    /**
     * Replaces the visitor id with a new one (on sign-out). The renewal is reported under both ids:
     * the old visitor learns the new id and the new visitor the old one.
     */
    public void reset() {
        String oldId = getId();
        String newId = UUID.randomUUID().toString();
        store.putString("visitor_id", newId);
        EventSender.Companion.track(new AnalyticsEvent(NativeAppEvent.NativeAppRenewVisitorId,
                Collections.singletonMap("new_visitor_id", newId)), oldId, null);
        EventSender.Companion.track(new AnalyticsEvent(NativeAppEvent.NativeAppRenewVisitorId,
                Collections.singletonMap("old_visitor_id", oldId)), newId, null);
    }
}
