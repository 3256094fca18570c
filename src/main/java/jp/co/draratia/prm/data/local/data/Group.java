/*
 * Holds a Realm record keyed by groupId that carries six other string ids, named event, task,
 * print, image, colour and tag. Nothing here checks or resolves those ids: they are stored and
 * returned as given, and each one may be null. All public getters and setters go through the
 * realmGet$/realmSet$ proxy methods, and the no-argument constructor delegates to the mask
 * constructor with every bit set.
 */
package jp.co.draratia.prm.data.local.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.jp_co_draratia_prm_data_local_data_GroupRealmProxyInterface;

public class Group extends RealmObject implements jp_co_draratia_prm_data_local_data_GroupRealmProxyInterface {

    /**
     * This is the Realm primary key, so stored Groups have distinct groupId values.
     */
    @PrimaryKey
    private String groupId;
    private String eventId;
    private String taskId;
    private String printId;
    private String imageId;
    private String colorId;
    private String tagId;

    public Group() {
        // The mask 127 equals 2^7 − 1, which sets all seven bits, so each id starts null.
        this(null, null, null, null, null, null, null, 127, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Group(String groupId,
                 String eventId,
                 String taskId,
                 String printId,
                 String imageId,
                 String colorId,
                 String tagId) {
        // Context injection must come before the realmSet$ calls so that a proxy instance can
        // handle them.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$groupId(groupId);
        realmSet$eventId(eventId);
        realmSet$taskId(taskId);
        realmSet$printId(printId);
        realmSet$imageId(imageId);
        realmSet$colorId(colorId);
        realmSet$tagId(tagId);
    }

    /**
     * The accessors route through realmGet$/realmSet$, so a managed proxy reads and writes its
     * stored values rather than these fields.
     */
    public final String getGroupId() {
        return realmGet$groupId();
    }

    public final void setGroupId(String groupId) {
        realmSet$groupId(groupId);
    }

    public final String getEventId() {
        return realmGet$eventId();
    }

    public final void setEventId(String eventId) {
        realmSet$eventId(eventId);
    }

    public final String getTaskId() {
        return realmGet$taskId();
    }

    public final void setTaskId(String taskId) {
        realmSet$taskId(taskId);
    }

    public final String getPrintId() {
        return realmGet$printId();
    }

    public final void setPrintId(String printId) {
        realmSet$printId(printId);
    }

    public final String getImageId() {
        return realmGet$imageId();
    }

    public final void setImageId(String imageId) {
        realmSet$imageId(imageId);
    }

    public final String getColorId() {
        return realmGet$colorId();
    }

    public final void setColorId(String colorId) {
        realmSet$colorId(colorId);
    }

    public final String getTagId() {
        return realmGet$tagId();
    }

    public final void setTagId(String tagId) {
        realmSet$tagId(tagId);
    }

    // Each set bit in mask replaces the matching argument with null.
    public Group(String groupId, String eventId, String taskId, String printId, String imageId, String colorId, String tagId, int mask, DefaultConstructorMarker marker) {
        // Bit 2^n pairs with parameter n + 1, so 1 matches groupId, 64 matches tagId, and a mask
        // of 5 nulls both groupId and taskId.
        this((mask & 1) != 0 ? null : groupId, (mask & 2) != 0 ? null : eventId, (mask & 4) != 0 ? null : taskId, (mask & 8) != 0 ? null : printId, (mask & 16) != 0 ? null : imageId, (mask & 32) != 0 ? null : colorId, (mask & 64) != 0 ? null : tagId);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * These accessors use direct field access, and a Realm-managed proxy subclass overrides them
     * to work against stored data.
     */
    @Override
    public String realmGet$colorId() {
        return colorId;
    }

    @Override
    public String realmGet$eventId() {
        return eventId;
    }

    @Override
    public String realmGet$groupId() {
        return groupId;
    }

    @Override
    public String realmGet$imageId() {
        return imageId;
    }

    @Override
    public String realmGet$printId() {
        return printId;
    }

    @Override
    public String realmGet$tagId() {
        return tagId;
    }

    @Override
    public String realmGet$taskId() {
        return taskId;
    }

    @Override
    public void realmSet$colorId(String colorId) {
        this.colorId = colorId;
    }

    @Override
    public void realmSet$eventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void realmSet$imageId(String imageId) {
        this.imageId = imageId;
    }

    @Override
    public void realmSet$printId(String printId) {
        this.printId = printId;
    }

    @Override
    public void realmSet$tagId(String tagId) {
        this.tagId = tagId;
    }

    @Override
    public void realmSet$taskId(String taskId) {
        this.taskId = taskId;
    }
}
