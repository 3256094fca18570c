/*
 * Receives a label picked in a dialog as a fragment result and toggles it on an
 * AddFamilyMemberSheet. The JSON under RESULT_CONNECT_DIALOG_LABEL replaces colorLabelJson, or
 * clears the field when it matches exactly. Then updateSchoolLabel and enableAgreeButton run in
 * either case.
 */
package app.family;

import android.os.Bundle;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class DialogLabelResultHandler extends Lambda<Unit> implements Function2<String, Bundle, Unit> {
    public final AddFamilyMemberSheet fragment;

    public DialogLabelResultHandler(AddFamilyMemberSheet addFamilyMemberSheet) {
        super(2);
        this.fragment = addFamilyMemberSheet;
    }

    @Override
    public final Unit invoke(String str, Bundle bundle) {
        Intrinsics.checkNotNullParameter(str, "s");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // A missing entry becomes an empty string and is compared like any other value. Example:
        // with the current label null, picking "X" stores "X"; with the current label "X", picking
        // "X" again stores null.
        String str3 = bundle.getString("RESULT_CONNECT_DIALOG_LABEL");
        if (str3 == null) {
            str3 = "";
        }
        AddFamilyMemberSheet addFamilyMemberSheet = this.fragment;
        // Choosing the label that is already set clears it
        if (kotlin.text.StringsKt.equals(addFamilyMemberSheet.colorLabelJson, str3, false)) {
            addFamilyMemberSheet.colorLabelJson = null;
        } else {
            addFamilyMemberSheet.colorLabelJson = str3;
        }
        this.fragment.updateSchoolLabel(this.fragment);
        this.fragment.enableAgreeButton();
        return Unit.INSTANCE;
    }
}
