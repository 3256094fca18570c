/*
 * Lets the user review and edit a set of photos before printing: the paths given to newInstance
 * are decoded into bitmaps shown one per page in a ViewPager, with a parallel map of Adjuster
 * values keyed by page index. Toolbar taps open the adjust, text or brush editor for the current
 * page, or rotate it in place. Editors hand back the changed bitmap through the "EDIT_DONE"
 * fragment result, which replaces that page. Deleting a page asks for confirmation first. Saving
 * writes every bitmap to a new JPEG and returns the paths to the host activity before finishing
 * it.
 */
package app.fragment.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adapter.PhotoEditAdapter
import app.calendar.ui.DebouncedClickListener
import app.dialog.MessageDialogFragment
import app.navigation.FragmentNavigator
import callback.EventCallback
import app.ui.base.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import jp.co.draratia.prm.data.model.entity.Adjuster
import jp.co.draratia.prm.databinding.FragmentEditPhotoBinding
import app.billing.TrackingService
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.FileUtil
import jp.co.draratia.prm.util.beGone
import jp.co.draratia.prm.util.handleConvertId
import jp.co.draratia.prm.util.isJUnitTest
import jp.co.draratia.prm.util.loadBitmapFromFile
import jp.co.draratia.prm.util.rotateBitmap
import jp.co.osakagas.prizero.R
import java.io.File
import ulid.Ulid

