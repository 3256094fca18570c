/*
 * Collects images for an editing screen from three sources: shots from the back camera through
 * CameraX, images picked from the gallery, and the first pages of a picked PDF rendered to
 * bitmaps. Every route saves JPEG files and appends their paths to photoPaths, and
 * openResultScreen or the PDF path then hands those paths to the next fragment. Picker callbacks
 * registered in onCreate only store the returned URIs, and onResume does the actual import. Menu
 * taps arrive through debounced listeners in onClick. Dialogs report back by tag through onEvent
 * and onResult, which finish the host activity with a result.
 */
package app.fragment.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import androidx.activity.result.contract.ActivityResultContracts.GetMultipleContents
import androidx.annotation.DrawableRes
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.ui.base.BaseFragment
import app.concurrent.AppExecutors
import app.dialog.AlertAndGuideDialog
import app.dialog.MessageDialogFragment
import app.di.ServiceLocator
import app.family.ColorEditFragment
import app.calendar.ui.DebouncedClickListener
import app.navigation.FragmentNavigator
import app.sync2.SubscriptionViewModel

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

import java.io.File
import java.time.LocalDate
import java.util.concurrent.TimeUnit

import jp.co.draratia.prm.data.model.repository.EventRepository
import jp.co.draratia.prm.data.model.repository.PrintRepository
import jp.co.draratia.prm.data.model.repository.TermRepository
import jp.co.draratia.prm.data.model.repository.login.SignInRepository
import jp.co.draratia.prm.data.model.repository.setting.ImageDownloaderRepository
import jp.co.draratia.prm.data.model.repository.setting.SettingRepository
import jp.co.draratia.prm.data.model.repository.setting.SupportSettingRepository
import jp.co.draratia.prm.data.model.repository.setting.TagSettingRepository
import jp.co.draratia.prm.databinding.FragmentCameraShootingBinding
import app.billing.TrackingService
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.DebugLog
import jp.co.draratia.prm.util.FileUtil
import jp.co.draratia.prm.util.MediaActionSoundExtension
import jp.co.draratia.prm.util.beGone
import jp.co.draratia.prm.util.beVisible
import jp.co.draratia.prm.util.formatDate
import jp.co.draratia.prm.util.getTimestampUTC
import jp.co.draratia.prm.util.postPdfToKarteViewName
import jp.co.draratia.prm.util.resizeImage1024
import jp.co.draratia.prm.util.rotateImage
import jp.co.draratia.prm.util.rotateImageIfNeed
import jp.co.draratia.prm.util.loadBitmapFromFile
import jp.co.draratia.prm.util.canLoadBitmapFromFile
import jp.co.draratia.prm.util.showAlertDialog
import jp.co.osakagas.prizero.R

import org.opencv.android.OpenCVLoader

/**
 * Implements the debounced listener interface, so every menu view wired in onInitViews sends its
 * taps to the single onClick below.
 */
class CameraFragment : BaseFragment(), DebouncedClickListener.OnDebouncedClickListener {

    companion object {

        /**
         * In add-photos mode, only the first collected path and colorId go to ColorEditFragment.
         * Otherwise the whole path list and the size-limit flag go to EditPhotoFragment. Both
         * branches need a non-null hostActivity because of the !! on its navigation id.
         */
        fun openResultScreen(f: CameraFragment) {
            if (f.addPhotosMode) {
                f.activity?.let {
                    val bundle = Bundle()
                    bundle.putString("COLOR_DATA_IMAGE", f.photoPaths[0])
                    bundle.putString("COLOR_ID", f.colorId)
                    FragmentNavigator.showFragment(
                        it,
                        ColorEditFragment(),
                        bundle,
                        f.hostActivity!!.getNavigationId(),
                        false
                    )
                }
            } else {
                f.activity?.let {
                    val ls = f.photoPaths
                    val isShow = f.sizeLimitReached
                    val bundle = Bundle()
                    bundle.putStringArrayList("list_file_edit", ls)
                    bundle.putBoolean("KEY_SHOW_ALERT", isShow)
                    bundle.putBoolean("KEY_CALL_SHARED", false)
                    val fragment = EditPhotoFragment()
                    fragment.arguments = bundle
                    FragmentNavigator.showFragment(
                        it,
                        fragment,
                        null,
                        f.hostActivity!!.getNavigationId(),
                        false
                    )
                    // The flag is reset only on the editor branch, so the next batch sent to the
                    // editor starts without the oversize alert. Add-photos mode leaves the flag as
                    // it is.
                    f.sizeLimitReached = false
                }
            }
        }
    }

