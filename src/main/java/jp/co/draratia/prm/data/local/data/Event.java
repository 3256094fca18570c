/*
 * Holds one event's data as a Realm object: ids, title, start and end timestamps, an all-day flag,
 * notify timestamps, colour ids and codes, a repeat rule, a memo and a relationships JSON string.
 * The first fifteen fields, eventId through memo, are read and written only through the
 * realmGet$/realmSet$ methods of the generated proxy interface, while the other twelve, colorCodes
 * through birthDayMemo, are plain fields that the accessors touch directly. Every constructor path
 * ends in the full constructor, and the bitmask constructor swaps masked arguments for defaults
 * before it delegates. The relationships string is decoded on demand into event, print and task id
 * lists, and copy builds a new Event from another event's proxy fields only.
 */
package jp.co.draratia.prm.data.local.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.jp_co_draratia_prm_data_local_data_EventRealmProxyInterface;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.co.draratia.prm.data.model.entity.BirthDayMemo;
import jp.co.draratia.prm.data.model.entity.apiResponse.group.Relationships;
import jp.co.draratia.prm.util.GsonUtil;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serializable allows Java serialization of an Event, and the proxy interface is the contract that
 * Realm's generated subclass implements for this type.
 */
public class Event extends RealmObject implements Serializable, jp_co_draratia_prm_data_local_data_EventRealmProxyInterface {

    /**
     * This is the Realm primary key, so each stored Event has a distinct eventId.
     */
    @PrimaryKey
    private String eventId;
    private String title;
    /**
     * This is a nullable boxed Long, but the mask constructor defaults it to 0L rather than null,
     * and endTimestamp is handled the same way.
     */
    private Long startTimestamp;
    private Long endTimestamp;
    private boolean allDay;
    /**
     * The list holds Integer elements, and copy moves them into a new RealmList one by one.
     */
    private RealmList<Integer> notifyTimestamps;
    private String colorId;
    /**
     * The value is a JSON string, not a parsed object, and getListEvent, getListPrint and
     * getListTask decode it on every call.
     */
    private String relationships;
    private RealmList<String> colorIds;
    /**
     * When this argument is masked out it defaults to the empty string, not null, and
     * parentEventId behaves the same way.
     */
    private String colorCode;
    private String parentEventId;
    private String repeatRule;
    private long createdTimestamp;
    private long updatedTimestamp;
    private String memo;
    /**
     * From here on the fields have no realmGet$/realmSet$ pair, so their getters and setters read
     * and write them directly, and copy resets every one of them to its default.
     */
    private Integer colorCodes;
    private String createUserId;
    private String updateUserId;
    private String status;
    private int exp;
    private int version;
    /**
     * The mask constructor gives this a fresh empty ArrayList, and updateImageFile depends on that
     * because it only appends to a non-null list.
     */
    private List<File> imageFile;
    private int countImg;
    private boolean star;
    /**
     * When set through updateStickyNote this can hold a reversed view of the caller's list instead
     * of a list of its own.
     */
    private List<Task> listStickyNote;
    private String hasHoliday;
    private BirthDayMemo birthDayMemo;

    public Event() {
        // The mask 134217727 equals 2^27 − 1, which sets all 27 bits, so every field starts at its
        // default: null, 0 or false, the empty string for colorCode and parentEventId, and fresh
        // empty lists for imageFile and listStickyNote.
        this(null, null, null, null, false, null, null, null, null, null, null, null, 0L, 0L, null, null, null, null,
                null, 0, 0, null, 0, false, null, null, null, 134217727, null);
        // A generated Realm proxy subclass needs its object context injected here, while for a
        // plain Event the check is false and nothing happens.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final void updateStar(boolean updateStar) {
        star = updateStar;
    }

    /**
     * This replaces the stored count with countImage instead of adding to it.
     */
    public final void countUpFileImg(int countImage) {
        countImg = countImage;
    }

