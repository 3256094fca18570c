/*
 * Receives the label that ConnectFragment posts under RESULT_CONNECT and toggles it on an
 * AddFamilyFragment. The JSON under RESULT_CONNECT_LABEL goes into colorLabelJson unless it
 * matches the current value exactly, in which case the field becomes null.
 */
package app.family;

import android.os.Bundle;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class LabelResultHandler extends Lambda<Unit> implements Function2<String, Bundle, Unit> {
    public final AddFamilyFragment fragment;

    public LabelResultHandler(AddFamilyFragment addFamilyFragment) {
        super(2);
        this.fragment = addFamilyFragment;
    }

    @Override
    public final Unit invoke(String str, Bundle bundle) {
        Intrinsics.checkNotNullParameter(str, "s");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        String str3 = bundle.getString("RESULT_CONNECT_LABEL");
        if (str3 == null) {
            str3 = "";
        }
        AddFamilyFragment addFamilyFragment = this.fragment;
        // Choosing the label that is already set clears it
        if (kotlin.text.StringsKt.equals(addFamilyFragment.colorLabelJson, str3, false)) {
            addFamilyFragment.colorLabelJson = null;
        } else {
            addFamilyFragment.colorLabelJson = str3;
        }
        // The display is refreshed and enableAgreeButton runs for both outcomes, so clearing a
        // label also counts as a change.
        this.fragment.updateConnectLabel();
        this.fragment.enableAgreeButton();
        return Unit.INSTANCE;
    }
}
