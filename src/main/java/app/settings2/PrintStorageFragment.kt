/*
 * Shows how much of the print storage quota is used, as a percentage, a used count and a remaining
 * count. The figures and their titles come from SubscriptionViewModel when a subscription is
 * active, and from SettingViewModel otherwise. Below them, a help sentence gets a clickable span
 * on its trailing link text. Resuming the screen and tapping back log screen names to the shared
 * TrackingService.
 */
package app.settings2

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import app.sync2.SettingViewModel
import app.sync2.SubscriptionViewModel
import app.ui.base.BaseFragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.di.ServiceLocator
import jp.co.draratia.prm.customView.CustomToolbar
import app.billing.TrackingService
import jp.co.draratia.prm.util.getAppConfig
import jp.co.osakagas.prizero.R
import toolbar.ToolbarListener

/**
 *  プリント保存枚数画面
 */

class PrintStorageFragment : BaseFragment(), ToolbarListener {

    /**
     * Both view models are fetched from ServiceLocator when the fragment is constructed, before
     * any view exists.
     */
    val printQuota = ServiceLocator.getInstance().get(SettingViewModel::class.java)
    val subscriptionQuota = ServiceLocator.getInstance().get(SubscriptionViewModel::class.java)

    override fun getLayoutResId() = R.layout.fragment_print_storage
    @JvmField
    var helpUrl: String? = null

    @SuppressLint("SetTextI18n")
    override fun onInitViews() {

        // Called before isSubscriptionActive and the print counts are read below.
        subscriptionQuota.updateSubscriptionInfo()
        requireView().findViewById<CustomToolbar>(R.id.toolbar).setToolBarListener(this)

        val taxi: Int
        val intValue: Int
        val max: Int
        val titleRemain: String
        val titleRegister: String
        if (subscriptionQuota.isSubscriptionActive) {
            // Integer math truncates: 7 prints against a limit of 30 gives 700 / 30 = 23, shown as
            // 23%.
            taxi = subscriptionQuota.countPrintsThisMonth() * 100 / subscriptionQuota.purchaseMaxPrintCount
            intValue = subscriptionQuota.countPrintsThisMonth()
            val purchaseMax = subscriptionQuota.purchaseMaxPrintCount
            // The remaining count never goes negative: a limit of 30 with 35 used gives 0.
            max = if (purchaseMax > intValue) {
                purchaseMax - intValue
            } else 0
            titleRemain = getString(R.string.print_subs_regist_num)
            titleRegister = getString(R.string.print_subs_available_number)
        } else {
            // Same calculation as the subscription branch, using the pending print count and the
            // plain maximum.
            taxi = printQuota.countPendingPrints() * 100 / (printQuota.getMaxPrintCount())
            intValue = printQuota.countPendingPrints()
            val maxCount = printQuota.getMaxPrintCount()
            max = if (maxCount > intValue) {
                maxCount - intValue
            } else 0
            titleRemain = getString(R.string.print_regist_num)
            titleRegister = getString(R.string.print_available_number)
        }

        requireView().findViewById<TextView>(R.id.tvPercentValue).text = "$taxi%"
        requireView().findViewById<TextView>(R.id.tvPrintNumberValue).text =
            String.format(getString(R.string.print_number_formatted), intValue)
        requireView().findViewById<TextView>(R.id.tvPrintRemainValue).text =
            String.format(getString(R.string.print_number_formatted), max)

        requireView().findViewById<TextView>(R.id.tvPrintNumberTitle).text = titleRemain
        requireView().findViewById<TextView>(R.id.tvPrintRemainTitle).text = titleRegister

        // helpUrl is set before UrlClickableSpan is built from this fragment.
        helpUrl = getAppConfig().helpUrl
        val content = getString(R.string.print_number_desc) + " " + getString(R.string.fun_05_05_help_page)
        // The span starts where the description ends, so it covers the joining space and the help
        // text. With a 10-character description it runs from index 10 to the end.
        val startIndex = getString(R.string.print_number_desc).length
        val endIndex = content.length
        val spannableString = SpannableString(content)
        val clickableSpan = UrlClickableSpan(this)
        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.txtOpenHelp).text = spannableString
        // LinkMovementMethod lets the TextView pass taps to the clickable span, and the
        // transparent highlight color hides the tap highlight.
        requireView().findViewById<TextView>(R.id.txtOpenHelp).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.txtOpenHelp).highlightColor = Color.TRANSPARENT
    }

    override fun onResume() {
        super.onResume()
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        val tracking = TrackingService.instance as TrackingService
        tracking.logScreen("settings_print_storage_size")
    }
    
    override fun onToolbarClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                if (TrackingService.instance == null) {
                    TrackingService.instance = TrackingService()
                    TrackingService.analytics = Firebase.analytics
                }
                val tracking = TrackingService.instance as TrackingService
                // Logs the settings_top screen name before popping this fragment off the back
                // stack.
                tracking.logScreen("settings_top")
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    override fun shouldHandleBackPress(): Boolean {
        activity?.supportFragmentManager?.popBackStack()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
