package jp.co.draratia.prm.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.adapter.EventTabAdapter
import app.calendar.CalendarDateViewModel
import app.calendar.EventRepeatSync
import app.di.ServiceLocator
import app.dialog.TermsOfServiceFragment
import app.observers.EventActionTask
import app.observers.EventActivityObserver
import app.observers.TabClickListener
import app.print.register.RegisterPrintFragment
import app.sync.SyncViewModel
import app.sync2.SettingViewModel
import app.sync2.SubscriptionViewModel
import callback.ApiCallback
import com.amplifyframework.api.ApiException
import com.amplifyframework.api.rest.RestResponse
import app.ui.base.BaseActivity
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.SendRequest
import jp.co.draratia.prm.data.model.entity.apiRequest.InvitationParam
import jp.co.draratia.prm.data.network.CommonRequest
import jp.co.draratia.prm.databinding.ActivityEventBinding
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.NotifyUtil
import jp.co.draratia.prm.util.getAppConfig
import jp.co.draratia.prm.util.getTimestampUTC
import java.time.LocalDateTime
import jp.co.osakagas.prizero.R
import ulid.Ulid

/**
 * The main screen: four tabs (calendar, list of things, prints, settings) in a pager, the bottom
 * menu with the camera button, and the observers that react to what the sync brings in.
 */
class EventActivity : BaseActivity(), TermsOfServiceFragment.OnTermsAgreedListener {
    lateinit var binding: ActivityEventBinding
    lateinit var eventAdapter: EventTabAdapter
    val syncViewModel: SyncViewModel = ServiceLocator.getInstance().get(SyncViewModel::class.java)
    val homeViewModel: CalendarDateViewModel = ServiceLocator.getInstance().get(CalendarDateViewModel::class.java)
    val userStatus: SubscriptionViewModel = ServiceLocator.getInstance().get(SubscriptionViewModel::class.java)
    @JvmField
    val viewModel: EventRepeatSync = ServiceLocator.getInstance().get(EventRepeatSync::class.java)

    /**
     * Set when this screen was opened for files shared from another app: closing the print
     * register screen then closes this one too.
     */
    var finishOnCancel = false

    /** Project id of the config last received, saved with the sync properties. */
    var pendingText: String? = null
    var timestamp: Long? = null
    val appVersion: String by lazy { packageManager.getPackageInfo(packageName, 0).versionName ?: "" }

    override fun getContentLayoutId() = R.layout.activity_event

    override fun getNavigationId() = R.id.containerEvent

    override fun setupViews() {
        binding = ActivityEventBinding.bind(findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
        eventAdapter = EventTabAdapter(this)
        binding.vpMenuHome.adapter = eventAdapter
        binding.vpMenuHome.isUserInputEnabled = false
        binding.vpMenuHome.setCurrentItem(ConfigSetting.eventCurrentClickItem, false)
        val menu = binding.layoutMenuBottom
        menu.itemMenuCalendar.setOnClickListener(TabClickListener(this, 0))
        menu.itemMenuListOfThing.setOnClickListener(TabClickListener(this, 1))
        menu.itemMenuCamera.setOnClickListener(TabClickListener(this, 2))
        menu.itemMenuPrint.setOnClickListener(TabClickListener(this, 3))
        menu.itemMenuSetting.setOnClickListener(TabClickListener(this, 4))
        updateMenuSelection()
    }

    override fun setupData() {
        syncViewModel.groupConfigResult.observe(this, EventActivityObserver(this, 0))
        syncViewModel.appConfigData.observe(this, EventActivityObserver(this, 1))
        syncViewModel.syncDoneData.observe(this, EventActivityObserver(this, 2))
        syncViewModel.groupsLoaded.observe(this, EventActivityObserver(this, 3))
        syncViewModel.informationResult.observe(this, EventActivityObserver(this, 4))
        syncViewModel.errorData.observe(this, EventActivityObserver(this, 5))
        homeViewModel.pageIndex.observe(this, EventActivityObserver(this, 7))
        // A user whose last review request (reviewEntryTimestamp) is three months old or more is a
        // review user: the calendar then asks for the review after a new event is saved.
        ViewModelProvider(this)[CalendarDateViewModel::class.java].isVisible.value =
            getTimestampUTC(LocalDateTime.now().minusMonths(3)) >= ConfigSetting.reviewEntryTimestamp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ConfigSetting.hasSignup) {
            syncViewModel.fetchGroupConfig()
        }
        // Files shared to the app go on to the camera screen; what it hands back opens the print
        // register (cameraLauncher).
        if (intent.hasExtra("sharedFileTypePdf") || intent.hasExtra("sharedFileTypeImage")) {
            finishOnCancel = true
            cameraLauncher.launch(Intent(this, CameraShootingActivity::class.java).putExtras(intent))
        }
    }

    /** Marks the bottom-menu item of the page the pager shows as selected. */
    fun updateMenuSelection() {
        val current = binding.vpMenuHome.currentItem
        ConfigSetting.eventCurrentClickItem = current
        val menu = binding.layoutMenuBottom
        menu.itemMenuCalendar.isSelected = current == Constants.EventTab.calendar
        menu.itemMenuListOfThing.isSelected = current == Constants.EventTab.listOfThing
        menu.itemMenuPrint.isSelected = current == Constants.EventTab.print
        menu.itemMenuSetting.isSelected = current == Constants.EventTab.setting
    }

