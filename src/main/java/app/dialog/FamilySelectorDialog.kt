/*
 * Shows a pick list of member names passed in the arguments and returns the chosen ids to whoever
 * opened it. onCreate reads the names, then onViewCreated binds them to a SelectMemberAdapter and
 * wires the two bottom buttons to FamilySelectorClickListener, which reads the adapter's selection
 * when the decision button is pressed. When the adapter reports through OnEmptyListener that it is
 * empty, the dialog replaces itself with a message dialog.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.adapter.SelectMemberAdapter
import app.util.AppUtils
import androidx.core.os.bundleOf
import jp.co.draratia.prm.databinding.DialogSelectorFamilyBinding
import jp.co.osakagas.prizero.R

class FamilySelectorDialog : SimpleDialogFragment(), SelectMemberAdapter.OnEmptyListener {

    /**
     * Non-null only between onCreateView and onDestroyView, so the !! uses below depend on running
     * inside that window.
     */
    private var binding: DialogSelectorFamilyBinding? = null
    private var familyNames: ArrayList<String> = arrayListOf()
    /**
     * Assigned in onViewCreated. FamilySelectorClickListener reads it on click, and clicks can
     * only arrive after the buttons are wired in the same method.
     */
    lateinit var adapter: SelectMemberAdapter


    /**
     * The message is only built while the fragment is attached, because resources needs a context.
     * dismiss runs either way, so the empty picker always closes.
     */
    override fun onColorsEmpty() {
        if (context != null) {
            val bundle = Bundle().apply {
                putCharSequence("MESSAGE", resources.getString(R.string.member_empty))
                putString("OK", resources.getString(R.string.close))
            }
            MessageDialogFragment().apply {
                arguments = bundle
            }.show(parentFragmentManager, "")
        }
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        binding = DialogSelectorFamilyBinding.inflate(inflater, group, false)
        return binding?.root!!
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        binding!!.layoutBottomButton.tvCancel.setOnClickListener(FamilySelectorClickListener(this, 0))
        binding!!.layoutBottomButton.tvDecision.text = getString(R.string.close_down)
        binding!!.layoutBottomButton.tvDecision.setOnClickListener(FamilySelectorClickListener(this, 1))

        // The adapter gets the familyNames list that onCreate filled, which relies on onCreate
        // running before onViewCreated in the fragment lifecycle.
        adapter = SelectMemberAdapter(familyNames, false, null, this, null, 20)

        binding!!.rclFamilyList.adapter = adapter
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        arguments?.let {
            // With no arguments the list stays empty.
            familyNames = it.getStringArrayList("param1") as ArrayList<String>
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

}

/**
 * Bottom buttons of FamilySelectorDialog. Kind 0 (cancel) only closes the dialog. Kind 1
 * (decision) hands the selected member ids to the opener under "RESULT_KEY_SELECT_FAMILY"
 * (key "RESULT_KEY_SELECT_FAMILY_IDS") and closes it.
 */
class FamilySelectorClickListener(
    private val dialog: FamilySelectorDialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 1) {
            AppUtils.setFragmentResult(
                dialog,
                "RESULT_KEY_SELECT_FAMILY",
                bundleOf("RESULT_KEY_SELECT_FAMILY_IDS" to dialog.adapter.getSelectedIds())
            )
        }
        dialog.dismiss()
    }
}
