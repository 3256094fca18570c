/*
 * Describes one suggestion entry: a title, its katakana, hiragana and romaji spellings, a category
 * and a list of detail strings, each read from the matching JSON key. The extra isHeader flag is
 * not mapped to any JSON key. All fields are mutable, and getDetail returns the stored list
 * itself, so changes made through it alter this object.
 */
package jp.co.draratia.prm.data.model.entity.apiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SuggestEventData  {
    @SerializedName("category") @Expose
    private String category;
    @SerializedName("detail") @Expose
    private ArrayList<String> detail;
    @SerializedName("hiragana") @Expose
    private String hiragana;
    private boolean isHeader;
    @SerializedName("katakana") @Expose
    private String katakana;
    @SerializedName("romaji") @Expose
    private String romaji;
    @SerializedName("title") @Expose
    private String title;

    /**
     * Every reference field starts null and isHeader starts false.
     */
    public SuggestEventData() { this(null, null, null, null, null, false, null); }

    /**
     * Arguments run title, katakana, hiragana, romaji, category, isHeader, detail; several are
     * adjacent Strings, so swapping two of them compiles but stores the wrong spelling.
     */
    public SuggestEventData(String title, String katakana, String hiragana, String romaji, String category, boolean isHeader, ArrayList<String> detail) {
        this.title = title;
        this.katakana = katakana;
        this.hiragana = hiragana;
        this.romaji = romaji;
        this.category = category;
        this.isHeader = isHeader;
        this.detail = detail;
    }

    public final String getCategory() {
        return this.category;
    }

    public final ArrayList<String> getDetail() {
        return this.detail;
    }

    public final String getHiragana() {
        return this.hiragana;
    }

    public final String getKatakana() {
        return this.katakana;
    }

    public final String getRomaji() {
        return this.romaji;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isHeader() {
        return this.isHeader;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setDetail(ArrayList<String> detail) {
        this.detail = detail;
    }

    public final void setHeader(boolean isHeader) {
        this.isHeader = isHeader;
    }

    public final void setHiragana(String hiragana) {
        this.hiragana = hiragana;
    }

    public final void setKatakana(String katakana) {
        this.katakana = katakana;
    }

    public final void setRomaji(String romaji) {
        this.romaji = romaji;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
