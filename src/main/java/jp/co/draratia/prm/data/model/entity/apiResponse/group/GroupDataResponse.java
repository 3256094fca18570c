/*
 * Holds one record of a group API response as Gson-mapped fields, each bound to its JSON key by
 * @SerializedName and marked @Expose, with plain getters and setters over them. The three
 * constructors call one another in a chain. The no-arg one calls the mask-based one, which picks
 * defaults by bit and passes the result to the full 44-argument constructor, the only one that
 * assigns fields. With defaults, sk and parentEventId become "", allDay becomes false and every
 * other field becomes null. Nested values are Relationships and RepeatRule objects, a SubTask
 * array and several lists, all held by reference.
 */
package jp.co.draratia.prm.data.model.entity.apiResponse.group;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.co.draratia.prm.data.local.data.ColorLabel;
import jp.co.draratia.prm.data.model.entity.SubTask;

import kotlin.jvm.internal.Intrinsics;

public final class GroupDataResponse {
    /**
     * The only primitive field in the class, so it cannot be null and reads false unless JSON or a
     * caller sets it; its getter is getAllDay, not isAllDay.
     */
    @Expose
    @SerializedName("allDay")
    private boolean allDay;
    @Expose
    @SerializedName("birthday")
    private Long birthday;
    /**
     * colorCode, colorId, colorIds and colorLabel are parsed and stored independently; nothing in
     * this class keeps them consistent with one another.
     */
    @Expose
    @SerializedName("colorCode")
    private String colorCode;
    @Expose
    @SerializedName("colorId")
    private String colorId;
    @Expose
    @SerializedName("colorIds")
    private List<String> colorIds;
    @Expose
    @SerializedName("colorLabel")
    private jp.co.draratia.prm.data.local.data.ColorLabel colorLabel;
    @Expose
    @SerializedName("cover")
    private Boolean cover;
    @Expose
    @SerializedName("createUserId")
    private String createUserId;
    @Expose
    @SerializedName("createdTimestamp")
    private Long createdTimestamp;
    @Expose
    @SerializedName("endTimestamp")
    private Long endTimestamp;
    @Expose
    @SerializedName("eventId")
    private String eventId;
    @Expose
    @SerializedName("exp")
    private Integer exp;
    @Expose
    @SerializedName("fileSize")
    private Long fileSize;
    @Expose
    @SerializedName("images")
    private List<String> images;
    @Expose
    @SerializedName("memo")
    private String memo;
    @Expose
    @SerializedName("mimeType")
    private String mimeType;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("nickname")
    private String nickname;
    /**
     * Elements are Integer, unlike the Long used by the single timestamp fields, so each entry
     * here holds only a 32-bit value.
     */
    @Expose
    @SerializedName("notifyTimestamps")
    private List<Integer> notifyTimestamps;
    @Expose
    @SerializedName("orientation")
    private String orientation;
    /**
     * Defaults to "" rather than null when built by the no-arg constructor or a masked call with
     * its bit set, so readers cannot use null to mean unset.
     */
    @Expose
    @SerializedName("parentEventId")
    private String parentEventId;
    @Expose
    @SerializedName("pk")
    private String pk;
    @Expose
    @SerializedName("printDate")
    private Long printDate;
    @Expose
    @SerializedName("printId")
    private String printId;
    /**
     * Nested object with three string lists under the keys event, print and task; null when the
     * key is absent.
     */
    @Expose
    @SerializedName("relationships")
    private Relationships relationships;
    @Expose
    @SerializedName("repeatRule")
    private RepeatRule repeatRule;
    @Expose
    @SerializedName("scanned")
    private Boolean scanned;
    @Expose
    @SerializedName("seq")
    private Integer seq;
    @Expose
    @SerializedName("sex")
    private Integer sex;
    /**
     * The full constructor and setSk reject null and the no-arg constructor fills in "", so null
     * reaches this field only through reflective assignment such as Gson's.
     */
    @Expose
    @SerializedName("sk")
    private String sk;
    @Expose
    @SerializedName("sortNumber")
    private Integer sortNumber;
    @Expose
    @SerializedName("star")
    private Boolean star;
    /**
     * startTimestamp and endTimestamp are stored as given; nothing here checks that one comes
     * before the other.
     */
    @Expose
    @SerializedName("startTimestamp")
    private Long startTimestamp;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("tagIds")
    private List<String> tagIds;
    /**
     * An array, not a List like the other multi-valued fields, so its length is fixed once stored.
     */
    @Expose
    @SerializedName("taskList")
    private SubTask[] taskList;
    @Expose
    @SerializedName("taskType")
    private String taskType;
    @Expose
    @SerializedName("timestamp")
    private Long timestamp;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("totalFileSize")
    private Long totalFileSize;
    @Expose
    @SerializedName("updateUserId")
    private String updateUserId;
    @Expose
    @SerializedName("updatedTimestamp")
    private Long updatedTimestamp;
    @Expose
    @SerializedName("version")
    private Integer version;

