/*
 * A Realm-stored record of app settings, keyed by projectId, whose fields are filled from JSON by
 * Gson through the @SerializedName keys and read or changed through the public getters and
 * setters. Every public accessor and every constructor goes through the realmGet$/realmSet$ pair
 * for its field, so a Realm proxy subclass can override that pair to read and write the database
 * row, while an unmanaged instance just uses the plain fields. The no-argument constructor calls
 * the masked constructor with every bit set, which in turn calls the full constructor with all
 * defaults. Only projectId and freeStorageLimitSize lack Gson annotations, so they are set by code
 * rather than by JSON keys.
 */
package jp.co.draratia.prm.data.local.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.jp_co_draratia_prm_data_local_data_AppConfigRealmProxyInterface;

/**
 * Implements the Realm-generated proxy interface so the realmGet$/realmSet$ methods below can be
 * overridden by the proxy that Realm creates for managed objects; instances built with new stay
 * unmanaged until stored in a Realm.
 */
public class AppConfig extends RealmObject implements jp_co_draratia_prm_data_local_data_AppConfigRealmProxyInterface {
    @PrimaryKey
    private String projectId;
    /**
     * Integer rather than int so the value can be null when the JSON has no "morningHour" key;
     * getMorningHour hands that null to callers unchanged.
     */
    @Expose
    @SerializedName("morningHour")
    private Integer morningHour;
    /**
     * Nullable like morningHour; filled from the "afternoonHour" key.
     */
    @Expose
    @SerializedName("afternoonHour")
    private Integer afternoonHour;
    /**
     * Nullable like morningHour; filled from the "eveningHour" key.
     */
    @Expose
    @SerializedName("eveningHour")
    private Integer eveningHour;
    /**
     * Nullable boxed value from the "invitationCodeExpireHour" key; null means the JSON held no
     * value, not zero.
     */
    @Expose
    @SerializedName("invitationCodeExpireHour")
    private Integer invitationCodeExpireHour;

    /**
     * Nullable boxed value from the "deactivateCancelExpireDay" key.
     */
    @Expose
    @SerializedName("deactivateCancelExpireDay")
    private Integer deactivateCancelExpireDay;

    /**
     * The Max/Count limits below are all nullable Integers, each mapped one-to-one to the JSON key
     * of the same name, so callers must handle null before using one as a bound.
     */
    @Expose
    @SerializedName("printImageMaxCount")
    private Integer printImageMaxCount;

    /**
     * Nullable, mapped from "groupMemberMaxCount".
     */
    @Expose
    @SerializedName("groupMemberMaxCount")
    private Integer groupMemberMaxCount;
    @Expose
    @SerializedName("groupColorMaxCount")
    private Integer groupColorMaxCount;
    @Expose
    @SerializedName("groupTagMaxCount")
    private Integer groupTagMaxCount;

    /**
     * Nullable, mapped from "eventRelatePrintMaxCount".
     */
    @Expose
    @SerializedName("eventRelatePrintMaxCount")
    private Integer eventRelatePrintMaxCount;
    @Expose
    @SerializedName("eventRelateTaskMaxCount")
    private Integer eventRelateTaskMaxCount;

    /**
     * Nullable, mapped from "relateColorMaxCount".
     */
    @Expose
    @SerializedName("relateColorMaxCount")
    private Integer relateColorMaxCount;
    @Expose
    @SerializedName("relateTagMaxCount")
    private Integer relateTagMaxCount;
    /**
     * Nullable, mapped from "childTaskMaxCount"; in the full constructor it comes after
     * tokushouUrl rather than with the other limits.
     */
    @Expose
    @SerializedName("childTaskMaxCount")
    private Integer childTaskMaxCount;

    /**
     * Plain string from the "contactEmailAddress" key; no format check is made on it here or in
     * its setter.
     */
    @Expose
    @SerializedName("contactEmailAddress")
    private String contactEmailAddress;
    @Expose
    @SerializedName("contactUrl")
    private String contactUrl;