/**
 * A simple [Fragment] subclass.
 * Use the [EditPhotoFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class EditPhotoFragment : BaseFragment(), EventCallback,
    DebouncedClickListener.OnDebouncedClickListener {

    private var binding: FragmentEditPhotoBinding? = null
    private var adapter: PhotoEditAdapter? = null
    /**
     * Page picked for deletion in onEvent, held until the confirmation dialog answers in onResult.
     */
    private var pendingDeletePosition = 0
    /**
     * Read from the arguments in onViewInitialized; when true, back cancels and finishes the host
     * activity instead of staying in the fragment flow.
     */
    private var callShared = false

    companion object Factory {
        /**
         * The keys put here are the ones onViewInitialized reads back; showMessage makes the
         * screen open with the max-size notice dialog.
         */
        fun newInstance(listPhotoEdit: ArrayList<String>, showMessage: Boolean, callShared: Boolean) =
            EditPhotoFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList("list_file_edit", listPhotoEdit)
                    putBoolean("KEY_SHOW_ALERT", showMessage)
                    putBoolean("KEY_CALL_SHARED", callShared)
                }
            }
    }

    private val rotateLeftDegrees = -90f
    private val rotateRightDegrees = 90f
    /**
     * Index i is page i of the ViewPager and key i in adjusters; edits and deletions keep the two
     * aligned.
     */
    private val bitmaps = ArrayList<Bitmap>()
    private var filePaths = arrayListOf<String>()
    /**
     * Last slider values per page, sent to PhotoAdjustFragment so its sliders reopen where the
     * user left them.
     */
    private val adjusters = hashMapOf<Int, Adjuster>()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_edit_photo
    }

    override fun onViewInitialized() {
        // Cleared first so that running this again does not append the same photos a second time.
        bitmaps.clear()
        val args = arguments
        if (args != null) {
            filePaths = args.getStringArrayList("list_file_edit") ?: arrayListOf()
            if (isJUnitTest()) {
                filePaths.add("//android_asset/prm/device-1.png")
            }
            if (filePaths.isNotEmpty()) {
                for (path in filePaths) {
                    val bitmap = path.loadBitmapFromFile()
                    bitmaps.add(bitmap)
                }
            }
            callShared = args.getBoolean("KEY_CALL_SHARED")
            val showAlertMessage = args.getBoolean("KEY_SHOW_ALERT")
            if (showAlertMessage) {
                val context = requireContext()
                val bundle = Bundle()
                bundle.putString("TITLE", getString(R.string.confirm_dialog_title))
                bundle.putCharSequence("MESSAGE", getString(R.string.fun_04_02_max_size_error_message))
                bundle.putString("OK", context.getString(R.string.btn_ok))
                val dialog = MessageDialogFragment()
                dialog.arguments = bundle
                dialog.show(childFragmentManager, "")
            }
        }
        // Every page starts at brightness 200 and contrast 10, the values PhotoAdjustFragment
        // treats as no change.
        for (i in bitmaps.indices) {
            adjusters[i] = Adjuster(200, 10)
        }
        adapter = PhotoEditAdapter(bitmaps, this)
        binding!!.vpListEditPhoto.adapter = adapter
        TabLayoutMediator(binding!!.tabListEditPhoto, binding!!.vpListEditPhoto) { _, _ ->
        }.attach()

        // Page dots are hidden when there is nothing to switch between.
        if (bitmaps.size <= 1) {
            binding!!.tabListEditPhoto.beGone()
        }

        // The page updated is the one current when the result arrives; a result without a bitmap
        // changes nothing.
        parentFragmentManager.setFragmentResultListener("EDIT_DONE", viewLifecycleOwner) { _, result ->
            val bitmap = result.getParcelable<Bitmap>("EDITED_IMAGE")
            // The safe cast turns a missing or mistyped adjuster into null; the text and brush
            // screens send none, and the page then keeps its adjuster.
            val adjuster = result.get("EDITED_ADJUSTER") as? Adjuster
            if (bitmap != null) {
                bitmaps[getCurrentPosition()] = bitmap
                if (adjuster != null) adjusters[getCurrentPosition()] = adjuster
                adapter!!.notifyItemChanged(getCurrentPosition())
            }
        }
    }

    override fun onInitViews() {
        binding!!.itemAdjuster.setOnClickListener(
            DebouncedClickListener(this, 1000L)
        )
        binding!!.itemText.setOnClickListener(
            DebouncedClickListener(this, 1000L)
        )
        binding!!.itemBush.setOnClickListener(
            DebouncedClickListener(this, 1000L)
        )
        binding!!.itemRotateLeft.setOnClickListener(
            DebouncedClickListener(this, 1000L)
        )
        binding!!.itemRotateRight.setOnClickListener(
            DebouncedClickListener(this, 1000L)
        )
        binding!!.itemSave.setOnClickListener(
            DebouncedClickListener(this, 1000L)
        )
        binding!!.ivBackEdit.setOnClickListener(
            DebouncedClickListener(this, 1000L)
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBackEdit -> {
                getHostActivity()?.onBackPressed()
            }

            R.id.itemAdjuster -> {
                // Sends the page's bitmap together with its stored adjuster so the sliders start
                // from the values last confirmed for that page.
                val bitmap = bitmaps[getCurrentPosition()]
                if (bitmap != null) {
                    val adjuster = adjusters[getCurrentPosition()]
                    val fragment = PhotoAdjustFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("param1", bitmap)
                    bundle.putSerializable("param2", adjuster)
                    fragment.arguments = bundle
                    FragmentNavigator.showFragment(parentFragmentManager, fragment, R.id.containerCamera)
                }
                // The tracker singleton is created with Firebase Analytics on first use; each
                // branch below repeats this before logging its own event.
                if (TrackingService.instance == null) {
                    TrackingService.instance = TrackingService()
                    TrackingService.analytics = Firebase.analytics
                }
                (TrackingService.instance as TrackingService).logEvent("image_edit_adjust")
            }

            R.id.itemText -> {
                val bitmap = bitmaps[getCurrentPosition()]
                if (bitmap != null) {
                    val fragment = AddTextFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("param1", bitmap)
                    fragment.arguments = bundle
                    FragmentNavigator.showFragment(parentFragmentManager, fragment, R.id.containerCamera)
                }
                if (TrackingService.instance == null) {
                    TrackingService.instance = TrackingService()
                    TrackingService.analytics = Firebase.analytics
                }
                (TrackingService.instance as TrackingService).logEvent("image_edit_text")
            }

            R.id.itemBush -> {
                val bitmap = bitmaps[getCurrentPosition()]
                if (bitmap != null) {
                    val fragment = BrushEditFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("param1", bitmap)
                    fragment.arguments = bundle
                    FragmentNavigator.showFragment(parentFragmentManager, fragment, R.id.containerCamera)
                }
                if (TrackingService.instance == null) {
                    TrackingService.instance = TrackingService()
                    TrackingService.analytics = Firebase.analytics
                }
                (TrackingService.instance as TrackingService).logEvent("image_edit_marker")
            }

            R.id.itemRotateLeft -> {
                rotateCurrentBitmap(rotateLeftDegrees)
                if (TrackingService.instance == null) {
                    TrackingService.instance = TrackingService()
                    TrackingService.analytics = Firebase.analytics
                }
                (TrackingService.instance as TrackingService).logEvent("image_edit_rotation_left")
            }

            R.id.itemRotateRight -> {
                rotateCurrentBitmap(rotateRightDegrees)
                if (TrackingService.instance == null) {
                    TrackingService.instance = TrackingService()
                    TrackingService.analytics = Firebase.analytics
                }
                (TrackingService.instance as TrackingService).logEvent("image_edit_rotation_right")
            }

            R.id.itemSave -> {
                // Disabled at once so another tap cannot start a second round of file writes.
                binding!!.itemSave.isEnabled = false
                onValue(null)
                val result = arrayListOf<String>()
                // Each bitmap, edited or not, is written to a new JPEG whose id comes from a fresh
                // ULID, so result holds one path per remaining page, in page order.
                bitmaps.forEach { result.add(FileUtil.saveImageToPath(it, Constants.ImageType.PRINT, handleConvertId(Constants.IDObject.IMAGE, Ulid.generator.generate()), Constants.MimeTypeImage.JPG.type)) }
                // The source files are only marked for deletion when the JVM exits; they remain on
                // disk until then.
                filePaths.map { File(it).deleteOnExit() }
                activity?.apply {
                    val data = Intent()
                    data.putStringArrayListExtra("PRINT_DATA_IMAGE", result)
                    setResult(Activity.RESULT_OK, data)
                    notifyHostChanged()
                    finish()
                }
            }
        }
    }

    /**
     * With callShared the whole activity ends with RESULT_CANCELED and true is returned; otherwise
     * the host presenter is notified and false is returned.
     */
    override fun shouldHandleBackPress(): Boolean {
        if (callShared) {
            val activity = activity
            if (activity != null) {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
            return true
        }
        getHostActivity()?.presenter?.onSessionExpired()
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditPhotoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        (TrackingService.instance as TrackingService).logScreen("print_picture_edit")
    }

    private fun getCurrentPosition(): Int {
        // The ViewPager's current item is also the index into bitmaps and adjusters.
        return binding!!.vpListEditPhoto.currentItem
    }

    /**
     * The stored list and the adapter's items each receive their own rotated copy of the current
     * page, and the adapter redraws that page; with no adapter only the stored bitmap is rotated.
     */
    private fun rotateCurrentBitmap(degrees: Float) {
        val currentBitmap = bitmaps[getCurrentPosition()]
        if (currentBitmap != null) {
            val rotateBitmap = currentBitmap.rotateBitmap(degrees)
            val photoAdapter = adapter
            if (photoAdapter != null) {
                val adapterBitmap = currentBitmap.rotateBitmap(degrees)
                val position = getCurrentPosition()
                photoAdapter.items[position] = adapterBitmap
                photoAdapter.notifyItemChanged(position)
            }
            bitmaps[getCurrentPosition()] = rotateBitmap
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on every binding!! access throws, so view work belongs between onCreateView
        // and this call.
        binding = null
    }

    override fun onEvent(position: Any) {
        // The adapter reports the page to delete; the cast requires an Int.
        pendingDeletePosition = position as Int
        showMessageDialog(resources.getString(R.string.confirm_dialog_title), resources.getString(R.string.fun04_04_message_delete_image), resources.getString(R.string.btn_yes), resources.getString(R.string.btn_no), "TAG_DELETE_IMAGE")
    }

    override fun onResult(resultTag: String, vararg data: Any?) {
        super.onResult(resultTag, *data)
        when (resultTag) {
            "TAG_DELETE_IMAGE" -> {
                // With three pages and page 0 deleted, bitmaps shrinks to two, the adjusters at
                // keys 1 and 2 move to keys 0 and 1, and key 2 is removed below.
                bitmaps.removeAt(pendingDeletePosition)
                for (i in pendingDeletePosition until bitmaps.size) {
                    adjusters[i + 1]?.let { adjusters[i] = it }
                }
                adjusters.remove(bitmaps.size)
                adapter?.notifyDataSetChanged()
                // Removing the last page leaves the screen through the host's back handling.
                if (bitmaps.isEmpty()) {
                    getHostActivity()?.onBackPressed()
                }
            }
        }
    }
}
