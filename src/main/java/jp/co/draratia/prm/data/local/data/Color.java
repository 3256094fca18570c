/*
 * Holds one record of profile and color fields as a Realm object keyed by colorId, and maps a
 * color code to drawable resource ids for a plain and a selected look. Getters and setters for the
 * stored fields go through the realmGet$/realmSet$ pair at the end, which a proxy subclass can
 * override; isSelected, isAddItem, colorBackground, colorFileName and colorFilePath bypass that
 * pair and use the fields directly. The masked constructor fills in defaults, and both mapData
 * methods use it to build a fresh Color. That Color copies the stored fields and resets
 * attachment, deleteImage and those five direct fields.
 */
package jp.co.draratia.prm.data.local.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.jp_co_draratia_prm_data_local_data_ColorRealmProxyInterface;

import jp.co.draratia.prm.data.model.entity.apiResponse.group.GroupDataResponse;
import jp.co.draratia.prm.util.GsonUtil;
import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class Color extends RealmObject implements jp_co_draratia_prm_data_local_data_ColorRealmProxyInterface {
    /**
     * colorId is the primary key; mapData fills it from the response's getSk() value or from the
     * source Color's colorId.
     */
    @PrimaryKey
    private String colorId;
    private String nickname;
    private Long birthday;
    private Integer sex;
    private String colorCode;
    private String mimeType;
    private Long createdTimestamp;
    private Long updatedTimestamp;
    private String createUserId;
    private String updateUserId;
    private String status;
    private Integer exp;
    private Integer version;
    /**
     * When built from a GroupDataResponse this holds the JSON text that GsonUtil produces for the
     * response's label, not a structured object.
     */
    private String colorLabel;
    /**
     * Nullable here, but the masked constructor turns a defaulted scanned into Boolean.TRUE,
     * unlike most other Boolean and reference fields, which default to null.
     */
    private Boolean scanned;
    private String attachment;
    /**
     * isSelected and isAddItem have no realmGet$/realmSet$ pair; their getters and setters read
     * and write the field itself.
     */
    private boolean isSelected;
    private boolean isAddItem;
    /**
     * deleteImage does go through the accessor pair, and a defaulted value becomes Boolean.FALSE
     * rather than null.
     */
    private Boolean deleteImage;
    /**
     * colorBackground, colorFileName and colorFilePath, like isSelected and isAddItem, are
     * accessed directly rather than through realmGet$/realmSet$.
     */
    private int colorBackground;
    private String colorFileName;
    private String colorFilePath;

    /**
     * Each getter for a stored field calls its realmGet$ method instead of reading the field, so a
     * proxy that overrides the accessor supplies the value.
     */
    public final String getAttachment() {
        return realmGet$attachment();
    }

    public final Long getBirthday() {
        return realmGet$birthday();
    }

    /**
     * Returns the raw field, 0 unless setColorBackground or a constructor set it.
     */
    public final int getColorBackground() {
        return this.colorBackground;
    }

    public final String getColorCode() {
        return realmGet$colorCode();
    }

    public final String getColorFileName() {
        return this.colorFileName;
    }

    public final String getColorFilePath() {
        return this.colorFilePath;
    }

    public final String getColorId() {
        return realmGet$colorId();
    }

    public final String getColorLabel() {
        return realmGet$colorLabel();
    }

    public final String getCreateUserId() {
        return realmGet$createUserId();
    }

    public final Long getCreatedTimestamp() {
        return realmGet$createdTimestamp();
    }

    public final Boolean getDeleteImage() {
        return realmGet$deleteImage();
    }

    public final Integer getExp() {
        return realmGet$exp();
    }

    public final String getMimeType() {
        return realmGet$mimeType();
    }

    public final String getNickname() {
        return realmGet$nickname();
    }

    public final Boolean getScanned() {
        return realmGet$scanned();
    }

    public final Integer getSex() {
        return realmGet$sex();
    }

    public final String getStatus() {
        return realmGet$status();
    }

    public final String getUpdateUserId() {
        return realmGet$updateUserId();
    }

    public final Long getUpdatedTimestamp() {
        return realmGet$updatedTimestamp();
    }

    public final Integer getVersion() {
        return realmGet$version();
    }

    /**
     * Plain field flag; mapData always resets it to false on the copy it builds.
     */
    public final boolean isAddItem() {
        return this.isAddItem;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    /**
     * Writes the field directly, so it does not pass through any accessor override.
     */
    public final void setAddItem(boolean addItem) {
        this.isAddItem = addItem;
    }

    /**
     * Each setter for a stored field calls its realmSet$ method, so on a proxy the write goes to
     * the proxy's override.
     */
    public final void setAttachment(String attachment) {
        realmSet$attachment(attachment);
    }

    public final void setBirthday(Long birthday) {
        realmSet$birthday(birthday);
    }

    public final void setColorBackground(int colorBackground) {
        this.colorBackground = colorBackground;
    }

    public final void setColorCode(String colorCode) {
        realmSet$colorCode(colorCode);
    }

    public final void setColorFileName(String colorFileName) {
        this.colorFileName = colorFileName;
    }

    public final void setColorFilePath(String colorFilePath) {
        this.colorFilePath = colorFilePath;
    }

    public final void setColorId(String colorId) {
        realmSet$colorId(colorId);
    }

    public final void setColorLabel(String colorLabel) {
        realmSet$colorLabel(colorLabel);
    }

    public final void setCreateUserId(String createUserId) {
        realmSet$createUserId(createUserId);
    }

    public final void setCreatedTimestamp(Long createdTimestamp) {
        realmSet$createdTimestamp(createdTimestamp);
    }

    public final void setDeleteImage(Boolean deleteImage) {
        realmSet$deleteImage(deleteImage);
    }

    public final void setExp(Integer exp) {
        realmSet$exp(exp);
    }

    public final void setMimeType(String mimeType) {
        realmSet$mimeType(mimeType);
    }

    public final void setNickname(String nickname) {
        realmSet$nickname(nickname);
    }

    public final void setScanned(Boolean scanned) {
        realmSet$scanned(scanned);
    }

    public final void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public final void setSex(Integer sex) {
        realmSet$sex(sex);
    }

    public final void setStatus(String status) {
        realmSet$status(status);
    }

    public final void setUpdateUserId(String updateUserId) {
        realmSet$updateUserId(updateUserId);
    }

    public final void setUpdatedTimestamp(Long updatedTimestamp) {
        realmSet$updatedTimestamp(updatedTimestamp);
    }

    public final void setVersion(Integer version) {
        realmSet$version(version);
    }

    /**
     * The proxy check runs before any realmSet$ call so a proxy subclass has its object context
     * when its overridden setters run; the arguments are stored in order with no validation, so
     * nulls are kept as given.
     */
    public Color(String colorId, String nickname, Long birthday, Integer sex, String colorCode, String mimeType, Long createdTimestamp, Long updatedTimestamp, String createUserId, String updateUserId, String status, Integer exp, Integer version, String colorLabel, Boolean scanned, String attachment, boolean isSelected, boolean isAddItem, Boolean deleteImage, int colorBackground, String colorFileName, String colorFilePath) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$colorId(colorId);
        realmSet$nickname(nickname);
        realmSet$birthday(birthday);
        realmSet$sex(sex);
        realmSet$colorCode(colorCode);
        realmSet$mimeType(mimeType);
        realmSet$createdTimestamp(createdTimestamp);
        realmSet$updatedTimestamp(updatedTimestamp);
        realmSet$createUserId(createUserId);
        realmSet$updateUserId(updateUserId);
        realmSet$status(status);
        realmSet$exp(exp);
        realmSet$version(version);
        realmSet$colorLabel(colorLabel);
        realmSet$scanned(scanned);
        realmSet$attachment(attachment);
        // These three fields and the last two are assigned directly instead of through realmSet$,
        // matching their getters and setters.
        this.isSelected = isSelected;
        this.isAddItem = isAddItem;
        realmSet$deleteImage(deleteImage);
        this.colorBackground = colorBackground;
        this.colorFileName = colorFileName;
        this.colorFilePath = colorFilePath;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public Color(String colorId, String nickname, Long birthday, Integer sex, String colorCode, String mimeType, Long createdTimestamp, Long updatedTimestamp, String createUserId, String updateUserId, String status, Integer exp, Integer version, String colorLabel, Boolean scanned, String attachment, boolean isSelected, boolean isAddItem, Boolean deleteImage, int colorBackground, String colorFileName, String colorFilePath, int mask, DefaultConstructorMarker marker) {
        // For example, with mask 8 the sex argument becomes Integer.valueOf(0), and with mask 64
        // or 128 a timestamp becomes 0L. Bit 16384 makes scanned Boolean.TRUE and bit 262144 makes
        // deleteImage Boolean.FALSE. Every other set bit yields null, false or 0.
        this((mask & 1) != 0 ? null : colorId, (mask & 2) != 0 ? null : nickname, (mask & 4) != 0 ? null : birthday, (mask & 8) != 0 ? Integer.valueOf(0) : sex, (mask & 16) != 0 ? null : colorCode, (mask & 32) != 0 ? null : mimeType, (mask & 64) != 0 ? Long.valueOf(0L) : createdTimestamp, (mask & 128) != 0 ? Long.valueOf(0L) : updatedTimestamp, (mask & 256) != 0 ? null : createUserId, (mask & 512) != 0 ? null : updateUserId, (mask & 1024) != 0 ? null : status, (mask & 2048) != 0 ? Integer.valueOf(0) : exp, (mask & 4096) != 0 ? Integer.valueOf(0) : version, (mask & 8192) != 0 ? null : colorLabel, (mask & 16384) != 0 ? Boolean.TRUE : scanned, (mask & 32768) != 0 ? null : attachment, (mask & 65536) != 0 ? false : isSelected, (mask & 131072) != 0 ? false : isAddItem, (mask & 262144) != 0 ? Boolean.FALSE : deleteImage, (mask & 524288) != 0 ? 0 : colorBackground, (mask & 1048576) != 0 ? null : colorFileName, (mask & 2097152) != 0 ? null : colorFilePath);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Color() {
        // 4194303 is 2^22 - 1, so all 22 bits are set and every passed value is replaced. The
        // result has sex, exp and version 0, both timestamps 0L, scanned TRUE, deleteImage FALSE
        // and all other fields null, false or 0.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, null, 0, null, null, 4194303, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * A null code returns the twelfth face drawable; otherwise the code is matched against eleven
     * literal strings and anything unmatched falls to the same twelfth drawable.
     */
    public final int getDefaultColor(String colorCode) {
        if (colorCode == null) {
            return R.drawable.ic_face_color_12;
        }
        // A String switch compares with equals, so matching is exact and case-sensitive; "#F08D78"
        // in capitals would not hit the first case and would return ic_face_color_12.
        switch (colorCode) {
            case "#f08d78":
                return R.drawable.ic_face_color_1;
            case "#e78629":
                return R.drawable.ic_face_color_2;
            case "#c38e63":
                return R.drawable.ic_face_color_3;
            case "#80b700":
                return R.drawable.ic_face_color_4;
            case "#60ba75":
                return R.drawable.ic_face_color_5;
            case "#00b6c6":
                return R.drawable.ic_face_color_6;
            case "#5da3da":
                return R.drawable.ic_face_color_7;
            case "#9f8dc2":
                return R.drawable.ic_face_color_8;
            case "#b77bb2":
                return R.drawable.ic_face_color_9;
            case "#d1b1ae":
                return R.drawable.ic_face_color_10;
            case "#e69ec4":
                return R.drawable.ic_face_color_11;
            // This code has no branch of its own and shares the default, so it returns the same
            // drawable as null or an unknown code.
            case "#f5bd33":
            default:
                return R.drawable.ic_face_color_12;
        }
    }

    /**
     * Uses the same code list in the same order as getDefaultColor, so a given code picks the
     * matching number among the ic_check_member drawables; null and unmatched codes give
     * ic_check_member_12.
     */
    public final int getDefaultSelectedColor(String colorCode) {
        if (colorCode == null) {
            return R.drawable.ic_check_member_12;
        }
        switch (colorCode) {
            case "#f08d78":
                return R.drawable.ic_check_member_01;
            case "#e78629":
                return R.drawable.ic_check_member_02;
            case "#c38e63":
                return R.drawable.ic_check_member_03;
            case "#80b700":
                return R.drawable.ic_check_member_04;
            case "#60ba75":
                return R.drawable.ic_check_member_05;
            case "#00b6c6":
                return R.drawable.ic_check_member_06;
            case "#5da3da":
                return R.drawable.ic_check_member_07;
            case "#9f8dc2":
                return R.drawable.ic_check_member_08;
            case "#b77bb2":
                return R.drawable.ic_check_member_09;
            case "#d1b1ae":
                return R.drawable.ic_check_member_10;
            case "#e69ec4":
                return R.drawable.ic_check_member_11;
            case "#f5bd33":
            default:
                return R.drawable.ic_check_member_12;
        }
    }

    /**
     * Ignores this instance's own fields and returns a new Color built from the response; only the
     * label is transformed, by serializing it with GsonUtil, while the other values are passed
     * through as returned by the response getters.
     */
    public final Color mapData(GroupDataResponse groupDataResponse) {
        // 4161536 is 2^22 - 2^15, so bits 15 to 21 are set. Attachment becomes null, isSelected
        // and isAddItem false, deleteImage Boolean.FALSE and colorBackground 0. The file name and
        // path become null, while the first fifteen values keep the response's values even when
        // they are null.
        return new Color(groupDataResponse.getSk(), groupDataResponse.getNickname(), groupDataResponse.getBirthday(), groupDataResponse.getSex(), groupDataResponse.getColorCode(), groupDataResponse.getMimeType(), groupDataResponse.getCreatedTimestamp(), groupDataResponse.getUpdatedTimestamp(), groupDataResponse.getCreateUserId(), groupDataResponse.getUpdateUserId(), groupDataResponse.getStatus(), groupDataResponse.getExp(), groupDataResponse.getVersion(), GsonUtil.INSTANCE.toJson(groupDataResponse.getColorLabel()), groupDataResponse.getScanned(), null, false, false, null, 0, null, null, 4161536, null);
    }

    /**
     * Copies the fifteen stored fields through the source's realmGet$ accessors, so a proxy source
     * is read through its overrides, and builds a new Color with the same mask, which resets the
     * display and attachment fields.
     */
    public final Color mapData(Color color) {
        return new Color(color.realmGet$colorId(), color.realmGet$nickname(), color.realmGet$birthday(), color.realmGet$sex(), color.realmGet$colorCode(), color.realmGet$mimeType(), color.realmGet$createdTimestamp(), color.realmGet$updatedTimestamp(), color.realmGet$createUserId(), color.realmGet$updateUserId(), color.realmGet$status(), color.realmGet$exp(), color.realmGet$version(), color.realmGet$colorLabel(), color.realmGet$scanned(), null, false, false, null, 0, null, null, 4161536, null);
    }

    /**
     * The realmGet$ methods read the backing fields directly; a proxy subclass can override them,
     * and every getter above for a stored field goes through them.
     */
    @Override
    public String realmGet$attachment() {
        return this.attachment;
    }

    @Override
    public Long realmGet$birthday() {
        return this.birthday;
    }

    @Override
    public String realmGet$colorCode() {
        return this.colorCode;
    }

    @Override
    public String realmGet$colorId() {
        return this.colorId;
    }

    @Override
    public String realmGet$colorLabel() {
        return this.colorLabel;
    }

    @Override
    public String realmGet$createUserId() {
        return this.createUserId;
    }

    @Override
    public Long realmGet$createdTimestamp() {
        return this.createdTimestamp;
    }

    @Override
    public Boolean realmGet$deleteImage() {
        return this.deleteImage;
    }

    @Override
    public Integer realmGet$exp() {
        return this.exp;
    }

    @Override
    public String realmGet$mimeType() {
        return this.mimeType;
    }

    @Override
    public String realmGet$nickname() {
        return this.nickname;
    }

    @Override
    public Boolean realmGet$scanned() {
        return this.scanned;
    }

    @Override
    public Integer realmGet$sex() {
        return this.sex;
    }

    @Override
    public String realmGet$status() {
        return this.status;
    }

    @Override
    public String realmGet$updateUserId() {
        return this.updateUserId;
    }

    @Override
    public Long realmGet$updatedTimestamp() {
        return this.updatedTimestamp;
    }

    @Override
    public Integer realmGet$version() {
        return this.version;
    }

    /**
     * The realmSet$ methods write the backing fields directly; the constructor and setters call
     * them so a proxy's overrides receive every write.
     */
    @Override
    public void realmSet$attachment(String attachment) {
        this.attachment = attachment;
    }

    @Override
    public void realmSet$birthday(Long birthday) {
        this.birthday = birthday;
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
    public void realmSet$colorLabel(String colorLabel) {
        this.colorLabel = colorLabel;
    }

    @Override
    public void realmSet$createUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    @Override
    public void realmSet$createdTimestamp(Long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    @Override
    public void realmSet$deleteImage(Boolean deleteImage) {
        this.deleteImage = deleteImage;
    }

    @Override
    public void realmSet$exp(Integer exp) {
        this.exp = exp;
    }

    @Override
    public void realmSet$mimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public void realmSet$scanned(Boolean scanned) {
        this.scanned = scanned;
    }

    @Override
    public void realmSet$sex(Integer sex) {
        this.sex = sex;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$updateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    @Override
    public void realmSet$updatedTimestamp(Long updatedTimestamp) {
        this.updatedTimestamp = updatedTimestamp;
    }

    /**
     * Stores null as given; only the masked constructor replaces a defaulted version with 0.
     */
    @Override
    public void realmSet$version(Integer version) {
        this.version = version;
    }
}
