/*
 * Shows the application settings menu, with a summary value next to each entry and navigation into
 * each sub-screen. Every button shares one debounced listener type that calls back into onClick,
 * which replaces the container with the matching fragment. Each onResume logs the screen and
 * refreshes the summaries from the stored user, the notification config and print storage. A
 * fragment result keyed by this class name triggers the same refresh. An argument read in onCreate
 * can open the family list as soon as the view is first created.
 */
package app.settings2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import app.family.FamilyListFragment
import app.billing.TrackingService
import app.calendar.ui.DebouncedClickListener
import app.sync2.SettingViewModel
import app.sync2.SubscriptionViewModel
import app.ui.base.BaseFragment
import calendar.display.setting.CalendarDisplaySettingFragment
import camerasetting.CameraSettingFragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.di.ServiceLocator
import jp.co.draratia.prm.customView.CustomToolbar2
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.User
import jp.co.draratia.prm.databinding.FragmentSettingApplicationBinding
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.osakagas.prizero.R
import app.navigation.FragmentNavigator
import app.tasknotify.NotifySettingFragment

class SettingApplicationFragment : BaseFragment(),
    DebouncedClickListener.OnDebouncedClickListener,
    CustomToolbar2.ToolbarListener {
    private var binding: FragmentSettingApplicationBinding? = null
    private val screenTag = "setting"
    private var user = User()
    private var openFamilyOnStart = false
    private val cloudStorage: SettingViewModel =
        ServiceLocator.getInstance().get(SettingViewModel::class.java)
    private val printStorage: SubscriptionViewModel =
        ServiceLocator.getInstance().get(SubscriptionViewModel::class.java)
    override fun getLayoutResId() = 0

    /**
     * Pops the back stack itself and returns true so the base class treats the back press as
     * handled.
     */
    override fun shouldHandleBackPress(): Boolean {
        activity?.supportFragmentManager?.popBackStack()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingApplicationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Create the tracking service on first use
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        val tracking = TrackingService.instance as TrackingService
        tracking.logScreen("settings_application")
        updateSettingValues()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each button gets its own listener with a 1000 ms debounce, and all of them dispatch to
        // onClick below.
        binding!!.btnCameraSetting.setOnClickListener(DebouncedClickListener(this@SettingApplicationFragment, 1000L))
        binding!!.btnOpenFamily.setOnClickListener(DebouncedClickListener(this@SettingApplicationFragment, 1000L))
        binding!!.btnTagSetting.setOnClickListener(DebouncedClickListener(this@SettingApplicationFragment, 1000L))
        binding!!.btnCalendarSetting.setOnClickListener(DebouncedClickListener(this@SettingApplicationFragment, 1000L))
        binding!!.btnPrintStorage.setOnClickListener(DebouncedClickListener(this@SettingApplicationFragment, 1000L))
        binding!!.btnNotifySetting.setOnClickListener(DebouncedClickListener(this@SettingApplicationFragment, 1000L))
        binding!!.toolbar.setToolBarListener(this)

        // The calendar value starts blank and is filled by updateSettingValues in onResume.
        binding!!.tvCalendarSettingValue.text = ""
        // Driven by the "param1" argument. The flag is reset once the family list is opened, so
        // this runs only on the first view creation.
        if (openFamilyOnStart) {
            openFamilyOnStart = false
            var fragment = FamilyListFragment()
            var args = Bundle()
            fragment.setArguments(args)
            // Opens the family list with an empty argument bundle, the same way the btnOpenFamily
            // click does.
            FragmentNavigator.replaceFragment(activity, fragment, null, R.id.container)
        }
        // The key and result are ignored; any result posted under this class name just refreshes
        // the summaries. The listener is cleared in onDestroyView so each view creation registers
        // exactly one.
        setFragmentResultListener(this.javaClass.name) { key, result ->
           updateSettingValues()
        }
    }

    fun updateSettingValues() {
        // If no user is stored, the previous value is kept; on the first call that is a default
        // User().
        RealmManager.createUserDao().loadUser()?.let {
            user = User().mapData(it)
        }
        // Any value other than "MONDAY", null included, shows Sunday.
        binding!!.tvCalendarSettingValue.text = when (user.startDayOfWeek) {
            "MONDAY" -> getString(R.string.fun_05_04_calendar_setting_monday)
            else -> getString(R.string.fun_05_04_calendar_setting_sunday)
        }
        binding!!.tvNotifySettingValue.text =
            if (ConfigSetting.isNotifyTodayAble()) getString(R.string.on) else getString(
                R.string.off
            )
        binding!!.tvCameraSettingValue.text =
            if (user.cameraAutoSave) getString(R.string.on) else getString(R.string.off)

        // Subscription info is refreshed first so isSubscriptionActive and the counts below are
        // current.
        printStorage.updateSubscriptionInfo()
        // Integer percentage of usage against the limit. For example, 7 prints against a maximum
        // of 30 gives 700 / 30 = 23, shown as "23%". Subscribers are measured on this month's
        // prints, others on pending prints.
        binding!!.tvPrintStorageValue.text =
            if (printStorage.isSubscriptionActive) {
                "${(printStorage.countPrintsThisMonth() * 100 / printStorage.purchaseMaxPrintCount)}%"
            } else {
                "${(cloudStorage.countPendingPrints() * 100 / cloudStorage.getMaxPrintCount())}%"
            }

    }

    override fun onToolbarBack() {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Matches the clicked view by identity against the binding's buttons; any other view is
     * ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding!!.btnOpenFamily -> {
                FragmentNavigator.replaceFragment(activity, FamilyListFragment().apply {
                    arguments = Bundle()
                }, null, R.id.container)
            }
            binding!!.btnTagSetting -> {
                FragmentNavigator.replaceFragment(activity, TagSettingFragment(), null, R.id.container)
            }
            binding!!.btnCameraSetting -> {
                // Unlike the other entries, the camera screen is opened with two extra arguments:
                // false and the "setting" screen tag.
                FragmentNavigator.replaceFragment(activity, CameraSettingFragment(), null, R.id.container, false, screenTag)
            }
            binding!!.btnCalendarSetting -> {
                FragmentNavigator.replaceFragment(activity, CalendarDisplaySettingFragment(), null, R.id.container)
            }
            binding!!.btnNotifySetting -> {
                FragmentNavigator.replaceFragment(activity, NotifySettingFragment(), null, R.id.container)
            }
            binding!!.btnPrintStorage -> {
                FragmentNavigator.replaceFragment(activity, PrintStorageFragment(), null, R.id.container)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // onCreate runs before onViewCreated, so the flag is set in time. A missing key reads
            // as false.
            openFamilyOnStart = it.getBoolean("param1")
        }
    }

    companion object {
        private val placeholderIndex = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Pairs with the registration in onViewCreated, using the same class-name key.
        clearFragmentResultListener(this.javaClass.name)
    }
}
