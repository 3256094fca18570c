/*
 * Shows the settings screen for a guest user and sends each of its buttons to a destination.
 * onCreateView inflates the view binding. onViewCreated attaches a click listener to every button,
 * shows the KarteApp visitor id and loads the app config. onDestroyView drops the binding. onClick
 * does one of two things: it opens an external URL, the license screen or a beginner page and
 * returns, or it picks a sign-up, sign-in or terms fragment and shows it inside this screen's
 * container. Screen and link events go to a shared tracking service that is created on first use.
 */
package app.settings2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.billing.TrackingService
import app.calendar.ui.DebouncedClickListener
import app.guest.SignInFragment
import app.guest.SignUpFragment
import app.navigation.FragmentNavigator
import app.settings.TermsSettingsFragment
import app.ui.base.BaseFragment
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import jp.co.draratia.prm.data.local.data.AppConfig
import jp.co.draratia.prm.databinding.FragmentSettingForGuestBinding
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.getAppConfig
import jp.co.draratia.prm.util.openBrowser
import jp.co.osakagas.prizero.R
import karte.app.KarteApp

class GuestSettingFragment : BaseFragment(), DebouncedClickListener.OnDebouncedClickListener {
    /**
     * Non-null only between onCreateView and onDestroyView, so every binding!! in this class
     * throws if it runs outside that window.
     */
    var binding: FragmentSettingForGuestBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSettingForGuestBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Reset on every resume, so the flag reads false while this screen is in front.
        ConfigSetting.appGotoBackgroundFromSettingFrag = false

        activity?.let {
            val count: Int = it.supportFragmentManager.backStackEntryCount
            val fragment: Fragment? = (it.supportFragmentManager.findFragmentByTag(tag))
            // The settings_top screen is logged only when the activity back stack is empty and no
            // fragment is registered under the "setting" tag; if either check fails, nothing is
            // tracked.
            if (count == 0 && fragment == null) {
                trackingService().trackScreen("settings_top")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each button gets its own DebouncedClickListener that wraps this fragment with a 1000 ms
        // argument, and all of them end in onClick.
        binding!!.btnGuestSignUp.setOnClickListener(DebouncedClickListener(this, 1000L))

        binding!!.btnGuestSignIn.setOnClickListener(DebouncedClickListener(this, 1000L))

        binding!!.btnBeginner.setOnClickListener(DebouncedClickListener(this, 1000L))

        binding!!.btnQA.setOnClickListener(DebouncedClickListener(this, 1000L))

        binding!!.btnContact.setOnClickListener(DebouncedClickListener(this, 1000L))

        binding!!.btnTermsOfService.setOnClickListener(DebouncedClickListener(this, 1000L))

        binding!!.btnPolicy.setOnClickListener(DebouncedClickListener(this, 1000L))

        binding!!.btnTokushou.setOnClickListener(DebouncedClickListener(this, 1000L))

        binding!!.btnLicense.setOnClickListener(DebouncedClickListener(this, 1000L))

        binding!!.tvVisitorId.text = KarteApp.visitorId

        // Read after the listeners are attached. A null config makes the beginner, Q&A, contact,
        // policy and tokushou buttons return without doing anything.
        appConfig = getAppConfig()
    }

    var appConfig: AppConfig? = null

    /**
     * The view comes from the binding in onCreateView, not from a layout id.
     */
    override fun getLayoutResId(): Int = 0

    override fun onViewInitialized() {}

     /**
      * Lookup tag shared by onResume and onPause.
      */
     private val tag: String? = "setting"

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        hostActivity?.let { activity ->
            val fragment: Fragment? = (activity.supportFragmentManager.findFragmentByTag(tag))
            if (fragment != null) {
                fragment.onPause()
            }
        }
    }

    /**
     * Branches that open a browser, a page or an activity return early. Only the sign-up, sign-in
     * and terms branches assign both activity and fragment, which Kotlin requires before the
     * shared showFragment call at the end.
     */
    override fun onClick(v: View) {
        val activity: FragmentActivity?
        val fragment: BaseFragment

        // Matches v by reference against the bound buttons. A view that matches none falls to else
        // and is ignored.
        when(v) {
            binding!!.btnGuestSignUp -> {
                activity = getActivity()
                fragment = SignUpFragment().apply {
                    // Sign-up is told to place its content in this screen's container and to show
                    // its moreUse element.
                    containerId = this@GuestSettingFragment.binding!!.container.id
                    moreUseVisible = true
                }
            }
            binding!!.btnGuestSignIn -> {
                activity = getActivity()
                fragment = SignInFragment().apply {
                    tabIndex = this@GuestSettingFragment.binding!!.container.id
                    hideGuestStart = true
                }
            }
            binding!!.btnBeginner-> {
                // A missing tutorial URL or a detached context ends the click silently, with no
                // navigation and no event.
                val url: String = appConfig?.tutorialUrl ?: return
                if (context == null) return
                val title = getString(R.string.setting_usage_beginner)
                val browserFragment =  BeginnerFragment()
                // The localized title and the tutorial URL are passed under the keys param1 and
                // param2.
                val browserArgs = Bundle().apply {
                    putString(
                        "param1", title
                    )
                    putString(
                        "param2",
                        url
                    )
                }
                browserFragment.arguments = browserArgs
                // Uses the inherited containerId, not the binding's container id that the shared
                // path at the end uses.
                FragmentNavigator.showFragment(getActivity(), browserFragment, null, containerId)
                trackingService().trackEvent("settings_tutorial_link")

                return
            }
            binding!!.btnQA-> {
                // The four URL buttons follow one pattern: a null URL or a null context returns
                // with nothing opened. The link event is logged only after openBrowser has been
                // called.
                appConfig?.qaUrl?.let {
                    val context = this.context ?: return
                    openBrowser(context, it)
                    trackingService().trackEvent("settings_qa_link")
                    return
                } ?: return
            }
            binding!!.btnContact -> {
                appConfig?.contactUrl?.let {
                    val context = this.context ?: return
                    openBrowser(context, it)
                    trackingService().trackEvent("setting_contact_link")
                    return
                } ?: return
            }
            binding!!.btnTermsOfService -> {
                activity = getActivity()
                fragment = TermsSettingsFragment()
            }
            binding!!.btnPolicy -> {
                appConfig?.privacyPolicyUrl?.let {
                    val context = this.context ?: return
                    openBrowser(context, it)
                    trackingService().trackEvent("setting_privacypolicy_link")
                    return
                } ?: return
            }
            binding!!.btnTokushou -> {
                appConfig?.tokushouUrl?.let {
                    val context = this.context ?: return
                    openBrowser(context, it)
                    trackingService().trackEvent("setting_tokushou_link")
                    return
                } ?: return
            }
            binding!!.btnLicense -> {
                // The license list is a separate activity, so this branch returns before the
                // shared fragment navigation.
                startActivity(Intent(context, OssLicensesMenuActivity::class.java))
                OssLicensesMenuActivity.setActivityTitle(
                    getString(R.string.ossLicenseActivityTitle)
                )
                return
            }
            else -> {
                return
            }
        }
        // Reached only from the sign-up, sign-in and terms branches, and always into this screen's
        // own container.
        FragmentNavigator.showFragment(activity, fragment, null, binding!!.container.id)
    }

    // Lazily creates the shared tracking service together with its analytics instance.
    private fun trackingService(): TrackingService {
        // Analytics is assigned only when the instance is first created.
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        return TrackingService.instance as TrackingService
    }

}
