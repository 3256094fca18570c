/*
 * Handles the two buttons of AddTagDialogFragment. Cancel only dismisses the dialog. Any other
 * action trims the entered name and either sends it to the parent as a fragment result or, when
 * the name is blank, shows an error alert and leaves the dialog open.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import jp.co.draratia.prm.util.showAlertDialog
import jp.co.osakagas.prizero.R

// ダイアログクリックリスナークラス
class TagDialogClickListener(private val dialog: AddTagDialogFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Only ACTION_CANCEL is matched, so every other value, not just ACTION_OK, runs the add
        // branch.
        when (action) {
            ACTION_CANCEL -> {
                dialog.dismiss()
            }
            else -> {
                val tagName = dialog.binding!!.edtTagName.text.toString().trim()

                if (tagName.isNotEmpty()) {
                    // Create a result bundle
                    val bundle = Bundle().apply {
                        putString("RESULT_KEY_TAG_ENTRY_TAG", tagName)
                    }

                    // The result goes to the FragmentManager that showed the dialog;
                    // TagSelectorDialog shows it on its childFragmentManager and listens there for
                    // this key.
                    dialog.setFragmentResult("RESULT_KEY_TAG_ENTRY", bundle)

                    dialog.dismiss()
                } else {
                    showAlertDialog(dialog.context,
                            dialog.childFragmentManager,
                            dialog.getString(R.string.base_dialog_title),
                            dialog.getString(R.string.fun_20_error_tag_name_empty),
                            dialog.getString(R.string.close)
                    )
                }
            }
        }
    }

    companion object {
        /** 追加ボタンをタップしたときに返す定数。 */
        const val ACTION_OK = 1

        /** キャンセルタップしたときに返す定数。 */
        const val ACTION_CANCEL = 0
    }

}
