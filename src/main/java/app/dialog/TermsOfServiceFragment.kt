/*
 * A dialog that shows the terms of service text from the app config, with an agree button and a
 * link to the privacy policy. initView fills the layout named by getLayoutId and wires the agree
 * button to call the listener's onAgree and then dismiss. onResume logs a screen view each time
 * the dialog resumes, and a SplashViewModel is taken from the shared ServiceLocator at
 * construction.
 */
package app.dialog

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import jp.co.draratia.prm.customView.CustomToolbar
import jp.co.draratia.prm.data.local.data.AppConfig
import jp.co.draratia.prm.data.local.data.Terms
import jp.co.draratia.prm.data.model.repository.EventRepository
import jp.co.draratia.prm.data.model.repository.PrintRepository
import jp.co.draratia.prm.data.model.repository.TermRepository
import jp.co.draratia.prm.data.model.repository.login.SignInRepository
import jp.co.draratia.prm.data.model.repository.setting.ImageDownloaderRepository
import jp.co.draratia.prm.data.model.repository.setting.SettingRepository
import jp.co.draratia.prm.data.model.repository.setting.SupportSettingRepository
import jp.co.draratia.prm.data.model.repository.setting.TagSettingRepository
import jp.co.draratia.prm.util.getAppConfig
import jp.co.draratia.prm.util.StringUtil
import jp.co.osakagas.prizero.R
import app.billing.TrackingService
import app.viewmodel.LinkSpan
import app.di.ServiceLocator
import viewmodel.SplashViewModel

class TermsOfServiceFragment(
    private val listener: OnTermsAgreedListener?
) : BaseDialogFragment() {
    private var appConfig: AppConfig? = null
    private var terms: Terms? = null

    interface OnTermsAgreedListener {
        fun onAgree()
    }

    private val viewModel: SplashViewModel

    override fun initView() {
        val appConf = getAppConfig()
        appConfig = appConf

        requireView().findViewById<CustomToolbar>(R.id.toolbar)
            .findViewById<LinearLayout>(R.id.btn_back).visibility = View.GONE
        requireView().findViewById<CustomToolbar>(R.id.toolbar).hideRightViews()
        // With no terms or no termsOfService text, the text view keeps the content its layout
        // gives it.
        terms = appConf?.terms
        if (terms != null) {
            terms?.let { term ->
                term.termsOfService?.let { termOfSer ->
                    requireView().findViewById<TextView>(R.id.txt_term_of_service).text =
                        termOfSer
                }
            }
        }
        requireView().findViewById<Button>(R.id.btn_agree).setOnClickListener {

            // listener is null for an instance made by the no-argument constructor, so agreeing
            // then only dismisses.
            listener?.onAgree()
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.txtOpenTerm).visibility = View.VISIBLE
        // May be null when no config is loaded; it is passed to LinkSpan as it is.
        val urlTerm = appConf?.privacyPolicyUrl
        val context = context
        val openLinkText = getString(R.string.fun_01_03_open_link)
        val txtOpenTerm = requireView().findViewById<TextView>(R.id.txtOpenTerm)

        // The link text is marked with [ ] in the resource string
        val linkStart = StringUtil.matchDetails(openLinkText, "[", 0)
        // Both positions are taken in the text that still has its markers. Removing "[" shifts
        // everything after it one place left, hence linkEnd - 1. Example: with the markers at
        // indexes 1 and 4 in "a[bc]d", the shown text is "abcd" and the span from 1 to 3 covers
        // "bc".
        val linkEnd = StringUtil.matchDetails(openLinkText, "]", 0)
        val spannable = SpannableString(openLinkText.replace("[", "").replace("]", ""))
        spannable.setSpan(LinkSpan(urlTerm, context), linkStart, linkEnd - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        txtOpenTerm.text = spannable
        txtOpenTerm.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight keeps the pressed link from showing a colored block.
        txtOpenTerm.highlightColor = Color.TRANSPARENT
    }

    override fun onResume() {
        super.onResume()

        // Creates the shared TrackingService lazily, in the same way SuggestItemClickListener
        // does.
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.firebaseAnalytics = Firebase.analytics
        }
        val trackingService = TrackingService.instance as TrackingService
        trackingService.trackScreen("settings_term")
    }

    /**
     * Lets the framework re-create the dialog with no arguments; an instance made this way has no
     * listener.
     */
    constructor() : this(null)

    override fun getLayoutId(): Int {
        return R.layout.fragment_terms_of_service
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * The same double-checked creation of the shared ServiceLocator as in InputTitleDialog, so
     * viewModel is set before any view exists.
     */
    init {
        var serviceLocator = ServiceLocator.instance
        if (serviceLocator == null) {
            synchronized(ServiceLocator::class.java) {
                serviceLocator = ServiceLocator.instance
                if (serviceLocator == null) {
                    serviceLocator = ServiceLocator(
                        TermRepository(), EventRepository(), SignInRepository(),
                        SettingRepository(), TagSettingRepository(), SupportSettingRepository(),
                        PrintRepository(), ImageDownloaderRepository()
                    )
                    ServiceLocator.instance = serviceLocator
                }
            }
        }
        viewModel = serviceLocator!!.create(SplashViewModel::class.java)
    }
}
