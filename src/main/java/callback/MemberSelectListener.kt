package callback

import jp.co.draratia.prm.data.local.data.Color

/**
 * Told which family members (Color rows) were picked in a member list; the family list opens
 * the add screen or the chosen member from it.
 */
interface MemberSelectListener {
    fun onColorItemClick(item: ArrayList<Color>)
}
