package app.comparator

import app.settings2.ShareMemberFragment
import jp.co.draratia.prm.data.local.data.GroupUser

/**
 * Member order of the share-member list. Kind 1 puts the fragment's signed-in user first and
 * keeps the order of the others (the sort is stable); MemberAdapter treats row 0 as that user's.
 */
class EventComparator(private val fragment: ShareMemberFragment, private val kind: Int) :
    Comparator<GroupUser> {
    override fun compare(first: GroupUser, second: GroupUser): Int {
        if (kind != 1) return 0
        val userId = fragment.userData.userId
        val firstIsUser = first.userId == userId
        val secondIsUser = second.userId == userId
        return when {
            firstIsUser == secondIsUser -> 0
            firstIsUser -> -1
            else -> 1
        }
    }
}
