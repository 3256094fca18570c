/*
 * Function given to TagSettingFragment that receives the chosen Tag, rejects a null one through
 * checkNotNullParameter, and returns Unit after asking the fragment to show its tag dialog.
 */
package app.settings2;

import jp.co.draratia.prm.data.local.data.Tag;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tapping a Tag opens the tag dialog with false and that tag.
 */
public final class TagSelectHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Tag, kotlin.Unit> {
    public final TagSettingFragment fragment;

    public TagSelectHandler(TagSettingFragment tagSettingFragment) {
        super(1);
        this.fragment = tagSettingFragment;
    }

    @Override
    public final kotlin.Unit invoke(Tag it) {
        Intrinsics.checkNotNullParameter(it, "it");
        TagSettingFragment tagSettingFragment = this.fragment;
        tagSettingFragment.showTagDialog(false, it);
        return kotlin.Unit.INSTANCE;
    }
}
