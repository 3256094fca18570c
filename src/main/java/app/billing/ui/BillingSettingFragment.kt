/*
 * Shows a subscription settings screen that displays either a welcome message or the current
 * subscription status, depending on a boolean argument read in onCreate. onCreate builds the store
 * and subscription URLs. onInitViews then wires click handlers, prepares the toolbar popup, gets a
 * SubscriptionViewModel from a lazily created shared ServiceLocator and fills the status views
 * from it. Clicks go to onClick, which opens a browser or swaps the fragment in the host
 * container. Leaving through the back button or the welcome button posts a "purchase" fragment
 * result with isPurchaseComplete set to true and clears the host back stack.
 */
package app.billing.ui

import app.settings2.BeginnerFragment
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.base.BaseFragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.navigation.FragmentNavigator
import app.di.ServiceLocator
import jp.co.draratia.prm.customView.CustomToolbar
import jp.co.draratia.prm.data.local.data.AppConfig
import jp.co.draratia.prm.data.model.repository.EventRepository
import jp.co.draratia.prm.data.model.repository.PrintRepository
import jp.co.draratia.prm.data.model.repository.TermRepository
import jp.co.draratia.prm.data.model.repository.login.SignInRepository
import jp.co.draratia.prm.data.model.repository.setting.ImageDownloaderRepository
import jp.co.draratia.prm.data.model.repository.setting.SettingRepository
import jp.co.draratia.prm.data.model.repository.setting.SupportSettingRepository
import jp.co.draratia.prm.data.model.repository.setting.TagSettingRepository
import jp.co.draratia.prm.util.beGone
import jp.co.draratia.prm.util.beInvisible
import jp.co.draratia.prm.util.beVisible
import jp.co.draratia.prm.util.getAppConfig
import jp.co.draratia.prm.util.openBrowser
import jp.co.osakagas.prizero.R
import app.calendar.ui.DebouncedClickListener
import app.billing.TrackingService
import app.settings.TermsSettingsFragment
import toolbar.ToolbarListener
import app.sync2.SubscriptionViewModel

/**
 * The fragment is both the toolbar listener and the debounced click target, so every clickable
 * view here reports back to onToolbarClick or onClick.
 */
class BillingSettingFragment : BaseFragment(), ToolbarListener, DebouncedClickListener.OnDebouncedClickListener {

    /**
     * Set from the arguments in onCreate; it stays false when no arguments are given, which
     * selects the status display.
     */
    private var welcomeMode: Boolean = false

    /**
     * Read in onInitViews; the contact, policy and tokushou link handlers do nothing while this or
     * the chosen URL is null.
     */
    private var appConfig: AppConfig? = null

    /**
     * Created in onInitViews, so the toolbar menu action must not run before then, or the lateinit
     * access throws UninitializedPropertyAccessException.
     */
    private lateinit var popupWindow: PopupWindow

    private var storeUrl = ""
    /**
     * Filled by String.format with a product id and the package name: for example, sku "S" and
     * package "P" give "?sku=S&package=P", which is appended to storeUrl.
     */
    private val queryFormat = "?sku=%s&package=%s"
    /**
     * Built in onCreate and opened by the resume button.
     */
    private var subscriptionUrl = ""
    /**
     * Fetched from the view model in onInitViews and passed on when the premium info button opens
     * BeginnerFragment.
     */
    private var premiumUrl = ""

    /**
     * Every lookup uses requireView(), which throws if no view exists, so this method must run
     * while the fragment's view is alive.
     */
    @SuppressLint("SetTextI18n")
    override fun onInitViews() {
        appConfig = getAppConfig()
        // Outside-touchable and focusable let a tap elsewhere or the back key dismiss the popup.
        popupWindow = PopupWindow(activity)

        // View inflated from sub_menu resource file
        val mPopupView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_billing_sub_menu, null)
        // Each listener is given this fragment and a 1000 ms interval, and the fragment's onClick
        // handles the resulting event.
        mPopupView.findViewById<TextView>(R.id.tvStoreLink).setOnClickListener(
            DebouncedClickListener(this, 1000L)
        )
        popupWindow.contentView = mPopupView
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.isTouchable = true

