/*
 * Holds application settings read by Gson: hour values, maximum counts, expiry periods, web links,
 * a contact address, a project id and a nested Terms object. Every field is a boxed Integer, a
 * String or a Terms with no initializer, so any key missing from the JSON leaves its field null,
 * and each getter returns that null unchanged. Every field carries @Expose, which keeps it in play
 * when the Gson instance skips unannotated fields. No value is checked or normalized here: limits
 * and hours pass through as received, and setters overwrite them one at a time.
 */
package jp.co.draratia.prm.data.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jp.co.draratia.prm.data.local.data.Terms;

public final class Config {

    /**
     * Hours are boxed Integers so a missing key reads as null rather than as a misleading hour 0;
     * no range is enforced.
     */
    @Expose
    @SerializedName("afternoonHour")
    private Integer afternoonHour;

    @Expose
    @SerializedName("contactEmailAddress")
    private String contactEmailAddress;

    /**
     * No date arithmetic happens here; the expiry value is only stored and handed back.
     */
    @Expose
    @SerializedName("deactivateCancelExpireDay")
    private Integer deactivateCancelExpireDay;

    @Expose
    @SerializedName("eveningHour")
    private Integer eveningHour;

    /**
     * The max-count fields are only carried here; nothing in this class compares any count against
     * them.
     */
    @Expose
    @SerializedName("eventRelatePrintMaxCount")
    private Integer eventRelatePrintMaxCount;

    @Expose
    @SerializedName("eventRelateTaskMaxCount")
    private Integer eventRelateTaskMaxCount;

    @Expose
    @SerializedName("faqUrl")
    private String faqUrl;

    @Expose
    @SerializedName("groupColorMaxCount")
    private Integer groupColorMaxCount;

    @Expose
    @SerializedName("groupMemberMaxCount")
    private Integer groupMemberMaxCount;

    @Expose
    @SerializedName("groupTagMaxCount")
    private Integer groupTagMaxCount;

    /**
     * URL fields are kept as raw strings and nothing here parses them, so a malformed value is
     * only noticed by whatever opens it.
     */
    @Expose
    @SerializedName("helpUrl")
    private String helpUrl;

    @Expose
    @SerializedName("invitationCodeExpireHour")
    private Integer invitationCodeExpireHour;

    @Expose
    @SerializedName("morningHour")
    private Integer morningHour;

    @Expose
    @SerializedName("printImageMaxCount")
    private Integer printImageMaxCount;

    @Expose
    @SerializedName("privacyPolicyUrl")
    private String privacyPolicyUrl;

    @Expose
    @SerializedName("projectId")
    private String projectId;

    @Expose
    @SerializedName("relateColorMaxCount")
    private Integer relateColorMaxCount;

    @Expose
    @SerializedName("relateTagMaxCount")
    private Integer relateTagMaxCount;

    /**
     * Gson builds the nested Terms with its own field mapping; a missing terms key leaves this
     * null rather than an empty Terms.
     */
    @Expose
    @SerializedName("terms")
    private Terms terms;

    /**
     * Returns null when the key was absent, and assigning the result to an int, as in int h =
     * config.getAfternoonHour(), then throws NullPointerException.
     */
    public final Integer getAfternoonHour() {
        return this.afternoonHour;
    }

    public final String getContactEmailAddress() {
        return this.contactEmailAddress;
    }

    public final Integer getDeactivateCancelExpireDay() {
        return this.deactivateCancelExpireDay;
    }

    public final Integer getEveningHour() {
        return this.eveningHour;
    }

    public final Integer getEventRelatePrintMaxCount() {
        return this.eventRelatePrintMaxCount;
    }

    public final Integer getEventRelateTaskMaxCount() {
        return this.eventRelateTaskMaxCount;
    }

    public final String getFaqUrl() {
        return this.faqUrl;
    }

    public final Integer getGroupColorMaxCount() {
        return this.groupColorMaxCount;
    }

    public final Integer getGroupMemberMaxCount() {
        return this.groupMemberMaxCount;
    }

    public final Integer getGroupTagMaxCount() {
        return this.groupTagMaxCount;
    }

    public final String getHelpUrl() {
        return this.helpUrl;
    }

    public final Integer getInvitationCodeExpireHour() {
        return this.invitationCodeExpireHour;
    }

    public final Integer getMorningHour() {
        return this.morningHour;
    }

    public final Integer getPrintImageMaxCount() {
        return this.printImageMaxCount;
    }

    public final String getPrivacyPolicyUrl() {
        return this.privacyPolicyUrl;
    }

    /**
     * Returns null, not an empty string, when projectId was absent, so a test such as isEmpty
     * needs a null check first.
     */
    public final String getProjectId() {
        return this.projectId;
    }

    public final Integer getRelateColorMaxCount() {
        return this.relateColorMaxCount;
    }

    public final Integer getRelateTagMaxCount() {
        return this.relateTagMaxCount;
    }

    public final Terms getTerms() {
        return this.terms;
    }

    /**
     * Setters accept null as well, which puts the field back in the same state as a missing JSON
     * key.
     */
    public final void setAfternoonHour(Integer afternoonHour) {
        this.afternoonHour = afternoonHour;
    }

    public final void setContactEmailAddress(String contactEmailAddress) {
        this.contactEmailAddress = contactEmailAddress;
    }

    public final void setDeactivateCancelExpireDay(Integer deactivateCancelExpireDay) {
        this.deactivateCancelExpireDay = deactivateCancelExpireDay;
    }

    public final void setEveningHour(Integer eveningHour) {
        this.eveningHour = eveningHour;
    }

    public final void setEventRelatePrintMaxCount(Integer eventRelatePrintMaxCount) {
        this.eventRelatePrintMaxCount = eventRelatePrintMaxCount;
    }

    public final void setEventRelateTaskMaxCount(Integer eventRelateTaskMaxCount) {
        this.eventRelateTaskMaxCount = eventRelateTaskMaxCount;
    }

    public final void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    public final void setGroupColorMaxCount(Integer groupColorMaxCount) {
        this.groupColorMaxCount = groupColorMaxCount;
    }

    public final void setGroupMemberMaxCount(Integer groupMemberMaxCount) {
        this.groupMemberMaxCount = groupMemberMaxCount;
    }

    public final void setGroupTagMaxCount(Integer groupTagMaxCount) {
        this.groupTagMaxCount = groupTagMaxCount;
    }

    public final void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public final void setInvitationCodeExpireHour(Integer invitationCodeExpireHour) {
        this.invitationCodeExpireHour = invitationCodeExpireHour;
    }

    public final void setMorningHour(Integer morningHour) {
        this.morningHour = morningHour;
    }

    public final void setPrintImageMaxCount(Integer printImageMaxCount) {
        this.printImageMaxCount = printImageMaxCount;
    }

    public final void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public final void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public final void setRelateColorMaxCount(Integer relateColorMaxCount) {
        this.relateColorMaxCount = relateColorMaxCount;
    }

    public final void setRelateTagMaxCount(Integer relateTagMaxCount) {
        this.relateTagMaxCount = relateTagMaxCount;
    }

    /**
     * Keeps the passed Terms reference itself, so later changes to that object show through
     * getTerms.
     */
    public final void setTerms(Terms terms) {
        this.terms = terms;
    }
}
