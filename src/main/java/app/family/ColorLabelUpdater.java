/*
 * Takes a chosen ColorLabel for an AddFamilyMemberSheet and serializes it to JSON once. It keeps
 * the JSON in colorLabelJson, passes it on to newColor.setColorLabel, and then calls
 * updateSchoolLabel with the sheet itself as argument. Unlike DialogLabelResultHandler it never
 * clears the label, and a null label throws before any field changes.
 */
package app.family;

import jp.co.draratia.prm.data.local.data.ColorLabel;
import jp.co.draratia.prm.util.GsonUtil;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ColorLabelUpdater extends Lambda<Unit> implements Function1<ColorLabel, Unit> {
    public final AddFamilyMemberSheet fragment;

    public ColorLabelUpdater(AddFamilyMemberSheet addFamilyMemberSheet) {
        super(1);
        this.fragment = addFamilyMemberSheet;
    }

    @Override
    public final Unit invoke(ColorLabel colorLabel) {
        Intrinsics.checkNotNullParameter(colorLabel, "it");
        this.fragment.colorLabelJson = GsonUtil.INSTANCE.toJson(colorLabel);
        AddFamilyMemberSheet addFamilyMemberSheet = this.fragment;
        addFamilyMemberSheet.newColor.setColorLabel(addFamilyMemberSheet.colorLabelJson);
        this.fragment.updateSchoolLabel(this.fragment);
        return Unit.INSTANCE;
    }
}
