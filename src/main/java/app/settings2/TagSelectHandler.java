package app.settings2;

import jp.co.draratia.prm.data.local.data.Tag;

import ld.e0_2;

/**
 * Tapping a Tag opens the tag dialog with false and that tag. An argument that is not a Tag throws
 * ClassCastException.
 */
public final class TagSelectHandler extends cd.i_2 implements bd.l_2 {
    public final TagSettingFragment fragment;

    public TagSelectHandler(TagSettingFragment tagSettingFragment) {
        super(1);
        this.fragment = tagSettingFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Tag it = (Tag) obj;
        e0_2.v(it, "it");
        TagSettingFragment tagSettingFragment = this.fragment;
        TagSettingFragment.Companion companion = TagSettingFragment.Companion;
        tagSettingFragment.showTagDialog(false, it);
        return pc.t_2.a;
    }
}
