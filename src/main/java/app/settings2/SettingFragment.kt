package app.settings2

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.billing.TrackingService
import app.calendar.CalendarDateViewModel
import app.calendar.ui.DebouncedClickListener
import app.calendar3.CalendarCallback
import app.di.ServiceLocator
import app.lanvenex.ExternalCalendarImportFragment
import app.lanvenex.ExternalLanveNexFragment
import app.navigation.FragmentNavigator
import app.settings.TermsSettingsFragment
import app.sync.SyncViewModel
import app.sync2.SubscriptionViewModel
import app.ui.base.BaseFragment
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.AppConfig
import jp.co.draratia.prm.data.local.data.Information
import jp.co.draratia.prm.data.model.entity.apiResponse.BannerData
import jp.co.draratia.prm.data.model.entity.apiResponse.BannerResponse
import jp.co.draratia.prm.databinding.FragmentSettingBinding
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.DebugLog
import jp.co.draratia.prm.util.FileUtil
import jp.co.draratia.prm.util.formatDate
import jp.co.draratia.prm.util.getAppConfig
import jp.co.draratia.prm.util.openApplicationSettings
import jp.co.draratia.prm.util.openBrowser
import jp.co.osakagas.prizero.R
import ui.BannerAdapter
import java.io.File

/**
 * Settings screen for signed-up users (the guest version is GuestSettingFragment). It shows the
 * latest two notices, the banners and the rows that open the settings screens and the web pages.
 * Every button is routed to the single onClick below, which dispatches by comparing the clicked
 * view against the binding's views.
 */
