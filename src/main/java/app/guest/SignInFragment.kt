/*
 * Sign-in screen that starts social sign-in through the shared SyncViewModel and moves on to
 * EventActivity. A click on one of four provider buttons records the provider name on the fragment
 * and in ConfigSetting. It then calls signInWithProvider, which starts sign-in only when a Chrome
 * custom tab is supported and shows an error alert otherwise. onViewInitialized subscribes nine
 * view-model streams, each through a SignInObserver with its own id. navigateToEvents reads the
 * stage, userId, groupId and campaignId fields. newInstance must set tabIndex and hideGuestStart
 * before the view is created, because onViewCreated reads them.
 */
package app.guest

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.amplifyframework.auth.AuthProvider
import com.amplifyframework.auth.result.AuthSignOutResult
import com.amplifyframework.core.Consumer
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import app.billing.TrackingService
import app.calendar.ui.DebouncedClickListener
import app.settings2.TaskRunnable
import app.sync.SyncViewModel
import app.sync2.SubscriptionViewModel
import app.ui.base.BaseActivity
import app.ui.base.BaseFragment
import app.di.ServiceLocator
import jp.co.draratia.prm.customView.CustomToolbar2
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.SyncProperties
import jp.co.draratia.prm.data.model.entity.apiRequest.GetMoreParam
import jp.co.draratia.prm.databinding.FragmentSignInBinding
import jp.co.draratia.prm.ui.activity.EventActivity
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.beGone
import jp.co.draratia.prm.util.beVisible
import jp.co.draratia.prm.util.isChromeTabSupported
import jp.co.draratia.prm.util.isJUnitTest
import jp.co.draratia.prm.util.showAlertDialog
import jp.co.osakagas.prizero.R
import app.navigation.FragmentNavigator