    /**
     * Null outside the onCreateView/onDestroyView window. Every binding!! below assumes the view
     * hierarchy exists.
     */
    @JvmField
    var binding: FragmentCameraShootingBinding? = null

    private lateinit var pdfLauncher: ActivityResultLauncher<String>
    private lateinit var photoLauncher: ActivityResultLauncher<String>
    private lateinit var mOrientationEventListener: OrientationListener

    /**
     * Assigned once the camera provider future completes. Until then, the shutter tap returns
     * early.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Holds the user's choice only. It is copied into imageCapture.flashMode just before each
     * capture.
     */
    private var flashMode: Int = ImageCapture.FLASH_MODE_AUTO

    var addPhotosMode = false
    private var colorId: String? = null
    private var multiplePhotoMode = false
    private var activity: FragmentActivity? = null
    var cropImageEnabled = false
    /**
     * Read by handleTakePhotosSuccess to choose a rotation. Values outside 46..315 leave the photo
     * as captured.
     */
    @JvmField
    var rotationDegrees = 0
    /**
     * Set when an imported file is dropped for size. It travels to EditPhotoFragment as
     * KEY_SHOW_ALERT and is cleared after navigation.
     */
    private var sizeLimitReached = false
    val soundPlayer: MediaActionSoundExtension = MediaActionSoundExtension()

    /**
     * Grows with every saved image from any source. It is cleared on session expiry and when
     * multiple-shot mode is switched off.
     */
    private val photoPaths = ArrayList<String>()
    /**
     * Filled by the launcher callbacks in onCreate and consumed in onResume. The image list is
     * cleared there after being handed off.
     */
    val importUris = ArrayList<Uri>()
    var pdfUri: Uri? = null

    private val viewModel: SubscriptionViewModel

    /**
     * Runs at construction, so viewModel is ready before any lifecycle callback uses it. The
     * locator instance is shared by every fragment that goes through this path.
     */
    init {
        // lazily create the shared factory (double-checked locking)
        var factory = ServiceLocator.instance
        if (factory == null) {
            synchronized(ServiceLocator::class.java) {
                factory = ServiceLocator.instance
                if (factory == null) {
                    factory = ServiceLocator(
                        TermRepository(),
                        EventRepository(),
                        SignInRepository(),
                        SettingRepository(),
                        TagSettingRepository(),
                        SupportSettingRepository(),
                        PrintRepository(),
                        ImageDownloaderRepository()
                    )
                    ServiceLocator.instance = factory
                }
            }
        }
        // The !! holds because factory is either the existing instance or the one just created
        // inside the lock.
        viewModel = factory!!.create(SubscriptionViewModel::class.java)
    }

    /**
     * On first use, creates the shared tracker and attaches Firebase Analytics to it. Later calls
     * return the same instance.
     */
    private fun trackingService(): TrackingService {
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        return TrackingService.instance as TrackingService
    }

    /**
     * Called on session expiry, registered as the host's presenter. It drops the shots taken so
     * far and restores the file-pick menu. It throws if AppExecutors was never initialised.
     */
    override fun onSessionExpired() {
        photoPaths.clear()
        binding!!.tvFinishPhotos.beGone()
        binding!!.menuMessage.beGone()
        binding!!.menuTakeFiles.beVisible()
        val appExecutors = AppExecutors.instance
            ?: throw Exception("function init() must call before use this function. you only call one time init() when application created")
        appExecutors.mainExecutor?.execute(Runnable(ClearTakeCountAction(this)))
    }

    /**
     * Wrapped in a Runnable for the main executor. The safe call on binding makes it do nothing if
     * the view was destroyed before it runs.
     */
    private class ClearTakeCountAction<out T>(private val outer: T) : () -> Unit {
        override fun invoke() {
            @Suppress("UNCHECKED_CAST")
            (outer as CameraFragment).binding?.tvTakeCount?.text = ""
        }
    }