        // Routes back and menu taps to onToolbarClick.
        requireView().findViewById<CustomToolbar>(R.id.toolbar).setToolBarListener(this)
        requireView().findViewById<CustomToolbar>(R.id.toolbar)
            .setRightImage(resources.getDrawable(R.drawable.ic_menu, null))
        requireView().findViewById<RelativeLayout>(R.id.btnAboutPremium)
            .setOnClickListener(DebouncedClickListener(this, 1000L))

        requireView().findViewById<Button>(R.id.btnWelcomeMessage)
            .setOnClickListener(DebouncedClickListener(this, 1000L))
        requireView().findViewById<Button>(R.id.btnBillingResume)
            .setOnClickListener(DebouncedClickListener(this, 1000L))

        requireView().findViewById<TextView>(R.id.tvBillingLinkContact)
            .setOnClickListener(DebouncedClickListener(this, 1000L))
        requireView().findViewById<TextView>(R.id.tvBillingLinkTerm)
            .setOnClickListener(DebouncedClickListener(this, 1000L))
        requireView().findViewById<TextView>(R.id.tvBillingLinkPolicy)
            .setOnClickListener(DebouncedClickListener(this, 1000L))
        requireView().findViewById<TextView>(R.id.tvBillingLinkTokushou)
            .setOnClickListener(DebouncedClickListener(this, 1000L))

        // Determine display
        val factory = ServiceLocator.instance ?: synchronized(ServiceLocator::class.java) {
            ServiceLocator.instance ?: ServiceLocator(
                TermRepository(), EventRepository(), SignInRepository(),
                SettingRepository(), TagSettingRepository(), SupportSettingRepository(),
                PrintRepository(), ImageDownloaderRepository()
            ).also { ServiceLocator.instance = it }
        }
        // The view model supplies the premium URL, status, owner flag, device, nickname, expiry
        // text and trial flag read below.
        val viewModel = factory.create(SubscriptionViewModel::class.java)
        // Get premium member site url
        premiumUrl = viewModel.getPremiumWebUrl()