    @Expose
    @SerializedName("faqUrl")
    private String faqUrl;

    @Expose
    @SerializedName("privacyPolicyUrl")
    private String privacyPolicyUrl;

    @Expose
    @SerializedName("helpUrl")
    private String helpUrl;
    /**
     * Nested Terms object taken from the "terms" JSON key, stored and returned as is; it stays
     * null when the key is absent.
     */
    @Expose
    @SerializedName("terms")
    private Terms terms;

    /**
     * Kept as the string given under the JSON key "tokushouUrl", without any parsing.
     */
    @Expose
    @SerializedName("tokushouUrl")
    private String tokushouUrl;

    /**
     * Long rather than Integer, matching the boxed Long type used by its getter, setter and
     * constructor parameter; null when the key is absent.
     */
    @Expose
    @SerializedName("bannerSwitchCount")
    private Long bannerSwitchCount;

    /**
     * The URL fields from here to the end are nullable strings copied verbatim from their JSON
     * keys.
     */
    @Expose
    @SerializedName("tutorialUrl")
    private String tutorialUrl;
    @Expose
    @SerializedName("qaUrl")
    private String qaUrl;
    @Expose
    @SerializedName("instagramUrl")
    private String instagramUrl;
    @Expose
    @SerializedName("facebookUrl")
    private String facebookUrl;
    @Expose
    @SerializedName("twitterUrl")
    private String twitterUrl;
    @Expose
    @SerializedName("officialUrl")
    private String officialUrl;

    /**
     * Nullable string from "invitationStoreUrl".
     */
    @Expose
    @SerializedName("invitationStoreUrl")
    private String invitationStoreUrl;
    @Expose
    @SerializedName("recommendationStoreUrl")
    private String recommendationStoreUrl;

    /**
     * Primitive int, so it can never be null and defaults to 0; with no Gson annotations, it is
     * only set through the constructors or setFreeStorageLimitSize.
     */
    private int freeStorageLimitSize;