    /**
     * Arguments decide the start state. Add-photos mode hides the multiple-shot, crop and PDF
     * menus. Mode 1 opens the image picker and mode 2 opens the PDF picker at once. Any other mode
     * stays on the live camera.
     */
    override fun onViewInitialized() {
        val mode = arguments?.getInt("CameraOpenMode") ?: 0
        addPhotosMode = arguments?.getBoolean("COLOR_ADD_PHOTOS", false) ?: false
        colorId = arguments?.getString("COLOR_ID")
        binding!!.itemMenuMultiple.visibility = if (addPhotosMode) View.GONE else View.VISIBLE
        binding!!.itemMenuCropImage.visibility = if (addPhotosMode) View.GONE else View.VISIBLE
        binding!!.itemMenuTakePdf.visibility = if (addPhotosMode) View.GONE else View.VISIBLE

        // 1: import photos, 2: import pdf
        when (mode) {
            1 -> {
                trackingService().trackScreen("print_camerarole")
                this@CameraFragment.photoLauncher.launch("image/*")
            }
            2 -> {
                trackingService().trackScreen("pdf_select")
                this@CameraFragment.pdfLauncher.launch("application/pdf")
            }
        }
    }

    /**
     * Wiring order matters here. presenter = this lets the host deliver onSessionExpired. The
     * orientation listener must be assigned here because onResume and onPause call it through a
     * lateinit field.
     */
    override fun onInitViews() {
        activity = getActivity()
        // sound
        soundPlayer.load(0)

        // camera
        context?.let {
            val cameraProviderFuture = ProcessCameraProvider.getInstance(it)
            // Runs on the main executor once the provider is ready and binds preview and capture
            // to this fragment's lifecycle. A failure is logged and recorded without being
            // rethrown. If it happens before imageCapture is assigned, the shutter stays inert.
            cameraProviderFuture.addListener({
                try {
                    // Camera provider is now guaranteed to be available
                    val cameraProvider = cameraProviderFuture.get()

                    // Set up the view finder use case to display camera preview
                    val preview = Preview.Builder().build()

                    // Set up the image capture use case to allow users to take photos
                    val capture = ImageCapture.Builder()
                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                        .build()
                    imageCapture = capture

                    // Choose the camera by requiring a lens facing
                    val cameraSelector = CameraSelector.Builder()
                        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                        .build()

                    // Attach use cases to the camera with the same lifecycle owner
                    cameraProvider.bindToLifecycle(
                        this, cameraSelector, preview, capture)

                    // Connect the preview use case to the camera preview view
                    preview.setSurfaceProvider(binding!!.cameraPreview.surfaceProvider)
                } catch (exc: Exception) {
                    DebugLog.e(exc)
                    FirebaseCrashlytics.getInstance().recordException(exc)
                }
            }, ContextCompat.getMainExecutor(it))
        }

        // debounced click listeners
        binding!!.btnClose.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.tvCloseCampaign.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.itemMenuFlash.setOnClickListener(DebouncedClickListener(this, 250L))
        binding!!.itemMenuMultiple.setOnClickListener(DebouncedClickListener(this, 250L))
        binding!!.itemMenuCropImage.setOnClickListener(DebouncedClickListener(this, 250L))
        binding!!.tvFinishPhotos.setOnClickListener(DebouncedClickListener(this, 250L))
        binding!!.itemMenuTakePdf.setOnClickListener(DebouncedClickListener(this, 250L))
        binding!!.itemMenuTakePhoto.setOnClickListener(DebouncedClickListener(this, 250L))
        binding!!.ivTakePhotos.setOnClickListener(DebouncedClickListener(this, 250L))

        hostActivity?.presenter = this

        if (!OpenCVLoader.initDebug()) {
            DebugLog.i("loading opencv error, exit")
        }

        mOrientationEventListener = OrientationListener(this, activity)

        cropImageEnabled = ConfigSetting.isCropImage
        updateCropIcon()

        viewModel.updateSubscriptionInfo()

        // The PDF campaign banner appears only when three conditions all hold: the stored
        // next-show time has passed, the campaign is active, and the user has no active
        // subscription. Closing the banner pushes the next-show time forward in onClick.
        val now = getTimestampUTC()
        val showDate = ConfigSetting.nextPdfFreeCampaignShowDate
        val canShow = FileUtil.getIsFreeCampaignPdf()
        if (now >= showDate && canShow && !viewModel.isSubscriptionActive) {
            val endDate = FileUtil.getFreeCampaignPdfEndDate()
            val endDateStr = endDate.formatDate("M\u6708d\u65e5")
            binding!!.tvPdfCampaign.text =
                getString(R.string.cameraShootingPdfCampaign).format(endDateStr)
            binding!!.campaignArea.visibility = View.VISIBLE
            binding!!.ivTriangle.visibility = View.VISIBLE
        }
    }

