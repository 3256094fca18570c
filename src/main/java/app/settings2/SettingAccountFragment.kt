/*
 * Shows the account settings screen: the local user's nickname, the linked sign-in providers and
 * the subscription status, and routes taps to the profile, SNS linking, premium, sign-out and
 * withdrawal flows. Views come from a binding created in onCreateView and cleared in
 * onDestroyView, so binding is usable only between those two calls. onViewCreated registers the
 * LiveData observers, wires the buttons, loads the profile and maps the subscription status to a
 * label, a color and an alert. Sign-out and withdrawal first open a confirmation dialog, and
 * onDismissed then acts on that dialog's tag by logging analytics and posting the repository
 * request.
 */
package app.settings2

import app.analytics.EventSender
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import callback.ApiCallback
import app.ui.base.BaseFragment
import app.billing.ui.AboutPremiumFragment
import app.billing.ui.BillingSettingFragment
import app.calendar.CalendarDateViewModel
import com.amplifyframework.api.ApiException
import com.amplifyframework.api.rest.RestResponse
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.di.ServiceLocator
import event.SignOutEvent
import jp.co.draratia.prm.customView.CustomToolbar2
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.User
import jp.co.draratia.prm.databinding.FragmentSettingAccountBinding
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.UiUtil
import jp.co.draratia.prm.util.beGone
import jp.co.draratia.prm.util.beVisible
import jp.co.draratia.prm.util.isJUnitTest
import jp.co.draratia.prm.util.showAlertDialog
import jp.co.osakagas.prizero.R
import app.calendar.ui.DebouncedClickListener
import app.navigation.FragmentNavigator
import app.settings.profile.SettingProfileFragment
import app.billing.TrackingService
import app.sync.SyncViewModel
import karte.app.KarteApp
import app.util.AppUtils
import app.sync2.SecondSignOutCallback
import app.sync2.SettingViewModel
import app.sync2.SignOutCallback
import app.sync2.SubscriptionViewModel
import app.sync2.SupportViewModel
import app.sync2.UserProviderCallback

/**
 * この画面では以下の表示や操作を行う
 *
 * - プロフィール名の表示
 * - SNS連携の表示
 * - 契約状態の表示
 * - ログアウトボタン
 * - 退会ボタン
 *
 */
