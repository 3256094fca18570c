package app.settings2;

import jp.co.draratia.prm.data.local.data.Tag;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tapping a Tag opens the tag dialog with false and that tag. An argument that is not a Tag throws
 * ClassCastException.
 */
public final class TagSelectHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final TagSettingFragment fragment;

    public TagSelectHandler(TagSettingFragment tagSettingFragment) {
        super(1);
        this.fragment = tagSettingFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Tag it = (Tag) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        TagSettingFragment tagSettingFragment = this.fragment;
        TagSettingFragment.Companion companion = TagSettingFragment.Companion;
        tagSettingFragment.showTagDialog(false, it);
        return kotlin.Unit.INSTANCE;
    }
}
