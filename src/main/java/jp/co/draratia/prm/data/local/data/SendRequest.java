/*
 * Defines a Realm model object for one pending request, keyed by id and holding a record id, a
 * table name, a type string and a long timestamp. Each public getter and setter forwards to a
 * realmGet$/realmSet$ accessor pair over a private field, so a Realm proxy subclass that overrides
 * those accessors takes over storage. All construction ends in the five-argument constructor; the
 * no-argument and mask constructors only choose defaults before delegating.
 */
package jp.co.draratia.prm.data.local.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.jp_co_draratia_prm_data_local_data_SendRequestRealmProxyInterface;

public class SendRequest extends RealmObject implements jp_co_draratia_prm_data_local_data_SendRequestRealmProxyInterface {
    /**
     * Primary key of the stored request; the no-argument constructor leaves it null until setId is
     * called.
     */
    @PrimaryKey
    private String id;
    private String recordId;
    private String table;
    private long timestamp;
    private String type;

    public SendRequest() {
        // Mask 31 is binary 11111, one bit per argument, so every value takes its default: id,
        // recordId, table and type become null and timestamp becomes 0.
        this(null, null, null, null, 0, 31, null);
        // Only a Realm proxy instance passes this check; a plain object made with new skips the
        // context injection.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final String getId() {
        return realmGet$id();
    }

    public final void setId(String id) {
        realmSet$id(id);
    }

    public final String getType() {
        return realmGet$type();
    }

    public final void setType(String type) {
        realmSet$type(type);
    }

    public final String getTable() {
        return realmGet$table();
    }

    public final void setTable(String table) {
        realmSet$table(table);
    }

    public final String getRecordId() {
        return realmGet$recordId();
    }

    public final void setRecordId(String recordId) {
        realmSet$recordId(recordId);
    }

    public final long getTimestamp() {
        return realmGet$timestamp();
    }

    public final void setTimestamp(long timestamp) {
        realmSet$timestamp(timestamp);
    }

    public SendRequest(String id, String recordId, String table, String type, long timestamp) {
        // The context is injected before any realmSet$ call, so a proxy instance already has it
        // when the setters below run.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$recordId(recordId);
        realmSet$table(table);
        realmSet$type(type);
        realmSet$timestamp(timestamp);
    }

    // Default-arguments constructor: every bit set in mask replaces that argument with its default.
    public SendRequest(String id, String recordId, String table, String type, long timestamp, int mask, DefaultConstructorMarker dialogResultListener) {
        // Example: mask 8 replaces only type with null and keeps id, recordId, table and timestamp
        // as passed. The argument order (type before timestamp) follows the five-argument
        // constructor, not the field declaration order.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : recordId, (mask & 4) != 0 ? null : table, (mask & 8) != 0 ? null : type, (mask & 16) != 0 ? 0 : timestamp);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * On a plain instance this override and the ones below just read or write the field; they
     * exist to satisfy the proxy interface.
     */
    @Override
    public long realmGet$timestamp() {
        return this.timestamp;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$type() {
        return this.type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public String realmGet$table() {
        return this.table;
    }

    @Override
    public void realmSet$table(String table) {
        this.table = table;
    }

    @Override
    public String realmGet$recordId() {
        return this.recordId;
    }

    @Override
    public void realmSet$recordId(String recordId) {
        this.recordId = recordId;
    }
}
