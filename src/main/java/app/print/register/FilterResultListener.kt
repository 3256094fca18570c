/*
 * Applies a filter chosen on another screen to a PrintSelectFragment, with caseIndex deciding
 * which result it reads: 0 takes colour ids, and any other value takes tags.
 */
package app.print.register

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import jp.co.draratia.prm.data.local.data.Tag
import java.util.ArrayList

class FilterResultListener(
    private val owner: PrintSelectFragment,
    private val caseIndex: Int
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (caseIndex) {
            0 -> {
                val selectedColorIds: ArrayList<String>? = bundle.getStringArrayList(
                    "RESULT_KEY_SELECT_FAMILY_IDS"
                )
                // When the result holds no colour id list, the previous selection stays, yet the
                // button and sections below are still refreshed.
                if (selectedColorIds != null) {
                    owner.selectedColorIds.clear()
                    owner.selectedColorIds.addAll(selectedColorIds)
                }
                owner.updateColorSortButton()
                owner.refreshSections()
            }
            else -> {
                val list: List<Tag> = bundle.getSerializable(
                    "RESULT_KEY_SELECT_TAG_LIST"
                ) as ArrayList<Tag>
                // Clearing first makes the returned list replace the selection rather than add to
                // it.
                owner.selectedTags.clear()
                owner.selectedTags.addAll(list)
                owner.updateTagSortButton()
                owner.refreshSections()
            }
        }
    }
}