    /**
     * A null argument clears the notes. A non-null list is stored as a reversed view of it rather
     * than as given, unlike setListStickyNote, which keeps the caller's list.
     */
    public final void updateStickyNote(List<Task> listStickyNote) {
        if (listStickyNote != null) {
            // asReversed returns a view backed by the argument, so later changes to the caller's
            // list show up here, and index 0 is the caller's last element.
            this.listStickyNote = CollectionsKt.asReversed(listStickyNote);
        } else {
            this.listStickyNote = null;
        }
    }

    public final void updateImageFile(File fileUpdate) {
        // A null file throws at this check before anything is stored.
        Intrinsics.checkNotNullParameter(fileUpdate, "file");
        // If the list is null the file is dropped without an error, because this method never
        // creates the list.
        if (imageFile != null) {
            imageFile.add(fileUpdate);
        }
    }

    /**
     * The fifteen proxy fields are set through realmSet$ so that a managed proxy can intercept the
     * writes, and the other fields are assigned straight to their backing fields.
     */
    public Event(String eventId,
                 String title,
                 Long startTimestamp,
                 Long endTimestamp,
                 boolean allDay,
                 RealmList<Integer> notifyTimestamps,
                 String colorId,
                 String relationships,
                 RealmList<String> colorIds,
                 String colorCode,
                 String parentEventId,
                 String repeatRule,
                 long createdTimestamp,
                 long updatedTimestamp,
                 String memo,
                 Integer colorCodes,
                 String createUserId,
                 String updateUserId,
                 String status,
                 int exp,
                 int version,
                 List<File> imageFile,
                 int countImg,
                 boolean star,
                 List<Task> listStickyNote,
                 String hasHoliday,
                 BirthDayMemo birthDayMemo) {
        // Injection runs before the setters so that a proxy instance already has its context when
        // realmSet$ is called.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$eventId(eventId);
        realmSet$title(title);
        realmSet$startTimestamp(startTimestamp);
        realmSet$endTimestamp(endTimestamp);
        realmSet$allDay(allDay);
        realmSet$notifyTimestamps(notifyTimestamps);
        realmSet$colorId(colorId);
        realmSet$relationships(relationships);
        realmSet$colorIds(colorIds);
        realmSet$colorCode(colorCode);
        realmSet$parentEventId(parentEventId);
        realmSet$repeatRule(repeatRule);
        realmSet$createdTimestamp(createdTimestamp);
        realmSet$updatedTimestamp(updatedTimestamp);
        realmSet$memo(memo);
        this.colorCodes = colorCodes;
        this.createUserId = createUserId;
        this.updateUserId = updateUserId;
        this.status = status;
        this.exp = exp;
        this.version = version;
        this.imageFile = imageFile;
        this.countImg = countImg;
        this.star = star;
        this.listStickyNote = listStickyNote;
        this.hasHoliday = hasHoliday;
        this.birthDayMemo = birthDayMemo;
    }

    /**
     * The getters and setters for the first fifteen fields go through realmGet$/realmSet$ rather
     * than the fields, so a Realm-managed proxy reads and writes its stored values.
     */
    public final String getEventId() {
        return realmGet$eventId();
    }

    public final void setEventId(String eventId) {
        realmSet$eventId(eventId);
    }

    public final String getTitle() {
        return realmGet$title();
    }

    public final void setTitle(String title) {
        realmSet$title(title);
    }

    public final Long getStartTimestamp() {
        return realmGet$startTimestamp();
    }

    public final void setStartTimestamp(Long startTimestamp) {
        realmSet$startTimestamp(startTimestamp);
    }

    public final Long getEndTimestamp() {
        return realmGet$endTimestamp();
    }

    public final void setEndTimestamp(Long endTimestamp) {
        realmSet$endTimestamp(endTimestamp);
    }

    public final boolean getAllDay() {
        return realmGet$allDay();
    }

    public final void setAllDay(boolean allDay) {
        realmSet$allDay(allDay);
    }

    public final RealmList<Integer> getNotifyTimestamps() {
        return realmGet$notifyTimestamps();
    }

