/*
 * Holds one task record as a Realm object, built either from a group API response through
 * Companion.mapData or by Companion.copy of an existing Task. Every public getter and setter
 * except the selection flag goes through a realmGet$/realmSet$ pair. On a plain instance those
 * pairs read and write the fields directly, and a Realm proxy subclass can override them.
 * Constructors run realm$injectObjectContext on a proxy before any setter, and the masked
 * constructor fills in defaults before handing off to the full one. Relationships and the task
 * list are kept as JSON text rather than as nested objects.
 */
package jp.co.draratia.prm.data.local.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.Gson;

import io.realm.RealmObject;
import io.realm.jp_co_draratia_prm_data_local_data_TaskRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import jp.co.draratia.prm.data.model.entity.apiResponse.group.GroupDataResponse;
import jp.co.draratia.prm.data.model.entity.apiResponse.group.Relationships;

import kotlin.jvm.internal.Intrinsics;

public class Task extends RealmObject implements jp_co_draratia_prm_data_local_data_TaskRealmProxyInterface {
    /**
     * Primary key, so Realm keeps one stored Task per taskId; mapData fills it from the response's
     * sk.
     */
    @PrimaryKey
    private String taskId;
    private String title;
    private String eventId;
    private Long timestamp;
    private String taskType;
    private String state;
    private Integer sortNumber;
    private Long createdTimestamp;
    /**
     * Primitive, unlike createdTimestamp, so it cannot be null; mapData and the masked constructor
     * put 0 here when no value is given.
     */
    private long updatedTimestamp;
    /**
     * JSON text of a Relationships object written by Gson in mapData, or null when the response
     * had none.
     */
    private String relationship;
    /**
     * JSON text of the response's task list, written by Gson in mapData.
     */
    private String taskList;
    private Integer exp;

    /**
     * The only field that the constructors and accessors touch directly rather than through a
     * realmSet$/realmGet$ pair.
     */
    private boolean isSelect;

