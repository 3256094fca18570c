/*
 * Holds a user's profile and settings as a Realm-stored object that Gson also maps to and from
 * JSON under the @SerializedName keys. Seventeen fields, among them the primary key userId, are
 * read and written only through the realmGet$/realmSet$ accessors of the Realm proxy interface, so
 * a Realm-generated proxy subclass can redirect them. The other eight are plain fields used
 * directly by their getters, their setters and the 25-argument constructor. Every constructor ends
 * up in the 25-argument one, most via the mask-driven default-arguments constructor. clone() and
 * mapData() each build a separate User instead of handing back the source instance.
 */
package jp.co.draratia.prm.data.local.data;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.jp_co_draratia_prm_data_local_data_UserRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class User
    extends RealmObject
    implements jp_co_draratia_prm_data_local_data_UserRealmProxyInterface, Serializable
{
    /**
     * This field and the next seven, through userNotFound, have no accessors in the proxy
     * interface: the constructor, getters and setters touch them directly, and all eight are
     * boxed, so each can hold null.
     */
    @SerializedName("alreadyExistsUser")
    @Expose
    private Boolean alreadyExistsUser;
    @SerializedName("version")
    @Expose
    private Integer version;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("previsouGroupId")
    @Expose
    private String previsouGroupId;
    /**
     * Stored as a boxed Integer, unlike the primitive long timestamps of UserSupportLog; the
     * default-arguments constructor gives it 0.
     */
    @SerializedName("createdTimestamp")
    @Expose
    private Integer createdTimestamp;
    @SerializedName("exp")
    @Expose
    private Integer exp;
    @SerializedName("cognitoUserName")
    @Expose
    private String cognitoUserName;
    @SerializedName("userNotFound")
    @Expose
    private Boolean userNotFound;
    /**
     * Realm primary key; every defaulting path leaves it null, and mapData copies it from the
     * source, so a mapped copy carries the same key as the user it came from.
     */
    @SerializedName("userId")
    @Expose
    @PrimaryKey
    private String userId;
    /**
     * The default-arguments constructor gives -1 here, not null, so a default-built user reads -1
     * until a sex is set.
     */
    @SerializedName("sex")
    @Expose
    private Integer sex;
    @SerializedName("eventNotification")
    @Expose
    private Boolean eventNotification;
    @SerializedName("taskNotification")
    @Expose
    private Boolean taskNotification;
    @SerializedName("taskNotifyBeforeDays")
    @Expose
    private Integer taskNotifyBeforeDays;
    @SerializedName("birthday")
    @Expose
    private Long birthday;
    @SerializedName("startDayOfWeek")
    @Expose
    private String startDayOfWeek;
    @SerializedName("holidayShow")
    @Expose
    private Boolean holidayShow;
    @SerializedName("termsOfServiceAgreedRevision")
    @Expose
    private Integer termsOfServiceAgreedRevision;
    @SerializedName("signupCampaignId")
    @Expose
    private String signupCampaignId;
    @SerializedName("taskNotifyTime")
    @Expose
    private String taskNotifyTime;
    @SerializedName("groupId")
    @Expose
    private String groupId;
    @SerializedName("nickname")
    @Expose
    private String nickname;
    @SerializedName("prefecture")
    @Expose
    private String prefecture;
    @SerializedName("zipcode")
    @Expose
    private String zipcode;
    @SerializedName("locality")
    @Expose
    private String locality;
    /**
     * The only primitive field: it can never be null, starts false, and stays false when the JSON
     * has no cameraAutoSave key.
     */
    @SerializedName("cameraAutoSave")
    @Expose
    private boolean cameraAutoSave;

    /**
     * No-argument constructor, the one Realm requires and Gson uses in clone(). Mask 33554431 is
     * 2^25 - 1, so all 25 bits are set and every argument takes its default: sex -1;
     * eventNotification, taskNotification and holidayShow FALSE; taskNotifyBeforeDays,
     * termsOfServiceAgreedRevision, version, createdTimestamp and exp 0; cameraAutoSave false;
     * null everywhere else.
     */
    public User()
    {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, 33554431, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Full constructor that all the others reach. Its parameter order differs from the field
     * order: the first 17 arguments go through realmSet$, and the last eight, from
     * alreadyExistsUser to userNotFound, are assigned straight to fields.
     */
    public User(String userId, Integer sex, Boolean eventNotification, Boolean taskNotification, Integer taskNotifyBeforeDays, Long birthday, String startDayOfWeek, Boolean holidayShow, Integer termsOfServiceAgreedRevision, String signupCampaignId, String taskNotifyTime, String groupId, String nickname, String prefecture, String zipcode, String locality, boolean cameraAutoSave, Boolean alreadyExistsUser, Integer version, String status, String previsouGroupId, Integer createdTimestamp, Integer exp, String cognitoUserName, Boolean userNotFound)
    {
        // When the instance is a Realm-generated proxy subclass, its object context is injected
        // before any realmSet$ call, since those calls then dispatch to the proxy's overrides; a
        // plain User skips this step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$userId(userId);
        realmSet$sex(sex);
        realmSet$eventNotification(eventNotification);
        realmSet$taskNotification(taskNotification);
        realmSet$taskNotifyBeforeDays(taskNotifyBeforeDays);
        realmSet$birthday(birthday);
        realmSet$startDayOfWeek(startDayOfWeek);
        realmSet$holidayShow(holidayShow);
        realmSet$termsOfServiceAgreedRevision(termsOfServiceAgreedRevision);
        realmSet$signupCampaignId(signupCampaignId);
        realmSet$taskNotifyTime(taskNotifyTime);
        realmSet$groupId(groupId);
        realmSet$nickname(nickname);
        realmSet$prefecture(prefecture);
        realmSet$zipcode(zipcode);
        realmSet$locality(locality);
        realmSet$cameraAutoSave(cameraAutoSave);
        // These eight fields have no realm accessors in this class, so they are assigned directly.
        this.alreadyExistsUser = alreadyExistsUser;
        this.version = version;
        this.status = status;
        this.previsouGroupId = previsouGroupId;
        this.createdTimestamp = createdTimestamp;
        this.exp = exp;
        this.cognitoUserName = cognitoUserName;
        this.userNotFound = userNotFound;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with its default value.
    public User(String userId, Integer sex, Boolean eventNotification, Boolean taskNotification, Integer taskNotifyBeforeDays, Long birthday, String startDayOfWeek, Boolean holidayShow, Integer termsOfServiceAgreedRevision, String signupCampaignId, String taskNotifyTime, String groupId, String nickname, String prefecture, String zipcode, String locality, boolean cameraAutoSave, Boolean alreadyExistsUser, Integer version, String status, String previsouGroupId, Integer createdTimestamp, Integer exp, String cognitoUserName, Boolean userNotFound, int mask, DefaultConstructorMarker marker)
    {
        // Bit i of mask, counted from 0, matches the i-th parameter. Example: mask 0x12 (0x2 |
        // 0x10) keeps every given argument except sex, which becomes -1, and taskNotifyBeforeDays,
        // which becomes 0. The marker is never read, and callers such as the no-argument
        // constructor pass null.
        this((mask & 1) != 0 ? null : userId, (mask & 2) != 0 ? Integer.valueOf(-1) : sex, (mask & 4) != 0 ? Boolean.FALSE : eventNotification,
                (mask & 8) != 0 ? Boolean.FALSE : taskNotification, (mask & 0x10) != 0 ? Integer.valueOf(0) : taskNotifyBeforeDays,
                (mask & 0x20) != 0 ? null : birthday, (mask & 0x40) != 0 ? null : startDayOfWeek, (mask & 0x80) != 0 ? Boolean.FALSE : holidayShow,
                (mask & 0x100) != 0 ? Integer.valueOf(0) : termsOfServiceAgreedRevision, (mask & 0x200) != 0 ? null : signupCampaignId,
                (mask & 0x400) != 0 ? null : taskNotifyTime, (mask & 0x800) != 0 ? null : groupId, (mask & 0x1000) != 0 ? null : nickname,
                (mask & 0x2000) != 0 ? null : prefecture, (mask & 0x4000) != 0 ? null : zipcode, (mask & 0x8000) != 0 ? null : locality,
                (mask & 0x10000) != 0 ? false : cameraAutoSave, (mask & 0x20000) != 0 ? null : alreadyExistsUser,
                (mask & 0x40000) != 0 ? Integer.valueOf(0) : version, (mask & 0x80000) != 0 ? null : status,
                (mask & 0x100000) != 0 ? null : previsouGroupId, (mask & 0x200000) != 0 ? Integer.valueOf(0) : createdTimestamp,
                (mask & 0x400000) != 0 ? Integer.valueOf(0) : exp, (mask & 0x800000) != 0 ? null : cognitoUserName,
                (mask & 0x1000000) != 0 ? null : userNotFound);
        // The 25-argument constructor has already run this same check.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Starts from the all-defaults state, then overwrites nickname, sex, birthday and prefecture,
     * so passing a null sex stores null in place of the -1 default.
     */
    public User(String nickname, Integer sex, Long birthday, String prefecture)
    {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, 33554431, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$nickname(nickname);
        realmSet$sex(sex);
        realmSet$birthday(birthday);
        realmSet$prefecture(prefecture);
    }

    // Copies the user through a JSON round trip.
    public final User clone() {
        // A default Gson ignores @Expose, reads the fields by reflection, writes them under their
        // @SerializedName keys, and leaves null values out of the JSON.
        String stringUser = new Gson().toJson(this, User.class);
        // Gson builds the copy with the public no-argument constructor and overwrites only the
        // keys present in the JSON, so a field that was null in the source comes back with its
        // default: a null sex becomes -1 and a null eventNotification becomes FALSE. The copy is a
        // new User created outside Realm.
        Object copy = new Gson().fromJson(stringUser, User.class);
        // Throws if Gson produced null, which is what lets the method promise a non-null return.
        Intrinsics.checkNotNullExpressionValue(copy, "Gson().fromJson(stringUser, User::class.java)");
        return (User) copy;
    }

    /**
     * Getters for the eight plain fields return the field itself; the getters for realm-backed
     * fields go through realmGet$.
     */
    public final Boolean getAlreadyExistsUser()
    {
        return this.alreadyExistsUser;
    }

    public final Long getBirthday()
    {
        return realmGet$birthday();
    }

    /**
     * Primitive return, so unlike the other getters this one never yields null.
     */
    public final boolean getCameraAutoSave()
    {
        return realmGet$cameraAutoSave();
    }

    public final String getCognitoUserName()
    {
        return this.cognitoUserName;
    }

    public final Integer getCreatedTimestamp()
    {
        return this.createdTimestamp;
    }

    public final Boolean getEventNotification()
    {
        return realmGet$eventNotification();
    }

    public final Integer getExp()
    {
        return this.exp;
    }

    public final String getGroupId()
    {
        return realmGet$groupId();
    }

    public final Boolean getHolidayShow()
    {
        return realmGet$holidayShow();
    }

    public final String getLocality()
    {
        return realmGet$locality();
    }

    public final String getNickname()
    {
        return realmGet$nickname();
    }

    public final String getPrefecture()
    {
        return realmGet$prefecture();
    }

    public final String getPrevisouGroupId()
    {
        return this.previsouGroupId;
    }

    /**
     * A default-built user whose sex was never set returns -1 here.
     */
    public final Integer getSex()
    {
        return realmGet$sex();
    }

    public final String getSignupCampaignId()
    {
        return realmGet$signupCampaignId();
    }

    public final String getStartDayOfWeek()
    {
        return realmGet$startDayOfWeek();
    }

    public final String getStatus()
    {
        return this.status;
    }

    public final Boolean getTaskNotification()
    {
        return realmGet$taskNotification();
    }

    public final Integer getTaskNotifyBeforeDays()
    {
        return realmGet$taskNotifyBeforeDays();
    }

    public final String getTaskNotifyTime()
    {
        return realmGet$taskNotifyTime();
    }

    public final Integer getTermsOfServiceAgreedRevision()
    {
        return realmGet$termsOfServiceAgreedRevision();
    }

    public final String getUserId()
    {
        return realmGet$userId();
    }

    public final Boolean getUserNotFound()
    {
        return this.userNotFound;
    }

    public final Integer getVersion()
    {
        return this.version;
    }

    public final String getZipcode()
    {
        return realmGet$zipcode();
    }

    /**
     * Setters for the plain fields assign directly, while those for realm-backed fields, such as
     * setBirthday, delegate to realmSet$.
     */
    public final void setAlreadyExistsUser(Boolean bool)
    {
        this.alreadyExistsUser = bool;
    }

    public final void setBirthday(Long long1)
    {
        realmSet$birthday(long1);
    }

    public final void setCameraAutoSave(boolean z)
    {
        realmSet$cameraAutoSave(z);
    }

    public final void setCognitoUserName(String string)
    {
        this.cognitoUserName = string;
    }

    public final void setCreatedTimestamp(Integer interger)
    {
        this.createdTimestamp = interger;
    }

    public final void setEventNotification(Boolean bool)
    {
        realmSet$eventNotification(bool);
    }

    public final void setExp(Integer interger)
    {
        this.exp = interger;
    }

    public final void setGroupId(String string)
    {
        realmSet$groupId(string);
    }

    public final void setHolidayShow(Boolean bool)
    {
        realmSet$holidayShow(bool);
    }

    public final void setLocality(String string)
    {
        realmSet$locality(string);
    }

    public final void setNickname(String string)
    {
        realmSet$nickname(string);
    }

    public final void setPrefecture(String string)
    {
        realmSet$prefecture(string);
    }

    public final void setPrevisouGroupId(String string)
    {
        this.previsouGroupId = string;
    }

    /**
     * Null is accepted and replaces the -1 default.
     */
    public final void setSex(Integer interger)
    {
        realmSet$sex(interger);
    }

    public final void setSignupCampaignId(String string)
    {
        realmSet$signupCampaignId(string);
    }

    public final void setStartDayOfWeek(String string)
    {
        realmSet$startDayOfWeek(string);
    }

    public final void setStatus(String string)
    {
        this.status = string;
    }

    public final void setTaskNotification(Boolean bool)
    {
        realmSet$taskNotification(bool);
    }

    public final void setTaskNotifyBeforeDays(Integer interger)
    {
        realmSet$taskNotifyBeforeDays(interger);
    }

    public final void setTaskNotifyTime(String string)
    {
        realmSet$taskNotifyTime(string);
    }

    public final void setTermsOfServiceAgreedRevision(Integer interger)
    {
        realmSet$termsOfServiceAgreedRevision(interger);
    }

    /**
     * Changes the primary key that Realm uses to identify this object.
     */
    public final void setUserId(String string)
    {
        realmSet$userId(string);
    }

    public final void setUserNotFound(Boolean bool)
    {
        this.userNotFound = bool;
    }

    public final void setVersion(Integer interger)
    {
        this.version = interger;
    }

    public final void setZipcode(String string)
    {
        realmSet$zipcode(string);
    }

    /**
     * Builds a new all-defaults User and copies 16 realm-backed fields from currentUser through
     * its realmGet$ accessors; this instance is never read. signupCampaignId and all eight plain
     * fields are not copied, so the result has signupCampaignId null, version, createdTimestamp
     * and exp 0, and the other plain fields null.
     */
    public final User mapData(User currentUser)
    {
        // Throws at once if currentUser is null.
        Intrinsics.checkNotNullParameter(currentUser, "currentUser");
        // Mask 33554431 sets all 25 bits, giving the same defaults as the no-argument constructor.
        User user = new User(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, 33554431, null);
        user.realmSet$userId(currentUser.realmGet$userId());
        user.realmSet$nickname(currentUser.realmGet$nickname());
        user.realmSet$sex(currentUser.realmGet$sex());
        user.realmSet$birthday(currentUser.realmGet$birthday());
        user.realmSet$prefecture(currentUser.realmGet$prefecture());
        user.realmSet$zipcode(currentUser.realmGet$zipcode());
        user.realmSet$locality(currentUser.realmGet$locality());
        user.realmSet$eventNotification(currentUser.realmGet$eventNotification());
        user.realmSet$taskNotification(currentUser.realmGet$taskNotification());
        user.realmSet$taskNotifyBeforeDays(currentUser.realmGet$taskNotifyBeforeDays());
        user.realmSet$taskNotifyTime(currentUser.realmGet$taskNotifyTime());
        user.realmSet$startDayOfWeek(currentUser.realmGet$startDayOfWeek());
        user.realmSet$holidayShow(currentUser.realmGet$holidayShow());
        user.realmSet$termsOfServiceAgreedRevision(currentUser.realmGet$termsOfServiceAgreedRevision());
        user.realmSet$groupId(currentUser.realmGet$groupId());
        user.realmSet$cameraAutoSave(currentUser.realmGet$cameraAutoSave());
        return user;
    }

    /**
     * Field-backed implementations of the proxy interface, each reading or writing only its own
     * field; a Realm-generated proxy subclass overrides them for managed objects.
     */
    @Override
    public Long realmGet$birthday()
    {
        return birthday;
    }

    @Override
    public boolean realmGet$cameraAutoSave()
    {
        return cameraAutoSave;
    }

    @Override
    public Boolean realmGet$eventNotification()
    {
        return eventNotification;
    }

    @Override
    public String realmGet$groupId()
    {
        return groupId;
    }

    @Override
    public Boolean realmGet$holidayShow()
    {
        return holidayShow;
    }

    @Override
    public String realmGet$locality()
    {
        return locality;
    }

    @Override
    public String realmGet$nickname()
    {
        return nickname;
    }

    @Override
    public String realmGet$prefecture()
    {
        return prefecture;
    }

    @Override
    public Integer realmGet$sex()
    {
        return sex;
    }

    @Override
    public String realmGet$signupCampaignId()
    {
        return signupCampaignId;
    }

    @Override
    public String realmGet$startDayOfWeek()
    {
        return startDayOfWeek;
    }

    @Override
    public Boolean realmGet$taskNotification()
    {
        return taskNotification;
    }

    @Override
    public Integer realmGet$taskNotifyBeforeDays()
    {
        return taskNotifyBeforeDays;
    }

    @Override
    public String realmGet$taskNotifyTime()
    {
        return taskNotifyTime;
    }

    @Override
    public Integer realmGet$termsOfServiceAgreedRevision()
    {
        return termsOfServiceAgreedRevision;
    }

    @Override
    public String realmGet$userId()
    {
        return userId;
    }

    @Override
    public String realmGet$zipcode()
    {
        return zipcode;
    }

    /**
     * These setters store the value exactly as given, with no checks, so realmSet$sex(null), for
     * example, stores null.
     */
    @Override
    public void realmSet$birthday(Long birthday)
    {
        this.birthday = birthday;
    }

    @Override
    public void realmSet$cameraAutoSave(boolean cameraAutoSave)
    {
        this.cameraAutoSave = cameraAutoSave;
    }

    @Override
    public void realmSet$eventNotification(Boolean eventNotification)
    {
        this.eventNotification = eventNotification;
    }

    @Override
    public void realmSet$groupId(String groupId)
    {
        this.groupId = groupId;
    }

    @Override
    public void realmSet$holidayShow(Boolean holidayShow)
    {
        this.holidayShow = holidayShow;
    }

    @Override
    public void realmSet$locality(String locality)
    {
        this.locality = locality;
    }

    @Override
    public void realmSet$nickname(String nickname)
    {
        this.nickname = nickname;
    }

    @Override
    public void realmSet$prefecture(String prefecture)
    {
        this.prefecture = prefecture;
    }

    @Override
    public void realmSet$sex(Integer sex)
    {
        this.sex = sex;
    }

    @Override
    public void realmSet$signupCampaignId(String signupCampaignId)
    {
        this.signupCampaignId = signupCampaignId;
    }

    @Override
    public void realmSet$startDayOfWeek(String startDayOfWeek)
    {
        this.startDayOfWeek = startDayOfWeek;
    }

    @Override
    public void realmSet$taskNotification(Boolean taskNotification)
    {
        this.taskNotification = taskNotification;
    }

    @Override
    public void realmSet$taskNotifyBeforeDays(Integer taskNotifyBeforeDays)
    {
        this.taskNotifyBeforeDays = taskNotifyBeforeDays;
    }

    @Override
    public void realmSet$taskNotifyTime(String taskNotifyTime)
    {
        this.taskNotifyTime = taskNotifyTime;
    }

    @Override
    public void realmSet$termsOfServiceAgreedRevision(Integer termsOfServiceAgreedRevision)
    {
        this.termsOfServiceAgreedRevision = termsOfServiceAgreedRevision;
    }

    /**
     * Each path that sets userId ends here: the 25-argument constructor, setUserId and mapData.
     */
    @Override
    public void realmSet$userId(String userId)
    {
        this.userId = userId;
    }

    @Override
    public void realmSet$zipcode(String zipcode)
    {
        this.zipcode = zipcode;
    }
}