    public final void setNotifyTimestamps(RealmList<Integer> notifyTimestamps) {
        realmSet$notifyTimestamps(notifyTimestamps);
    }

    public final String getColorId() {
        return realmGet$colorId();
    }

    public final void setColorId(String colorId) {
        realmSet$colorId(colorId);
    }

    public final String getRelationships() {
        return realmGet$relationships();
    }

    public final void setRelationships(String relationships) {
        realmSet$relationships(relationships);
    }

    public final RealmList<String> getColorIds() {
        return realmGet$colorIds();
    }

    public final void setColorIds(RealmList<String> colorIds) {
        realmSet$colorIds(colorIds);
    }

    public final String getColorCode() {
        return realmGet$colorCode();
    }

    public final void setColorCode(String colorCode) {
        realmSet$colorCode(colorCode);
    }

    public final String getParentEventId() {
        return realmGet$parentEventId();
    }

    public final void setParentEventId(String parentEventId) {
        realmSet$parentEventId(parentEventId);
    }

    public final String getRepeatRule() {
        return realmGet$repeatRule();
    }

    public final void setRepeatRule(String repeatRule) {
        realmSet$repeatRule(repeatRule);
    }

    public final long getCreatedTimestamp() {
        return realmGet$createdTimestamp();
    }

    public final void setCreatedTimestamp(long createdTimestamp) {
        realmSet$createdTimestamp(createdTimestamp);
    }

    public final long getUpdatedTimestamp() {
        return realmGet$updatedTimestamp();
    }

    public final void setUpdatedTimestamp(long updatedTimestamp) {
        realmSet$updatedTimestamp(updatedTimestamp);
    }

    public final String getMemo() {
        return realmGet$memo();
    }

    public final void setMemo(String memo) {
        realmSet$memo(memo);
    }

    /**
     * From colorCodes onward, the accessors skip the proxy methods and use the backing fields
     * directly.
     */
    public final Integer getColorCodes() {
        return this.colorCodes;
    }

    public final void setColorCodes(Integer colorCodes) {
        this.colorCodes = colorCodes;
    }

    public final String getCreateUserId() {
        return this.createUserId;
    }

    public final void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public final String getUpdateUserId() {
        return this.updateUserId;
    }

    public final void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final int getExp() {
        return this.exp;
    }

    public final void setExp(int exp) {
        this.exp = exp;
    }

