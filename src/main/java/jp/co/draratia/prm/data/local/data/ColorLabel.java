/*
 * Holds three JSON-mapped text values, name, age and grade, each exposed to Gson under that key,
 * with plain getters, setters and a masked constructor for default nulls.
 */
package jp.co.draratia.prm.data.local.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ColorLabel {
    @Expose
    @SerializedName("age")
    private String age;
    @Expose
    @SerializedName("grade")
    private String grade;
    @Expose
    @SerializedName("name")
    private String name;

    public final String getAge() {
        return this.age;
    }

    public final String getGrade() {
        return this.grade;
    }

    public final String getName() {
        return this.name;
    }

    public final void setAge(String age) {
        this.age = age;
    }

    public final void setGrade(String grade) {
        this.grade = grade;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Arguments come in the order name, age, grade, which differs from the order the fields are
     * declared.
     */
    public ColorLabel(String name, String age, String grade) {
        this.name = name;
        this.age = age;
        this.grade = grade;
    }

    // Each bit set in mask replaces the matching argument with null.
    public ColorLabel(String name, String age, String grade, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : age, (mask & 4) != 0 ? null : grade);
    }

    /**
     * Mask 7 sets all three bits, so every field starts null.
     */
    public ColorLabel() {
        this(null, null, null, 7, null);
    }
}
