/*
 * Carries the app version, "exp" and minimum OS version strings read from JSON. Every value stays
 * a raw string; no parsing or comparison happens here. Each field uses @Expose, so a Gson set to
 * require that annotation still reads all three.
 */
package jp.co.draratia.prm.data.model.entity.apiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LatestAppVersionResponse  {
    @SerializedName("app_version") @Expose
    private String app_version;
    @SerializedName("exp") @Expose
    private String exp;
    @SerializedName("min_os_version") @Expose
    private String min_os_version;

    /**
     * Leaves all three values null, which is also what a caller sees for any key absent from the
     * JSON.
     */
    public LatestAppVersionResponse() { this(null, null, null); }

    /**
     * Arguments map in order to app_version, exp and min_os_version.
     */
    public LatestAppVersionResponse(String appVersion, String exp, String minOsVersion) {
        this.app_version = appVersion;
        this.exp = exp;
        this.min_os_version = minOsVersion;
    }

    public final String getApp_version() {
        return this.app_version;
    }

    public final String getExp() {
        return this.exp;
    }

    public final String getMin_os_version() {
        return this.min_os_version;
    }

    public final void setApp_version(String appVersion) {
        this.app_version = appVersion;
    }

    public final void setExp(String exp) {
        this.exp = exp;
    }

    public final void setMin_os_version(String minOsVersion) {
        this.min_os_version = minOsVersion;
    }
}
