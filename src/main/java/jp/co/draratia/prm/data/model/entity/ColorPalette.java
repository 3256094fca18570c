/*
 * Mutable holder for one palette entry: a color code string, three int values for drawable, radio
 * button and face color, and selected and disabled flags. Every constructor ends in the
 * no-argument one, so colorCode starts as an empty string and isDisable starts false; only
 * setDisable changes it.
 */
package jp.co.draratia.prm.data.model.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ColorPalette {
    private String colorCode;
    private int colorDrawable;
    private int faceColor;
    private boolean isDisable;
    private boolean isSelected;
    private int radioButtonColor;

    public ColorPalette() {
        this.colorCode = "";
    }

    public ColorPalette(int id, int colorDrawable, int radioButtonColor, int faceColor, boolean isSelected) {
        // Chaining to the no-argument constructor is what sets colorCode to an empty string
        // instead of leaving it null.
        this();
        this.colorDrawable = colorDrawable;
        this.radioButtonColor = radioButtonColor;
        this.faceColor = faceColor;
        this.isSelected = isSelected;
    }

    // Bit 0x10 of defaultsMask means isSelected falls back to false
    public ColorPalette(int id, int colorDrawable, int radioButtonColor, int faceColor, boolean isSelected, int defaultsMask, DefaultConstructorMarker marker) {
        // Only bit 0x10 is tested. With defaultsMask 16 and isSelected true, the entry starts
        // unselected. With defaultsMask 0, it keeps true. Other bits and the marker are not read.
        this(id, colorDrawable, radioButtonColor, faceColor, (defaultsMask & 16) != 0 ? false : isSelected);
    }

    public final String getColorCode() {
        return this.colorCode;
    }

    public final int getColorDrawable() {
        return this.colorDrawable;
    }

    public final int getFaceColor() {
        return this.faceColor;
    }

    public final int getRadioButtonColor() {
        return this.radioButtonColor;
    }

    public final boolean isDisable() {
        return this.isDisable;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public final void setColorDrawable(int colorDrawable) {
        this.colorDrawable = colorDrawable;
    }

    public final void setDisable(boolean isDisable) {
        this.isDisable = isDisable;
    }

    public final void setFaceColor(int faceColor) {
        this.faceColor = faceColor;
    }

    public final void setRadioButtonColor(int radioButtonColor) {
        this.radioButtonColor = radioButtonColor;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
