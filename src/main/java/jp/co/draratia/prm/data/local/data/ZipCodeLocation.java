/*
 * Holds a prefecture and a locality, which Gson maps under the keys prefecture and locality; the
 * class is not a Realm object. Both fields are nullable strings that are stored without checks.
 */
package jp.co.draratia.prm.data.local.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ZipCodeLocation
{
    @SerializedName("prefecture")
    @Expose
    private String prefecture;
    @SerializedName("locality")
    @Expose
    private String locality;

    public ZipCodeLocation()
    {
        // Mask 3 sets both bits, so both fields start as null; Gson can create instances through
        // this constructor.
        this(null, null, 3, null);
    }

    public ZipCodeLocation(String prefecture, String locality)
    {
        this.prefecture = prefecture;
        this.locality = locality;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with null.
    public ZipCodeLocation(String prefecture, String locality, int mask, DefaultConstructorMarker marker)
    {
        // Bit 0x1 nulls prefecture and bit 0x2 nulls locality; the marker is never read.
        this((mask & 1) != 0 ? null : prefecture, (mask & 2) != 0 ? null : locality);
    }

    public final String getLocality()
    {
        return this.locality;
    }

    public final String getPrefecture()
    {
        return this.prefecture;
    }

    public final void setLocality(String string)
    {
        this.locality = string;
    }

    public final void setPrefecture(String string)
    {
        this.prefecture = string;
    }
}