    public final int getVersion() {
        return this.version;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final List<File> getImageFile() {
        return this.imageFile;
    }

    public final void setImageFile(List<File> imageFile) {
        this.imageFile = imageFile;
    }

    public final int getCountImg() {
        return this.countImg;
    }

    public final void setCountImg(int countImg) {
        this.countImg = countImg;
    }

    public final boolean getStar() {
        return this.star;
    }

    public final void setStar(boolean star) {
        this.star = star;
    }

    public final List<Task> getListStickyNote() {
        return this.listStickyNote;
    }

    public final void setListStickyNote(List<Task> listStickyNote) {
        this.listStickyNote = listStickyNote;
    }

    public final String getHasHoliday() {
        return this.hasHoliday;
    }

    public final void setHasHoliday(String hasHoliday) {
        this.hasHoliday = hasHoliday;
    }

    public final BirthDayMemo getBirthDayMemo() {
        return birthDayMemo;
    }

    public final void setBirthDayMemo(BirthDayMemo birthDayMemo) {
        this.birthDayMemo = birthDayMemo;
    }

    /**
     * Each call runs fromJson again on the stored string, and unlike getListPrint and getListTask
     * it returns the decoded event list as is, even when that list is null.
     */
    public final ArrayList<String> getListEvent() {
        return GsonUtil.INSTANCE.fromJson(realmGet$relationships(), Relationships.class).getEvent();
    }

    public final ArrayList<String> getListPrint() {
        ArrayList<String> print = GsonUtil.INSTANCE.fromJson(realmGet$relationships(), Relationships.class).getPrint();
        // A missing print list becomes a new empty ArrayList, so callers can iterate over the
        // result without a null check, and getListTask does the same for tasks.
        return print == null ? new ArrayList<>() : print;
    }

    public final ArrayList<String> getListTask() {
        ArrayList<String> task = GsonUtil.INSTANCE.fromJson(realmGet$relationships(), Relationships.class).getTask();
        return task == null ? new ArrayList<>() : task;
    }

    /**
     * This builds a new, unmanaged Event from the argument's fields and never reads the receiver's
     * own state.
     */
    public final Event copy(Event entity) {
        Intrinsics.checkNotNullParameter(entity, "event");
        // Fresh RealmLists keep the copy from sharing list instances with entity, and the elements
        // are copied one by one in source order.
        RealmList notifyTimestampsCopy = new RealmList<>();
        Iterable notifyTimestampsSource = entity.realmGet$notifyTimestamps();
        // The call throws if entity has no notify timestamps list, and the same check guards
        // colorIds below.
        Intrinsics.checkNotNull(notifyTimestampsSource);
        Collection notifyTimestampsResults = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(notifyTimestampsSource, 10));
        for (Integer timestamp : (Iterable<Integer>) notifyTimestampsSource) {
            notifyTimestampsCopy.add(timestamp);
            notifyTimestampsResults.add(Boolean.TRUE);
        }
        RealmList colorIdsCopy = new RealmList<>();
        Iterable colorIdsSource = entity.realmGet$colorIds();
        Intrinsics.checkNotNull(colorIdsSource);
        Collection colorIdsResults = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(colorIdsSource, 10));
        for (String colorIdValue : (Iterable<String>) colorIdsSource) {
            colorIdsCopy.add(colorIdValue);
            colorIdsResults.add(Boolean.TRUE);
        }
        // The fifteen proxy fields are read through realmGet$, so a managed source yields its
        // stored values.
        String eventId = entity.realmGet$eventId();
        String title = entity.realmGet$title();
        Long startTimestamp = entity.realmGet$startTimestamp();
        Long endTimestamp = entity.realmGet$endTimestamp();
        boolean allDay = entity.realmGet$allDay();
        String relationships = entity.realmGet$relationships();
        String colorId = entity.realmGet$colorId();
        long createdTimestamp = entity.realmGet$createdTimestamp();
        long updatedTimestamp = entity.realmGet$updatedTimestamp();
        String colorCode = entity.realmGet$colorCode();
        String parentEventId = entity.realmGet$parentEventId();
        String repeatRule = entity.realmGet$repeatRule();
        String memo = entity.realmGet$memo();
        // The mask 134184960 equals 134217727 − 32767, which sets bits 15 to 26 and clears bits 0
        // to 14. The first fifteen arguments are therefore kept, and colorCodes through
        // birthDayMemo fall back to their defaults: null, 0 or false, plus new empty lists for
        // imageFile and listStickyNote.
        return new Event(eventId, title, startTimestamp, endTimestamp, allDay, notifyTimestampsCopy, colorId, relationships, colorIdsCopy, colorCode, parentEventId, repeatRule, createdTimestamp, updatedTimestamp, memo, null, null, null, null, 0, 0, null, 0, false, null, null, null, 134184960, null);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public Event(String eventId, String title, Long startTimestamp, Long endTimestamp, boolean allDay, RealmList notifyTimestamps, String colorId, String relationships, RealmList colorIds, String colorCode, String parentEventId, String repeatRule, long createdTimestamp, long updatedTimestamp, String memo, Integer colorCodes, String createUserId, String updateUserId, String status, int exp, int version, List imageFile, int countImg, boolean star, List listStickyNote, String hasHoliday, BirthDayMemo birthDayMemo, int mask, DefaultConstructorMarker marker) {
        // Bit value 2^n pairs with parameter n + 1, so 512 matches colorCode and 2097152 matches
        // imageFile. The defaults are not all null: the timestamps become 0L, colorCode and
        // parentEventId become "", and both List fields get a new ArrayList.
        this((mask & 1) != 0 ? null : eventId, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? Long.valueOf(0L) : startTimestamp, (mask & 8) != 0 ? Long.valueOf(0L) : endTimestamp, (mask & 16) != 0 ? false : allDay, (mask & 32) != 0 ? null : notifyTimestamps, (mask & 64) != 0 ? null : colorId, (mask & 128) != 0 ? null : relationships, (mask & 256) != 0 ? null : colorIds, (mask & 512) != 0 ? "" : colorCode, (mask & 1024) != 0 ? "" : parentEventId, (mask & 2048) != 0 ? null : repeatRule, (mask & 4096) != 0 ? 0L : createdTimestamp, (mask & 8192) != 0 ? 0L : updatedTimestamp, (mask & 16384) != 0 ? null : memo, (mask & 32768) != 0 ? null : colorCodes, (mask & 65536) != 0 ? null : createUserId, (mask & 131072) != 0 ? null : updateUserId, (mask & 262144) != 0 ? null : status, (mask & 524288) != 0 ? 0 : exp, (mask & 1048576) != 0 ? 0 : version, (mask & 2097152) != 0 ? new ArrayList() : imageFile, (mask & 4194304) != 0 ? 0 : countImg, (mask & 8388608) != 0 ? false : star, (mask & 16777216) != 0 ? new ArrayList() : listStickyNote, (mask & 33554432) != 0 ? null : hasHoliday, (mask & 67108864) != 0 ? null : birthDayMemo);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * These proxy-interface accessors work on the plain fields, and a Realm-managed proxy subclass
     * overrides them to go through the database, which is why the public accessors of the first
     * fifteen fields call them.
     */
    @Override
    public boolean realmGet$allDay() {
        return allDay;
    }

    @Override
    public String realmGet$colorCode() {
        return colorCode;
    }

    @Override
    public String realmGet$colorId() {
        return colorId;
    }

    @Override
    public RealmList realmGet$colorIds() {
        return colorIds;
    }

    @Override
    public long realmGet$createdTimestamp() {
        return createdTimestamp;
    }

    @Override
    public Long realmGet$endTimestamp() {
        return endTimestamp;
    }

    @Override
    public String realmGet$eventId() {
        return eventId;
    }

    @Override
    public String realmGet$memo() {
        return memo;
    }

    @Override
    public RealmList realmGet$notifyTimestamps() {
        return notifyTimestamps;
    }

    @Override
    public String realmGet$parentEventId() {
        return parentEventId;
    }

    @Override
    public String realmGet$relationships() {
        return relationships;
    }

    @Override
    public String realmGet$repeatRule() {
        return repeatRule;
    }

    @Override
    public Long realmGet$startTimestamp() {
        return startTimestamp;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public long realmGet$updatedTimestamp() {
        return updatedTimestamp;
    }

    /**
     * The setters only assign and do no validation, so they accept null ids and strings.
     */
    @Override
    public void realmSet$allDay(boolean allDay) {
        this.allDay = allDay;
    }

    @Override
    public void realmSet$colorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    @Override
    public void realmSet$colorId(String colorId) {
        this.colorId = colorId;
    }

    @Override
    public void realmSet$colorIds(RealmList colorIds) {
        this.colorIds = colorIds;
    }

    @Override
    public void realmSet$createdTimestamp(long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    @Override
    public void realmSet$endTimestamp(Long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    @Override
    public void realmSet$eventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public void realmSet$memo(String memo) {
        this.memo = memo;
    }

    @Override
    public void realmSet$notifyTimestamps(RealmList notifyTimestamps) {
        this.notifyTimestamps = notifyTimestamps;
    }

    @Override
    public void realmSet$parentEventId(String parentEventId) {
        this.parentEventId = parentEventId;
    }

    @Override
    public void realmSet$relationships(String relationships) {
        this.relationships = relationships;
    }

    @Override
    public void realmSet$repeatRule(String repeatRule) {
        this.repeatRule = repeatRule;
    }

    @Override
    public void realmSet$startTimestamp(Long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$updatedTimestamp(long updatedTimestamp) {
        this.updatedTimestamp = updatedTimestamp;
    }
}