    /**
     * Matches the tapped view by equality against binding views. Taps on any other view fall
     * through to the empty else branch.
     */
    override fun onClick(v: View?) {
        when {
            v == binding!!.btnClose -> {
                hostActivity?.setResult(Activity.RESULT_CANCELED)
                hostActivity?.finish()
            }
            v == binding!!.tvCloseCampaign -> {
                binding!!.campaignArea.visibility = View.GONE
                binding!!.ivTriangle.visibility = View.GONE
                // A tap on any day hides the banner until 00:00 of the same weekday one week
                // later, stored as a UTC timestamp.
                val nextTime = LocalDate.now().plusWeeks(1).atTime(0, 0, 0)
                ConfigSetting.nextPdfFreeCampaignShowDate = getTimestampUTC(nextTime)
            }
            // cycle flash mode: auto -> on -> off -> auto
            v == binding!!.itemMenuFlash -> {
                val icon: Int
                // The else branch catches FLASH_MODE_ON, which moves to OFF. That completes the
                // cycle.
                when (flashMode) {
                    ImageCapture.FLASH_MODE_AUTO -> {
                        flashMode = ImageCapture.FLASH_MODE_ON
                        icon = R.drawable.ic_flash_on
                    }
                    ImageCapture.FLASH_MODE_OFF -> {
                        flashMode = ImageCapture.FLASH_MODE_AUTO
                        icon = R.drawable.ic_flash_auto
                    }
                    else -> {
                        flashMode = ImageCapture.FLASH_MODE_OFF
                        icon = R.drawable.ic_flash_off
                    }
                }
                binding!!.ivFlash.setImageDrawable(loadDrawable(icon))
            }
            // toggle multiple shot mode
            v == binding!!.itemMenuMultiple -> {
                // Switching the mode off discards every shot taken so far and swaps the shot
                // counter back for the file-pick menu.
                if (multiplePhotoMode) {
                    multiplePhotoMode = false
                    binding!!.ivIconMultiple.setImageDrawable(loadDrawable(R.drawable.ic_multiple_off))
                    binding!!.tvMenuMultiple.setTextColor(
                        resources.getColor(R.color.default_label_color, null))
                    photoPaths.clear()
                    binding!!.menuMessage.beGone()
                    binding!!.tvFinishPhotos.beGone()
                    binding!!.menuTakeFiles.beVisible()
                } else {
                    multiplePhotoMode = true
                    binding!!.ivIconMultiple.setImageDrawable(loadDrawable(R.drawable.ic_multipte_on))
                    binding!!.tvMenuMultiple.setTextColor(
                        resources.getColor(R.color.green_primary_Light, null))
                }
            }
            v == binding!!.tvFinishPhotos -> {
                openResultScreen(this@CameraFragment)
            }
            // toggle automatic crop
            v == binding!!.itemMenuCropImage -> {
                cropImageEnabled = cropImageEnabled.not()
                ConfigSetting.isCropImage = cropImageEnabled
                updateCropIcon()
            }
            // Open pdf
            v == binding!!.itemMenuTakePdf -> {
                // Guests are stopped first. Signed-up users then need a non-empty view name from
                // postPdfToKarteViewName. An empty name means PDF import is not allowed, so the
                // premium dialog opens, and its tag is handled in onResult and onEvent.
                if (ConfigSetting.hasSignup.not()) {
                    AlertAndGuideDialog.factory.showGuestLimit(getContext(),
                        childFragmentManager,
                        R.string.guest_pdf_message)
                    return
                }

                val viewName = postPdfToKarteViewName(this.viewModel.isSubscriptionActive)
                if (viewName.isEmpty()) {
                    val context = getContext()
                    val prmDialogFragment = childFragmentManager
                    if (context != null) {
                        val frag = AlertAndGuideDialog().apply {
                            arguments = Bundle().apply {
                                putString("TITLE", context.getString(R.string.premium_guidance_pdf_title))
                                putString("MESSAGE", context.getString(R.string.premium_guidance_pdf))
                                putString(
                                    "BUTTON",
                                    context.getString(R.string.fun04_01_print_store_title_premium)
                                )
                            }
                        }
                        frag.show(prmDialogFragment, "TAG_PREMIUM_OPEN")
                    }
                } else {
                    trackingService().trackEvent(viewName)
                    trackingService().trackScreen("pdf_select")
                    this@CameraFragment.pdfLauncher.launch("application/pdf")
                }
            }
            // open gallery
            v == binding!!.itemMenuTakePhoto -> {
                trackingService().trackScreen("print_camerarole")
                this@CameraFragment.photoLauncher.launch("image/*")
            }
            // take a photo
            v == binding!!.ivTakePhotos -> {
                // Returns silently until the camera is bound. Once past this check, the loading
                // overlay is shown before capture starts.
                val imageCapture = imageCapture ?: return
                showLoading(null)
                // Apply the selected flash mode to the ImageCapture instance
                imageCapture.flashMode = when (flashMode) {
                    ImageCapture.FLASH_MODE_OFF,
                    ImageCapture.FLASH_MODE_ON,
                    ImageCapture.FLASH_MODE_AUTO -> flashMode
                    else -> throw IllegalArgumentException("Invalid flash mode: $flashMode")
                }
                imageCapture.takePicture(ContextCompat.getMainExecutor(context!!), PhotoCaptureCallback(this))
            }
            else -> {}

        }
    }