    /**
     * The terms were agreed to: their revision is kept here and queued for the server (a "Terms"
     * SendRequest, which CommonRequest posts), then the invitation this launch brought goes on.
     */
    override fun onAgree() {
        getAppConfig().terms?.revision?.let { revision ->
            ConfigSetting.termRevision = revision
            RealmManager.createSendRequestDao().save(SendRequest().apply {
                id = Ulid.generator.generate()
                recordId = revision.toString()
                table = "Terms"
                type = Constants.TypeRequest.ADD
                timestamp = getTimestampUTC()
            })
            CommonRequest.INSTANCE.handleSendRequest(this)
        }
        verifyInvitationCode()
    }

    /** Sends the invitation code this launch brought (KEY_VERIFY_GROUP) to be checked and joined. */
    fun verifyInvitationCode() {
        val code = intent.getStringExtra("KEY_VERIFY_GROUP") ?: ConfigSetting.codeVerifyGroup
        if (code.isNullOrEmpty()) return
        intent.removeExtra("KEY_VERIFY_GROUP")
        ConfigSetting.codeVerifyGroup = ""
        val param = InvitationParam(code)
        val repository = ServiceLocator.getInstance().get(SettingViewModel::class.java).settingRepository
        repository.postVerifyGroup(param, object : ApiCallback {
            override fun onResponse(cal: RestResponse) {
                if (!cal.code.isSuccessful) return
                repository.postJoinGroup(param, object : ApiCallback {
                    override fun onResponse(cal: RestResponse) {
                        if (cal.code.isSuccessful) runOnUiThread { moveToJoinedGroup() }
                    }

                    override fun onError(e: ApiException?, code: Int) = onRequestFail(code)
                })
            }

            override fun onError(e: ApiException?, code: Int) = onRequestFail(code)
        })
    }

    /**
     * The user is in the joined group now: as after leaving a group (TaskRunnable), the old group's
     * store, alarms and notifications are cleared and the app restarts at the splash with "join new
     * group", which saves the user of the new group.
     */
    private fun moveToJoinedGroup() {
        RealmManager.open()
        RealmManager.clearAllDB()
        with(NotifyUtil(this)) {
            cancelAllScheduledEventInDbAlarm()
            cancelTodayAlarm()
            cancelNotification()
        }
        startActivity(Intent(this, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("join new group", true)
        })
        finish()
        ConfigSetting.eventCurrentClickItem = Constants.EventTab.calendar
    }

    fun showVersionUpDialog(expireDate: String) {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.version_up_message, expireDate))
            .setPositiveButton(R.string.btn_update) { _, _ -> openStore() }
            .setNegativeButton(R.string.btn_cancel, null)
            .show()
    }

    fun showForcedUpdateDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.version_up_forced_message)
            .setCancelable(false)
            .setPositiveButton(R.string.btn_update) { _, _ -> openStore() }
            .show()
    }

    private fun openStore() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    }

    /** Closes the screens on top and opens the guest's sign-up in the settings tab. */
    fun popBackStackAndShowGuestStart() {
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        EventActionTask(this, 0).run()
    }

    /** Closes the screens on top and opens the premium guide. */
    fun popBackStackAndShowPremium() {
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        EventActionTask(this, 1).run()
    }

    fun hideAdvert() {
        binding.layoutAdvert.visibility = View.GONE
    }

    fun loadAdvert() {
        binding.layoutAdvert.visibility = View.VISIBLE
    }

    /**
     * The camera screen's answer: the pictures it saved (RESULT_OK, PRINT_DATA_IMAGE) open a new
     * print's register screen with them, as the print tab's register does with its camera; a
     * cancel may ask for the guest sign-up or the premium guide (SHOW_SCREEN).
     */
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data ?: return@registerForActivityResult
        if (result.resultCode == Activity.RESULT_CANCELED) {
            when (data.getStringExtra(Constants.SHOW_SCREEN)) {
                "SHOW_GUEST_START" -> popBackStackAndShowGuestStart()
                "SHOW_PREMIUM" -> popBackStackAndShowPremium()
            }
        } else {
            RegisterPrintFragment.newInstanceWithImages(data.getStringArrayListExtra(Constants.PRINT_DATA_IMAGE))
                .showDialog(supportFragmentManager)
        }
    }

    /** The bottom menu's camera ("navi camera"); what it takes goes on to the print register. */
    fun openCamera() {
        Constants.IS_NAVI_CAMERA = true
        cameraLauncher.launch(Intent(this, CameraShootingActivity::class.java).putExtra("CameraOpenMode", 0))
    }

    /** Opens what a redirect link names: a notice when it carries one, else the web page. */
    fun handleDeepLink(redirect: String?, redirectId: String?) {
        val informationId = redirectId?.takeIf { it.isNotEmpty() } ?: intent.getStringExtra("FCM_REDIRECT_ID")
        if (!informationId.isNullOrEmpty()) {
            intent.putExtra("FCM_INFORMATION_ID", informationId)
            EventActionTask(this, 2).run()
        } else if (redirect != null && redirect.startsWith("http")) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
        }
    }

    fun showAlertDialog(context: Context, title: String?, message: String, tag: String?, btnRes: Int) =
        jp.co.draratia.prm.util.showAlertDialog(supportFragmentManager, title, message, tag, btnRes)
}
