/*
 * Holds two start/end pairs, one for "pdf" and one for "calendar", read from JSON as boxed Long
 * values. Any of the four may be null when its key is missing, and unboxing such a null into a
 * long throws a NullPointerException.
 */
package jp.co.draratia.prm.data.model.entity.apiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PremiumCampaignResponse  {
    @SerializedName("calendarEnd") @Expose
    private Long calendarEnd;
    @SerializedName("calendarStart") @Expose
    private Long calendarStart;
    @SerializedName("pdfEnd") @Expose
    private Long pdfEnd;
    @SerializedName("pdfStart") @Expose
    private Long pdfStart;

    /**
     * All four bounds start null.
     */
    public PremiumCampaignResponse() { this(null, null, null, null); }

    /**
     * Argument order is pdfStart, pdfEnd, calendarStart, calendarEnd, which differs from the field
     * order above; passing positional values in field order would swap the pdf and calendar
     * ranges.
     */
    public PremiumCampaignResponse(Long pdfStart, Long pdfEnd, Long calendarStart, Long calendarEnd) {
        this.pdfStart = pdfStart;
        this.pdfEnd = pdfEnd;
        this.calendarStart = calendarStart;
        this.calendarEnd = calendarEnd;
    }

    public final Long getCalendarEnd() {
        return this.calendarEnd;
    }

    public final Long getCalendarStart() {
        return this.calendarStart;
    }

    public final Long getPdfEnd() {
        return this.pdfEnd;
    }

    public final Long getPdfStart() {
        return this.pdfStart;
    }

    public final void setCalendarEnd(Long calendarEnd) {
        this.calendarEnd = calendarEnd;
    }

    public final void setCalendarStart(Long calendarStart) {
        this.calendarStart = calendarStart;
    }

    public final void setPdfEnd(Long pdfEnd) {
        this.pdfEnd = pdfEnd;
    }

    public final void setPdfStart(Long pdfStart) {
        this.pdfStart = pdfStart;
    }
}