        // Only one of the two top layouts is shown, and all subscription work happens in the
        // status branch, so welcome mode asks the view model for the premium URL only.
        if (welcomeMode) {
            // Show the welcome message
            requireView().findViewById<LinearLayout>(R.id.llBillingWelcomeMessage).beVisible()
            requireView().findViewById<LinearLayout>(R.id.llBillingDisplayStatus).beGone()
        } else {
            // Otherwise display the subscription status
            requireView().findViewById<LinearLayout>(R.id.llBillingWelcomeMessage).beGone()
            requireView().findViewById<LinearLayout>(R.id.llBillingDisplayStatus).beVisible()

            // Get billing status and payment status
            viewModel.updateSubscriptionInfo()
            val status = viewModel.subscriptionStatus
            val isOwner = viewModel.isOwner

            // Stays empty for owners; for other members it becomes the request remark containing
            // the nickname, and every status branch except ACTIVE and the fallback prepends its
            // own remark.
            var caution = ""
            // Owners see the payment method and others see the contractor name and message; only
            // an owner whose device is not "IOS" keeps the resume button visible.
            if (isOwner) {
                // For the account owner
                requireView().findViewById<LinearLayout>(R.id.llBillingDisplayPayment).beVisible()
                requireView().findViewById<LinearLayout>(R.id.llBillingDisplayContractor).beGone()
                requireView().findViewById<LinearLayout>(R.id.llBillingContractorMessage).beInvisible()

                // Branch based on the purchase platform
                if (viewModel.device == "IOS") {
                    // Set IOS payment method
                    requireView().findViewById<TextView>(R.id.tvBillingDisplayPayment).text =
                        getString(R.string.billing_status_payment_apple)
                    // Hide the "subscription update screen transition" button
                    requireView().findViewById<Button>(R.id.btnBillingResume).beGone()
                } else {
                    // Set Android payment method
                    requireView().findViewById<TextView>(R.id.tvBillingDisplayPayment).text =
                        getString(R.string.billing_status_payment_google)
                    // Display "subscription update screen transition" button
                    requireView().findViewById<Button>(R.id.btnBillingResume).beVisible()
                }
            } else {
                // For non-account holders
                requireView().findViewById<LinearLayout>(R.id.llBillingDisplayPayment).beGone()
                requireView().findViewById<LinearLayout>(R.id.llBillingDisplayContractor).beVisible()
                requireView().findViewById<TextView>(R.id.tvBillingDisplayContractor).text =
                    viewModel.nickname + getString(R.string.billing_contractor_sufix)

                // Show message to non-account holders
                requireView().findViewById<LinearLayout>(R.id.llBillingContractorMessage).beVisible()
                requireView().findViewById<TextView>(R.id.tvBillingContractorMessage).text =
                    viewModel.nickname + getString(R.string.billing_status_continued_remarks)
                // String.format places the nickname into the resource's placeholder.
                caution = String.format(
                    getString(R.string.billing_status_remarks_request),
                    viewModel.nickname
                )
                // Hide the "subscription update screen transition" button
                requireView().findViewById<Button>(R.id.btnBillingResume).beGone()
            }

            // These start empty, so for ACTIVE the resume button text ends up blank.
            var status_title = ""
            var status_custom = ""
            var button_text = ""
            // For example, "CANCEL" gives caution = expireDateText + cancel remarks + the
            // non-owner remark (empty for owners), while an unrecognized status blanks the title,
            // status text and button text and leaves the alert layout untouched.
            when (status) {
                "IN_GRACE_PERIOD" -> {
                    // Failed to confirm payment
                    status_title =
                        getString(R.string.billing_title) + getString(R.string.billing_status_active)
                    status_custom = getString(R.string.billing_status_problem)
                    caution = getString(R.string.billing_status_problem_remarks) + caution
                    // "Subscription Update" button text
                    button_text = getString(R.string.billing_status_problem_button)

                    // Show caution
                    requireView().findViewById<LinearLayout>(R.id.llBillingAlertMessage).beVisible()
                }
                "ACCOUNT_HOLD" -> {
                    // Payment not confirmed
                    status_title =
                        getString(R.string.billing_title) + getString(R.string.billing_status_inactive)
                    status_custom = getString(R.string.billing_status_hold)
                    caution = getString(R.string.billing_status_hold_remarks) + caution
                    // "Subscription Update" button text
                    button_text = getString(R.string.billing_status_problem_button)

                    // Show caution
                    requireView().findViewById<LinearLayout>(R.id.llBillingAlertMessage).beVisible()
                }
                "ACTIVE" -> {
                    // Payment auto-renewal
                    status_title =
                        getString(R.string.billing_title) + getString(R.string.billing_status_active)
                    status_custom = getString(R.string.billing_status_continued)

                    // Hide caution
                    requireView().findViewById<LinearLayout>(R.id.llBillingAlertMessage).beGone()
                }
                "CANCEL" -> {
                    // Unsubscribed
                    status_title =
                        getString(R.string.billing_title) + getString(R.string.billing_status_active)
                    status_custom = getString(R.string.billing_status_cancel)
                    caution =
                        viewModel.expireDateText + getString(R.string.billing_status_cancel_remarks) + caution
                    // Display "Subscribe" button
                    button_text = getString(R.string.billing_status_cancel_button)

                    // Show caution
                    requireView().findViewById<LinearLayout>(R.id.llBillingAlertMessage).beVisible()
                }
                else -> {
                    status_title = ""
                    status_custom = ""
                    button_text = ""
                }
            }

            // The trial suffix is appended after the switch, so it applies to every status; for an
            // unknown status it is the only status text shown.
            if (viewModel.isTrial) {
                status_custom += getString(R.string.billing_status_trial)
            }

            // Written last, so every view reflects both the owner branch and the status branch.
            requireView().findViewById<TextView>(R.id.tvBillingDisplayStatusTitle).text =
                status_title
            requireView().findViewById<TextView>(R.id.tvBillingDisplayStatus).text =
                status_custom
            requireView().findViewById<TextView>(R.id.tvBillingAlertMessage).text = caution
            requireView().findViewById<Button>(R.id.btnBillingResume).text = button_text
        }
    }

    /**
     * The first match compares the clicked view by identity against views found in the fragment
     * layout, and the second match looks up the popup's store link by id, because that view
     * belongs to the popup content rather than to requireView().
     */
    override fun onClick(view: View?) {
        when (view) {
            requireView().findViewById<RelativeLayout>(R.id.btnAboutPremium) -> {
                val title = getString(R.string.billing_about_title)
                val baseActivity = getHostActivity()
                val fragment: Fragment = BeginnerFragment()
                // The title and premium URL are passed under the keys param1 and param2.
                fragment.arguments = Bundle().apply {
                    putString("param1", title)
                    putString("param2", premiumUrl)
                }
                FragmentNavigator.replaceFragment(baseActivity, fragment, null, R.id.container, false)
            }
            requireView().findViewById<Button>(R.id.btnWelcomeMessage) -> {
                // The welcome button reuses the back handler, so it also reports a completed
                // purchase and clears the back stack.
                shouldHandleBackPress()
            }
            requireView().findViewById<Button>(R.id.btnBillingResume) -> {
                // Opens the store subscription page with the monthly premium SKU query built in
                // onCreate.
                context?.openBrowser(subscriptionUrl)
            }
            requireView().findViewById<TextView>(R.id.tvBillingLinkTerm) -> {
                FragmentNavigator.replaceFragment(getHostActivity(), TermsSettingsFragment(), null, R.id.container, false)
            }
            requireView().findViewById<TextView>(R.id.tvBillingLinkContact) -> {
                // Display the site specified in the MASTER and send a message
                appConfig?.contactUrl?.let { context?.openBrowser(it) }
            }
            requireView().findViewById<TextView>(R.id.tvBillingLinkPolicy) -> {
                // Display the site specified in the MASTER
                appConfig?.privacyPolicyUrl?.let { context?.openBrowser(it) }
            }
            requireView().findViewById<TextView>(R.id.tvBillingLinkTokushou) -> {
                // Display the site specified in the MASTER
                appConfig?.tokushouUrl?.let { context?.openBrowser(it) }
            }
        }

        when (view?.id) {
            R.id.tvStoreLink -> {
                // Display the store site corresponding to android
                context?.openBrowser(storeUrl)
            }
        }
    }

    /**
     * Creates the shared TrackingService and its analytics client on the first resume, then logs
     * "in_app_purchase" on every resume, including a return from the browser.
     */
    override fun onResume() {
        super.onResume()

        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        (TrackingService.instance as TrackingService).logEvent("in_app_purchase")
    }

    /**
     * The same layout that onCreateView inflates.
     */
    override fun getLayoutResId() = R.layout.fragment_billing_setting

    override fun onViewInitialized() {
    }

    /**
     * Returning true marks the back press as handled; the bundle reaches whichever listener is
     * registered for the "purchase" key on the parent fragment manager, and if getHostActivity
     * returns null the result is still set but the back stack is left alone.
     */
    override fun shouldHandleBackPress(): Boolean {
        /* Close in case of purchase completion and return Bundle data to the caller */
        /* Store the purchase completion flag in true as the data to be passed back */
        val bundle = Bundle()
        bundle.putBoolean("isPurchaseComplete", true)
        parentFragmentManager.setFragmentResult("purchase", bundle)
        getHostActivity()?.clearBackStack()
        /* Finish close */
        return true
    }

    /**
     * onInitViews needs requireView(), so it can only run after onCreateView, which comes after
     * onCreate; welcomeMode and the URLs are therefore ready when the views are filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getBoolean returns false when the key is missing.
            welcomeMode = it.getBoolean(ARG_PARAM1)
        }

        storeUrl = "https://play.google.com/store/account/subscriptions"
        // With package name P, the URL is storeUrl followed by "?sku=" plus the monthly premium id
        // and "&package=P".
        subscriptionUrl = storeUrl + String.format(queryFormat,
            "jp.co.osakagas.prizero.subscription.monthly.premium",
        context?.packageName)
    }

    /**
     * Inflated without attaching to the container, so the fragment manager adds it.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_billing_setting, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Back takes the same completion path as the system back handler, and the menu icon shows the
     * store-link popup directly below the tapped view with zero offset.
     */
    override fun onToolbarClick(view: View?) {
        when (view?.id) {
            R.id.btn_back -> {
                shouldHandleBackPress()
            }
            R.id.ll_image_action -> {
                popupWindow.showAsDropDown(view, 0, 0)
            }
        }
    }

    /**
     * ARG_PARAM1 is the argument key read in onCreate for welcome mode.
     */
    companion object {
        // Fragment argument key
        private const val ARG_PARAM1 = "param1"
    }
}