    // ***** Lifecycle ***** //
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding inflated here is the only view source. getLayoutResId returns 0 accordingly.
        binding = FragmentCameraShootingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Picker results are processed here, after the picker activity returns. Images take priority:
     * if both images and a PDF are pending, only the images are imported now, and pdfUri waits for
     * a later resume. In add-photos mode, two screen names are tracked.
     */
    override fun onResume() {
        super.onResume()

        if (addPhotosMode) {
            trackingService().trackScreen("settings_family_camera")
        }
        if (Constants.IS_NAVI_CAMERA) {
            trackingService().trackScreen("navi_camera")
        } else {
            trackingService().trackScreen("print_add_picture")
        }

        if (mOrientationEventListener.canDetectOrientation()) {
            mOrientationEventListener.enable()
        }

        if (importUris.isNotEmpty()) {
            trackingService().trackEvent("image_import")

            handleTakePhotos(importUris)
            // Safe to clear at once, because handleTakePhotos copies the list before its
            // background loop starts.
            importUris.clear()
        } else if (pdfUri != null) {
            // When the view name is empty, pdfUri is left set. onEvent relies on this to finish
            // the host once the premium dialog reports TAG_PREMIUM_OPEN.
            val viewName = postPdfToKarteViewName(viewModel.isSubscriptionActive, true)
            if (viewName.isNotEmpty()) {
                trackingService().trackEvent(viewName)
                handlePdfUri(pdfUri!!)
                pdfUri = null
            } else if (ConfigSetting.hasSignup) {
                val context2 = requireContext()
                val prmDialogFragment = childFragmentManager

                val frag = AlertAndGuideDialog().apply {
                    arguments = Bundle().apply {
                        putString("TITLE", context2.getString(R.string.premium_guidance_pdf_title))
                        putString("MESSAGE", context2.getString(R.string.premium_guidance_pdf))
                        putString(
                            "BUTTON",
                            context2.getString(R.string.fun04_01_print_store_title_premium)
                        )
                    }
                }
                frag.show(prmDialogFragment, "TAG_PREMIUM_OPEN")
            } else {
                AlertAndGuideDialog.factory.showGuestLimit(requireContext(),
                    childFragmentManager,
                    R.string.guest_pdf_message)
            }
        }
    }

    /**
     * Mirrors onResume so orientation events are delivered only while the fragment is in the
     * foreground.
     */
    override fun onPause() {

        if (mOrientationEventListener.canDetectOrientation()) {
            mOrientationEventListener.disable()
        }

        super.onPause()
    }

    /**
     * A failure in release is logged so that super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            soundPlayer.release()
        } catch (e: Exception) {
            DebugLog.e(e)
        }
        super.onDestroy()
    }

    /**
     * Clears viewCache too, so views from the destroyed hierarchy are never returned by
     * findCachedView.
     */
    override fun onDestroyView() {

        super.onDestroyView()
        binding = null
        viewCache.clear()
    }

