/*
 * Shows the images of one or more prints as swipeable pages with a page counter and tabs. onCreate
 * reads the print ids from the arguments, and onViewCreated builds one page item per stored image.
 * It then starts a download for each item, passing the page index. Each finished download comes
 * back through onSuccess, which fills in that page's file path. Back press and the close button
 * both pop the fragment back stack.
 */
package app.calendar3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.di.ServiceLocator
import app.sync2.ImageDownloaderViewModel
import app.ui.base.BaseFragment
import app.ui.list.PrintImageAdapter
import callback.ImageDownloadCallback
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.result.StorageTransferProgress
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.io.File
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.model.entity.apiRequest.ImageDownloaderParam
import jp.co.draratia.prm.data.model.repository.EventRepository
import jp.co.draratia.prm.data.model.repository.PrintRepository
import jp.co.draratia.prm.data.model.repository.TermRepository
import jp.co.draratia.prm.data.model.repository.login.SignInRepository
import jp.co.draratia.prm.data.model.repository.setting.ImageDownloaderRepository
import jp.co.draratia.prm.data.model.repository.setting.SettingRepository
import jp.co.draratia.prm.data.model.repository.setting.SupportSettingRepository
import jp.co.draratia.prm.data.model.repository.setting.TagSettingRepository
import jp.co.draratia.prm.databinding.FragmentPrintlistViewBinding
import app.billing.TrackingService
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.FileUtil

/**
 * 帳票ビューワ画面
 */
class PrintListFragment : BaseFragment() ,ImageDownloadCallback{

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: FragmentPrintlistViewBinding? = null
    private lateinit var viewPrintlistAdapter: PrintImageAdapter
    /**
     * Page list shared with the adapter; onSuccess updates entries by position.
     */
    private var pageItems:ArrayList<PrintImageAdapter.PrintItem> = ArrayList<PrintImageAdapter.PrintItem>()
    private var viewModel:ImageDownloaderViewModel

    init{
        // Creates the service locator once under a lock, checking again inside the lock so two
        // threads cannot both create it.
        val serviceLocator = ServiceLocator.instance ?: synchronized(ServiceLocator::class.java) {
            ServiceLocator.instance
                ?: ServiceLocator(TermRepository(),EventRepository(), SignInRepository(),
                    SettingRepository(), TagSettingRepository(),
                    SupportSettingRepository(), PrintRepository(), ImageDownloaderRepository()
                ).apply {
                    ServiceLocator.instance = this
                }
        }
        // The view model is taken when the fragment is constructed, before any lifecycle call.
        this.viewModel = serviceLocator.get(ImageDownloaderViewModel::class.java)

    }
    /**
     * Filled in onCreate from the arguments; stays null when no list was passed, which gives no
     * pages.
     */
    private var printIds: ArrayList<String>? = null

    /**
     * The view is inflated through view binding in [onCreateView].
     */
    override fun getLayoutResId(): Int {
        // Returns 0 because onCreateView inflates the view through binding.
        return 0
    }



    /**
     * position is the index passed with the download request, so it matches the page built at that
     * index.
     */
    override fun onSuccess(cal: File, filePath: String, position: Int) {

        pageItems[position].filePath = cal.absolutePath
        // The path is passed as the change payload so the adapter can update that page.
        viewPrintlistAdapter.notifyItemChanged(position,cal.absolutePath)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =FragmentPrintlistViewBinding.inflate(inflater, container, false)
        return binding!!.getRoot()
    }

    override fun onResume() {
        super.onResume()
        if(TrackingService.instance == null){
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        TrackingService.instance!!.trackScreen("event_print_preview")
    }

    private fun closeFragment(v: View?) {
            activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Returning true tells the base class the back press was handled here.
     */
    override fun shouldHandleBackPress():Boolean{
        activity?.supportFragmentManager?.popBackStack()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding!!
        // Runs after onCreate, so printIds has been read by this point.
        printIds?.forEach { id ->
            RealmManager.createPrintDao().loadBy(id)?.let{ printData->
                val images = printData.images?.let {
                    val images = ArrayList<String>()
                    images.addAll(it)
                    images
                }
                // Image ids with no stored record are skipped, so the page count can be lower than
                // the number of ids.
                images?.forEach { imageId->

                    RealmManager.createPrintImageDao()?.loadBy(imageId)?.let{

                        pageItems.add( PrintImageAdapter.PrintItem().apply {
                            // Each page records the print title, a file name built from the image
                            // id and MIME type, the print id as label and the image id as detail.
                            comment = printData.title ?: ""
                            remark = FileUtil.getFileNameImage(it.imageId ?: "",it.mimeType ?: "") ?: ""
                            label = id
                            detail = it.imageId!!
                        })
                    }
                }
            }
        }
        viewPrintlistAdapter = PrintImageAdapter(
            pageItems,
            photomode = true
        )
        binding.vpPrintViewer.adapter = viewPrintlistAdapter
            binding.vpPrintViewer.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Pages are 1-based, so the first of 5 pages shows "1 / 5".
                    this@PrintListFragment.binding!!.tvPageNumber.text = "${position+1} / ${pageItems.size}"
                }
            })

        // TabTitleConfigurator.PRINT_LIST_VIEW sets the title of each tab.
        TabLayoutMediator(binding.tabPrintViewer, binding.vpPrintViewer, TabTitleConfigurator.PRINT_LIST_VIEW).attach()

        // Downloads start only after all items are built and the adapter is set, because onSuccess
        // looks up items by index.
        pageItems.forEachIndexed{index, printItem->
            viewModel.downloadPrintImage(ImageDownloaderParam(Constants.ImageType.PRINT,
                printItem.label,
                printItem.remark, index = index
                ), this@PrintListFragment
            )
        }

        binding.btnClose.setOnClickListener { closeFragment(it) }
    }

    override fun onProgress(
        progress: StorageTransferProgress,
        fileExtension: String
    ) {

    }

    override fun onError(error: StorageException, fileExtension: String) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the ids stored under PAGE_PARAM1.
        arguments?.let {
            printIds = it.getStringArrayList(PAGE_PARAM1)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is destroyed keeps the fragment from holding the old
        // view.
        binding = null
    }

    companion object {
        private const val PAGE_PARAM1 = "param1"
    }

}
