/*
 * Shows a full-screen pager of print images given as file paths, opening at a chosen page and
 * showing a running page counter. Arguments are read in onCreate, and the binding is created in
 * onCreateView. onViewCreated turns the paths into adapter items and wires up the pager, tabs and
 * close button. On a delete click, the fragment removes the item locally, reports its index to the
 * parent through a fragment result and closes once no images remain.
 */
package app.print.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.billing.TrackingService
import app.calendar3.TabTitleConfigurator
import app.dialog.FullScreenDialogFragment
import app.ui.list.PrintImageAdapter
import app.ui.list.PrintImageAdapter.OnDeleteClickListener
import app.ui.list.PrintImageAdapter.PrintItem
import app.util.AppUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import jp.co.draratia.prm.databinding.FragmentPrintlistViewBinding

class PrintListViewFragment : FullScreenDialogFragment(),
    OnDeleteClickListener {
    private lateinit var viewPrintlistAdapter: PrintImageAdapter
    private var binding: FragmentPrintlistViewBinding? = null
    private val printImages = ArrayList<PrintItem>()
    /**
     * Used when no arguments are supplied, so the pager opens on the first page.
     */
    private var startPosition: Int = DEFAULT_VALUE
    private var isEditMode: Boolean = false
    private var printPaths = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // param1 holds the image paths, param2 the start index and param3 the edit-mode flag;
            // a missing path list yields an empty pager.
            printPaths = (it.getStringArrayList("param1")?.toMutableList() ?: ArrayList()) as ArrayList<String>
            startPosition = it.getInt("param2")
            isEditMode = it.getBoolean("param3")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentPrintlistViewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.firebaseAnalytics = Firebase.analytics
        }
        val trackingService = TrackingService.instance as TrackingService
        trackingService.logScreen("print_edit_preview")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        for (pic in printPaths) {
            val printItem = PrintItem()
            printItem.filePath = pic
            printImages.add(printItem)
        }
        // Edit mode builds an adapter that hides comments in photo mode; only the other branch
        // passes this fragment as the delete listener.
        viewPrintlistAdapter = if (isEditMode)
            PrintImageAdapter(
                printImages, hideComments = true, photomode = true
            )
        else
            PrintImageAdapter(
                printImages, true, false, null, this, true
            )
        binding!!.vpPrintViewer.adapter = viewPrintlistAdapter
        binding!!.vpPrintViewer.setCurrentItem(startPosition, false)
        binding!!.vpPrintViewer.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                // Positions are zero-based, so the third of five images shows as 3 / 5.
                binding!!.tvPageNumber.setText("${position+1} / ${printImages.size}")
            }
        })
        TabLayoutMediator(binding!!.tabPrintViewer, binding!!.vpPrintViewer, TabTitleConfigurator.PRINT_LIST_VIEW).attach()
        binding!!.btnClose.setOnClickListener { dismiss() }
    }

    override fun onDeleteClick(position: Int) {
        // The reported position is the removed item's old index, which the listener for this
        // result key uses to remove the matching item from its own list.
        printImages.remove(printImages[position])
        viewPrintlistAdapter.notifyItemRemoved(position)
        val bundle = Bundle()
        bundle.putInt("PrintlistRegisterFragment.TRASH_BOX_CLICK_POSITION", position)
        AppUtils.setFragmentResult(this, "PrintlistRegisterFragment.TRASH_BOX_CLICK", bundle)
        // Dismissing after the last image is deleted leaves no empty pager on screen.
        if (printImages.size <= 0) {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held; binding!! must not be used after
        // this point.
        binding = null
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
