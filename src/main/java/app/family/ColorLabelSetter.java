package app.family;

import jp.co.draratia.prm.data.local.data.ColorLabel;
import jp.co.draratia.prm.util.GsonUtil;

import bd.l_2;

import cd.i_2;

import ld.e0_2;

import pc.t_2;

public final class ColorLabelSetter extends i_2 implements l_2 {
    public final AddFamilyFragment fragment;

    public ColorLabelSetter(AddFamilyFragment addFamilyFragment) {
        super(1);
        this.fragment = addFamilyFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ColorLabel colorLabel = (ColorLabel) obj;
        e0_2.v(colorLabel, "it");
        // The label is stored as JSON, and the same string is copied into newColor so both stay in
        // step.
        this.fragment.colorLabelJson = GsonUtil.INSTANCE.toJson(colorLabel);
        AddFamilyFragment addFamilyFragment = this.fragment;
        addFamilyFragment.newColor.setColorLabel(addFamilyFragment.colorLabelJson);
        // Unlike the label result path, this does not call enableAgreeButton.
        this.fragment.updateConnectLabel();
        return t_2.a;
    }
}
