/*
 * Handles a long press on a date-of-birth field by offering to delete the birthday through a
 * confirmation dialog, for one of four screens chosen by kind. kind 0 expects owner to be an
 * AddFamilyMemberSheet, 1 an AddFamilyFragment, 2 a SettingProfileFragment, and any other value a
 * GuestStartFragment; owner is cast to that type, so a mismatched pair throws ClassCastException.
 * Each branch passes a tag read from the owner to the dialog.
 */
package app.family

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.guest.GuestStartFragment
import app.settings.profile.SettingProfileFragment
import jp.co.draratia.prm.util.showConfirmDialog
import jp.co.osakagas.prizero.R

/**
 * owner and kind must be chosen together, because kind alone decides which cast is applied to
 * owner.
 */
class ClearBirthdayLongClickListener(
    val owner: Fragment,
    val kind: Int
) : View.OnLongClickListener {
    /**
     * Always returns true, so the long press is consumed even when the field is empty or
     * whitespace-only and no dialog appears.
     */
    override fun onLongClick(v: View): Boolean {
        return when (kind) {
            0 -> {
                val dialog: AddFamilyMemberSheet = this.owner as AddFamilyMemberSheet
                val i: Int = AddFamilyMemberSheet.REQUEST_NONE
                if (!dialog.requireView().findViewById<EditText>(R.id.txtDateOfBirth).getText().toString().isBlank()) {
                    val context = dialog.context
                    val childFragmentManager = dialog.childFragmentManager
                    // The sheet is the only case that uses the shared showConfirmDialog helper
                    // with resource ids and its own child fragment manager. The other branches
                    // resolve the strings first and call the owner's showMessageDialog.
                    showConfirmDialog(context,
                        childFragmentManager,
                        R.string.confirm_dialog_title,
                        R.string.fun_01_04_confirm_delete_birthday,
                        R.string.delete,
                        R.string.btn_no,
                        dialog.deleteBirthdayTag)
                }
                return true
            }
            1 -> {
                val fragment: AddFamilyFragment = this.owner as AddFamilyFragment
                val i: Int = AddFamilyFragment.DEFAULT_INDEX
                if (!fragment.requireView().findViewById<EditText>(R.id.txtDateOfBirth).getText().toString().isBlank()) {
                    fragment.showMessageDialog(
                        fragment.getString(R.string.confirm_dialog_title),
                        fragment.getString(R.string.fun_01_04_confirm_delete_birthday),
                        fragment.getString(R.string.delete),
                        fragment.getString(R.string.btn_no),
                        fragment.birthdayTag)
                }
                return true
            }
            2 -> {
                val fragment: SettingProfileFragment = this.owner as SettingProfileFragment
                val i: Int = SettingProfileFragment.zeroValue
                // Reads the field through the fragment's view binding, and binding!! throws if
                // that binding is null.
                if (!fragment.binding!!.txtDateOfBirth.getText().toString().isBlank()) {
                    fragment.showMessageDialog(
                        fragment.getString(R.string.confirm_dialog_title),
                        fragment.getString(R.string.fun_01_04_confirm_delete_birthday),
                        fragment.getString(R.string.delete),
                        fragment.getString(R.string.btn_no),
                        fragment.deleteBirthdayTag)
                }
                return true
            }
            else -> {
                // Reached for every kind other than 0, 1 and 2, such as 3 or -1.
                val fragment2: GuestStartFragment = this.owner as GuestStartFragment
                val i: Int = GuestStartFragment.defaultFlag
                if (!fragment2.binding!!.txtDateOfBirth.getText().toString().isBlank()) {
                    fragment2.showMessageDialog(
                        fragment2.getString(R.string.confirm_dialog_title),
                        fragment2.getString(R.string.fun_01_04_confirm_delete_birthday),
                        fragment2.getString(R.string.delete),
                        fragment2.getString(R.string.btn_no),
                        fragment2.birthdayDeleteTag)
                }
                return true
            }
        }
    }

}