class SettingAccountFragment : BaseFragment(),
    DebouncedClickListener.OnDebouncedClickListener,
    CustomToolbar2.ToolbarListener {

    /**
     * Nullable backing field for the binding; the non-null getter below throws if it is read
     * before onCreateView or after onDestroyView.
     */
    private var _binding: FragmentSettingAccountBinding? = null
    private val binding get() = _binding!!

    /** プロジェクト用のサービスロケータを利用  */
    private val accountViewModel: SettingViewModel =
        ServiceLocator.getInstance().get(SettingViewModel::class.java)

    /** プロジェクト用のサービスロケータを利用  */
    private val premiumViewModel: SubscriptionViewModel =
        ServiceLocator.getInstance().get(SubscriptionViewModel::class.java)

    /** プロジェクト用のサービスロケータを利用  */
    @JvmField
    val userAccountViewModel: SupportViewModel =
        ServiceLocator.getInstance().get(SupportViewModel::class.java)

    /**
     * Filled by refreshProfile from the local database and null when no user is stored;
     * onDismissed reads it for the analytics ids.
     */
    var user: User? = null
    /**
     * Used here only to call fetchGroupConfig when a "purchase" fragment result arrives.
     */
    var purchaseController: SyncViewModel =
        ServiceLocator.getInstance().get(SyncViewModel::class.java)


    /**
     * Serves as the tag for the premium dialog and as the last argument to replaceFragment for the
     * billing screen.
     */
    val fragmentTag = "setting"    // フラグメントのタグ

    /**
     * Set by the status mapping in onViewCreated and read in onClick; a status string that matches
     * none of the five cases leaves it at its default of true.
     */
    var isFreeUser = true

    companion object {
        @JvmField
        val DEFAULT_ARG = 0
    }

    /**
     * Returns 0 because the view is inflated from the binding in onCreateView.
     */
    override fun getLayoutResId(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentSettingAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Creates the tracking singleton and assigns Firebase analytics on first use; the same
        // guard appears before each logEvent in onDismissed.
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        (TrackingService.instance as TrackingService).logScreen("settings_account")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /** 各種違う状態のObserverをセットする  */
        // Providers: stored in ConfigSetting.signInProvider and shown. Sign-out: a failure shows
        // the logout error. Withdrawal: success goes on to the sign-out request.
        accountViewModel.userProviderData.observe(viewLifecycleOwner, SettingsObserver(this, 0))
        userAccountViewModel.signOutStatus.observe(viewLifecycleOwner, SettingsObserver(this, 1))
        userAccountViewModel.secondarySignOutStatus.observe(viewLifecycleOwner, SettingsObserver(this, 2))


        // Each button gets its own 1000 ms debouncer, and every tap lands in onClick, which picks
        // the action by comparing the view.
        with(binding) {
            btnProfileSetting.setOnClickListener(DebouncedClickListener(this@SettingAccountFragment, 1000L))
            btnSnsLogin.setOnClickListener(DebouncedClickListener(this@SettingAccountFragment, 1000L))
            btnPremiumPurchase.setOnClickListener(DebouncedClickListener(this@SettingAccountFragment, 1000L))
            btnSignout.setOnClickListener(DebouncedClickListener(this@SettingAccountFragment, 1000L))
            btnWithdrawal.setOnClickListener(DebouncedClickListener(this@SettingAccountFragment, 1000L))
            toolbar.setToolBarListener(this@SettingAccountFragment)
        }


        // Needs the binding, so it must run after inflation; it fills the nickname and providers
        // before the subscription fields are read.
        refreshProfile()

        // The subscription fields read below are taken right after this call returns.
        premiumViewModel.updateSubscriptionInfo()

        // ビューモデルを取得
        val viewModel =
            ViewModelProvider(requireActivity()).get(CalendarDateViewModel::class.java)

        // LiveData の値を更新
        viewModel.isEnabled.postValue(premiumViewModel.isSubscriptionActive)
        // postValue delivers on the main thread later, so observers of the activity-scoped
        // CalendarDateViewModel see both values after this method has returned.
        viewModel.refreshTrigger.postValue(true)

        // 契約状態の表示（期限切れの場合は無料として扱う）
        val status = if (premiumViewModel.isExpired) "FREE" else premiumViewModel.subscriptionStatus
        // Example: with isExpired true and a stored status of "ACTIVE", status becomes "FREE", the
        // label turns gray, the alert is hidden and isFreeUser is true. A string matching no
        // branch leaves the label text and isFreeUser unchanged.
        when (status) {
            "FREE" -> {

                binding.txtPremiumStatus.text = getString(R.string.btn_subtitle_premium_free)

                binding.txtPremiumStatus.setTextColor(
                    resources.getColor(
                        R.color.gray, null
                    )
                )

                // The billing alert is made visible only for "IN_GRACE_PERIOD" and "ACCOUNT_HOLD";
                // every other branch hides it.
                binding.llPremiumBillingAlert.beGone()

                isFreeUser = true
            }

            "ACTIVE" -> {

                binding.txtPremiumStatus.text =
                    getString(R.string.btn_subtitle_premium_active)

                binding.txtPremiumStatus.setTextColor(
                    resources.getColor(
                        R.color.green_primary_Light,
                        null
                    )
                )

                binding.llPremiumBillingAlert.beGone()

                isFreeUser = false
            }

            "CANCEL" ->{

                // A cancelled subscription still counts as paid, so it uses the same green as
                // active and keeps isFreeUser false.
                binding.txtPremiumStatus.text =
                    getString(R.string.btn_subtitle_premium_cancel)

                binding.txtPremiumStatus.setTextColor(
                    resources.getColor(
                        R.color.green_primary_Light,
                        null
                    )
                )

                binding.llPremiumBillingAlert.beGone()

                isFreeUser = false
            }
            "IN_GRACE_PERIOD" -> {

                binding.txtPremiumStatus.text =
                    getString(R.string.btn_subtitle_premium_in_grace_period)

                binding.txtPremiumStatus.setTextColor(
                    resources.getColor(
                        R.color.red_light,
                        null
                    )
                )

                binding.tvPremiumBillingAlert.text = getString(R.string.billing_status_problem_remarks)
                binding.llPremiumBillingAlert.beVisible()

                isFreeUser = false
            }

            "ACCOUNT_HOLD" -> {

                binding.txtPremiumStatus.text =
                    getString(R.string.btn_subtitle_premium_pause)

                binding.txtPremiumStatus.setTextColor(
                    resources.getColor(
                        R.color.red_light,
                        null
                    )
                )

                binding.tvPremiumBillingAlert.text = getString(R.string.billing_status_hold_remarks)
                binding.llPremiumBillingAlert.beVisible()

                isFreeUser = false
            }
        }

        // The result key is this class's simple name; any result sent under it reloads the
        // nickname and the providers, and key and bundle are ignored.
        AppUtils.setFragmentResultListener(
            this, SettingAccountFragment::class.java.simpleName
        ) { key: String, bundle: Bundle ->
            refreshProfile()
        }

        // A result under "purchase" asks purchaseController to refetch the group config, and the
        // bundle is not read.
        AppUtils.setFragmentResultListener(
            this, "purchase"
        ) { key: String, bundle: Bundle ->
            purchaseController.fetchGroupConfig()
        }

    }

    private fun refreshProfile() {
        // loadUser may return null, in which case the nickname text is set to null.
        user = RealmManager.createUserDao().loadUser()

        with(binding) {
            tvProfileValue.text = user?.nickname
        }

        // Shows the cached ConfigSetting providers at once. The request below wraps the view model
        // in UserProviderCallback, and both ApiCallback methods here are empty, so the screen
        // updates only through the observed userProviderData.
        updateSnsProviders()

        /**
         * 連携済みプロバイダの取得
         */
        accountViewModel.settingRepository.getUserProvider(UserProviderCallback(object :
            ApiCallback {
            override fun onResponse(response: RestResponse) {

            }

            override fun onError(exception: ApiException, errorCode: Int) {

            }

        }, accountViewModel))
    }

    override fun onToolbarBack() {
        this@SettingAccountFragment.activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Pops the activity's back stack and returns true so the back press counts as handled.
     */
    override fun shouldHandleBackPress(): Boolean {
        this@SettingAccountFragment.activity?.supportFragmentManager?.popBackStack()
        return true
    }

    /**
     * 各種クリックイベント
     */
    override fun onClick(view: View) {

        when (view) {
            binding.btnProfileSetting -> {
                FragmentNavigator.addFragment(
                    this@SettingAccountFragment.activity,
                    SettingProfileFragment(),
                    null,
                    R.id.container
                )
            }

            binding.btnSnsLogin -> {
                // Replaced, not added: this screen stops under it and takes its providers from the
                // fragment result it sends (an added one would refetch on each and loop).
                FragmentNavigator.replaceFragment(
                    this@SettingAccountFragment.activity,
                    SnsLoginSettingFragment(),
                    null,
                    R.id.container
                )
            }

            binding.btnPremiumPurchase -> {

                // Free users get the premium introduction dialog, while paying users, including
                // cancelled, grace period and on hold, go to billing settings.
                if(isFreeUser) {

                    activity?.run {

                        val dialog = AboutPremiumFragment()
                        dialog.show(supportFragmentManager, fragmentTag)
                    }

                } else {

                    FragmentNavigator.replaceFragment(
                        this@SettingAccountFragment.activity,
                        BillingSettingFragment(),
                        null,
                        R.id.container,
                        false,
                        fragmentTag
                    )
                }
            }

            binding.btnSignout -> {

                // The tag "TAG_SIGNOUT" is the key that onDismissed switches on, so the two must
                // match.
                showMessageDialog(
                    getString(R.string.confirm_dialog_title),
                    getString(R.string.fun_20_63_confirm_logout),
                    getString(R.string.btn_yes),
                    getString(R.string.base_dialog_btn_cancel), "TAG_SIGNOUT")
            }

            binding.btnWithdrawal -> {

                // Example: isOwner true and isExpired false blocks withdrawal with a back-only
                // alert, while isOwner true and isExpired true shows the leave confirmation
                // instead.
                if (premiumViewModel.isOwner && !premiumViewModel.isExpired) {
                    showAlertDialog(
                        context,
                        childFragmentManager,
                        getString(R.string.confirm_dialog_title),
                        getString(R.string.fun_20_63_reject_leave),
                        null,
                        R.string.base_dialog_btn_back
                    )
                } else {

                    showMessageDialog(
                        getString(R.string.confirm_dialog_title),
                        getString(R.string.fun_20_63_confirm_leave),
                        getString(R.string.btn_yes),
                        getString(R.string.base_dialog_btn_cancel), "TAG_WITHDRAWAL")
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field releases the view hierarchy; any binding access after this throws.
        _binding = null
    }


    /**
     * Acts on the tag given to showMessageDialog; the args are passed to super but not inspected
     * here.
     */
    override fun onDismissed(tag: String, vararg args: Any?) {
        super.onDismissed(tag, *args)
        when(tag){
            "TAG_SIGNOUT" -> {

                val currentUser = user
                // The logout event is logged only when a user was loaded and
                // UiUtil.checkUserExistDb accepts it; the visitor reset, the event and the request
                // below run in every case.
                if (currentUser != null && UiUtil.checkUserExistDb(currentUser)) {

                    if (TrackingService.instance == null) {
                        TrackingService.instance = TrackingService()
                        TrackingService.analytics = Firebase.analytics
                    }
                    (TrackingService.instance as TrackingService).logEvent(
                        "logout",
                        mapOf(
                            "user_id" to currentUser.userId,
                            "groupId" to currentUser.groupId
                        )
                    )
                }

                KarteApp.karte.visitor?.reset()

                // サインアウトのイベントを送信
                EventSender.send(SignOutEvent(), null, null)

                onValue(null)
                userAccountViewModel.repository.postSignOut(SignOutCallback(userAccountViewModel))
            }

            "TAG_WITHDRAWAL" -> {

                // ユーザ未取得時はログは残さない
                user?.let {

                    if (TrackingService.instance == null) {
                        TrackingService.instance = TrackingService()
                        TrackingService.analytics = Firebase.analytics
                    }
                    (TrackingService.instance as TrackingService).logEvent(
                        "cancel_member",
                        mapOf(
                            "user_id" to it.userId,
                            "groupId" to it.groupId
                        )
                    )
                }

                onValue(null)

                // The user id is reloaded from the database instead of taken from user; under
                // JUnit, or when no user is stored, an empty string is sent.
                val userId = if (isJUnitTest()) { "" } else { RealmManager.createUserDao().loadUser()?.userId ?: "" }

                userAccountViewModel.repository.postWithdrawal(
                    userId,
                    SecondSignOutCallback(userAccountViewModel)
                )

            }
        }
    }

    /**
     * error_code must be a string resource id, because it is resolved through getString.
     */
    fun showErrorDialog(error_code: Int) {
        // エラーメッセージの表示
        showAlertDialog(context, childFragmentManager,
            getString(R.string.base_dialog_title), getString(error_code),
            "", R.string.close)
    }

    /**
     * Builds the provider text from at most two entries, with "signinwithapple" (the lowercased
     * form) shown as "Apple". Example: ["signinwithapple", "google", "x"] gives "Apple、 google、
     * 他", and an empty list gives an empty text.
     */
    fun updateSnsProviders() {
        val providers: MutableList<String> = ConfigSetting.signInProvider
        var appleLogin = ""
        if (providers.size > 0) {
            appleLogin = if (providers[0] == "SignInWithApple".lowercase()) {
                "Apple"
            } else {
                providers[0]
            }
        }
        if (providers.size > 1) {
            appleLogin +=
                if (providers[1] == "SignInWithApple".lowercase()) {
                    "、 Apple"
                } else {
                    "、 " + providers[1]
                }
        }
        // Providers after the second one are not named; the text only adds "、 他".
        if (providers.size > 2) {
            appleLogin += "、 他"
        }
        binding.tvSnsValue.text = appleLogin
    }

}