class SignInFragment : BaseFragment(), CustomToolbar2.ToolbarListener,
    DebouncedClickListener.OnDebouncedClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so each `binding!!` here throws if it is
     * reached outside that window.
     */
    var binding: FragmentSignInBinding? = null
    /**
     * Gate for navigateToEvents, which does nothing until this reaches 2 or more.
     */
    var stage = 0
    var userId: String? = null
    var groupId: Long? = null
    var campaignId: Long? = null
    var provider: String? = null
    /**
     * Set to true just before social sign-in starts in signInWithProvider.
     */
    var loginInProgress = false

    /**
     * Container id handed to FragmentNavigator for the guest-start screen; 0 means unset and is
     * replaced by containerId in onViewCreated.
     */
    var tabIndex = 0
    var hideGuestStart = false

    /**
     * Resolved from ServiceLocator when the fragment is constructed, not when the view is created.
     */
    var authViewModel: SyncViewModel = ServiceLocator.getInstance().get(SyncViewModel::class.java)

    var userRepository: SubscriptionViewModel =
        ServiceLocator.getInstance().get(SubscriptionViewModel::class.java)

    /**
     * Ids 0 to 8 tell each SignInObserver which stream it receives; the fragment is the lifecycle
     * owner, so updates stop with its lifecycle.
     */
    override fun onViewInitialized() {
        authViewModel.socialAuthResult.observe(this, SignInObserver(this, 0))
        authViewModel.userResult.observe(this, SignInObserver(this, 1))
        authViewModel.groupsLoaded.observe(this, SignInObserver(this, 2))
        authViewModel.appConfigData.observe(this, SignInObserver(this, 3))
        authViewModel.informationResult.observe(this, SignInObserver(this, 4))
        authViewModel.groupConfigResult.observe(this, SignInObserver(this, 5))
        authViewModel.errorData.observe(this, SignInObserver(this, 6))
        authViewModel.holidayShowData.observe(this, SignInObserver(this, 7))
        authViewModel.syncDoneData.observe(this, SignInObserver(this, 8))
    }

    /**
     * The same provider name goes into ConfigSetting, where SignUpObserver later reads it as the
     * "provider" analytics parameter. LINE goes through AuthProvider.custom, while the other three
     * use Amplify's built-in providers.
     */
    override fun onClick(view: View?) {
        if (view == binding!!.btnSigninLine) {
            provider = "LINE"
            ConfigSetting.provider = "LINE"
            signInWithProvider(hostActivity, AuthProvider.custom("LINE"))
        } else if (view == binding!!.btnSigninFacebook) {
            provider = "facebook"
            ConfigSetting.provider = "facebook"
            signInWithProvider(hostActivity, AuthProvider.facebook())
        } else if (view == binding!!.btnSigninGoogle) {
            provider = "google"
            ConfigSetting.provider = "google"
            signInWithProvider(hostActivity, AuthProvider.google())
        } else if (view == binding!!.btnSigninApple) {
            provider = "apple"
            ConfigSetting.provider = "apple"
            signInWithProvider(hostActivity, AuthProvider.apple())
        } else if (view == binding!!.btnGotoGuestStart) {
            // Opens the guest-start screen in the container chosen by tabIndex.
            FragmentNavigator.addFragment(hostActivity, GuestStartFragment(), null, tabIndex)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentSignInBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Creates the tracking singleton and attaches Firebase analytics on first use;
        // SignUpObserver repeats this check before it tracks anything.
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }

        TrackingService.instance!!.trackScreen("first_login")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.toolbar.setToolBarListener(this)
        // Each button gets its own DebouncedClickListener built with the value 1000, and every
        // click is routed back to onClick.
        binding!!.btnSigninLine.setOnClickListener(
                DebouncedClickListener(
                    this,
                    1000
                )
            )
        binding!!.btnSigninGoogle.setOnClickListener(
                DebouncedClickListener(
                    this,
                    1000
                )
            )
        binding!!.btnSigninFacebook.setOnClickListener(
                DebouncedClickListener(
                    this,
                    1000
                )
            )
        binding!!.btnSigninApple.setOnClickListener(
                DebouncedClickListener(
                    this,
                    1000
                )
            )
        binding!!.btnGotoGuestStart.setOnClickListener(
                DebouncedClickListener(
                    this,
                    1000
                )
            )

        // With newInstance's default tabIndex of 0, the fragment's own containerId is used, so the
        // guest-start screen is added to the same container.
        if (tabIndex == 0) {
            tabIndex = containerId
        }

        // Controls whether the guest-start link row is shown, from the flag set by newInstance.
        if (hideGuestStart) {
            binding!!.llGotoGuestStart.beGone()
        } else {
            binding!!.llGotoGuestStart.beVisible()
        }
    }

    override fun onToolbarBack() {
        hostActivity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Pops the back stack, as the toolbar back does, and reports the press as handled.
     */
    override fun shouldHandleBackPress(): Boolean {
        hostActivity?.supportFragmentManager?.popBackStack()
        return true
    }

    /**
     * The result pair holds whether tabs are supported first and the value passed on to
     * signInWithSocial second. If activity is null, nothing happens: no onValue call and no change
     * to loginInProgress.
     */
    fun signInWithProvider(activity: BaseActivity?, provider: AuthProvider) {
        var tab = isChromeTabSupported(requireContext())
        if (tab.first) {
            val chromeTab = tab.second
            activity?.let {
                onValue(null)
                loginInProgress = true
                authViewModel.signInWithSocial(it, provider, chromeTab)
            }
        } else {
            showAlertDialog(
                context,
                childFragmentManager,
                getString(R.string.confirm_dialog_title),
                getString(R.string.error_chrome),
                null,
                R.string.close,
            )
        }
    }

    /**
     * Each sign-out is logged as a non-fatal Crashlytics exception. TaskRunnable id 2 is then
     * posted to the main looper after a 500 ms delay.
     */
    fun signOutAccount() {
        onValue(null)

        Throwable("SignInFragment signOutAccount()").apply {
            FirebaseCrashlytics.getInstance().recordException(this)
        }

        Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(this, 2), 500)
    }

    /**
     * Receives the result of the global sign-out that signOutAccount starts (through TaskRunnable 2).
     * Whatever the result, the waiting state shown by signOutAccount is ended on the main thread.
     */
    inner class SignOutConsumer : Consumer<AuthSignOutResult> {
        override fun accept(result: AuthSignOutResult) {
            activity?.runOnUiThread { notifyHostChanged() }
        }
    }

    /**
     * Calls made before stage reaches 2 are no-ops. Otherwise it saves an empty SyncProperties
     * with the collected ids, marks the app as logged in and selects the calendar tab. It then
     * starts EventActivity with the "from sign in" extra and finishes the host activity, so back
     * does not return here.
     */
    fun navigateToEvents() {
        if (stage >= 2) {
            authViewModel.saveResponse(SyncProperties(), userId, groupId, campaignId)
            notifyHostChanged()
            ConfigSetting.statusIsAppLogin = true
            ConfigSetting.eventCurrentClickItem = Constants.EventTab.calendar

            val intent = Intent(activity, EventActivity::class.java)
            intent.putExtra("from sign in", true)

                activity?.startActivity(intent)
                activity?.finish()

        }
    }

    /**
     * Calls notifyHostChanged before showing the dialog; msg may be null and is passed through
     * unchanged.
     */
    fun showErrorDialog(msg: String?) {
        notifyHostChanged()
        showAlertDialog(
            context,
            childFragmentManager,
            getString(R.string.base_dialog_title),
            msg,
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Returns 0 because the layout comes from view binding in onCreateView.
     */
    override fun getLayoutResId(): Int {
        return 0
    }

    fun refreshSyncData() {
        // Returns early under JUnit so the Realm lookups below are not run in unit tests.
        if (isJUnitTest()) {
            return
        }

        val propertiesDao = RealmManager.createSyncProperties()
        val syncProperties = propertiesDao?.loadFirst()
        // If there is no DAO or no stored row, both fetches use 0 as their last-fetched value.
        val groupParam = GetMoreParam(syncProperties?.groupLastFetched ?: 0, null)
        authViewModel.fetchGroup(groupParam, false)
        val informationParam = GetMoreParam(syncProperties?.informationLastFetched ?: 0, null)
        authViewModel.fetchInformation(informationParam)
    }

    companion object {
        /**
         * Both arguments are stored on the new instance before it is attached, and onViewCreated
         * reads them later.
         */
        fun newInstance(tabIndex: Int = 0, hideGuestStart: Boolean = false): SignInFragment {
            return SignInFragment().apply {
                this.tabIndex = tabIndex
                this.hideGuestStart = hideGuestStart
            }
        }
    }
}