    /**
     * Gson uses this constructor when it builds instances, so JSON parsing starts from all
     * defaults and then overwrites only the keys present.
     */
    public AppConfig() {
        // The mask 0xFFFFFFFF is -1 as an int, so all 32 low bits are set and the masked
        // constructor replaces every argument: projectId and the boxed fields become null and
        // freeStorageLimitSize becomes 0, whatever values are passed here.
        this(null, 0, null, null, null, null,
                null, null, null, null,
                null, null, null, null,
                null, null, null, null,
                null, null, null, null,
                null, null, null, null,
                null, null, null, null,
                null, null, 0xFFFFFFFF, null);
        // If Realm instantiated a proxy subclass, the proxy gets its object context attached here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Parameter order differs from field order (freeStorageLimitSize is second, morningHour
     * thirteenth, recommendationStoreUrl last), so positional callers must follow this list, not
     * the field declarations; swapping two Integer arguments compiles and silently stores the
     * wrong values.
     */
    public AppConfig(
            String projectId,
            int freeStorageLimitSize,
            Integer invitationCodeExpireHour,
            Integer deactivateCancelExpireDay,
            Integer printImageMaxCount,
            Integer groupMemberMaxCount,
            Integer groupColorMaxCount,
            Integer groupTagMaxCount,
            Integer eventRelatePrintMaxCount,
            Integer eventRelateTaskMaxCount,
            Integer relateColorMaxCount,
            Integer relateTagMaxCount,
            Integer morningHour,
            Integer afternoonHour,
            Integer eveningHour,
            String contactEmailAddress,
            String faqUrl,
            String privacyPolicyUrl,
            String helpUrl,
            Terms terms,
            String tokushouUrl,
            Integer childTaskMaxCount,
            String contactUrl,
            Long bannerSwitchCount,
            String tutorialUrl,
            String qaUrl,
            String instagramUrl,
            String facebookUrl,
            String twitterUrl,
            String officialUrl,
            String invitationStoreUrl,
            String recommendationStoreUrl
    ) {
        // Attaches the proxy context before the realmSet$ calls below, because on a proxy those
        // calls are overridden and act through that context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Each value goes through realmSet$ rather than a direct field write, so a proxy override
        // sees the same writes that a later setter call would make.
        realmSet$projectId(projectId);
        realmSet$freeStorageLimitSize(freeStorageLimitSize);
        realmSet$invitationCodeExpireHour(invitationCodeExpireHour);
        realmSet$deactivateCancelExpireDay(deactivateCancelExpireDay);
        realmSet$printImageMaxCount(printImageMaxCount);
        realmSet$groupMemberMaxCount(groupMemberMaxCount);
        realmSet$groupColorMaxCount(groupColorMaxCount);
        realmSet$groupTagMaxCount(groupTagMaxCount);
        realmSet$eventRelatePrintMaxCount(eventRelatePrintMaxCount);
        realmSet$eventRelateTaskMaxCount(eventRelateTaskMaxCount);
        realmSet$relateColorMaxCount(relateColorMaxCount);
        realmSet$relateTagMaxCount(relateTagMaxCount);
        realmSet$morningHour(morningHour);
        realmSet$afternoonHour(afternoonHour);
        realmSet$eveningHour(eveningHour);
        realmSet$contactEmailAddress(contactEmailAddress);
        realmSet$faqUrl(faqUrl);
        realmSet$privacyPolicyUrl(privacyPolicyUrl);
        realmSet$helpUrl(helpUrl);
        // Stores the given Terms reference itself; no copy is made here.
        realmSet$terms(terms);
        realmSet$tokushouUrl(tokushouUrl);
        realmSet$childTaskMaxCount(childTaskMaxCount);
        realmSet$contactUrl(contactUrl);
        // A null Long is accepted and stored as null.
        realmSet$bannerSwitchCount(bannerSwitchCount);
        realmSet$tutorialUrl(tutorialUrl);
        realmSet$qaUrl(qaUrl);
        realmSet$instagramUrl(instagramUrl);
        realmSet$facebookUrl(facebookUrl);
        realmSet$twitterUrl(twitterUrl);
        realmSet$officialUrl(officialUrl);
        realmSet$invitationStoreUrl(invitationStoreUrl);
        // The last of 32 assignments, one per parameter, in parameter order; no argument is
        // checked or changed on the way.
        realmSet$recommendationStoreUrl(recommendationStoreUrl);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public AppConfig(
            String projectId,
            int freeStorageLimitSize,
            Integer invitationCodeExpireHour,
            Integer deactivateCancelExpireDay,
            Integer printImageMaxCount,
            Integer groupMemberMaxCount,
            Integer groupColorMaxCount,
            Integer groupTagMaxCount,
            Integer eventRelatePrintMaxCount,
            Integer eventRelateTaskMaxCount,
            Integer relateColorMaxCount,
            Integer relateTagMaxCount,
            Integer morningHour,
            Integer afternoonHour,
            Integer eveningHour,
            String contactEmailAddress,
            String faqUrl,
            String privacyPolicyUrl,
            String helpUrl,
            Terms terms,
            String tokushouUrl,
            Integer childTaskMaxCount,
            String contactUrl,
            Long bannerSwitchCount,
            String tutorialUrl,
            String qaUrl,
            String instagramUrl,
            String facebookUrl,
            String twitterUrl,
            String officialUrl,
            String invitationStoreUrl,
            String recommendationStoreUrl,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Bit n of mask stands for parameter n+1: bit 0 (value 1) for projectId up to bit 31
        // (0x80000000) for recommendationStoreUrl. For example, mask 0x3 sets projectId to null
        // and freeStorageLimitSize to 0 and keeps all other arguments. A mask of 0 passes
        // everything through, and the marker is never read.
        this((mask & 1) != 0 ? null : projectId,
                (mask & 2) != 0 ? 0 : freeStorageLimitSize,
                (mask & 4) != 0 ? null : invitationCodeExpireHour,
                (mask & 8) != 0 ? null : deactivateCancelExpireDay,
                (mask & 0x10) != 0 ? null : printImageMaxCount,
                (mask & 0x20) != 0 ? null : groupMemberMaxCount,
                (mask & 0x40) != 0 ? null : groupColorMaxCount,
                (mask & 0x80) != 0 ? null : groupTagMaxCount,
                (mask & 0x100) != 0 ? null : eventRelatePrintMaxCount,
                (mask & 0x200) != 0 ? null : eventRelateTaskMaxCount,
                (mask & 0x400) != 0 ? null : relateColorMaxCount,
                (mask & 0x800) != 0 ? null : relateTagMaxCount,
                (mask & 0x1000) != 0 ? null : morningHour,
                (mask & 0x2000) != 0 ? null : afternoonHour,
                (mask & 0x4000) != 0 ? null : eveningHour,
                (mask & 0x8000) != 0 ? null : contactEmailAddress,
                (mask & 0x10000) != 0 ? null : faqUrl,
                (mask & 0x20000) != 0 ? null : privacyPolicyUrl,
                (mask & 0x40000) != 0 ? null : helpUrl,
                (mask & 0x80000) != 0 ? null : terms,
                (mask & 0x100000) != 0 ? null : tokushouUrl,
                (mask & 0x200000) != 0 ? null : childTaskMaxCount,
                (mask & 0x400000) != 0 ? null : contactUrl,
                (mask & 0x800000) != 0 ? null : bannerSwitchCount,
                (mask & 0x1000000) != 0 ? null : tutorialUrl,
                (mask & 0x2000000) != 0 ? null : qaUrl,
                (mask & 0x4000000) != 0 ? null : instagramUrl,
                (mask & 0x8000000) != 0 ? null : facebookUrl,
                (mask & 0x10000000) != 0 ? null : twitterUrl,
                (mask & 0x20000000) != 0 ? null : officialUrl,
                (mask & 0x40000000) != 0 ? null : invitationStoreUrl,
                (mask & 0x80000000) != 0 ? null : recommendationStoreUrl);
        // On a proxy this hands over the object context again after the delegated constructor has
        // run.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each public getter returns its realmGet$ method's value, so on a managed proxy it reads the
     * stored row and on an unmanaged instance it reads the field; boxed results may be null.
     */
    public final Integer getAfternoonHour() {
        return realmGet$afternoonHour();
    }

    /**
     * Returns a boxed Long, so unboxing a null result into a long throws NullPointerException.
     */
    public final Long getBannerSwitchCount() {
        return realmGet$bannerSwitchCount();
    }

    public final Integer getChildTaskMaxCount() {
        return realmGet$childTaskMaxCount();
    }

    public final String getContactEmailAddress() {
        return realmGet$contactEmailAddress();
    }

    public final String getContactUrl() {
        return realmGet$contactUrl();
    }

    public final Integer getDeactivateCancelExpireDay() {
        return realmGet$deactivateCancelExpireDay();
    }

    public final Integer getEveningHour() {
        return realmGet$eveningHour();
    }

    public final Integer getEventRelatePrintMaxCount() {
        return realmGet$eventRelatePrintMaxCount();
    }

    public final Integer getEventRelateTaskMaxCount() {
        return realmGet$eventRelateTaskMaxCount();
    }

    public final String getFacebookUrl() {
        return realmGet$facebookUrl();
    }

    public final String getFaqUrl() {
        return realmGet$faqUrl();
    }

    /**
     * The one getter with a primitive result; it never returns null and gives 0 unless a value was
     * set.
     */
    public final int getFreeStorageLimitSize() {
        return realmGet$freeStorageLimitSize();
    }

    public final Integer getGroupColorMaxCount() {
        return realmGet$groupColorMaxCount();
    }

    public final Integer getGroupMemberMaxCount() {
        return realmGet$groupMemberMaxCount();
    }

    public final Integer getGroupTagMaxCount() {
        return realmGet$groupTagMaxCount();
    }

    public final String getHelpUrl() {
        return realmGet$helpUrl();
    }

    public final String getInstagramUrl() {
        return realmGet$instagramUrl();
    }

    public final Integer getInvitationCodeExpireHour() {
        return realmGet$invitationCodeExpireHour();
    }

    public final String getInvitationStoreUrl() {
        return realmGet$invitationStoreUrl();
    }

    public final Integer getMorningHour() {
        return realmGet$morningHour();
    }

    public final String getOfficialUrl() {
        return realmGet$officialUrl();
    }

    public final Integer getPrintImageMaxCount() {
        return realmGet$printImageMaxCount();
    }

    public final String getPrivacyPolicyUrl() {
        return realmGet$privacyPolicyUrl();
    }

    /**
     * The primary key value; null on a fresh no-argument instance until setProjectId is called.
     */
    public final String getProjectId() {
        return realmGet$projectId();
    }

    public final String getQaUrl() {
        return realmGet$qaUrl();
    }

    public final String getRecommendationStoreUrl() {
        return realmGet$recommendationStoreUrl();
    }

    public final Integer getRelateColorMaxCount() {
        return realmGet$relateColorMaxCount();
    }

    public final Integer getRelateTagMaxCount() {
        return realmGet$relateTagMaxCount();
    }

    /**
     * Returns the nested Terms reference as held, or null when none was given.
     */
    public final Terms getTerms() {
        return realmGet$terms();
    }

    public final String getTokushouUrl() {
        return realmGet$tokushouUrl();
    }

    public final String getTutorialUrl() {
        return realmGet$tutorialUrl();
    }

    /**
     * Last getter; like the others it adds no default or fallback to the stored value.
     */
    public final String getTwitterUrl() {
        return realmGet$twitterUrl();
    }

    /**
     * The realmGet$ methods read the plain field; a proxy subclass overrides them, so calling code
     * should use the public getters rather than the fields.
     */
    @Override
    public Integer realmGet$afternoonHour() {
        return this.afternoonHour;
    }

    @Override
    public Long realmGet$bannerSwitchCount() {
        return this.bannerSwitchCount;
    }

    @Override
    public Integer realmGet$childTaskMaxCount() {
        return this.childTaskMaxCount;
    }

    @Override
    public String realmGet$contactEmailAddress() {
        return this.contactEmailAddress;
    }

    @Override
    public String realmGet$contactUrl() {
        return this.contactUrl;
    }

    @Override
    public Integer realmGet$deactivateCancelExpireDay() {
        return this.deactivateCancelExpireDay;
    }

    @Override
    public Integer realmGet$eveningHour() {
        return this.eveningHour;
    }

    @Override
    public Integer realmGet$eventRelatePrintMaxCount() {
        return this.eventRelatePrintMaxCount;
    }

    @Override
    public Integer realmGet$eventRelateTaskMaxCount() {
        return this.eventRelateTaskMaxCount;
    }

    @Override
    public String realmGet$facebookUrl() {
        return this.facebookUrl;
    }

    @Override
    public String realmGet$faqUrl() {
        return this.faqUrl;
    }

    /**
     * Returns the primitive field, 0 by default.
     */
    @Override
    public int realmGet$freeStorageLimitSize() {
        return this.freeStorageLimitSize;
    }

    @Override
    public Integer realmGet$groupColorMaxCount() {
        return this.groupColorMaxCount;
    }

    @Override
    public Integer realmGet$groupMemberMaxCount() {
        return this.groupMemberMaxCount;
    }

    @Override
    public Integer realmGet$groupTagMaxCount() {
        return this.groupTagMaxCount;
    }

    @Override
    public String realmGet$helpUrl() {
        return this.helpUrl;
    }

    @Override
    public String realmGet$instagramUrl() {
        return this.instagramUrl;
    }

    @Override
    public Integer realmGet$invitationCodeExpireHour() {
        return this.invitationCodeExpireHour;
    }

    @Override
    public String realmGet$invitationStoreUrl() {
        return this.invitationStoreUrl;
    }

    @Override
    public Integer realmGet$morningHour() {
        return this.morningHour;
    }

    @Override
    public String realmGet$officialUrl() {
        return this.officialUrl;
    }

    @Override
    public Integer realmGet$printImageMaxCount() {
        return this.printImageMaxCount;
    }

    @Override
    public String realmGet$privacyPolicyUrl() {
        return this.privacyPolicyUrl;
    }

    /**
     * Read by the public getter and, on a proxy, replaced by the stored primary key.
     */
    @Override
    public String realmGet$projectId() {
        return this.projectId;
    }

    @Override
    public String realmGet$qaUrl() {
        return this.qaUrl;
    }

    @Override
    public String realmGet$recommendationStoreUrl() {
        return this.recommendationStoreUrl;
    }

    @Override
    public Integer realmGet$relateColorMaxCount() {
        return this.relateColorMaxCount;
    }

    @Override
    public Integer realmGet$relateTagMaxCount() {
        return this.relateTagMaxCount;
    }

    /**
     * Returns the Terms field without copying it.
     */
    @Override
    public Terms realmGet$terms() {
        return this.terms;
    }

    @Override
    public String realmGet$tokushouUrl() {
        return this.tokushouUrl;
    }

    @Override
    public String realmGet$tutorialUrl() {
        return this.tutorialUrl;
    }

    @Override
    public String realmGet$twitterUrl() {
        // Last plain field reader; all of them have the same shape, so a new field needs a
        // matching realmGet$/realmSet$ pair here.
        return this.twitterUrl;
    }

    /**
     * The realmSet$ methods assign the field directly with no checks, so null is accepted for
     * every boxed or String field.
     */
    @Override
    public void realmSet$afternoonHour(Integer afternoonHour) {
        this.afternoonHour = afternoonHour;
    }

    @Override
    public void realmSet$bannerSwitchCount(Long bannerSwitchCount) {
        this.bannerSwitchCount = bannerSwitchCount;
    }

    @Override
    public void realmSet$childTaskMaxCount(Integer childTaskMaxCount) {
        this.childTaskMaxCount = childTaskMaxCount;
    }

    @Override
    public void realmSet$contactEmailAddress(String contactEmailAddress) {
        this.contactEmailAddress = contactEmailAddress;
    }

    @Override
    public void realmSet$contactUrl(String contactUrl) {
        this.contactUrl = contactUrl;
    }

    @Override
    public void realmSet$deactivateCancelExpireDay(Integer deactivateCancelExpireDay) {
        this.deactivateCancelExpireDay = deactivateCancelExpireDay;
    }

    @Override
    public void realmSet$eveningHour(Integer eveningHour) {
        this.eveningHour = eveningHour;
    }

    @Override
    public void realmSet$eventRelatePrintMaxCount(Integer eventRelatePrintMaxCount) {
        this.eventRelatePrintMaxCount = eventRelatePrintMaxCount;
    }

    @Override
    public void realmSet$eventRelateTaskMaxCount(Integer eventRelateTaskMaxCount) {
        this.eventRelateTaskMaxCount = eventRelateTaskMaxCount;
    }

    @Override
    public void realmSet$facebookUrl(String facebookUrl) {
        this.facebookUrl = facebookUrl;
    }

    @Override
    public void realmSet$faqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    /**
     * Stores any int, including negatives; no range is enforced.
     */
    @Override
    public void realmSet$freeStorageLimitSize(int freeStorageLimitSize) {
        this.freeStorageLimitSize = freeStorageLimitSize;
    }

    @Override
    public void realmSet$groupColorMaxCount(Integer groupColorMaxCount) {
        this.groupColorMaxCount = groupColorMaxCount;
    }

    @Override
    public void realmSet$groupMemberMaxCount(Integer groupMemberMaxCount) {
        this.groupMemberMaxCount = groupMemberMaxCount;
    }

    @Override
    public void realmSet$groupTagMaxCount(Integer groupTagMaxCount) {
        this.groupTagMaxCount = groupTagMaxCount;
    }

    @Override
    public void realmSet$helpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    @Override
    public void realmSet$instagramUrl(String instagramUrl) {
        this.instagramUrl = instagramUrl;
    }

    @Override
    public void realmSet$invitationCodeExpireHour(Integer invitationCodeExpireHour) {
        this.invitationCodeExpireHour = invitationCodeExpireHour;
    }

    @Override
    public void realmSet$invitationStoreUrl(String invitationStoreUrl) {
        this.invitationStoreUrl = invitationStoreUrl;
    }

    @Override
    public void realmSet$morningHour(Integer morningHour) {
        this.morningHour = morningHour;
    }

    @Override
    public void realmSet$officialUrl(String officialUrl) {
        this.officialUrl = officialUrl;
    }

    @Override
    public void realmSet$printImageMaxCount(Integer printImageMaxCount) {
        this.printImageMaxCount = printImageMaxCount;
    }

    @Override
    public void realmSet$privacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    /**
     * Unmanaged, this just stores the value; a managed proxy overrides it, and Realm then does not
     * allow the primary key to be changed.
     */
    @Override
    public void realmSet$projectId(String projectId) {
        this.projectId = projectId;
    }

    @Override
    public void realmSet$qaUrl(String qaUrl) {
        this.qaUrl = qaUrl;
    }

    @Override
    public void realmSet$recommendationStoreUrl(String recommendationStoreUrl) {
        this.recommendationStoreUrl = recommendationStoreUrl;
    }

    @Override
    public void realmSet$relateColorMaxCount(Integer relateColorMaxCount) {
        this.relateColorMaxCount = relateColorMaxCount;
    }

    @Override
    public void realmSet$relateTagMaxCount(Integer relateTagMaxCount) {
        this.relateTagMaxCount = relateTagMaxCount;
    }

    /**
     * Keeps a reference to the given Terms object as is.
     */
    @Override
    public void realmSet$terms(Terms terms) {
        this.terms = terms;
    }

    @Override
    public void realmSet$tokushouUrl(String tokushouUrl) {
        this.tokushouUrl = tokushouUrl;
    }

    @Override
    public void realmSet$tutorialUrl(String tutorialUrl) {
        this.tutorialUrl = tutorialUrl;
    }

    @Override
    public void realmSet$twitterUrl(String twitterUrl) {
        // Last field writer; its public counterpart is setTwitterUrl below.
        this.twitterUrl = twitterUrl;
    }

    /**
     * Each public setter delegates to its realmSet$ method, so on a proxy the write reaches the
     * stored row; on a managed object Realm requires such writes to happen inside a write
     * transaction.
     */
    public final void setAfternoonHour(Integer afternoonHour) {
        realmSet$afternoonHour(afternoonHour);
    }

    public final void setBannerSwitchCount(Long bannerSwitchCount) {
        realmSet$bannerSwitchCount(bannerSwitchCount);
    }

    public final void setChildTaskMaxCount(Integer childTaskMaxCount) {
        realmSet$childTaskMaxCount(childTaskMaxCount);
    }

    public final void setContactEmailAddress(String contactEmailAddress) {
        realmSet$contactEmailAddress(contactEmailAddress);
    }

    public final void setContactUrl(String contactUrl) {
        realmSet$contactUrl(contactUrl);
    }

    public final void setDeactivateCancelExpireDay(Integer deactivateCancelExpireDay) {
        realmSet$deactivateCancelExpireDay(deactivateCancelExpireDay);
    }

    public final void setEveningHour(Integer eveningHour) {
        realmSet$eveningHour(eveningHour);
    }

    public final void setEventRelatePrintMaxCount(Integer eventRelatePrintMaxCount) {
        realmSet$eventRelatePrintMaxCount(eventRelatePrintMaxCount);
    }

    public final void setEventRelateTaskMaxCount(Integer eventRelateTaskMaxCount) {
        realmSet$eventRelateTaskMaxCount(eventRelateTaskMaxCount);
    }

    public final void setFacebookUrl(String facebookUrl) {
        realmSet$facebookUrl(facebookUrl);
    }

    public final void setFaqUrl(String faqUrl) {
        realmSet$faqUrl(faqUrl);
    }

    /**
     * Takes a primitive int, so this field cannot be cleared to null as the boxed fields can.
     */
    public final void setFreeStorageLimitSize(int freeStorageLimitSize) {
        realmSet$freeStorageLimitSize(freeStorageLimitSize);
    }

    public final void setGroupColorMaxCount(Integer groupColorMaxCount) {
        realmSet$groupColorMaxCount(groupColorMaxCount);
    }

    public final void setGroupMemberMaxCount(Integer groupMemberMaxCount) {
        realmSet$groupMemberMaxCount(groupMemberMaxCount);
    }

    public final void setGroupTagMaxCount(Integer groupTagMaxCount) {
        realmSet$groupTagMaxCount(groupTagMaxCount);
    }

    public final void setHelpUrl(String helpUrl) {
        realmSet$helpUrl(helpUrl);
    }

    public final void setInstagramUrl(String instagramUrl) {
        realmSet$instagramUrl(instagramUrl);
    }

    public final void setInvitationCodeExpireHour(Integer invitationCodeExpireHour) {
        realmSet$invitationCodeExpireHour(invitationCodeExpireHour);
    }

    public final void setInvitationStoreUrl(String invitationStoreUrl) {
        realmSet$invitationStoreUrl(invitationStoreUrl);
    }

    public final void setMorningHour(Integer morningHour) {
        realmSet$morningHour(morningHour);
    }

    public final void setOfficialUrl(String officialUrl) {
        realmSet$officialUrl(officialUrl);
    }

    public final void setPrintImageMaxCount(Integer printImageMaxCount) {
        realmSet$printImageMaxCount(printImageMaxCount);
    }

    public final void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        realmSet$privacyPolicyUrl(privacyPolicyUrl);
    }

    /**
     * Sets the primary key; on a stored object this is not allowed once it has been created.
     */
    public final void setProjectId(String projectId) {
        realmSet$projectId(projectId);
    }

    public final void setQaUrl(String qaUrl) {
        realmSet$qaUrl(qaUrl);
    }

    public final void setRecommendationStoreUrl(String recommendationStoreUrl) {
        realmSet$recommendationStoreUrl(recommendationStoreUrl);
    }

    public final void setRelateColorMaxCount(Integer relateColorMaxCount) {
        realmSet$relateColorMaxCount(relateColorMaxCount);
    }

    public final void setRelateTagMaxCount(Integer relateTagMaxCount) {
        realmSet$relateTagMaxCount(relateTagMaxCount);
    }

    /**
     * Replaces the nested Terms reference; passing null clears it.
     */
    public final void setTerms(Terms terms) {
        realmSet$terms(terms);
    }

    public final void setTokushouUrl(String tokushouUrl) {
        realmSet$tokushouUrl(tokushouUrl);
    }

    public final void setTutorialUrl(String tutorialUrl) {
        realmSet$tutorialUrl(tutorialUrl);
    }

    /**
     * Delegates to realmSet$twitterUrl, which accepts null or any string.
     */
    public final void setTwitterUrl(String twitterUrl) {
        realmSet$twitterUrl(twitterUrl);
    }
}
