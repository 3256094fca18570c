package app.family;

import android.os.Bundle;

import bd.p_2;

import cd.i_2;

import ld.e0_2;

import pc.t_2;

public final class DialogLabelResultHandler extends i_2 implements p_2 {
    public final AddFamilyMemberSheet fragment;

    public DialogLabelResultHandler(AddFamilyMemberSheet addFamilyMemberSheet) {
        super(2);
        this.fragment = addFamilyMemberSheet;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        Bundle bundle = (Bundle) obj2;
        e0_2.v(str, "s");
        e0_2.v(bundle, "bundle");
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
        return t_2.a;
    }
}