    /**
     * Passes mask -1 and mask2 4095 to the masked constructor. -1 has all 32 bits set, covering
     * the first 32 parameters, createUserId through images. 4095 is 0xFFF, the low 12 bits,
     * covering the remaining twelve, totalFileSize through repeatRule. Every argument is therefore
     * replaced by its default, so the null and false values written here are never used. Gson uses
     * a class's no-arg constructor when one exists, so keys missing from the JSON keep these
     * defaults.
     */
    public GroupDataResponse() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, -1, 4095, null);
    }

    /**
     * Parameter order differs from the field order above, so positional callers must follow this
     * list: sk is ninth, allDay nineteenth and repeatRule forty-fourth. Many neighbours share a
     * type (String, Long, Integer), so a swapped pair still compiles. Lists, the taskList array
     * and nested objects are stored as given, not copied, so later changes by the caller show
     * through here.
     */
    public GroupDataResponse(String createUserId, Integer version, Long updatedTimestamp, String mimeType, Integer sex, jp.co.draratia.prm.data.local.data.ColorLabel colorLabel, String status, String nickname, String sk, String colorCode, String pk, String updateUserId, Long createdTimestamp, Long printDate, Integer exp, Long birthday, List<Integer> notifyTimestamps, String colorId, boolean allDay, Long startTimestamp, Relationships relationships, Long endTimestamp, String memo, String title, Boolean cover, String orientation, Long fileSize, String printId, Integer seq, List<String> tagIds, Boolean star, List<String> images, Long totalFileSize, String name, String eventId, Long timestamp, Integer sortNumber, String state, String taskType, Boolean scanned, SubTask[] taskList, List<String> colorIds, String parentEventId, RepeatRule repeatRule) {
        // sk is the only constructor argument passed to Intrinsics.checkNotNullParameter. setSk makes the same call,
        // so keep the two in step.
        Intrinsics.checkNotNullParameter(sk, "sk");
        this.createUserId = createUserId;
        this.version = version;
        this.updatedTimestamp = updatedTimestamp;
        this.mimeType = mimeType;
        this.sex = sex;
        this.colorLabel = colorLabel;
        this.status = status;
        this.nickname = nickname;
        this.sk = sk;
        this.colorCode = colorCode;
        this.pk = pk;
        this.updateUserId = updateUserId;
        this.createdTimestamp = createdTimestamp;
        this.printDate = printDate;
        this.exp = exp;
        this.birthday = birthday;
        this.notifyTimestamps = notifyTimestamps;
        this.colorId = colorId;
        this.allDay = allDay;
        this.startTimestamp = startTimestamp;
        this.relationships = relationships;
        this.endTimestamp = endTimestamp;
        this.memo = memo;
        this.title = title;
        this.cover = cover;
        this.orientation = orientation;
        this.fileSize = fileSize;
        this.printId = printId;
        this.seq = seq;
        this.tagIds = tagIds;
        this.star = star;
        this.images = images;
        this.totalFileSize = totalFileSize;
        this.name = name;
        this.eventId = eventId;
        this.timestamp = timestamp;
        this.sortNumber = sortNumber;
        this.state = state;
        this.taskType = taskType;
        this.scanned = scanned;
        this.taskList = taskList;
        this.colorIds = colorIds;
        this.parentEventId = parentEventId;
        this.repeatRule = repeatRule;
    }

    // Uses the default value for every parameter whose bit is set in mask / mask2.
    public GroupDataResponse(String createUserId, Integer version, Long updatedTimestamp, String mimeType, Integer sex, jp.co.draratia.prm.data.local.data.ColorLabel colorLabel, String status, String nickname, String sk, String colorCode, String pk, String updateUserId, Long createdTimestamp, Long printDate, Integer exp, Long birthday, List notifyTimestamps, String colorId, boolean allDay, Long startTimestamp, Relationships relationships, Long endTimestamp, String memo, String title, Boolean cover, String orientation, Long fileSize, String printId, Integer seq, List tagIds, Boolean star, List images, Long totalFileSize, String name, String eventId, Long timestamp, Integer sortNumber, String state, String taskType, Boolean scanned, SubTask[] taskList, List colorIds, String parentEventId, RepeatRule repeatRule, int mask, int mask2, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit k of mask stands for parameter k+1: 256 (bit 8) is sk, 262144 (bit 18) is allDay and
        // Integer.MIN_VALUE (bit 31) is images. mask2 carries parameters 33 to 44, so its bit 0 is
        // totalFileSize and 1024 (bit 10) is parentEventId. A masked sk becomes "" and so passes
        // the null check in the full constructor, while an unmasked null sk makes that check
        // throw. Bits above 11 in mask2 have no effect.
        this((mask & 1) != 0 ? null : createUserId, (mask & 2) != 0 ? null : version, (mask & 4) != 0 ? null : updatedTimestamp, (mask & 8) != 0 ? null : mimeType, (mask & 16) != 0 ? null : sex, (mask & 32) != 0 ? null : colorLabel, (mask & 64) != 0 ? null : status, (mask & 128) != 0 ? null : nickname, (mask & 256) != 0 ? "" : sk, (mask & 512) != 0 ? null : colorCode, (mask & 1024) != 0 ? null : pk, (mask & 2048) != 0 ? null : updateUserId, (mask & 4096) != 0 ? null : createdTimestamp, (mask & 8192) != 0 ? null : printDate, (mask & 16384) != 0 ? null : exp, (mask & 32768) != 0 ? null : birthday, (mask & 65536) != 0 ? null : notifyTimestamps, (mask & 131072) != 0 ? null : colorId, (mask & 262144) != 0 ? false : allDay, (mask & 524288) != 0 ? null : startTimestamp, (mask & 1048576) != 0 ? null : relationships, (mask & 2097152) != 0 ? null : endTimestamp, (mask & 4194304) != 0 ? null : memo, (mask & 8388608) != 0 ? null : title, (mask & 16777216) != 0 ? null : cover, (mask & 33554432) != 0 ? null : orientation, (mask & 67108864) != 0 ? null : fileSize, (mask & 134217728) != 0 ? null : printId, (mask & 268435456) != 0 ? null : seq, (mask & 536870912) != 0 ? null : tagIds, (mask & 1073741824) != 0 ? null : star, (mask & Integer.MIN_VALUE) != 0 ? null : images, (mask2 & 1) != 0 ? null : totalFileSize, (mask2 & 2) != 0 ? null : name, (mask2 & 4) != 0 ? null : eventId, (mask2 & 8) != 0 ? null : timestamp, (mask2 & 16) != 0 ? null : sortNumber, (mask2 & 32) != 0 ? null : state, (mask2 & 64) != 0 ? null : taskType, (mask2 & 128) != 0 ? null : scanned, (mask2 & 256) != 0 ? null : taskList, (mask2 & 512) != 0 ? null : colorIds, (mask2 & 1024) != 0 ? "" : parentEventId, (mask2 & 2048) != 0 ? null : repeatRule);
    }

    public final String getCreateUserId() {
        return this.createUserId;
    }

    public final void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public final Integer getVersion() {
        return this.version;
    }

    public final void setVersion(Integer version) {
        this.version = version;
    }

    public final Long getUpdatedTimestamp() {
        return this.updatedTimestamp;
    }

    public final void setUpdatedTimestamp(Long updatedTimestamp) {
        this.updatedTimestamp = updatedTimestamp;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final Integer getSex() {
        return this.sex;
    }

    public final void setSex(Integer sex) {
        this.sex = sex;
    }

    public final jp.co.draratia.prm.data.local.data.ColorLabel getColorLabel() {
        return this.colorLabel;
    }

    public final void setColorLabel(jp.co.draratia.prm.data.local.data.ColorLabel colorLabel) {
        this.colorLabel = colorLabel;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Returns "" rather than null for an object made by the no-arg constructor whose JSON had no
     * sk key.
     */
    public final String getSk() {
        return this.sk;
    }

    /**
     * Unlike every other setter here, this one passes the value to Intrinsics.checkNotNullParameter before storing it.
     * Gson parsing never goes through this method.
     */
    public final void setSk(String sk) {
        // The failure message names the parameter "<set-?>", not "sk".
        Intrinsics.checkNotNullParameter(sk, "<set-?>");
        this.sk = sk;
    }

    public final String getColorCode() {
        return this.colorCode;
    }

    public final void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public final String getPk() {
        return this.pk;
    }

    /**
     * Unlike setSk, accepts null, so pk can be cleared even though sk cannot.
     */
    public final void setPk(String pk) {
        this.pk = pk;
    }

    public final String getUpdateUserId() {
        return this.updateUserId;
    }

    public final void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public final Long getCreatedTimestamp() {
        return this.createdTimestamp;
    }

    public final void setCreatedTimestamp(Long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    public final Long getPrintDate() {
        return this.printDate;
    }

    public final void setPrintDate(Long printDate) {
        this.printDate = printDate;
    }

    public final Integer getExp() {
        return this.exp;
    }

    public final void setExp(Integer exp) {
        this.exp = exp;
    }

    public final Long getBirthday() {
        return this.birthday;
    }

    public final void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public final List<Integer> getNotifyTimestamps() {
        return this.notifyTimestamps;
    }

    public final void setNotifyTimestamps(List<Integer> notifyTimestamps) {
        this.notifyTimestamps = notifyTimestamps;
    }

    public final String getColorId() {
        return this.colorId;
    }

    public final void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public final boolean getAllDay() {
        return this.allDay;
    }

    public final void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public final Long getStartTimestamp() {
        return this.startTimestamp;
    }

    public final void setStartTimestamp(Long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    /**
     * Returns the stored Relationships object itself, so changes made through it alter this
     * record.
     */
    public final Relationships getRelationships() {
        return this.relationships;
    }

    public final void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }

    public final Long getEndTimestamp() {
        return this.endTimestamp;
    }

    public final void setEndTimestamp(Long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public final String getMemo() {
        return this.memo;
    }

    public final void setMemo(String memo) {
        this.memo = memo;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final Boolean getCover() {
        return this.cover;
    }

    public final void setCover(Boolean cover) {
        this.cover = cover;
    }

    public final String getOrientation() {
        return this.orientation;
    }

    public final void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public final Long getFileSize() {
        return this.fileSize;
    }

    public final void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public final String getPrintId() {
        return this.printId;
    }

    public final void setPrintId(String printId) {
        this.printId = printId;
    }

    public final Integer getSeq() {
        return this.seq;
    }

    public final void setSeq(Integer seq) {
        this.seq = seq;
    }

    /**
     * Returns the stored list itself, not a copy; the same holds for every List getter in this
     * class.
     */
    public final List<String> getTagIds() {
        return this.tagIds;
    }

    public final void setTagIds(List<String> tagIds) {
        this.tagIds = tagIds;
    }

    public final Boolean getStar() {
        return this.star;
    }

    public final void setStar(Boolean star) {
        this.star = star;
    }

    public final List<String> getImages() {
        return this.images;
    }

    public final void setImages(List<String> images) {
        this.images = images;
    }

    public final Long getTotalFileSize() {
        return this.totalFileSize;
    }

    public final void setTotalFileSize(Long totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getEventId() {
        return this.eventId;
    }

    public final void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public final Integer getSortNumber() {
        return this.sortNumber;
    }

    public final void setSortNumber(Integer sortNumber) {
        this.sortNumber = sortNumber;
    }

    public final String getState() {
        return this.state;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final String getTaskType() {
        return this.taskType;
    }

    public final void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public final Boolean getScanned() {
        return this.scanned;
    }

    public final void setScanned(Boolean scanned) {
        this.scanned = scanned;
    }

    /**
     * Returns the stored array, so writing to an element changes this record's task list.
     */
    public final SubTask[] getTaskList() {
        return this.taskList;
    }

    public final void setTaskList(SubTask[] taskList) {
        this.taskList = taskList;
    }

    public final List<String> getColorIds() {
        return this.colorIds;
    }

    public final void setColorIds(List<String> colorIds) {
        this.colorIds = colorIds;
    }

    public final String getParentEventId() {
        return this.parentEventId;
    }

    /**
     * Accepts null, so a caller can replace the "" default with null.
     */
    public final void setParentEventId(String parentEventId) {
        this.parentEventId = parentEventId;
    }

    public final RepeatRule getRepeatRule() {
        return this.repeatRule;
    }

    public final void setRepeatRule(RepeatRule repeatRule) {
        this.repeatRule = repeatRule;
    }
}
