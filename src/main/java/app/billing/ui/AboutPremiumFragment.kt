/*
 * Shows a premium-subscription page in a WebView inside a dialog, with optional apply and recover
 * buttons that start an in-app billing connection. A tap sets this fragment as PurchaseFlow's
 * static callback and activity, then connects a new BillingClient. The purchase result comes back
 * through onPurchaseVerified or onPurchaseFailed. On success the fragment logs an analytics event
 * and posts a refresh of subscription state to the main executor. It then opens
 * BillingSettingFragment and dismisses itself; on failure it shows a message dialog.
 * TrackingService is created on first use in three separate places.
 */
package app.billing.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import app.billing.BillingSetupListener
import app.billing.PurchaseFlow
import app.billing.TrackingService
import app.calendar.CalendarDateViewModel
import app.calendar.ui.DebouncedClickListener
import app.concurrent.AppExecutors
import app.di.ServiceLocator
import app.dialog.BaseDialogFragment
import app.dialog.MessageDialogFragment
import app.navigation.FragmentNavigator
import app.support.BillingResultCallback
import app.sync2.SubscriptionViewModel
import app.ui.base.BaseActivity

import com.android.billingclient.api.BillingClient

import com.google.firebase.analytics.ktx.analytics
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
import jp.co.draratia.prm.databinding.FragmentAboutPremiumBinding
import jp.co.draratia.prm.util.beGone
import jp.co.draratia.prm.util.beVisible
import jp.co.osakagas.prizero.R

class AboutPremiumFragment : BaseDialogFragment(),
    DebouncedClickListener.OnDebouncedClickListener,
    CustomToolbar2.ToolbarListener,
    BillingResultCallback {

    // Lazily creates the shared factory once, then asks it for the view model.
    private val viewModel: SubscriptionViewModel = run {
        // Double-checked locking: the first read skips the lock once an instance exists, and the
        // second read inside synchronized stops two threads from each building a locator.
        var factory = ServiceLocator.instance
        if (factory == null) {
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
        factory!!.create(SubscriptionViewModel::class.java)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding!! calls below only work
     * while the view exists.
     */
    var binding: FragmentAboutPremiumBinding? = null
    /**
     * Stays true when there are no arguments; if arguments exist but lack the key, onCreate sets
     * it to false.
     */
    private var showButtons: Boolean = true

    /**
     * The layout id is 0 because the view is inflated through the binding in onCreateView.
     */
    override fun getLayoutId() = 0

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        binding!!.toolbar.setToolBarListener(this)
        // JavaScript is enabled for the loaded premium page, which is handled by
        // AboutWebViewClient holding this fragment.
        binding!!.wvBillingAboutPremium.settings.javaScriptEnabled = true
        binding!!.wvBillingAboutPremium.webViewClient = AboutWebViewClient(this)
        binding!!.wvBillingAboutPremium.loadUrl(viewModel.getPremiumWebUrl())

        // When showButtons is false the button bar is gone, so only the page can be used.
        if (showButtons) binding!!.llBillingButtons.beVisible() else binding!!.llBillingButtons.beGone()

        binding!!.btnBillingApply.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.btnBillingRecover.setOnClickListener(DebouncedClickListener(this, 1000L))
    }

    /**
     * Bundles the context and fragment so the post-purchase refresh can run later as a plain
     * function on the main executor; being nested, it can read the private viewModel.
     */
    private class InitAction(val context: Context, val fragment: AboutPremiumFragment): () -> Unit {
        override fun invoke() {
            if (TrackingService.instance == null) {
                TrackingService.instance = TrackingService()
                TrackingService.analytics = Firebase.analytics
            }
            val tracking = TrackingService.instance as TrackingService
            tracking.init(context)
            fragment.viewModel.updateSubscriptionInfo()
            // The view model is scoped to the activity, so other fragments of that activity see
            // the new enabled flag and refresh trigger; postValue queues both updates for the main
            // thread.
            val vmd = ViewModelProvider(fragment.requireActivity()).get(CalendarDateViewModel::class.java)
            vmd.isEnabled.postValue(fragment.viewModel.isSubscriptionActive)
            vmd.refreshTrigger.postValue(true)
        }
    }

    override fun onPurchaseVerified(token: String?) {
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        val tracking = TrackingService.instance as TrackingService
        tracking.track("in_app_purchase")
        context?.let {
            val action = InitAction(it, this)
            // AppExecutors must have been set up beforehand, otherwise this throws and none of the
            // navigation below runs.
            val executors = AppExecutors.instance
                ?: throw Exception("function init() must call before use this function. you only call one time init() when application created")
            executors.mainExecutor.execute { action() }
        }
        // Opens the billing settings screen with "param1" set to true in place of R.id.container.
        val fragment = BillingSettingFragment().apply {
            arguments = Bundle().apply {
                putBoolean("param1", true)
            }
        }
        FragmentNavigator.replaceFragment(activity, fragment, null, R.id.container, true)
        // Dismiss comes after navigation; the posted InitAction may run afterwards and still
        // refers to this fragment.
        dismiss()
    }

    override fun onClick(v: View?) {
        // Both buttons create a billing client and connect it to the billing service.
        if (v == binding!!.btnBillingApply || v == binding!!.btnBillingRecover) {
            // The host must be a BaseActivity, or the cast throws ClassCastException.
            val ctx = context!!
            PurchaseFlow.argActivity = ctx as BaseActivity
            PurchaseFlow.callback = this
            // The client of an earlier tap is ended first, so one purchase reaches one listener.
            PurchaseFlow.instance.disconnectBilling()
            val billingClient = BillingClient.newBuilder(ctx)
                .setListener(PurchaseFlow.purchasesUpdatedListener)
                .enablePendingPurchases()
                .build()
            // Stored so PurchaseFlow's listeners can reach the client.
            PurchaseFlow.billingClient = billingClient
            // The setup result goes to a fresh BillingSetupListener; purchase results reach this
            // fragment through PurchaseFlow.callback.
            billingClient.startConnection(BillingSetupListener())
        }
    }

    override fun onResume() {
        super.onResume()
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        val tracking = TrackingService.instance as TrackingService
        // Logged each time the dialog resumes, not only on first display.
        tracking.trackScreen("in_app_purchase_lp")
    }

    /**
     * Builds the message dialog's arguments under the "MESSAGE" and "OK" keys and shows it as a
     * child of this fragment.
     */
    override fun onPurchaseFailed() {
        val context = requireContext()
        val bundle = Bundle()
        bundle.putCharSequence("MESSAGE", context.getString(R.string.billing_loading_verify_fail))
        bundle.putString("OK", context.getString(R.string.base_dialog_btn_back))
        val dialog = MessageDialogFragment()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "")
    }

    override fun onToolbarBack() {
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAboutPremiumBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reads the same "param1" key that onPurchaseVerified puts in BillingSettingFragment's
            // arguments.
            showButtons = it.getBoolean(ARG_PARAM1)
        }
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
    }
}
