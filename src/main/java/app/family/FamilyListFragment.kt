/*
 * Shows the family member colors stored in Realm as a three-column grid with an add tile, and
 * opens AddFamilyFragment to add or edit a member. onViewCreated loads the app config, wires the
 * toolbar and calls loadColors. loadColors builds the adapter and requests a color image for each
 * eligible member, and each finished file comes back through onSuccess, which matches it to
 * members by file name and refreshes the grid. Taps go through onColorItemClick, which checks
 * groupColorMaxCount before adding and records a tracking event. Every tracking call first creates
 * TrackingService if it is missing.
 */
package app.family

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.TrackingService
import app.sync2.ImageDownloaderViewModel
import app.ui.adapter.MemberColorAdapter
import app.ui.base.BaseFragment
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.result.StorageTransferProgress
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.di.ServiceLocator
import jp.co.draratia.prm.customView.CustomToolbar
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.AppConfig
import jp.co.draratia.prm.data.local.data.Color
import jp.co.draratia.prm.data.model.entity.apiRequest.ImageDownloaderParam
import jp.co.draratia.prm.data.model.repository.EventRepository
import jp.co.draratia.prm.data.model.repository.PrintRepository
import jp.co.draratia.prm.data.model.repository.TermRepository
import jp.co.draratia.prm.data.model.repository.login.SignInRepository
import jp.co.draratia.prm.data.model.repository.setting.ImageDownloaderRepository
import jp.co.draratia.prm.data.model.repository.setting.SettingRepository
import jp.co.draratia.prm.data.model.repository.setting.SupportSettingRepository
import jp.co.draratia.prm.data.model.repository.setting.TagSettingRepository
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.DebugLog
import jp.co.draratia.prm.util.FileUtil
import jp.co.draratia.prm.util.UiUtil
import jp.co.draratia.prm.util.getAppConfig
import jp.co.draratia.prm.util.showAlertDialog
import jp.co.osakagas.prizero.R
import callback.ImageDownloadCallback
import callback.MemberSelectListener
import toolbar.ToolbarListener
import app.navigation.FragmentNavigator
import java.io.File

