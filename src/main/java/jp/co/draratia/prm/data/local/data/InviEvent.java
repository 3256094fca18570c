/*
 * Holds one group invitation as a Realm row: who sent it to whom, who created it, an update time
 * and two int counters. Its fields can be reached only through the realmGet$/realmSet$ pairs,
 * since it has no plain getters and no constructor that takes arguments.
 */
package jp.co.draratia.prm.data.local.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model of an invitation to the group, keyed by its code. No app code reads or writes it;
 * only Realm's generated mediator names it.
 */
public class InviEvent extends RealmObject {
    /**
     * As the primary key, the invitation code is unique across rows.
     */
    @PrimaryKey
    private String invitationCode;
    private String groupId;
    private String toUserId;
    private String fromUserId;
    /**
     * Stored as a long whose unit this code does not fix.
     */
    private long updatedTimestamp;
    private String createUserId;
    /**
     * exp and version are plain ints, so an unset one reads as 0.
     */
    private int exp;
    private int version;

    /**
     * Every field starts as null or 0; only the realmSet$ methods fill them.
     */
    public InviEvent() {
    }

    public String realmGet$invitationCode() {
        return invitationCode;
    }

    public void realmSet$invitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String realmGet$groupId() {
        return groupId;
    }

    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    public String realmGet$toUserId() {
        return toUserId;
    }

    public void realmSet$toUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String realmGet$fromUserId() {
        return fromUserId;
    }

    public void realmSet$fromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public long realmGet$updatedTimestamp() {
        return updatedTimestamp;
    }

    public void realmSet$updatedTimestamp(long updatedTimestamp) {
        this.updatedTimestamp = updatedTimestamp;
    }

    public String realmGet$createUserId() {
        return createUserId;
    }

    public void realmSet$createUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public int realmGet$exp() {
        return exp;
    }

    public void realmSet$exp(int exp) {
        this.exp = exp;
    }

    public int realmGet$version() {
        return version;
    }

    public void realmSet$version(int version) {
        this.version = version;
    }
}
