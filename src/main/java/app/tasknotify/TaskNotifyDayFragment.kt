/*
 * Lets the user pick which days ahead of a task the day-based reminder fires, stored in
 * ConfigSetting.taskNotifyAllDayList as the offsets 0, 1, 2 and 7. onCreateView inflates the
 * shared task-notify layout, and onInitViews hides its time section and turns on one switch per
 * stored offset. Nothing is written while the user toggles switches. The list is rebuilt from the
 * switch states only when shouldHandleBackPress runs beforeBackPress, which also posts a fragment
 * result under NotifySettingFragment's class name.
 */
package app.tasknotify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.billing.TrackingService
import app.calendar.ui.DebouncedClickListener
import app.sync2.SettingViewModel
import app.ui.base.BaseFragment
import app.util.AppUtils
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.di.ServiceLocator
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.User
import jp.co.draratia.prm.data.model.repository.EventRepository
import jp.co.draratia.prm.data.model.repository.PrintRepository
import jp.co.draratia.prm.data.model.repository.TermRepository
import jp.co.draratia.prm.data.model.repository.login.SignInRepository
import jp.co.draratia.prm.data.model.repository.setting.ImageDownloaderRepository
import jp.co.draratia.prm.data.model.repository.setting.SettingRepository
import jp.co.draratia.prm.data.model.repository.setting.SupportSettingRepository
import jp.co.draratia.prm.data.model.repository.setting.TagSettingRepository
import jp.co.draratia.prm.databinding.FragmentTaskNotifyTimeBinding
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.isJUnitTest
import jp.co.osakagas.prizero.R
import toolbar.ToolbarListener

class TaskNotifyDayFragment : BaseFragment(), ToolbarListener, View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, DebouncedClickListener.OnDebouncedClickListener {
    /**
     * Assigned in onCreateView; any read before that, in onInitViews or beforeBackPress, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentTaskNotifyTimeBinding
    // The shared locator is created once on first use
    private val settingViewModel: SettingViewModel = (ServiceLocator.instance
        ?: synchronized(ServiceLocator::class.java) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a locator.
            ServiceLocator.instance ?: ServiceLocator(
                TermRepository(),
                EventRepository(),
                SignInRepository(),
                SettingRepository(),
                TagSettingRepository(),
                SupportSettingRepository(),
                PrintRepository(),
                ImageDownloaderRepository()
            ).also { ServiceLocator.instance = it }
        }).get(SettingViewModel::class.java)
    private val currentUser = User()
    private val selectedDays = ArrayList<Int>()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_task_notify_time
    }

    override fun onInitViews() {
        binding.toolbar.setToolBarListener(this)
        binding.toolbar.setCenterText(getString(R.string.fun05_03_task_day_notify_alarm))
        // This layout is shared with TaskNotifyTimeFragment, so the time-offset section is hidden
        // here.
        binding.llSelectTime.visibility = View.GONE
        // The Realm user query runs only when isJUnitTest is false, so unit tests need no Realm
        // instance.
        if (!isJUnitTest) {
            RealmManager.createUserDao().loadAll().firstOrNull()?.clone()
        }

        //事前リマインダー
        if (!ConfigSetting.taskNotifyAllDayList.isNullOrEmpty()) {
            // Each stored offset turns on its switch, so [7, 0] checks "that day" and "one week
            // before". Values other than 0, 1, 2 and 7 match no branch and are skipped.
            for (day in ConfigSetting.taskNotifyAllDayList) {
                when (day) {
                    0 -> binding.switchThatDay.isChecked = true //当日
                    1 -> binding.switchBeforeDay.isChecked = true //1日前
                    2 -> binding.switchBeforeTwoDay.isChecked = true //2日前
                    7 -> binding.switchBeforeOneWeek.isChecked = true //1週間前
                }
            }
        }
        // Listeners are attached after the stored states are applied, so restoring the switches
        // fires no onCheckedChanged.
        binding.switchThatDay.setOnCheckedChangeListener(this)
        binding.switchBeforeDay.setOnCheckedChangeListener(this)
        binding.switchBeforeTwoDay.setOnCheckedChangeListener(this)
        binding.switchBeforeOneWeek.setOnCheckedChangeListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTaskNotifyTimeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The tracker and its Firebase Analytics handle are created on the first resume that finds
        // none, and the screen event is logged on every resume.
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        (TrackingService.instance as TrackingService).track("settings_notification_day")
    }

    override fun onClick(v: View?) {
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Rebuilds the list in the fixed order 0, 1, 2, 7 whatever order it was stored in, so a stored
     * [7, 0] is saved back as [0, 7]. Offsets that have no switch are dropped, and an empty list
     * is saved when every switch is off. Returns false.
     */
    private val beforeBackPress = {
        val mutableListOf = arrayListOf<Int>()
        if (binding.switchThatDay.isChecked) mutableListOf.add(0) //当日
        if (binding.switchBeforeDay.isChecked) mutableListOf.add(1) //1日前
        if (binding.switchBeforeTwoDay.isChecked) mutableListOf.add(2) //2日前
        if (binding.switchBeforeOneWeek.isChecked) mutableListOf.add(7) //1週間前
        ConfigSetting.taskNotifyAllDayList = mutableListOf
        AppUtils.setFragmentResult(
            this, NotifySettingFragment::class.java.name, Bundle()
        )
        false
    }

    override fun onToolbarClick(imageView: View?) {
        // A tap on the toolbar back icon goes through the activity's back handling, the same route
        // as a device back press.
        if (imageView?.id == R.id.btn_back) {
            activity?.onBackPressed()
        }
    }

    override fun shouldHandleBackPress(): Boolean {
        return beforeBackPress()
    }
}
