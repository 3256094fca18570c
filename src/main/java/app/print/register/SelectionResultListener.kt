/*
 * Applies a colour or tag filter chosen elsewhere to a PrintListFragment. caseIndex 0 reads colour
 * ids and any other value reads a tag list; both paths then refresh the sort button and sections.
 */
package app.print.register

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import jp.co.draratia.prm.data.local.data.Tag
import java.util.ArrayList

class SelectionResultListener(
    private val owner: PrintListFragment,
    private val caseIndex: Int
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (caseIndex) {
            0 -> {
                val selectedColorIds: ArrayList<String>? = bundle.getStringArrayList(
                    "RESULT_KEY_SELECT_FAMILY_IDS"
                )
                // A null colour id list leaves the current selection unchanged, while the button
                // and sections are still redrawn.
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
                // The new tag list fully replaces the old selection.
                owner.selectedTags.clear()
                owner.selectedTags.addAll(list)
                owner.updateTagSortButton()
                owner.refreshSections()
            }
        }
    }
}