    /**
     * Launchers must be registered before the fragment starts, which is why this happens in
     * onCreate. The callbacks only store URIs, and onResume does the work.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // the picked pdf is handled in onResume
        pdfLauncher = registerForActivityResult(GetContent()) { result ->
            if (result == null) return@registerForActivityResult
            this@CameraFragment.pdfUri = result
        }

        // the picked photos are handled in onResume
        photoLauncher = registerForActivityResult(GetMultipleContents()) { results ->
            if (results.isNullOrEmpty()) return@registerForActivityResult
            // A cancelled picker (null or empty result) leaves the previous list untouched. A real
            // result replaces the list entirely.
            this@CameraFragment.importUris.clear()
            this@CameraFragment.importUris.addAll(results)
        }
    }

    /**
     * Keeps the crop icon and label colour in step with cropImageEnabled. Call it after every
     * change to that field.
     */
    private fun updateCropIcon() {
        if (cropImageEnabled) {
            binding!!.ivIconCropImage.setImageDrawable(loadDrawable(R.drawable.ic_trapezoid_active))
            binding!!.tvCropImage.setTextColor(
                resources.getColor(R.color.green_primary_Light, null))

        } else {
            binding!!.ivIconCropImage.setImageDrawable(loadDrawable(R.drawable.ic_trapezoid))
            binding!!.tvCropImage.setTextColor(
                resources.getColor(R.color.default_label_color, null))
        }
    }

    /**
     * Copies the URI to a local file, then renders up to ten pages on Dispatchers.Default. Each
     * page is saved as a JPEG path in photoPaths before the editor opens on the main thread. An
     * unreadable URI shows a dialog tagged TAG_FILE_READ_FAIL, and onResult then finishes the
     * host.
     */
    private fun handlePdfUri(uri: Uri) {

        val pdfPage = 10
        val pdfFile = FileUtil.uriToFile(requireContext(), uri)
        pdfFile ?: run {
            showAlertDialog(getContext(),
                this,
                null,
                R.string.error_read_file,
                "TAG_FILE_READ_FAIL",
                R.string.base_dialog_btn_back)
            return
        }

        try {
            lifecycleScope.launch(Dispatchers.Default) {
                var fileDescriptor: ParcelFileDescriptor? = null
                // If opening fails, the descriptor is closed and the overlay hidden. No navigation
                // happens in that case.
                val pdfRenderer = try {
                    fileDescriptor = ParcelFileDescriptor.open(pdfFile,
                        ParcelFileDescriptor.MODE_READ_ONLY)
                    PdfRenderer(fileDescriptor)
                } catch (exc: Exception) {
                    DebugLog.e(exc.toString())
                    fileDescriptor?.close()
                    withContext(Dispatchers.Main) { hideLoading() }
                    return@launch
                }

                // render at most the first 10 pages
                val sumPage = if (pdfRenderer.pageCount > pdfPage) pdfPage else pdfRenderer.pageCount
                for (page in 0 until sumPage) {
                    // The progress text receives the 1-based page number and the total, for
                    // example 3 and 10 on the third pass.
                    val loading = getString(R.string.shared_loading_pdf, page + 1, sumPage)
                    withContext(Dispatchers.Main) { hostActivity?.onValue(loading) }
                    try {
                        val currentPage = pdfRenderer.openPage(page)


                        // Renders at four times the page's reported size. A 612×792 page gives a
                        // 2448×3168 ARGB_8888 bitmap, about 31 MB, before resizeImage1024 shrinks
                        // it.
                        val bitmap = Bitmap.createBitmap(currentPage.width * 4,
                            currentPage.height * 4,
                            Bitmap.Config.ARGB_8888)
                        // PdfRenderer draws on top of the existing bitmap content. The white fill
                        // keeps transparent page areas white in the saved JPEG.
                        bitmap.eraseColor(Color.WHITE)

                        currentPage.render(bitmap,
                            null,
                            null,
                            PdfRenderer.Page.RENDER_MODE_FOR_PRINT)

                        // PdfRenderer allows only one open page at a time, so each page must be
                        // closed before the next openPage.
                        currentPage.close()

                        val fitSize = bitmap.resizeImage1024(requireContext())
                        val filePath = FileUtil.saveImageToPath(fitSize,
                            Constants.ImageType.TAKE,
                            System.currentTimeMillis().toString(),
                            Constants.MimeTypeImage.JPG.type)
                        photoPaths.add(filePath)
                        TimeUnit.MILLISECONDS.sleep(100L)
                    } catch (exc2: Exception) {
                        DebugLog.e(exc2.toString())
                        FirebaseCrashlytics.getInstance().recordException(exc2)
                    }
                }

                TimeUnit.SECONDS.sleep(1L)
                pdfRenderer.close()
                fileDescriptor?.close()

                withContext(Dispatchers.Main) {
                    hideLoading()
                    // navigate to edit
                    activity?.let {
                        // photoPaths may also hold earlier camera shots, and those are passed to
                        // the editor together with the rendered pages.
                        val frag = EditPhotoFragment.newInstance(photoPaths, sizeLimitReached, false)
                        FragmentNavigator.showFragment(it, frag, null, hostActivity!!.getNavigationId(), false)
                        // reset state
                        sizeLimitReached = false
                    }
                }
            }
        } catch (exc: Exception) {
            DebugLog.e(exc.toString())
            hideLoading()
        }
    }

