/*
 * Builds and holds one print record as a Realm object. mapData turns an API GroupDataResponse into
 * a new Print: it serialises the relationships to JSON text and wraps the id lists in RealmLists.
 * copy rebuilds a Print from another one. Both go through the mask constructor, which fills in
 * defaults before it reaches the full constructor. Nineteen properties are read and written
 * through realmGet$/realmSet$ accessors, which the public getters and setters wrap. isSelected and
 * isLoading live in plain fields that are read and written directly. Neither copy nor mapData
 * reads or changes the instance it is called on.
 */
package jp.co.draratia.prm.data.local.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.jp_co_draratia_prm_data_local_data_PrintRealmProxyInterface;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratia.prm.data.model.entity.apiResponse.group.GroupDataResponse;
import jp.co.draratia.prm.data.model.entity.apiResponse.group.Relationships;
import jp.co.draratia.prm.util.GsonUtil;

import kotlin.jvm.internal.Intrinsics;

public class Print extends RealmObject implements jp_co_draratia_prm_data_local_data_PrintRealmProxyInterface {

    /**
     * Primary key; mapData fills it from the response's getSk() value.
     */
    @PrimaryKey
    private String printId;
    private String title;
    /**
     * mapData stores false here when the response has no star value.
     */
    private boolean star;
    private String colorId;
    /**
     * tagIds, images and colorIds are never null after mapData, which turns a null list into an
     * empty RealmList. copy passes through whatever data holds, including null.
     */
    private RealmList<String> tagIds;
    private RealmList<String> images;
    /**
     * Holds JSON text that GsonUtil produces in mapData, or null when the response has no
     * relationships object.
     */
    private String relationships;
    private RealmList<String> colorIds;
    /**
     * Defaults to the empty string rather than null when mask bit 0x100 is set, as it is in the
     * no-argument constructor.
     */
    private String colorCode;
    /**
     * createdTimestamp, updatedTimestamp and printDate become 0 when the response leaves them out.
     */
    private long createdTimestamp;
    private long updatedTimestamp;
    private long printDate;
    private String createUserId;
    private String updateUserId;
    private String status;
    private int exp;
    /**
     * copy and mapData both force this to 0 through mask bit 0x10000, whatever the source holds.
     */
    private int version;
    /**
     * copy and mapData both force this to null through mask bit 0x20000.
     */
    private String imagePath;
    /**
     * mapData stores "" instead of null here; copy keeps whatever data holds.
     */
    private String memo;
    /**
     * Assigned straight to the field in every constructor and setter, never through a realmSet$
     * accessor.
     */
    private boolean isSelected;
    /**
     * Also a plain field. The default mask sets it to true, so a Print from the no-argument
     * constructor, copy or mapData starts with isLoading true.
     */
    private boolean isLoading;