    public Task() {
        // Mask 8191 is 0x1FFF, with all thirteen bits set, so every argument is replaced: fields
        // become null, updatedTimestamp becomes 0, exp becomes 0 rather than null, and isSelect
        // becomes false.
        this(null, null, null, null, null, null, null, null, 0L, null, null, null, false, 8191, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Task(String taskId, String title, String eventId, Long timestamp,
                 String taskType, String state, Integer sortNumber, Long createdTimestamp,
                 long updatedTimestamp, String relationship, String taskList, Integer exp,
                 boolean isSelect) {
        // The context is injected first so that, on a proxy subclass, the realmSet$ overrides
        // below run with it in place; isSelect is assigned last and directly.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$taskId(taskId);
        realmSet$title(title);
        realmSet$eventId(eventId);
        realmSet$timestamp(timestamp);
        realmSet$taskType(taskType);
        realmSet$state(state);
        realmSet$sortNumber(sortNumber);
        realmSet$createdTimestamp(createdTimestamp);
        realmSet$updatedTimestamp(updatedTimestamp);
        realmSet$relationship(relationship);
        realmSet$taskList(taskList);
        realmSet$exp(exp);
        this.isSelect = isSelect;
    }

    // Each set bit of mask replaces the matching parameter with its default value.
    public Task(String taskId, String title, String eventId, Long timestamp,
                 String taskType, String state, Integer sortNumber, Long createdTimestamp,
                 long updatedTimestamp, String relationship, String taskList, Integer exp,
                 boolean isSelect, int mask, DefaultConstructorMarker marker) {
        // Bit 0x800 gives exp 0 rather than null, and bit 0x100 gives 0 for the primitive
        // updatedTimestamp; for example, mask 6144 keeps the first eleven arguments and forces exp
        // to 0 and isSelect to false.
        this((mask & 1) != 0 ? null : taskId, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : eventId,
                (mask & 8) != 0 ? null : timestamp, (mask & 0x10) != 0 ? null : taskType,
                (mask & 0x20) != 0 ? null : state, (mask & 0x40) != 0 ? null : sortNumber,
                (mask & 0x80) != 0 ? null : createdTimestamp, (mask & 0x100) != 0 ? 0L : updatedTimestamp,
                (mask & 0x200) != 0 ? null : relationship, (mask & 0x400) == 0 ? taskList : null,
                (mask & 0x800) != 0 ? Integer.valueOf(0) : exp, (mask & 0x1000) == 0 ? isSelect : false);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Single shared instance created with a null marker; the private constructor below takes no
     * arguments.
     */
    public static final Companion Companion = new Companion(null);
    // Kotlin callers reach the Companion's copy as a static, the way @JvmStatic would give it.
    public static Task copy(Task data) { return Companion.copy(data); }

    public final static class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds a Task from an API response. sk becomes taskId, and the relationships and task
         * list are stored as JSON strings; relationships stay null when the response has none. Mask 6144 is 0x800 | 0x1000, so the null passed for exp
         * becomes 0 and isSelect becomes false.
         */
        public final Task mapData(GroupDataResponse data){
            Intrinsics.checkNotNullParameter(data, "data");
            // A null updatedTimestamp from the response becomes 0 because the field is a primitive
            // long. The task list is serialized without a null check, so Gson writes the text null
            // for a missing list instead of leaving the field null.
            Task task = new Task(data.getSk(), data.getTitle(), data.getEventId(), data.getTimestamp(), data.getTaskType(),
                    data.getState(), data.getSortNumber(), data.getCreatedTimestamp(), data.getUpdatedTimestamp() != null ? data.getUpdatedTimestamp() : 0L,
                    data.getRelationships() != null ? new Gson().toJson(data.getRelationships(), Relationships.class) : null,
                    new Gson().toJson(data.getTaskList()),
                    null, false, 6144, null);
            return task;
        }

        public final Task copy(Task data){
            Intrinsics.checkNotNullParameter(data, "data");
            // Copies each stored field except exp, which mask 6144 resets to 0, and isSelect,
            // which is reset to false. The result is a new instance made with new, so it is not
            // attached to any Realm.
            return new Task(data.getTaskId(),data.getTitle(),data.getEventId(), data.getTimestamp(), data.getTaskType(),
                    data.getState(), data.getSortNumber(), data.getCreatedTimestamp(),data.getUpdatedTimestamp(),
                    data.getRelationship(), data.getTaskList(), null, false, 6144, null);
        }

        /**
         * Touches no Task and only returns the flipped flag, so the caller must store it; for
         * example, setSelect(changeSelected(true)) stores false.
         */
        public final boolean changeSelected(boolean isSelect){
            return !isSelect;
        }
    }

    /**
     * Public accessors delegate to the realmGet$/realmSet$ pairs so that a proxy subclass's
     * overrides are used instead of the plain fields.
     */
    public final String getTaskId() {
        return realmGet$taskId();
    }

    public final void setTaskId(String taskId) {
        realmSet$taskId(taskId);
    }

    public final String getTitle() {
        return realmGet$title();
    }

    public final void setTitle(String title) {
        realmSet$title(title);
    }

    public final String getEventId() {
        return realmGet$eventId();
    }

    public final void setEventId(String eventId) {
        realmSet$eventId(eventId);
    }

    public final Long getTimestamp() {
        return realmGet$timestamp();
    }

    public final void setTimestamp(Long timestamp) {
        realmSet$timestamp(timestamp);
    }

    public final String getTaskType() {
        return realmGet$taskType();
    }

    public final void setTaskType(String taskType) {
        realmSet$taskType(taskType);
    }

    public final String getState() {
        return realmGet$state();
    }

    public final void setState(String state) {
        realmSet$state(state);
    }

    public final Integer getSortNumber() {
        return realmGet$sortNumber();
    }

    public final void setSortNumber(Integer sortNumber) {
        realmSet$sortNumber(sortNumber);
    }

    public final Long getCreatedTimestamp() {
        return realmGet$createdTimestamp();
    }

    public final void setCreatedTimestamp(Long createdTimestamp) {
        realmSet$createdTimestamp(createdTimestamp);
    }

    public final long getUpdatedTimestamp() {
        return realmGet$updatedTimestamp();
    }

    public final void setUpdatedTimestamp(long updatedTimestamp) {
        realmSet$updatedTimestamp(updatedTimestamp);
    }

    public final String getRelationship() {
        return realmGet$relationship();
    }

    public final void setRelationship(String relationship) {
        realmSet$relationship(relationship);
    }

    public final String getTaskList() {
        return realmGet$taskList();
    }

    public final void setTaskList(String taskList) {
        realmSet$taskList(taskList);
    }

    public final Integer getExp() {
        return realmGet$exp();
    }

    public final void setExp(Integer exp) {
        realmSet$exp(exp);
    }

    /**
     * Reads the field directly, since isSelect has no realmGet$ pair.
     */
    public final boolean isSelect() {
        return isSelect;
    }

    public final void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * These realmGet$/realmSet$ pairs implement the proxy interface; on a plain instance each one
     * only reads or writes its field.
     */
    @Override
    public String realmGet$taskId() {
        return this.taskId;
    }

    @Override
    public void realmSet$taskId(String value) {
        this.taskId = value;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public void realmSet$title(String value) {
        this.title = value;
    }

    @Override
    public String realmGet$eventId() {
        return this.eventId;
    }

    @Override
    public void realmSet$eventId(String value) {
        this.eventId = value;
    }

    @Override
    public Long realmGet$timestamp() {
        return this.timestamp;
    }

    @Override
    public void realmSet$timestamp(Long value) {
        this.timestamp = value;
    }

    @Override
    public String realmGet$taskType() {
        return this.taskType;
    }

    @Override
    public void realmSet$taskType(String value) {
        this.taskType = value;
    }

    @Override
    public String realmGet$state() {
        return this.state;
    }

    @Override
    public void realmSet$state(String value) {
        this.state = value;
    }

    @Override
    public Integer realmGet$sortNumber() {
        return this.sortNumber;
    }

    @Override
    public void realmSet$sortNumber(Integer value) {
        this.sortNumber = value;
    }

    @Override
    public Long realmGet$createdTimestamp() {
        return this.createdTimestamp;
    }

    @Override
    public void realmSet$createdTimestamp(Long value) {
        this.createdTimestamp = value;
    }

    @Override
    public long realmGet$updatedTimestamp() {
        return this.updatedTimestamp;
    }

    @Override
    public void realmSet$updatedTimestamp(long value) {
        this.updatedTimestamp = value;
    }

    @Override
    public String realmGet$relationship() {
        return this.relationship;
    }

    @Override
    public void realmSet$relationship(String value) {
        this.relationship = value;
    }

    @Override
    public String realmGet$taskList() {
        return this.taskList;
    }

    @Override
    public void realmSet$taskList(String value) {
        this.taskList = value;
    }

    @Override
    public Integer realmGet$exp() {
        return this.exp;
    }

    @Override
    public void realmSet$exp(Integer value) {
        this.exp = value;
    }
}
