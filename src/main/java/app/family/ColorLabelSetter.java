/*
 * Takes a chosen ColorLabel for an AddFamilyFragment and serializes it to JSON. It stores that
 * JSON in colorLabelJson, then hands the same string to newColor.setColorLabel, and then calls
 * updateConnectLabel to refresh the display. The field is written first because the next step
 * reads it back. A null label throws before anything changes.
 */
package app.family;

import jp.co.draratia.prm.data.local.data.ColorLabel;
import jp.co.draratia.prm.util.GsonUtil;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ColorLabelSetter extends Lambda<Unit> implements Function1<ColorLabel, Unit> {
    public final AddFamilyFragment fragment;

    public ColorLabelSetter(AddFamilyFragment addFamilyFragment) {
        super(1);
        this.fragment = addFamilyFragment;
    }

    @Override
    public final Unit invoke(ColorLabel colorLabel) {
        Intrinsics.checkNotNullParameter(colorLabel, "it");
        this.fragment.colorLabelJson = GsonUtil.INSTANCE.toJson(colorLabel);
        AddFamilyFragment addFamilyFragment = this.fragment;
        addFamilyFragment.newColor.setColorLabel(addFamilyFragment.colorLabelJson);
        this.fragment.updateConnectLabel();
        return Unit.INSTANCE;
    }
}
