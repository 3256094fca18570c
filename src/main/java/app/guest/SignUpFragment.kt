/*
 * Offers social sign-up through three provider buttons and a link to the sign-in screen, then
 * waits for the shared SyncViewModel to report back. At construction the fragment takes the
 * process-wide ServiceLocator, creating it with its repositories on first use, and gets its
 * SyncViewModel from it. onViewInitialized attaches observers for the social auth result, user
 * data and errors. A provider click records the provider name in ConfigSetting, checks
 * isChromeTabSupported and, when a host activity exists, shows loading and calls signInWithSocial.
 * showSignUpFailedDialog and signOutAccount are public entry points that end loading and then
 * either alert the user or sign out everywhere.
 */
package app.guest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.calendar.ui.DebouncedClickListener
import app.calendar3.SwitchChangeListener
import app.navigation.FragmentNavigator
import app.di.ServiceLocator
import app.sync.SyncViewModel
import app.ui.base.BaseActivity
import app.ui.base.BaseFragment
import com.amplifyframework.auth.AuthProvider
import com.amplifyframework.auth.options.AuthSignOutOptions
import com.amplifyframework.core.Amplify
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import jp.co.draratia.prm.customView.CustomToolbar2
import jp.co.draratia.prm.data.model.repository.EventRepository
import jp.co.draratia.prm.data.model.repository.PrintRepository
import jp.co.draratia.prm.data.model.repository.TermRepository
import jp.co.draratia.prm.data.model.repository.login.SignInRepository
import jp.co.draratia.prm.data.model.repository.setting.ImageDownloaderRepository
import jp.co.draratia.prm.data.model.repository.setting.SettingRepository
import jp.co.draratia.prm.data.model.repository.setting.SupportSettingRepository
import jp.co.draratia.prm.data.model.repository.setting.TagSettingRepository
import jp.co.draratia.prm.databinding.FragmentSignUpBinding
import app.billing.TrackingService
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.isChromeTabSupported
import jp.co.draratia.prm.util.showAlertDialog
import jp.co.osakagas.prizero.R

