/*
 * Handles the tag selector's clear and done buttons. Kind 0 deselects every tag in both the tag
 * adapter and the suggestion adapter and refreshes them. Any other kind collects the selected tags
 * and adds as many selected suggestions as maxTagCount leaves room for, saving each through the
 * view model. It then posts the list as a fragment result under "RESULT_KEY_SELECT_TAG" and
 * dismisses. Either adapter may be null when clearing. The done path needs the tag adapter, and
 * also the suggestion adapter when suggestions are shown.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import app.sync2.TagViewModel;
import app.ui.adapter.SelectTagAdapter;
import app.ui.adapter.SuggestTagAdapter;
import app.util.AppUtils;
import jp.co.draratia.prm.data.local.data.Tag;
import kotlin.jvm.internal.Intrinsics;

public final class TagSelectClickListener implements View.OnClickListener {
    public final int kind;
    public final TagSelectorDialog owner;

    public TagSelectClickListener(TagSelectorDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {

            case 0:

                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                // Each null adapter is skipped, so clearing works with only one list present.
                SelectTagAdapter selectTagAdapter = this.owner.tagAdapter;
                if (selectTagAdapter != null) {

                    for (Tag tag : selectTagAdapter.tags) {
                        tag.setSelected(false);
                    }
                    selectTagAdapter.notifyDataSetChanged();
                }

                SuggestTagAdapter suggestTagAdapter = this.owner.suggestAdapter;

                if (suggestTagAdapter != null) {
                    for (Tag tag2 : suggestTagAdapter.suggestedTags) {
                        tag2.setSelected(false);
                    }
                    suggestTagAdapter.notifyDataSetChanged();
                    return;

                }
                return;

            default:

                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                SelectTagAdapter selectTagAdapter2 = this.owner.tagAdapter;
                // Must be non-null by the time the Bundle is built below; a missing tag adapter
                // fails there.
                ArrayList<Tag> selectedAppTags = selectTagAdapter2 != null ? selectTagAdapter2.getSelectedTags() : null;

                if (this.owner.showSuggestions) {
                    SuggestTagAdapter suggestTagAdapter2 = this.owner.suggestAdapter;
                    ArrayList<Tag> arrayList = suggestTagAdapter2 != null ? suggestTagAdapter2.getSelectedTags() : null;
                    Intrinsics.checkNotNull(arrayList);
                    if (arrayList.size() > 0) {
                        int i2 = this.owner.maxTagCount;
                        SelectTagAdapter selectTagAdapter3 = this.owner.tagAdapter;

                        Integer countNonAddTags = selectTagAdapter3 != null ? Integer.valueOf(selectTagAdapter3.countNonAddTags()) : null;
                        Intrinsics.checkNotNull(countNonAddTags);
                        TagSelectorDialog tagSelectorDialog = this.owner;
                        // Room left is maxTagCount minus the tags already in the tag adapter, not
                        // counting its add entries; the value is also stored on the owner as
                        // remainingSlots.
                        int intValue = i2 - countNonAddTags.intValue();
                        tagSelectorDialog.remainingSlots = intValue;

                        // Takes the smaller of room left and suggestions selected: with a maximum
                        // of 10, 7 tags present and 5 suggestions, 3 are added. With room of 0 or
                        // less the count is 0 or negative and the loop adds none.
                        int size = intValue < arrayList.size() ? this.owner.remainingSlots : arrayList.size();

                        int i3 = 0;
                        while (i3 < size) {
                            Intrinsics.checkNotNull(selectedAppTags);
                            // Suggestions are taken in the order the adapter returns them, and
                            // each one added is also saved via saveTag; selections beyond the room
                            // are neither returned nor saved.
                            selectedAppTags.add(arrayList.get(i3));
                            TagViewModel tagViewModel = this.owner.viewModel;
                            Tag tag3 = arrayList.get(i3);
                            Intrinsics.checkNotNullExpressionValue(tag3, "suggestSelected[i]");
                            tagViewModel.saveTag(tag3);
                            i3++;
                        }
                    }
                }
                Bundle bundle = new Bundle();
                Intrinsics.checkNotNull(selectedAppTags);
                // The list goes in as a Serializable under "RESULT_KEY_SELECT_TAG_LIST"; the
                // caller reads it from the bundle posted under "RESULT_KEY_SELECT_TAG".
                bundle.putSerializable("RESULT_KEY_SELECT_TAG_LIST", selectedAppTags);
                AppUtils.setFragmentResult(this.owner, "RESULT_KEY_SELECT_TAG", bundle);
                this.owner.dismiss();
                return;

        }
    }


}
