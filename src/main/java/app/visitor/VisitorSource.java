package app.visitor;

import java.util.UUID;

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
}
