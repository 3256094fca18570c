/*
 * Handles a tap on a member item. The add item only calls onAddMember. A selected member is
 * deselected and reported through onMemberRemoved. An unselected one is selected, directly when
 * there is no listener, or otherwise when the rule below allows it, else onDone is called.
 * Selected items are then redrawn.
 */
package app.ui.adapter

import android.view.View

/**
 * 追加、選択解除、選択を切り替える
 */
class ColorItemClickListener(var colorItem:SelectMemberAdapter.MemberViewHolder,var listener: SelectMemberAdapter.OnMemberActionListener?,var selectable : Boolean):
        View.OnClickListener {
    override fun onClick(view: View) {
        if (colorItem.member.isAddItem) {
            listener?.onAddMember()
        } else {
            if (colorItem.member.isSelected) {
                // 選択解除
                colorItem.member.isSelected = false
                listener?.onMemberRemoved(colorItem.member.colorId!!)
            } else if(listener==null) {
                colorItem.member.isSelected = true
            }else {
                // 選択数が5未満、または選択可能な場合のみ選択
                if((colorItem.bindingAdapter as SelectMemberAdapter).getSelectedIds().size < 5 && !selectable || selectable) {
                    colorItem.member.isSelected = true
                    listener!!.onMemberRemoved(colorItem.member.colorId!!)
                }else{
                    listener?.onDone()
                }
            }
            colorItem.bindState()
        }
    }
}
