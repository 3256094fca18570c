package app.family;

import jp.co.draratia.prm.data.local.data.ColorLabel;
import jp.co.draratia.prm.util.GsonUtil;

import bd.l_2;

import cd.i_2;

import ld.e0_2;

import pc.t_2;

public final class ColorLabelUpdater extends i_2 implements l_2 {
    public final AddFamilyMemberSheet fragment;

    public ColorLabelUpdater(AddFamilyMemberSheet addFamilyMemberSheet) {
        super(1);
        this.fragment = addFamilyMemberSheet;
    }

    @Override
    public final Object invoke(Object obj) {
        ColorLabel colorLabel = (ColorLabel) obj;
        e0_2.v(colorLabel, "it");
        // The label is stored as JSON, and the same string is copied into newColor so both stay in
        // step.
        this.fragment.colorLabelJson = GsonUtil.INSTANCE.toJson(colorLabel);
        AddFamilyMemberSheet addFamilyMemberSheet = this.fragment;
        addFamilyMemberSheet.newColor.setColorLabel(addFamilyMemberSheet.colorLabelJson);
        // Unlike the dialog result path, this does not call enableAgreeButton.
        AddFamilyMemberSheet.updateSchoolLabel(this.fragment);
        return t_2.a;
    }
}
