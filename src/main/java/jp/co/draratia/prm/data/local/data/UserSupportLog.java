/*
 * Holds one support-log entry as a Realm object, with a userId, a userSupportLogsId, a title, a
 * comment, created and updated timestamps as primitive longs, create and update admin user IDs, a
 * status, and integer exp and version values. Every field is read and written through the
 * realmGet$/realmSet$ accessors of the Realm proxy interface, even inside the constructors, so a
 * Realm proxy subclass can redirect all of them. Constructors chain as in User, from the
 * no-argument constructor through the mask-driven default-arguments constructor to the 11-argument
 * one. Unlike User, it has no Gson annotations and no primary key, and it is not Serializable.
 */
package jp.co.draratia.prm.data.local.data;

import io.realm.RealmObject;
import io.realm.jp_co_draratia_prm_data_local_data_UserSupportLogRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class UserSupportLog
    extends RealmObject
    implements jp_co_draratia_prm_data_local_data_UserSupportLogRealmProxyInterface
{
    /**
     * Each field's default is Java's own zero value, so a default-built log has only null strings
     * and zeros.
     */
    private String userId;
    private String userSupportLogsId;
    private String title;
    private String comment;
    /**
     * The timestamps are primitive longs, so they cannot be null; a default-built log holds 0 in
     * both.
     */
    private long createdTimestamp;
    private long updatedTimestamp;
    private String createAdminUserId;
    private String updateAdminUserId;
    private String status;
    private int exp;
    private int version;

    /**
     * Mask 2047 is 2^11 - 1, which sets all 11 bits, so every argument takes its default: null for
     * the strings and 0 for both timestamps, exp and version.
     */
    public UserSupportLog()
    {
        this(null, null, null, null, 0L, 0L, null, null, null, 0, 0, 2047, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public UserSupportLog(String userId, String userSupportLogsId, String title, String comment, long createdTimestamp, long updatedTimestamp, String createAdminUserId, String updateAdminUserId, String status, int exp, int version)
    {
        // The context is injected before the realmSet$ calls, which a proxy subclass overrides.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$userId(userId);
        realmSet$userSupportLogsId(userSupportLogsId);
        realmSet$title(title);
        realmSet$comment(comment);
        realmSet$createdTimestamp(createdTimestamp);
        realmSet$updatedTimestamp(updatedTimestamp);
        realmSet$createAdminUserId(createAdminUserId);
        realmSet$updateAdminUserId(updateAdminUserId);
        realmSet$status(status);
        realmSet$exp(exp);
        realmSet$version(version);
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with its default value.
    public UserSupportLog(String userId, String userSupportLogsId, String title, String comment, long createdTimestamp, long updatedTimestamp, String createAdminUserId, String updateAdminUserId, String status, int exp, int version, int mask, DefaultConstructorMarker marker)
    {
        // Some tests are written as == 0 with the branches swapped, which follows the same rule:
        // bit 0x20 set still gives updatedTimestamp 0. Example: mask 0x30 zeroes both timestamps
        // and keeps the other nine arguments.
        this((mask & 1) != 0 ? null : userId, (mask & 2) != 0 ? null : userSupportLogsId, (mask & 4) != 0 ? null : title, (mask & 8) != 0 ? null : comment,
                (mask & 0x10) != 0 ? 0L : createdTimestamp, (mask & 0x20) == 0 ? updatedTimestamp : 0L, (mask & 0x40) != 0 ? null : createAdminUserId,
                (mask & 0x80) != 0 ? null : updateAdminUserId, (mask & 0x100) == 0 ? status : null, (mask & 0x200) != 0 ? 0 : exp,
                (mask & 0x400) == 0 ? version : 0);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Every public getter and setter delegates to a realm accessor, never to a field, so a proxy's
     * overrides take effect for all of them.
     */
    public final String getComment()
    {
        return realmGet$comment();
    }

    public final String getCreateAdminUserId() {
        return realmGet$createAdminUserId();
    }

    public final long getCreatedTimestamp() {
        return realmGet$createdTimestamp();
    }

    public final int getExp() {
        return realmGet$exp();
    }

    public final String getStatus() {
        return realmGet$status();
    }

    public final String getTitle() {
        return realmGet$title();
    }

    public final String getUpdateAdminUserId() {
        return realmGet$updateAdminUserId();
    }

    public final long getUpdatedTimestamp() {
        return realmGet$updatedTimestamp();
    }

    public final String getUserId() {
        return realmGet$userId();
    }

    public final String getUserSupportLogsId() {
        return realmGet$userSupportLogsId();
    }

    public final int getVersion() {
        return realmGet$version();
    }

    public final void setComment(String string)
    {
        realmSet$comment(string);
    }

    public final void setCreateAdminUserId(String string)
    {
        realmSet$createAdminUserId(string);
    }

    public final void setCreatedTimestamp(long timestamp)
    {
        realmSet$createdTimestamp(timestamp);
    }

    public final void setExp(int i)
    {
        realmSet$exp(i);
    }

    public final void setStatus(String string)
    {
        realmSet$status(string);
    }

    public final void setTitle(String string)
    {
        realmSet$title(string);
    }

    public final void setUpdateAdminUserId(String string)
    {
        realmSet$updateAdminUserId(string);
    }

    public final void setUpdatedTimestamp(long timestamp)
    {
        realmSet$updatedTimestamp(timestamp);
    }

    /**
     * userId here is an ordinary field with no primary-key annotation, so nothing in this class
     * stops several logs from holding the same user ID.
     */
    public final void setUserId(String string)
    {
        realmSet$userId(string);
    }

    public final void setUserSupportLogsId(String string)
    {
        realmSet$userSupportLogsId(string);
    }

    public final void setVersion(int i)
    {
        realmSet$version(i);
    }

    /**
     * Field-backed implementations of the proxy interface; on a managed object, the proxy's
     * versions replace them.
     */
    @Override
    public String realmGet$comment()
    {
        return comment;
    }

    @Override
    public String realmGet$createAdminUserId()
    {
        return createAdminUserId;
    }

    @Override
    public long realmGet$createdTimestamp()
    {
        return createdTimestamp;
    }

    @Override
    public int realmGet$exp()
    {
        return exp;
    }

    @Override
    public String realmGet$status()
    {
        return status;
    }

    @Override
    public String realmGet$title()
    {
        return title;
    }

    @Override
    public String realmGet$updateAdminUserId()
    {
        return updateAdminUserId;
    }

    @Override
    public long realmGet$updatedTimestamp()
    {
        return updatedTimestamp;
    }

    @Override
    public String realmGet$userId()
    {
        return userId;
    }

    @Override
    public String realmGet$userSupportLogsId()
    {
        return userSupportLogsId;
    }

    @Override
    public int realmGet$version()
    {
        return version;
    }

    /**
     * These setters store the value as given; timestamps, exp and version are primitives and so
     * never null.
     */
    @Override
    public void realmSet$comment(String comment)
    {
        this.comment = comment;
    }

    @Override
    public void realmSet$createAdminUserId(String createAdminUserId)
    {
        this.createAdminUserId = createAdminUserId;
    }

    @Override
    public void realmSet$createdTimestamp(long createdTimestamp)
    {
        this.createdTimestamp = createdTimestamp;
    }

    @Override
    public void realmSet$exp(int exp)
    {
        this.exp = exp;
    }

    @Override
    public void realmSet$status(String status)
    {
        this.status = status;
    }

    @Override
    public void realmSet$title(String title)
    {
        this.title = title;
    }

    @Override
    public void realmSet$updateAdminUserId(String updateAdminUserId)
    {
        this.updateAdminUserId = updateAdminUserId;
    }

    @Override
    public void realmSet$updatedTimestamp(long updatedTimestamp)
    {
        this.updatedTimestamp = updatedTimestamp;
    }

    @Override
    public void realmSet$userId(String userId)
    {
        this.userId = userId;
    }

    @Override
    public void realmSet$userSupportLogsId(String userSupportLogsId)
    {
        this.userSupportLogsId = userSupportLogsId;
    }

    @Override
    public void realmSet$version(int version)
    {
        this.version = version;
    }
}
