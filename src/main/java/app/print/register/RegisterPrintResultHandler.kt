/*
 * Feeds picker results and child-fragment results back into a RegisterPrintFragment, changing its
 * image list, tags or memo. Every branch that changes the owner's data ends with
 * updateSaveButtonState, so the save button follows each change.
 */
package app.print.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import app.ui.list.PrintImageAdapter
import jp.co.draratia.prm.data.local.data.Tag
import jp.co.draratia.prm.ui.activity.EventActivity

/**
 * RegisterPrintFragment のフラグメント結果とアクティビティ結果を処理する。
 * フラグメント結果の種類は caseIndex で振り分ける。
 */
class RegisterPrintResultHandler(
    private val owner: RegisterPrintFragment,
    private val caseIndex: Int
) : FragmentResultListener, ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(activityResult: ActivityResult) {
        val data: Intent? = activityResult.data
        // A result with no Intent is ignored entirely, whatever its result code.
        if (data != null) {
            if (activityResult.resultCode == Activity.RESULT_CANCELED) {
                // The fragment is dismissed first; the SHOW_SCREEN extra then picks a follow-up
                // screen in EventActivity, and any other value just closes.
                owner.dismiss()
                when (data.getStringExtra("SHOW_SCREEN")) {
                    "SHOW_GUEST_START" -> (owner.requireActivity() as EventActivity).popBackStackAndShowGuestStart()
                    "SHOW_PREMIUM" -> (owner.requireActivity() as EventActivity).popBackStackAndShowPremium()
                }
            } else {
                val imagePaths = data.getStringArrayListExtra("PRINT_DATA_IMAGE")
                if (imagePaths != null) {
                    for (path in imagePaths) {
                        val printItem = PrintImageAdapter.PrintItem()
                        printItem.filePath = path
                        // detail holds the image id, which the delete branch later collects into
                        // removedImageIds.
                        printItem.detail = owner.getImageIdFromPath(path)
                        owner.printImages.add(printItem)
                    }
                }
                // A full refresh is used because any number of items may have been appended at the
                // end.
                owner.viewPrintlistAdapter.notifyDataSetChanged()
                owner.updatePrintListVisibility()
                owner.updateSaveButtonState()
            }
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (caseIndex) {
            0 -> {
                // Uses the same key that PrintListViewFragment.onDeleteClick sets. There the index
                // is taken before its own item is removed, so it also indexes printImages here.
                val position = bundle.getInt("PrintlistRegisterFragment.TRASH_BOX_CLICK_POSITION")
                val printItem = owner.printImages[position]
                // The image id is recorded before the item leaves printImages.
                owner.removedImageIds.add(printItem.detail)
                owner.printImages.remove(printItem)
                // Notifying with the same index keeps the adapter's positions in step with
                // printImages.
                owner.viewPrintlistAdapter.notifyItemRemoved(position)
                owner.updatePrintListVisibility()
                owner.updateSaveButtonState()
            }
            1 -> {
                // The returned tags replace the current selection rather than being merged into
                // it.
                val list = bundle.getSerializable("RESULT_KEY_SELECT_TAG_LIST") as ArrayList<Tag>
                owner.selectedTags.clear()
                owner.selectedTags.addAll(list)
                owner.updateTagListVisibility()
                owner.updateSaveButtonState()
            }
            else -> {
                val memo = bundle.getString("RESULT_KEY_MEMO_INPUT_TEXT")
                // A missing memo clears the field instead of keeping the old text.
                owner.binding!!.tvMemo.setText(memo ?: "")
                owner.updateSaveButtonState()
            }
        }
    }
}