    /**
     * Imports up to ten picked images on Dispatchers.Default. Each image is resized, rotated if
     * needed and saved as a JPEG. The saved file then passes to a main-thread size check through
     * the shared file variable. The counters limit and exceed choose which alerts to show, and
     * imported decides whether to navigate.
     */
    private fun handleTakePhotos(uris: List<Uri>) {
        var imported = false
        var limit = false
        var exceed = 0
        var file: File? = null
        val copy = ArrayList<Uri>()
        copy.addAll(uris)
        try {
            lifecycleScope.launch(Dispatchers.Default) {
                for ((idx, uri) in copy.withIndex()) {
                    withContext(Dispatchers.Main) { showLoading(null) }
                    // at most 10 images are imported
                    if (idx >= 10) {
                        limit = true
                        break
                    }
                    val inputFilePath = FileUtil.getFilePath(activity!!, uri) ?: ""
                    val inputFile = File(inputFilePath)
                    // When the path cannot be resolved or the file cannot be decoded, an error
                    // dialog is shown and file stays null. Nothing is added for that URI.
                    if (inputFile.exists() && inputFile.canLoadBitmapFromFile()) {
                        val resizedBitmap = inputFilePath.loadBitmapFromFile()
                            .resizeImage1024(requireContext())
                            .rotateImageIfNeed(inputFilePath)

                        val filePath = FileUtil.saveImageToPath(resizedBitmap,
                            Constants.ImageType.TAKE,
                            System.currentTimeMillis().toString(),
                            Constants.MimeTypeImage.JPG.type)
                        file = File(filePath)
                    } else {
                        // image could not be loaded
                        withContext(Dispatchers.Main) {
                            val context = requireContext()
                            val o = Bundle()
                            o.putString("TITLE",
                                getString(R.string.confirm_dialog_title))
                            o.putCharSequence("MESSAGE",
                                getString(R.string.error_image))
                            o.putString("OK", context.getString(R.string.close))
                            val messageDialog = MessageDialogFragment()
                            messageDialog.arguments = o
                            messageDialog.show(childFragmentManager, "")
                        }
                    }

                    withContext(Dispatchers.Main) {
                        file?.let {
                            // files of 10 MB or more are dropped
                            if (it.length() < 10485760L) {
                                photoPaths.add(it.absolutePath)
                            } else {
                                // An oversized file is counted and deleted, and its path is never
                                // added.
                                sizeLimitReached = true
                                exceed++
                                it.delete()
                            }
                            // Reset so that a later URI that fails to load cannot re-add this
                            // file.
                            file = null
                            imported = true
                        }
                    }
                }

                withContext(Dispatchers.Main) {
                    hideLoading()
                    // notify user
                    if (limit) {
                        hostActivity.showAlertDialog(
                            getContext(),
                            getString(R.string.confirm_dialog_title),
                            getString(R.string.camera_import_overflow).format(10),
                            "",
                            R.string.btn_ok)
                    }
                    // every file was too large
                    if (exceed == copy.size) {
                        hostActivity.showAlertDialog(
                            getContext(),
                            getString(R.string.confirm_dialog_title),
                            getString(R.string.fun_04_02_max_size_error_message),
                            "",
                            R.string.btn_ok)
                        return@withContext
                    }
                    // True when at least one file was saved. If only some files were dropped, the
                    // editor opens with the remaining ones.
                    if (imported) {
                        openResultScreen(this@CameraFragment)
                    }
                }
            }
        } catch (exc: Exception) {
            DebugLog.e(exc)
        }
    }

