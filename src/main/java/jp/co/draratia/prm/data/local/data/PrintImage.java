/*
 * Holds one image record as a Realm object keyed by imageId, with a print id string, file size,
 * MIME type, orientation, sequence number and scanned and cover flags. mapData copies a
 * GroupDataResponse into a new PrintImage through the full constructor, mapping null numbers and
 * flags to 0 or false. Eleven properties go through realmGet$/realmSet$ accessors. createUserId,
 * updateUserId, status and version are plain fields, which the constructor and their getters and
 * setters read and write directly.
 */
package jp.co.draratia.prm.data.local.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.jp_co_draratia_prm_data_local_data_PrintImageRealmProxyInterface;

import jp.co.draratia.prm.data.model.entity.apiResponse.group.GroupDataResponse;

import kotlin.jvm.internal.Intrinsics;

public class PrintImage extends RealmObject implements jp_co_draratia_prm_data_local_data_PrintImageRealmProxyInterface {

    /**
     * Primary key; mapData fills it from the response's getSk() value.
     */
    @PrimaryKey
    private String imageId;

    private String printId;

    /**
     * mapData stores 0 when the response gives no file size.
     */
    private long fileSize;
    private String mimeType;
    private String orientation;
    /**
     * mapData stores 0 when the response has no seq value.
     */
    private int seq;
    private boolean scanned;
    private boolean cover;

    private long createdTimestamp;
    private long updatedTimestamp;
    /**
     * These four fields have no realmGet$/realmSet$ accessors in this class, so the constructor,
     * getters and setters use the fields directly.
     */
    private String createUserId;
    private String updateUserId;
    private String status;
    private int exp;
    private int version;

