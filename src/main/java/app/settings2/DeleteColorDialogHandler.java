/*
 * Function called with a Tag that asks for confirmation before deleting it on TagSettingFragment.
 * It first stores the tag in the fragment's selectedTag, then builds a MessageDialogFragment whose
 * message includes the tag's name and keeps it in the fragment's confirmDialog. Finally it shows
 * that dialog through the activity's support FragmentManager.
 */
package app.settings2;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.dialog.MessageDialogFragment;

import jp.co.draratia.prm.data.local.data.Tag;
import jp.co.osakagas.prizero.R;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteColorDialogHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Tag, kotlin.Unit> {
    public final TagSettingFragment fragment;

    public DeleteColorDialogHandler(TagSettingFragment tagSettingFragment) {
        super(1);
        this.fragment = tagSettingFragment;
    }

    @Override
    public final kotlin.Unit invoke(Tag tag) {
        Intrinsics.checkNotNullParameter(tag, "it");
        TagSettingFragment tagSettingFragment = this.fragment;
        // Stored first, so selectedTag is set even when there is no activity and no dialog is
        // shown.
        tagSettingFragment.selectedTag = tag;
        FragmentActivity act = tagSettingFragment.getActivity();
        // Without an activity the dialog is not rebuilt, so confirmDialog keeps its previous
        // value, and the block below shows that earlier dialog if it is non-null.
        if (act != null) {
            MessageDialogFragment.MessageDialogBuilder messageDialogBuilder = new MessageDialogFragment.MessageDialogBuilder(act);
            messageDialogBuilder.title(R.string.confirm_dialog_title);
            messageDialogBuilder.message(act.getString(R.string.base_039_message_for_delete_confirm_empty, tag.getName()));
            // The OK button is labelled with the delete string and the cancel button with the
            // standard dialog cancel string.
            messageDialogBuilder.okText(R.string.delete);
            messageDialogBuilder.cancelText(R.string.base_dialog_btn_cancel);
            tagSettingFragment.confirmDialog = messageDialogBuilder.build();
        }
        FragmentActivity act2 = tagSettingFragment.getActivity();
        if (act2 != null) {
            FragmentManager supportFragmentManager = act2.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                DialogFragment confirmDialog = tagSettingFragment.confirmDialog;
                if (confirmDialog != null) {
                    // The delete action is used as the fragment tag.
                    confirmDialog.show(supportFragmentManager, tagSettingFragment.getDELETE_TAG_EVENTS_ACTION());
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