    public Print() {
        // Mask 2097151 (0x1FFFFF) sets all 21 bits, so every argument is replaced. Fields end up
        // null, 0 or false, except colorCode, which becomes "", and isLoading, which becomes true.
        this(null, null, false, null, null, null, null, null, null, 0L, 0L, 0L, null, null, null, 0, 0, null, null, false, false, 2097151, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Stores every argument as given, with no null checks. The nineteen Realm properties go
     * through their realmSet$ accessors, while the last two flags are written to their fields
     * directly.
     */
    public Print(String printId, String title, boolean star, String colorId, RealmList<String> tagIds, RealmList<String> images, String relationships, RealmList<String> colorIds, String colorCode, long createdTimestamp, long updatedTimestamp, long printDate, String createUserId, String updateUserId, String status, int exp, int version, String imagePath, String memo, boolean isSelected, boolean isLoading) {
        // Injection comes ahead of the realmSet$ calls below; the other constructors repeat this
        // check after they delegate here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$printId(printId);
        realmSet$title(title);
        realmSet$star(star);
        realmSet$colorId(colorId);
        realmSet$tagIds(tagIds);
        realmSet$images(images);
        realmSet$relationships(relationships);
        realmSet$colorIds(colorIds);
        realmSet$colorCode(colorCode);
        realmSet$createdTimestamp(createdTimestamp);
        realmSet$updatedTimestamp(updatedTimestamp);
        realmSet$printDate(printDate);
        realmSet$createUserId(createUserId);
        realmSet$updateUserId(updateUserId);
        realmSet$status(status);
        realmSet$exp(exp);
        realmSet$version(version);
        realmSet$imagePath(imagePath);
        realmSet$memo(memo);
        this.isSelected = isSelected;
        this.isLoading = isLoading;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public Print(String printId, String title, boolean star, String colorId, RealmList tagIds, RealmList images, String relationships, RealmList colorIds, String colorCode, long createdTimestamp, long updatedTimestamp, long printDate, String createUserId, String updateUserId, String status, int exp, int version, String imagePath, String memo, boolean isSelected, boolean isLoading, int mask, DefaultConstructorMarker marker) {
        // Bits follow argument order, from 0x1 for printId to 0x100000 for isLoading. For example,
        // mask 0x1B0000 sets 0x10000, 0x20000, 0x80000 and 0x100000, which gives version 0,
        // imagePath null, isSelected false and isLoading true. The printDate test is written
        // inverted, with the same result.
        this((mask & 1) != 0 ? null : printId, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? false : star, (mask & 8) != 0 ? null : colorId,
                (mask & 0x10) != 0 ? null : tagIds, (mask & 0x20) != 0 ? null : images, (mask & 0x40) != 0 ? null : relationships,
                (mask & 0x80) != 0 ? null : colorIds, (mask & 0x100) != 0 ? "" : colorCode, (mask & 0x200) != 0 ? 0L : createdTimestamp,
                (mask & 0x400) != 0 ? 0L : updatedTimestamp, (mask & 0x800) == 0 ? printDate : 0L, (mask & 0x1000) != 0 ? null : createUserId,
                (mask & 0x2000) != 0 ? null : updateUserId, (mask & 0x4000) != 0 ? null : status, (mask & 0x8000) != 0 ? 0 : exp,
                (mask & 0x10000) != 0 ? 0 : version, (mask & 0x20000) != 0 ? null : imagePath, (mask & 0x40000) != 0 ? null : memo,
                (mask & 0x80000) != 0 ? false : isSelected, (mask & 0x100000) != 0 ? true : isLoading);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Copies a possibly null list into a fresh RealmList, keeping order and duplicates. A null
     * input gives an empty list, never null.
     */
    private final RealmList<String> castListToRealmList(ArrayList<String> items){
        RealmList<String> realmList = new RealmList<>();
        if (items != null) {
            realmList.addAll(items);
        }
        return realmList;
    }

    /**
     * Behaves like the ArrayList overload for any List; which overload a call uses depends on the
     * static type of its argument.
     */
    private final RealmList<String> castListToRealmList(List<String> items){
        RealmList<String> realmList = new RealmList<>();
        if (items != null) {
            realmList.addAll(items);
        }
        return realmList;
    }

    /**
     * Builds a new Print from data's values alone; the list properties receive the same RealmList
     * objects that data's getters return, not new lists. Mask 1769472 (0x1B0000) overrides version
     * to 0, imagePath to null, isSelected to false and isLoading to true. So the literal false
     * passed for isLoading has no effect.
     */
    public final Print copy(Print data) {
        // Throws at once when data is null, before any getter is called.
        Intrinsics.checkNotNullParameter(data, "data");
        return new Print(
                data.realmGet$printId(),
                data.realmGet$title(),
                data.realmGet$star(),
                data.realmGet$colorId(),
                data.realmGet$tagIds(),
                data.realmGet$images(),
                data.realmGet$relationships(),
                data.realmGet$colorIds(),
                data.realmGet$colorCode(),
                data.realmGet$createdTimestamp(),
                data.realmGet$updatedTimestamp(),
                data.realmGet$printDate(),
                data.realmGet$createUserId(),
                data.realmGet$updateUserId(),
                data.realmGet$status(),
                data.realmGet$exp(),
                0, null,
                data.realmGet$memo(),
                false, false, 1769472, null);
    }

    /**
     * Builds a fresh Print from one response. printId comes from getSk(). A null star, timestamp
     * or exp becomes false or 0, a null memo becomes "", and null id lists become empty
     * RealmLists. The same mask 0x1B0000 as in copy applies, so version is 0, imagePath null,
     * isSelected false and isLoading true whatever the response holds.
     */
    public final Print mapData(GroupDataResponse groupData) {
        Intrinsics.checkNotNullParameter(groupData, "groupData");

        String relationships;

        // The entity keeps relationships as a String, so a present object is serialised to JSON
        // text; a missing one is stored as null without calling GsonUtil.
        Relationships relationshipsObj = groupData.getRelationships();
        if (relationshipsObj != null) {
            relationships = GsonUtil.INSTANCE.toJson(relationshipsObj);
        } else {
            relationships = null;
        }

        // Argument order is fixed: the literal 0 and null fill the version and imagePath slots,
        // which the mask forces to those values anyway.
        return new Print(
                groupData.getSk(),
                groupData.getTitle(),
                groupData.getStar() != null ? groupData.getStar() : false,
                groupData.getColorId(),
                castListToRealmList(groupData.getTagIds()),
                castListToRealmList(groupData.getImages()),
                relationships,
                castListToRealmList(groupData.getColorIds()),
                groupData.getColorCode(),
                groupData.getCreatedTimestamp() != null ? groupData.getCreatedTimestamp() : 0,
                groupData.getUpdatedTimestamp() != null ? groupData.getUpdatedTimestamp() : 0,
                groupData.getPrintDate() != null ? groupData.getPrintDate() : 0,
                groupData.getCreateUserId(),
                groupData.getUpdateUserId(),
                groupData.getStatus(),
                groupData.getExp() != null ? groupData.getExp() : 0,
                0, null,
                groupData.getMemo() != null ? groupData.getMemo() : "",
                false, false, 1769472, null);
    }

    /**
     * The public getters read through the realmGet$ accessors, except isLoading and isSelected,
     * which read their fields.
     */
    public final String getColorCode() {
        return realmGet$colorCode();
    }

    public final String getColorId() {
        return realmGet$colorId();
    }

    public final RealmList<String> getColorIds() {
        return realmGet$colorIds();
    }

    public final String getCreateUserId() {
        return realmGet$createUserId();
    }

    public final long getCreatedTimestamp() {
        return realmGet$createdTimestamp();
    }

    public final int getExp() {
        return realmGet$exp();
    }

    public final String getImagePath() {
        return realmGet$imagePath();
    }

    public final RealmList<String> getImages() {
        return realmGet$images();
    }

    public final String getMemo() {
        return realmGet$memo();
    }

    public final long getPrintDate() {
        return realmGet$printDate();
    }

    public final String getPrintId() {
        return realmGet$printId();
    }

    public final String getRelationships() {
        return realmGet$relationships();
    }

    public final boolean getStar() {
        return realmGet$star();
    }

    public final String getStatus() {
        return realmGet$status();
    }

    public final RealmList<String> getTagIds() {
        return realmGet$tagIds();
    }

    public final String getTitle() {
        return realmGet$title();
    }

    public final String getUpdateUserId() {
        return realmGet$updateUserId();
    }

    public final long getUpdatedTimestamp() {
        return realmGet$updatedTimestamp();
    }

    public final int getVersion() {
        return realmGet$version();
    }

    /**
     * This flag and isSelected have no realmGet$ accessor, so the plain field is read.
     */
    public final boolean isLoading() {
        return this.isLoading;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    /**
     * These realmGet$ and realmSet$ methods implement the accessor interface by touching the
     * fields directly. Every public getter and setter of the nineteen Realm properties goes
     * through them.
     */
    @Override
    public String realmGet$colorCode() {
        return this.colorCode;
    }

    @Override
    public String realmGet$colorId() {
        return this.colorId;
    }

    @Override
    public RealmList realmGet$colorIds() {
        return this.colorIds;
    }

    @Override
    public String realmGet$createUserId() {
        return this.createUserId;
    }

    @Override
    public long realmGet$createdTimestamp() {
        return this.createdTimestamp;
    }

    @Override
    public int realmGet$exp() {
        return this.exp;
    }

    @Override
    public String realmGet$imagePath() {
        return this.imagePath;
    }

    @Override
    public RealmList realmGet$images() {
        return this.images;
    }

    @Override
    public String realmGet$memo() {
        return this.memo;
    }

    @Override
    public long realmGet$printDate() {
        return this.printDate;
    }

    @Override
    public String realmGet$printId() {
        return this.printId;
    }

    @Override
    public String realmGet$relationships() {
        return this.relationships;
    }

    @Override
    public boolean realmGet$star() {
        return this.star;
    }

    @Override
    public String realmGet$status() {
        return this.status;
    }

    @Override
    public RealmList realmGet$tagIds() {
        return this.tagIds;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public String realmGet$updateUserId() {
        return this.updateUserId;
    }

    @Override
    public long realmGet$updatedTimestamp() {
        return this.updatedTimestamp;
    }

    @Override
    public int realmGet$version() {
        return this.version;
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
    public void realmSet$createUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    @Override
    public void realmSet$createdTimestamp(long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    @Override
    public void realmSet$exp(int exp) {
        this.exp = exp;
    }

    @Override
    public void realmSet$imagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public void realmSet$images(RealmList images) {
        this.images = images;
    }

    @Override
    public void realmSet$memo(String memo) {
        this.memo = memo;
    }

    @Override
    public void realmSet$printDate(long printDate) {
        this.printDate = printDate;
    }

    @Override
    public void realmSet$printId(String printId) {
        this.printId = printId;
    }

    @Override
    public void realmSet$relationships(String relationships) {
        this.relationships = relationships;
    }

    @Override
    public void realmSet$star(boolean star) {
        this.star = star;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$tagIds(RealmList tagIds) {
        this.tagIds = tagIds;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$updateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    @Override
    public void realmSet$updatedTimestamp(long updatedTimestamp) {
        this.updatedTimestamp = updatedTimestamp;
    }

    @Override
    public void realmSet$version(int version) {
        this.version = version;
    }

    /**
     * The public setters write through the realmSet$ accessors, except setLoading and setSelected.
     */
    public final void setColorCode(String colorCode) {
        realmSet$colorCode(colorCode);
    }

    public final void setColorId(String colorId) {
        realmSet$colorId(colorId);
    }

    public final void setColorIds(RealmList<String> colorIds) {
        realmSet$colorIds(colorIds);
    }

    public final void setCreateUserId(String createUserId) {
        realmSet$createUserId(createUserId);
    }

    public final void setCreatedTimestamp(long createdTimestamp) {
        realmSet$createdTimestamp(createdTimestamp);
    }

    public final void setExp(int exp) {
        realmSet$exp(exp);
    }

    public final void setImagePath(String imagePath) {
        realmSet$imagePath(imagePath);
    }

    public final void setImages(RealmList<String> images) {
        realmSet$images(images);
    }

    /**
     * Writes the field directly, as setSelected does.
     */
    public final void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public final void setMemo(String memo) {
        realmSet$memo(memo);
    }

    public final void setPrintDate(long printDate) {
        realmSet$printDate(printDate);
    }

    public final void setPrintId(String printId) {
        realmSet$printId(printId);
    }

    public final void setRelationships(String relationships) {
        realmSet$relationships(relationships);
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final void setStar(boolean star) {
        realmSet$star(star);
    }

    public final void setStatus(String status) {
        realmSet$status(status);
    }

    public final void setTagIds(RealmList<String> tagIds) {
        realmSet$tagIds(tagIds);
    }

    public final void setTitle(String title) {
        realmSet$title(title);
    }

    public final void setUpdateUserId(String updateUserId) {
        realmSet$updateUserId(updateUserId);
    }

    public final void setUpdatedTimestamp(long updatedTimestamp) {
        realmSet$updatedTimestamp(updatedTimestamp);
    }

    public final void setVersion(int version) {
        realmSet$version(version);
    }
}