    public PrintImage() {
        // Mask 32767 (0x7FFF) sets all 15 bits, so every field starts as null, 0 or false. Unlike
        // in Print, no field gets a non-null or true default.
        this(null, null, 0L, null, null, 0, false, false, 0L, 0L, 0, null, null, null, 0, 32767, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Argument order differs from field order: exp comes before createUserId, updateUserId and
     * status, and version comes last. Positional callers must follow this list. No argument is
     * checked for null.
     */
    public PrintImage(String imageId, String printId, long fileSize, String mimeType, String orientation, int seq, boolean scanned, boolean cover, long createdTimestamp, long updatedTimestamp, int exp, String createUserId, String updateUserId, String status, int version) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$imageId(imageId);
        realmSet$printId(printId);
        realmSet$fileSize(fileSize);
        realmSet$mimeType(mimeType);
        realmSet$orientation(orientation);
        realmSet$seq(seq);
        realmSet$scanned(scanned);
        realmSet$cover(cover);
        realmSet$createdTimestamp(createdTimestamp);
        realmSet$updatedTimestamp(updatedTimestamp);
        realmSet$exp(exp);
        this.createUserId = createUserId;
        this.updateUserId = updateUserId;
        this.status = status;
        this.version = version;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public PrintImage(String imageId, String printId, long fileSize, String mimeType, String orientation, int seq, boolean scanned, boolean cover, long createdTimestamp, long updatedTimestamp, int exp, String createUserId, String updateUserId, String status, int version, int mask, DefaultConstructorMarker marker) {
        // Bits follow argument order, from 0x1 for imageId to 0x4000 for version. For example,
        // mask 0x7FFF replaces all fifteen arguments. The updatedTimestamp test is written
        // inverted, with the same result.
        this((mask & 1) != 0 ? null : imageId, (mask & 2) != 0 ? null : printId, (mask & 4) != 0 ? 0L : fileSize, (mask & 8) != 0 ? null : mimeType,
                (mask & 0x10) != 0 ? null : orientation, (mask & 0x20) != 0 ? 0 : seq, (mask & 0x40) != 0 ? false : scanned,
                (mask & 0x80) != 0 ? false : cover, (mask & 0x100) != 0 ? 0L : createdTimestamp, (mask & 0x200) == 0 ? updatedTimestamp : 0L,
                (mask & 0x400) != 0 ? 0 : exp, (mask & 0x800) != 0 ? null : createUserId, (mask & 0x1000) != 0 ? null : updateUserId,
                (mask & 0x2000) != 0 ? null : status, (mask & 0x4000) != 0 ? 0 : version);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final boolean getCover() {
        return realmGet$cover();
    }

    public final String getCreateUserId() {
        return this.createUserId;
    }

    public final long getCreatedTimestamp() {
        return realmGet$createdTimestamp();
    }

    public final int getExp() {
        return realmGet$exp();
    }

    public final long getFileSize() {
        return realmGet$fileSize();
    }

    public final String getImageId() {
        return realmGet$imageId();
    }

    public final String getMimeType() {
        return realmGet$mimeType();
    }

    public final String getOrientation() {
        return realmGet$orientation();
    }

    public final String getPrintId() {
        return realmGet$printId();
    }

    public final boolean getScanned() {
        return realmGet$scanned();
    }

    public final int getSeq() {
        return realmGet$seq();
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getUpdateUserId() {
        return this.updateUserId;
    }

    public final long getUpdatedTimestamp() {
        return realmGet$updatedTimestamp();
    }

    public final int getVersion() {
        return this.version;
    }

    /**
     * Ignores this and builds a new PrintImage. A null fileSize, seq, timestamp, exp or version
     * becomes 0, and a null scanned or cover becomes false. String fields pass through and may
     * stay null. Unlike Print.mapData, version is taken from the response rather than forced to 0.
     */
    public final PrintImage mapData(GroupDataResponse groupData) {
        // Throws at once when groupData is null, before any getter is called.
        Intrinsics.checkNotNullParameter(groupData, "groupData");
        return new PrintImage(
                groupData.getSk(),
                groupData.getPrintId(),
                groupData.getFileSize() != null ? groupData.getFileSize() : 0,
                groupData.getMimeType(),
                groupData.getOrientation(),
                groupData.getSeq() != null ? groupData.getSeq() : 0,
                groupData.getScanned() != null ? groupData.getScanned() : false,
                groupData.getCover() != null ? groupData.getCover() : false,
                groupData.getCreatedTimestamp() != null ? groupData.getCreatedTimestamp() : 0,
                groupData.getUpdatedTimestamp() != null ? groupData.getUpdatedTimestamp() : 0,
                groupData.getExp() != null ? groupData.getExp() : 0,
                groupData.getCreateUserId(),
                groupData.getUpdateUserId(),
                groupData.getStatus(),
                groupData.getVersion() != null ? groupData.getVersion() : 0);
    }

    /**
     * These accessor implementations read and write the fields directly, and the matching public
     * getters and setters go through them. There are none for createUserId, updateUserId, status
     * or version.
     */
    @Override
    public boolean realmGet$cover() {
        return this.cover;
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
    public long realmGet$fileSize() {
        return this.fileSize;
    }

    @Override
    public String realmGet$imageId() {
        return this.imageId;
    }

    @Override
    public String realmGet$mimeType() {
        return this.mimeType;
    }

    @Override
    public String realmGet$orientation() {
        return this.orientation;
    }

    @Override
    public String realmGet$printId() {
        return this.printId;
    }

    @Override
    public boolean realmGet$scanned() {
        return this.scanned;
    }

    @Override
    public int realmGet$seq() {
        return this.seq;
    }

    @Override
    public long realmGet$updatedTimestamp() {
        return this.updatedTimestamp;
    }

    @Override
    public void realmSet$cover(boolean cover) {
        this.cover = cover;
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
    public void realmSet$fileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public void realmSet$imageId(String imageId) {
        this.imageId = imageId;
    }

    @Override
    public void realmSet$mimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public void realmSet$orientation(String orientation) {
        this.orientation = orientation;
    }

    @Override
    public void realmSet$printId(String printId) {
        this.printId = printId;
    }

    @Override
    public void realmSet$scanned(boolean scanned) {
        this.scanned = scanned;
    }

    @Override
    public void realmSet$seq(int seq) {
        this.seq = seq;
    }

    @Override
    public void realmSet$updatedTimestamp(long updatedTimestamp) {
        this.updatedTimestamp = updatedTimestamp;
    }

    public final void setCover(boolean cover) {
        realmSet$cover(cover);
    }

    /**
     * A plain field write with no accessor, as in setStatus, setUpdateUserId and setVersion.
     */
    public final void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public final void setCreatedTimestamp(long createdTimestamp) {
        realmSet$createdTimestamp(createdTimestamp);
    }

    public final void setExp(int exp) {
        realmSet$exp(exp);
    }

    public final void setFileSize(long fileSize) {
        realmSet$fileSize(fileSize);
    }

    public final void setImageId(String imageId) {
        realmSet$imageId(imageId);
    }

    public final void setMimeType(String mimeType) {
        realmSet$mimeType(mimeType);
    }

    public final void setOrientation(String orientation) {
        realmSet$orientation(orientation);
    }

    public final void setPrintId(String printId) {
        realmSet$printId(printId);
    }

    public final void setScanned(boolean scanned) {
        realmSet$scanned(scanned);
    }

    public final void setSeq(int seq) {
        realmSet$seq(seq);
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public final void setUpdatedTimestamp(long updatedTimestamp) {
        realmSet$updatedTimestamp(updatedTimestamp);
    }

    public final void setVersion(int version) {
        this.version = version;
    }
}