class SettingFragment : BaseFragment(), DebouncedClickListener.OnDebouncedClickListener,
    BannerAdapter.BannerListener {
    private var binding: FragmentSettingBinding? = null

    /**
     * Subscription state of the group. GroupConfigObserver shows the status alert for a fetched
     * group config before it is saved and re-reads the saved state afterwards.
     */
    @JvmField
    val configManager: SubscriptionViewModel =
        ServiceLocator.getInstance().get(SubscriptionViewModel::class.java)

    @JvmField
    val syncViewModel: SyncViewModel = ServiceLocator.getInstance().get(SyncViewModel::class.java)

    /**
     * Calendar permission for the external calendar screens. CalendarCallback kind 2 opens the
     * screen when nothing was refused, and otherwise shows the "TAG_PERMISSION" dialog.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            @Suppress("UNCHECKED_CAST")
            (CalendarCallback(this, 2) as ActivityResultCallback<Map<String, Boolean>>)
        )

    /**
     * Which external calendar row asked for the permission: true for import, false for export.
     */
    private var openCalendarImport = false

    // The URL rows read this config at click time. They do nothing while it, or the URL they need,
    // is null.
    var appConfig: AppConfig? = null
    private var notices: List<Information> = arrayListOf()
    private val bannerList = ArrayList<BannerData>()
    private val bannerHandler = Handler(Looper.getMainLooper())
    private val bannerRunnable = object : Runnable {
        override fun run() {
            val pager = binding?.vpBanner ?: return
            val count = bannerList.size
            if (count > 1) {
                pager.setCurrentItem((pager.currentItem + 1) % count, true)
            }
            scheduleBannerSwitch()
        }
    }

    /**
     * This private value is what `tag` means inside this class, so the lookups in onResume and
     * onPause always use "setting".
     */
    private val tag: String? = "setting"

    override fun getLayoutResId(): Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding exists only between here and onDestroyView.
        binding = FragmentSettingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each button gets its own DebouncedClickListener with 1000L, all delegating to onClick.
        with(binding!!) {
            listOf(
                btnSettingAccount, btnSettingApplication, btnSettingShareMember,
                btnExternalCalendar, btnExternalCalendarImport, btnBeginner, btnQA, btnContact,
                btnTermsOfService, btnPolicy, btnTokushou, btnLicense, btnRecommendation,
                btnSupporter, btnOfficalUrl, btnFacebook, btnTwitter, btnInstagram, llCopyUserId,
                notice1st, notice2nd, noticeMore
            ).forEach { it.setOnClickListener(DebouncedClickListener(this@SettingFragment, 1000L)) }
        }

        appConfig = getAppConfig()
        setupBanners()
        updateViews()

        syncViewModel.groupConfigResult.observe(viewLifecycleOwner, GroupConfigObserver(this, 0))
        val calendarViewModel =
            ViewModelProvider(requireActivity()).get(CalendarDateViewModel::class.java)
        calendarViewModel.refreshTrigger.observe(viewLifecycleOwner, GroupConfigObserver(this, 1))
        calendarViewModel.isEnabled.observe(viewLifecycleOwner, GroupConfigObserver(this, 2))
    }

    override fun onResume() {
        super.onResume()
        ConfigSetting.appGotoBackgroundFromSettingFrag = false

        activity?.let {
            val count: Int = it.supportFragmentManager.backStackEntryCount
            val fragment: Fragment? = (it.supportFragmentManager.findFragmentByTag(tag))
            // The screen is tracked only when the back stack is empty and no fragment is
            // registered under the "setting" tag.
            if (count == 0 && fragment == null) {
                trackingService().trackScreen("settings_top")
            }
        }
        refreshNotices()
        scheduleBannerSwitch()
    }

    override fun onPause() {
        super.onPause()
        bannerHandler.removeCallbacks(bannerRunnable)
        hostActivity?.let { activity ->
            val fragment: Fragment? = (activity.supportFragmentManager.findFragmentByTag(tag))
            // Forwards the pause to the fragment found under the "setting" tag, if there is one.
            fragment?.onPause()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bannerHandler.removeCallbacks(bannerRunnable)
        binding = null
    }

    /**
     * Shows the user id and the notices. GroupConfigObserver kind 1 calls it on every refresh.
     */
    fun updateViews() {
        val binding = binding ?: return
        binding.txtUserId.text = RealmManager.createUserDao().loadUser()?.userId.orEmpty()
        refreshNotices()
    }

    /**
     * Shows the two newest notices, with a dot on the unread ones, and the number of unread
     * notices. NoticeListFragment calls it after marking notices read.
     */
    fun refreshNotices() {
        val binding = binding ?: return
        notices = RealmManager.createInformationDao()?.loadAll() ?: arrayListOf()
        val unread = notices.count { !it.isRead }
        // The bottom menu's badge (EventActivityObserver kind 7) follows the same count.
        (activity as? jp.co.draratia.prm.ui.activity.EventActivity)?.homeViewModel?.pageIndex?.postValue(unread)
        binding.txtUnreadNotice.text = unread.toString()
        binding.txtUnreadNotice.visibility = if (unread > 0) View.VISIBLE else View.GONE

        binding.noticeEmpty.visibility = if (notices.isEmpty()) View.VISIBLE else View.GONE
        binding.noticeMore.visibility = if (notices.isEmpty()) View.GONE else View.VISIBLE

        val first = notices.getOrNull(0)
        binding.notice1st.visibility = if (first != null) View.VISIBLE else View.GONE
        if (first != null) {
            binding.notice1stTitle.text = first.title
            binding.notice1stSubTitle.text = formatDate(first.publishTimestamp, "yyyy年MM月dd日")
            binding.notice1stDot.visibility = if (first.isRead) View.GONE else View.VISIBLE
        }
        val second = notices.getOrNull(1)
        binding.notice2nd.visibility = if (second != null) View.VISIBLE else View.GONE
        binding.notice2ndSeparater.visibility = if (second != null) View.VISIBLE else View.GONE
        if (second != null) {
            binding.notice2ndTitle.text = second.title
            binding.notice2ndSubTitle.text = formatDate(second.publishTimestamp, "yyyy年MM月dd日")
            binding.notice2ndDot.visibility = if (second.isRead) View.GONE else View.VISIBLE
        }
    }

    /**
     * As a tap in NoticeListFragment: the notice is marked read, and one with a URL opens in the
     * browser, any other in the detail screen.
     */
    private fun openNotice(item: Information) {
        val update = Information().copy(item)
        update.read = true
        RealmManager.createInformationDao()?.update(update)

        val params = mutableMapOf<String, Any?>(
            "user_id" to "",
            "groupId" to "",
            "informationId" to item.informationId,
            "informationTitle" to item.title
        )
        RealmManager.createUserDao().loadUser()?.let {
            params["user_id"] = it.userId ?: ""
            params["groupId"] = it.groupId ?: ""
        }
        trackingService().logEvent("settings_show_information", params)

        refreshNotices()
        if (item.url?.isNotEmpty() == true) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.url)))
        } else {
            FragmentNavigator.showFragment(
                activity, NoticeDetailFragment.newInstance(item), null, R.id.container
            )
        }
    }

    /**
     * Banners come from the downloaded banner file, in sortNumber order. With none, the pager and
     * its tabs are hidden.
     */
    private fun setupBanners() {
        val binding = binding ?: return
        bannerList.clear()
        val file = File(requireContext().filesDir.absolutePath + "/" + Constants.S3FileDownload.BANNER)
        if (file.exists()) {
            try {
                val response = Gson().fromJson(FileUtil.readFile(file), BannerResponse::class.java)
                response?.data?.let { list ->
                    bannerList.addAll(list.sortedBy { it.sortNumber ?: Int.MAX_VALUE })
                }
            } catch (e: Exception) {
                DebugLog.e("banner file:${e.message}")
            }
        }
        val visibility = if (bannerList.isEmpty()) View.GONE else View.VISIBLE
        binding.vpBanner.visibility = visibility
        binding.tabBanner.visibility = visibility
        binding.vpBanner.adapter = BannerAdapter(bannerList, this)
        TabLayoutMediator(binding.tabBanner, binding.vpBanner) { _, _ -> }.attach()
    }

    /**
     * The banners move on every bannerSwitchCount seconds of the app config; without a positive
     * value they stay where the user leaves them.
     */
    private fun scheduleBannerSwitch() {
        bannerHandler.removeCallbacks(bannerRunnable)
        val seconds = appConfig?.bannerSwitchCount ?: return
        if (seconds > 0 && bannerList.size > 1) {
            bannerHandler.postDelayed(bannerRunnable, seconds * 1000L)
        }
    }

    override fun onBannerClick(position: Int) {
        val banner = bannerList.getOrNull(position) ?: return
        val url = banner.url
        if (url.isNullOrEmpty()) return
        val context = this.context ?: return
        openBrowser(context, url)
        trackingService().logEvent(
            Constants.EVENT_BANNER_TAP,
            mapOf("title" to banner.title, "url" to url)
        )
    }

    /**
     * Opens the export screen, or the import screen when the import row asked for the calendar
     * permission. CalendarCallback calls it once the permission is granted.
     */
    fun openExternalCalendarScreen() {
        val fragment: BaseFragment = if (openCalendarImport) {
            ExternalCalendarImportFragment()
        } else {
            configManager.updateSubscriptionInfo()
            ExternalLanveNexFragment().apply {
                arguments = FragmentNavigator.toBundle(
                    "param1" to configManager.isSubscriptionActive,
                    "param2" to !configManager.isSubscriptionActive
                )
            }
        }
        FragmentNavigator.showFragment(activity, fragment, null, binding!!.container.id)
    }

    /**
     * Opens the application settings (family, tags, camera, calendar, notifications, storage).
     */
    fun openAppSettings() {
        FragmentNavigator.showFragment(
            activity, SettingApplicationFragment(), null, binding!!.container.id
        )
    }

    private fun requestCalendarScreen(isImport: Boolean) {
        openCalendarImport = isImport
        val context = this.context ?: return
        val permissions = arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )
        if (permissions.all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }) {
            openExternalCalendarScreen()
        } else {
            permissionLauncher.launch(permissions)
        }
    }

    /**
     * OK on the "TAG_PERMISSION" dialog (calendar permission refused) opens the system settings
     * of the app.
     */
    override fun onDismissed(eventKey: String, vararg params: Any) {
        if (eventKey == "TAG_PERMISSION") {
            activity?.openApplicationSettings()
            return
        }
        super.onDismissed(eventKey, *params)
    }

    override fun onClick(v: View) {
        val binding = binding ?: return
        when (v) {
            binding.btnSettingAccount -> {
                FragmentNavigator.showFragment(
                    activity, SettingAccountFragment(), null, binding.container.id
                )
            }
            binding.btnSettingApplication -> openAppSettings()
            binding.btnSettingShareMember -> {
                FragmentNavigator.showFragment(
                    activity, ShareMemberFragment(), null, binding.container.id
                )
            }
            binding.btnExternalCalendar -> requestCalendarScreen(false)
            binding.btnExternalCalendarImport -> requestCalendarScreen(true)
            binding.btnTermsOfService -> {
                FragmentNavigator.showFragment(
                    activity, TermsSettingsFragment(), null, binding.container.id
                )
            }
            binding.btnBeginner -> {
                // With no tutorial URL configured, the tap is ignored and nothing is tracked.
                val url: String = appConfig?.tutorialUrl ?: return
                val browserFragment = BeginnerFragment()
                browserFragment.arguments = Bundle().apply {
                    putString("param1", getString(R.string.setting_usage_beginner))
                    putString("param2", url)
                }
                FragmentNavigator.showFragment(activity, browserFragment, null, binding.container.id)
                trackingService().trackEvent(Constants.EVENT_SETTINGS_TUTORIAL_LINK)
            }
            binding.btnLicense -> {
                startActivity(Intent(context, OssLicensesMenuActivity::class.java))
                OssLicensesMenuActivity.setActivityTitle(
                    getString(R.string.ossLicenseActivityTitle)
                )
            }
            binding.btnQA -> openLink(appConfig?.qaUrl, Constants.EVENT_SETTINGS_QA_LINK)
            binding.btnContact -> openLink(appConfig?.contactUrl, Constants.EVENT_SETTINGS_CONTACT_LINK)
            binding.btnPolicy -> openLink(
                appConfig?.privacyPolicyUrl, Constants.EVENT_SETTINGS_LINK_PRIVACYPOLICY
            )
            binding.btnTokushou -> openLink(
                appConfig?.tokushouUrl, Constants.EVENT_SETTINGS_LINK_TOKUSHOU
            )
            binding.btnRecommendation -> openLink(
                appConfig?.recommendationStoreUrl, Constants.EVENT_SETTINGS_RECOMMENDATION
            )
            // The supporter page is the app config's faqUrl, the one page URL no other row reads.
            binding.btnSupporter -> openLink(appConfig?.faqUrl, null)
            binding.btnOfficalUrl -> openLink(
                appConfig?.officialUrl, Constants.EVENT_SETTINGS_OFFICIAL_LINK
            )
            binding.btnFacebook -> openLink(
                appConfig?.facebookUrl, Constants.EVENT_SETTINGS_FACEBOOK_LINK
            )
            binding.btnTwitter -> openLink(
                appConfig?.twitterUrl, Constants.EVENT_SETTINGS_TWITTER_LINK
            )
            binding.btnInstagram -> openLink(
                appConfig?.instagramUrl, Constants.EVENT_SETTINGS_INSTAGRAM_LINK
            )
            binding.llCopyUserId -> copyUserId()
            binding.notice1st -> notices.getOrNull(0)?.let { openNotice(it) }
            binding.notice2nd -> notices.getOrNull(1)?.let { openNotice(it) }
            binding.noticeMore -> {
                FragmentNavigator.showFragment(activity, NoticeListFragment(), null, R.id.container)
            }
        }
    }

    /**
     * A missing URL or a detached context makes the tap a no-op. The event is tracked only after
     * the browser has been opened.
     */
    private fun openLink(url: String?, event: String?) {
        if (url.isNullOrEmpty()) return
        val context = this.context ?: return
        openBrowser(context, url)
        event?.let { trackingService().trackEvent(it) }
    }

    private fun copyUserId() {
        val clipboardManager =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                ?: return
        clipboardManager.setPrimaryClip(
            ClipData.newPlainText("Copied Text", binding!!.txtUserId.text)
        )
        showMessageDialog(
            null, getString(R.string.fun_05_08_copied), getString(R.string.btn_ok), null, ""
        )
    }

    // Lazily creates the shared tracking service together with its analytics instance.
    private fun trackingService(): TrackingService {
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        return TrackingService.instance as TrackingService
    }

    companion object {
        /** Read by the observer and callback classes of this screen; carries no meaning. */
        const val NO_VALUE = -1
    }
}