    /**
     * The premium dialog's event finishes the host only while a PDF is pending. That is the case
     * when the dialog was raised from onResume, not from the menu tap.
     */
    override fun onEvent(callingTag: String?, vararg args: Any?) {
        if (callingTag == "TAG_PREMIUM_OPEN") {
            if (pdfUri != null) {
                hostActivity?.setResult(Activity.RESULT_CANCELED)
                hostActivity?.finish()
            }
        }
    }

    /**
     * Each known tag ends the screen with RESULT_CANCELED. The premium and guest tags also attach
     * a SHOW_SCREEN extra for the host, and unknown tags are ignored.
     */
    override fun onResult(callingTag: String?, vararg args: Any?) {
        callingTag ?: return

        when (callingTag) {
            "TAG_FILE_READ_FAIL" -> {
                hostActivity?.setResult(Activity.RESULT_CANCELED)
                hostActivity?.finish()
            }
            "TAG_PREMIUM_OPEN" -> {
                val intent = Intent()
                intent.putExtra("SHOW_SCREEN", "SHOW_PREMIUM")
                hostActivity?.setResult(Activity.RESULT_CANCELED, intent)
                hostActivity?.finish()

            }

            "TAG_GUEST_LIMIT_ALERT" -> {
                val intent = Intent()
                intent.putExtra("SHOW_SCREEN", "SHOW_GUEST_START")
                hostActivity?.setResult(Activity.RESULT_CANCELED, intent)
                hostActivity?.finish()
            }
        }
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    private val viewCache = mutableMapOf<Int, View>()
    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * The non-local return means a missing view is never cached, so a later call looks it up
     * again.
     */
    override fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) { view?.findViewById(id) ?: return null }
    }

    /**
     * A null context passes a null theme to getDrawable.
     */
    fun loadDrawable(@DrawableRes id: Int): Drawable? {
        return resources.getDrawable(id, context?.theme)
    }

    /**
     * Rotates the captured bitmap according to rotationDegrees, then saves it in lifecycleScope
     * and records its path. Outside multiple-shot mode, it opens the result screen after one shot.
     * Any exception shows a toast and hides the overlay.
     */
    fun handleTakePhotosSuccess(bitmap: Bitmap) {
        try {
            var takenBitmap = bitmap
            // rotate when device orientation not match image orientation
            if (rotationDegrees in 46..135) {
                takenBitmap = bitmap.rotateImage(90.0f)
            } else if (rotationDegrees in 136..225) {
                takenBitmap = bitmap.rotateImage(-180.0f)
            } else if (rotationDegrees in 226..315) {
                takenBitmap = bitmap.rotateImage(-90.0f)
            }

            lifecycleScope.launch {
                val filePath = FileUtil.saveImageToPath(takenBitmap,
                    Constants.ImageType.TAKE,
                    System.currentTimeMillis().toString(),
                    Constants.MimeTypeImage.JPG.type)

                photoPaths.add(filePath)
                // in multiple shot mode keep shooting until 10 photos are taken
                if (multiplePhotoMode) {
                    // The label shows the count followed by a resource suffix, for example "3"
                    // after the third shot. The tenth shot opens the result screen automatically.
                    if (photoPaths.size != 10) {
                        binding!!.tvFinishPhotos.beVisible()
                        binding!!.tvTakeCount.text =
                            photoPaths.size.toString() + resources.getString(R.string.fun_04_02_title_camera)
                        binding!!.menuMessage.beVisible()
                        binding!!.menuTakeFiles.beGone()
                    } else {
                        openResultScreen(this@CameraFragment)
                    }
                } else {
                    openResultScreen(this@CameraFragment)
                }

            }

            hideLoading()
        } catch (exc: Exception) {
            DebugLog.e(exc)
            FirebaseCrashlytics.getInstance().recordException(exc)
            Toast.makeText(context, R.string.camera_take_picture_fail, Toast.LENGTH_SHORT).show()
            hideLoading()
        }
    }
}