class FamilyListFragment : BaseFragment(), MemberSelectListener, ToolbarListener,
    ImageDownloadCallback {

    // Shared locator instance, created once under a class lock
    var imageDownloader: ImageDownloaderViewModel =
        (ServiceLocator.instance ?: synchronized(ServiceLocator::class.java) {
            // The instance is read again inside the lock, so a locator stored by another thread
            // while this one waited is reused rather than replaced.
            ServiceLocator.instance ?: ServiceLocator(
                TermRepository(),
                EventRepository(),
                SignInRepository(),
                SettingRepository(),
                TagSettingRepository(),
                SupportSettingRepository(),
                PrintRepository(),
                ImageDownloaderRepository()
            ).also { ServiceLocator.instance = it }
        }).get(ImageDownloaderViewModel::class.java)

    /**
     * Holds the members loaded from Realm plus the add tile, and is the same list handed to the
     * adapter.
     */
    var colors: MutableList<Color>? = null
    var adapter: MemberColorAdapter? = null
    var appConfig: AppConfig? = null

    override fun onProgress(progress: StorageTransferProgress, key: String?) {
    }

    override fun onError(error: StorageException, key: String?) {
        DebugLog.e("Download error:" + error.message)
    }

    /**
     * Rebuilds the expected file name the same way loadColors does, so a download fills in the
     * path for every member whose name matches. The grid is refreshed even when nothing matched.
     */
    override fun onSuccess(file: File, key: String?, index: Int) {
        adapter?.colors?.forEach {
            val fileName = FileUtil.getFileNameImage(it.colorId ?: "", it.mimeType ?: "")
            if (file.name == fileName) {
                it.colorFileName = file.name
                it.colorFilePath = file.path
            }
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onColorItemClick(item: ArrayList<Color>) {
        if (item.isNotEmpty()) {
            val color = item[0]
            val bundle = Bundle()
            if (color.isAddItem) {
                // The count includes the add tile. For example, with groupColorMaxCount 3, three
                // members plus the tile give 4 > 3 and the alert is shown, while two members plus
                // the tile give 3 and navigation goes ahead. With no config the limit is 0, so any
                // loaded list blocks adding.
                val maxItem = appConfig?.groupColorMaxCount ?: 0
                val currentItem = colors?.size ?: 0
                if (currentItem > maxItem) {
                    showAlertDialog(
                        context,
                        childFragmentManager,
                        getString(R.string.base_dialog_title),
                        getString(R.string.fun_05_01_limit_family),
                        "",
                        R.string.close
                    )
                    // Returning here also skips the tracking event below.
                    return
                }
                FragmentNavigator.addFragment(
                    activity,
                    AddFamilyFragment(),
                    bundle, R.id.container
                )

                if (TrackingService.instance == null) {
                    TrackingService.instance = TrackingService()
                    TrackingService.analytics = Firebase.analytics
                }
            } else {
                // Only an existing member passes COLOR_ID; the add path sends an empty bundle.
                bundle.putSerializable("COLOR_ID", color.colorId)

                FragmentNavigator.addFragment(
                    activity,
                    AddFamilyFragment(),
                    bundle, R.id.container
                )

                if (TrackingService.instance == null) {
                    TrackingService.instance = TrackingService()
                    TrackingService.analytics = Firebase.analytics
                }

            }
            // Safe to force-unwrap because both branches above create the instance when it is
            // missing.
            TrackingService.instance!!.trackEvent(
                "settings_family_edit"
            )
        }
    }

    /**
     * Reloads the whole list from Realm, rebuilding the adapter and requesting the images again.
     */
    override fun onSessionExpired() {
        loadColors()
    }

    /**
     * Layout resource of this screen
     */
    override fun getLayoutResId(): Int {
        return R.layout.fragment_family_list
    }

    override fun onResume() {
        super.onResume()
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }

        TrackingService.instance!!.trackEvent("settings_family_list")
    }

    /**
     * Handle back press
     */

    override fun shouldHandleBackPress(): Boolean {
        //一つ前の画面に戻る。
        activity?.supportFragmentManager?.popBackStack()
        // Returning true marks the back press as handled after the back stack is popped.
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before loadColors, because onColorItemClick reads the limit from this config.
        appConfig = getAppConfig()
        requireView().findViewById<CustomToolbar>(R.id.toolbar).apply {
            toolBarListener = this@FamilyListFragment
            setCenterText(getString(R.string.fun_05_01_add_family_title))
        }
        loadColors()
        (hostActivity)?.presenter = this
    }

    /**
     * Replaces colors and adapter on every call and needs an attached view, since requireView
     * throws otherwise.
     */
    fun loadColors() {
        val colorDao = RealmManager.createColorDao()
        colors = colorDao.loadAll()
        if (colors != null) {
            (requireView().findViewById<ImageView>(R.id.tvColorTutorial)).visibility =
                if (colors!!.isEmpty()) View.VISIBLE else View.GONE
            UiUtil.sortColorList(colors!!)
            // The tile is appended only when it is absent, so the list never holds two add tiles.
            if (colors!!.firstOrNull { it.isAddItem } == null)
                colors!!.add(Color().apply { isAddItem = true })

            adapter = MemberColorAdapter(colors!!, this)
        }

        requireView().findViewById<RecyclerView>(R.id.rv_family).apply {
            layoutManager = GridLayoutManager(this.context, 3)
            // If loadAll returned null, the grid keeps whatever adapter this field held before,
            // which may be none.
            adapter = this@FamilyListFragment.adapter
        }

        // Downloads are requested only for real members whose deleteImage is exactly false, so
        // null is skipped too. They are also skipped while the fragment has no context. Each
        // finished download arrives in onSuccess.
        colors?.forEach {
            if (!it.isAddItem && it.deleteImage == false) {
                val fileName = FileUtil.getFileNameImage(it.colorId ?: "", it.mimeType ?: "")
                // A null file name skips the download for that member.
                fileName?.let {
                    if (context != null)
                        imageDownloader.downloadColorImage(
                            ImageDownloaderParam(Constants.ImageType.COLOR, null, fileName),
                            this@FamilyListFragment
                        )
                }

            }
        }
    }

    override fun onToolbarClick(sender: View?) {
        // Only the back button is handled. Taps on any other toolbar view, or a null sender, do
        // nothing.
        when (sender?.id) {
            R.id.btn_back -> {
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }
}