class SignUpFragment : BaseFragment(), CustomToolbar2.ToolbarListener,
    DebouncedClickListener.OnDebouncedClickListener {

    @JvmField
    var binding: FragmentSignUpBinding? = null
    /**
     * Container that the sign-in screen is shown in, also passed to it as tabIndex; the value 0
     * (DEFAULT_VALUE) counts as unset and is replaced in onViewCreated.
     */
    @JvmField
    var containerId: Int = DEFAULT_VALUE
    /**
     * Set to true once a provider sign-in is actually handed to the view model; nothing here
     * resets it.
     */
    var signUpEnabled = false
    /**
     * Read only in onViewCreated to show or hide tvMoreUse, so it must be set before the view is
     * created; later changes are not applied.
     */
    var moreUseVisible = false

    val viewModel: SyncViewModel

    init {
        // ServiceLocator のシングルトンを取得（未生成ならリポジトリを渡して生成）
        var factory = ServiceLocator.instance
        if (factory == null) {
            // Double-checked locking: the unlocked read skips the lock once the locator exists,
            // and the second read inside the lock stops two threads that both saw null from each
            // building a locator with its own repositories.
            synchronized(ServiceLocator::class.java) {
                factory = ServiceLocator.instance
                if (factory == null) {
                    factory = ServiceLocator(
                        TermRepository(), EventRepository(), SignInRepository(),
                        SettingRepository(), TagSettingRepository(), SupportSettingRepository(),
                        PrintRepository(), ImageDownloaderRepository()
                    )
                    ServiceLocator.instance = factory
                }
            }
        }
        // The view model is fetched at construction time, before the fragment is attached, from
        // whichever locator was stored first.
        viewModel = factory!!.get(SyncViewModel::class.java)
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    override fun onViewInitialized() {
        // Each LiveData gets its own SignUpObserver carrying this fragment and a distinct index
        // (0, 1, 2); the fragment itself is the lifecycle owner, so the observers stay until the
        // fragment is destroyed, not just its view.
        viewModel.socialAuthResult.observe(this, SignUpObserver(this, 0))
        viewModel.userData.observe(this, SignUpObserver(this, 1))
        viewModel.errorData.observe(this, SignUpObserver(this, 2))
    }

    // --- Life Cycle Methods ---

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSignUpBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Lazily creates the shared TrackingService and gives it the Firebase Analytics instance
        // before first use; the event is then logged on every resume, not only the first.
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        (TrackingService.instance as TrackingService).logEvent("first_account_signup")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val b = binding!!

        b.toolbar.setToolBarListener(this)

        // All four buttons use a DebouncedClickListener built with this fragment and 1000L, so
        // their clicks arrive in onClick below, which tells them apart by comparing the view with
        // the binding's buttons.
        b.btnSignupLine.setOnClickListener(
            DebouncedClickListener(this, 1000L)
        )

        b.btnSignupGoogle.setOnClickListener(
            DebouncedClickListener(this, 1000L)
        )

        b.btnSignupFacebook.setOnClickListener(
            DebouncedClickListener(this, 1000L)
        )

        b.btnGotoSignin.setOnClickListener(
            DebouncedClickListener(this, 1000L)
        )

        b.tvMoreUse.visibility = if (moreUseVisible) View.VISIBLE else View.GONE

        // Checked changes of the toggle go to a SwitchChangeListener carrying this fragment and
        // index 2.
        b.tglOtherButtons.setOnCheckedChangeListener(
            SwitchChangeListener(this, 2)
        )

        // containerId が未設定ならベースのコンテナを使う
        if (containerId == DEFAULT_VALUE) {
            // Example: a caller that never set containerId (still 0) gets the base container here;
            // a real container id of 0 could not be told apart from unset.
            containerId = getContainerId()
        }
    }

    // リスナー実装本体
    override fun onClick(view: View) {
        val b = binding!!


        // May be null when detached; startProviderSignIn then starts nothing, and
        // FragmentNavigator receives null for the sign-in link.
        val activity = hostActivity

        if (view == b.btnSignupLine) {
            // The provider name is stored before the attempt, whether or not the sign-in goes on
            // to start.
            ConfigSetting.setProvider("LINE")
            startProviderSignIn(
                activity,
                AuthProvider.custom("LINE")
            )
        } else if (view == b.btnSignupFacebook) {
            ConfigSetting.setProvider("facebook")
            startProviderSignIn(
                activity,
                AuthProvider.facebook()
            )
        } else if (view == b.btnSignupGoogle) {
            ConfigSetting.setProvider("google")
            startProviderSignIn(
                activity,
                AuthProvider.google()
            )
        } else if (view == b.btnGotoSignin) {
            val fragment = SignInFragment()
            // Shown in the same container this fragment uses, with that container id doubling as
            // the sign-in screen's tabIndex.
            fragment.tabIndex = containerId
            fragment.hideGuestStart = true
            FragmentNavigator.showFragment(activity, fragment, null, containerId)
        }
    }

    /**
     * ソーシャルログイン処理の開始
     */
    fun startProviderSignIn(
        activity: BaseActivity?,
        provider: AuthProvider
    ) {
        // Returns a pair: whether support exists, and a package name that is passed on to
        // signInWithSocial.
        val result = isChromeTabSupported(requireContext())
        val isSupported = result.first

        if (isSupported) {
            val packageName = result.second
            // With no host activity nothing happens: no loading indicator, and signUpEnabled stays
            // false.
            if (activity != null) {
                // The loading indicator stays until something else hides it, such as
                // showSignUpFailedDialog or the sign-out callback.
                showLoading(null)
                signUpEnabled = true
                viewModel.signInWithSocial(activity, provider, packageName)
            }
        } else {
            // Without support no sign-in starts; the user only sees an error dialog with a close
            // button.
            showAlertDialog(
                context, childFragmentManager,
                getString(R.string.confirm_dialog_title),
                getString(R.string.error_chrome), null,
                R.string.close
            )
        }
    }

    // --- ToolbarListener 実装 ---

    /**
     * Toolbar の戻るボタン押下時の処理
     */
    override fun onToolbarBack() {
        // The Boolean result is ignored; the toolbar back button and the back handling share the
        // same single pop.
        shouldHandleBackPress()
    }

    /**
     * 戻る操作: バックスタックを一つ戻す
     */
    override fun shouldHandleBackPress(): Boolean {
        val activity = hostActivity
        if (activity != null) {
            val fm = activity.supportFragmentManager
            if (fm != null) {
                fm.popBackStack()
            }
        }
        // Returns true even when there is no host activity and nothing was popped, so back presses
        // routed here are always reported as handled.
        return true // 処理済みとする
    }

    // --- Lifecycle ---
    override fun onDestroyView() {
        super.onDestroyView()
        // The binding and the cached views are dropped together, so no reference to the destroyed
        // view hierarchy remains; onCreateView inflates a fresh binding next time.
        binding = null
        viewCache.clear()
    }

    /**
     * サインアップ失敗時にアラートダイアログを表示
     */
    fun showSignUpFailedDialog() {
        // Hides any loading indicator left from startProviderSignIn before the alert appears.
        hideLoading()
        showAlertDialog(
            context, childFragmentManager,
            getString(R.string.base_dialog_title), getString(R.string.sign_up_failed)
        )
    }

    /**
     * サインアウト処理（失敗時用）
     */
    fun signOutAccount() {
        showLoading()
        // A throwable is built only to be recorded as a non-fatal Crashlytics report, so each
        // forced sign-out shows up there; nothing is thrown.
        val throwable = Throwable("SignupFragment signOutAccount()")
        FirebaseCrashlytics.getInstance().recordException(throwable)

        // globalSignOut(true) signs the user out on all devices, not only this one; the callback
        // may run off the main thread, so hiding loading is posted with runOnUiThread and is
        // skipped if the fragment has no activity by then.
        Amplify.Auth.signOut(
            AuthSignOutOptions.builder().globalSignOut(true).build(),
            { activity?.runOnUiThread { hideLoading() } }
        )
    }

    // --- Companion Object ---
    companion object {
        /**
         * Sentinel meaning containerId has not been set.
         */
        private val DEFAULT_VALUE = 0
    }
    // --- IViewCache Implementation ---
    private val viewCache = mutableMapOf<Int, View>()
    override fun findCachedView(viewId: Int): View? {
        // getOrPut is inline, so the return null leaves findCachedView without storing anything: a
        // lookup with no view, or an id that is not found, is retried on the next call, and only
        // views that were found get cached.
        return viewCache.getOrPut(viewId) {
            view?.findViewById<View>(viewId) ?: return null
        }
    }
    override fun clearViewCache() {
        // Same clearing as onDestroyView, for callers that need it while the view is alive.
        viewCache.clear()
    }
}
