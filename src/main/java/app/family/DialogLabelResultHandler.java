package app.family;

import android.os.Bundle;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class DialogLabelResultHandler extends Lambda implements Function2 {
    public final AddFamilyMemberSheet fragment;

    public DialogLabelResultHandler(AddFamilyMemberSheet addFamilyMemberSheet) {
        super(2);
        this.fragment = addFamilyMemberSheet;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        Bundle bundle = (Bundle) obj2;
        Intrinsics.checkNotNullParameter(str, "s");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // A missing label becomes the empty string, so the comparison below never gets a null
        // value.
        String str3 = bundle.getString("RESULT_CONNECT_DIALOG_LABEL");
        if (str3 == null) {
            str3 = "";
        }
        AddFamilyMemberSheet addFamilyMemberSheet = this.fragment;
        // Choosing the label that is already set clears it
        if (jd.p_2.n0(addFamilyMemberSheet.colorLabelJson, str3, false)) {
            addFamilyMemberSheet.colorLabelJson = null;
        } else {
            addFamilyMemberSheet.colorLabelJson = str3;
        }
        // The school label and agree button are refreshed after both the set and the clear path.
        AddFamilyMemberSheet.updateSchoolLabel(this.fragment);
        this.fragment.enableAgreeButton();
        return Unit.INSTANCE;
    }
}
