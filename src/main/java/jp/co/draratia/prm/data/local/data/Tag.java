/*
 * Defines a Realm model object for a tag, keyed by tagId, with name, created and updated
 * timestamps, creator and updater ids, status, exp and version, all held as nullable String or
 * boxed values. Two extra booleans, isSelected and isAddItem, are read and written directly on
 * their fields instead of through realmGet$/realmSet$, so unlike the other nine fields no
 * overriding proxy accessor takes them over. mapData turns a GroupDataResponse into a Tag, taking
 * tagId from the response's sk value and leaving both flags false.
 */
package jp.co.draratia.prm.data.local.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.jp_co_draratia_prm_data_local_data_TagRealmProxyInterface;

import jp.co.draratia.prm.data.model.entity.apiResponse.group.GroupDataResponse;

import kotlin.jvm.internal.Intrinsics;

public class Tag extends RealmObject implements jp_co_draratia_prm_data_local_data_TagRealmProxyInterface {
    private String createUserId;
    private Long createdTimestamp;
    private Integer exp;
    private boolean isAddItem;
    private boolean isSelected;
    private String name;
    private String status;
    /**
     * Primary key; the no-argument constructor leaves it null.
     */
    @PrimaryKey
    private String tagId;
    private String updateUserId;
    private Long updatedTimestamp;
    private Integer version;

    public Tag() {
        // Mask 2047 sets all eleven bits: the five strings become null, both timestamps Long 0,
        // exp and version Integer 0, and both flags false.
        this(null, null, null, null, null, null, null, null, null, false, false, 2047, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final String getTagId() {
        return realmGet$tagId();
    }

    public final void setTagId(String tagId) {
        realmSet$tagId(tagId);
    }

    public final String getName() {
        return realmGet$name();
    }

    public final void setName(String name) {
        realmSet$name(name);
    }

    public final Long getCreatedTimestamp() {
        return realmGet$createdTimestamp();
    }

    public final void setCreatedTimestamp(Long createdTimestamp) {
        realmSet$createdTimestamp(createdTimestamp);
    }

    public final Long getUpdatedTimestamp() {
        return realmGet$updatedTimestamp();
    }

    public final void setUpdatedTimestamp(Long updatedTimestamp) {
        realmSet$updatedTimestamp(updatedTimestamp);
    }

    public final String getCreateUserId() {
        return realmGet$createUserId();
    }

    public final void setCreateUserId(String createUserId) {
        realmSet$createUserId(createUserId);
    }

    public final String getUpdateUserId() {
        return realmGet$updateUserId();
    }

    public final void setUpdateUserId(String updateUserId) {
        realmSet$updateUserId(updateUserId);
    }

    public final String getStatus() {
        return realmGet$status();
    }

    public final void setStatus(String status) {
        realmSet$status(status);
    }

    public final Integer getExp() {
        return realmGet$exp();
    }

    public final void setExp(Integer exp) {
        realmSet$exp(exp);
    }

    public final Integer getVersion() {
        return realmGet$version();
    }

    public final void setVersion(Integer version) {
        realmSet$version(version);
    }

    /**
     * Reads the field itself rather than a realmGet$ accessor, as setSelected, isAddItem and
     * setAddItem also do.
     */
    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final boolean isAddItem() {
        return this.isAddItem;
    }

    public final void setAddItem(boolean isAddItem) {
        this.isAddItem = isAddItem;
    }

    /**
     * The first nine arguments are stored through realmSet$ accessors; the two flags are then
     * assigned straight to their fields.
     */
    public Tag(String tagId, String name, Long createdTimestamp, Long updatedTimestamp, String createUserId, String updateUserId, String status, Integer exp, Integer version, boolean isSelected, boolean isAddItem) {
        // Injection precedes the setters so a proxy instance has its context when they run.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$tagId(tagId);
        realmSet$name(name);
        realmSet$createdTimestamp(createdTimestamp);
        realmSet$updatedTimestamp(updatedTimestamp);
        realmSet$createUserId(createUserId);
        realmSet$updateUserId(updateUserId);
        realmSet$status(status);
        realmSet$exp(exp);
        realmSet$version(version);
        this.isSelected = isSelected;
        this.isAddItem = isAddItem;
    }

    // Default-arguments constructor: every bit set in mask replaces that argument with its default.
    public Tag(String tagId, String name, Long createdTimestamp, Long updatedTimestamp, String createUserId, String updateUserId, String status, Integer exp, Integer version, boolean isSelected, boolean isAddItem, int mask, DefaultConstructorMarker dialogResultListener) {
        // Bits by position: 1 tagId, 2 name, 4 createdTimestamp, 8 updatedTimestamp, 16
        // createUserId, 32 updateUserId, 64 status, 128 exp, 256 version, 512 isSelected, 1024
        // isAddItem. A default applies only when its bit is set, so a null createdTimestamp passed
        // with bit 4 clear stays null rather than becoming 0.
        this((mask & 1) != 0 ? null : tagId, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? Long.valueOf(0L) : createdTimestamp, (mask & 8) != 0 ? Long.valueOf(0L) : updatedTimestamp, (mask & 16) != 0 ? null : createUserId, (mask & 32) != 0 ? null : updateUserId, (mask & 64) != 0 ? null : status, (mask & 128) != 0 ? Integer.valueOf(0) : exp, (mask & 256) != 0 ? Integer.valueOf(0) : version, (mask & 512) != 0 ? false : isSelected, (mask & 1024) != 0 ? false : isAddItem);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * On a plain instance these overrides only read or write the field; they implement the proxy
     * interface that a proxy subclass replaces.
     */
    @Override
    public Long realmGet$updatedTimestamp() {
        return this.updatedTimestamp;
    }

    @Override
    public void realmSet$updatedTimestamp(Long updatedTimestamp) {
        this.updatedTimestamp = updatedTimestamp;
    }

    @Override
    public String realmGet$tagId() {
        return this.tagId;
    }

    @Override
    public void realmSet$tagId(String tagId) {
        this.tagId = tagId;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public Long realmGet$createdTimestamp() {
        return this.createdTimestamp;
    }

    @Override
    public void realmSet$createdTimestamp(Long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    @Override
    public String realmGet$createUserId() {
        return this.createUserId;
    }

    @Override
    public void realmSet$createUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    @Override
    public String realmGet$updateUserId() {
        return this.updateUserId;
    }

    @Override
    public void realmSet$updateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    @Override
    public String realmGet$status() {
        return this.status;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public Integer realmGet$exp() {
        return this.exp;
    }

    @Override
    public void realmSet$exp(Integer exp) {
        this.exp = exp;
    }

    @Override
    public Integer realmGet$version() {
        return this.version;
    }

    @Override
    public void realmSet$version(Integer version) {
        this.version = version;
    }

    /**
     * Uses none of this Tag's state. Mask 1536 (512 + 1024) forces isSelected and isAddItem to
     * false and passes the other nine response values through unchanged; bits 1 to 256 are clear,
     * so a null timestamp, exp or version in the response stays null instead of becoming 0.
     */
    public final Tag mapData(GroupDataResponse groupDataResponse) {
        // A null response throws here before any of its getters is called.
        Intrinsics.checkNotNull(groupDataResponse, "groupData");
        return new Tag(groupDataResponse.getSk(), groupDataResponse.getName(), groupDataResponse.getCreatedTimestamp(), groupDataResponse.getUpdatedTimestamp(), groupDataResponse.getCreateUserId(), groupDataResponse.getUpdateUserId(), groupDataResponse.getStatus(), groupDataResponse.getExp(), groupDataResponse.getVersion(), false, false, 1536, null);
    }
}
