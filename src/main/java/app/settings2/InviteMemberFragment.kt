/*
 * Shows a group invitation message and lets the user share it. When the view is created, the
 * fragment loads the stored user and app config, then posts a group-invite request through the
 * setting repository. A successful response is handed to the main executor, parsed into a
 * GroupInvitationResponse and formatted into the message text, and only then are the share
 * controls wired up. An unauthorized error sends the host activity through logout. The binding
 * exists only between onCreateView and onDestroyView, and every callback that touches it runs
 * while the view is alive.
 */
package app.settings2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.billing.TrackingService
import app.concurrent.AppExecutors
import app.sync2.SettingViewModel
import app.ui.base.BaseFragment
import com.amplifyframework.api.ApiException
import com.amplifyframework.api.rest.RestResponse
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.di.ServiceLocator
import jp.co.draratia.prm.customView.CustomToolbar2
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.AppConfig
import jp.co.draratia.prm.data.local.data.User
import jp.co.draratia.prm.data.model.entity.apiResponse.group.GroupInvitationResponse
import jp.co.draratia.prm.data.model.repository.EventRepository
import jp.co.draratia.prm.data.model.repository.PrintRepository
import jp.co.draratia.prm.data.model.repository.TermRepository
import jp.co.draratia.prm.data.model.repository.login.SignInRepository
import jp.co.draratia.prm.data.model.repository.setting.ImageDownloaderRepository
import jp.co.draratia.prm.data.model.repository.setting.SettingRepository
import jp.co.draratia.prm.data.model.repository.setting.SupportSettingRepository
import jp.co.draratia.prm.data.model.repository.setting.TagSettingRepository
import jp.co.draratia.prm.databinding.FragmentSettingInviteMemberBinding
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.GsonUtil
import jp.co.draratia.prm.util.beVisible
import jp.co.draratia.prm.util.getAppConfig
import jp.co.osakagas.prizero.R
import callback.ApiCallback

class InviteMemberFragment : BaseFragment(), CustomToolbar2.ToolbarListener {
    @JvmField
    var binding: FragmentSettingInviteMemberBinding? = null
    // Create the service locator on first use
    private val cloudStorage: SettingViewModel = run {
        // Double-checked locking: the instance is read again inside the lock, so two threads
        // racing here still build only one ServiceLocator, which is stored through also before
        // use.
        val locator = ServiceLocator.instance ?: synchronized(ServiceLocator::class.java) {
            ServiceLocator.instance ?: ServiceLocator(
                TermRepository(), EventRepository(), SignInRepository(),
                SettingRepository(), TagSettingRepository(), SupportSettingRepository(),
                PrintRepository(), ImageDownloaderRepository()
            ).also { ServiceLocator.instance = it }
        }
        // This runs when the fragment object is constructed, not when its view is created.
        locator.get(SettingViewModel::class.java)
    }

    private var user: User? = null
    private var appConfig: AppConfig? = null
    /**
     * Returns 0 because the view comes from the generated binding in onCreateView, not from a
     * layout id.
     */
    override fun getLayoutResId() = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingInviteMemberBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // The tracking singleton and its Firebase analytics handle are created lazily on first
        // use, before the screen is logged.
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        val tracking = TrackingService.instance as TrackingService
        tracking.logScreen("settings_share_invitation")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appConfig = getAppConfig()
        // Falls back to an empty User when none is stored, so the nickname below formats as an
        // empty string.
        user = RealmManager.createUserDao().loadUser() ?: User()

        val cal = object : ApiCallback {
            override fun onResponse(cal: RestResponse) {
                // Throws if AppExecutors was never initialised; the UI work must then hop to the
                // main executor because the response may arrive on another thread.
                val executors = AppExecutors.instance
                    ?: throw Exception("function init() must call before use this function. you only call one time init() when application created")
                executors.mainExecutor?.execute {
                    // If the fragment is no longer resumed when the response lands, the result is
                    // dropped. This also keeps binding!! away from a view that has been torn down.
                    if (cal.code.isSuccessful && isResumed) {
                        GsonUtil.fromJson(cal.data.asString(), GroupInvitationResponse::class.java)
                            .let { invitationUrlResp ->
                                invitationUrlResp.invitationUrl?.trim()?.let {
                                    // The format arguments are nickname, store URL, trimmed
                                    // invitation URL and expiry. A missing expire is formatted
                                    // from timestamp 0. A null invitation URL skips this whole
                                    // block, so nothing on screen changes.
                                    binding!!.tvMessage.text = String.format(
                                        getString(R.string.invite_member_message),
                                        user?.nickname ?: "",
                                        appConfig?.invitationStoreUrl,
                                        it,
                                        jp.co.draratia.prm.util.formatDatetimeFromTS(
                                            invitationUrlResp.expire ?: 0L,
                                            "yyyy年MM月dd日 HH:mm"
                                        )
                                    )
                                    binding!!.tvMessage.beVisible()
                                    // The integer passed to InviteShareClickListener differs per
                                    // control: 0 for the copy row, 1 for btnInviteLine, 2 for
                                    // btnInviteOther.
                                    binding!!.llCopyClipboard.setOnClickListener(
                                        InviteShareClickListener(
                                            this@InviteMemberFragment, 0
                                        )
                                    )
                                    binding!!.llCopyClipboard.beVisible()
                                    binding!!.btnInviteLine.setOnClickListener(
                                        InviteShareClickListener(
                                            this@InviteMemberFragment, 1
                                        )
                                    )
                                    binding!!.btnInviteOther.setOnClickListener(
                                        InviteShareClickListener(
                                            this@InviteMemberFragment, 2
                                        )
                                    )
                                }
                            }
                    }

                }
            }

            // Error codes other than unauthorized are ignored, leaving the message unshown.
            override fun onError(exception: ApiException, code: Int) {
                if (code == Constants.ErrorApi.UN_AUTHORIZED) {
                    getHostActivity()?.handleLogout()
                }
            }
        }
        // A new invite request is sent every time the view is recreated.
        cloudStorage.settingRepository.postGroupInvite(cal)
        binding!!.toolbar.setToolBarListener(this)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Uses the same lazy tracking setup as onResume, so it can be called before any screen has
     * been logged.
     */
    fun trackEvent(tag:String){
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        val tracking = TrackingService.instance as TrackingService
        tracking.logEvent(tag)
    }
    override fun onToolbarBack() {
        getHostActivity()?.onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed.
        binding = null
    }
}
